/*
 * Handles a pick in the back-up frequency dialog. The chosen index i sets the activity's frequency
 * text, is saved to the preferences and becomes the activity's frequencyIndex.
 * BackupService.backUpMode is set to 9 before checkAccountAndConnection runs, so that check sees
 * the new mode.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.melrofen.digicard.BackUpActivity;
import com.melrofen.digicard.BackupService;
import com.melrofen.digicard.R;

public final class BackUpFrequencyListener implements DialogInterface.OnClickListener {
    public final BackUpActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        BackUpActivity backUpActivity = this.activity;
        ((TextView) backUpActivity.findViewById(R.id.back_up_frequency_text_view)).setText(backUpActivity.frequencyOptions[i]);
        SharedPreferences preferences = CardUtils.getPreferences(backUpActivity);
        SharedPreferences.Editor edit = preferences.edit();
        // Saved as String.valueOf(i), e.g. "2" for the third option, so whoever reads the key must
        // parse it back to an int.
        edit.putString(backUpActivity.getString(R.string.pref_key_back_up_frequency), String.valueOf(i));
        edit.apply();
        backUpActivity.frequencyIndex = i;
        BackupService.backUpMode = 9;
        backUpActivity.checkAccountAndConnection();
        dialogInterface.dismiss();
    }

    public BackUpFrequencyListener(BackUpActivity backUpActivity) {
        this.activity = backUpActivity;
    }
}
