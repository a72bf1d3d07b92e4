package com.melrofen.digicard;

import static com.melrofen.digicard.SampleCards.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.net.Uri;
import android.os.HandlerThread;
import android.os.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.opencv.android.OpenCVLoader;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.listeners.KeyValuePair;

/**
 * The gallery path of the scanner: a photo of a card taken at an angle goes through
 * CardScanHandler the way ScannerActivity drives it (imageFromGalleryFront, then rotate_front with
 * the delivered image) and ends up as processed_front.png cropped to the card and upright.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardScanGalleryTest {
    private HandlerThread thread;
    private CardScanHandler handler;
    private Activity activity;
    private final List<Integer> codes = new CopyOnWriteArrayList<>();
    private volatile PointF[] corners;

    @Before
    public void setUp() {
        assertTrue("OpenCV native library", OpenCVLoader.initDebug());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        thread = new HandlerThread("WorkerThread");
        thread.start();
        handler = new CardScanHandler(thread.getLooper(), activity);
        // What ScannerActivity.onImagePoints does for the front: the delivered image goes on as
        // rotate_front.
        CardScanHandler.scanCallback = (state, uris, points) -> {
            corners = points;
            codes.add(state);
            if (state == 1 && uris != null && !uris.isEmpty()) {
                post("rotate_front", uris.get(0));
            }
        };
    }

    @After
    public void tearDown() throws Exception {
        CardScanHandler.scanCallback = null;
        thread.quitSafely();
        thread.join();
    }

    private void post(String key, Object value) {
        Message msg = handler.obtainMessage();
        msg.obj = new KeyValuePair(key, value);
        handler.sendMessage(msg);
    }

    /** 1280x720 dark photo with a light card seen at an angle; a dark mark sits in the card's top-left corner. */
    private Uri angledCardPhoto() throws Exception {
        return cardPhoto(new File(activity.getCacheDir(), "gallery_card.png"),
                new float[] {120, 70, 1150, 40, 1200, 680, 80, 650}, new float[] {200, 130, 420, 260});
    }

    /** A 1280x720 dark photo with a light card at the corners TL, TR, BR, BL (x, y pairs) and a dark blue mark. */
    static Uri cardPhoto(File file, float[] corners, float[] mark) throws Exception {
        return cardPhoto(file, corners, mark, false);
    }

    /** The same; framed prints a dark frame on the card, its edges 12% and 17% of the way to the card's centre. */
    static Uri cardPhoto(File file, float[] corners, float[] mark, boolean framed) throws Exception {
        Bitmap photo = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.rgb(30, 30, 35));
        Paint card = new Paint();
        card.setColor(Color.rgb(235, 235, 225));
        card.setAntiAlias(true);
        canvas.drawPath(quad(corners, 0), card);
        if (framed) {
            Paint frame = new Paint(card);
            frame.setColor(Color.rgb(30, 30, 35));
            canvas.drawPath(quad(corners, 0.12f), frame);
            canvas.drawPath(quad(corners, 0.17f), card);
        }
        Paint paint = new Paint();
        paint.setColor(Color.rgb(20, 20, 120));
        canvas.drawRect(mark[0], mark[1], mark[2], mark[3], paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** The quad moved the fraction t of the way from each corner to the centre. */
    private static Path quad(float[] corners, float t) {
        float cx = (corners[0] + corners[2] + corners[4] + corners[6]) / 4;
        float cy = (corners[1] + corners[3] + corners[5] + corners[7]) / 4;
        Path quad = new Path();
        for (int i = 0; i < 8; i += 2) {
            float x = corners[i] + t * (cx - corners[i]);
            float y = corners[i + 1] + t * (cy - corners[i + 1]);
            if (i == 0) quad.moveTo(x, y); else quad.lineTo(x, y);
        }
        quad.close();
        return quad;
    }

    @Test
    public void angledCardFromGalleryComesBackCroppedAndUpright() throws Exception {
        post("imageFromGalleryFront", angledCardPhoto());
        settleUntil(() -> codes.contains(5));
        assertEquals(0, (int) codes.get(0));

        File folder = new File(activity.getFilesDir(), "scancard");
        assertTrue(new File(folder, "original_front.png").exists());
        assertCroppedUpright(new File(folder, "processed_front.png"));
    }

    @Test
    public void photoWithoutACardKeepsTheWholeImage() throws Exception {
        Bitmap photo = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        new Canvas(photo).drawColor(Color.rgb(90, 110, 90));
        File file = new File(activity.getCacheDir(), "no_card.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        post("imageFromGalleryFront", Uri.fromFile(file));
        settleUntil(() -> codes.contains(5));
        Bitmap processed = BitmapFactory.decodeFile(new File(activity.getFilesDir(), "scancard/processed_front.png").getAbsolutePath());
        assertNotNull(processed);
        // The whole photo goes through: same 16:9 landscape frame, nothing cut away.
        double ratio = (double) processed.getWidth() / processed.getHeight();
        assertTrue("whole frame " + processed.getWidth() + "x" + processed.getHeight(), Math.abs(ratio - 1280.0 / 720.0) < 0.03);
        assertTrue("not cropped", processed.getWidth() >= 1000);
    }

    /**
     * Several contours pass the corner test (the card's edge and both edges of a frame printed on
     * it): the largest one is cropped, so the frame stays inside the result.
     */
    @Test
    public void cardWithAPrintedFrameIsCroppedAtItsOuterEdge() throws Exception {
        post("imageFromGalleryFront", cardPhoto(new File(activity.getCacheDir(), "framed_card.png"),
                new float[] {120, 70, 1150, 40, 1200, 680, 80, 650}, new float[] {260, 170, 440, 270}, true));
        settleUntil(() -> codes.contains(5));
        File processed = new File(activity.getFilesDir(), "scancard/processed_front.png");
        assertCroppedUpright(processed);
        // The frame's top edge runs 6% to 8.5% of the height below the card's top edge.
        Bitmap image = BitmapFactory.decodeFile(processed.getAbsolutePath());
        int dark = 0;
        for (int y = (int) (image.getHeight() * 0.03); y < image.getHeight() * 0.12; y++) {
            if (Color.red(image.getPixel(image.getWidth() / 2, y)) < 100) dark++;
        }
        assertTrue("printed frame inside the crop", dark >= 3);
    }

    /**
     * auto_crop (the crop screen's corner search) reports the card's corners clockwise from the
     * top left in the 640-high frame the screen shows; a portrait image is searched turned back to
     * landscape and its corners are mapped back onto the portrait frame.
     */
    @Test
    public void autoCropReportsTheCardCornersInTheShownFrame() throws Exception {
        Bitmap landscape = BitmapFactory.decodeFile(angledCardPhoto().getPath());
        float s = 640f / 720f;
        assertCorners(autoCrop(landscape), 120 * s, 70 * s, 1150 * s, 40 * s, 1200 * s, 680 * s, 80 * s, 650 * s);

        // Turned a quarter clockwise (as the scanner keeps the original) and shown 360x640: the
        // card's bottom-left corner is now its top-left.
        Matrix quarter = new Matrix();
        quarter.postRotate(90);
        Bitmap portrait = Bitmap.createBitmap(landscape, 0, 0, landscape.getWidth(), landscape.getHeight(), quarter, true);
        assertCorners(autoCrop(portrait), 35, 40, 325, 60, 340, 575, 20, 600);
    }

    private PointF[] autoCrop(Bitmap image) throws Exception {
        codes.clear();
        post("auto_crop", image);
        settleUntil(() -> !codes.isEmpty());
        assertEquals("card found", List.of(2), codes);
        return corners;
    }

    private static void assertCorners(PointF[] found, float... expected) {
        assertEquals(4, found.length);
        for (int i = 0; i < 4; i++) {
            assertEquals("corner " + i + " x", expected[2 * i], found[i].x, 6);
            assertEquals("corner " + i + " y", expected[2 * i + 1], found[i].y, 6);
        }
    }

    /** The image holds only the card (light up to its borders), in the card's proportions, with the mark top-left. */
    static void assertCroppedUpright(File file) {
        Bitmap processed = BitmapFactory.decodeFile(file.getAbsolutePath());
        assertNotNull(processed);
        int w = processed.getWidth();
        int h = processed.getHeight();
        // Landscape, with the card's proportions.
        assertTrue("landscape " + w + "x" + h, w > h);
        double ratio = (double) w / h;
        assertTrue("card ratio " + ratio, ratio > 1.4 && ratio < 2.1);

        // Cropped to the card: the border rows and columns are card-light, not background-dark.
        int light = 0;
        int total = 0;
        for (int x = 5; x < w - 5; x += 7) {
            for (int y : new int[] {3, h - 4}) {
                total++;
                if (Color.red(processed.getPixel(x, y)) > 150) light++;
            }
        }
        for (int y = 5; y < h - 5; y += 7) {
            for (int x : new int[] {3, w - 4}) {
                total++;
                if (Color.red(processed.getPixel(x, y)) > 150) light++;
            }
        }
        assertTrue("edges are card (" + light + "/" + total + ")", light > total * 0.9);

        // Upright: the mark printed near the card's top-left corner is in the top-left quarter.
        long[] mark = markCentre(processed);
        assertTrue("mark left: " + mark[0] + " of " + w, mark[0] < w / 2);
        assertTrue("mark top: " + mark[1] + " of " + h, mark[1] < h / 2);
    }

    /** Where the dark blue mark's pixels lie on average (x, y); there must be more than 100 of them. */
    static long[] markCentre(Bitmap image) {
        long sx = 0, sy = 0, n = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int c = image.getPixel(x, y);
                if (Color.blue(c) > 80 && Color.red(c) < 80) {
                    sx += x;
                    sy += y;
                    n++;
                }
            }
        }
        assertTrue("mark found", n > 100);
        return new long[] {sx / n, sy / n};
    }

}
