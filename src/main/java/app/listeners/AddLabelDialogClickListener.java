/*
 * Saves a typed label and refreshes the label spinner when the add-label dialog is confirmed. With
 * non-blank text, it loads the saved label list from shared preferences and appends the trimmed
 * text if it is new. It writes the list back and rebuilds the adapter from the built-in groups,
 * the saved labels and the create-label entry. It then selects the label and stores it in the
 * sheet's label field. Blank or whitespace-only input only moves the spinner to its first item.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.melrofen.digicard.ContactImportSheet;
import com.melrofen.digicard.R;
import com.melrofen.digicard.data.DataConverter;

import java.util.ArrayList;
import java.util.Arrays;

public final class AddLabelDialogClickListener implements DialogInterface.OnClickListener {

    public final ContactImportSheet fragment;
    public final EditText labelInput;
    public final Spinner labelSpinner;
    public final ArrayAdapter labelAdapter;

    public AddLabelDialogClickListener(ContactImportSheet fragment, EditText labelInput, Spinner labelSpinner, ArrayAdapter labelAdapter) {
        this.fragment = fragment;
        this.labelInput = labelInput;
        this.labelSpinner = labelSpinner;
        this.labelAdapter = labelAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (!labelInput.getText().toString().trim().isEmpty()) {
            SharedPreferences preferences = CardUtils.getPreferences(fragment.getActivity());
            ArrayList<String> labels = DataConverter.convertStringToList(preferences.getString(fragment.getActivity().getResources()
                    .getString(R.string.pref_key_label), ""));
            SharedPreferences.Editor editor = preferences.edit();
            ArrayList<String> spinnerItems = new ArrayList<String>(Arrays.asList(fragment.getActivity().getResources().getStringArray(R.array.group_array)));
            // Duplicates are skipped, so confirming an already saved label leaves the stored list
            // unchanged but still selects that label below.
            if (!labels.contains(labelInput.getText().toString().trim())) {
                labels.add(labelInput.getText().toString().trim());
            }
            editor.putString(fragment.getActivity().getResources().getString(R.string.pref_key_label), DataConverter.convertListToString(labels)).apply();

            // Order is built-in groups, saved labels, then "create label" last. The entered label
            // is selected among the saved labels, whether it was just added or already saved.
            spinnerItems.addAll(labels);
            spinnerItems.add(fragment.getActivity().getResources().getString(R.string.create_label));
            labelAdapter.clear();
            labelAdapter.addAll(spinnerItems);
            labelAdapter.notifyDataSetChanged();
            // lastIndexOf picks the later match, so a saved label equal to a built-in group name
            // selects the saved entry. For example, built-ins A and B plus saved label B give
            // index 2, not 1.
            labelSpinner.setSelection(spinnerItems.lastIndexOf(labelInput.getText().toString().trim()));
            fragment.label = labelInput.getText().toString().trim();
        } else {
            // Blank input saves nothing and leaves fragment.label unchanged.
            labelSpinner.setSelection(0);
        }
    }
}
