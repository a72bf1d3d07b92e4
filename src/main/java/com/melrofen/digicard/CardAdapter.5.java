package com.melrofen.digicard;

import android.app.Activity;
import android.support.v4.media.a_2;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import model.CategoryItem;
import model.FontStyleAdapter;
import app.listeners.IntHolder;
import model.SocialLink;
import java.util.ArrayList;

@SuppressWarnings("ConstantConditions")
public final class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;

    public ArrayList<SocialLink> cardFields;

    public final boolean editable;

    public ArrayList<String> emails;

    public ContactsAdapter card;

    public ArrayList<String> emailLabels;

    public ArrayList<String> webAddresses;

    public ArrayList<String> webLabels;

    public ArrayList<IntHolder> items;

    public FontStyleAdapter callback;

    public ArrayList<String> mobiles;

    public ArrayList<String> mobileLabels;

    public ArrayList<CategoryItem> categories;

    // Labels chosen from the first five predefined entries are stored by index,
    // any other entry is stored as its text.
    public final void bindSpinner(Spinner spinner, LinearLayout globalLayout,
                             LinearLayout layout, int fieldType,
                             ArrayList<String> itemValues, LinearLayout categoryLayout,
                             RelativeLayout categoryItemLayout) {
        if (spinner == null) return;
        // Row index in all cases is this layout's position among globalLayout's children. The
        // label and value lists must therefore stay in the same order and length as those child
        // views, or the set/get calls below throw or hit the wrong row.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this.activity,
                R.layout.custom_spinner, itemValues);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected
                    (AdapterView<?> parent, View view, int position, long id) {
                // Empty or null entries are skipped entirely, and so is any fieldType outside 0 to
                // 4.
                String s = (String) parent.getItemAtPosition(position);

                if (!TextUtils.isEmpty(s)) {
                    final TextView selectedText = (TextView) spinner.getSelectedView();
                    switch (fieldType) {
                        case 0:
                            if (s.equals(activity.getString(R.string.custom))) {
                                // The dialog is only opened here. The label is still stored by the
                                // rules below in this same call.
                                showLabelDialog(CardAdapter.this, spinner, adapter,
                                        globalLayout.indexOfChild(layout), 0);
                            }
                            // AdapterView.INVALID_POSITION is -1. With no selection the label
                            // falls back to the stored index "0".
                            if (position == -1) {
                                emailLabels.set(globalLayout.indexOfChild(layout), "0");
                            } else if (position < 5) {
                                emailLabels.set(globalLayout.
                                                indexOfChild(layout),
                                        String.valueOf(position));
                            } else {
                                emailLabels.set(globalLayout.indexOfChild(layout), s);
                            }
                            // R.color.secondary_text is chosen while this row's email is empty,
                            // R.color.primary_text once it has text.
                            if (emails.get(globalLayout.indexOfChild(layout)).isEmpty()) {
                                a_2.b(activity, R.color.secondary_text, selectedText);
                            } else {
                                a_2.b(activity, R.color.primary_text, selectedText);
                            }
                            break;
                        case 1:
                            if (s.equals(activity.getString(R.string.custom))) {
                                showLabelDialog(CardAdapter.this, spinner, adapter,
                                        globalLayout.indexOfChild(layout), 1);
                            }
                            if (position == -1) {
                                webLabels.set(globalLayout.indexOfChild(layout), "0");
                            } else if (position < 5) {
                                webLabels.set(globalLayout.indexOfChild(layout),
                                        String.valueOf(position));
                            } else {
                                webLabels.set(globalLayout.indexOfChild(layout), s);
                            }
                            if (webAddresses.get(globalLayout.indexOfChild(layout)).isEmpty()) {
                                a_2.b(activity, R.color.secondary_text, selectedText);
                            } else {
                                a_2.b(activity, R.color.primary_text, selectedText);
                            }
                            break;
                        case 2:
                            if (s.equals(activity.getString(R.string.custom))) {
                                showLabelDialog(CardAdapter.this, spinner, adapter, globalLayout.indexOfChild(layout), 2);
                            }
                            if (position == -1) {
                                mobileLabels.set(globalLayout.indexOfChild(layout), "0");
                            } else if (position < 5) {
                                mobileLabels.set(globalLayout.indexOfChild(layout),
                                        String.valueOf(position));
                            } else {
                                mobileLabels.set(globalLayout.indexOfChild(layout), s);
                            }
                            if (mobiles.get(globalLayout.indexOfChild(layout)).isEmpty()) {
                                a_2.b(activity, R.color.secondary_text, selectedText);
                            } else {
                                a_2.b(activity, R.color.primary_text, selectedText);
                            }
                            break;
                        case 3:
                            // Category rows need two indices. The category comes from
                            // categoryItemLayout's place in categoryLayout, and the row from
                            // layout's place in globalLayout.
                            int indexOfLayout = categoryLayout.indexOfChild(categoryItemLayout);
                            int indexOfRow = globalLayout.indexOfChild(layout);
                            CategoryItem item = categories.get(indexOfLayout);
                            // This local list shadows the field of the same name. Labels for this
                            // case are written into the category's own emails list, while the
                            // values checked for emptiness come from names.
                            ArrayList<String> emailLabels = item.emails;
                            ArrayList<String> categoryEmails = item.names;
                            if (s.equals(activity.getString(R.string.custom))) {
                                showEditLabelDialog(CardAdapter.this, spinner, adapter, globalLayout.indexOfChild(layout), 3, indexOfLayout);
                            }
                            if (position == -1) {
                                emailLabels.set(indexOfRow, "0");
                            } else if (position < 5) {
                                emailLabels.set(indexOfRow,
                                        String.valueOf(position));
                            } else {
                                emailLabels.set(indexOfRow, s);
                            }
                            if (categoryEmails.get(indexOfRow).isEmpty()) {
                                a_2.b(activity, R.color.secondary_text, selectedText);
                            } else {
                                a_2.b(activity, R.color.primary_text, selectedText);
                            }
                            item.emails = emailLabels;
                            categories.set(indexOfLayout, item);
                            // The preview is only refreshed when a card is attached and the edited
                            // category has done set. Every done category is then assigned in turn,
                            // each followed by notifyCardChanged, so the last done category in the
                            // list is the one left in previewData.
                            if (card != null) {
                                if (item.done) {
                                    if (!categories.isEmpty()) {
                                        for (CategoryItem cat : categories) {
                                            if (cat.done) {
                                                card.previewData = cat;
                                                notifyCardChanged();
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case 4:
                            int indexOfLay = categoryLayout.indexOfChild(categoryItemLayout);
                            int indexOfRw = globalLayout.indexOfChild(layout);
                            CategoryItem cat = categories.get(indexOfLay);
                            // For this case the labels live in urls and the values in phones.
                            ArrayList<String> phoneLabels = cat.urls;
                            ArrayList<String> categoryPhones = cat.phones;
                            if (s.equals(activity.getString(R.string.custom))) {
                                showEditLabelDialog(CardAdapter.this, spinner, adapter, globalLayout.indexOfChild(layout), 4, indexOfLay);
                            }
                            if (position == -1) {
                                phoneLabels.set(indexOfRw, "0");
                            } else if (position < 5) {
                                phoneLabels.set(indexOfRw,
                                        String.valueOf(position));
                            } else {
                                phoneLabels.set(indexOfRw, s);
                            }
                            if (categoryPhones.get(indexOfRw).isEmpty()) {
                                a_2.b(activity, R.color.secondary_text, selectedText);
                            } else {
                                a_2.b(activity, R.color.primary_text, selectedText);
                            }
                            categories.set(indexOfLay, cat);
                            if (card != null) {
                                if (cat.done) {
                                    if (!categories.isEmpty()) {
                                        for (CategoryItem category : categories) {
                                            if (category.done) {
                                                card.previewData = category;
                                                notifyCardChanged();
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    public final void toggleBottomSheet() {
        LinearLayout bottomSheet = activity.findViewById(R.id.bottom_sheet);
        BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(bottomSheet);
        View overlay = activity.findViewById(R.id.block_main);
        // The overlay is shown together with STATE_EXPANDED and removed together with
        // STATE_HIDDEN, so both are always switched in the same call.
        if (sheetBehavior.J != BottomSheetBehavior.STATE_EXPANDED) {
            sheetBehavior.E(BottomSheetBehavior.STATE_EXPANDED);
            overlay.setVisibility(View.VISIBLE);
        } else {
            sheetBehavior.E(BottomSheetBehavior.STATE_HIDDEN);
            overlay.setVisibility(View.GONE);
        }
    }

    // Lower-cases the text, then upper-cases the first character and every
    // character that follows one of the separators.
    public final String toCamelCase(final String init) {
        // The first character is always upper-cased, even when it is a separator. Upper-casing a
        // space leaves it a space, and since no flag is set the next letter stays lower-case. For
        // example " john" gives " john" and then "john" after the trim. toLowerCase uses the
        // default locale, and a null init throws. An empty init returns "".
        char[] chars = init.toLowerCase().toCharArray();
        boolean found = false;
        boolean nextRequired = false;

        StringBuilder sb = new StringBuilder();

        for (char c : chars) {
            if (!found) {
                sb.append(Character.toUpperCase(c));
                found = true;
            } else {
                if (Character.toString(c).equals(" ")
                        || Character.toString(c).equals("/")
                        || Character.toString(c).equals("-")
                        || Character.toString(c).equals(",")
                        || Character.toString(c).equals(".")
                        || Character.toString(c).equals(":")) {
                    sb.append(c);
                    // The flag survives runs of separators and is only cleared by the next
                    // non-separator. For example "NEW york--city" gives "New York--City".
                    nextRequired = true;
                } else {
                    if (nextRequired) {
                        sb.append(Character.toUpperCase(c));
                        nextRequired = false;
                    } else {
                        sb.append(c);
                    }
                }
            }
        }

        // Trimming happens after casing, so leading and trailing spaces are dropped from the
        // result.
        return sb.toString().trim();
    }

    @Override
    public final int getItemViewType(int position) {
        // Each view type is the value held in items at that position, so items must have an entry
        // for every adapter position.
        return items.get(position).value;
    }
}
