/*
 * Reacts to state changes of the main activity's bottom sheet. When the sheet becomes hidden or
 * collapsed, it hides the sheet view, turns the floating action button back to 270 degrees and
 * carries out the action recorded in the activity's shared pendingState field. When the sheet
 * expands, it turns the button to 90 degrees. An action runs only when the sheet reaches hidden or
 * collapsed while pendingState holds a handled non-zero code. Most actions work on the
 * CardListFragment in R.id.cards_layout, open another activity, or show a dialog or bottom sheet.
 * Each handled code sets pendingState back to 0, so a later collapse does not repeat it.
 */
package com.melrofen.digicard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.listeners.CardListClickListener;
import app.listeners.CardUtils;
import app.listeners.DismissDialogListener;
import app.listeners.ListUriClickListener;
import app.listeners.NewCardClickListener;
import app.listeners.PromotionCodeBottomDialog;
import app.listeners.ScanButtonListener;

/*****************************************************************************************************************************************************************
 * BottomSheetStateHandler
 *
 * Handles the state changes of the main bottom sheet: it rotates the floating action button and, when the
 * bottom sheet is hidden or collapsed, performs the action that is pending in the main activity.
 *******************************************************************************************************************************************************************/

public final class BottomSheetStateHandler extends BottomSheetBehavior.BottomSheetCallback
{
    /**
     * Owner of the bottom sheet. Its pendingState field is read and cleared here, and it supplies
     * the fragment manager, the preferences and the context for every intent and dialog below.
     */
    public final MainActivity activity;

    /**
     * Button whose rotation follows the sheet: 90 degrees when expanded, 270 degrees when hidden
     * or collapsed.
     */
    public final FloatingActionButton fab;
    /**
     * Content view of the sheet. It is set to GONE whenever the sheet becomes hidden or collapsed,
     * and this class never makes it visible again.
     */
    public final View sheetView;


    /**
     * Stores the three references without checks. None may be null, because onStateChanged
     * dereferences all of them on the first hide or collapse.
     */
    public BottomSheetStateHandler(MainActivity activity, View view, FloatingActionButton fab)
    {
        this.activity = activity;
        this.sheetView = view;
        this.fab = fab;
    }

    /**
     * Does nothing: the button turns only when a settled state is reached, not while the sheet is
     * being dragged.
     */
    @Override
    public final void onSlide(View view, float slideOffset) { }

    /**
     * Dispatches on the new sheet state i. States other than hidden, collapsed and expanded, such
     * as dragging or settling, match no case and have no effect.
     */
    @Override
    public final void onStateChanged(View view, int i)
    {
        switch (i)
        {
            case BottomSheetBehavior.STATE_HIDDEN:
            case BottomSheetBehavior.STATE_COLLAPSED:
                sheetView.setVisibility(View.GONE);
                // With nothing pending, the button turns over 300 ms. With an action pending, the
                // duration is 0, so it snaps to 270 degrees at once and the action starts right
                // after.
                if(activity.pendingState == 0)
                {
                    fab.animate().rotation(270f).setDuration(300L).start();
                }
                else
                {
                    fab.animate().rotation(270f).setDuration(0L).start();
                }

                // Runs the recorded action. A code with no case below, including 0, does nothing
                // more.
                switch (activity.pendingState)
                {
                    // With fewer than 5 cards, for example 4, add dialog type 0 is shown. With 5
                    // or more, onAddCard is called if callbacks exist.
                    case 1:
                        activity.pendingState = 0;

                        // Looks up the card list by its container id. When no fragment is there,
                        // the action is dropped, and pendingState has already been set to 0.
                        Fragment cardListFragment = activity.getSupportFragmentManager().findFragmentById(R.id.cards_layout);

                        // The fragment in cards_layout must be a CardListFragment, because the
                        // casts below do not check its type.
                        if(cardListFragment != null)
                        {
                            if(((CardListFragment)cardListFragment).adapter.contacts.size() < 5)
                            {
                                ((CardListFragment)cardListFragment).showAddDialog(0);
                            }
                            else if(((CardListFragment)cardListFragment).callbacks != null)
                            {
                                ((CardListFragment)cardListFragment).callbacks.onAddCard();
                            }
                        }

                        break;

                    // Opens the scanner screen with an explicit intent; no fragment lookup is
                    // needed.
                    case 2:
                        activity.pendingState = 0;

                        Intent scanIntent = new Intent(activity, ScannerActivity.class);
                        activity.startActivity(scanIntent);
                        break;

                    // Share flow. Unlike most cases, pendingState is cleared only after the work
                    // below, at the end of the case.
                    case 3:

                        cardListFragment = activity.getSupportFragmentManager().findFragmentById(R.id.cards_layout);

                        // Selection mode is switched on and the options menu is rebuilt through
                        // invalidateOptionsMenu before the card count is checked, so this happens
                        // even when there is nothing to share.
                        if(cardListFragment != null)
                        {
                            ((CardListFragment)cardListFragment).hasSelection = true;
                            ((CardListFragment)cardListFragment).getActivity().invalidateOptionsMenu();

                            // check if there is at least one Contact card in list
                            if(((CardListFragment)cardListFragment).contacts.size() > 0)
                            {
                                // check if at least one contact is selected
                                if(!((CardListFragment)cardListFragment).adapter.selectedCards.isEmpty())
                                {
                                    ((CardListFragment)cardListFragment).shareSelected();
                                }
                                else
                                {
                                    // With cards present but none selected, the user is prompted
                                    // instead of sharing. The hint text is set, adapter clicks are
                                    // blocked through clickBlocked, and an OK button is wired to
                                    // CardListClickListener, which receives the fragment, the
                                    // select-all row and the hint view.
                                    LinearLayout slParent = ((CardListFragment)cardListFragment).getView().findViewById(R.id.select_all);
                                    TextView selectExpText = ((CardListFragment)cardListFragment).getView().findViewById(R.id.select_exp);
                                    selectExpText.setText(((CardListFragment)cardListFragment).getString(R.string.select_to_share));
                                    AppCompatButton selectionButton = ((CardListFragment)cardListFragment).getView().findViewById(R.id.selection_ok);

                                    ((CardListFragment)cardListFragment).adapter.clickBlocked = true;

                                    // make sure that expression is not already visible
                                    if(selectExpText.getVisibility() != View.VISIBLE)
                                    {
                                        // If the hint was already visible, the OK button keeps its
                                        // earlier listener and updateSelectAllCheckbox is not
                                        // called again. The hint text is still set and clicks are
                                        // still blocked, because both happen before this check.
                                        selectExpText.setVisibility(View.VISIBLE);

                                        // updateSelectAllCheckbox runs only while the select-all
                                        // row is not yet visible.
                                        if(slParent.getVisibility() != View.VISIBLE)
                                        {
                                            ((CardListFragment)cardListFragment).updateSelectAllCheckbox();
                                        }

                                        // show the OK button
                                        selectionButton.setVisibility(View.VISIBLE);
                                        selectionButton.setOnClickListener(new CardListClickListener(((CardListFragment) cardListFragment), slParent, selectExpText));
                                    }
                                }
                            }
                            else  // there are no cards to share
                            {
                                ((CardListFragment)cardListFragment).showAddDialog(1);
                            }
                        }

                        // Reached on every path of case 3, including a missing fragment, so the
                        // code is cleared in all of them.
                        activity.pendingState = 0;
                        break;

                    // Selection reset. With no cards, showAddDialog(2) appears instead. Otherwise
                    // callbacks.onSelectionReset runs when callbacks are set, and nothing happens
                    // when they are null.
                    case 4:
                        activity.pendingState = 0;

                        cardListFragment = activity.getSupportFragmentManager().findFragmentById(R.id.cards_layout);

                        if(cardListFragment != null)
                        {
                            if(((CardListFragment)cardListFragment).contacts.isEmpty())
                            {
                                ((CardListFragment)cardListFragment).showAddDialog(2);
                            }
                            else if(((CardListFragment)cardListFragment).callbacks != null)
                            {
                                ((CardListFragment)cardListFragment).callbacks.onSelectionReset();
                            }
                        }

                        break;

                    // Export flow, parallel to case 3 with the same selection prompt. Existing
                    // selections go to exportSelected, the OK button gets ListUriClickListener,
                    // and pendingState is likewise cleared at the end.
                    case 5:

                        cardListFragment = activity.getSupportFragmentManager().findFragmentById(R.id.cards_layout);

                        if(cardListFragment != null)
                        {
                            ((CardListFragment)cardListFragment).hasSelection = true;
                            ((CardListFragment)cardListFragment).getActivity().invalidateOptionsMenu();

                            // check if there is at least one Contact card in list
                            if(((CardListFragment)cardListFragment).contacts.size() > 0)
                            {
                                // check if at least one contact is selected
                                if(!((CardListFragment)cardListFragment).adapter.selectedCards.isEmpty())
                                {
                                    ((CardListFragment)cardListFragment).exportSelected();
                                }
                                else
                                {
                                    LinearLayout slParent = ((CardListFragment)cardListFragment).getView().findViewById(R.id.select_all);
                                    TextView selectExpText = ((CardListFragment)cardListFragment).getView().findViewById(R.id.select_exp);
                                    selectExpText.setText(R.string.select_cards);
                                    AppCompatButton selectionButton = ((CardListFragment)cardListFragment).getView().findViewById(R.id.selection_ok);

                                    ((CardListFragment)cardListFragment).adapter.clickBlocked = true;

                                    // make sure that expression is not already visible
                                    if(selectExpText.getVisibility() != View.VISIBLE)
                                    {
                                        selectExpText.setVisibility(View.VISIBLE);

                                        if(slParent.getVisibility() != View.VISIBLE)
                                        {
                                            ((CardListFragment)cardListFragment).updateSelectAllCheckbox();
                                        }

                                        // show the OK button
                                        selectionButton.setVisibility(View.VISIBLE);
                                        // The options menu is rebuilt a second time here, after
                                        // the OK button appears. Case 3 makes no such second call.
                                        selectionButton.setOnClickListener(new ListUriClickListener(((CardListFragment) cardListFragment)));

                                        ((CardListFragment) cardListFragment).getActivity().invalidateOptionsMenu();
                                    }
                                }
                            }
                            else  // there are no cards to Export
                            {
                                // With no cards to export, an AlertDialog offers two entries,
                                // scanning and creating a card. It is cancelable and has a cancel
                                // button handled by DismissDialogListener.
                                AlertDialog.Builder builder = new AlertDialog.Builder(((CardListFragment)cardListFragment).getActivity());
                                builder.setTitle(R.string.scan_msg);
                                // add a cancel button
                                builder.setNegativeButton(R.string.cancel, new DismissDialogListener());
                                builder.setCancelable(true);

                                // show the actions that may be performed: scan a card or create a new one
                                LayoutInflater inflater = ((CardListFragment)cardListFragment).getLayoutInflater();
                                // Inflated with a null parent because the view is handed to the
                                // dialog later through setView.
                                View dialogView = inflater.inflate(R.layout.dialog_with_icon_layout, null);

                                TextView scanButton = dialogView.findViewById(R.id.scan_text_view);
                                TextView newCardButton = dialogView.findViewById(R.id.create_text_view);

                                // ContextCompat.getDrawable may return null. A null icon is simply
                                // not set on its text view.
                                Drawable scan = ContextCompat.getDrawable(((CardListFragment)cardListFragment).getActivity(), R.drawable.ic_scanner_24px);

                                if(scan != null)
                                {
                                    // mutate gives this drawable its own state, so the SRC_IN tint
                                    // in header_color does not spread to other uses of the same
                                    // icon resource.
                                    scan.mutate().setColorFilter(((CardListFragment)cardListFragment).getResources().getColor(R.color.header_color), PorterDuff.Mode.SRC_IN);
                                    scanButton.setCompoundDrawablesRelativeWithIntrinsicBounds(scan, null, null, null);
                                }

                                Drawable addIcon = ContextCompat.getDrawable(((CardListFragment)cardListFragment).getActivity(), R.drawable.ic_add_white_24dp);

                                if(addIcon != null)
                                {
                                    addIcon.mutate().setColorFilter(((CardListFragment)cardListFragment).getResources().getColor(R.color.header_color), PorterDuff.Mode.SRC_IN);
                                    newCardButton.setCompoundDrawablesRelativeWithIntrinsicBounds(addIcon, null, null, null);
                                }


                                // The dialog is created before the listeners so that both can be
                                // given this instance. Its view is attached after creation but
                                // before show.
                                final AlertDialog dialog = builder.create();

                                newCardButton.setOnClickListener(new NewCardClickListener((CardListFragment)cardListFragment, dialog));      // show add contact fragment on click of button

                                scanButton.setOnClickListener(new ScanButtonListener((CardListFragment)cardListFragment, dialog));

                                dialog.setView(dialogView);

                                dialog.show();
                            }
                        }

                        // Reached on every path of case 5, so the code is cleared in all of them.
                        activity.pendingState = 0;
                        break;

                    // Theme picker. It reads the stored choice, preselects it in a single-choice
                    // list and, on a tap, applies the new night mode and stores it.
                    case 6:

                        activity.pendingState = 0;

                        final SharedPreferences preferences = CardUtils.getPreferences(activity);
                        final SharedPreferences.Editor editor = preferences.edit();
                        // get selected index
                        String pref_theme;
                        // The fallback is "3" on Android P and newer and "0" on older versions.
                        // The stored string must parse as an integer, otherwise Integer.parseInt
                        // throws NumberFormatException.
                        int selected = 3;

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                        {
                            pref_theme = preferences.getString(activity.getString(R.string.pref_key_theme), "3");
                        } else
                        {
                            selected = 0;
                            pref_theme = preferences.getString(activity.getString(R.string.pref_key_theme), "0");
                        }

                        if (pref_theme != null)
                        {
                            selected = Integer.parseInt(pref_theme);
                        }

                        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                        builder.setTitle(R.string.theme_title);

                        // add a cancel button
                        builder.setNegativeButton(R.string.cancel, null);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                        {
                            // List positions map to stored strings and modes: 0 to MODE_NIGHT_NO,
                            // 1 to MODE_NIGHT_YES, 2 to MODE_NIGHT_AUTO_BATTERY and 3 to
                            // MODE_NIGHT_FOLLOW_SYSTEM. For example, a stored "1" preselects
                            // position 1, and tapping position 3 applies follow-system, saves "3"
                            // and dismisses the dialog.
                            builder.setSingleChoiceItems(R.array.pref_theme_entries_28, selected, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    final String theme;

                                    switch (which)
                                    {
                                        case 0:
                                            theme = "0";
                                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                                            editor.putString(activity.getString(R.string.pref_key_theme), theme);
                                            // apply() writes the preference asynchronously. The
                                            // new mode has already taken effect through
                                            // setDefaultNightMode above.
                                            editor.apply();
                                            dialog.dismiss();
                                            break;

                                        case 1:
                                            theme = "1";
                                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                                            editor.putString(activity.getString(R.string.pref_key_theme), theme);
                                            editor.apply();
                                            dialog.dismiss();
                                            break;

                                        case 2:
                                            theme = "2";
                                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
                                            editor.putString(activity.getString(R.string.pref_key_theme), theme);
                                            editor.apply();
                                            dialog.dismiss();
                                            break;

                                        case 3:
                                            theme = "3";
                                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                                            editor.putString(activity.getString(R.string.pref_key_theme), theme);
                                            editor.apply();
                                            dialog.dismiss();
                                            break;
                                    }
                                }
                            });


                            // On P and newer, the dialog is shown here and the case ends, so the
                            // show call after the else block runs only on older versions.
                            builder.show();
                            break;
                        }
                        else
                        {
                            // Older versions use a different entry array but the same
                            // position-to-mode mapping. A position with no matching case changes
                            // nothing and leaves the dialog open.
                            builder.setSingleChoiceItems(R.array.pref_theme_entries, selected, new DialogInterface.OnClickListener()
                            {
                                @Override
                                public void onClick(DialogInterface dialog, int which)
                                {
                                    final String theme;

                                    switch (which)
                                    {
                                        case 0:
                                            theme = "0";
                                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                                            editor.putString(activity.getString(R.string.pref_key_theme), theme);
                                            editor.apply();
                                            dialog.dismiss();
                                            break;

                                        case 1:
                                            theme = "1";
                                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                                            editor.putString(activity.getString(R.string.pref_key_theme), theme);
                                            editor.apply();
                                            dialog.dismiss();
                                            break;

                                        case 2:
                                            theme = "2";
                                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
                                            editor.putString(activity.getString(R.string.pref_key_theme), theme);
                                            editor.apply();
                                            dialog.dismiss();
                                            break;

                                        case 3:
                                            theme = "3";
                                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                                            editor.putString(activity.getString(R.string.pref_key_theme), theme);
                                            editor.apply();
                                            dialog.dismiss();
                                            break;
                                    }
                                }
                            });
                        }

                        builder.show();
                        break;

                    // The backup screen opens only when activity.isPremium() is true. Otherwise a
                    // PremiumBottomDialog is shown under the tag premium_bottom_dialog.
                    case 11:

                        activity.pendingState = 0;

                        if(activity.isPremium())
                        {
                            Intent intent = new Intent(activity, BackUpActivity.class);
                            activity.startActivity(intent);
                        }
                        else
                        {
                            PremiumBottomDialog dialog = PremiumBottomDialog.newInstance(activity, 5);
                            dialog.show(activity.getSupportFragmentManager(), "premium_bottom_dialog");
                        }
                        break;

                    // Opens the settings screen. Like cases 9 and 10, it only starts an activity
                    // after clearing the code.
                    case 8:

                        activity.pendingState = 0;

                        Intent intent = new Intent(activity, SettingsActivity.class);
                        activity.startActivity(intent);
                        break;

                    case 9:

                        activity.pendingState = 0;

                        // show the review Activity
                        Intent reviewIntent = new Intent(activity, ReviewUsActivity.class);
                        activity.startActivity(reviewIntent);
                        break;

                    case 10:

                        activity.pendingState = 0;

                        // open the premium screen
                        Intent upgradeIntent = new Intent(activity, PremiumActivity.class);
                        activity.startActivity(upgradeIntent);
                        break;

                    // Shows the promotion-code sheet under the tag promotion_bottom_dialog.
                    case 12:

                        activity.pendingState = 0;

                        PromotionCodeBottomDialog promoDialog = new PromotionCodeBottomDialog();
                        promoDialog.show(activity.getSupportFragmentManager(), "promotion_bottom_dialog");
                        break;

                    case 13:

                        activity.pendingState = 0;

                        // create ImportBottomSheet dialog
                        final DialogFragment importSheet = new ImportBottomSheetFragment();
                        // The static importHost is assigned before show because
                        // ImportBottomSheetFragment.startImport and onUpgrade read it and cast it
                        // to MainActivity.
                        ImportBottomSheetFragment.importHost = activity;
                        importSheet.show(activity.getSupportFragmentManager(), "import_bottom_sheet");
                        break;

                }
                break;

            // Expanding turns the button to 90 degrees over 300 ms and leaves pendingState
            // unchanged.
            case BottomSheetBehavior.STATE_EXPANDED:
                fab.animate().rotation(90f).setDuration(300L).start();
                break;

        }
    }
}
