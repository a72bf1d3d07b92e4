/*
 * Confirm handler for the create-label dialog. A blank entry resets the spinner to item 0;
 * otherwise the trimmed text joins the label list saved in shared preferences if not already
 * there, the spinner adapter is refilled with the built-in group names, the saved labels and the
 * create-label item, the entered label is selected, and it becomes the group of the first contact.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.melrofen.digicard.ContactsAdapter;
import com.melrofen.digicard.R;
import com.melrofen.digicard.data.DataConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LabelCreateDialogListener implements DialogInterface.OnClickListener {

    public final ContactsAdapter owner;
    public final EditText input;
    public final Spinner spinner;
    public final ArrayAdapter adapter;

    public LabelCreateDialogListener(ContactsAdapter owner,
                                     EditText input,
                                     Spinner spinner,
                                     ArrayAdapter adapter) {
        this.owner = owner;
        this.input = input;
        this.spinner = spinner;
        this.adapter = adapter;
    }


    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Whitespace-only input counts as blank, since the text is trimmed first.
        if (input.getText().toString().trim().isEmpty()) {
            spinner.setSelection(0);
        } else {
            SharedPreferences preferences = CardUtils.getPreferences(owner.activity);
            String labelString = owner.activity.getResources().getString(R.string.pref_key_label);
            List<String> labels = DataConverter.convertStringToList(preferences.getString(labelString, ""));
            SharedPreferences.Editor editor = preferences.edit();
            int resId = R.array.group_array;
            ArrayList<String> list = new ArrayList<>(Arrays.asList(owner.activity.getResources().getStringArray(resId)));
            // The duplicate check is exact and case sensitive, so "Work" and "work" become two
            // labels.
            if (labels.indexOf(input.getText().toString().trim()) == -1) {
                String text = input.getText().toString().trim();
                labels.add(text);
            }
            String key = owner.activity.getResources().getString(R.string.pref_key_label);
            String labelsString = DataConverter.convertListToString(labels);
            editor.putString(key, labelsString).apply();
            // Spinner order: group_array items, then saved labels, then the create-label string
            // appended last.
            list.addAll(labels);
            int name = R.string.create_label;
            ResourceListHelper.addResourceString(owner.activity, name, list);
            adapter.clear();
            adapter.addAll(list);
            adapter.notifyDataSetChanged();
            // Select the entered label among the saved labels, whether it was just added or
            // already saved.
            spinner.setSelection(list.lastIndexOf(input.getText().toString().trim()));
            // Assumes contacts holds at least one entry; an empty list throws here.
            owner.contacts.get(0).setPersonGroup(input.getText().toString().trim());
        }
    }

}
