/*
 * Camera capture callback for ScanActivity that plays the system shutter click as each capture
 * starts. The click plays only if the camera sound preference is on, which is the default, and the
 * ringer is in normal mode. Completion only writes a log entry.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.media.AudioManager;
import android.media.MediaActionSound;
import android.util.Log;

import com.melrofen.digicard.R;
import com.melrofen.digicard.ScanActivity;

public final class ShutterSoundCallback extends CameraCaptureSession.CaptureCallback {

    public final ScanActivity activity;

    /**
     * One MediaActionSound is shared by all instances; it is created on the first click that
     * actually plays.
     */
    private static MediaActionSound shutterSound;

    public ShutterSoundCallback(ScanActivity currentActivity) {
        super();
        activity = currentActivity;
    }

    @Override
    public final void onCaptureStarted(CameraCaptureSession session,
                                 CaptureRequest request, long timestamp, long frameNumber) {
        super.onCaptureStarted(session, request, timestamp, frameNumber);
        // The preference is read on every capture, so a change takes effect on the next shot.
        SharedPreferences preferences = CardUtils.getPreferences(activity);
        // getSystemService may return null, which the condition below checks before reading the
        // ringer mode.
        AudioManager audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // play the shutter click only when enabled and the ringer is in normal mode
        if (preferences.getBoolean(activity.getString(R.string.pref_key_camera_sound), true) && audioManager != null
                && audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            if (shutterSound == null) {
                shutterSound = new MediaActionSound();
            }
            shutterSound.play(MediaActionSound.SHUTTER_CLICK);
        }
    }

    @Override
    public final void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request,
                                   TotalCaptureResult result) {
        // Completion writes only a verbose log entry and does not call the superclass method.
        Log.v("ScanActivity", "onCaptureCompleted");
    }
}
