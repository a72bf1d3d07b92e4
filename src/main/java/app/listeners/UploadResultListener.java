/*
 * Handles the result of inserting one contact while the dialog's queued contacts are being saved.
 * On success it stores the captured images under the new record's id and counts the card for
 * non-premium users. It then polls the next entry from each of the dialog's four queues and passes
 * them to insertContact, so each successful insert starts the next one. Results that are not
 * Success end the chain.
 */
package app.listeners;

import android.graphics.Bitmap;

import app.contact.DbResult;
import app.contact.ExportCallback;
import app.contact.Result;

import java.util.Objects;

public final class UploadResultListener implements ExportCallback {
    public final Bitmap bitmap;
    public final String company;
    public final NearbyDevicesDialog fragment;
    public final String logo;
    public final String photo;

    public UploadResultListener(NearbyDevicesDialog nearbyDevicesDialog, Bitmap bitmap, String str, String str2, String str3) {
        this.fragment = nearbyDevicesDialog;
        this.bitmap = bitmap;
        this.company = str;
        this.logo = str2;
        this.photo = str3;
    }

    @Override
    public final void onResult(Result result) {
        NearbyDevicesDialog nearbyDevicesDialog = this.fragment;
        Bitmap bitmap = this.bitmap;
        String str = this.company;
        String str2 = this.logo;
        String str3 = this.photo;
        Objects.requireNonNull(nearbyDevicesDialog);
        if (result instanceof Result.Success) {
            Long l = ((DbResult) ((Result.Success) result).value).id;
            // Assets are saved only for a positive id while the dialog still has an activity,
            // which supplies the files directory.
            if (!(l == null || l.longValue() <= 0 || nearbyDevicesDialog.getActivity() == null)) {
                if (bitmap != null) {
                    CardUtils.saveFrontAsset(l.longValue(), bitmap, nearbyDevicesDialog.getActivity().getApplicationContext().getFilesDir());
                }
                if (!(str == null || str.isEmpty())) {
                    // The company string is decoded and saved with savePhotoAsset; likewise logo
                    // goes to saveFrontLAsset and photo to saveBackAsset. Null or empty strings
                    // are skipped.
                    CardUtils.savePhotoAsset(l.longValue(), CardUtils.decodeBitmap(str), nearbyDevicesDialog.getActivity().getApplicationContext().getFilesDir());
                }
                if (!(str2 == null || str2.isEmpty())) {
                    CardUtils.saveFrontLAsset(l.longValue(), CardUtils.decodeBitmap(str2), nearbyDevicesDialog.getActivity().getApplicationContext().getFilesDir());
                }
                if (str3 != null && !str3.isEmpty()) {
                    CardUtils.saveBackAsset(l.longValue(), CardUtils.decodeBitmap(str3), nearbyDevicesDialog.getActivity().getApplicationContext().getFilesDir());
                }
            }
            // The count goes up for any successful result, even one without a usable id.
            if (!nearbyDevicesDialog.isPremium()) {
                CardUtils.incrementTotalCardNumber(nearbyDevicesDialog.getActivity());
            }
            // All four queues are polled together so their entries stay aligned for the next
            // contact.
            nearbyDevicesDialog.insertContact(nearbyDevicesDialog.contactsQueue.poll(), nearbyDevicesDialog.photoQueue.poll(), nearbyDevicesDialog.logoScanQueue.poll(), nearbyDevicesDialog.backQueue.poll());
        }
    }
}
