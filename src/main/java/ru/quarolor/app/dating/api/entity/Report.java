package ru.quarolor.app.dating.api.entity;

/**
 * Complaint about a user; block asks to block the user too. The field names are the wire names.
 */
public class Report {
    private int user_id;
    private String reason;
    private String text;
    private boolean block;

    /**
     * The arguments map one to one onto the wire fields; userId goes out as user_id.
     */
    public Report(int userId, String reason, String text, boolean block) {
        this.user_id = userId;
        this.reason = reason;
        this.text = text;
        this.block = block;
    }
}
