package ru.quarolor.app.dating.api.entity;

/**
 * Incoming message pushed by the server (package type 17), with the sender's state for the
 * receiver; the field names are the wire names.
 */
public class PushMsgSocket extends ChatMessageSocket {
    /**
     * These fields are filled from the wire; nothing in this class sets them.
     */
    private int unread_threads_count;
    private boolean sender_muted;

    public int unreadThreadsCount() {
        return unread_threads_count;
    }

    public boolean senderMuted() {
        return sender_muted;
    }
}
