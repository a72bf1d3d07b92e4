package com.melrofen.digicard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A notification message with title and body is posted as a notification; one without a body is
 * dropped.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    private static RemoteMessage message(String title, String body) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        if (title != null) bundle.putString("gcm.n.title", title);
        if (body != null) bundle.putString("gcm.n.body", body);
        return new RemoteMessage(bundle);
    }

    private static List<Notification> receive(RemoteMessage message) {
        DigiCardFireBaseMessagingService service =
                Robolectric.buildService(DigiCardFireBaseMessagingService.class).create().get();
        service.onMessageReceived(message);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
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
    }

    @Test
    public void messageWithoutBodyIsIgnored() {
        assertTrue(receive(message("New cards", null)).isEmpty());
    }
}
