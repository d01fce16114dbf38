/*
 * Message of package type AUTH with no payload of its own; it carries only the fields inherited
 * from WSMessage, which toString prints.
 */
package ru.quarolor.app.dating.api.entity;

import ru.quarolor.app.dating.api.WSMessage;
import ru.quarolor.app.dating.api.WSPackageType;

public class AuthSocket extends WSMessage {
    public AuthSocket() {
        super(WSPackageType.AUTH);
    }

    @Override
    public String toString() {
        return "AuthSocket{" +
                "jwt='" + jwt + '\'' +
                ", pkg_type=" + pkg_type +
                ", seq_id=" + seq_id +
                '}';
    }
}
