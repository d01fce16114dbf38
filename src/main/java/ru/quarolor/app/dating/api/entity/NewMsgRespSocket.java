/*
 * Carries the server's reply to a sent message as a NEW_MSG_RESP package: a message id, a
 * timestamp, a list of part entries and an int points value. The constructor sets only the
 * inherited package type and sequence id. No code here assigns the other fields; they are only
 * read through the accessors and printed by toString.
 */
package ru.quarolor.app.dating.api.entity;

import java.util.List;

import ru.quarolor.app.dating.api.WSPackage;
import ru.quarolor.app.dating.api.WSPackageType;

public class NewMsgRespSocket extends WSPackage {

    /**
     * One entry of the reply's part list, pairing a part id with its URL.
     */
    public static class PartId {
        private String part_id;
        private String part_url;

        public String partId() {
            return part_id;
        }

        public String partUrl() {
            return part_url;
        }

        @Override
        public String toString() {
            return "{" +
                    "part_id=" + part_id +
                    ", part_url=" + part_url +
                    '}';
        }
    }

    private long msg_id, msg_datetime;
    private List<PartId> parts_list;
    private int fl_points;

    public NewMsgRespSocket(int seqId) {
        // The sequence id ties the reply to the request that caused it.
        super(WSPackageType.NEW_MSG_RESP, seqId);
    }

    public long msgId() {
        return msg_id;
    }

    public long msgDatetime() {
        return msg_datetime;
    }

    public List<PartId> parts() {
        return parts_list;
    }

    public int flPoints() {
        return fl_points;
    }

    @Override
    public String toString() {
        return "NewMsgResp{" +
                "pkg_type=" + pkg_type +
                ", seq_id=" + seq_id +
                ", msg_id=" + msg_id +
                ", msg_datetime=" + msg_datetime +
                ", fl_points=" + fl_points +
                ", parts_list=" + (parts_list == null ? "" : parts_list.toString()) +
                '}';
    }
}
