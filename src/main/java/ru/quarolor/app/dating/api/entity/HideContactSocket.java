/*
 * Outgoing WebSocket message of type HIDE_CONTACT that names the contact by user id. The jwt,
 * package type and sequence id are inherited from WSMessage, and toString prints them all.
 */
package ru.quarolor.app.dating.api.entity;

import java.io.Serializable;

import ru.quarolor.app.dating.api.WSMessage;
import ru.quarolor.app.dating.api.WSPackageType;

public class HideContactSocket extends WSMessage implements Serializable {
    private int user_id;

    public HideContactSocket(final int userId){
        super(WSPackageType.HIDE_CONTACT);
        this.user_id = userId;
    }

    @Override
    public String toString() {
        return "HideContactSocket{" +
                "jwt='" + jwt + '\'' +
                ", pkg_type=" + pkg_type +
                ", seq_id=" + seq_id +
                ", user_id=" + user_id +
                '}';
    }
}
