/*
 * Click handler shared by two screens, chosen by the action code. Action 0 treats the target as a
 * ContactsAdapter, raises its flipPending flag and flips the card. Any other action treats it as a
 * ScannerActivity and shows the short wait toast.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.melrofen.digicard.ContactsAdapter;
import com.melrofen.digicard.R;
import com.melrofen.digicard.ScannerActivity;

public final class DetailButtonListener implements View.OnClickListener {
    public final Object target;
    public final int action;

    public DetailButtonListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                ContactsAdapter adapter = (ContactsAdapter) target;
                // The flag is raised before flip() runs.
                adapter.flipPending = true;
                adapter.flip();
                break;
            default:
                ScannerActivity scanner1 = (ScannerActivity) target;
                ToastUtil.showToast(scanner1, R.string.wait, scanner1, Toast.LENGTH_SHORT);
                break;
        }
    }
}
