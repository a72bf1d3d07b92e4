/*
 * Shows a bottom sheet listing the contacts passed in its arguments. The user picks some of them,
 * chooses a group label and types notes, and the picked contacts then go to the import service.
 * The view code relies on onCreate having filled the contact list and import type; without
 * arguments the list stays null and the view is returned unwired. The select-all box and the
 * adapter's selection listener keep one shared selected/total counter in step. The notes watcher
 * stores its text in a field that the OK button reads.
 */
package com.melrofen.digicard;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.DataConverter;

import app.listeners.CardUtils;
import app.listeners.GroupSpinnerSelectionListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ContactImportSheet extends com.google.android.material.bottomsheet.BottomSheetDialogFragment {
    /**
     * Parcelable list from the contact_list argument; stays null when the sheet has no arguments,
     * and then onCreateView skips all wiring.
     */
    public ArrayList<Contacts> contacts;

    /**
     * Only values 6 to 9 lead to an import call, each mapped to request type 2 × (type − 5), so 7
     * sends 4 and 9 sends 8.
     */
    public int importType;

    /**
     * Trimmed text of the notes field, set after each edit; it stays null if the user never types,
     * and that null is what the import call receives.
     */
    public String notes;
    /**
     * Reset to an empty string in onCreate whenever arguments exist, and passed as it stands to
     * the import call.
     */
    public String label;
    /**
     * Static, so one receiver is shared by every sheet; the OK button casts it to MainActivity
     * before calling sendToImportService.
     */
    public static ImportCallback importCallback;

    public interface ImportCallback {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Theme_MaterialComponents_DayNight_BottomSheetDialog);

        if (getArguments() != null) {
            contacts = getArguments().getParcelableArrayList("contact_list");
            label = "";
            importType = getArguments().getInt("import_type");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.show_contacts_bottom_dialog, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        CheckBox selectAllBox = view.findViewById(R.id.check_box);
        EditText notesEdit = view.findViewById(R.id.notes_edit_text);
        TextView okButton = view.findViewById(R.id.ok_button);
        if (contacts != null) {
            // The select-all box appears only for three or more contacts; with one or two it is
            // hidden.
            if (contacts.size() > 2) {
                selectAllBox.setVisibility(View.VISIBLE);
            } else {
                selectAllBox.setVisibility(View.GONE);
            }

// Initialize adapter
            final ContactsAdapter contactsAdapter = new ContactsAdapter(getActivity());
            contactsAdapter.skipAssets = true;

// Assign to the RecyclerView
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.setAdapter(contactsAdapter);
            contactsAdapter.setViewMode(1);

            contactsAdapter.clickBlocked = true;


// Set contacts data
            contactsAdapter.groupAndSetContacts(contacts);

// ========================
// Manual Select-All Checkbox Logic
// ========================
            selectAllBox.setText(getText(R.string.all) + " " +
                    contactsAdapter.selectedCards.size() + "/" + contacts.size());

            // Both branches rebuild the label as the all string, a space, then selected/total, so
            // clearing five contacts shows the all string followed by 0/5.
            selectAllBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectAllBox.isChecked()) {
                        // Select all
                        contactsAdapter.resetSelectionFromData();
                        String text = getText(R.string.all) + " " +
                                contactsAdapter.selectedCards.size() + "/" + contacts.size();

                        selectAllBox.setText(text);
                    } else {
                        // Clear selection
                        contactsAdapter.clearSelection();
                        String text = getText(R.string.all) + " " +
                                contactsAdapter.selectedCards.size() + "/" + contacts.size();
                        selectAllBox.setText(text);
                    }
                }
            });
            // setChecked does not fire this OnClickListener, so starting unchecked here changes no
            // selection.
            selectAllBox.setChecked(false);

// ------------------------
// Listen for individual selection changes
// ------------------------
            contactsAdapter.selectionListener = () -> {
                // Automatically update the checkbox without triggering listener
                selectAllBox.setChecked(
                        contactsAdapter.selectedCards.size() == contacts.size()
                );
                // The box is checked only when the selected count equals the total, so 3 of 3
                // checks it and 2 of 3 clears it; the counter text is then redrawn.
                String text = getText(R.string.all) + " " +
                        contactsAdapter.selectedCards.size() + "/" + contacts.size();
                selectAllBox.setText(text);
            };

            Spinner groupSpinner = view.findViewById(R.id.group_spinner);
            // The label spinner is filled only while the sheet is attached to an activity;
            // otherwise it is left without an adapter.
            if (getActivity() != null) {
                SharedPreferences pref = CardUtils.getPreferences(getActivity());
                String list = pref.getString(getActivity().getResources().getString(R.string.pref_key_label), "");
                ArrayList<String> myList = DataConverter.convertStringToList(list);
                List<String> arrayList = Arrays.asList(getActivity().getResources().getStringArray(R.array.group_array));
                ArrayList<String> labelList = new ArrayList<>(arrayList);
                labelList.addAll(myList);
                SharedPreferences.Editor editor = pref.edit();
                String listString = DataConverter.convertListToString(myList);
                // The custom list is written back under the same key with apply, which saves
                // asynchronously.
                editor.putString(getActivity().getResources().getString(R.string.pref_key_label), listString).apply();
                // The create-label entry goes last, after the built-in groups and then the custom
                // labels; with 4 built-ins and 2 custom labels it sits at position 6.
                labelList.add(getActivity().getResources().getString(R.string.create_label));
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.custom_spinner_default, labelList);
                adapter.setDropDownViewResource(R.layout.custom_drop_down);
                groupSpinner.setAdapter(adapter);
                groupSpinner.setOnItemSelectedListener(new GroupSpinnerSelectionListener(this,groupSpinner,adapter));
            }

            notesEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    notes = s.toString().trim();
                }
            });

            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With nothing selected a toast is shown and the sheet stays open.
                    if (contactsAdapter.selectedCards.isEmpty()) {
                        Toast.makeText(getActivity(), getString(R.string.select_card_import), Toast.LENGTH_SHORT).show();
                    } else {
                        // Ids are collected for every import, though only type 6 sends them; types
                        // 7 to 9 send the selected contact objects instead.
                        ArrayList<Integer> ids = new ArrayList<>();
                        for (Contacts contacts : contactsAdapter.selectedCards) {
                            ids.add(contacts.getId());
                        }
                        // When no callback is set, or the type is outside 6 to 9, nothing is sent,
                        // but the sheet is still dismissed.
                        if (importCallback != null) {
                            // Map the import type to the request type sent to the import service
                            if (importType == 6) {
                                ((MainActivity) importCallback).sendToImportService(2,
                                        ids, null, notes, label);
                            } else if (importType == 7) {
                                ((MainActivity) importCallback).sendToImportService(4,
                                        null, contactsAdapter.selectedCards, notes, label);
                            } else if (importType == 8) {
                                ((MainActivity) importCallback).sendToImportService(6,
                                        null, contactsAdapter.selectedCards, notes, label);
                            } else if (importType == 9) {
                                ((MainActivity) importCallback).sendToImportService(8,
                                        null, contactsAdapter.selectedCards, notes, label);
                            }
                        }
                        dismiss();
                    }
                }
            });
        }
            // Returned even when contacts is null; in that case the layout shows with no adapter
            // or listeners.
            return view;
    }

}
