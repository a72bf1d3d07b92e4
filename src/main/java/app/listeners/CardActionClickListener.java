/*
 * Click handler whose behavior is picked by kind at construction. Kind 0 treats target as a
 * BackUpActivity and position as a backup mode, then opens the sheet and checks the account. Any
 * other kind forwards the value of the item at position to the adapter's item-action listener.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.BackUpActivity;
import com.melrofen.digicard.BackupService;
import com.melrofen.digicard.DetailedCardAdapter;

import java.util.Objects;

public final class CardActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final int position;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0 : {
                BackUpActivity activity = (BackUpActivity) target;
                int position = this.position;
                Objects.requireNonNull(activity);
                // The static mode is assigned before the sheet and account check run, so both see
                // the chosen mode.
                BackupService.backUpMode = position;
                activity.setBottomSheetState(true);
                activity.checkAccountAndConnection();
                break;
            }

            default : {
                DetailedCardAdapter adapter = (DetailedCardAdapter) target;
                // Action code 0 and the item's value are passed through unchanged; position must
                // still be a valid index when clicked.
                adapter.clickListener.onItemAction(0, adapter.items.get(position).value);
                break;
            }

        }
    }

    public CardActionClickListener(Object target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }
}
