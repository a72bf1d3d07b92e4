/*
 * One click listener serves three screens, and kind picks both how target is cast and what a tap
 * does. The choices are a backup-frequency picker, showing or hiding a phone row's extra layout,
 * or starting a scan.
 */
package app.listeners;

import android.app.AlertDialog;
import android.view.View;

import com.melrofen.digicard.BackUpActivity;
import com.melrofen.digicard.DetailedCardAdapter;
import com.melrofen.digicard.R;
import com.melrofen.digicard.ScannerActivity;

import java.util.Objects;

public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Cast at click time to the type that matches kind, so the object and the kind must be chosen
     * together.
     */
    public final Object target;

    public final int kind;


    public ClickDispatcher(Object obj, int kind) {

        this.kind = kind;

        this.target = obj;

    }


    @Override
    public void onClick(View view) {

        switch (this.kind) {

            case 0:

                BackUpActivity backUpActivity = (BackUpActivity) this.target;

                Objects.requireNonNull(backUpActivity);

                // The dialog's radio list starts on the activity's current frequencyIndex. Picking
                // an entry is handled by BackUpFrequencyListener, and cancel only dismisses.
                AlertDialog.Builder builder = new AlertDialog.Builder(backUpActivity);

                builder.setTitle(R.string.back_up_to_google_drive)


                        .setSingleChoiceItems(R.array.back_up_frequency_array, backUpActivity.frequencyIndex, new BackUpFrequencyListener(backUpActivity))

                        .setNegativeButton(R.string.cancel, DismissClickListener.INSTANCE);

                // Create the AlertDialog object and show it

                builder.create().show();


                return;


            case 1:

                DetailedCardAdapter.PhoneViewHolder holder = (DetailedCardAdapter.PhoneViewHolder) this.target;

                // VISIBLE switches to GONE, and any other state, INVISIBLE or GONE, switches to
                // VISIBLE.
                if (holder.openLayout.getVisibility() == View.VISIBLE) {

                    holder.openLayout.setVisibility(View.GONE);

                    return;

                }

                holder.openLayout.setVisibility(View.VISIBLE);

                return;


            // Any kind other than 0 or 1, not only 2, lands here and starts scan mode 2.
            default:

                ScannerActivity scannerActivity = (ScannerActivity) this.target;

                scannerActivity.launchScanActivity(2);


        }

    }

}
