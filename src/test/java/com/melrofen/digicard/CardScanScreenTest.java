package com.melrofen.digicard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.listeners.CardUtils;

/**
 * The scanner screen (issue 11, J3/J4): a gallery pick through front_gallery_button, the manual
 * crop through crop_button_front → NewCardEditFullActivity → CropFullscreenActivity with four
 * dragged corners, and ok_scan queuing the front/back pair for OcrService.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardScanScreenTest {
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private ScannerActivity scanner;
    private File scancard;

    @Before
    public void setUp() {
        CardScanGalleryTest.clearFileProviderCache();
        scanner = open(ScannerActivity.class, null);
        scancard = new File(scanner.getFilesDir(), "scancard");
        // The worker's first message (clearFiles) has run.
        shadowOf(scanner.workerThread.getLooper()).idle();
    }

    @After
    public void tearDown() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            ActivityController<?> controller = opened.get(i);
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    private static void waitUntil(String what, BooleanSupplier done) throws Exception {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(60);
        while (!done.getAsBoolean()) {
            assertTrue("waited for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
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
        waitUntil(processed, () -> ok.getCurrentTextColor() == white);
        assertTrue(new File(scancard, processed).exists());
    }

    /** Drags a handle of the crop view from where it is to the given view point. */
    private static void drag(QuadrilateralSelectionImageView view, PointF from, PointF to) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from.x, from.y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (from.x + to.x) / 2, (from.y + to.y) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, to.x, to.y, 0));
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
        waitUntil("editor image", () -> editor.bitmap != null);

        // The original is kept turned a quarter clockwise (as deliverResult writes it): turn it back.
        editor.findViewById(R.id.rotate_counter).performClick();
        Bitmap before = editor.bitmap;
        editor.findViewById(R.id.crop_button_new_card).performClick();
        ShadowActivity.IntentForResult toCrop = shadowOf(editor).getNextStartedActivityForResult();
        // Its own copy, as the system hands it over: the crop screen answers on its launching intent.
        CropFullscreenActivity crop = open(CropFullscreenActivity.class, new Intent(toCrop.intent));
        waitUntil("crop image", () -> crop.image != null);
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

        drag(view, new PointF(view.topRight.x, view.topRight.y), target[1]);
        drag(view, new PointF(view.bottomRight.x, view.bottomRight.y), target[2]);
        drag(view, new PointF(view.bottomLeft.x, view.bottomLeft.y), target[3]);
        PointF[] handles = {view.topLeft, view.topRight, view.bottomRight, view.bottomLeft};
        for (int i = 0; i < 4; i++) {
            assertEquals("corner " + i, target[i].x, handles[i].x, 0.01);
            assertEquals("corner " + i, target[i].y, handles[i].y, 0.01);
        }

        crop.findViewById(R.id.crop_button).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent cropped = shadowOf(crop).getResultIntent();
        CardScanGalleryTest.assertCroppedUpright(new File(scancard, "processed.png"));

        // The editor shows the crop; done keeps it as the front's processed image.
        shadowOf(editor).receiveResult(toCrop.intent, Activity.RESULT_OK, cropped);
        waitUntil("cropped image in the editor", () -> editor.bitmap != null && editor.bitmap != before);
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

        scanner.findViewById(R.id.ok_scan).performClick();
        waitUntil("OcrService started", () -> shadowOf(scanner.getApplication()).peekNextStartedService() != null);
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
}
