package ru.quarolor.app.dating.api.entity;

import java.io.Serializable;

import ru.quarolor.app.dating.api.WSMessage;

public class HideContactSocket extends WSMessage implements Serializable {
    private int user_id;

    public HideContactSocket(final int userId){
        // 50 is the package type of this request.
        super(50);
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
