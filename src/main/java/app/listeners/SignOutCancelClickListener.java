/*
 * Stateless cancel handler for sign-out dialogs that only dismisses the dialog when it is
 * non-null; INSTANCE lets callers share one object.
 */
package app.listeners;

import android.content.DialogInterface;

public final class SignOutCancelClickListener implements DialogInterface.OnClickListener {

      public static final SignOutCancelClickListener INSTANCE = new SignOutCancelClickListener();

      @Override
      public final void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
          dialog.dismiss();
        }
      }
    }
