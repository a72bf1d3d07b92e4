/*
 * One Robolectric test runs the whole round trip against the application from RuntimeEnvironment.
 * Two cards go into the database, the share dialog turns them into files under filesDir/sharecard,
 * and the test checks the dialog's file-type boxes and its last grid target. It then resets the
 * database, the asset folder and the preferences to a fresh install. The exchange file is then
 * opened in NewCardInteractionActivity, which saves cards one at a time. Every wait is a bounded
 * loop of SampleCards.settle calls, followed by an assertion that reports the state when the loop
 * runs out.
 */
package com.melrofen.digicard;

import static com.melrofen.digicard.SampleCards.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.ProconRoomDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import app.listeners.CardUtils;
import app.listeners.ShareDialogFragment;
import app.listeners.ShareDialogFragment2;

/**
 * The share and the receiving side: two stored cards shared through ShareDialogFragment2 give one
 * vCard 3.0 file holding both and a digicard.xdgc, the file-type boxes choosing what is sent; that
 * file, opened on a fresh install with NewCardInteractionActivity, stores the first card with its
 * fields and front image, and the free limit (here 1) keeps the second one out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CardShareReceiveTest {
    /**
     * Set again before each test, so every step works on the same Robolectric application, with
     * its files, cache, database and preferences.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Counts occurrences by restarting indexOf one character past each match, so overlapping
     * matches also count and a missing part gives 0. For example, count("aaa", "aa") finds index
     * 0, then index 1, then nothing, and returns 2.
     */
    private static int count(String text, String part) {
        int n = 0;
        for (int i = text.indexOf(part); i >= 0; i = text.indexOf(part, i + 1)) n++;
        return n;
    }

    @Test
    public void twoCardsSharedThenReceivedWithinTheFreeLimit() throws Exception {
        // The two cards get distinct timestamps. Only the first gets a logo: a 40 by 24 red
        // bitmap, encoded through CardUtils.encodeBitmap before the insert.
        Contacts ann = SampleCards.card("Ann Lee", "Acme", "Sales Lead", "Engineer", "", 1_600_000_000_000L);
        Bitmap logo = Bitmap.createBitmap(40, 24, Bitmap.Config.ARGB_8888);
        logo.eraseColor(Color.RED);
        ann.setLogo(CardUtils.encodeBitmap(logo));
        Contacts bob = SampleCards.card("Bob Kay", "Bolt", "Buyer", "Trader", "", 1_600_000_100_000L);
        SampleCards.insert(app, ann, bob);

        // Share both from the list's share sheet.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The cards are read back through stored(), so they carry the ids the database gave them,
        // and they travel under the "contacts" argument key as a parcelable ArrayList.
        ShareDialogFragment2 share = new ShareDialogFragment2();
        Bundle args = new Bundle();
        args.putParcelableArrayList("contacts", new ArrayList<>(stored()));
        share.setArguments(args);
        share.show(host.getSupportFragmentManager(), "share_prepare_bottom_dialog");
        // The dialog shown here is the preparing one; the test waits, for at most 800 settle
        // calls, until a fragment tagged share_bottom_dialog exists, because that is when the
        // share files have been written.
        for (int i = 0; i < 800 && host.getSupportFragmentManager().findFragmentByTag("share_bottom_dialog") == null; i++) {
            SampleCards.settle(1);
        }
        assertNotNull("share targets shown", host.getSupportFragmentManager().findFragmentByTag("share_bottom_dialog"));

        File vcf = new File(app.getFilesDir(), "sharecard/DigiCardContacts.vcf");
        String vCard = new String(Files.readAllBytes(vcf.toPath()), StandardCharsets.UTF_8);
        // Each card adds exactly one BEGIN line and one VERSION 3.0 line, both ending in CRLF, so
        // two cards give a count of 2 for each.
        assertEquals(2, count(vCard, "BEGIN:VCARD\r\n"));
        assertEquals(2, count(vCard, "VERSION:3.0\r\n"));
        assertTrue(vCard.contains("FN:Ann Lee\r\n"));
        assertTrue(vCard.contains("FN:Bob Kay\r\n"));
        File xdgc = new File(app.getFilesDir(), "sharecard/digicard.xdgc");
        assertTrue("exchange file written", xdgc.exists());

        // The file-type boxes show all three files included; with none ticked "more" asks for a
        // type, with only vCard ticked it sends the .vcf alone.
        ShareDialogFragment targets = (ShareDialogFragment) host.getSupportFragmentManager().findFragmentByTag("share_bottom_dialog");
        // The array order (vCard, image, exchange file) matters: boxes[0] is re-ticked later to
        // send the .vcf alone.
        CheckBox[] boxes = {targets.getView().findViewById(R.id.v_card_check),
                targets.getView().findViewById(R.id.image_card_check), targets.getView().findViewById(R.id.xdgc_check)};
        // Each box must start ticked, and the click unticks it, so when the loop ends no file type
        // is selected.
        for (CheckBox box : boxes) {
            assertTrue(box.getText() + " ticked", box.isChecked());
            box.performClick();
        }
        GridView grid = targets.getView().findViewById(R.id.share_grid_view);
        // The view for the adapter's last position is the more target that the clicks below use.
        View more = grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid);
        more.performClick();
        assertEquals(app.getString(R.string.select_file), ShadowToast.getTextOfLatestToast());
        boxes[0].performClick();
        more.performClick();
        // The started activity is a chooser, and the send intent it wraps is read from
        // EXTRA_INTENT.
        Intent sent = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        ArrayList<Uri> files = sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, files.size());
        assertTrue(files.toString(), files.get(0).getPath().endsWith(".vcf"));

        // Fresh install on the receiving side: no cards, no assets, a free limit of one card.
        File received = new File(app.getCacheDir(), "received.xdgc");
        // The exchange file is copied into the cache dir so that it can be opened from a file URI
        // of its own after the reset.
        Files.copy(xdgc.toPath(), received.toPath(), StandardCopyOption.REPLACE_EXISTING);
        // The database is closed before its file, profiles.db, is deleted.
        ProconRoomDatabase.closeDatabase();
        app.deleteDatabase("profiles.db");
        File assets = new File(app.getFilesDir(), "assetFolder");
        File[] old = assets.listFiles();
        // listFiles returns null when the asset folder does not exist, which is why the loop is
        // guarded.
        if (old != null) for (File f : old) f.delete();
        // Every preference is cleared and only the free-card limit, 1, is put back; commit writes
        // synchronously, so the value is in place before the activity starts.
        CardUtils.getPreferences(app).edit().clear().putInt(app.getString(R.string.free_card), 1).commit();

        // An explicit ACTION_VIEW intent with the file URI opens the received file in
        // NewCardInteractionActivity.
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.fromFile(received), app, NewCardInteractionActivity.class);
        NewCardInteractionActivity activity = Robolectric.buildActivity(NewCardInteractionActivity.class, open).setup().get();
        for (int i = 0; i < 400 && activity.contact == null; i++) {
            SampleCards.settle(1);
        }
        assertNotNull("first card shown", activity.contact);
        assertEquals("Ann Lee", activity.contact.getName());
        // totalCardCount counts every card in the file (2 here), not only those that can still be
        // saved.
        assertEquals(2, activity.totalCardCount);

        activity.findViewById(R.id.new_card_save_button).performClick();
        List<Contacts> cards = stored();
        // The loop waits until the saved card is in the database and the activity has moved on to
        // the second card; it stops after 400 settle calls.
        for (int i = 0; i < 400 && (cards.isEmpty() || !"Bob Kay".equals(activity.contact.getName())); i++) {
            SampleCards.settle(1);
            cards = stored();
        }
        assertEquals(1, cards.size());
        Contacts got = cards.get(0);
        assertEquals("Ann Lee", got.getName());
        assertEquals("Acme", got.getCompany());
        assertEquals("Sales Lead", got.getTitle());
        assertEquals("ann.lee@example.com", got.getEmail());
        // The front image is stored as assetFolder/front_<id>.png, with the id the receiving
        // database gave the card.
        assertTrue("front image stored", new File(assets, "front_" + got.getId() + ".png").exists());
        // One stored card now equals the free limit of 1 set above.
        assertEquals(1, CardUtils.getTotalCardNumber(app));

        // The second card is over the limit: the premium sheet instead of a save.
        assertEquals("Bob Kay", activity.contact.getName());
        // At the limit, the save shows the fragment tagged premium_bottom_dialog instead, and the
        // database still holds one card.
        activity.findViewById(R.id.new_card_save_button).performClick();
        SampleCards.settle(10);
        assertNotNull("premium sheet", activity.getSupportFragmentManager().findFragmentByTag("premium_bottom_dialog"));
        assertEquals(1, stored().size());
    }
}
