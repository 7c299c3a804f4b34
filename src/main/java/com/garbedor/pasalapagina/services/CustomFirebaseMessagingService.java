/*
 * Turns each incoming Firebase push message into a stored PLPNotification and a visible system
 * notification that opens NotificationsActivity. onMessageReceived passes the message to
 * saveAndSendNotification. That method takes the title and body from the notification payload, or
 * from the data map when there is no payload. It then copies every data entry into the stored
 * record, saves it, and builds and posts the notification on a fixed channel.
 */
package com.garbedor.pasalapagina.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.components.activities.NotificationsActivity;
import com.garbedor.pasalapagina.database.models.PLPNotification;
import com.garbedor.pasalapagina.database.models.PLPNotificationData;
import com.garbedor.pasalapagina.utils.MaterialUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CustomFirebaseMessagingService extends FirebaseMessagingService {

    public static final String TAG = CustomFirebaseMessagingService.class.getName();

    /**
     * Channel id used both by the notification builder and by the channel created before posting,
     * so the two always match.
     */
    private static final String NOTIFICATION_CHANNEL = "PLPPushNotificationChannel";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        Log.d(TAG, "Firebase remote message received");

        saveAndSendNotification(remoteMessage);
    }

    /**
     * Store and send notification
     *
     * @param remoteMessage FireBase remote message
     */
    private void saveAndSendNotification(RemoteMessage remoteMessage) {
        RemoteMessage.Notification remoteNotification = remoteMessage.getNotification();
        // A data-only message has no notification payload and carries its title and body as data
        String title = remoteNotification != null ? remoteNotification.getTitle() : remoteMessage.getData().get("title");
        String notificationBody = remoteNotification != null ? remoteNotification.getBody() : remoteMessage.getData().get("body");
        String notificationTitle;
        // Falls back to the app name when neither the payload nor the data supplies a title; a
        // missing body stays null and is stored and shown as is.
        if (title != null) {
            notificationTitle = title;
        } else {
            notificationTitle = getString(R.string.app_name);
        }

        Bundle dataBundle = new Bundle();

        List<PLPNotificationData> notificationDataList = new ArrayList<>();
        // Every data entry is copied as a key-value pair, including the "title" and "body" entries
        // of a data-only message.
        if (remoteMessage.getData() != null) {
            for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
                dataBundle.putString(entry.getKey(), entry.getValue());

                // Notification data is stored into the Notification object
                notificationDataList.add(new PLPNotificationData(entry.getKey(), entry.getValue()));
            }
        }

        // Store the notification into the database
        PLPNotification plpNotification = new PLPNotification(notificationTitle, notificationBody, notificationDataList);
        // The record is saved before the notification is built and posted.
        plpNotification.save();

        // Show up the push notification
        Intent intent = new Intent(this, NotificationsActivity.class);
        // With request code 0 and FLAG_UPDATE_CURRENT, every push reuses one PendingIntent and
        // updates it in place; FLAG_IMMUTABLE declares mutability, which Android 12 and later
        // require.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(notificationTitle)
                .setContentText(notificationBody)
                .setContentIntent(pendingIntent)
                .build();

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Android 8+ drops a notification whose channel was not created; creating it again is a no-op.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(NOTIFICATION_CHANNEL,
                    getString(R.string.notifications_title), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Posting with an id that is already shown replaces that notification, so the id from
        // MaterialUtils decides whether pushes stack or overwrite.
        notificationManager.notify(MaterialUtils.INSTANCE.generateNotificationId(), notification);
    }
}
