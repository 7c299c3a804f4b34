// Stand-in for PugNotification (br.com.goncalves.pugnotification): collects the notification's
// content on a NotificationCompat.Builder; progress() turns it into a progress notification.
package br.com.goncalves.pugnotification.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

public class Load {

    private static final String CHANNEL = "pugnotification";

    final Context context;
    final NotificationCompat.Builder builder;
    int identifier;

    Load(Context context) {
        this.context = context;
        builder = new NotificationCompat.Builder(context, CHANNEL);
    }

    public Load title(int title) {
        builder.setContentTitle(context.getString(title));
        return this;
    }

    public Load message(String message) {
        builder.setContentText(message);
        return this;
    }

    public Load identifier(int identifier) {
        this.identifier = identifier;
        return this;
    }

    public Load click(PendingIntent pendingIntent) {
        builder.setContentIntent(pendingIntent);
        return this;
    }

    public Load ongoing(boolean ongoing) {
        builder.setOngoing(ongoing);
        return this;
    }

    public Load smallIcon(int smallIcon) {
        builder.setSmallIcon(smallIcon);
        return this;
    }

    public Load largeIcon(int largeIcon) {
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIcon));
        return this;
    }

    public Progress progress() {
        return new Progress(this);
    }

    void notifyNow() {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This stub puts every notification on one channel named "pugnotification" and creates
            // it with low importance before each post on Android O and later; PugNotification's
            // own builder sets no channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_LOW));
        }
        manager.notify(identifier, builder.build());
    }
}
