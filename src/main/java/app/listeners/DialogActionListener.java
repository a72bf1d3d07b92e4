package app.listeners;

import android.content.DialogInterface;

import com.melrofen.digicard.BackUpActivity;

/**
 * One listener for two dialogs, chosen by kind. Kind 0 requires a BackUpActivity and starts a
 * restore. Any other kind finishes target, an Activity. A target of the wrong type throws
 * ClassCastException.
 */
public final class DialogActionListener
    implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public DialogActionListener( Object param2, int param){
        this.kind = param;
        this.target = param2;
    }


  @Override // android.content.DialogInterface$OnClickListener
  public final void onClick(DialogInterface dialog, int which) {
      int call = this.kind;
      Object target = this.target;
     switch (call) {

         case 0:
             ((BackUpActivity) target).startRestoreService();
             break;
         default:
             // The scanner's capture manager: its error dialog button finishes the capture activity.
             ((android.app.Activity) target).finish();
             break;
     }
    }

}
