package ru.quarolor.app.dating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNotificationManager;

import ru.quarolor.app.dating.tasks.NotificationIntentNewMessage;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationsServiceTest {

    @Test
    public void aNewMessageNotifiesPerSenderOpensThatChatAndIsCleared() {
        NotificationsService service = Robolectric.setupService(NotificationsService.class);
        service.targetActivity = Activity.class;
        ShadowNotificationManager notifications = shadowOf(
                RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class));

        service.p2pMessageAdd(5, "Аня", "Привет");
        service.p2pMessageAdd(7, null, "");
        Notification n = notifications.getNotification(5);
        assertEquals("Аня", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Привет", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(5, NotificationIntentNewMessage.fromIntent(shadowOf(n.contentIntent).getSavedIntent()).senderId());

        service.p2pMessagesClear(5);
        assertNull(notifications.getNotification(5));
        assertNotNull(notifications.getNotification(7));
        service.p2pMessagesClear();
        assertEquals(0, notifications.size());
    }
}
