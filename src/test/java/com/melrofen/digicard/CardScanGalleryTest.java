package com.melrofen.digicard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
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
import java.util.concurrent.TimeUnit;

import app.listeners.KeyValuePair;

/**
 * The gallery path of the scanner (J2): a photo of a card taken at an angle goes through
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

    @Before
    public void setUp() {
        assertTrue("OpenCV native library", OpenCVLoader.initDebug());
        clearFileProviderCache();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        thread = new HandlerThread("WorkerThread");
        thread.start();
        handler = new CardScanHandler(thread.getLooper(), activity);
        // What ScannerActivity.onImagePoints does for the front: the delivered image goes on as
        // rotate_front.
        CardScanHandler.scanCallback = (state, uris, points) -> {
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
        Bitmap photo = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        canvas.drawColor(Color.rgb(30, 30, 35));
        Paint card = new Paint();
        card.setColor(Color.rgb(235, 235, 225));
        card.setAntiAlias(true);
        Path quad = new Path();
        quad.moveTo(corners[0], corners[1]);
        for (int i = 2; i < 8; i += 2) {
            quad.lineTo(corners[i], corners[i + 1]);
        }
        quad.close();
        canvas.drawPath(quad, card);
        Paint paint = new Paint();
        paint.setColor(Color.rgb(20, 20, 120));
        canvas.drawRect(mark[0], mark[1], mark[2], mark[3], paint);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private void waitFor(int code) throws Exception {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(60);
        while (!codes.contains(code) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue("callback " + code + " arrived, got " + codes, codes.contains(code));
    }

    @Test
    public void angledCardFromGalleryComesBackCroppedAndUpright() throws Exception {
        post("imageFromGalleryFront", angledCardPhoto());
        waitFor(5);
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
        waitFor(5);
        Bitmap processed = BitmapFactory.decodeFile(new File(activity.getFilesDir(), "scancard/processed_front.png").getAbsolutePath());
        assertNotNull(processed);
        // The whole photo goes through: same 16:9 landscape frame, nothing cut away.
        double ratio = (double) processed.getWidth() / processed.getHeight();
        assertTrue("whole frame " + processed.getWidth() + "x" + processed.getHeight(), Math.abs(ratio - 1280.0 / 720.0) < 0.03);
        assertTrue("not cropped", processed.getWidth() >= 1000);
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
        long sx = 0, sy = 0, n = 0;
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = processed.getPixel(x, y);
                if (Color.blue(c) > 80 && Color.red(c) < 80) {
                    sx += x;
                    sy += y;
                    n++;
                }
            }
        }
        assertTrue("mark found", n > 100);
        assertTrue("mark left: " + (sx / n) + " of " + w, sx / n < w / 2);
        assertTrue("mark top: " + (sy / n) + " of " + h, sy / n < h / 2);
    }

    /** FileProvider keeps its roots in a static cache; each Robolectric test has its own files dir. */
    static void clearFileProviderCache() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
