/*
 * Shows the user's contacts in a RecyclerView through ContactsAdapter and lets the user pick one
 * or more of them to share, export or delete. One observer, contactsObserver, is reused for every
 * contacts LiveData: startup, search text and sort changes each build a new query, and
 * observeContacts moves the observer onto it. Whenever the profiles list is non-empty, each
 * profile is copied into a new Contacts row and inserted through the view model. Selection lives
 * in the adapter's selectedCards. This fragment mirrors it in hasSelection and calls
 * invalidateOptionsMenu, so onPrepareOptionsMenu can show or hide the menu items. The host
 * activity must implement CardListCallbacks, because onAttach casts the context to it.
 */
package com.melrofen.digicard;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.ProconViewModel;
import com.melrofen.digicard.data.Profiles;

import app.listeners.CardUtils;
import app.listeners.DeleteContactsConfirmListener;
import app.listeners.DialogDismissClickListener;
import app.listeners.ProfileDeleteCallback;
import app.listeners.ShareDialogFragment2;
import app.listeners.ShowByOrderDialogClickListener;
import app.listeners.SortOrderDialogClickListener;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment showing the list of cards, with selection for sharing, exporting and deleting.
 */
@SuppressWarnings("unchecked")
public class CardListFragment extends Fragment
        implements SharedPreferences.OnSharedPreferenceChangeListener, ContactsAdapter.ListHost {
    public static final int UNSET_INDEX = 0;
    public SearchView searchView;
    public SharedPreferences preferences;
    /**
     * Built from the first selected card as name, an underscore, then the title, or the profession
     * when the title is null or empty.
     */
    public String fileName;
    /**
     * Mirrors whether adapter.selectedCards is non-empty. It is recomputed after every change to
     * the adapter's selection, and onPrepareOptionsMenu reads it.
     */
    public boolean hasSelection = false;
    public ProconViewModel viewModel;
    /**
     * The last non-null list delivered to contactsObserver. It is null until the first delivery,
     * which onPrepareOptionsMenu checks before reading it.
     */
    public List<Contacts> contacts;
    public Observer<List<Contacts>> contactsObserver;
    /**
     * The LiveData that contactsObserver is attached to right now. It is kept so observeContacts
     * can detach from it before switching to another query.
     */
    public LiveData<List<Contacts>> contactsQuery;
    public CardListCallbacks callbacks;
    public ContactsAdapter adapter;
    /**
     * True while a non-empty search query drives the list. An empty result then shows the search
     * empty view instead of the no-contacts view.
     */
    public boolean searchActive = false;

    /**
     * Implemented by the host activity and obtained by the cast in onAttach. It receives the
     * current contact count, the single card chosen in pick mode, and requests to add a card.
     */
    public interface CardListCallbacks {

        void onContactCountChanged(final int contactCount);
        void onAddCard();
        void onCardChosen(final Contacts card);
        void onSelectionReset();
    }

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public CardListFragment() {
    }

    /**
     * Wires the adapter, view model and observers to the inflated layout. contactsObserver is only
     * built here; it starts receiving lists once observeContacts is called from onActivityCreated,
     * a search or a sort change.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_card_list, container, false);
        final RecyclerView recyclerView = root.findViewById(R.id.list);
        viewModel = new ViewModelProvider(this).get(ProconViewModel.class);
        adapter = new ContactsAdapter(getActivity());
        adapter.host = this;

        final LinearLayout progressLayout = root.findViewById(R.id.progress_layout);
        // The progress indicator stays visible until contactsObserver receives its first delivery.
        progressLayout.setVisibility(View.VISIBLE);
        // Each delivery replaces contacts, regroups the adapter and drops any selection, then
        // chooses the empty state. Example: an empty result while searchActive is true shows
        // empty_view_search and hides empty_view_contacts. With searchActive false it is the
        // reverse, and a non-empty result hides both.
        contactsObserver = (res) -> {
            progressLayout.setVisibility(View.GONE);
            if (res != null) {
                this.contacts = res;
                adapter.groupAndSetContacts(res);
                // Selection is discarded on every new list, so cards picked from an earlier search
                // or sort do not stay selected.
                adapter.clearSelection();
                hasSelection = !adapter.selectedCards.isEmpty();
                final View emptyView = root.findViewById(R.id.empty_view_contacts);
                final View searchView = root.findViewById(R.id.empty_view_search);
                if(!res.isEmpty()) {
                    emptyView.setVisibility(View.GONE);
                    searchView.setVisibility(View.GONE);
                } else {
                    if(searchActive) {
                        searchView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    } else {
                        searchView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                }
                if(callbacks != null) {
                    callbacks.onContactCountChanged(contacts.size());
                }
            } else {
                callbacks.onContactCountChanged(0);
            }
            // Menu item visibility depends on contacts, so the menu is rebuilt after every
            // delivery.
            if(getActivity() != null)
                getActivity().invalidateOptionsMenu();
        };

        final RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // Each profile in a non-empty list becomes a new Contacts row carrying its card, contact,
        // social and label fields. The row is inserted with a ProfileDeleteCallback that holds
        // this fragment and the source profile. A null or empty list inserts nothing.
        viewModel.getAllProfiles().observe(getViewLifecycleOwner(), new Observer<List<Profiles>>() {
            @Override
            public void onChanged(List<Profiles> profiles) {
                if(profiles != null && !profiles.isEmpty()) {
                    for (Profiles profile : profiles) {
                        Contacts contact = new Contacts();

                        contact.setName(profile.getName());
                        contact.setTitle(profile.getTitle());
                        contact.setProfession(profile.getProfession());
                        contact.setCompany(profile.getCompany());

                        contact.setEmail(profile.getEmail());
                        contact.setEmailNumber(profile.getEmailNumber());
                        contact.setWebAddress(profile.getWebAddress());
                        contact.setWebNumber(profile.getWebNumber());


                        contact.setPhone(profile.getPhone());
                        contact.setPhoneNumber(profile.getPhoneNumber());
                        contact.setMobile(profile.getMobile());
                        contact.setFax(profile.getFax());
                        contact.setFaxNumber(profile.getFaxNumber());
                        contact.setAddress(profile.getAddress());
                        contact.setAddressNumber(profile.getAddressNumber());
                        contact.setCoordinate(profile.getCoordinate());
                        contact.setCoordinateNumber(profile.getCoordinateNumber());
                        contact.setCategory(profile.getCategory());
                        contact.setCategoryNumber(profile.getCategoryNumber());
                        contact.setOtherValues(profile.getOtherValues());

                        contact.setLogo(profile.getLogo());
                        contact.setProfilePicture(profile.getProfilePicture());
                        contact.setCardType(profile.getCardType());
                        contact.setCardFonts(profile.getCardFonts());
                        contact.setCardColors(profile.getCardColors());
                        contact.setCardTextStyle(profile.getCardTextStyle());
                        // Check if the date is not null and not equal to 0
                        if (profile.getCreateDate() != null &&
                                profile.getCreateDate() != 0L) {
                            contact.setCreateDate(profile.getCreateDate()); // Set it to the existing date
                        } else {
                            contact.setCreateDate(System.currentTimeMillis()); // Set it to the current date
                        }
                        contact.setFacebook(profile.getFacebook());
                        contact.setLinkedIn(profile.getLinkedIn());
                        contact.setInstagram(profile.getInstagram());
                        contact.setTwitter(profile.getTwitter());
                        contact.setYoutube(profile.getYoutube());
                        contact.setShowOn(profile.getShowOn());
                        // Fields that have no counterpart in Profiles get fixed defaults: empty
                        // notes, group and group colour, not the first card, and template 0.
                        contact.setNotes("");
                        contact.setPersonGroup("");
                        contact.setFirstCard(false);
                        contact.setTemplate(0);

                        contact.setEmailLabel(profile.getEmailLabel());
                        contact.setWebLabel(profile.getWebLabel());
                        contact.setMobileLabel(profile.getMobileLabel());

                        contact.setPersonGroupColor("");

                        contact.setTelegram(profile.getTelegram());
                        contact.setWhatsApp(profile.getWhatsApp());
                        contact.setZoom(profile.getZoom());
                        contact.setPhoneLabel(profile.getPhoneLabel());
                        contact.setFaxLabel(profile.getFaxLabel());

                        contact.setFavorite(0);
                        contact.setProfile(1);
                        viewModel.insertContacts(contact, new ProfileDeleteCallback(CardListFragment.this,profile));
                    }
                }
            }
        });

        // Called by the adapter whenever its selection changes, but only while the activity is
        // live. It refreshes the menu and hasSelection. With a selection and more than two
        // contacts it shows the counter. With no selection it leaves selection mode, unless the
        // single-pick prompt is showing.
        adapter.selectionListener = () -> {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().invalidateOptionsMenu();
                hasSelection = !adapter.selectedCards.isEmpty();
                final CheckBox checkBox = root.findViewById(R.id.check_box);
                if (adapter.selectedCards.size() > 0) {
                    // Same threshold as updateSelectAllCheckbox, which keeps the select-all box
                    // invisible when there are fewer than three contacts.
                    if (contacts.size() > 2) {
                        updateSelectAllCheckbox();
                    }
                } else {
                   final TextView selectExp = root.findViewById(R.id.select_exp);
                   // While the pick prompt is visible, deselecting the last card keeps single-pick
                   // mode open so the user can choose again.
                   if(selectExp.getVisibility() != View.VISIBLE)
                       hideSelectAll();
                }
                // Any selection change unchecks a checked select-all box. Otherwise the box
                // becomes checked once every contact is selected. Example: with 5 contacts,
                // selecting the fifth card checks it, and then deselecting one card unchecks it.
                if (checkBox.isChecked())
                    checkBox.setChecked(false);
                else if(adapter.selectedCards.size() == contacts.size())
                    checkBox.setChecked(true);
            }
        };

        return root;
    }

    /**
     * Enters single-pick mode: adapter clicks are blocked, singleSelect is turned on, and the
     * prompt and OK button appear. It calls getView() without a null check, so it must only run
     * while the fragment's view exists.
     */
    public final void showSelectionMode() {
        final LinearLayout selectAllLayout = getView().findViewById(R.id.select_all);
        final TextView selectExpText = getView().findViewById(R.id.select_exp);
        selectExpText.setText(getString(R.string.select_nearby_cards));
        final View selectionOkButton = getView().findViewById(R.id.selection_ok);
        adapter.clickBlocked = true;
        adapter.singleSelect = true;
        final View checkBox = getView().findViewById(R.id.check_box);
        // Do not show again if shown already
        if (selectExpText.getVisibility() != View.VISIBLE) {
            selectExpText.setVisibility(View.VISIBLE);
            if (selectAllLayout.getVisibility() != View.VISIBLE) {
                selectAllLayout.setVisibility(View.VISIBLE);
                // The check box is made INVISIBLE rather than GONE, so it keeps its place in the
                // select-all row while there is no select-all in pick mode.
                checkBox.setVisibility(View.INVISIBLE);
            }

            selectionOkButton.setVisibility(View.VISIBLE);
            // With at least one selected card, OK hides the prompt and counter, builds fileName
            // from the first selected card and reports that card through onCardChosen. With none
            // selected it only shows a toast.
            selectionOkButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!adapter.selectedCards.isEmpty()) {
                        selectAllLayout.setVisibility(View.GONE);
                        selectExpText.setVisibility(View.GONE);
                        // Example: name "Ann" with an empty title and profession "Chef" gives
                        // "Ann_Chef". If both title and profession are empty it gives "Ann_".
                        fileName = adapter.selectedCards.get(0).getName() + "_";
                        if (adapter.selectedCards.get(0).getTitle() != null &&
                                !adapter.selectedCards.get(0).getTitle().isEmpty())
                            fileName += adapter.selectedCards.get(0).getTitle();
                        else if (adapter.selectedCards.get(0).getProfession() != null &&
                                !adapter.selectedCards.get(0).getProfession().isEmpty())
                            fileName += adapter.selectedCards.get(0).getProfession();
                        if(callbacks != null) {
                            callbacks.onCardChosen(adapter.selectedCards.get(0));
                        }
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.empty_uri),Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Leaves pick mode. It restores normal adapter clicks and multi-select, then hides the counter
     * and the prompt. The OK button is left alone; hideSelectionControls hides it. Does nothing
     * when there is no view.
     */
    public final void hideSelectAll() {
        if (getView() != null) {
            final LinearLayout selectAll = getView().findViewById(R.id.select_all);
            final TextView selectExp = getView().findViewById(R.id.select_exp);
            adapter.clickBlocked = false;
            adapter.singleSelect = false;
            selectAll.setVisibility(View.GONE);
            selectExp.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the pick prompt and the OK button if they are visible. Together with hideSelectAll
     * this removes every selection-mode view.
     */
    public final void hideSelectionControls() {
        if (getView() != null) {
            final TextView selectExp = getView().findViewById(R.id.select_exp);
            final AppCompatButton selectionOk = getView().findViewById(R.id.selection_ok);
            if (selectExp.getVisibility() == View.VISIBLE)
                selectExp.setVisibility(View.GONE);
            if (selectionOk.getVisibility() == View.VISIBLE)
                selectionOk.setVisibility(View.GONE);
        }
    }

    public final void setHeaderVisible(final boolean visible) {
        if (getView() != null) {
            if (visible) {
                ((FrameLayout) getView().findViewById(R.id.header_layout)).setVisibility(View.VISIBLE);
            } else {
                ((FrameLayout) getView().findViewById(R.id.header_layout)).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows and refreshes the counter, text "all" plus selected/total. Example: 2 of 7 selected
     * reads "All 2/7". Listeners are attached, and the box is reset, only when the row goes from
     * hidden to visible. Later calls only rewrite the text.
     */
    public final void updateSelectAllCheckbox() {
        if (getView() != null) {
            final LinearLayout selectAllLayout = getView().findViewById(R.id.select_all);
            final CheckBox checkBox = getView().findViewById(R.id.check_box);
            final String ri = getText(R.string.all) + " " + adapter.selectedCards.size() + "/" + contacts.size();
            adapter.clickBlocked = true;
            checkBox.setText(ri);
            if (selectAllLayout.getVisibility() != View.VISIBLE) {
                selectAllLayout.setVisibility(View.VISIBLE);
                // Any change to the check state rebuilds the menu so share and delete follow the
                // selection.
                checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (getActivity() != null && !getActivity().isFinishing())
                        getActivity().invalidateOptionsMenu();
                });
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A click that leaves the box checked calls
                        // adapter.resetSelectionFromData. A click that leaves it unchecked clears
                        // the selection. Either way the counter text is recomputed from the
                        // adapter afterwards.
                        if (checkBox.isChecked()) {
                            adapter.resetSelectionFromData();
                            final String str = getText(R.string.all) + " " + adapter.selectedCards.size() + "/" + contacts.size();
                            checkBox.setText(str);
                        } else {
                            adapter.clearSelection();
                            hasSelection = !adapter.selectedCards.isEmpty();
                            final String str = getText(R.string.all) + " " + adapter.selectedCards.size() + "/" + contacts.size();
                            checkBox.setText(str);
                        }
                    }
                });
                checkBox.setChecked(false);
                // Below three contacts the box is hidden but keeps its space.
                if(contacts.size() < 3) {
                    checkBox.setVisibility(View.INVISIBLE);
                } else {
                    checkBox.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Starts the card-pick flow. With nothing selected it enters pick mode. With exactly one card
     * it builds fileName the same way the OK button does and reports the card. With two or more it
     * clears the selection and re-enters pick mode, because only one card can be chosen.
     */
    public final void handleCardTap() {
        if(adapter.selectedCards.isEmpty()) {
            showSelectionMode();
        } else {
            if(adapter.selectedCards.size() == 1) {
                fileName = adapter.selectedCards.get(0).getName() + "_";
                if (adapter.selectedCards.get(0).getTitle() != null &&
                        !adapter.selectedCards.get(0).getTitle().isEmpty())
                    fileName += adapter.selectedCards.get(0).getTitle();
                else if (adapter.selectedCards.get(0).getProfession() != null &&
                        !adapter.selectedCards.get(0).getProfession().isEmpty())
                    fileName += adapter.selectedCards.get(0).getProfession();
                if(callbacks != null) {
                    callbacks.onCardChosen(adapter.selectedCards.get(0));
                }
            } else {
                clearSelection();
                showSelectionMode();
            }
        }
    }

    /**
     * Resets all selection state: adapter flags, the selected cards, hasSelection, both groups of
     * pick-mode views, and the menu.
     */
    public final void clearSelection() {
        adapter.clickBlocked = false;
        adapter.singleSelect = false;
        adapter.clearSelection();
        hasSelection = !adapter.selectedCards.isEmpty();
        hideSelectAll();
        hideSelectionControls();
        if (getActivity() != null && !getActivity().isFinishing())
            getActivity().invalidateOptionsMenu();
    }

    /**
     * The sort order is read from preferences as a string, "0" by default, and parsed to an int.
     * It needs preferences to be set in onActivityCreated and query to be non-null. A non-empty
     * query filters the list and marks search as active.
     */
    public final void searchContacts(final String query) {
        final int sortOrder = Integer.parseInt(preferences.getString(
                getResources().getString(R.string.pref_key_sort_order), "0"));
        // An empty query reloads the unfiltered list and clears searchActive.
        if(!query.isEmpty()) {
            observeContacts(viewModel.getContactsSortBy(sortOrder, query, 0));
            searchActive = true;
        } else {
            searchActive = false;
            observeContacts(viewModel.getContactsSortBy(sortOrder, null, 0));
        }
    }

    /** Observes the given contacts query in place of the one observed before. */
    public final void observeContacts(final LiveData<List<Contacts>> query) {
        // The observer is detached from the previous query first; otherwise both queries would
        // feed contactsObserver and an old result could overwrite the new one. Observing with
        // getViewLifecycleOwner requires the view to exist.
        if (contactsQuery != null)
            contactsQuery.removeObserver(contactsObserver);
        contactsQuery = query;
        query.observe(getViewLifecycleOwner(), contactsObserver);
    }

    /**
     * Loads preferences and registers for changes; onDetach unregisters. Show-by and sort order
     * are read with "0" as the default. Then the first, unfiltered contacts query is observed,
     * which ends the progress display once it delivers.
     */
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null && !getActivity().isFinishing()) {
            preferences = CardUtils.getPreferences(getActivity());
            preferences.registerOnSharedPreferenceChangeListener(this);
            final String showBy = preferences.getString(getString(R.string.pref_key_show_by), "0");
            final String sortBy = preferences.getString(getString(R.string.pref_key_sort_order), "0");
            final int f = showBy != null ? Integer.parseInt(showBy): 0;
            final int s = sortBy != null ? Integer.parseInt(sortBy): 0;
            adapter.setViewMode(f);
            observeContacts(viewModel.getContactsSortBy(s, null, 0));
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement CardListCallbacks.
        callbacks = (CardListCallbacks) context;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's menu callbacks are never invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so observers that run after detach skip the host callbacks, since they check for
        // null.
        callbacks = null;
        if(preferences != null)
            preferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // Both the show-by and sort dialogs first drop any selection, then preselect the stored
        // index. They hand a preferences editor to their click listener. A write to either key
        // then reaches onSharedPreferenceChanged, which applies it.
        if(menuItem.getItemId() == R.id.show_by) {
            if(!adapter.selectedCards.isEmpty()) {
                clearSelection();
                if (getActivity() != null && !getActivity().isFinishing())
                    getActivity().invalidateOptionsMenu();
            }
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            final String showBy = preferences.getString(getString(R.string.pref_key_show_by), "0");
            final SharedPreferences.Editor editor = preferences.edit();
            final int num = showBy != null ? Integer.parseInt(showBy): 0;
            alertDialog.setTitle(R.string.show_by);
            alertDialog.setNegativeButton(R.string.cancel, null);
            alertDialog.setSingleChoiceItems(R.array.pref_show_by_entries, num,
                    new ShowByOrderDialogClickListener(this, editor));
            alertDialog.show();
            return true;
        }
        if(menuItem.getItemId() == R.id.sort_by) {
            if(!adapter.selectedCards.isEmpty()) {
                clearSelection();
                if (getActivity() != null && !getActivity().isFinishing())
                    getActivity().invalidateOptionsMenu();
            }
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());
            final String sortOrder = preferences.getString(getString(R.string.pref_key_sort_order), "0");
            final SharedPreferences.Editor editor = preferences.edit();
            final int num = sortOrder != null ? Integer.parseInt(sortOrder): 0;
            alertDialog.setTitle(R.string.sort_by);
            alertDialog.setNegativeButton(R.string.cancel, null);
            alertDialog.setSingleChoiceItems(R.array.pref_sort_by_entries, num,
                    new SortOrderDialogClickListener(this, editor));
            alertDialog.show();
            return true;
        }
        // The message is singular for exactly one selected card and plural otherwise.
        // DeleteContactsConfirmListener gets this fragment, so it can reach the adapter's
        // selection.
        if(menuItem.getItemId() == R.id.action_delete_card) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            if (adapter.selectedCards.size() == 1)
                builder.setMessage(R.string.delete_dialog_msg);
            else
                builder.setMessage(R.string.delete_dialog_msg_multiple);
            builder.setPositiveButton(R.string.delete, new DeleteContactsConfirmListener(this));
            builder.setNegativeButton(R.string.cancel, new DialogDismissClickListener());
            final AlertDialog dialog = builder.create();
            dialog.show();
            return true;
        }
        if(menuItem.getItemId() == R.id.action_share_card) {
            shareSelected();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Later steps override earlier ones. Search follows hasSelection, and share and delete follow
     * the selection. The visible pick prompt then hides share and delete. The contacts check runs
     * last, so it alone decides whether show-by, sort and search are visible; all three are hidden
     * while contacts is null or empty.
     */
    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);
        final MenuItem showByItem = menu.findItem(R.id.show_by);
        final MenuItem sortItem = menu.findItem(R.id.sort_by);
        final MenuItem shareItem = menu.findItem(R.id.action_share_card);
        final MenuItem deleteItem = menu.findItem(R.id.action_delete_card);
        final MenuItem searchItem = menu.findItem(R.id.action_search);
        searchItem.setVisible(!hasSelection);
        shareItem.setVisible(!adapter.selectedCards.isEmpty());
        deleteItem.setVisible(!adapter.selectedCards.isEmpty());
        if(getView() != null) {
            final TextView selectExp = getView().findViewById(R.id.select_exp);
            if (selectExp.getVisibility() == View.VISIBLE) {
                shareItem.setVisible(false);
                deleteItem.setVisible(false);
            }
        }
        if(contacts != null && !contacts.isEmpty()) {
            showByItem.setVisible(true);
            sortItem.setVisible(true);
            searchItem.setVisible(true);

        } else {
            showByItem.setVisible(false);
            sortItem.setVisible(false);
            searchItem.setVisible(false);
        }
    }

    /**
     * Inflates the menu and sets up the search action view. It gets the host activity's searchable
     * info when the SearchManager service is available, and it enables the submit button.
     */
    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.card_list_fragment_menu, menu);
        if (getActivity() != null && !getActivity().isFinishing()) {
            final SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);
            searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
            if (null != searchManager)
                searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
            searchView.setSubmitButtonEnabled(true);
        }
    }

    /**
     * A show-by change only switches the adapter's view mode. A sort change re-observes with no
     * query, so an active search filter is replaced by the full list in the new order.
     */
    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (key.equals(getActivity().getString(R.string.pref_key_show_by))) {
                final String showBy = sharedPreferences.getString(getActivity().getString(R.string.pref_key_show_by), "0");
                final int num = showBy != null ? Integer.parseInt(showBy): 0;
                adapter.setViewMode(num);
            }
            if (key.equals(getActivity().getString(R.string.pref_key_sort_order))) {
                final String sortOrder = sharedPreferences.getString(getActivity().getString(R.string.pref_key_sort_order), "0");
                final int s = sortOrder != null ? Integer.parseInt(sortOrder): 0;
                observeContacts(viewModel.getContactsSortBy(s, null, 0));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The selection is copied before clearing, because clearing empties the adapter's list. The
     * copy is passed to ShareDialogFragment2 as a parcelable list under "contacts". clearSelection
     * runs even when the activity is finishing, so pick mode is still reset.
     */
    public final void shareSelected() {
        final List<Contacts> list = new ArrayList<>(adapter.selectedCards);
        adapter.clearSelection();
        hasSelection = !adapter.selectedCards.isEmpty();
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().invalidateOptionsMenu();
            final ShareDialogFragment2 shareDialogFragment = new ShareDialogFragment2();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("contacts", new ArrayList<>(list));
            shareDialogFragment.setArguments(bundle);
            shareDialogFragment.show(getActivity().getSupportFragmentManager(), "share_prepare_bottom_dialog");
        }
        clearSelection();
    }

    /**
     * Same copy-then-clear pattern, passed to ExportDialog under "contact_list". getActivity() is
     * used without a check, so the fragment must be attached when this is called.
     */
    public final void exportSelected() {
        final List<Contacts> list = new ArrayList<>(adapter.selectedCards);
        final ExportDialog exportDialog = new ExportDialog();
        final Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("contact_list", new ArrayList<>(list));
        exportDialog.setArguments(bundle);
        exportDialog.show(getActivity().getSupportFragmentManager(),"export_bottom_dialog");
        hideSelectAll();
        hideSelectionControls();
        clearSelection();
        getActivity().invalidateOptionsMenu();
    }

    /**
     * Chooses the dialog by source. Source 0 uses the create layout. Source 1 uses the empty-share
     * layout with a working scan option. Any other value uses the same layout under the nearby
     * title, but scan gets no click listener. Profile opens EditCardsActivity with is_profile
     * true; contact goes to onAddCard.
     */
    public final void showAddDialog(final int source) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        final LayoutInflater inflater = getLayoutInflater();
        View dialogView;
        if(source == 0) {
            builder.setTitle(R.string.create);
            dialogView = inflater.inflate(R.layout.dialog_create, null);
        } else if(source == 1) {
            builder.setTitle(R.string.share_title_empty);
            dialogView = inflater.inflate(R.layout.dialog_empty_share, null);
            final TextView scanText = dialogView.findViewById(R.id.scan_text_view);
            final Drawable drawable = ContextCompat.getDrawable(getActivity(), 2131230938);
            if(drawable != null) {
                // mutate() gives this drawable its own state, so the colour filter does not tint
                // other users of the same resource.
                drawable.mutate().setColorFilter(getResources().getColor(R.color.header_color),
                        PorterDuff.Mode.SRC_IN);
                scanText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null,
                        null, null);
            }
        } else {
            builder.setTitle(R.string.nearby_msg);
            dialogView = inflater.inflate(R.layout.dialog_empty_share, null);
            final TextView scanText = dialogView.findViewById(R.id.scan_text_view);
            final Drawable drawable = ContextCompat.getDrawable(getActivity(), 2131230938);
            if(drawable != null) {
                drawable.mutate().setColorFilter(getResources().getColor(R.color.header_color),
                        PorterDuff.Mode.SRC_IN);
                scanText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null,
                        null, null);
            }
        }
        builder.setNegativeButton(R.string.cancel, new DismissClickListener());
        builder.setCancelable(true);
        final TextView profileText = dialogView.findViewById(R.id.profile_text_view);
        final TextView contactText = dialogView.findViewById(R.id.contact_text_view);
        final Drawable drawable1 = ContextCompat.getDrawable(getActivity(), 2131230935);
        if(drawable1 != null) {
            drawable1.mutate().setColorFilter(getResources().getColor(R.color.header_color),
                    PorterDuff.Mode.SRC_IN);
            profileText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable1, null,
                    null, null);
        }
        final Drawable drawable2 = ContextCompat.getDrawable(getActivity(), 2131230884);
        if(drawable2 != null) {
            drawable2.mutate().setColorFilter(getResources().getColor(R.color.header_color),
                    PorterDuff.Mode.SRC_IN);
            contactText.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable2, null,
                    null, null);
        }
        // The dialog is created before the click handlers so each handler can dismiss it. Its view
        // is attached with setView just before show.
        final AlertDialog dialog = builder.create();
        profileText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(getActivity(), EditCardsActivity.class);
                intent.putExtra("is_profile", true);
                startActivity(intent);
                dialog.dismiss();
            }
        });
        contactText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callbacks != null) {
                    callbacks.onAddCard();
                }
                dialog.dismiss();
            }
        });

        // Only source 1 wires the scan action, which opens ScannerActivity and closes the dialog.
        if(source == 1) {
            final TextView scanText = dialogView.findViewById(R.id.scan_text_view);
            scanText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Create a new Intent for the next activity
                    final Intent intent = new Intent(getActivity(), ScannerActivity.class);
                    // Start the next activity
                    startActivity(intent);
                    dialog.dismiss();
                }
            });
        }
        dialog.setView(dialogView);
        dialog.show();
    }
}
