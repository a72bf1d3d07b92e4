/*
 * Tests how the app's messaging service turns an incoming RemoteMessage into a posted
 * notification, under Robolectric. message() builds the payload bundle. receive() creates a new
 * service, delivers the message, and returns what the shadow NotificationManager holds. The tests
 * check the title, text, tap target and channel of a normal message. They also check that an image
 * served by a local HTTP server becomes a big picture while a path that fails leaves the text
 * notification. A message without a body posts nothing.
 */
package com.melrofen.digicard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

/**
 * A notification message with title and body is posted as a notification; one without a body is
 * dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    static RemoteMessage message(String title, String body) {
        return message(title, body, null);
    }

    /**
     * Null arguments leave their keys out of the bundle entirely, so messageWithoutBodyIsIgnored
     * sends a payload that has a title but no body key at all.
     */
    static RemoteMessage message(String title, String body, String image) {
        Bundle bundle = new Bundle();
        if (image != null) bundle.putString("gcm.n.image", image);
        bundle.putString("gcm.n.e", "1");
        if (title != null) bundle.putString("gcm.n.title", title);
        if (body != null) bundle.putString("gcm.n.body", body);
        return new RemoteMessage(bundle);
    }

    static List<Notification> receive(RemoteMessage message) {
        // Each call builds and creates a new service instance, so no state from an earlier message
        // is kept in the service object.
        DigiCardFireBaseMessagingService service =
                Robolectric.buildService(DigiCardFireBaseMessagingService.class).create().get();
        service.onMessageReceived(message);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notifications back from the Robolectric shadow of the manager the service
        // itself posts through.
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void messageWithTitleAndBodyPostsNotification() {
        List<Notification> posted = receive(message("New cards", "Scan your cards in the cloud"));
        assertEquals(1, posted.size());
        assertEquals("New cards", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Scan your cards in the cloud", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(MainActivity.class.getName(),
                shadowOf(posted.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
        // Sound is on until the user turns it off: the default channel.
        assertEquals("digicard_channel_notification", posted.get(0).getChannelId());
    }

    /** The message's image is fetched into a big picture; one that can't be fetched leaves the text notification. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void messageImageBecomesTheBigPictureWhenItCanBeFetched() throws Exception {
        // NATIVE graphics mode lets this 64 by 32 bitmap really be encoded to PNG and decoded
        // again, so the width check below can see 64.
        Bitmap image = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, and binding to loopback keeps the server local
        // to the test machine.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/offer.png", exchange -> {
            // The length is known in advance, so the response is sent with a fixed content length
            // of png.size() bytes.
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                png.writeTo(out);
            }
        });
        server.start();
        try {
            // The port is read back from the bound address because it was only chosen at bind
            // time.
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            Notification withImage = receive(message("Offer", "Half price", base + "/offer.png")).get(0);
            assertEquals(Notification.BigPictureStyle.class.getName(), withImage.extras.getString(Notification.EXTRA_TEMPLATE));
            assertEquals(64, ((Bitmap) withImage.extras.getParcelable(Notification.EXTRA_PICTURE)).getWidth());

            // No context is registered for /gone.png, so the server answers 404 and the fetch
            // fails.
            Notification missing = receive(message("Offer", "Half price", base + "/gone.png")).get(0);
            assertEquals("Half price", missing.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertFalse(missing.extras.containsKey(Notification.EXTRA_PICTURE));
        } finally {
            // Runs in finally so the server stops even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void messageWithoutBodyIsIgnored() {
        assertTrue(receive(message("New cards", null)).isEmpty());
    }
}
