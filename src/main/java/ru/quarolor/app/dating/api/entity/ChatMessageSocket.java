/*
 * Wire form of a chat message from the socket. ChatMessage's constructor copies it field by field
 * and converts parts_list into MediaMessagePart objects. Getters return the stored values as they
 * are, and only msg_id, seq_id and msg_datetime have setters.
 */
package ru.quarolor.app.dating.api.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChatMessageSocket implements Serializable {

    private long msg_id;
    private int seq_id;
    private int sender_id;
    private int receiver_id;
    private long msg_datetime;
    private String msg_text;
    private String msg_state;
    private boolean should_respond;
    /**
     * Can be null when a message has no parts; ChatMessage.processParts treats null as an empty
     * list.
     */
    private ArrayList<ChatMessagePart> parts_list;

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

    public void setMsg_datetime(long msg_datetime) {
        this.msg_datetime = msg_datetime;
    }

    public void setMsg_id(long msg_id) {
        this.msg_id = msg_id;
    }

    public int getSeq_id() {
        return seq_id;
    }

    public void setSeq_id(int seq_id) {
        this.seq_id = seq_id;
    }

    @Override
    public String toString() {
        // A null parts_list prints as empty text; otherwise each part appears through
        // ChatMessagePart.toString.
        return "ChatMessageSocket{" +
                " msg_id=" + msg_id +
                ", seq_id=" + seq_id +
                ", sender_id=" + sender_id +
                ", receiver_id=" + receiver_id +
                ", msg_datetime=" + msg_datetime +
                ", msg_text='" + msg_text + '\'' +
                ", msg_state='" + msg_state + '\'' +
                ", should_respond=" + should_respond +
                ", parts_list=" + (parts_list == null ? "" : Arrays.toString(parts_list.toArray())) +
                '}';
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<ChatMessagePart> partsList() {
        return parts_list;
    }
}
