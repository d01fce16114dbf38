/*
 * One attachment of a socket chat message: file name, type, URL and size in bytes. ChatMessage
 * converts these into MediaMessagePart objects, and updateUrl is the only way to change a field
 * after construction.
 */
package ru.quarolor.app.dating.api.entity;

import java.io.Serializable;

public class ChatMessagePart implements Serializable {

    private String file_name;
    private String part_type;
    private String part_url;
    private long part_size;

    /**
     * Leaves the strings null and the size 0, for code that fills the fields by reflection.
     */
    public ChatMessagePart() {
    }

    public ChatMessagePart(String file_name, String part_type, String part_url, long part_size) {
        this.file_name = file_name;
        this.part_type = part_type;
        this.part_url = part_url;
        this.part_size = part_size;
    }

    @Override
    public String toString() {
        return "MsgPartSocket{" +
                "file_name='" + file_name + '\'' +
                ", part_type='" + part_type + '\'' +
                ", part_url='" + part_url + '\'' +
                ", part_size=" + part_size +
                '}';
    }

    public String fileName() {
        return file_name;
    }

    public String partType() {
        return part_type;
    }

    public String partURL() {
        return part_url;
    }

    public long partSize() {
        return part_size;
    }

    /**
     * Replaces the URL in place; callers that persist the part must re-serialize its owner
     * afterwards.
     */
    public void updateUrl(String newUrl) {
        part_url = newUrl;
    }
}
