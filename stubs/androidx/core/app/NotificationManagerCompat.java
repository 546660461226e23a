// Stand-in for androidx.core.app.NotificationManagerCompat: the calls this app makes, passed to NotificationManager.
package androidx.core.app;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public class NotificationManagerCompat {
    private final NotificationManager nm;

    private NotificationManagerCompat(Context context) {
        nm = context.getSystemService(NotificationManager.class);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    public boolean areNotificationsEnabled() {
        return nm.areNotificationsEnabled();
    }

    public void notify(int id, Notification notification) {
        nm.notify(id, notification);
    }

    public void cancel(int id) {
        nm.cancel(id);
    }

    /**
     * Passed on at every API level, as is the create call below; below API 26 the library returns
     * null here and does nothing on create.
     */
    public NotificationChannel getNotificationChannel(String channelId) {
        return nm.getNotificationChannel(channelId);
    }

    public void createNotificationChannel(NotificationChannel channel) {
        nm.createNotificationChannel(channel);
    }
}
