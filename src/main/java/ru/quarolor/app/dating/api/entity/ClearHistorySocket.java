/*
 * Message of package type CLEAR_HISTORY that adds user_id to the inherited WSMessage fields;
 * toString prints all four.
 */
package ru.quarolor.app.dating.api.entity;

import java.io.Serializable;

import ru.quarolor.app.dating.api.WSMessage;
import ru.quarolor.app.dating.api.WSPackageType;

public class ClearHistorySocket extends WSMessage implements Serializable {

    /**
     * Set only by the constructor; nothing in this class changes it afterwards.
     */
    private int user_id;

    public ClearHistorySocket(int user_id) {
        super(WSPackageType.CLEAR_HISTORY);
        this.user_id = user_id;
    }

    @Override
    public String toString() {
        return "ClearHistorySocket{" +
                "jwt='" + jwt + '\'' +
                ", pkg_type=" + pkg_type +
                ", seq_id=" + seq_id +
                ", user_id=" + user_id +
                '}';
    }
}
