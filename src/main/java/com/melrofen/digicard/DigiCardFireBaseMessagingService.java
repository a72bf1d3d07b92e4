/*
 * Turns incoming Firebase push messages that carry a notification payload with both a title and a
 * body into a local notification that opens MainActivity when tapped. A stored sound preference
 * picks the channel id and priority for the builder. An image URL in the payload, if present, is
 * downloaded and decoded on the calling thread and shown as the large icon and the expanded
 * picture. On Android O and later, two channels are registered before the notification is posted
 * under a fixed id.
 */
package com.melrofen.digicard;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import androidx.core.app.NotificationCompat;
import app.listeners.CardUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DigiCardFireBaseMessagingService extends FirebaseMessagingService {

    // Shows a notification for an incoming push message, with its image if one is given.
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage.getNotification() != null) {
            // CLEAR_TOP brings an existing MainActivity in the task to the front and removes the
            // activities above it, instead of stacking a new copy.
            Intent intent = new Intent(DigiCardFireBaseMessagingService.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // FLAG_ONE_SHOT lets the pending intent be sent only once, and FLAG_IMMUTABLE stops
            // the notification system from altering the wrapped intent.
            PendingIntent
                    pendingIntent =
                    PendingIntent.getActivity(DigiCardFireBaseMessagingService.this, 0, intent,
                                              PendingIntent.FLAG_ONE_SHOT |
                                              PendingIntent.FLAG_IMMUTABLE);
            // A payload lacking either the title or the body is dropped with no notification at
            // all.
            if (remoteMessage.getNotification() != null && remoteMessage.getNotification().getBody() != null &&
                remoteMessage.getNotification().getTitle() != null) {
                NotificationCompat.Builder notificationBuilder;
                // When the preference has never been stored, the default of true selects the sound
                // channel.
                if (CardUtils.getPreferences(getApplicationContext())
                              .getBoolean(getString(R.string.pref_key_notification_sound), true)) {
                    notificationBuilder =
                            new NotificationCompat.Builder(DigiCardFireBaseMessagingService.this,
                                                    getString(R.string.default_channel_id));
                    // Zero is the value of PRIORITY_DEFAULT; priority only takes effect below
                    // Android O, where channels do not exist.
                    notificationBuilder.setPriority(0);
                } else {
                    notificationBuilder =
                            new NotificationCompat.Builder(DigiCardFireBaseMessagingService.this,
                                                    getString(R.string.default_channel_id_low));
                    notificationBuilder.setPriority(Notification.PRIORITY_LOW);
                }
                notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_round);
                notificationBuilder.setContentTitle(remoteMessage.getNotification().getTitle());
                notificationBuilder.setContentText(remoteMessage.getNotification().getBody());
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.setContentIntent(pendingIntent);
                Uri imageUrl = remoteMessage.getNotification().getImageUrl();
                Bitmap bitmap = null;
                // getImageUrl is non-null whenever the message has an image URL, so only the
                // presence of a URL gates the download.
                if (imageUrl != null) {
                    // Reads the URL from the message again rather than reusing imageUrl; both give
                    // the same value.
                    String src = remoteMessage.getNotification().getImageUrl().toString();
                    try {
                        // instrument wraps the connection so Firebase Performance records the
                        // request; a URL whose connection is not HTTP fails this cast and ends up
                        // in the catch below.
                        HttpURLConnection connection =
                                (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(src)
                                        .openConnection());
                        connection.setDoInput(true);
                        connection.connect();
                        // The try-with-resources closes the stream before the finally block
                        // disconnects.
                        try (InputStream inputStream = connection.getInputStream()) {
                            bitmap = BitmapFactory.decodeStream(inputStream);
                        } finally {
                            connection.disconnect();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // decodeStream returns null for data it cannot decode, which also falls through to
                // the text-only notification.
                if (bitmap != null) {
                    notificationBuilder.setLargeIcon(bitmap);
                    NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                    bigPictureStyle.bigPicture(bitmap);
                    notificationBuilder.setStyle(bigPictureStyle);
                }

                NotificationManager
                        notificationManager =
                        (NotificationManager) getSystemService(
                                DigiCardFireBaseMessagingService.this.NOTIFICATION_SERVICE);

                // Creating a channel whose id already exists does not change its importance, so
                // repeating this on every message is harmless.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    CharSequence name = getString(R.string.channel_name);
                    String description = getString(R.string.channel_description);
                    NotificationChannel
                            channel =
                            new NotificationChannel("digicard_channel_notification", name, NotificationManager.IMPORTANCE_DEFAULT);
                    channel.setDescription(description);
                    NotificationManager notificationManager1 = getSystemService(NotificationManager.class);
                    if (notificationManager1 != null) notificationManager1.createNotificationChannel(channel);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    CharSequence name = getString(R.string.channel_name);
                    String description = getString(R.string.channel_description);
                    NotificationChannel
                            channel =
                            new NotificationChannel("digicard_channel_notification_low", name, NotificationManager.IMPORTANCE_LOW);
                    channel.setDescription(description);
                    NotificationManager notificationManager1 = getSystemService(NotificationManager.class);
                    if (notificationManager1 != null) notificationManager1.createNotificationChannel(channel);
                }
                // The fixed id 10 means each new push replaces any earlier notification from this
                // service that is still showing, so only the latest one is visible.
                if (notificationManager != null) {
                    notificationManager.notify(10, notificationBuilder.build());
                }
            }
        }
    }
}
