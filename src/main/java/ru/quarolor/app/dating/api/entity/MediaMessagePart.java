/*
 * A chat message part for media. It is built either from a local file (name and size only, with
 * the file's path and a temporary id) or copied from an existing part (type and URL, with no local
 * path or temporary id).
 */
package ru.quarolor.app.dating.api.entity;

import java.io.File;

public class MediaMessagePart extends ChatMessagePart {

    private String localFilePath;
    private String temporaryPartId;

    public MediaMessagePart(File partFile, String temporaryPartId) {
        // A null file gives a null name and size 0. Type and URL are left null because the part
        // has not been uploaded.
        super(partFile == null ? null : partFile.getName(), null,  null, partFile == null ? 0 : partFile.length());
        this.localFilePath = partFile == null ? null : partFile.getAbsolutePath();
        this.temporaryPartId = temporaryPartId;
    }

    public MediaMessagePart(ChatMessagePart from) {
        super(from.fileName(), from.partType(), from.partURL(), from.partSize());
        this.localFilePath = null;
        this.temporaryPartId = null;
    }

    public String localFilePath() {
        return localFilePath;
    }

    public String temporaryPartId() {
        return temporaryPartId;
    }
}
