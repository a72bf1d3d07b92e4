/*
 * Shows a toast whose text is looked up through the first activity's resources and displayed with
 * the second activity as context.
 */
package app.listeners;

import android.widget.Toast;

import com.melrofen.digicard.ScannerActivity;

public final class ToastUtil {
    /**
     * Both arguments may be the same activity, as in DetailButtonListener.
     */
    public static void showToast(ScannerActivity activity, int stringId, ScannerActivity activity2, int toastType) {
        Toast.makeText(activity2, activity.getResources().getString(stringId), toastType).show();
    }
}
