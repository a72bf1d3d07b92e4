/*
 * Turns a group spinner choice into ContactImportSheet's label. The no_group entry and an empty
 * selection both set an empty label, and any other real entry is stored as it is. Choosing the
 * create_label entry instead opens a dialog with a text field. Its OK, Cancel and cancel handlers
 * receive the spinner, and the OK handler also gets the adapter and the field.
 */
package app.listeners;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.melrofen.digicard.ContactImportSheet;
import com.melrofen.digicard.R;

public final class GroupSpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ContactImportSheet fragment;
    public final Spinner spinner;
    public final ArrayAdapter adapter;


    public GroupSpinnerSelectionListener(ContactImportSheet fragment, Spinner spinner, ArrayAdapter adapter) {
        this.fragment = fragment;
        this.spinner = spinner;
        this.adapter = adapter;

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
        String selectedItem = (String) parent.getItemAtPosition(position);
        // Null or empty items are skipped, and label keeps its previous value.
        if (!TextUtils.isEmpty(selectedItem)) {
            // With no attached activity the string resources can't be read for comparison, so the
            // raw text is stored, even for the create or no-group entries.
            if (fragment.getActivity() == null) {
                fragment.label = selectedItem;
                return;
            }
            // This branch does not touch label. Any change comes only from the dialog's button
            // handlers.
            if (selectedItem.equals(fragment.getActivity().getString(R.string.create_label))) {
                final View dialogView = fragment.getActivity().getLayoutInflater().inflate(R.layout.alert_dialog, null);
                AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity()).create();
                dialog.setTitle(R.string.create_label);
                dialog.setCancelable(true);

                final EditText classText = dialogView.findViewById(R.id.other_edit_text);
                classText.setHint(R.string.group);

                dialog.setButton(AlertDialog.BUTTON_POSITIVE, fragment.getActivity().getString(R.string.ok), new AddLabelDialogClickListener(fragment, classText, spinner, adapter));
                dialog.setButton(AlertDialog.BUTTON_NEGATIVE, fragment.getActivity().getString(R.string.cancel), new SpinnerResetClickListener(dialog, spinner));
                dialog.setOnCancelListener(new ImportGroupCancelListener(spinner));

                dialog.setView(dialogView);
                dialog.show();
            } else if (fragment.getActivity() != null && selectedItem.equals(fragment.getActivity().getResources().getString(R.string.no_group))) {
                fragment.label = "";
            } else {
                fragment.label = selectedItem;
            }
        }

    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        fragment.label = "";
    }
}
