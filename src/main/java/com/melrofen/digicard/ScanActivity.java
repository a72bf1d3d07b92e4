/*
 * Runs a full-screen camera screen that shows a live preview in a TextureView and, when the
 * shutter is tapped, saves one JPEG still under the app's files directory in a file chosen by the
 * intent's "state" extra. onResume starts a camera background thread and a worker thread, then
 * setUpCameraOutputs picks the first camera that is not front-facing, sizes a JPEG ImageReader and
 * the preview, and opens the camera on the background thread; onOpened then builds the preview
 * session. A tap calls lockFocus, which sets captureState to 1, and captureCallback moves
 * captureState through 2 and 3 to 4 before calling captureStillPicture. The ImageReader listener
 * posts an ImageSaver that writes the bytes, sets RESULT_OK only when the write succeeds, and
 * finishes the activity. The first texture update seen while the static bitmapCaptured flag is
 * false is copied to a bitmap and sent to the worker handler.
 */
package com.melrofen.digicard;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.listeners.CardUtils;
import app.listeners.CameraSessionCallback;
import app.listeners.KeyValuePair;
import app.listeners.ShutterSoundCallback;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class ScanActivity extends AppCompatActivity
{
    static
    {
        // Runs once when the class loads, so the OpenCV native libraries load before any instance
        // exists; its boolean result is ignored here and checked again in onResume.
        org.opencv.android.OpenCVLoader.initDebug();
    }

    /**
     * When initDebug succeeds, onResume calls onManagerConnected(0), which ScanLoaderCallback does
     * not pass on to LoaderCallback; only the nonzero statuses from initAsync reach it.
     */
    public ScanLoaderCallback loaderCallback = new ScanLoaderCallback(this);
    /**
     * Counts capture results that arrive in captureState 1 without a focus lock; it is reset to
     * zero in setUpCameraOutputs and when the AF trigger is retried.
     */
    public int frameCount = 0;
    /**
     * Set once the AF trigger has been cancelled and restarted, so the retry in handleResult
     * happens at most once until setUpCameraOutputs clears it.
     */
    public boolean afTriggered = false;


    // Camera properties/objects/callbacks
    public final Semaphore cameraOpenCloseLock = new Semaphore(1);
    public AutoFitTextureView textureView;
    /**
     * Sensor rotation in degrees, defaulting to 90; it decides whether preview dimensions are
     * swapped and feeds the JPEG_ORIENTATION sum in captureStillPicture.
     */
    public int sensorOrientation;
    /**
     * Written by setUpCameraOutputs for the camera it settles on and read later by the runnable
     * that opens the camera.
     */
    public String cameraId;
    /**
     * Created in createCameraPreviewSession and then changed in place by lockFocus,
     * runPrecaptureSequence and the flash button, so a key set by one of them stays in every later
     * build until it is overwritten.
     */
    public CaptureRequest.Builder previewRequestBuilder;
    /**
     * Rebuilt from previewRequestBuilder whenever the flash button is tapped and then installed as
     * the repeating request.
     */
    public CaptureRequest previewRequest;
    /**
     * This class only reads and closes this session and never assigns it, so it is null until
     * other code sets it; lockFocus and the flash handlers catch the exception raised in that
     * window.
     */
    public CameraCaptureSession captureSession;
    /**
     * Set in onOpened and cleared on disconnect, error and onPause; captureStillPicture returns
     * early while it is null.
     */
    public CameraDevice cameraDevice;
    /**
     * JPEG reader created in setUpCameraOutputs; its surface is the second output of the session
     * and the only target of the still request.
     */
    public ImageReader imageReader;
    /**
     * 0 means idle, 1 waiting for AF lock, 2 waiting for AE precapture to start, 3 waiting for
     * precapture to end, and 4 still requested; handleResult has no case for 0 or 4, so results in
     * those states are ignored.
     */
    public int captureState = 0;

    /**
     * The flash button cycles 0 to 1 to 2 and back to 0; setAutoFlash maps 1 to FLASH_MODE_TORCH
     * with AE on, and 2 to CONTROL_AE_MODE_ON_AUTO_FLASH.
     */
    public int flashMode = 0; // Possible Values 0 is off, 1 is on, 2 is auto-flash
    /**
     * Taken from FLASH_INFO_AVAILABLE, where a null value counts as false; when false,
     * setAutoFlash sets no keys and hides the flash button.
     */
    public boolean flashSupported;
    /**
     * Maps display rotation to degrees for the JPEG orientation sum; for example, ROTATION_0 with
     * a sensor orientation of 90 gives (90 + 90 + 270) % 360 = 90.
     */
    public static final SparseIntArray SENSOR_TO_DISPLAY_ORIENTATION = new SparseIntArray();
    static
    {
        SENSOR_TO_DISPLAY_ORIENTATION.append(Surface.ROTATION_0, 90);
        SENSOR_TO_DISPLAY_ORIENTATION.append(Surface.ROTATION_90, 0);
        SENSOR_TO_DISPLAY_ORIENTATION.append(Surface.ROTATION_180, 270);
        SENSOR_TO_DISPLAY_ORIENTATION.append(Surface.ROTATION_270, 180);
    }

    // ScanActivity is in 1 of 4 states. Front, Back, EditFront, or EditBack
    public int captureMode;
    /**
     * Camera state callbacks, the image listener and ImageSaver all run on this thread; onResume
     * creates it and onPause joins it and sets it to null.
     */
    public HandlerThread backgroundThread;
    public Handler backgroundHandler;

    // Worker Thread Info
    public Size previewSize;
    /**
     * Created in onResume only while null and quit in onDestroy, so one worker thread lasts across
     * pause and resume cycles.
     */
    public HandlerThread workerThread;
    /**
     * Receives the "previewFrame" KeyValuePair sent on the first texture update.
     */
    public CardScanHandler workerHandler;
    /**
     * Because it is static, every instance of the activity shares it and it outlives any one of
     * them; this class only ever sets it to true.
     */
    public static boolean bitmapCaptured = false;

    /**
     * onResume installs this listener when the TextureView is not yet available, or when no
     * listener is set.
     */
    public final TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener()
    {
        @Override
        public final void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) // This method is needed to know if the surface texture is available
        {
            // Sizes the outputs for the new surface and queues the camera open, so the camera
            // opens only after a surface exists.
            setUpCameraOutputs(width, height);
        }

        @Override
        public final void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height)
        {
            // Does nothing until previewSize has been chosen, because configureTransform returns
            // early while it is null.
            configureTransform(width, height);
        }

        @Override
        public final boolean onSurfaceTextureDestroyed(SurfaceTexture texture)
        {
            // Returning true lets the TextureView release the SurfaceTexture after this call; the
            // camera itself is closed in onPause, not here.
            return true;
        }

        @Override
        public final void onSurfaceTextureUpdated(SurfaceTexture texture)
        {
            // The flag is set before any work is done, so only the first update sends a frame even
            // though this method runs on every new frame.
            if(!bitmapCaptured)
            {
                bitmapCaptured = true;
                // Builds an ARGB_8888 bitmap the size of the view, and getBitmap copies the
                // currently shown frame into it.
                Bitmap previewImage = Bitmap.createBitmap(textureView.getWidth(), textureView.getHeight(), Bitmap.Config.ARGB_8888);
                textureView.getBitmap(previewImage);
                // Resizes the HUD overlay to the same pixel size as the texture view, so it covers
                // the same area as the copied frame.
                HUDCanvasView surface = findViewById(R.id.hud);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) surface.getLayoutParams();
                params.width = textureView.getWidth();
                params.height = textureView.getHeight();
                surface.setLayoutParams(params);

                // When the worker handler does not yet exist the frame is dropped, and because
                // bitmapCaptured is already true no later frame is sent instead.
                if(workerHandler != null)
                {
                    Message msg = workerHandler.obtainMessage();
                    msg.obj = new KeyValuePair("previewFrame",previewImage);
                    workerHandler.sendMessage(msg);
                }
            }
        }
    };

    /**
     * Its callbacks run on backgroundHandler because that handler is passed to openCamera.
     */
    public final CameraDevice.StateCallback cameraStateCallback = // Callback that tells when the camera device is available
        new CameraDevice.StateCallback()
            {
                @Override
                public final void onOpened(CameraDevice cd) // Once opened, start the preview session
                {
                    Log.v("CameraActivity","onOpened");
                    // Gives back the permit taken by tryAcquire in the open runnable of
                    // setUpCameraOutputs; this must happen before the preview session is built, or
                    // onPause would block on it.
                    cameraOpenCloseLock.release();
                    cameraDevice = cd;
                    createCameraPreviewSession();
                }

                @Override
                public final void onDisconnected(CameraDevice cd)
                {
                    Log.v("CameraActivity","onDisconnected");
                    // A disconnect also releases the permit and closes the device, so a later
                    // onPause does not wait for a camera that is gone.
                    cameraOpenCloseLock.release();
                    cd.close();
                    cameraDevice = null;
                }

                @Override
                public final void onError(CameraDevice cd, int error)
                {
                    Log.v("CameraActivity", "Error: " + error);
                    cameraOpenCloseLock.release();
                    cd.close();
                    cameraDevice = null;
                    // On a device error the activity ends without setting a result.
                    finish();
                }
            };

    /**
     * Lets the static ImageSaver set the result and finish this activity from the background
     * thread, without holding a ScanActivity reference itself.
     */
    public final class ResultReturner
    {
        /** The activity whose result this returns. */
        public final ScanActivity activity = ScanActivity.this;

        public final void setResultOk()
        {
            // The Intent is empty, so the caller receives RESULT_OK with no extras.
            Intent returnIntent = new Intent();
            getActivity().setResult(Activity.RESULT_OK, returnIntent);
        }

        public final void finishOnUiThread()
        {
            // Posts a FinishRunnable built around this returner to the UI thread, because
            // ImageSaver calls this method from the background thread.
            getActivity().runOnUiThread(new FinishRunnable(this));
        }

        private ScanActivity getActivity()
        {
            return ScanActivity.this;
        }
    }

    /**
     * Runs on backgroundHandler; every path below acquires the next image and either hands it to
     * ImageSaver or closes it, so the reader, which holds at most 2 images, does not run out.
     */
    public final ImageReader.OnImageAvailableListener imageAvailableListener = new ImageReader.OnImageAvailableListener()
    {
        @Override
        public final void onImageAvailable(ImageReader reader)
        {
            boolean madeValidFile = true;
            // Images go into a "scancard" folder under the app's internal files directory, and the
            // folder is created on first use.
            File bitmapRoot = new File(getApplicationContext().getFilesDir(), "scancard");
            if(!bitmapRoot.exists())
                madeValidFile = bitmapRoot.mkdir();

            if(madeValidFile) // The only way this if statement should be false is if the system fails to create a directory
            {
                File file;
                // Chooses the file name from captureMode; for example, the default 0 from a
                // missing "state" extra, or any value other than 1, 2 or 3, falls through to
                // editPicBack.png.
                if(captureMode == 1)
                    file = new File(bitmapRoot,"takenPicFront.png");
                else if(captureMode == 2)
                    file = new File(bitmapRoot,"takenPicBack.png");
                else if(captureMode == 3)
                    file = new File(bitmapRoot,"editPicFront.png");
                else
                    file = new File(bitmapRoot,"editPicBack.png");

                // An existing file is reused, and FileOutputStream truncates it when ImageSaver
                // writes, so each capture replaces the previous picture of the same mode.
                if(!file.exists())
                {
                    try
                    {
                        // A false result here also counts as failure and sends the image to the
                        // close branch below.
                        madeValidFile = file.createNewFile();
                    }
                    catch(IOException ioe)
                    {
                        ioe.printStackTrace();
                        madeValidFile = false;
                        reader.acquireNextImage().close();
                        return;
                    }
                }

                if(madeValidFile)
                {
                    ScanActivity.ResultReturner resultReturner = new ScanActivity.ResultReturner();
                    // ImageSaver takes ownership of the acquired image and closes it once the
                    // write is done.
                    ImageSaver imageSaver = new ImageSaver(resultReturner,reader.acquireNextImage(),file);
                    // Posted to the same background thread, so the write runs after this listener
                    // returns and before that thread handles any later message.
                    backgroundHandler.post(imageSaver);
                }
                else
                    reader.acquireNextImage().close();
            }
            else
                reader.acquireNextImage().close();
        }
    };

    /**
     * Writes one JPEG image's bytes to file on the background thread, then closes the image and
     * ends the activity, with RESULT_OK when the write succeeded.
     */
    public static final class ImageSaver implements Runnable
    {
        public ResultReturner returner;
        public final Image image;
        public final File file;

        public ImageSaver(ResultReturner resultReturner, Image image, File file)
        {
            this.image = image;
            // Logs the size of the JPEG image the camera delivered.
            Log.v("TestValue","ScanImage " + image.getWidth() + "x" + image.getHeight());
            this.file = file;
            returner = resultReturner;
        }

        @Override
        public void run()
        {

            // A JPEG Image has a single plane that holds the compressed bytes, and remaining()
            // gives their exact length.
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            FileOutputStream output = null;
            boolean written = false;
            try
            {
                output = new FileOutputStream(file);
                output.write(bytes);
                written = true;
            }
            catch (IOException e) {e.printStackTrace();}
            finally
            {
                // Closing the image in finally frees its reader slot even when opening or writing
                // the file fails.
                image.close();
                if (null != output)
                {
                    // A failure on close clears written, so a partly flushed file does not produce
                    // RESULT_OK.
                    try {output.close();}
                    catch (IOException e) {e.printStackTrace(); written = false;}
                }

                // RESULT_OK is set only when writing succeeded. The activity finishes either way.
                if (written)
                    returner.setResultOk();
                returner.finishOnUiThread();
            }
        }
    }

    /**
     * Used for the repeating preview request and for the AF and AE trigger captures; its results
     * arrive on backgroundHandler.
     */
    public final CameraCaptureSession.CaptureCallback captureCallback = new CameraCaptureSession.CaptureCallback()
    {
        // Advances the still-capture state machine from each result, and every path that reaches
        // state 4 calls captureStillPicture exactly once at that point.
        public final void handleResult(CaptureResult captureResult)
        {
            switch (captureState)
            {
                case 1: // We just clicked on the take picture button, now waiting for autofocus to lock the picture
                {
                    Integer afState = captureResult.get(CaptureResult.CONTROL_AF_STATE);

                    // A null AF state means the result carries no autofocus state, so the picture
                    // is taken at once without waiting for a lock.
                    if(afState == null)
                    {
                        captureState = 4;
                        captureStillPicture(ScanActivity.this);
                    }
                    else if(CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED == afState || CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED == afState)
                    {
                        Integer aeState = captureResult.get(CaptureResult.CONTROL_AE_STATE);

                        // Once focus is locked, an AE state that is converged or absent needs no
                        // precapture metering.
                        if(aeState == null || aeState ==  CaptureResult.CONTROL_AE_STATE_CONVERGED)
                        {
                            captureState = 4; // go straight to taking the picture
                            captureStillPicture(ScanActivity.this);
                        }
                        else
                        {
                            // runPrecaptureSequence sets captureState to 2 before sending its
                            // trigger, so the next results land in case 2.
                            runPrecaptureSequence(ScanActivity.this);
                        }
                    }
                    else
                    {
                        // Example: results 1 to 20 without a lock only count; the 21st result
                        // makes frameCount 21 and starts the retry below.
                        frameCount++;

                        // After 20 frames without a focus lock, cancel the AF trigger and start it again
                        if(!afTriggered && frameCount > 20)
                        {
                            try
                            {
                                // frameCount is reset before lockFocus sends START again, so the
                                // give-up check below waits for another 21 unlocked results.
                                frameCount = 0;
                                afTriggered = true;
                                // The CANCEL trigger is sent as its own capture before lockFocus
                                // overwrites the same key with START.
                                previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);
                                captureSession.capture(previewRequestBuilder.build(), captureCallback, backgroundHandler);
                                lockFocus();
                            }
                            catch(CameraAccessException cae)
                            {
                                cae.printStackTrace();
                            }
                        }

                        // After the one retry, and after 21 more results without a lock, the code
                        // stops waiting for focus and decides only from the AE state.
                        if(afTriggered && frameCount > 20)
                        {
                            Integer aeState = captureResult.get(CaptureResult.CONTROL_AE_STATE);

                            // The check runs in the opposite direction to case 1: precapture runs
                            // only for a known AE state that is not converged, while a null or
                            // converged state shoots at once.
                            if(aeState != null && aeState != CaptureResult.CONTROL_AE_STATE_CONVERGED)
                            {
                                runPrecaptureSequence(ScanActivity.this);
                            }
                            else
                            {
                                captureState = 4;
                                captureStillPicture(ScanActivity.this);
                            }
                        }
                    }

                    break;
                }

                // Waits for AE to react to the precapture trigger; PRECAPTURE, FLASH_REQUIRED,
                // CONVERGED or a null state moves on to case 3.
                case 2:
                {
                    Integer aeState = captureResult.get(CaptureResult.CONTROL_AE_STATE);

                    if(aeState == null || aeState == CaptureResult.CONTROL_AE_STATE_PRECAPTURE || CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED == aeState || aeState == CaptureResult.CONTROL_AE_STATE_CONVERGED)
                        captureState = 3;
                    break;
                }

                case 3:
                {
                    Integer aeState = captureResult.get(CaptureResult.CONTROL_AE_STATE);

                    // Stays in case 3 while AE still reports PRECAPTURE, and shoots on the first
                    // result where it does not, including a null state.
                    if(aeState == null || aeState != CaptureResult.CONTROL_AE_STATE_PRECAPTURE)
                    {
                        captureState = 4;
                        captureStillPicture(ScanActivity.this);
                    }
                    break;
                }
            }
        }

        @Override
        public final void onCaptureProgressed(CameraCaptureSession session, CaptureRequest request, CaptureResult partialResult)
        {
            // Partial results are fed in too, so a state change can be acted on before the full
            // result arrives.
            handleResult(partialResult);
        }

        @Override
        public final void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result)
        {handleResult(result);}
    };

    public static final class AreaComparator implements Comparator<Size> // Compares sizes by their area
    {
        @Override
        public final int compare(Size lhs, Size rhs)
        {
            // Casting to long before multiplying, then taking signum, keeps large products and
            // their difference from overflowing int; for example, 4000x3000 (12,000,000) against
            // 1920x1080 (2,073,600) returns 1.
            return Long.signum((long) lhs.getWidth() * lhs.getHeight() - (long) rhs.getWidth() * rhs.getHeight()); // Width times height gives the total pixel count of each size
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        // Hides the status bar so the preview can fill the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final ImageView backButton, takePictureButton, flashButton, soundButton;

        textureView = findViewById(R.id.texture);
        backButton = findViewById(R.id.back_button);
        takePictureButton = findViewById(R.id.take_pic_but);
        flashButton = findViewById(R.id.flash_button);
        soundButton = findViewById(R.id.sound_button);
        // The camera-sound toggle below reads and writes these preferences.
        final SharedPreferences userPrefs = CardUtils.getPreferences(this);
        final SharedPreferences.Editor userPrefsEdit = userPrefs.edit();
        // The "state" extra picks the file that onImageAvailable writes, and 0 is used when the
        // extra is absent.
        captureMode = getIntent().getIntExtra("state",0);


        // Request code 113 is used, and onRequestPermissionsResult only calls super, so the camera
        // is set up later by onResume or by the surface listener, not on grant.
        if(checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) // If the camera is known not be granted permission, ask for it
        {
            if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 113);
            else
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 113);
        }

        // The permission is checked again on each tap; when granted, lockFocus starts the AF
        // sequence that ends in captureStillPicture.
        takePictureButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View v)
            {
                if(checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA))
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 113);
                    else
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 113);
                }
                else
                {
                    lockFocus();
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View v)
            {
                finish();
            }
        });

        // The icon follows the stored camera-sound preference, which counts as true when unset.
        if(userPrefs.getBoolean(getString(R.string.pref_key_camera_sound),true))
            soundButton.setImageResource(2131230962);
        else
            soundButton.setImageResource(2131230961);

        soundButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View v)
            {
                // Flips the stored value and swaps the icon to match it.
                if(userPrefs.getBoolean(getString(R.string.pref_key_camera_sound),true))
                {
                    userPrefsEdit.putBoolean(getResources().getString(R.string.pref_key_camera_sound),false);
                    soundButton.setImageResource(2131230961);
                }
                else
                {
                    userPrefsEdit.putBoolean(getResources().getString(R.string.pref_key_camera_sound),true);
                    soundButton.setImageResource(2131230962);
                }
                // apply updates the in-memory preferences at once and writes them to disk
                // asynchronously, so the next read on tap already sees the new value.
                userPrefsEdit.apply();
            }
        });

        // The button stays hidden until setAutoFlash runs and finds flashSupported true.
        flashButton.setVisibility(View.INVISIBLE);

        // Each tap moves flashMode one step, applies it through setAutoFlash, rebuilds
        // previewRequest and reinstalls it as the repeating request, so the preview shows the new
        // flash setting at once.
        flashButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View v)
            {
                switch(flashMode)
                {
                    case 0:
                    {
                        flashMode = 1;
                        flashButton.setImageResource(2131230900);

                        // The general catch covers taps made before the session or builder exists,
                        // when these calls throw NullPointerException.
                        try
                        {
                            setAutoFlash(previewRequestBuilder);
                            previewRequest = previewRequestBuilder.build();
                            captureSession.setRepeatingRequest(previewRequest,captureCallback,backgroundHandler);
                        }
                        catch(CameraAccessException cae)
                        {
                            cae.printStackTrace();
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }

                        break;
                    }
                    case 1:
                    {
                        flashMode = 2;
                        flashButton.setImageResource(2131230898);

                        try
                        {
                            setAutoFlash(previewRequestBuilder);
                            previewRequest = previewRequestBuilder.build();
                            captureSession.setRepeatingRequest(previewRequest,captureCallback,backgroundHandler);
                        }
                        catch(CameraAccessException cae)
                        {
                            cae.printStackTrace();
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }

                        break;
                    }
                    case 2:
                    {
                        flashMode = 0;
                        flashButton.setImageResource(2131230899);

                        try
                        {
                            setAutoFlash(previewRequestBuilder);
                            previewRequest = previewRequestBuilder.build();
                            captureSession.setRepeatingRequest(previewRequest,captureCallback,backgroundHandler);
                        }
                        catch(CameraAccessException cae)
                        {
                            cae.printStackTrace();
                        }
                        catch(Exception e)
                        {
                            e.printStackTrace();
                        }

                        break;
                    }
                }
            }
        });

    }

    /**
     * The permit is held while closing, so the camera cannot be closed partway through an open
     * still in flight in the background runnable.
     */
    @Override
    public final void onPause() // When the activity is paused, close the camera
    {
        super.onPause();
        try
        {
            // Each call to acquire must be paired by a call to release
            cameraOpenCloseLock.acquire(); // below all the logic is meant to free up resources so our app can use other resources that may be taken up
            // The session is closed first, then the device, then the reader that fed the session.
            if(null != captureSession)
            {
                captureSession.close();
                captureSession = null;
            }
            if(null != cameraDevice)
            {
                cameraDevice.close();
                cameraDevice = null;
            }
            if (null != imageReader)
            {
                imageReader.close();
                imageReader = null;
            }
        }
        catch (InterruptedException e)
        { throw new RuntimeException("Interrupted while trying to lock camera closing.", e); }
        finally
        { cameraOpenCloseLock.release(); }

        // quitSafely lets messages already due, such as a posted ImageSaver, run before the thread
        // exits, and join waits for that to finish.
        if(backgroundThread != null)
        {
            backgroundThread.quitSafely();
            try
            {
                backgroundThread.join();
                backgroundThread = null;
                backgroundHandler = null;
            }
            catch (InterruptedException ie)
            {
                ie.printStackTrace();
            }
        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        // Nothing is started without camera permission; after a later grant, the next onResume
        // runs this block.
        if(checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
        {
            // The thread must exist before setUpCameraOutputs, which registers the image listener
            // on backgroundHandler and posts the camera open to it.
            startBackgroundThread();

            // When returning from a pause the surface often still exists, so setup runs now
            // instead of waiting for onSurfaceTextureAvailable.
            if(textureView.isAvailable())
            {
                setUpCameraOutputs(textureView.getWidth(), textureView.getHeight());
                if(textureView.getSurfaceTextureListener() == null)
                {
                    textureView.setSurfaceTextureListener(surfaceTextureListener);
                }
            }
            else
            {
                textureView.setSurfaceTextureListener(surfaceTextureListener);
            }

        }

        // If the bundled libraries fail to load, initAsync reports back through loaderCallback; on
        // success, status 0 is passed, which ScanLoaderCallback drops.
        if(!org.opencv.android.OpenCVLoader.initDebug())
            org.opencv.android.OpenCVLoader.initAsync(org.opencv.android.OpenCVLoader.OPENCV_VERSION, this, loaderCallback);
        else
            loaderCallback.onManagerConnected(0);


        // The worker thread is created only once, so resuming reuses the existing thread and
        // handler.
        if(workerThread == null)
        {
            workerThread = new HandlerThread("WorkerThread");
            workerThread.start();
            workerHandler = new CardScanHandler(workerThread.getLooper(),this);
        }
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();

        // quitSafely followed by join lets any queued preview frame message finish before the
        // worker thread is dropped.
        if(workerThread != null)
        {
            workerThread.quitSafely();
            try
            {
                workerThread.join();
                workerThread = null;
                workerHandler = null;
            }
            catch(InterruptedException ie)
            {ie.printStackTrace();}
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only forwards to super; a grant takes effect through onResume, not here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Keeps sizes that fit within the max bounds and share aspectRatio's ratio, then returns the
     * smallest that covers the texture, else the largest smaller one, else possibleSizes[0]
     * whatever its ratio.
     */
    public static Size chooseOptimalSize(Size[] possibleSizes, int textureWidth, int textureHeight, int maxWidth, int maxHeight, Size aspectRatio)
    {
        List<Size> bigEnough = new ArrayList<>();
        List<Size> notBigEnough = new ArrayList<>();
        int w = aspectRatio.getWidth();
        int h = aspectRatio.getHeight();
        for(Size option : possibleSizes)
        {
            // The ratio test uses integer math; for example, with aspect 4000x3000, 1440x1080
            // matches because 1440*3000/4000 = 1080, while 1920x1080 does not, since that gives
            // 1440.
            if(option.getWidth() <= maxWidth && option.getHeight() <= maxHeight && option.getHeight() == option.getWidth() * h / w)
            {
                if(option.getWidth() >= textureWidth && option.getHeight() >= textureHeight)
                    bigEnough.add(option);
                else
                    notBigEnough.add(option);
            }
        }

        // Example: a texture of 1920x1080 with aspect 4000x3000 has no big-enough match, so
        // 1440x1080 wins as the largest of the smaller matches.
        if(bigEnough.size() > 0)
            return Collections.min(bigEnough,new AreaComparator());
        else if(notBigEnough.size() > 0)
            return Collections.max(notBigEnough,new AreaComparator());
        else
        {
            Log.e("ScanActivity","Couldn't find any suitable preview size");
            // Reached when no size matches; the first entry is returned regardless of its ratio or
            // bounds.
            return possibleSizes[0];
        }
    }

    /**
     * Returns, in their original order, the sizes whose width and height are both at most maxSize;
     * the result may be empty.
     */
    public final Size[] filterSizesNotLargerThan(Size[] sizes, Size maxSize)
    {
        List<Size> unFilteredChoices = new ArrayList<>();
        for(Size choice : sizes)
            if(choice.getWidth() <= maxSize.getWidth() && choice.getHeight() <= maxSize.getHeight())
                unFilteredChoices.add(choice);


        return unFilteredChoices.toArray(new Size[0]);
    }
    /**
     * Returns the sizes whose width and height both lie between minSize and maxSize inclusive,
     * keeping their order; the result may be empty.
     */
    public final Size[] filterSizesInRange(Size[] sizes, Size maxSize, Size minSize)
    {
        List<Size> unFilteredChoices = new ArrayList<>();
        for(Size choice : sizes)
            if(choice.getWidth() <= maxSize.getWidth() && choice.getHeight() <= maxSize.getHeight() && choice.getWidth() >= minSize.getWidth() && choice.getHeight() >= minSize.getHeight())
                unFilteredChoices.add(choice);

        return unFilteredChoices.toArray(new Size[0]);
    }
    /**
     * Picks the JPEG size, preferring sizes that share a ratio with a preview size, then with a
     * surface size, and then the largest JPEG size as a last resort.
     */
    public final Size chooseImageSize(Size[] surfaceChoices, Size[] previewChoices, Size[] choices)
    {
        Size image = null;
        {
            boolean verticalResolution = false;

            // Orientation is taken from the first non-square size in choices; square sizes are
            // skipped, and the loop stops at the first size that is not square.
            for (Size size : choices)
            {
                if(size.getWidth() == size.getHeight())
                    continue;
                else if(size.getWidth() < size.getHeight())
                    verticalResolution = true;
                break;
            }

            int widthMin, heightMin;

            // The minimum is full-HD in the orientation the sizes use: 1920x1080 for landscape
            // lists and 1080x1920 for portrait.
            if (!verticalResolution)
            {
                widthMin = 1920;
                heightMin = 1080;
            }
            else
            {
                widthMin = 1080;
                heightMin = 1920;
            }

            List<Size> bigEnough = new ArrayList<>();
            List<Size> notBigEnough = new ArrayList<>();
            Size[] temp;
            // Each JPEG size is sorted into a bucket by whether it meets the minimum, but only if
            // its ratio matches at least one preview size, using the same integer test as
            // chooseOptimalSize.
            for(Size option : choices)
            {
                if(option.getWidth() >= widthMin && option.getHeight() >= heightMin)
                {
                    for(Size preview : previewChoices)
                    {
                        if (option.getHeight() == (option.getWidth() * preview.getHeight()) / preview.getWidth())
                        {
                            bigEnough.add(option);
                            break;
                        }
                    }
                }
                else
                {
                    for(Size preview : previewChoices)
                    {
                        if (option.getHeight() == (option.getWidth() * preview.getHeight()) / preview.getWidth())
                        {
                            notBigEnough.add(option);
                            break;
                        }
                    }
                }
            }

            // If no preview ratio gives a big-enough size, the pass is repeated against the
            // surface sizes; notBigEnough is cleared first, so only surface-ratio sizes take part
            // in the fallback.
            if(bigEnough.isEmpty())
            {
                notBigEnough.clear();
                for(Size option : choices)
                {
                    if(option.getWidth() >= widthMin && option.getHeight() >= heightMin)
                    {
                        for(Size surface : surfaceChoices)
                        {
                            if (option.getHeight() == (option.getWidth() * surface.getHeight()) / surface.getWidth())
                            {
                                bigEnough.add(option);
                                break;
                            }
                        }
                    }
                    else
                    {
                        for(Size surface : surfaceChoices)
                        {
                            if (option.getHeight() == (option.getWidth() * surface.getHeight()) / surface.getWidth())
                            {
                                notBigEnough.add(option);
                                break;
                            }
                        }
                    }
                }
            }

            // Example: with a preview size of 1440x1080, JPEG sizes 4032x3024 and 1920x1440 both
            // match and meet the minimum, and the smaller area, 1920x1440, is chosen.
            if(bigEnough.size() > 0)
                temp = new Size[]{Collections.min(bigEnough,new AreaComparator())};
            else if(notBigEnough.size() > 0)
                temp = new Size[]{Collections.max(notBigEnough,new AreaComparator())};
            else
            {
                Log.e("ScanActivity","Couldn't find any suitable image size");
                // When neither pass finds a ratio match, the largest JPEG size by area is used.
                temp =  new Size[]{Collections.max(Arrays.asList(choices), new AreaComparator())};
            }

            image = temp[0];
        }
        return image;
    }

    public final void setUpCameraOutputs(int width, int height) // This method connects the back-facing camera with this application
    {
        // The camera permission is checked again here before the camera is used
        if(checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
        {
            return;
        }

        // Clears the AF retry state for a fresh camera setup, so the next shutter tap gets its one
        // retry again.
        frameCount = 0;
        afTriggered = false;

        CameraManager cameraManager = (CameraManager)getSystemService(Context.CAMERA_SERVICE);

        if(cameraManager != null)
        {
            try
            {
                // The local cameraId hides the field; the loop stops at the first camera that is
                // not front-facing and has a stream map, and a camera with a null facing value is
                // accepted.
                for (String cameraId : cameraManager.getCameraIdList())
                {
                    CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId); // now we have access to the cameras characteristics

                    // Front-facing cameras are skipped
                    Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                    if(facing != null && facing == CameraCharacteristics.LENS_FACING_FRONT)
                        continue;

                    // Next, we grab the StreamConfigurationMap from this camera, which is a way for us to find out which resolutions our camera can handle
                    StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

                    if(map == null)
                        continue;

                    int screenRotation = getWindowManager().getDefaultDisplay().getRotation();
                    Integer sensorOrientValue = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                    sensorOrientation = sensorOrientValue == null ? 90 : sensorOrientValue; // Defaults to 90 when the sensor orientation is unknown

                        // We swap dimensions when the sensor orientation is turned against the display rotation
                    boolean swappedDimensions = false;
                    // Dimensions are swapped when the sensor lies perpendicular to the display;
                    // for example, a portrait phone at ROTATION_0 with sensor 90 turns a 1080x2160
                    // view into 2160x1080.
                    switch(screenRotation)
                    {
                        case Surface.ROTATION_0:
                        case Surface.ROTATION_180:
                        {
                            if(sensorOrientation == 90 || sensorOrientation == 270)
                                swappedDimensions = true;
                            break;
                        }
                        case Surface.ROTATION_90:
                        case Surface.ROTATION_270:
                        {
                            if(sensorOrientation == 0 || sensorOrientation == 180)
                                swappedDimensions = true;
                            break;
                        }
                        // An unknown rotation only logs, and the dimensions are left unswapped.
                        default:
                        {
                            Log.e("ScanActivity","Display rotation is invalid: " + screenRotation);
                        }
                    }

                    Point displaySize = new Point();
                    getWindowManager().getDefaultDisplay().getSize(displaySize);

                    int rotatedPreviewWidth = width;
                    int rotatedPreviewHeight = height;
                    int maxPreviewWidth = displaySize.x;
                    int maxPreviewHeight = displaySize.y;

                    // Swap or not with dimensions as set before
                    if (swappedDimensions)
                    {
                        rotatedPreviewWidth = height;
                        rotatedPreviewHeight = width;
                        maxPreviewWidth = displaySize.y;
                        maxPreviewHeight = displaySize.x;
                    }

                    Log.v("Surface max", maxPreviewWidth + "x" + maxPreviewHeight + " w x h");

                    // Preview should not be larger than display size and 1080p
                    if (maxPreviewWidth > 1920)
                        maxPreviewWidth = 1920;
                    // The caps apply after the swap, so they bound the landscape-oriented size;
                    // for example, a display of 1080x2340 swapped to 2340x1080 is capped to
                    // 1920x1080.
                    if (maxPreviewHeight > 1080)
                        maxPreviewHeight = 1080;

                    // surfaceChoices are SurfaceTexture sizes no larger than the rotated view, and
                    // previewChoices are those between the capped display size and the rotated
                    // view; both are used only for their ratios against the JPEG sizes.
                    Size imageSize = chooseImageSize(filterSizesNotLargerThan(map.getOutputSizes(SurfaceTexture.class),new Size(rotatedPreviewWidth,rotatedPreviewHeight)),  filterSizesInRange(map.getOutputSizes(SurfaceTexture.class),new Size(rotatedPreviewWidth, rotatedPreviewHeight),new Size(maxPreviewWidth, maxPreviewHeight)), map.getOutputSizes(ImageFormat.JPEG));

                    for(int test : map.getOutputFormats()) Log.v("SupportedImageFormat",String.valueOf(test));
                    for(Size test : map.getOutputSizes(ImageFormat.JPEG)) Log.v("SupportedOutputSizes",test.getWidth() + "x" + test.getHeight() + " w x h");
                    Log.v("Chosen Image Size:",imageSize.getWidth() + "x" + imageSize.getHeight() + "w x h");
                    Log.v("Surface Size",rotatedPreviewWidth + "x" + rotatedPreviewHeight + " w x h");
                    // The reader holds at most 2 JPEG images at once, which is why
                    // onImageAvailable always acquires and passes on or closes each one.
                    imageReader = ImageReader.newInstance(imageSize.getWidth(),imageSize.getHeight(),ImageFormat.JPEG,2);
                    imageReader.setOnImageAvailableListener(imageAvailableListener,backgroundHandler);

                    // The preview is matched to the JPEG size's ratio, so the preview frame and
                    // the saved picture show the same field of view.
                    previewSize = chooseOptimalSize(map.getOutputSizes(SurfaceTexture.class),rotatedPreviewWidth, rotatedPreviewHeight, maxPreviewWidth, maxPreviewHeight,imageSize);

                    // We fit the aspect ratio of TextureView to the size of preview we picked
                    int orientation = getResources().getConfiguration().orientation;
                    // In portrait the ratio is passed height first, so the view's shape follows
                    // the upright display.
                    if(orientation == Configuration.ORIENTATION_LANDSCAPE)
                        textureView.setAspectRatio(previewSize.getWidth(), previewSize.getHeight());
                    else
                        textureView.setAspectRatio(previewSize.getHeight(), previewSize.getWidth());

                    // Remember whether this camera has a flash
                    Boolean available = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                    flashSupported = available == null ? false : available;

                    // The chosen camera is recorded only here, just before the loop ends.
                    this.cameraId = cameraId;
                    break;
                }
            }
            catch(CameraAccessException cae)
            {
                cae.printStackTrace();
            }
            catch (NullPointerException npe)
            {
            }
        }
        // Runs even if no camera was found; configureTransform then uses the previous previewSize,
        // or returns when that is null.
        configureTransform(width,height);
        // The open is first posted to the UI thread through the view and then handed to the
        // background thread, so it runs after the current UI work has finished.
        textureView.post(new Runnable()
        {
            @Override
            public final void run()
            {
                backgroundHandler.post(new Runnable()
                {
                    @Override
                    public final void run()
                    {
                        CameraManager cameraManager = (CameraManager)getSystemService(Context.CAMERA_SERVICE);
                        try
                        {
                            // Waits up to 2500 ms for the permit held by onPause; once taken, it
                            // is released by a state callback or by the failure paths below.
                            if(!cameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS))
                            {
                                // This timeout is caught by the RuntimeException handler below,
                                // which ends the activity.
                                throw new RuntimeException("Time out waiting to lock camera opening.");
                            }
                            if(cameraManager != null)
                            {
                                if(ContextCompat.checkSelfPermission(ScanActivity.this,Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                                {
                                    // No camera callback will follow an open that never happens,
                                    // so the permit is returned here.
                                    cameraOpenCloseLock.release();
                                    return;
                                }
                                // Opens the camera recorded in the cameraId field, with callbacks
                                // on the background thread.
                                cameraManager.openCamera(cameraId,cameraStateCallback,backgroundHandler);
                            }
                        }
                        catch (CameraAccessException cae)
                        {
                            cae.printStackTrace();
                            // A failed openCamera brings no callback, so the permit is released
                            // here.
                            cameraOpenCloseLock.release();
                        }
                        catch (InterruptedException ie)
                        {
                            throw new RuntimeException("Interrupted while trying to lock camera opening.", ie);
                        }
                        catch (RuntimeException re)
                        {
                            re.printStackTrace();
                            finish();
                        }
                    }
                });
            }
        });
    }

    public final void configureTransform(int viewWidth, int viewHeight) // Rotates and scales the preview to fit the texture view
    {
        // Nothing can be computed until setUpCameraOutputs has chosen previewSize.
        if(null == textureView || null == previewSize)
        {
            return;
        }
        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        Matrix matrix = new Matrix();
        RectF viewRect = new RectF(0, 0, viewWidth, viewHeight);
        // The buffer rectangle uses the preview's height as its width, because the preview buffer
        // is oriented 90 degrees from the view in the landscape rotations handled below.
        RectF bufferRect = new RectF(0, 0, previewSize.getHeight(), previewSize.getWidth());
        float centerX = viewRect.centerX();
        float centerY = viewRect.centerY();
        // In landscape rotations the buffer is centred on the view and fitted to it, then scaled
        // to cover and turned by 90*(rotation-2): -90 degrees for ROTATION_90 and 90 degrees for
        // ROTATION_270.
        if (Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation)
        {
            bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY());
            matrix.setRectToRect(viewRect, bufferRect, Matrix.ScaleToFit.FILL);
            // max scales the preview to cover the view and crops the overflow; for example, a
            // 1920x1080 view with a 1440x1080 preview gives max(1.0, 1.333) = 1.333.
            float scale = Math.max((float) viewHeight / previewSize.getHeight(), (float) viewWidth / previewSize.getWidth());
            matrix.postScale(scale, scale, centerX, centerY);
            matrix.postRotate(90 * (rotation - 2), centerX, centerY);
        } else if (Surface.ROTATION_180 == rotation)
        {
            matrix.postRotate(180, centerX, centerY);
        }
        // At ROTATION_0 the matrix stays the identity.
        textureView.setTransform(matrix);
    }

    /**
     * Called from onOpened on the background thread, so cameraDevice and imageReader have already
     * been set.
     */
    private void createCameraPreviewSession() // starts the preview stream
    {
        Log.v("CameraActivity","createCameraPreviewSession");
        try
        {
            SurfaceTexture texture = textureView.getSurfaceTexture();
            // The buffer size is set to previewSize so the camera streams at the chosen
            // resolution.
            texture.setDefaultBufferSize(previewSize.getWidth(),previewSize.getHeight());
            Log.v("CameraActivity","PreviewSize: " + previewSize.getWidth() + "x" + previewSize.getHeight());
            Surface surface = new Surface(texture);
            previewRequestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW); // Here we tell the camera that we want to be in preview camerarequest
            previewRequestBuilder.addTarget(surface); // add the surface buffer to our request
            // Both surfaces must be in the session so the still request can target the reader
            // later; the null handler delivers session callbacks on the calling thread's looper,
            // which is the background thread.
            cameraDevice.createCaptureSession(Arrays.asList(surface,imageReader.getSurface()),new CameraSessionCallback(this),null);

        }
        catch(CameraAccessException cae)
        {cae.printStackTrace(); Log.v("CameraActivity","createCPreviewSesAccessException");}
    }

    public final void startBackgroundThread()
    {
        // A new thread is made on each resume, after the previous one was joined and cleared in
        // onPause.
        backgroundThread = new HandlerThread("CameraBackground");
        backgroundThread.start();
        backgroundHandler = new Handler(backgroundThread.getLooper());
    }

    public final void lockFocus()
    {
        try
        {
            // The START trigger stays set in the builder, and the repeating preview request keeps
            // it until the builder is changed.
            previewRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
            // The state is set before the capture is sent, so its result is handled in case 1.
            captureState = 1;
            captureSession.capture(previewRequestBuilder.build(), captureCallback,backgroundHandler);
        }
        catch(CameraAccessException cae)
        {cae.printStackTrace();}
        catch (NullPointerException npe)
        {npe.printStackTrace();}
    }

    /**
     * Sets AE and flash keys on the given builder to match flashMode when the camera has a flash,
     * and always sets the flash button's visibility on the UI thread, because it can be called
     * from the background thread.
     */
    public final void setAutoFlash(CaptureRequest.Builder builder)
    {
        if(flashSupported)
        {
            switch(flashMode)
            {
                case 0:
                {
                    builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                    builder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_OFF);
                    break;
                }
                case 1:
                {
                    builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
                    builder.set(CaptureRequest.FLASH_MODE, CameraMetadata.FLASH_MODE_TORCH);
                    break;
                }
                case 2:
                {
                    builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON_AUTO_FLASH);
                    break;
                }
            }
            runOnUiThread(new Runnable()
            {
                @Override
                public final void run()
                {
                    ((ImageView)findViewById(R.id.flash_button)).setVisibility(View.VISIBLE);
                }
            });
        }
        else
        {
            runOnUiThread(new Runnable()
            {
                @Override
                public final void run()
                {
                    ((ImageView)findViewById(R.id.flash_button)).setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    public static void runPrecaptureSequence(ScanActivity ref) // This is called in order to start up the AE precapture sequence
    {
        try
        {
            // The state is set to 2 before the capture is sent, so its results are routed to case
            // 2 of handleResult.
            ref.previewRequestBuilder.set(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER_START);
            ref.captureState = 2;
            ref.captureSession.capture(ref.previewRequestBuilder.build(), ref.captureCallback, ref.backgroundHandler);
        }
        catch(CameraAccessException cae)
        { cae.printStackTrace(); }
    }

    /**
     * Builds a still request aimed only at the image reader and replaces the preview stream with
     * it; this method does not restart the preview afterwards.
     */
    public static void captureStillPicture(ScanActivity ref)
    {
        try
        {
            if (null == ref.cameraDevice)
            {
                return;
            }
            // This is the CaptureRequest.Builder that we use to take a picture.
            final CaptureRequest.Builder captureBuilder = ref.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE);
            // Only the reader surface is targeted, so the still frame reaches onImageAvailable and
            // not the preview.
            captureBuilder.addTarget(ref.imageReader.getSurface());

            // AF and flash modes for the still capture
            captureBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
            // The still request gets the same flash setting as the preview, through setAutoFlash.
            ref.setAutoFlash(captureBuilder);

            // Orientation
            int rotation = ref.getWindowManager().getDefaultDisplay().getRotation();
            // Example: at ROTATION_90 with sensor 90, (0 + 90 + 270) % 360 = 0.
            captureBuilder.set(CaptureRequest.JPEG_ORIENTATION, (SENSOR_TO_DISPLAY_ORIENTATION.get(rotation) + ref.sensorOrientation + 270) % 360);

            CameraCaptureSession.CaptureCallback CaptureCallback = new ShutterSoundCallback(ref);
            // Stopping the repeating request and dropping queued captures first means the still
            // capture does not wait behind preview frames.
            ref.captureSession.stopRepeating();
            ref.captureSession.abortCaptures();
            // The null handler means ShutterSoundCallback runs on the calling thread's looper,
            // which is the background thread that runs handleResult.
            ref.captureSession.capture(captureBuilder.build(), CaptureCallback, null);

        }
        catch (CameraAccessException e)
        {
            e.printStackTrace();
        }
    }
}
