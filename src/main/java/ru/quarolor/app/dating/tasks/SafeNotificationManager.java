/*
 * Wraps NotificationManagerCompat cancel, cancelAll and notify so that any Throwable is logged
 * instead of reaching the caller. The manager is looked up from the stored Context on each call,
 * and failures are silently dropped after logging.
 */
package ru.quarolor.app.dating.tasks;

import android.app.Notification;
import android.content.Context;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

public class SafeNotificationManager {
    private static final String TAG = SafeNotificationManager.class.getSimpleName();

    private final Context context;

    public SafeNotificationManager(Context c) {
        this.context = c;
    }

    public void cancel(int id) {
        try {
            NotificationManagerCompat.from(context).cancel(id);

        } catch (Throwable thr) {
            Log.e(TAG, "Cannot cancel notification with id: " + id, thr);
        }
    }

    public void cancelAll() {
        try {
            NotificationManagerCompat.from(context).cancelAll();

        } catch (Throwable thr) {
            Log.e(TAG, "Cannot cancel all notifications",thr);
        }
    }

    public void notify(int id, Notification notification) {
        try {
            NotificationManagerCompat.from(context).notify(id, notification);

        } catch (Throwable ex) {
            Log.e(TAG, "Cannot create notification with id: " + id, ex);
        }
    }

}
