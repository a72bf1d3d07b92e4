/*
 * Selection listener for the group spinner that acts on the first entry of the adapter's contacts
 * list. The create-label item opens a dialog with a text field. That dialog's OK, Cancel and
 * outside-cancel actions go to LabelCreateDialogListener, SpinnerResetListener and
 * SpinnerCancelListener. The no-group item clears the group to an empty string, and any other item
 * becomes the group name.
 */
package app.listeners;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import com.melrofen.digicard.ContactsAdapter;
import com.melrofen.digicard.R;

public final class ContactsGroupSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ContactsAdapter host;
    public final Spinner spinner;
    public final ArrayAdapter adapter;

    public ContactsGroupSpinnerListener(ContactsAdapter host, Spinner spinner, ArrayAdapter adapter) {
        this.host = host;
        this.spinner = spinner;
        this.adapter = adapter;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        String item = (String) adapterView.getItemAtPosition(i);
        
        // A null or empty item is ignored, so no group is changed and no dialog appears.
        if (!TextUtils.isEmpty(item)) {
            if (item.equals(host.activity.getString(R.string.create_label))) {
                ContactsAdapter host = this.host;
                Spinner spinner = this.spinner;
                ArrayAdapter adapter = this.adapter;
                
                LayoutInflater layoutInflater = host.activity.getLayoutInflater();
                View alertDialog = layoutInflater.inflate(R.layout.alert_dialog, null);
                AlertDialog dialog = new AlertDialog.Builder(host.activity).create();
                dialog.setTitle(R.string.create_label);
                dialog.setCancelable(true);
                final EditText customLabel = (EditText) alertDialog.findViewById(R.id.other_edit_text);
                customLabel.setHint(R.string.group);
                // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE. OK builds the
                // label from the typed text, and Cancel goes to the spinner reset listener.
                dialog.setButton(-1, host.activity.getString(R.string.ok), new LabelCreateDialogListener(host, customLabel, spinner, adapter));
                dialog.setButton(-2, host.activity.getString(R.string.cancel), new SpinnerResetListener(dialog, spinner));
                // setCancelable(true) lets the dialog close by back press or an outside tap
                // without either button, so that path needs its own listener.
                dialog.setOnCancelListener(new SpinnerCancelListener(spinner));
                dialog.setView(alertDialog);
                dialog.show();
            } else if (item.equals(host.activity.getResources().getString(R.string.no_group))) {
                // Only index 0 of the contacts list is changed, and the list must not be empty.
                host.contacts.get(0).setPersonGroup("");
            } else {
                host.contacts.get(0).setPersonGroup(item);
            }
        }
    }

    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
