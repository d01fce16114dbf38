/*
 * WebSocket reply of type PUSH_MSG_RESP that carries the sequence id of a pushed message. It has
 * no other fields besides those inherited from WSPackage.
 */
package ru.quarolor.app.dating.api.entity;

import ru.quarolor.app.dating.api.WSPackage;
import ru.quarolor.app.dating.api.WSPackageType;

public class NewMsgPushRespSocket extends WSPackage {

    public NewMsgPushRespSocket(final int seqId) {
        // seqId echoes the push being acknowledged.
        super(WSPackageType.PUSH_MSG_RESP, seqId);
    }

    @Override
    public String toString() {
        return "NewMsgPushResp{" +
                ", pkg_type=" + pkg_type +
                ", seq_id=" + seq_id +
                '}';
    }
}
