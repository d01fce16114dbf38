/*
 * Builds an outgoing NEW_MSG package holding the message text, the receiving user's id and a list
 * of part strings. The constructor keeps the given list reference as is, and toString also prints
 * the inherited jwt, package type and sequence id.
 */
package ru.quarolor.app.dating.api.entity;

import java.util.List;

import ru.quarolor.app.dating.api.WSMessage;
import ru.quarolor.app.dating.api.WSPackageType;

public class NewMsgSocket extends WSMessage {
    private String msg_text;
    private int receiver_id;
    private List<String> parts_list;

    public NewMsgSocket(String text, int toID, List<String> parts) {
        super(WSPackageType.NEW_MSG);
        msg_text = text;
        receiver_id = toID;
        parts_list = parts;
    }

    @Override
    public String toString() {
        return "NewMsgSocket{" +
                "jwt='" + jwt + '\'' +
                ", pkg_type=" + pkg_type +
                ", seq_id=" + seq_id +
                ", receiver_id=" + receiver_id +
                ", msg_text='" + msg_text + '\'' +
                ", parts_list=" + (parts_list == null ? "" : parts_list.toString()) +
                '}';
    }
}
