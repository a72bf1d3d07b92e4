/*
 * Dialog button listener that saves the trimmed field text as the card adapter's category, so "
 * Work " becomes "Work", and then asks the adapter to add a row to the layout. Every button runs
 * this, because which is not checked.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.melrofen.digicard.CardAdapter;

public final class SaveTextDialogClickListener implements DialogInterface.OnClickListener {
    public final CardAdapter host;

    public final EditText textField;

    public final LinearLayout layout;

    public SaveTextDialogClickListener(CardAdapter host, EditText textField, LinearLayout layout) {
        this.host = host;
        this.textField = textField;
        this.layout = layout;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        host.category = textField.getText().toString().trim();
        host.addRow(layout, 5, true, 0, layout, null);
    }
}
