package ru.quarolor.app.dating.api.entity;

/**
 * Answer to a chat picture upload: the temporary part id a new message lists. The field name is
 * the wire name.
 */
public class UploadMessagePartResponse {
    /**
     * This is filled from the server's answer; this class never sets it.
     */
    private String part_id;

    public String partId() {
        return part_id;
    }
}
