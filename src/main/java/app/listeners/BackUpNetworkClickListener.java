/*
 * One listener class serves two screens, chosen by action: 0 handles a backup button on
 * BackUpActivity, and any other value resets the front card on ScannerActivity.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melrofen.digicard.BackUpActivity;
import com.melrofen.digicard.BackupService;
import com.melrofen.digicard.R;
import com.melrofen.digicard.ScannerActivity;

import java.util.Objects;

public final class BackUpNetworkClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. It must match the host's real class, because each branch
     * casts host and a mismatch throws ClassCastException.
     */
    public final int action;

    public final AppCompatActivity host;

    public BackUpNetworkClickListener(AppCompatActivity host, int action) {
        this.action = action;
        this.host = host;
    }

    public void onClick(View view) {
        Context context;
        switch (action) {
            case 0: {
                BackUpActivity activity = (BackUpActivity) host;
                Objects.requireNonNull(activity);
                // Mode is set to 0 before the network check, so it stays 0 even when no connection
                // stops the sign-in.
                BackupService.backUpMode = 0;
                context = activity.getApplicationContext();
                // Network type 0 counts as no connection: a short toast is shown and startSignIn
                // is not called.
                if (CardUtils.getNetworkType(context) == 0) {
                    Toast.makeText(activity, activity.getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                } else {
                    activity.startSignIn();
                }
                break;
            }
            default: {
                ScannerActivity activity = (ScannerActivity) host;
                activity.resetFrontCard();
                break;
            }
        }
    }
}
