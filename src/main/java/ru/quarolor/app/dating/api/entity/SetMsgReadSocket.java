package ru.quarolor.app.dating.api.entity;

import java.util.ArrayList;

import ru.quarolor.app.dating.api.WSMessage;
import ru.quarolor.app.dating.api.WSPackageType;

/**
 * Marks messages as read, package type 33; the server answers with the same type. The field
 * names are the wire names.
 */
public class SetMsgReadSocket extends WSMessage {
    /**
     * The list is kept, not copied, so later changes to it reach this message.
     */
    private ArrayList<Long> msg_ids;

    public SetMsgReadSocket(ArrayList<Long> msgIds) {
        // The type is fixed here; callers supply only the message ids.
        super(WSPackageType.SET_MSG_READ);
        this.msg_ids = msgIds;
    }

    @Override
    public String toString() {
        return "SetMsgReadSocket{" +
                "pkg_type=" + pkg_type +
                ", seq_id=" + seq_id +
                ", msg_ids=" + msg_ids +
                '}';
    }
}
