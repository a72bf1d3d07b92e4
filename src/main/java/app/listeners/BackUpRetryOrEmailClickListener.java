/*
 * One click handler serves two screens, and the action code chooses which. Action 0 expects a
 * BackUpActivity as target: it stores the position as the global backup mode, opens the bottom
 * sheet and starts the account and connection check. Any other action expects a
 * DetailedCardAdapter. There the position selects an item whose value is used as the mail
 * recipient. A mailto view intent is built with an empty subject and an optional signature taken
 * from preferences.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.melrofen.digicard.BackUpActivity;
import com.melrofen.digicard.BackupService;
import com.melrofen.digicard.DetailedCardAdapter;
import com.melrofen.digicard.R;

public final class BackUpRetryOrEmailClickListener implements View.OnClickListener {
    /**
     * The runtime type must match the action, or the cast in onClick throws ClassCastException.
     */
    public final Object target;
    public final int position;
    public final int action;

    public BackUpRetryOrEmailClickListener(Object target, int position, int action) {
        this.action = action;
        this.target = target;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                BackUpActivity backActivity = (BackUpActivity) target;
                int clickPosition = position;
                // backUpMode is static, so the chosen position is visible to BackupService and to
                // anything else reading it.
                BackupService.backUpMode = clickPosition;
                backActivity.setBottomSheetState(true);
                backActivity.checkAccountAndConnection();
                break;
            default:
                DetailedCardAdapter adapter = (DetailedCardAdapter) target;
                int position = this.position;
                String query = adapter.items.get(position).value;
                SharedPreferences mPreferences = CardUtils.getPreferences(adapter.context);
                String signatureBody = "";
                // A stored value of 0 selects the default signature; any other value selects the
                // custom one. Both paths are skipped when pref_key_signature_open is false.
                int select = mPreferences.getInt(adapter.context.getString(R.string.pref_key_radio_group_signature), 0);
                String line = "\n";
                String line1 = line + line + line + line;
                // This gives four blank-line breaks, a row of 30 dashes and a newline, so the
                // signature sits below space left for the message.
                String longLine = line1 + "------------------------------" + line;
                if (select == 0) {
                    boolean openSignature = mPreferences.getBoolean(adapter.context.getString(R.string.pref_key_signature_open), false);
                    if (openSignature) {
                        String defaultSignature = mPreferences.getString(adapter.context.getString(R.string.pref_key_signature_default), "");
                        // Empty or null signatures leave the body empty, with no separator.
                        if (defaultSignature != null) {
                            if (!defaultSignature.isEmpty()) {
                                signatureBody = longLine + defaultSignature;
                            }
                        }
                    }
                } else {
                    boolean openSignature = mPreferences.getBoolean(adapter.context.getString(R.string.pref_key_signature_open), false);
                    if (openSignature) {
                        String value = mPreferences.getString(adapter.context.getString(R.string.pref_key_signature_custom_value), "");
                        if (value != null) {
                            if (!value.isEmpty()) {
                                signatureBody = longLine + value;
                            }
                        }
                    }
                }
                String uriString = "mailto:" + query + "?" +
                        "&subject=" +
                        Uri.encode("") +
                        "&body=" +
                        Uri.encode(signatureBody);
                Intent emailIntent = new Intent(Intent.ACTION_VIEW);
                emailIntent.setData(Uri.parse(uriString));
                // If no app can handle the intent, the click does nothing and shows no message.
                if (emailIntent.resolveActivity(adapter.context.getPackageManager()) != null) {
                    adapter.context.startActivity(emailIntent);
                }
                break;
        }
    }
}
