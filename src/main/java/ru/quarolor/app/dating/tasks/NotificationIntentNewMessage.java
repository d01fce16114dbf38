/*
 * Carries a new-message notification's sender id through an Android Intent. buildIntent writes a
 * type marker and the sender id as extras. fromIntent reads them back, and yields an object only
 * when the type marker matches. Both directions share the same extra keys, so one side's keys
 * cannot change without the other's.
 */
package ru.quarolor.app.dating.tasks;

import android.content.Context;
import android.content.Intent;

public class NotificationIntentNewMessage {

    private static final String NOTIFICATION_TYPE_KEY = "notification_type";
    private static final String SENDER_ID_KEY = "senderId";

    private static final String NT_NEW_MESSAGE = "new_msg";

    private final int senderId;

    public static NotificationIntentNewMessage fromIntent(Intent intent) {
        // Returns null for a null intent or any other notification type. A missing sender extra
        // becomes -1.
        return intent != null && NT_NEW_MESSAGE.equals(intent.getStringExtra(NOTIFICATION_TYPE_KEY))
                ? new NotificationIntentNewMessage(intent.getIntExtra(SENDER_ID_KEY, -1))
                : null;
    }

    public NotificationIntentNewMessage(int senderId) {
        this.senderId = senderId;
    }

    public int senderId() {
        return senderId;
    }

    /**
     * The intent targets the given activity class; launch flags are left to the caller.
     */
    public Intent buildIntent(Context context, Class<?> targetActivity) {
        Intent intent = new Intent(context, targetActivity);
        intent.putExtra(NOTIFICATION_TYPE_KEY, NT_NEW_MESSAGE);
        intent.putExtra(SENDER_ID_KEY, senderId);
        return intent;
    }
}
