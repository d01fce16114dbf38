/*
 * Outgoing WebSocket request of type GET_MSG_HISTORY. It asks for up to msg_count messages of the
 * conversation with user_id, starting from message start_msg_id. The jwt, package type and
 * sequence id come from WSMessage.
 */
package ru.quarolor.app.dating.api.entity;

import java.io.Serializable;

import ru.quarolor.app.dating.api.WSMessage;
import ru.quarolor.app.dating.api.WSPackageType;

public class GetMsgHistorySocket extends WSMessage implements Serializable {

    private int msg_count;
    private int user_id;
    private long start_msg_id;

    /**
     * The parameter order (user, count, start id) differs from the field order, so callers must
     * pass arguments in this order.
     */
    public GetMsgHistorySocket(final int userId, final int msgCount, final long startMsgId){
        super(WSPackageType.GET_MSG_HISTORY);
        this.msg_count = msgCount;
        this.user_id = userId;
        this.start_msg_id = startMsgId;

    }

    @Override
    public String toString() {
        return "GetMsgHistorySocket{" +
                "jwt='" + jwt + '\'' +
                ", pkg_type=" + pkg_type +
                ", seq_id=" + seq_id +
                ", user_id=" + user_id +
                ", msg_count=" + msg_count +
                ", start_msg_id=" + start_msg_id +
                '}';
    }
}
