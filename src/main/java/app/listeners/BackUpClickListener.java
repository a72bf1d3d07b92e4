/*
 * Dispatches a click by kind. Kind 0 casts target to BackUpActivity, stores the position as
 * BackupService's static backup mode, expands the bottom sheet and checks account and connection.
 * Any other kind casts target to DetailedCardAdapter and sends an SMS to the value of the item at
 * position.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.BackUpActivity;
import com.melrofen.digicard.BackupService;
import com.melrofen.digicard.DetailedCardAdapter;

public final class BackUpClickListener implements View.OnClickListener {
    // For Activity and adapter
    public final Object target;
    public final int position;
    public final int kind;

    public BackUpClickListener(Object object, int adapterPosition, int display) {
        kind = display;
        position = adapterPosition;

        target = object;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                BackUpActivity backUpActivity = (BackUpActivity) target;

                // The adapter position doubles as the mode value, and because the field is static
                // it is seen by every user of BackupService.
                BackupService.backUpMode = position;
                backUpActivity.setBottomSheetState(true);
                backUpActivity.checkAccountAndConnection();
                break;
            default:
                DetailedCardAdapter detailedCardAdapter = (DetailedCardAdapter) target;

                detailedCardAdapter.sendSms(detailedCardAdapter.items.get(position).value);
                break;
        }
    }
}
