package com.melrofen.digicard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.widget.s0_2;
import androidx.recyclerview.widget.RecyclerView;
import com.melrofen.digicard.data.Contacts;
import common.Address;
import app.listeners.AlertDismissListener;
import app.listeners.CardFormState;
import app.listeners.CategorySpinnerListener;
import app.listeners.FontItem;
import common.FontStyleAdapter;
import app.listeners.IntHolder;
import app.listeners.ResourceListHelper;
import app.listeners.SaveTextDialogClickListener;
import java.util.ArrayList;

/**
 * Adapter for the contact edit form, where each view type is one section. Type 0 and any unlisted
 * type show logo and photo, and 1 to 4 are name, title, profession and company. Types 5 to 7 are
 * the e-mail, web and mobile lists, 8 the address categories, 9 social networks, 10 notes and 11
 * the group. Edits go straight into contact or the lists below and, when card is set, into its
 * preview data followed by notifyCardChanged.
 */
public final class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<Integer> positions;
    public String category;
    public Bitmap bitmap;
    /**
     * Entry 0 of categories is bound to the category holder's own fields. The entry with done set
     * is the one pushed to the card preview.
     */
    public ArrayList<CardFormState> categories;
    /**
     * emails and emailLabels, mobiles and mobileLabels, and webAddresses and webLabels are
     * parallel lists. Entry i of a label list belongs to entry i of its value list, so each pair
     * must be added to and removed from together.
     */
    public ArrayList<String> emails;
    public ArrayList<String> emailLabels;
    public static String[] options = new String[0];
    public ArrayList<IntHolder> items;
    public FontStyleAdapter callback;
    public ArrayList<String> mobiles;
    public ArrayList<String> mobileLabels;
    public ArrayList<FontItem> cardFields;
    public ContactsAdapter card;
    public final Activity activity;
    public ArrayList<String> webAddresses;
    public ArrayList<String> webLabels;
    public int categorySelection;
    public final boolean editable;
    public CardListener callbacks;
    public Contacts contact;

    public final class SimpleEditHolder extends RecyclerView.ViewHolder {
        public TextView header;
        public EditText editText;

        public SimpleEditHolder(View view) {
            super(view);
            editText = view.findViewById(R.id.simple_edit_text);
            header = view.findViewById(R.id.simple_header);
        }
    }

    public final class NoteHolder extends RecyclerView.ViewHolder {
        public EditText noteEditText;
        public TextView noteHeader;

        public NoteHolder(View view) {
            super(view);
            noteHeader = view.findViewById(R.id.note_header);
            noteEditText = view.findViewById(R.id.notes_edit_text);
            // mutate() gives this header its own copy of the drawable's state, so the tint does
            // not spread to other views using the same drawable. The layout must give the header a
            // start drawable, because element 0 is used without a null check.
            noteHeader.getCompoundDrawablesRelative()[0].mutate().setColorFilter(activity.getResources().getColor(R.color.header_color), PorterDuff.Mode.SRC_IN);
        }
    }

    public final class GroupHeaderHolder extends RecyclerView.ViewHolder {
        public TextView groupHeader;
        public Spinner groupSpinner;

        public GroupHeaderHolder(View view) {
            super(view);
            groupHeader = view.findViewById(R.id.group_header);
            groupSpinner = view.findViewById(R.id.group_spinner);
            groupHeader.getCompoundDrawablesRelative()[0].mutate().setColorFilter(activity.getResources().getColor(R.color.header_color), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Each case casts without checking, so every view type must get the holder that
        // onCreateViewHolder builds for it.
        switch (viewHolder.getItemViewType()) {
            default:
                LogoHolder logoHolder = (LogoHolder) viewHolder;
                bindLogo(logoHolder);
                bindPhoto(logoHolder);
                // The logo and photo buttons differ only in the code handed to openGallery: 114
                // for the logo and 109 for the photo.
                logoHolder.addLogoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        openGallery(CardAdapter.this, 114);
                    }
                });
                logoHolder.addPhotoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        openGallery(CardAdapter.this, 109);
                    }
                });
                break;
            case 1:
                SimpleEditHolder simple = (SimpleEditHolder) viewHolder;
                simple.editText.setHint(R.string.name);
                simple.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
                simple.header.setText(R.string.name);
                // The saved text is filled in before the watcher is attached, so binding does not
                // write back to contact or call notifyCardChanged. Null and empty values leave the
                // field showing its hint.
                if (contact.getName() != null && !contact.getName().isEmpty()) {
                    simple.editText.setText(contact.getName());
                }
                simple.editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        // Each change is stored trimmed and refreshes the card preview. Title,
                        // profession and company below follow the same pattern.
                        contact.setName(s.toString().trim());
                        notifyCardChanged();
                    }
                });
                break;
            case 2:
                SimpleEditHolder titleHolder = (SimpleEditHolder) viewHolder;
                titleHolder.editText.setHint(R.string.title);
                titleHolder.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
                titleHolder.header.setText(R.string.title);
                if (contact.getTitle() != null && !contact.getTitle().isEmpty()) {
                    titleHolder.editText.setText(contact.getTitle());
                }
                titleHolder.editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        contact.setTitle(s.toString().trim());
                        notifyCardChanged();
                    }
                });
                break;
            case 3:
                SimpleEditHolder motto = (SimpleEditHolder) viewHolder;
                motto.editText.setHint(R.string.profession);
                motto.header.setText(R.string.profession);
                motto.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE);
                if (contact.getProfession() != null && !contact.getProfession().isEmpty()) {
                    motto.editText.setText(contact.getProfession());
                }
                motto.editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        contact.setProfession(s.toString().trim());
                        notifyCardChanged();
                    }
                });
                break;
            case 4:
                SimpleEditHolder edit4 = (SimpleEditHolder) viewHolder;
                edit4.editText.setHint(R.string.company);
                edit4.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                edit4.header.setText(R.string.company);
                if (contact.getCompany() != null && !contact.getCompany().isEmpty()) {
                    edit4.editText.setText(contact.getCompany());
                }
                edit4.editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        contact.setCompany(s.toString().trim());
                        notifyCardChanged();
                    }
                });
                break;
            case 5:
                ComboEditHolder emailCombo = (ComboEditHolder) viewHolder;
                // Index 0 of emails and emailLabels is bound to this holder's own edit and
                // spinner, so both lists get a placeholder when empty. The watchers below only
                // ever call set(0, ...), which needs that slot to exist.
                if (emails.isEmpty()) {
                    emails.add("");
                } else {
                    emailCombo.complexEdit.setText(emails.get(0));
                }
                // A label below 5 is an index into label_array; anything else is a custom label
                if (emailLabels.isEmpty()) {
                    emailLabels.add("0");
                } else {
                    if (TextUtils.isDigitsOnly(emailLabels.get(0)) && Integer.parseInt(emailLabels.get(0)) < 5) {
                        emailCombo.complexSpinner.setSelection(Integer.parseInt(emailLabels.get(0)));
                    } else {
                        ArrayList<String> stringList = new ArrayList<>(s0_2.b(activity, R.array.label_array));
                        android.support.v4.media.b_2.c(stringList, 1);
                        stringList.add(emailLabels.get(0));
                        ResourceListHelper.addResourceString(activity, R.string.custom, stringList);
                        bindFieldSpinner(emailCombo.complexSpinner, emailCombo.mainLayout, (LinearLayout) emailCombo.mainLayout.getChildAt(0), 0, stringList);
                        emailCombo.complexSpinner.setSelection(5);
                    }
                }
                emailCombo.complexEdit.setHint(R.string.e_mail);
                emailCombo.complexEdit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                emailCombo.complexHeader.setText(R.string.e_mail);
                emailCombo.complexHeader.setCompoundDrawablesRelativeWithIntrinsicBounds(activity.getResources().getDrawable(2131230893), null, null, null);
                emailCombo.complexHeader.getCompoundDrawablesRelative()[0].mutate().setColorFilter(activity.getResources().getColor(R.color.header_color), PorterDuff.Mode.SRC_IN);
                // setCompoundDrawablePadding takes pixels, so 8 means 8 px at every screen
                // density.
                emailCombo.complexHeader.setCompoundDrawablePadding(8);
                emailCombo.clearButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // With exactly two children in mainLayout, the first row is blanked in
                        // place and its slots reset to "" and "0", so index 0 survives. Otherwise
                        // row 0 and its list entries are removed, and the next row moves up to
                        // index 0.
                        if (emailCombo.mainLayout.getChildCount() == 2) {
                            emailCombo.complexEdit.setText("");
                            emailCombo.complexSpinner.setSelection(0);
                            emails.set(0, "");
                            emailLabels.set(0, "0");
                        } else {
                            emailCombo.mainLayout.removeViewAt(0);
                            emailLabels.remove(0);
                            emails.remove(0);
                        }
                        // card takes the new first address as its default, or "" once the list is
                        // empty. Without a card nothing is pushed and notifyCardChanged is not
                        // called.
                        if (card != null) {
                            if (!emails.isEmpty()) {
                                card.defaultMail = emails.get(0);
                            } else {
                                card.defaultMail = "";
                            }
                            notifyCardChanged();
                        }
                    }
                });
                emailCombo.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        addRow(emailCombo.mainLayout, 0, true, 0, null, null);
                    }
                });
                emailCombo.complexEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        // card.defaultMail gets the untrimmed text while emails stores it trimmed.
                        if (card != null) {
                            card.defaultMail = s.toString();
                            notifyCardChanged();
                        }
                        emails.set(0, s.toString().trim());
                        int position = emailCombo.complexSpinner.getSelectedItemPosition();
                        TextView selectedText = ((TextView) emailCombo.complexSpinner.getSelectedView());
                        // getSelectedView() can be null, for instance before the spinner has laid
                        // out, hence the check. The label is drawn in the primary text color while
                        // the field has text and in the secondary color while it is empty.
                        if (selectedText != null) {
                            if (!s.toString().isEmpty()) {
                                android.support.v4.media.a_2.b(activity, R.color.primary_text, selectedText);
                            } else {
                                android.support.v4.media.a_2.b(activity, R.color.secondary_text, selectedText);
                            }
                        }
                        // Label write-back: -1 (nothing selected) stores "0", and positions 0 to 4
                        // store their index as text, so position 2 becomes "2". Position 5 or
                        // higher stores the selected item's own text.
                        if (position == -1) {
                            emailLabels.set(0, "0");
                        } else if (position < 5) {
                            emailLabels.set(0, String.valueOf(position));
                        } else {
                            emailLabels.set(0, (String) emailCombo.complexSpinner.getSelectedItem());
                        }
                    }
                });
                // Index 0 is the holder's own row. Each further entry gets an extra row from
                // addRow with its own index and false, while the add button passes true and 0.
                int e = 1;
                while (e < emails.size()) {
                    addRow(emailCombo.mainLayout, 0, false, e, null, null);
                    e++;
                }
                break;
            case 6:
                ComboEditHolder webCombo = (ComboEditHolder) viewHolder;
                if (webAddresses.isEmpty()) {
                    webAddresses.add("");
                } else {
                    webCombo.complexEdit.setText(webAddresses.get(0));
                }
                if (webLabels.isEmpty()) {
                    webLabels.add("0");
                } else {
                    if (TextUtils.isDigitsOnly(webLabels.get(0)) && Integer.parseInt(webLabels.get(0)) < 5) {
                        webCombo.complexSpinner.setSelection(Integer.parseInt(webLabels.get(0)));
                    } else {
                        ArrayList<String> stringList = new ArrayList<>(s0_2.b(activity, R.array.label_array));
                        android.support.v4.media.b_2.c(stringList, 1);
                        stringList.add(webLabels.get(0));
                        ResourceListHelper.addResourceString(activity, R.string.custom, stringList);
                        bindFieldSpinner(webCombo.complexSpinner, webCombo.mainLayout, (LinearLayout) webCombo.mainLayout.getChildAt(0), 1, stringList);
                        webCombo.complexSpinner.setSelection(5);
                    }
                }
                webCombo.complexEdit.setHint(R.string.web_address);
                webCombo.complexEdit.setInputType(InputType.TYPE_TEXT_VARIATION_URI);
                webCombo.complexHeader.setText(R.string.web_address);
                webCombo.complexHeader.setCompoundDrawablesRelativeWithIntrinsicBounds(activity.getDrawable(2131230979), null, null, null);
                webCombo.complexHeader.getCompoundDrawablesRelative()[0].mutate().setColorFilter(activity.getResources().getColor(R.color.header_color), PorterDuff.Mode.SRC_IN);
                webCombo.complexHeader.setCompoundDrawablePadding(8);
                webCombo.clearButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        if (webCombo.mainLayout.getChildCount() == 2) {
                            webCombo.complexEdit.setText("");
                            webCombo.complexSpinner.setSelection(0);
                            webAddresses.set(0, "");
                            webLabels.set(0, "0");
                        } else {
                            webCombo.mainLayout.removeViewAt(0);
                            webAddresses.remove(0);
                            webLabels.remove(0);
                        }
                        if (card != null) {
                            if (!webAddresses.isEmpty()) {
                                card.defaultWeb = webAddresses.get(0);
                            } else {
                                card.defaultWeb = "";
                            }
                            notifyCardChanged();
                        }
                    }
                });
                webCombo.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        addRow(webCombo.mainLayout, 1, true, 0, null, null);
                    }
                });
                webCombo.complexEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        // Unlike the e-mail watcher, this one sets defaultWeb to "" when
                        // webAddresses is empty.
                        if (card != null) {
                            if (!webAddresses.isEmpty()) {
                                card.defaultWeb = s.toString();
                            } else {
                                card.defaultWeb = "";
                            }
                            notifyCardChanged();
                        }
                        webAddresses.set(0, s.toString().trim());
                        int position = webCombo.complexSpinner.getSelectedItemPosition();
                        TextView selectedText = ((TextView) webCombo.complexSpinner.getSelectedView());
                        if (selectedText != null) {
                            if (!s.toString().isEmpty()) {
                                android.support.v4.media.a_2.b(activity, R.color.primary_text, selectedText);
                            } else {
                                android.support.v4.media.a_2.b(activity, R.color.secondary_text, selectedText);
                            }
                        }
                        if (position == -1) {
                            webLabels.set(0, "0");
                        } else if (position < 5) {
                            webLabels.set(0, String.valueOf(position));
                        } else {
                            webLabels.set(0, (String) webCombo.complexSpinner.getSelectedItem());
                        }
                    }
                });
                for (int w = 1; w < webAddresses.size(); w++) {
                    addRow(webCombo.mainLayout, 1, false, w, null, null);
                }
                break;
            case 7:
                ComboEditHolder phoneCombo = (ComboEditHolder) viewHolder;
                if (mobiles.isEmpty()) {
                    mobiles.add("");
                } else {
                    phoneCombo.complexEdit.setText(mobiles.get(0));
                }
                if (mobileLabels.isEmpty()) {
                    mobileLabels.add("0");
                } else {
                    if (TextUtils.isDigitsOnly(mobileLabels.get(0)) && Integer.parseInt(mobileLabels.get(0)) < 5) {
                        phoneCombo.complexSpinner.setSelection(Integer.parseInt(mobileLabels.get(0)));
                    } else {
                        ArrayList<String> stringList = new ArrayList<>(s0_2.b(activity, R.array.label_array));
                        android.support.v4.media.b_2.c(stringList, 1);
                        stringList.add(mobileLabels.get(0));
                        ResourceListHelper.addResourceString(activity, R.string.custom, stringList);
                        bindFieldSpinner(phoneCombo.complexSpinner, phoneCombo.mainLayout, (LinearLayout) phoneCombo.mainLayout.getChildAt(0), 2, stringList);
                        phoneCombo.complexSpinner.setSelection(5);
                    }
                }
                phoneCombo.complexEdit.setHint(R.string.mobile);
                phoneCombo.complexEdit.setInputType(InputType.TYPE_CLASS_PHONE | InputType.TYPE_TEXT_VARIATION_NORMAL);
                // This formatter is attached after setText above, so the loaded number is shown as
                // stored until it is edited. It is attached before the storing watcher, so mobiles
                // receives the formatted text after each edit.
                phoneCombo.complexEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
                phoneCombo.complexHeader.setText(R.string.mobile);
                phoneCombo.complexHeader.setCompoundDrawablesRelativeWithIntrinsicBounds(activity.getResources().getDrawable(2131230877), null, null, null);
                phoneCombo.complexHeader.getCompoundDrawablesRelative()[0].mutate().setColorFilter(activity.getResources().getColor(R.color.header_color), PorterDuff.Mode.SRC_IN);
                phoneCombo.complexHeader.setCompoundDrawablePadding(8);
                phoneCombo.clearButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        if (phoneCombo.mainLayout.getChildCount() == 2) {
                            phoneCombo.complexEdit.setText("");
                            phoneCombo.complexSpinner.setSelection(0);
                            mobiles.set(0, "");
                            mobileLabels.set(0, "0");
                        } else {
                            phoneCombo.mainLayout.removeViewAt(0);
                            mobiles.remove(0);
                            mobileLabels.remove(0);
                        }
                        if (card != null) {
                            if (!mobiles.isEmpty()) {
                                card.defaultMobile = mobiles.get(0);
                            } else {
                                card.defaultMobile = "";
                            }
                            notifyCardChanged();
                        }
                    }
                });
                phoneCombo.addButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        addRow(phoneCombo.mainLayout, 2, true, 0, null, null);
                    }
                });
                phoneCombo.complexEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        if (card != null) {
                            card.defaultMobile = s.toString();
                            notifyCardChanged();
                        }
                        mobiles.set(0, s.toString().trim());
                        TextView selectedText = ((TextView) phoneCombo.complexSpinner.getSelectedView());
                        if (selectedText != null) {
                            if (!s.toString().isEmpty()) {
                                android.support.v4.media.a_2.b(activity, R.color.primary_text, selectedText);
                            } else {
                                android.support.v4.media.a_2.b(activity, R.color.secondary_text, selectedText);
                            }
                        }
                        int position = phoneCombo.complexSpinner.getSelectedItemPosition();
                        if (position == -1) {
                            mobileLabels.set(0, "0");
                        } else if (position < 5) {
                            mobileLabels.set(0, String.valueOf(position));
                        } else {
                            mobileLabels.set(0, (String) phoneCombo.complexSpinner.getSelectedItem());
                        }
                    }
                });
                for (int p = 1; p < mobiles.size(); p++) {
                    addRow(phoneCombo.mainLayout, 2, false, p, null, null);
                }
                break;
            case 8:
                // In a CardFormState the lists pair up by index. names holds phone numbers and
                // emails holds their labels; phones holds fax numbers and urls holds their labels.
                // Entry 0 of each pair belongs to the fixed first phone and fax rows of this
                // holder. Later entries are drawn by addRow.
                CategoryHolder categoryHolder = (CategoryHolder) viewHolder;
                CardFormState item;
                ArrayList<String> names;
                ArrayList<String> emails;
                ArrayList<String> phones;
                ArrayList<String> urls;
                // With no categories yet, a first one is created as the shown category, with done
                // true and its radio checked. It gets one empty phone entry and one empty fax
                // entry, each labelled "0", so every later get(0) and set(0, ...) has a slot to
                // use.
                if (categories.isEmpty()) {
                    item = new CardFormState();
                    categoryHolder.showOnRadio.setChecked(true);
                    item.done = true;
                    names = new ArrayList<>();
                    emails = new ArrayList<>();
                    phones = new ArrayList<>();
                    urls = new ArrayList<>();
                    names.add("");
                    emails.add("0");
                    phones.add("");
                    urls.add("0");
                    item.names = names;
                    item.emails = emails;
                    item.phones = phones;
                    item.urls = urls;
                    categories.add(item);
                } else {
                    item = categories.get(0);
                    categoryHolder.showOnRadio.setChecked(item.done);
                    // item.name holds the address as the json text of an Address. When
                    // hasRawText() is true only the formatted text is shown, in addressEdit, and
                    // the five structured fields stay blank.
                    Address h = androidx.recyclerview.widget.o_2.b(item.name);
                    if (h.hasRawText()) {
                        categoryHolder.addressEdit.setText(h.formatted);
                    } else {
                        categoryHolder.addressEdit.setText(h.street);
                        categoryHolder.cityEdit.setText(h.city);
                        categoryHolder.stateEdit.setText(h.state);
                        categoryHolder.postalCodeEdit.setText(h.postalCode);
                        categoryHolder.poBox.setText(h.poBox);
                        categoryHolder.countryEdit.setText(h.country);
                    }
                    names = item.names;
                    emails = item.emails;
                    phones = item.phones;
                    urls = item.urls;
                    String categoryName;
                    Drawable categoryDrawable;
                    // Mode 1 is factory, 2 store and 3 home. Mode 4 is other and shows item.value
                    // as its name when it is not empty. Any other mode, 0 included, is office.
                    switch (item.mode) {
                        case 1:
                            categoryName = activity.getString(R.string.category_factory);
                            categoryDrawable = activity.getDrawable(2131230965);
                            break;
                        case 3:
                            categoryName = activity.getString(R.string.category_home);
                            categoryDrawable = activity.getDrawable(2131230966);
                            break;
                        case 2:
                            categoryName = activity.getString(R.string.category_store);
                            categoryDrawable = activity.getDrawable(2131230970);
                            break;
                        case 4:
                            categoryDrawable = activity.getDrawable(2131230968);
                            if (item.value.isEmpty()) {
                                categoryName = activity.getString(R.string.category_other);
                            } else {
                                categoryName = item.value;
                            }
                            break;
                        default:
                            categoryName = activity.getString(R.string.category_office);
                            categoryDrawable = activity.getDrawable(2131230967);
                            break;
                    }
                    categoryHolder.categoryHeader.setText(categoryName);
                    categoryHolder.categoryIcon.setImageDrawable(categoryDrawable);
                }
                // A stored category can arrive with empty phone or fax lists. They get the same
                // placeholder pair here, so index 0 exists before the spinners and first rows
                // below read it.
                if (names.isEmpty()) {
                    names.add("");
                    emails.add("0");
                    item.names = names;
                    item.emails = emails;
                }
                if (phones.isEmpty()) {
                    phones.add("");
                    urls.add("0");
                    item.phones = phones;
                    item.urls = urls;
                }
                categoryHolder.addPhoneButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // Phone rows use addRow kind 3 and fax rows kind 4. Each call also
                        // receives categoryLayout and its first child.
                        addRow(categoryHolder.phoneLayout, 3, true,
                                0, categoryHolder.categoryLayout, (RelativeLayout) categoryHolder.categoryLayout.getChildAt(0));
                    }
                });
                categoryHolder.addFaxButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        addRow(categoryHolder.faxLayout, 4, true,
                                0, categoryHolder.categoryLayout, (RelativeLayout) categoryHolder.categoryLayout.getChildAt(0));
                    }
                });
                categoryHolder.addCategoryButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // categorySelection 4 first asks for a custom label in a dialog; any other
                        // value adds a category row at once. The dialog is not cancelable, so only
                        // its OK and Cancel buttons close it.
                        if (categorySelection != 4) {
                            addRow(categoryHolder.categoryLayout,
                                    5, true,
                                    0,
                                    categoryHolder.categoryLayout,
                                    (RelativeLayout) categoryHolder.categoryLayout.getChildAt(0));
                        } else {
                            LinearLayout addressTitleLayout = categoryHolder.categoryLayout;
                            View dialogView = activity.getLayoutInflater().inflate(R.layout.alert_dialog, null);
                            AlertDialog addTitleDialog = new AlertDialog.Builder(activity).create();
                            addTitleDialog.setTitle(R.string.custom_label);
                            addTitleDialog.setCancelable(false);
                            EditText otherTitleEditText = dialogView.findViewById(R.id.other_edit_text);
                            addTitleDialog.setButton(Dialog.BUTTON_POSITIVE, activity.getString(R.string.ok),
                                    new SaveTextDialogClickListener(CardAdapter.this, otherTitleEditText, addressTitleLayout));
                            addTitleDialog.setButton(Dialog.BUTTON_NEGATIVE, "Cancel", new AlertDismissListener(addTitleDialog));
                            addTitleDialog.setView(dialogView);
                            addTitleDialog.show();
                        }
                    }
                });
                categoryHolder.closeCategory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // The radio state is read before the row is removed. If no rows remain, a
                        // fresh one is added. If the removed category was the shown one, the new
                        // first row takes over: its radio is checked and it becomes the only state
                        // marked done.
                        boolean isDone = categoryHolder.showOnRadio.isChecked();
                        categoryHolder.categoryLayout.removeViewAt(0);
                        categories.remove(0);
                        if (categoryHolder.categoryLayout.getChildCount() == 0) {
                            addRow(categoryHolder.categoryLayout,
                                    5, true,
                                    0,
                                    categoryHolder.categoryLayout,
                                    (RelativeLayout) categoryHolder.categoryLayout.getChildAt(0));
                        } else if (isDone) {
                            RelativeLayout firstCategoryRow = (RelativeLayout) categoryHolder.categoryLayout.getChildAt(0);
                            RadioButton firstRadioButton = firstCategoryRow.findViewById(R.id.show_o_radio);
                            firstRadioButton.setChecked(true);
                            for (CardFormState categoryState : categories) {
                                categoryState.done = false;
                            }
                            categories.get(0).done = true;
                        }
                        if (card != null && !categories.isEmpty()) {
                            for (CardFormState states : categories) {
                                if (states.done) {
                                    card.previewData = states;
                                    notifyCardChanged();
                                }
                            }
                        }
                    }
                });
                categoryHolder.clearPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // The spinner is reset, then the first phone row is removed together with
                        // its number in names and its label in emails. An emptied layout gets a
                        // new blank row, so it is not left without a phone row.
                        categoryHolder.phoneSpinner.setSelection(0);
                        categoryHolder.phoneLayout.removeViewAt(0);
                        names.remove(0);
                        emails.remove(0);
                        if (categoryHolder.phoneLayout.getChildCount() == 0) {
                            addRow(categoryHolder.phoneLayout, 3, true,
                                    0, categoryHolder.categoryLayout, (RelativeLayout) categoryHolder.categoryLayout.getChildAt(0));
                        }
                        if (card != null && !categories.isEmpty()) {
                            for (CardFormState states : categories) {
                                if (states.done) {
                                    card.previewData = states;
                                    notifyCardChanged();
                                }
                            }
                        }
                    }
                });
                categoryHolder.clearFax.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        // The fax counterpart of the phone clear: the row goes together with its
                        // number in phones and its label in urls, and an empty layout gets a new
                        // blank row.
                        categoryHolder.faxSpinner.setSelection(0);
                        categoryHolder.faxLayout.removeViewAt(0);
                        phones.remove(0);
                        urls.remove(0);
                        if (categoryHolder.faxLayout.getChildCount() == 0) {
                            addRow(categoryHolder.faxLayout, 4, true,
                                    0, categoryHolder.categoryLayout, (RelativeLayout) categoryHolder.categoryLayout.getChildAt(0));
                        }
                        if (card != null && !categories.isEmpty()) {
                            for (CardFormState states : categories) {
                                if (states.done) {
                                    card.previewData = states;
                                    notifyCardChanged();
                                }
                            }
                        }
                    }
                });
                categoryHolder.clearAddress.setOnClickListener(new ClearRegistrationFieldsListener(categoryHolder));
                ArrayAdapter<CharSequence> adapter1 = ArrayAdapter.createFromResource(activity, R.array.office_array, R.layout.custom_spinner_default);
                adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                categoryHolder.officeSpinner.setAdapter(adapter1);
                categoryHolder.officeSpinner.setOnItemSelectedListener(new CategorySpinnerListener(CardAdapter.this));
                categoryHolder.changeCategory.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        showChangeDialog(CardAdapter.this, categoryHolder.categoryHeader, categoryHolder.categoryIcon, 0);
                    }
                });
                categoryHolder.showOnRadio.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        selectRadio(CardAdapter.this, categoryHolder.categoryLayout, 0);
                    }
                });
                // labels is the label list unchanged, used when the stored label is a spinner
                // position.
                ArrayList<String> labels = new ArrayList<>(s0_2.b(activity, R.array.label_array));
                if (TextUtils.isDigitsOnly(emails.get(0)) && Integer.parseInt(emails.get(0)) < 5) {
                    bindSpinner(categoryHolder.phoneSpinner, categoryHolder.phoneLayout,
                            (LinearLayout) categoryHolder.phoneLayout.getChildAt(0), 3, labels, categoryHolder.categoryLayout, (RelativeLayout) categoryHolder.categoryLayout.getChildAt(0));
                    categoryHolder.phoneSpinner.setSelection(Integer.parseInt(emails.get(0)));
                } else {
                    // The custom text is added to its own copy of the label list. setSelection(5)
                    // relies on it ending at position 5, where the write-back reads the selected
                    // item as text.
                    ArrayList<String> stringList = new ArrayList<>(s0_2.b(activity, R.array.label_array));
                    stringList.remove(stringList.size() - 1);
                    stringList.add(emails.get(0));
                    ResourceListHelper.addResourceString(activity, R.string.custom, stringList);
                    bindSpinner(categoryHolder.phoneSpinner, categoryHolder.phoneLayout,
                            (LinearLayout) categoryHolder.phoneLayout.getChildAt(0), 3, stringList, categoryHolder.categoryLayout, (RelativeLayout) categoryHolder.categoryLayout.getChildAt(0));
                    categoryHolder.phoneSpinner.setSelection(5);
                }
                if (TextUtils.isDigitsOnly(urls.get(0)) && Integer.parseInt(urls.get(0)) < 5) {
                    bindSpinner(categoryHolder.faxSpinner, categoryHolder.faxLayout,
                            (LinearLayout) categoryHolder.faxLayout.getChildAt(0), 4, labels, categoryHolder.categoryLayout, (RelativeLayout) categoryHolder.categoryLayout.getChildAt(0));
                    categoryHolder.faxSpinner.setSelection(Integer.parseInt(urls.get(0)));
                } else {
                    ArrayList<String> stringList = new ArrayList<>(s0_2.b(activity, R.array.label_array));
                    stringList.remove(stringList.size() - 1);
                    stringList.add(urls.get(0));
                    ResourceListHelper.addResourceString(activity, R.string.custom, stringList);
                    bindSpinner(categoryHolder.faxSpinner, categoryHolder.faxLayout,
                            (LinearLayout) categoryHolder.faxLayout.getChildAt(0), 4, stringList, categoryHolder.categoryLayout, (RelativeLayout) categoryHolder.categoryLayout.getChildAt(0));
                    categoryHolder.faxSpinner.setSelection(5);
                }
                // The formatter is attached before setText, so the stored number is shown
                // formatted. The storing watcher is attached only further down, so this setText
                // does not write back into names or refresh the preview.
                final EditText firstPhoneEdit = ((LinearLayout) categoryHolder.phoneLayout.getChildAt(0)).findViewById(R.id.phone_edit_view);
                firstPhoneEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
                firstPhoneEdit.setText(names.get(0));
                final EditText firstFaxEdit = ((LinearLayout) categoryHolder.faxLayout.getChildAt(0)).findViewById(R.id.fax_edit_view);
                firstFaxEdit.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
                firstFaxEdit.setText(phones.get(0));
                CardFormState itemRef = item;
                categoryHolder.addressEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        // The Address is rebuilt from itemRef.name on every change, one field is
                        // set, and the new json is stored back into itemRef.name. Because of this,
                        // each of the six address fields keeps the others' latest values instead
                        // of overwriting them.
                        Address h1 = androidx.recyclerview.widget.o_2.b(itemRef.name);
                        h1.setStreet(s.toString().trim());
                        h1.toJson();
                        itemRef.name = h1.json;
                        categories.set(0, itemRef);
                        // The preview is refreshed only while this category is the shown one.
                        // Every state marked done is then pushed to card.previewData in turn, so
                        // if several are done the last one wins.
                        if (card != null && itemRef.done) {
                            if (!categories.isEmpty()) {
                                for (CardFormState states : categories) {
                                    if (states.done) {
                                        card.previewData = states;
                                        notifyCardChanged();
                                    }
                                }
                            }
                        }
                    }
                });
                // The city, state, postal code, PO box and country watchers below repeat the
                // street round trip, each for its own field.
                categoryHolder.cityEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        Address h2 = androidx.recyclerview.widget.o_2.b(itemRef.name);
                        h2.setCity(s.toString().trim());
                        h2.toJson();
                        itemRef.name = h2.json;
                        categories.set(0, itemRef);
                        if (card != null && itemRef.done) {
                            if (!categories.isEmpty()) {
                                for (CardFormState states : categories) {
                                    if (states.done) {
                                        card.previewData = states;
                                        notifyCardChanged();
                                    }
                                }
                            }
                        }
                    }
                });
                categoryHolder.stateEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        Address h3 = androidx.recyclerview.widget.o_2.b(itemRef.name);
                        h3.setState(s.toString().trim());
                        h3.toJson();
                        itemRef.name = h3.json;
                        categories.set(0, itemRef);
                        if (card != null && itemRef.done) {
                            if (!categories.isEmpty()) {
                                for (CardFormState states : categories) {
                                    if (states.done) {
                                        card.previewData = states;
                                        notifyCardChanged();
                                    }
                                }
                            }
                        }
                    }
                });
                categoryHolder.postalCodeEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        Address h4 = androidx.recyclerview.widget.o_2.b(itemRef.name);
                        h4.setPostalCode(s.toString().trim());
                        h4.toJson();
                        itemRef.name = h4.json;
                        categories.set(0, itemRef);
                        if (card != null && itemRef.done) {
                            if (!categories.isEmpty()) {
                                for (CardFormState states : categories) {
                                    if (states.done) {
                                        card.previewData = states;
                                        notifyCardChanged();
                                    }
                                }
                            }
                        }
                    }
                });
                categoryHolder.poBox.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        Address h5 = androidx.recyclerview.widget.o_2.b(itemRef.name);
                        h5.setPoBox(s.toString().trim());
                        h5.toJson();
                        itemRef.name = h5.json;
                        categories.set(0, itemRef);
                        if (card != null && itemRef.done) {
                            if (!categories.isEmpty()) {
                                for (CardFormState states : categories) {
                                    if (states.done) {
                                        card.previewData = states;
                                        notifyCardChanged();
                                    }
                                }
                            }
                        }
                    }
                });
                categoryHolder.countryEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        Address h6 = androidx.recyclerview.widget.o_2.b(itemRef.name);
                        h6.setCountry(s.toString().trim());
                        h6.toJson();
                        itemRef.name = h6.json;
                        categories.set(0, itemRef);
                        if (card != null && itemRef.done) {
                            if (!categories.isEmpty()) {
                                for (CardFormState states : categories) {
                                    if (states.done) {
                                        card.previewData = states;
                                        notifyCardChanged();
                                    }
                                }
                            }
                        }
                    }
                });
                CardFormState finalItemRef = item;
                firstPhoneEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        names.set(0, s.toString().trim());
                        int position = categoryHolder.phoneSpinner.getSelectedItemPosition();
                        TextView selectedText = ((TextView) categoryHolder.phoneSpinner.getSelectedView());
                        if (selectedText != null) {
                            if (!s.toString().isEmpty()) {
                                android.support.v4.media.a_2.b(activity, R.color.primary_text, selectedText);
                            } else {
                                android.support.v4.media.a_2.b(activity, R.color.secondary_text, selectedText);
                            }
                        }
                        if (position == -1) {
                            emails.set(0, "0");
                        } else if (position < 5) {
                            emails.set(0, String.valueOf(position));
                        } else {
                            emails.set(0, (String) categoryHolder.phoneSpinner.getSelectedItem());
                        }

                        // finalItemRef is the same object as item, so names and emails were
                        // already changed through it. The set(0, ...) and the preview push publish
                        // that change.
                        categories.set(0, finalItemRef);
                        if (card != null && finalItemRef.done) {
                            if (!categories.isEmpty()) {
                                for (CardFormState states : categories) {
                                    if (states.done) {
                                        card.previewData = states;
                                        notifyCardChanged();
                                    }
                                }
                            }
                        }
                    }
                });
                firstFaxEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        phones.set(0, s.toString().trim());
                        int position = categoryHolder.faxSpinner.getSelectedItemPosition();
                        TextView selectedText = ((TextView) categoryHolder.faxSpinner.getSelectedView());
                        if (selectedText != null) {
                            if (!s.toString().isEmpty()) {
                                android.support.v4.media.a_2.b(activity, R.color.primary_text, selectedText);
                            } else {
                                android.support.v4.media.a_2.b(activity, R.color.secondary_text, selectedText);
                            }
                        }
                        if (position == -1) {
                            urls.set(0, "0");
                        } else if (position < 5) {
                            urls.set(0, String.valueOf(position));
                        } else {
                            urls.set(0, (String) categoryHolder.faxSpinner.getSelectedItem());
                        }

                        categories.set(0, finalItemRef);
                        if (card != null && finalItemRef.done) {
                            if (!categories.isEmpty()) {
                                for (CardFormState states : categories) {
                                    if (states.done) {
                                        card.previewData = states;
                                        notifyCardChanged();
                                    }
                                }
                            }
                        }
                    }
                });
                // Before binding ends, the state is stored back at index 0 and, if it is the shown
                // one, pushed to the preview.
                item.emails = emails;

                categories.set(0, item);
                if (card != null && item.done) {
                    if (!categories.isEmpty()) {
                        for (CardFormState states : categories) {
                            if (states.done) {
                                card.previewData = states;
                                notifyCardChanged();
                            }
                        }
                    }
                }

                // Extra rows start at index 1 because index 0 is the fixed first row. Categories
                // beyond the first pass null where the other calls pass the first category row.
                for (int perPhone = 1; perPhone < names.size(); perPhone++) {
                    addRow(categoryHolder.phoneLayout, 3, false, perPhone, categoryHolder.categoryLayout, (RelativeLayout) categoryHolder.categoryLayout.getChildAt(0));
                }

                for (int perFax = 1; perFax < phones.size(); perFax++) {
                    addRow(categoryHolder.faxLayout, 4, false, perFax, categoryHolder.categoryLayout, (RelativeLayout) categoryHolder.categoryLayout.getChildAt(0));
                }

                for (int perCategory = 1; perCategory < categories.size(); perCategory++) {
                    addRow(categoryHolder.categoryLayout, 5, false, perCategory, categoryHolder.categoryLayout, null);
                }

                // getCardType() is unboxed here, so it must be non-null when this row binds. Card
                // type 5 hides the show-on radio.
                if (contact.getCardType().intValue() == 5) {
                    categoryHolder.showOnRadio.setVisibility(View.GONE);
                }
                break;
            case 9:
                SocialHolder socialH = (SocialHolder) viewHolder;
                // A network with a saved value has its add button hidden and its input shown.
                // Edits in this section only update contact; unlike the name fields, they do not
                // call notifyCardChanged.
                if (contact.getLinkedIn() != null && !contact.getLinkedIn().isEmpty()) {
                    socialH.linkedInButton.setVisibility(View.GONE);
                    socialH.linkedInLayout.setVisibility(View.VISIBLE);
                    socialH.linkedInEdit.setText(contact.getLinkedIn());
                }
                socialH.linkedInEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        contact.setLinkedIn(s.toString().trim());
                    }
                });

                if (contact.getInstagram() != null && !contact.getInstagram().isEmpty()) {
                    socialH.instaButton.setVisibility(View.GONE);
                    socialH.instagramLayout.setVisibility(View.VISIBLE);
                    socialH.instaEdit.setText(contact.getInstagram());
                }
                socialH.instaEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        contact.setInstagram(s.toString().trim());
                    }
                });

                if (contact.getFacebook() != null && !contact.getFacebook().isEmpty()) {
                    socialH.faceButton.setVisibility(View.GONE);
                    socialH.facebookLayout.setVisibility(View.VISIBLE);
                    socialH.faceEdit.setText(contact.getFacebook());
                }
                socialH.faceEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        contact.setFacebook(s.toString().trim());
                    }
                });

                if (contact.getTwitter() != null && !contact.getTwitter().isEmpty()) {
                    socialH.twitterButton.setVisibility(View.GONE);
                    socialH.twitterLayout.setVisibility(View.VISIBLE);
                    socialH.twitterEdit.setText(contact.getTwitter());
                }
                socialH.twitterEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        contact.setTwitter(s.toString().trim());
                    }
                });

                if (contact.getYoutube() != null && !contact.getYoutube().isEmpty()) {
                    socialH.youtubeButton.setVisibility(View.GONE);
                    socialH.youtubeLayout.setVisibility(View.VISIBLE);
                    socialH.youtubeEdit.setText(contact.getYoutube());
                }
                socialH.youtubeEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        contact.setYoutube(s.toString().trim());
                    }
                });

                if (contact.getTelegram() != null && !contact.getTelegram().isEmpty()) {
                    socialH.telegramButton.setVisibility(View.GONE);
                    socialH.telegramLayout.setVisibility(View.VISIBLE);
                    socialH.telegramEdit.setText(contact.getTelegram());
                }
                socialH.telegramEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        contact.setTelegram(s.toString().trim());
                    }
                });

                if (contact.getWhatsApp() != null && !contact.getWhatsApp().isEmpty()) {
                    socialH.whatsAppButton.setVisibility(View.GONE);
                    socialH.whatsAppLayout.setVisibility(View.VISIBLE);
                    socialH.whatsAppEdit.setText(contact.getWhatsApp());
                }
                socialH.whatsAppEdit.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        contact.setWhatsApp(s.toString().trim());
                    }
                });

                break;
            case 10:
                NoteHolder note = (NoteHolder) viewHolder;
                // Only null is skipped, so an empty note is shown as empty text. Edits are stored
                // trimmed and do not refresh the preview.
                if (contact.getNotes() != null) {
                    note.noteEditText.setText(contact.getNotes());
                }
                note.noteEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public final void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public final void afterTextChanged(Editable s) {
                        contact.setNotes(s.toString().trim());
                    }
                });
                break;
            case 11:
                bindGroupSpinner(((GroupHeaderHolder) viewHolder).groupSpinner);
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        // Types 1 to 4 share one layout and differ only in binding. Types 5 to 7 share the combo
        // layout and give ComboEditHolder the same 0, 1 and 2 that their add buttons pass to
        // addRow. Anything unlisted, 0 included, gets the logo holder, matching the default case
        // in onBindViewHolder.
        switch (viewType) {
            default:
                view = android.support.v4.media.b_2.b(parent, R.layout.logo_photo_layout, parent, false);
                holder = new LogoHolder(view);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
                view = android.support.v4.media.b_2.b(parent, R.layout.edit_item, parent, false);
                holder = new SimpleEditHolder(view);
                break;
            case 5:
                view = android.support.v4.media.b_2.b(parent, R.layout.edit_item_comp, parent, false);
                holder = new ComboEditHolder(view, 0);
                break;
            case 6:
                view = android.support.v4.media.b_2.b(parent, R.layout.edit_item_comp, parent, false);
                holder = new ComboEditHolder(view, 1);
                break;
            case 7:
                view = android.support.v4.media.b_2.b(parent, R.layout.edit_item_comp, parent, false);
                holder = new ComboEditHolder(view, 2);
                break;
            case 8:
                view = android.support.v4.media.b_2.b(parent, R.layout.category_item, parent, false);
                holder = new CategoryHolder(view);
                break;
            case 9:
                view = android.support.v4.media.b_2.b(parent, R.layout.social_network_item, parent, false);
                holder = new SocialHolder(view);
                break;
            case 10:
                view = android.support.v4.media.b_2.b(parent, R.layout.notes_item, parent, false);
                holder = new NoteHolder(view);
                break;
            case 11:
                view = android.support.v4.media.b_2.b(parent, R.layout.group_item, parent, false);
                holder = new GroupHeaderHolder(view);
                break;
        }
        return holder;
    }
}
