/*
 * Handles a pick in the backup connection choice dialog: the chosen index i picks the label shown
 * in the connection text view, is saved to shared preferences and is stored on the activity before
 * the account and connection check runs.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.melrofen.digicard.BackUpActivity;
import com.melrofen.digicard.BackupService;
import com.melrofen.digicard.R;

public final class BackUpConnectionChoiceListener implements DialogInterface.OnClickListener {

    public final BackUpActivity activity;

    public BackUpConnectionChoiceListener(BackUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        int id = R.id.back_up_connection_text_view;
        TextView textView = activity.findViewById(id);
        textView.setText(activity.connectionOptions[i]);
        SharedPreferences preferences = CardUtils.getPreferences(activity);
        SharedPreferences.Editor editor = preferences.edit();
        String key = activity.getString(R.string.pref_key_back_up_connection);
        // The index is saved as text, for example 1 becomes "1".
        editor.putString(key, String.valueOf(i));
        editor.apply();
        activity.connectionIndex = i;
        // Index and mode are set before checkAccountAndConnection, so that call runs with both
        // already in place.
        BackupService.backUpMode = 9;
        activity.checkAccountAndConnection();
        dialogInterface.dismiss();
    }

}
