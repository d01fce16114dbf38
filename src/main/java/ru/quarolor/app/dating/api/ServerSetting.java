package ru.quarolor.app.dating.api;

/**
 * The setting that points the app at another server (tests start stubs/server on loopback).
 * System property "dating.server" (scheme://host:port), when set, replaces the scheme and host of a
 * server URL (http→ws, https→wss for WebSocket URLs). System property "dating.jwt.cert" (the
 * certificate PEM text), when set, replaces the certificate that JWTs are verified with and card
 * data is encrypted for. Unset, the given values stay.
 */
public final class ServerSetting {

    private ServerSetting() {}

    public static String url(String url) {
        String server = System.getProperty("dating.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        // Trailing slashes are removed so that joining with the path never doubles the slash.
        server = server.replaceAll("/+$", "");
        int pathStart = url.indexOf('/', url.indexOf("://") + 3);
        return (url.startsWith("ws") ? server.replaceFirst("^http", "ws") : server)
                + (pathStart < 0 ? "" : url.substring(pathStart));
    }

    /**
     * The certificate PEM string from "dating.jwt.cert", or the given PEM when it is unset.
     */
    public static String certPem(String pem) {
        String value = System.getProperty("dating.jwt.cert");
        // An empty value counts as unset.
        return value == null || value.isEmpty() ? pem : value;
    }
}
