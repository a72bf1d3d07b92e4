/*
 * Dialog handler that opens a WhatsApp chat for a phone number: it dismisses the dialog, reduces
 * the number to digits, builds the chat URL, starts a view intent only when some app can handle
 * it, and then turns off the WhatsApp tutorial preference.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.melrofen.digicard.DetailedCardAdapter;
import com.melrofen.digicard.R;

public final class WhatsAppOpenListener implements DialogInterface.OnClickListener {

    public final DetailedCardAdapter owner;
    public final String phone;
    public final SharedPreferences.Editor editor;

    public WhatsAppOpenListener(DetailedCardAdapter owner,
                         String phone,
                         SharedPreferences.Editor editor) {
        this.owner = owner;
        this.phone = phone;
        this.editor = editor;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Non-digits are stripped and a leading international 00 prefix dropped, e.g. "0049 30
        // 123" becomes "004930123" and then "4930123".
        String phone = this.phone.replaceAll("\\D+","");
        if (phone.startsWith("00")) {
            phone = phone.substring(2);
        }
        String url = RateLimitErrorConsumer.concatStrings("https://wa.me/", phone);
        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.setData(Uri.parse(url));
        // Without a matching app no activity starts, yet the tutorial flag is still cleared below.
        if (sendIntent.resolveActivity(owner.context.getPackageManager()) != null) {
            owner.context.startActivity(sendIntent);
        }
        editor.putBoolean(owner.context.getString(R.string.whats_app_tut), false);
        editor.apply();
    }

}
