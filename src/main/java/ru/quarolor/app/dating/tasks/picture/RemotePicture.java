/*
 * A Picture whose path points at a remote server. load strips one leading slash, and constructPath
 * prefixes the configured root URL when the path is built. Uri and resource sources are rejected
 * with IllegalArgumentException.
 */
package ru.quarolor.app.dating.tasks.picture;

import android.app.Activity;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.request.RequestOptions;

public class RemotePicture extends Picture {
    private static final String DEFAULT_REMOTE_ROOT = ru.quarolor.app.dating.api.ServerSetting.url("https://dating-app.example/media");

    private String remoteRoot = DEFAULT_REMOTE_ROOT;

    public RemotePicture(Fragment fragment) {
        super(fragment);
    }

    public RemotePicture(Activity activity) {
        super(activity);
    }

    /**
     * Replaces the default root and returns this, so it can be chained.
     */
    public RemotePicture remoteRoot(String remoteRoot) {
        this.remoteRoot = remoteRoot;
        return this;
    }

    @Override
    protected String constructPath() {
        // Exactly one slash joins root and path: a root ending in "media" or "media/" with path
        // "a.jpg" both give "media/a.jpg". This holds because load has already removed the path's
        // own leading slash.
        return remoteRoot + (remoteRoot.endsWith("/") ? "" : "/") + path();
    }

    @Override
    public Picture load(String path) {
        return super.load(path != null && path.startsWith("/") ? path.substring(1) : path);
    }

    @Override
    public Picture load(Uri uri) {
        throw new IllegalArgumentException("Loading RemotePicture from Uri not supported!");
    }

    @Override
    public Picture load(Integer resourceId) {
        throw new IllegalArgumentException("Loading RemotePicture from resource is not possible!");
    }

    @Override
    protected RequestOptions getDefaultOptions() {
        return null;
    }
}
