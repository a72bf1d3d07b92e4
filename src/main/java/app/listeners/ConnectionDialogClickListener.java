/*
 * Handles the confirm button of a WarningSheet, whose state tells which warning it shows. If the
 * checkbox is ticked and the sheet is attached to an activity, it stores a "do not show again"
 * flag: the connection key for state 0, the log-in key for state 1. For state 1 it then starts
 * Google sign-in, ticked or not, from the ScannerActivity held inside the static
 * WarningSheet.warningCallback. The sign-in asks for an ID token for the web client id and for the
 * user's email. The sheet is dismissed in every case.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.melrofen.digicard.R;
import com.melrofen.digicard.ScannerActivity;
import com.melrofen.digicard.WarningSheet;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

public final class ConnectionDialogClickListener
    implements View.OnClickListener {

    public final WarningSheet fragment;
    public final CheckBox checkBox;




    public ConnectionDialogClickListener(WarningSheet warningSheet,  CheckBox doNotShowCheckbox) {
        this.fragment = warningSheet;
        this.checkBox = doNotShowCheckbox;
    }


    @Override
  public final void onClick(View v) {
      if (checkBox.isChecked()) {
          if(fragment.getActivity() !=null) {
              SharedPreferences preferences = CardUtils.getPreferences(fragment.getActivity());
              SharedPreferences.Editor editor = preferences.edit();
              if (fragment.state == 0) {
                  editor.putBoolean(fragment.getString( R.string.do_not_show_connection), true);
              } else if (fragment.state == 1) {
                  editor.putBoolean(fragment.getString( R.string.do_not_show_log_in), true);
              }
              // apply writes asynchronously. For states other than 0 and 1 the editor is empty and
              // nothing changes.
              editor.apply();
          }
      }
      if (fragment.state == 1) {
          WarningSheet.WarningCallback callback = WarningSheet.warningCallback;
          if (callback != null) {
              // The callback must be an OcrResultCallback wrapping a ScannerActivity; any other
              // type throws ClassCastException.
              ScannerActivity scannerActivity = (ScannerActivity) ((OcrResultCallback) callback).wrapped;
              GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
              builder.requestIdToken(scannerActivity.getString(R.string.default_web_client_id));
              builder.requestEmail();
              GoogleSignInOptions options = builder.build();
              // The sign-in result comes back to the ScannerActivity's onActivityResult with
              // request code 129.
              scannerActivity.startActivityForResult(GoogleSignIn.getClient(scannerActivity, options).getSignInIntent(), 129);
          }
      }

    fragment.dismiss();
  }
}
