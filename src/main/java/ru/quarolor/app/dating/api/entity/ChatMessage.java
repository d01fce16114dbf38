/*
 * Chat message kept as an ActiveAndroid row in the Messages table, built either locally or from a
 * ChatMessageSocket received over the socket. Media parts exist in two forms: the in-memory parts
 * list, and its Gson JSON in the messageParts column, which is the form that gets persisted. The
 * constructors and updateNewMessage rewrite the JSON after changing parts, and parts() rebuilds
 * the list from the JSON when the list is absent, as on a row loaded from the table. The day value
 * from dateMillis is cached and reset whenever the datetime changes.
 */
package ru.quarolor.app.dating.api.entity;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.quarolor.app.dating.api.Dating;
import ru.quarolor.app.dating.tasks.TimeUtils;
import ru.quarolor.app.dating.tasks.Utils;

@Table(name = "Messages", id = "_id")
public class ChatMessage extends Model implements Serializable {

    @Column(name = "msgId")
    private long msg_id;

    @Column(name = "seqId")
    private int seq_id;

    @Column(name = "senderId")
    private int sender_id;

    @Column(name = "receiverId")
    private int receiver_id;

    @Column(name = "msgDatetime")
    private long msg_datetime;

    @Column(name = "msgText")
    private String msg_text;

    @Column(name = "msgState")
    private String msg_state;

    @Column(name = "shouldRespond")
    private boolean should_respond;

    /**
     * The persisted copy of parts; every change to parts must be followed by
     * updateMessagePartsJSON, or the stored row keeps the old parts.
     */
    @Column(name = "messageParts")
    private String messagePartsJSON;

    /**
     * Has no column, so it is null after a row is loaded until parts() parses messagePartsJSON.
     */
    private List<MediaMessagePart> parts;

    /**
     * Cache for dateMillis(); 0 means not yet computed. It has no column, so it is recomputed
     * after a load.
     */
    private long dateMillis = 0;

    public ChatMessage() {
    }

    /**
     * Local message before the server answers: msg_id stays 0 and msg_state null until
     * updateNewMessage. The given list is kept as is, not copied, and a null list is stored as the
     * JSON text null.
     */
    public ChatMessage(int seqId, int senderId, int receiverId, long msgDatetime, String msgText, List<MediaMessagePart> parts) {
        this.seq_id = seqId;
        this.sender_id = senderId;
        this.receiver_id = receiverId;
        this.msg_datetime = msgDatetime;
        this.msg_text = msgText;
        this.parts = parts;
        updateMessagePartsJSON();
    }

    /**
     * Copies every socket field. processParts turns a null parts_list into an empty list, so parts
     * is never null here.
     */
    public ChatMessage(ChatMessageSocket socketMessage) {
        this.msg_id = socketMessage.getMsg_id();
        this.seq_id = socketMessage.getSeq_id();
        this.sender_id = socketMessage.getSender_id();
        this.receiver_id = socketMessage.getReceiver_id();
        this.msg_datetime = socketMessage.getMsg_datetime();
        this.msg_text = socketMessage.getMsg_text();
        this.msg_state = socketMessage.getMsg_state();
        this.should_respond = socketMessage.isShould_respond();
        this.parts = processParts(socketMessage.partsList());
        updateMessagePartsJSON();
    }

    /**
     * Wraps each socket part in a MediaMessagePart, keeping the input order; null input gives an
     * empty list.
     */
    private List<MediaMessagePart> processParts(List<ChatMessagePart> parts) {
        final ArrayList<MediaMessagePart> mediaMessageParts = new ArrayList<>();
        if(parts != null) {
            for (ChatMessagePart part : parts) {
                mediaMessageParts.add(new MediaMessagePart(part));
            }
        }
        return mediaMessageParts;
    }

    private void updateMessagePartsJSON() {
        messagePartsJSON = Dating.gson.toJson(parts);
    }

    public long getMsg_datetime() {
        return msg_datetime;
    }

    public long getMsg_id() {
        return msg_id;
    }

    public String getMsg_state() {
        return msg_state;
    }

    public String getMsg_text() {
        return msg_text;
    }

    public int getReceiver_id() {
        return receiver_id;
    }

    public int getSender_id() {
        return sender_id;
    }

    public boolean isShould_respond() {
        return should_respond;
    }

    /**
     * Zeroing dateMillis forces dateMillis() to truncate the new datetime on its next call.
     */
    public void setMsg_datetime(long msg_datetime) {
        this.msg_datetime = msg_datetime;
        dateMillis = 0;
    }

    public int getSeq_id() {
        return seq_id;
    }

    public void setSeq_id(int seq_id) {
        this.seq_id = seq_id;
    }

    /**
     * Returns the cached list when present. Otherwise it parses the JSON under the instance lock,
     * checking again inside so that concurrent callers parse only once. The result is null when
     * there is no JSON or the JSON holds null.
     */
    public List<MediaMessagePart> parts() {
        if(parts != null) {
            return parts;
        }

        synchronized (this) {
            if(parts == null && messagePartsJSON != null) {
                parts = Dating.gson.fromJson(messagePartsJSON, new TypeToken<List<MediaMessagePart>>() {}.getType());
            }
        }

        return parts;
    }

    @Override
    public String toString() {
        return "ChatMessage { " +
                "msg_id=" + msg_id +
                ", seq_id=" + seq_id +
                ", sender_id=" + sender_id +
                ", receiver_id=" + receiver_id +
                ", msg_datetime=" + msg_datetime +
                ", msg_text='" + msg_text + '\'' +
                ", msg_state='" + msg_state + '\'' +
                ", should_respond=" + should_respond +
                ", messageParts='" + messagePartsJSON + '\'' +
                '}';
    }

    /**
     * True if the user is either side; for sender 5 and receiver 9, both belongsTo(5) and
     * belongsTo(9) are true.
     */
    public boolean belongsTo(int userId) {
        return getSender_id() == userId || getReceiver_id() == userId;
    }

    /**
     * Computes TimeUtils.truncDate(msg_datetime) once and caches it; a result of 0 would be
     * recomputed on every call.
     */
    public long dateMillis() {
        if(dateMillis == 0) {
            dateMillis = TimeUtils.truncDate(msg_datetime);
        }
        return dateMillis;
    }

    public boolean isEmpty() {
        // Goes through parts(), so a loaded row's parts are parsed from its JSON first.
        return Utils.isEmptyString(msg_text) && (parts() == null || parts().isEmpty());
    }

    /**
     * Applies the server's answer to a sent message: the message id, the datetime (through the
     * setter, so the day cache resets), and the final URLs of the parts.
     */
    public void updateNewMessage(NewMsgRespSocket respMsgSocket) {
        msg_id = respMsgSocket.msgId();
        setMsg_datetime(respMsgSocket.msgDatetime());

        // Reads the parts field directly rather than parts(), so a message whose list was never
        // built skips the URL update and keeps its JSON.
        if(respMsgSocket.parts() != null && parts != null && !parts.isEmpty()) {
            for (NewMsgRespSocket.PartId socketPart : respMsgSocket.parts()) {
                for(MediaMessagePart part : parts) {
                    // Matches the server part id against the temporary id the local part was sent
                    // with; the first match wins, and server ids with no match are ignored.
                    if(socketPart.partId().equals(part.temporaryPartId())) {
                        part.updateUrl(socketPart.partUrl());
                        break;
                    }
                }
            }
            updateMessagePartsJSON();
        }
    }
}
