/*
 * Read-only holder for a socket reply with an error code, package type, sequence id and error
 * texts. No code in this class assigns the fields, so each stays 0 or null unless set from
 * outside, for example by reflection.
 */
package ru.quarolor.app.dating.api.entity;

import java.util.ArrayList;

public class AnswerSocket {
    private int errorCode;
    private int pkg_type;
    private long seq_id;

    private String errorReason;
    private ArrayList<String> errorDescription; // this field may be null
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public ArrayList<String> getErrorDescription() {
        return errorDescription;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getPkg_type() {
        return pkg_type;
    }

    public long getSeq_id() {
        return seq_id;
    }

    @Override
    public String toString() {
        // Prints the description list through its own toString, so a null list shows as the word
        // null.
        return "AnswerSocket{" +
                "errorCode=" + errorCode +
                ", pkg_type=" + pkg_type +
                ", seq_id=" + seq_id +
                ", errorReason='" + errorReason + '\'' +
                ", errorDescription=" + errorDescription +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }
}
