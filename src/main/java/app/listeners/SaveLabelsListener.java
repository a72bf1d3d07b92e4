/*
 * Saves the label list edited in a bottom sheet. It reads the text of each child of the container,
 * skips empty ones, and writes the result under pref_key_label. Then it rebinds the group spinner
 * and toggles the bottom sheet. The labels list is shared with the caller and is cleared and
 * refilled in place.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.melrofen.digicard.CardAdapter;
import com.melrofen.digicard.R;
import com.melrofen.digicard.data.DataConverter;

import java.util.ArrayList;

public final class SaveLabelsListener implements View.OnClickListener {
    public final CardAdapter owner;
    public final ArrayList labels;
    public final LinearLayout container;
    public final SharedPreferences.Editor editor;
    public final Spinner spinner;

    public SaveLabelsListener(CardAdapter owner, ArrayList labels, LinearLayout container, SharedPreferences.Editor editor, Spinner spinner) {
        this.owner = owner;
        this.labels = labels;
        this.container = container;
        this.editor = editor;
        this.spinner = spinner;
    }

    @Override
    public void onClick(View view) {
        // Clearing first means the list ends up holding only what the fields show now; removed
        // fields drop their labels.
        labels.clear();
        int editTextCount = container.getChildCount();
        for (int i = 0; i < editTextCount; i++) {
            // Every child of the container must be an EditText, or the cast throws.
            EditText editText = (EditText) container.getChildAt(i);
            // Only truly empty fields are skipped. Text is not trimmed, so a field holding spaces
            // is kept as a label.
            if (!editText.getText().toString().isEmpty()) {
                labels.add(editText.getText().toString());
            }
        }
        // apply() updates the in-memory preferences at once, so reads made after this line see the
        // new list.
        editor.putString(owner.activity.getResources().getString(R.string.pref_key_label), DataConverter.convertListToString(labels)).apply();
        owner.bindGroupSpinner(spinner);
        owner.toggleBottomSheet();
    }
}
