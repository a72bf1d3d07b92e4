/*
 * Two Robolectric tests cover the feedback screens, and the only effect either screen has on the
 * device is the intents it starts. installHandler registers fake apps with the shadow package
 * manager, so those intents resolve. The intents are then read back from the shadow activity
 * instead of being launched. Contact us receives screenshots through activity results and sends a
 * mail chooser. Review us ends in a dialog whose positive button leads either to the store page or
 * to contact us.
 */
package com.melrofen.digicard;

import static com.melrofen.digicard.SampleCards.closeActivities;
import static com.melrofen.digicard.SampleCards.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Contact us sends an e-mail with the device metadata and the picked screenshots; review us sends
 * a rating of 5 to the store page and offers contact us for a rating of 1.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactReviewTest {
    /**
     * Set before each test from RuntimeEnvironment; the tests use it for the package manager, the
     * cache dir, strings and the clipboard.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Runs after each test, even one that fails.
        closeActivities();
    }

    /** An app on the device that handles this action (and the scheme or type, if given). */
    private void installHandler(String action, String scheme, String type) throws Exception {
        // The class name comes from the action with dots turned into underscores. For example,
        // android.intent.action.SENDTO becomes com.example.handler.android_intent_action_SENDTO,
        // so each action gets its own component.
        ComponentName handler = new ComponentName("com.example.handler", "com.example.handler." + action.replace('.', '_'));
        // addActivityIfNotPresent leaves an existing entry alone, so registering the same
        // component twice does not fail.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(handler);
        IntentFilter filter = new IntentFilter(action);
        // Implicit activity intents are resolved with CATEGORY_DEFAULT, so a filter without that
        // category would not match them.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // A null scheme or type adds no data rule to the filter.
        if (scheme != null) filter.addDataScheme(scheme);
        if (type != null) filter.addDataType(type);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(handler, filter);
    }

    @Test
    public void contactUsSendsMetadataAndThreePickedScreenshots() throws Exception {
        installHandler(Intent.ACTION_SENDTO, "mailto", null);
        // The send handler declares the "plain/text" type, and the test later checks that the mail
        // intent names this handler's package.
        installHandler(Intent.ACTION_SEND_MULTIPLE, null, "plain/text");
        ContactUsActivity a = open(ContactUsActivity.class, null);
        assertEquals("50365F", ((TextView) a.findViewById(R.id.version_code)).getText().toString());
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), ((TextView) a.findViewById(R.id.sdk_text_view)).getText().toString());

        int[] thumbnails = {R.id.screenshot_1, R.id.screenshot_2, R.id.screenshot_3};
        // For each thumbnail, a real PNG is written to the cache and the thumbnail is clicked. The
        // test then answers the ACTION_GET_CONTENT request it started with the file URI and waits
        // until the activity has stored that URI at the same index.
        for (int i = 0; i < 3; i++) {
            File picked = new File(app.getCacheDir(), "picked" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(picked)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            a.findViewById(thumbnails[i]).performClick();
            ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
            shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
            // The wait lasts at most 2000 rounds of 5 ms, about 10 seconds; the sleep gives
            // background work time to finish between idles of the main looper.
            for (int k = 0; k < 2000 && a.screenshotUris[i] == null; k++) {
                Thread.sleep(5);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull("screenshot " + (i + 1), a.screenshotUris[i]);
        }

        ((EditText) a.findViewById(R.id.description_edit_text)).setText("Scanning stops.");
        a.findViewById(R.id.submit_button).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertNotNull("mail started", chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals("com.example.handler", mail.getPackage());
        assertEquals("info@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertEquals(app.getString(R.string.help_subject), mail.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        // The body is the typed description, four newlines and then the metadata heading.
        assertTrue(text, text.startsWith("Scanning stops.\n\n\n\n" + app.getString(R.string.metadata)));
        assertTrue(text, text.contains(app.getString(R.string.version_code) + ": 50365F\n"));
        // The device model appears in upper case after a colon.
        assertTrue(text, text.contains(": " + Build.MODEL.toUpperCase() + "\n"));
        ArrayList<Uri> attached = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(3, attached.size());
        for (int i = 0; i < 3; i++) {
            // Each attachment is served through the file provider under sharecard as screenshots1
            // to screenshots3.png, so picked0.png is sent as screenshots1.png, whatever the picked
            // file was named.
            assertEquals("content://com.melrofen.digicard.fileprovider/sharecard/screenshots" + (i + 1) + ".png", attached.get(i).toString());
        }
        assertTrue(a.isFinishing());
    }

    /**
     * Sets the rating bar, submits, and returns the latest alert dialog, which must already be
     * showing.
     */
    private static AlertDialog submitRating(ReviewUsActivity a, int stars) {
        ((RatingBar) a.findViewById(R.id.rating_bar)).setRating(stars);
        a.findViewById(R.id.submit_button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void ratingOfFiveOpensTheStorePageAndOfOneOffersContactUs() throws Exception {
        // A handler for https view intents lets the store page link resolve.
        installHandler(Intent.ACTION_VIEW, "https", null);
        ReviewUsActivity high = open(ReviewUsActivity.class, null);
        ((EditText) high.findViewById(R.id.review_edit_text)).setText("Handy.");
        AlertDialog dialog = submitRating(high, 5);
        assertEquals(app.getString(R.string.review_submitted_high), shadowOf(dialog).getMessage().toString());
        // The main looper is idled after the click, so that any work the button posts runs before
        // the started activity is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(high).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The data string is the store's details page for the app's own package id.
        assertEquals("https://play.google.com/store/apps/details?id=com.melrofen.digicard", store.getDataString());
        // The typed review is on the clipboard, ready to paste on the store page.
        assertEquals("Handy.", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(high.isFinishing());

        // The low rating is submitted without any review text.
        ReviewUsActivity low = open(ReviewUsActivity.class, null);
        dialog = submitRating(low, 1);
        assertEquals(app.getString(R.string.review_submitted_low), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button of the low-rating dialog starts ContactUsActivity instead of the
        // store page.
        assertEquals(ContactUsActivity.class.getName(), shadowOf(low).getNextStartedActivity().getComponent().getClassName());
        assertTrue(low.isFinishing());
    }
}
