/*
 * Handles a click in one of three ways chosen by opt. The target must have the type that opt
 * expects, or the cast throws ClassCastException. With opt 0 it opens a single-choice dialog for a
 * BackUpActivity. With opt 1 it toggles a layout in a phone dialog view holder. With any other
 * value it asks a ScannerActivity to launch its scan.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.melrofen.digicard.BackUpActivity;
import com.melrofen.digicard.DetailedCardAdapter;
import com.melrofen.digicard.R;
import com.melrofen.digicard.ScannerActivity;

import java.util.Objects;

public final class BackUpConnectionOrPhoneClickListener implements View.OnClickListener {
    public final Object target;
    public final int opt;

    public BackUpConnectionOrPhoneClickListener(Object target, int opt) {
        this.opt = opt;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (opt) {
            case 0: {
                BackUpActivity activity = (BackUpActivity) target;
                // Throws NullPointerException here, before any dialog is built, if target is null.
                Objects.requireNonNull(activity);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.back_up_connection);
                // The activity's current connectionIndex is preselected, and
                // BackUpConnectionChoiceListener handles the pick.
                builder.setSingleChoiceItems(R.array.back_up_connection_array, activity.connectionIndex, new BackUpConnectionChoiceListener(activity));
                builder.setNegativeButton(R.string.cancel, DismissClickListener.INSTANCE);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
                break;
            }
            // Putting default before case 1 does not change matching, because opt 1 still reaches
            // case 1.
            default: {
                ScannerActivity activity = (ScannerActivity) target;
                activity.launchScanActivity(1);
                break;
            }
            case 1: {
                DetailedCardAdapter.PhoneDialogViewHolder holder = (DetailedCardAdapter.PhoneDialogViewHolder) this.target;
                // Any state other than VISIBLE, including INVISIBLE, toggles to VISIBLE.
                if (holder.openLayout.getVisibility() == View.VISIBLE) {
                    holder.openLayout.setVisibility(View.GONE);
                } else {
                    holder.openLayout.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
