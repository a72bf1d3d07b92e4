package com.melrofen.digicard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.melrofen.digicard.data.Contacts;
import com.melrofen.digicard.data.DataConverter;
import com.melrofen.digicard.data.ProconRepository;
import com.melrofen.digicard.data.ProconRoomDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.listeners.GraphAuthProvider;
import app.listeners.MsalAuthHelper;
import app.listeners.MsalSignOutLogger;
import billing.PlayStoreStandIn;
import standin.ServiceReplacementServer;

/**
 * The Outlook import from the main screen (map-export.md J8): a premium user opens the import
 * sheet, taps Outlook, signs in through the MSAL stand-in; the bound ImportService lists the Graph
 * contacts of the replacement server, the user picks both in ContactImportSheet, and they are
 * imported: a stored card's name is merged, a new name becomes a card with its photo, and the
 * import-success toast shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OutlookImportTest {
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private Application app;
    private ServiceReplacementServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        ProconRoomDatabase.closeDatabase();
        PlayStoreStandIn.reset();
        app = RuntimeEnvironment.getApplication();
        server = ServiceReplacementServer.start();
        // The Graph client is built once per process, with the service root of that moment.
        GraphAuthProvider.instance = null;
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        worker.shutdownNow();
        server.stop();
        PlayStoreStandIn.reset();
        GraphAuthProvider.instance = null;
        // The MSAL stand-in keeps its account for the process, as MSAL does: each test signs in anew.
        MsalAuthHelper.getInstance(app).msalApp.signOut(new MsalSignOutLogger());
        ProconRoomDatabase.closeDatabase();
    }

    @Test
    public void outlookContactsAreListedChosenAndImported() throws Exception {
        PlayStoreStandIn.paid = true;
        ActivityController<PremiumActivity> premium = Robolectric.buildActivity(PremiumActivity.class).setup();
        idle();
        premium.get().findViewById(R.id.buy_button).performClick();
        idle();
        premium.pause().stop().destroy();

        Contacts ann = SampleCards.card("Ann Lee", "Acme", "Lead", "Sales", "", 1000L);
        SampleCards.insert(app, ann);
        server.addGraphContact(JsonParser.parseString(
                "{\"givenName\":\"Ann\",\"surname\":\"Lee\",\"emailAddresses\":[{\"address\":\"ann@work.com\"}]}").getAsJsonObject(), null);
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        server.addGraphContact(JsonParser.parseString(
                "{\"givenName\":\"Dan\",\"surname\":\"Roe\",\"companyName\":\"Mono\"}").getAsJsonObject(), jpeg.toByteArray());
        // The signed-in user's own photo: the app asks for it before each contact's photo.
        server.graphPhotos.put("me", jpeg.toByteArray());

        // MainActivity binds ImportService as it starts.
        ImportService service = Robolectric.buildService(ImportService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ImportService.class),
                service.onBind(new Intent(app, ImportService.class)));
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        SampleCards.settle(10);
        MainActivity activity = controller.get();

        activity.findViewById(R.id.fab_main).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.findViewById(R.id.import_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ImportBottomSheetFragment sources = (ImportBottomSheetFragment) activity.getSupportFragmentManager().findFragmentByTag("import_bottom_sheet");
        sources.getView().findViewById(R.id.outlook_button).performClick();

        ContactImportSheet sheet = await(activity, ContactImportSheet.class);
        assertEquals(8, sheet.importType);
        RecyclerView list = sheet.getView().findViewById(R.id.recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof ContactsAdapter.ListRowViewHolder) {
                list.getChildAt(i).performClick();
                rows++;
            }
        }
        assertEquals(2, rows);
        ((EditText) sheet.getView().findViewById(R.id.notes_edit_text)).setText("imported");
        sheet.getView().findViewById(R.id.ok_button).performClick();

        String success = app.getString(R.string.import_success);
        for (long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
             !success.equals(ShadowToast.getTextOfLatestToast()) && System.nanoTime() < end; ) {
            SampleCards.settle(1);
        }
        assertEquals(success, ShadowToast.getTextOfLatestToast());

        Map<String, Contacts> cards = new HashMap<>();
        for (Contacts c : worker.submit(() -> new ProconRepository(app, false).getAllContactsList()).get(30, TimeUnit.SECONDS)) {
            cards.put(c.getName(), c);
        }
        assertEquals(2, cards.size());
        Contacts merged = cards.get("Ann Lee");
        assertEquals(Arrays.asList("ann.lee@example.com", "ann@work.com"), DataConverter.convertStringToList(merged.getEmail()));
        assertEquals("Acme", merged.getCompany());
        assertEquals("imported", merged.getNotes());
        Contacts dan = cards.get("Dan Roe");
        assertNotNull(dan);
        assertEquals("Mono", dan.getCompany());
        assertEquals("imported", dan.getNotes());
        assertTrue(new File(new File(app.getFilesDir(), "assetFolder"), "photo_" + dan.getId() + ".png").exists());
    }

    /** Lets the service, the Graph calls and the main looper run until the fragment is shown. */
    private static <T extends Fragment> T await(MainActivity activity, Class<T> type) throws Exception {
        for (long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30); System.nanoTime() < end; ) {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            }
            SampleCards.settle(1);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
