/*
 * Adds a new group label when the dialog's confirm button is pressed. A blank entry only resets
 * the spinner to its first item. Otherwise the trimmed text is added to the label list kept in
 * shared preferences under pref_key_label, unless it is already there. The spinner's adapter is
 * then refilled with the group_array entries, the stored labels and the edit/create label entries,
 * and the text becomes the contact's group.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.melrofen.digicard.CardAdapter;
import com.melrofen.digicard.R;
import com.melrofen.digicard.data.DataConverter;

import java.util.ArrayList;
import java.util.Arrays;

public final class AddLabelListener implements DialogInterface.OnClickListener {
    public final CardAdapter owner;
    public final EditText input;
    public final Spinner spinner;
    public final ArrayAdapter adapter;

    public AddLabelListener(CardAdapter owner, EditText input, Spinner spinner, ArrayAdapter adapter) {
        this.owner = owner;
        this.input = input;
        this.spinner = spinner;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i1) {
        // Input that is empty after trimming saves nothing and puts the spinner back on index 0.
        if (input.getText().toString().trim().isEmpty()) {
            spinner.setSelection(0);
        } else {
            SharedPreferences mPreferences = CardUtils.getPreferences(owner.activity);
            String labelList = mPreferences.getString(owner.activity.getResources().getString(R.string.pref_key_label), "");
            ArrayList<String> labelArray = DataConverter.convertStringToList(labelList);
            SharedPreferences.Editor editor = mPreferences.edit();
            ArrayList spinnerArray = new ArrayList<>(Arrays.asList(owner.activity.getResources().getStringArray(R.array.group_array)));
            // The match is exact and case-sensitive on the trimmed text. A duplicate is not added
            // again, but the list is still written back below.
            if (labelArray.indexOf(input.getText().toString().trim()) == -1) {
                labelArray.add(input.getText().toString().trim());
            }
            editor.putString(owner.activity.getResources().getString(R.string.pref_key_label), DataConverter.convertListToString(labelArray)).apply();
            // The order matters for the selection index used below: fixed groups come first, then
            // stored labels, then the extra entries.
            spinnerArray.addAll(labelArray);
            // The edit entry is only offered when the list holds more than one item.
            if (spinnerArray.size() > 1) {
                ResourceListHelper.addResourceString(owner.activity, R.string.edit_label, spinnerArray);
            }
            ResourceListHelper.addResourceString(owner.activity, R.string.create_label, spinnerArray);
            adapter.clear();
            adapter.addAll(spinnerArray);
            adapter.notifyDataSetChanged();
            // This selects the third item from the end. When the two entries added above sit after
            // the labels, that is the last label. For example, 4 groups, 2 labels, edit and create
            // give 8 items, and index 5 is the second label.
            spinner.setSelection(spinnerArray.size() - 3);
            // The contact gets the same trimmed text that was saved.
            owner.contact.setPersonGroup(input.getText().toString().trim());
        }
    }
}
