/*
 * Holds a deserialized reply to a message-history request: the list of chat messages plus the
 * package type and sequence id. It exposes read-only getters only.
 */
package ru.quarolor.app.dating.api.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class GetMsgHistoryRespSocket implements Serializable{
    private ArrayList<ChatMessageSocket> msg_list;
    private int pkg_type;
    private int seq_id;

    public ArrayList<ChatMessageSocket> getMsg_list() { return msg_list;}
    public int getPkg_type() { return pkg_type;}
    public int getSeq_id() { return seq_id;}
    @Override
    public String toString() {
        return "GetMsgHistoryRespSocket{" +
                "msg_list=" + msg_list +
                ", pkg_type=" + pkg_type +
                ", seq_id=" + seq_id +
                '}';
    }

}
