package ru.quarolor.app.dating;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import ru.quarolor.app.dating.tasks.NotificationIntentNewMessage;
import ru.quarolor.app.dating.tasks.SafeNotificationManager;
import ru.quarolor.app.dating.tasks.Utils;

/**
 * Bound service behind NotificationsServiceConnection: one new-message notification per sender
 * (its id is the sender's id); a tap opens the activity with that sender's chat.
 */
public class NotificationsService extends Service {
    /**
     * The channel MainActivity creates.
     */
    private static final String CHANNEL_ID = "new_messages_notifications";

    /**
     * Clients in the same process get this binder and cast it to reach the service directly.
     */
    public class LocalBinder extends Binder {
        NotificationsService service() {
            return NotificationsService.this;
        }
    }

    private final IBinder binder = new LocalBinder();
    private SafeNotificationManager notificationManager;

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = new SafeNotificationManager(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Shows the sender's latest message; without a name the title is a plain "new message", and
     * a message without text is a picture.
     */
    public void p2pMessageAdd(int senderId, String name, String text) {
        // CLEAR_TOP with SINGLE_TOP hands the intent to a MainActivity already on top, so a second
        // copy is not stacked.
        Intent intent = new NotificationIntentNewMessage(senderId).buildIntent(this, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The request code is the sender id, so each sender has its own PendingIntent.
        // FLAG_UPDATE_CURRENT makes a later message refresh that sender's extras.
        PendingIntent tap = PendingIntent.getActivity(this, senderId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Posting under the sender id replaces that sender's earlier notification, so only the
        // latest message shows.
        notificationManager.notify(senderId, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(Utils.isEmptyString(name) ? getString(R.string.notif_new_msg_title) : name)
                .setContentText(Utils.isEmptyString(text) ? getString(R.string.notif_new_msg_picture) : text)
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build());
    }

    /**
     * Removes only the notification posted for this user id.
     */
    public void p2pMessagesClear(int userId) {
        notificationManager.cancel(userId);
    }

    /**
     * Removes every notification posted through this manager.
     */
    public void p2pMessagesClear() {
        notificationManager.cancelAll();
    }
}
