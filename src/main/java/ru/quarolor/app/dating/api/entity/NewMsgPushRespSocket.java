package ru.quarolor.app.dating.api.entity;

import ru.quarolor.app.dating.api.WSPackage;

public class NewMsgPushRespSocket extends WSPackage {

    public NewMsgPushRespSocket(final int seqId) {
        // 145 is the package type; seqId echoes the push being acknowledged.
        super(145, seqId);
    }

    @Override
    public String toString() {
        return "NewMsgPushResp{" +
                ", pkg_type=" + pkg_type +
                ", seq_id=" + seq_id +
                '}';
    }
}
