package com.melrofen.digicard;

import static com.melrofen.digicard.SampleCards.closeActivities;
import static com.melrofen.digicard.SampleCards.open;
import static com.melrofen.digicard.SampleCards.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.StreamConfiguration;
import android.hardware.camera2.params.StreamConfigurationDuration;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.Image;
import android.media.ImageReader;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.Surface;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraDeviceImpl;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.TotalCaptureResultBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.listeners.CardUtils;

/**
 * The scanner screen: a gallery pick through front_gallery_button, the manual
 * crop through crop_button_front → NewCardEditFullActivity → CropFullscreenActivity with four
 * dragged corners, and ok_scan queuing the front/back pair for OcrService; the camera path
 * through front_camera_button → ScanActivity on Robolectric's camera stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardScanScreenTest {
    private ScannerActivity scanner;
    private File scancard;

    @Before
    public void setUp() {
        scanner = open(ScannerActivity.class, null);
        scancard = new File(scanner.getFilesDir(), "scancard");
        // The worker's first message (clearFiles) has run.
        shadowOf(scanner.workerThread.getLooper()).idle();
    }

    @After
    public void tearDown() {
        closeActivities();
    }

    /** Picks the photo with the side's gallery button and waits until the side's processed image is shown. */
    private void pickFromGallery(int button, int requestCode, Uri photo, String processed) throws Exception {
        scanner.findViewById(button).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(requestCode, picker.requestCode);
        shadowOf(scanner).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
        // 5/6: the rotated processed image is saved and shown, and ok_scan turns white.
        TextView ok = scanner.findViewById(R.id.ok_scan);
        int white = scanner.getColor(R.color.white);
        settleUntil(() -> ok.getCurrentTextColor() == white);
        assertTrue(new File(scancard, processed).exists());
    }

    /** Drags a handle of the crop view from where it is to the given view point. */
    private static void drag(QuadrilateralSelectionImageView view, PointF from, PointF to) {
        drag(view, from, to, () -> {});
    }

    /** The same; whileHeld runs before the handle is let go. */
    private static void drag(QuadrilateralSelectionImageView view, PointF from, PointF to, Runnable whileHeld) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from.x, from.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (from.x + to.x) / 2, (from.y + to.y) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, to.x, to.y, 0));
        whileHeld.run();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, to.x, to.y, 0));
    }

    @Test
    public void manualCropWithFourDraggedCornersWritesTheWarpedFront() throws Exception {
        // A card too far inside the frame for the automatic crop: the whole photo comes back.
        float[] card = {380, 220, 930, 190, 960, 520, 350, 540};
        pickFromGallery(R.id.front_gallery_button, 120, CardScanGalleryTest.cardPhoto(
                new File(scanner.getCacheDir(), "small_card.png"), card, new float[] {420, 250, 540, 320}),
                "processed_front.png");

        scanner.findViewById(R.id.crop_button_front).performClick();
        ShadowActivity.IntentForResult toEditor = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(124, toEditor.requestCode);
        NewCardEditFullActivity editor = open(NewCardEditFullActivity.class, toEditor.intent);
        settleUntil(() -> editor.bitmap != null);

        // The original is kept turned a quarter clockwise (as deliverResult writes it): turn it back.
        editor.findViewById(R.id.rotate_counter).performClick();
        Bitmap before = editor.bitmap;
        editor.findViewById(R.id.crop_button_new_card).performClick();
        ShadowActivity.IntentForResult toCrop = shadowOf(editor).getNextStartedActivityForResult();
        // Its own copy, as the system hands it over: the crop screen answers on its launching intent.
        CropFullscreenActivity crop = open(CropFullscreenActivity.class, new Intent(toCrop.intent));
        settleUntil(() -> crop.image != null);
        // auto_crop finds no card, so the handles start 100 px inside the view.
        shadowOf(crop.imageThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        QuadrilateralSelectionImageView view = crop.findViewById(R.id.crop_image);

        // The card's corners in view coordinates (the view shows the photo 640 px high).
        PointF[] target = new PointF[4];
        for (int i = 0; i < 4; i++) {
            float[] p = {card[2 * i] * 640f / 720f, card[2 * i + 1] * 640f / 720f};
            view.getImageMatrix().mapPoints(p);
            target[i] = new PointF(p[0], p[1]);
        }

        // Locked: dragging the top-left corner carries its neighbours along.
        SharedPreferences prefs = CardUtils.getPreferences(crop);
        crop.findViewById(R.id.crop_lock_button).performClick();
        assertTrue(view.keepAspect);
        assertTrue(prefs.getBoolean(crop.getString(R.string.pref_key_crop_lock), false));
        drag(view, new PointF(view.topLeft.x, view.topLeft.y), target[0]);
        assertEquals(target[0].y, view.topRight.y, 0.01);
        assertEquals(target[0].x, view.bottomLeft.x, 0.01);
        crop.findViewById(R.id.crop_lock_button).performClick();
        assertFalse(view.keepAspect);
        assertFalse(prefs.getBoolean(crop.getString(R.string.pref_key_crop_lock), true));

        // While a corner is held the magnifier shows it on the far side; letting go hides it.
        View leftGlass = crop.findViewById(R.id.left_glass_layout);
        View rightGlass = crop.findViewById(R.id.right_glass_layout);
        drag(view, new PointF(view.topRight.x, view.topRight.y), target[1], () -> {
            assertEquals(View.VISIBLE, leftGlass.getVisibility());
            assertEquals(View.INVISIBLE, rightGlass.getVisibility());
        });
        drag(view, new PointF(view.bottomRight.x, view.bottomRight.y), target[2]);
        drag(view, new PointF(view.bottomLeft.x, view.bottomLeft.y), target[3], () -> assertEquals(View.VISIBLE, rightGlass.getVisibility()));
        assertEquals(View.INVISIBLE, leftGlass.getVisibility());
        assertEquals(View.INVISIBLE, rightGlass.getVisibility());
        PointF[] handles = {view.topLeft, view.topRight, view.bottomRight, view.bottomLeft};
        for (int i = 0; i < 4; i++) {
            assertEquals("corner " + i, target[i].x, handles[i].x, 0.01);
            assertEquals("corner " + i, target[i].y, handles[i].y, 0.01);
        }

        // Cancel asks first; keep editing leaves the corners as they are.
        crop.findViewById(R.id.cancel_button).performClick();
        android.app.AlertDialog ask = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(crop.getString(R.string.unsaved_changes_dialog_msg), shadowOf(ask).getMessage().toString());
        ask.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertFalse(crop.isFinishing());

        crop.findViewById(R.id.crop_button).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent cropped = shadowOf(crop).getResultIntent();
        CardScanGalleryTest.assertCroppedUpright(new File(scancard, "processed.png"));

        // The editor shows the crop; done keeps it as the front's processed image.
        shadowOf(editor).receiveResult(toCrop.intent, Activity.RESULT_OK, cropped);
        settleUntil(() -> editor.bitmap != null && editor.bitmap != before);
        editor.findViewById(R.id.done_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        shadowOf(scanner).receiveResult(toEditor.intent, Activity.RESULT_OK, null);
        CardScanGalleryTest.assertCroppedUpright(new File(scancard, "processed_front.png"));
    }

    @Test
    public void okScanQueuesTheFrontAndBackForOcr() throws Exception {
        float[] card = {120, 70, 1150, 40, 1200, 680, 80, 650};
        float[] mark = {200, 130, 420, 260};
        pickFromGallery(R.id.front_gallery_button, 120,
                CardScanGalleryTest.cardPhoto(new File(scanner.getCacheDir(), "front.png"), card, mark), "processed_front.png");
        pickFromGallery(R.id.back_gallery_button, 121,
                CardScanGalleryTest.cardPhoto(new File(scanner.getCacheDir(), "back.png"), card, mark), "processed_back.png");

        // Offline: ok_scan still queues the card and warns that there is no connection.
        shadowOf(scanner.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        scanner.findViewById(R.id.ok_scan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        WarningSheet warning = (WarningSheet) scanner.getSupportFragmentManager().findFragmentByTag("warning_bottom_sheet");
        assertEquals(scanner.getString(R.string.no_connection), ((TextView) warning.requireView().findViewById(R.id.header)).getText().toString());
        settleUntil(() -> shadowOf(scanner.getApplication()).peekNextStartedService() != null);
        Intent started = shadowOf(scanner.getApplication()).getNextStartedService();
        assertEquals(OcrService.class.getName(), started.getComponent().getClassName());
        ArrayList<Uri> uris = started.getParcelableArrayListExtra("image_uris");
        assertEquals(2, uris.size());
        File front = new File(scanner.getFilesDir(), "templateFolder/" + uris.get(0).getLastPathSegment());
        File back = new File(scanner.getFilesDir(), "templateFolderBack/" + uris.get(1).getLastPathSegment());
        assertTrue(front.getName(), front.getName().startsWith("template") && front.exists());
        assertEquals(front.getName(), back.getName());
        CardScanGalleryTest.assertCroppedUpright(front);
        CardScanGalleryTest.assertCroppedUpright(back);
        // The scan slots are cleared; the counters moved on by one card.
        assertFalse(new File(scancard, "processed_front.png").exists());
        assertFalse(new File(scancard, "processed_back.png").exists());
        SharedPreferences prefs = CardUtils.getPreferences(scanner);
        assertEquals(1, prefs.getInt("scanned_card_number", 0));
        assertEquals(1, prefs.getInt("total_card_number", 0));
    }

    /** The back slot's rotate and delete are the same steps on the back's files. */
    @Test
    public void rotateTurnsTheFrontAQuarterClockwiseAndDeleteEmptiesTheSlot() throws Exception {
        pickFromGallery(R.id.front_gallery_button, 120, CardScanGalleryTest.cardPhoto(new File(scanner.getCacheDir(), "front.png"),
                new float[] {120, 70, 1150, 40, 1200, 680, 80, 650}, new float[] {200, 130, 420, 260}), "processed_front.png");
        File processed = new File(scancard, "processed_front.png");
        Bitmap before = BitmapFactory.decodeFile(processed.getPath());

        // The saved front turns a quarter clockwise: portrait now, the mark top right.
        scanner.findViewById(R.id.rotate_button_front).performClick();
        settleUntil(() -> {
            Bitmap now = BitmapFactory.decodeFile(processed.getPath());
            return now != null && now.getWidth() == before.getHeight();
        });
        Bitmap turned = BitmapFactory.decodeFile(processed.getPath());
        assertEquals(before.getWidth(), turned.getHeight());
        long[] mark = CardScanGalleryTest.markCentre(turned);
        assertTrue("mark right " + mark[0], mark[0] > turned.getWidth() / 2);
        assertTrue("mark top " + mark[1], mark[1] < turned.getHeight() / 2);
        ImageView shown = scanner.findViewById(R.id.card_image_view_front);
        assertEquals(ImageView.ScaleType.FIT_CENTER, shown.getScaleType());

        // Delete empties the slot and removes both files.
        int toasts = ShadowToast.shownToastCount();
        scanner.findViewById(R.id.delete_button_front).performClick();
        assertFalse(processed.exists());
        assertFalse(new File(scancard, "original_front.png").exists());
        assertNull(((android.graphics.drawable.BitmapDrawable) shown.getDrawable()).getBitmap());
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.front_text_view).getVisibility());
        assertEquals(toasts, ShadowToast.shownToastCount());

        // On the empty slot, rotate and delete only ask for a card.
        scanner.findViewById(R.id.rotate_button_front).performClick();
        scanner.findViewById(R.id.delete_button_front).performClick();
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals(scanner.getString(R.string.upload_card), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scanButtonOpensTheSlotsBelowTheFreeLimitAndThePremiumSheetAtIt() {
        scanner.findViewById(R.id.scan_butt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, scanner.findViewById(R.id.block_scanner).getVisibility());
        assertNull(scanner.getSupportFragmentManager().findFragmentByTag("premium_bottom_dialog"));

        // A free user who has stored as many cards as the limit allows gets the premium sheet.
        CardUtils.getPreferences(scanner).edit().putInt("free_card", 5).putInt("total_card_number", 5).commit();
        ScannerActivity full = open(ScannerActivity.class, null);
        full.findViewById(R.id.scan_butt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(full.getSupportFragmentManager().findFragmentByTag("premium_bottom_dialog"));
        assertEquals(View.GONE, full.findViewById(R.id.block_scanner).getVisibility());
    }

    @Test
    @Config(shadows = {FakeCameraDevice.class, FakeCaptureSession.class, JpegImageReader.class, CameraFrame.class})
    public void frontCameraPictureComesBackCroppedInTheFrontSlot() throws Exception {
        shadowOf(scanner.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        FakeCaptureSession.requests.clear();
        // A back camera with 16:9 preview sizes and a 1280x720 JPEG size.
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(back).set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        StreamConfiguration[] sizes = {new StreamConfiguration(0x22, 1280, 720, false), new StreamConfiguration(0x22, 320, 180, false),
                new StreamConfiguration(StreamConfigurationMap.HAL_PIXEL_FORMAT_BLOB, 1280, 720, false)};
        StreamConfigurationDuration[] none = {};
        shadowOf(back).set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, new StreamConfigurationMap(sizes, none, none,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, false));
        shadowOf(scanner.getSystemService(CameraManager.class)).addCamera("0", back);

        scanner.findViewById(R.id.front_camera_button).performClick();
        ShadowActivity.IntentForResult toCamera = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(122, toCamera.requestCode);
        ScanActivity scan = open(ScanActivity.class, toCamera.intent);
        // The preview surface becomes available: the camera opens and the preview session is configured.
        SurfaceTexture texture = new SurfaceTexture(0);
        scan.textureView.setSurfaceTexture(texture);
        scan.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(texture, 320, 470);
        settleUntil(() -> scan.captureSession != null);

        // A preview frame with the card (the phone upright: the card seen turned a quarter) gets
        // its outline on the HUD, over the card; a frame without a card clears it.
        Bitmap upright = BitmapFactory.decodeFile(CardScanGalleryTest.cardPhoto(new File(scanner.getCacheDir(), "preview.png"),
                new float[] {120, 70, 1150, 40, 1200, 680, 80, 650}, new float[] {200, 130, 420, 260}).getPath());
        android.graphics.Matrix quarter = new android.graphics.Matrix();
        quarter.postRotate(90);
        CameraFrame.frame = Bitmap.createBitmap(upright, 0, 0, upright.getWidth(), upright.getHeight(), quarter, true);
        HUDCanvasView hud = scan.findViewById(R.id.hud);
        ScanActivity.bitmapCaptured = false; // static: a frame of an earlier screen may have left it set
        scan.textureView.getSurfaceTextureListener().onSurfaceTextureUpdated(texture);
        settleUntil(() -> hud.items.size() == 1 && !ScanActivity.bitmapCaptured);
        int w = scan.textureView.getWidth();
        int h = scan.textureView.getHeight();
        Bitmap drawn = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        hud.draw(new Canvas(drawn));
        int[] box = {w, h, 0, 0};
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                if (Color.alpha(drawn.getPixel(x, y)) != 0) {
                    box = new int[] {Math.min(box[0], x), Math.min(box[1], y), Math.max(box[2], x), Math.max(box[3], y)};
                }
            }
        }
        // The card spans 40..680 of 720 across and 80..1200 of 1280 down the frame.
        assertEquals(w * 40 / 720f, box[0], w * 0.03);
        assertEquals(h * 80 / 1280f, box[1], h * 0.03);
        assertEquals(w * 680 / 720f, box[2], w * 0.03);
        assertEquals(h * 1200 / 1280f, box[3], h * 0.03);
        CameraFrame.frame = null;
        scan.textureView.getSurfaceTextureListener().onSurfaceTextureUpdated(texture);
        settleUntil(() -> hud.items.isEmpty() && !ScanActivity.bitmapCaptured);

        // Focus locks and exposure has converged: the still request goes to the image reader.
        scan.findViewById(R.id.take_pic_but).performClick();
        settleUntil(() -> FakeCaptureSession.requests.size() == 2);
        CaptureRequest still = FakeCaptureSession.requests.get(1);
        Surface reader = scan.imageReader.getSurface();
        assertTrue(still.containsTarget(reader));
        assertEquals(ImageFormat.JPEG, scan.imageReader.getImageFormat());

        // The camera fills the reader's surface with the JPEG of an angled card.
        Bitmap photo = BitmapFactory.decodeFile(new File(CardScanGalleryTest.cardPhoto(new File(scanner.getCacheDir(), "shot.png"),
                new float[] {120, 70, 1150, 40, 1200, 680, 80, 650}, new float[] {200, 130, 420, 260}).getPath()).getPath());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        JpegImageReader.jpeg = jpeg.toByteArray();
        Canvas canvas = reader.lockCanvas(null);
        reader.unlockCanvasAndPost(canvas);
        settleUntil(scan::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scan).getResultCode());

        shadowOf(scanner).receiveResult(toCamera.intent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        TextView ok = scanner.findViewById(R.id.ok_scan);
        settleUntil(() -> ok.getCurrentTextColor() == scanner.getColor(R.color.white));
        CardScanGalleryTest.assertCroppedUpright(new File(scancard, "processed_front.png"));
        assertFalse(new File(scancard, "takenPicFront.png").exists());
    }

    /** Robolectric's camera device; a null session handler means the calling thread's looper, as on a device. */
    @Implements(className = "android.hardware.camera2.impl.CameraDeviceImpl", isInAndroidSdk = false)
    public static class FakeCameraDevice extends ShadowCameraDeviceImpl {
        @Implementation
        @Override
        protected void createCaptureSession(List<Surface> outputs, CameraCaptureSession.StateCallback callback, Handler handler)
                throws android.hardware.camera2.CameraAccessException {
            super.createCaptureSession(outputs, callback, handler != null ? handler : new Handler(Looper.myLooper()));
        }
    }

    /** Robolectric's session, recording each capture and completing it with focus locked and exposure converged. */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    public static class FakeCaptureSession extends ShadowCameraCaptureSessionImpl {
        static final List<CaptureRequest> requests = new CopyOnWriteArrayList<>();

        @Implementation
        @Override
        protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler) {
            requests.add(request);
            android.hardware.camera2.TotalCaptureResult result = TotalCaptureResultBuilder.newBuilder()
                    .set(CaptureResult.CONTROL_AF_STATE, CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED)
                    .set(CaptureResult.CONTROL_AE_STATE, CaptureResult.CONTROL_AE_STATE_CONVERGED).build();
            (handler != null ? handler : new Handler(Looper.myLooper())).post(() -> {
                callback.onCaptureStarted(null, request, 0, requests.size());
                callback.onCaptureCompleted(null, request, result);
            });
            return requests.size();
        }

        @Implementation
        protected void stopRepeating() {}

        @Implementation
        protected void abortCaptures() {}
    }

    /** The preview the camera shows in the texture view: the frame scaled to the view, or a dark one. */
    @Implements(android.view.TextureView.class)
    public static class CameraFrame extends org.robolectric.shadows.ShadowTextureView {
        static Bitmap frame;

        @Implementation
        protected Bitmap getBitmap(Bitmap bitmap) {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.rgb(30, 30, 35));
            if (frame != null) {
                canvas.drawBitmap(frame, null, new android.graphics.Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), null);
            }
            return bitmap;
        }
    }

    /** Robolectric's image reader, handing out the camera's JPEG as a one-plane image. */
    @Implements(ImageReader.class)
    public static class JpegImageReader extends ShadowImageReader {
        static byte[] jpeg;

        @Implementation
        protected Image acquireNextImage() {
            return new Image() {
                @Override public int getFormat() { return ImageFormat.JPEG; }
                @Override public int getWidth() { return 1280; }
                @Override public int getHeight() { return 720; }
                @Override public long getTimestamp() { return 0; }
                @Override public int getTransform() { return 0; }
                @Override public int getScalingMode() { return 0; }
                @Override public void close() {}
                @Override public Plane[] getPlanes() {
                    return new Plane[] {new Plane() {
                        @Override public int getRowStride() { return 0; }
                        @Override public int getPixelStride() { return 0; }
                        @Override public ByteBuffer getBuffer() { return ByteBuffer.wrap(jpeg); }
                    }};
                }
            };
        }
    }
}
