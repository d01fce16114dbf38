/*
 * Base web socket package: Dating.gson turns its fields, and any subclass fields, into the JSON
 * that is sent, so field names are the wire keys.
 */
package ru.quarolor.app.dating.api;

import ru.quarolor.app.dating.BuildConfig;

public class WSPackage {
    protected String app_platform = "android";
    protected int app_version = BuildConfig.VERSION_CODE;
    protected int pkg_type;
    protected int seq_id;

    public WSPackage(final int pkg_type, final int seq_id) {
        this.pkg_type = pkg_type;
        this.seq_id = seq_id;
    }

    public int seqId() {
        return seq_id;
    }

    /**
     * Требуется ли добавлять к пакету JWT токен перед отправкой?
     */
    public boolean needJwt() {
        // By default no JWT is added, and setJwt does nothing.
        return false;
    }

    public void setJwt(String jwt) {}
}
