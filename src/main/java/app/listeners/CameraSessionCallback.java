/*
 * Camera2 session callback for ScanActivity. Once the session is configured, it stores the session
 * on the activity and starts a repeating preview request using continuous-picture autofocus and
 * the activity's flash settings. Results go to the activity's capture callback on its background
 * handler. A configuration failure is only logged.
 */
package app.listeners;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.util.Log;

import com.melrofen.digicard.ScanActivity;

public final class CameraSessionCallback extends CameraCaptureSession.StateCallback {
    public final ScanActivity activity;

    @Override
    public final void onConfigured(CameraCaptureSession cameraCaptureSession) {
        // A null device means the camera was closed while the session was being set up, so the
        // session is neither stored nor used.
        if (activity.cameraDevice == null) {
            Log.v("CameraActivity", "cameraDeviceClosed");
            return;
        }

        Log.v("CameraActivity", "onConfigured");
        activity.captureSession = cameraCaptureSession;

        try {
            // The activity must have created previewRequestBuilder before this callback fires.
            activity.previewRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            activity.setAutoFlash(activity.previewRequestBuilder);
            activity.previewRequest = activity.previewRequestBuilder.build();
            // Preview frames keep arriving until the request is stopped; on an access exception it
            // is only logged and no preview starts.
            activity.captureSession.setRepeatingRequest(activity.previewRequest, activity.captureCallback, activity.backgroundHandler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
            Log.v("CameraActivity", "createCPrevSesAccessExc");
        }
    }

    public CameraSessionCallback(ScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
        Log.v("CameraActivity", "onConfigurationFailed");
    }
}
