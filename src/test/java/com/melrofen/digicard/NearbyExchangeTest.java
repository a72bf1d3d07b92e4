package com.melrofen.digicard;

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
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.nearby.connection.LocalConnections;
import com.google.gson.Gson;
import com.melrofen.digicard.data.Contacts;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.listeners.CardUtils;
import app.listeners.NearbyDevicesDialog;
import executors.TaskRunnerHolder;

/**
 * J7: NearbyService advertises a card file; NearbyDevicesDialog discovers it, the user taps the
 * device, both sides connect through the in-process Nearby stand-in, and the card the service
 * sends is stored on the receiving side with its back image.
 */
@RunWith(RobolectricTestRunner.class)
public class NearbyExchangeTest {
    private Application app;
    private final ExecutorService query = Executors.newSingleThreadExecutor();
    private ActivityController<FragmentActivity> host;

    @Before
    public void setUp() {
        ProconRoomDatabase.closeDatabase();
        LocalConnections.reset();
        app = RuntimeEnvironment.getApplication();
        clearFileProviderCache();
    }

    @After
    public void tearDown() {
        if (host != null) host.pause().stop().destroy();
        ProconRoomDatabase.closeDatabase();
        LocalConnections.reset();
        query.shutdownNow();
    }

    private void drain() throws Exception {
        ExecutorService runner = (ExecutorService) new TaskRunnerHolder(false).taskRunner.executor;
        runner.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Cards on the main list (repository: every template but 1). */
    private List<Contacts> stored() throws Exception {
        return query.submit(() -> new ProconRepository(app, false).getAllContactsList()).get();
    }

    /** The file CardExportTask writes: a header entry, then one card with its encrypted contact. */
    private Uri cardFile() throws Exception {
        Contacts card = new Contacts();
        card.setName("Ann Lee");
        card.setTitle("Sales Lead");
        card.setCompany("Acme");
        card.setEmail("ann@acme.com");
        card.setTemplate(0);
        Bitmap back = Bitmap.createBitmap(40, 24, Bitmap.Config.ARGB_8888);
        back.eraseColor(Color.BLUE);
        String json = "[{\"cardNumber\":1},{\"contact\":" + new Gson().toJson(CardUtils.encryptString(new Gson().toJson(card)))
                + ",\"logo\":\"\",\"photo\":\"\",\"logo_scan\":\"\",\"back_card_scanned\":"
                + new Gson().toJson(CardUtils.encodeBitmap(back)) + "}]";
        File folder = new File(app.getFilesDir(), "nearbyFolder");
        folder.mkdirs();
        File file = new File(folder, "digicard.xdgc");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        return FileProvider.getUriForFile(app, "com.melrofen.digicard.fileprovider", file);
    }

    @Test
    public void cardSentByTheServiceIsStoredByTheDiscoveringDialog() throws Exception {
        sendCardToTheDialog();

        List<Contacts> cards = null;
        for (int i = 0; i < 40; i++) {
            drain();
            cards = stored();
            if (!cards.isEmpty() && new File(app.getFilesDir(), "assetFolder/back_" + cards.get(0).getId() + ".png").exists()) break;
        }
        assertEquals(1, cards.size());
        Contacts got = cards.get(0);
        assertEquals("Ann Lee", got.getName());
        assertEquals("Sales Lead", got.getTitle());
        assertEquals("Acme", got.getCompany());
        assertEquals("ann@acme.com", got.getEmail());
        assertTrue("back image stored", new File(app.getFilesDir(), "assetFolder/back_" + got.getId() + ".png").exists());
        assertEquals(1, CardUtils.getTotalCardNumber(app));
    }

    /** A free user whose card count has reached the free_card limit receives the file but stores nothing. */
    @Test
    public void receiverAtTheFreeCardLimitStoresNothing() throws Exception {
        CardUtils.getPreferences(app).edit().putInt(app.getString(R.string.free_card), 1).commit();
        CardUtils.incrementTotalCardNumber(app);
        sendCardToTheDialog();

        String received = app.getString(R.string.edit_insert_profile_successful);
        for (int i = 0; i < 40 && !received.equals(ShadowToast.getTextOfLatestToast()); i++) drain();
        assertEquals("file read", received, ShadowToast.getTextOfLatestToast());
        drain();
        assertTrue(stored().isEmpty());
        assertEquals(1, CardUtils.getTotalCardNumber(app));
    }

    /** The service advertises the card file, the dialog discovers it and the user taps the device row. */
    private void sendCardToTheDialog() throws Exception {
        // Sender: the service advertises the card file under its device name.
        Intent send = new Intent(app, NearbyService.class);
        send.setData(cardFile());
        send.putExtra("device_name", "Ann_Sales Lead");
        NearbyService service = Robolectric.buildService(NearbyService.class, send).create().startCommand(0, 1).get();
        drain();
        assertTrue("advertising", service.advertising);

        // Receiver: the nearby dialog discovers it (its own file is missing, so it sends nothing back).
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        NearbyDevicesDialog dialog = new NearbyDevicesDialog();
        Bundle args = new Bundle();
        args.putString("uri_string", Uri.fromFile(new File(app.getFilesDir(), "none.xdgc")).toString());
        args.putString("device_name", "Bob_Buyer");
        dialog.setArguments(args);
        dialog.show(host.get().getSupportFragmentManager(), "nearby");
        drain();
        assertEquals(1, dialog.devices.size());
        assertEquals("Ann_Sales Lead", dialog.devices.values().iterator().next().label);

        // The user taps the device row.
        RecyclerView list = dialog.getView().findViewById(R.id.nearby_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        assertNotNull("device row", list.getChildAt(0));
        list.getChildAt(0).performClick();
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
