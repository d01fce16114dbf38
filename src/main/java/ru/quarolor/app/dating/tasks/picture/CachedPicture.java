package ru.quarolor.app.dating.tasks.picture;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Картинка, загружаемая из кэша пользователя.
 *     при неудачной загрузке вызывается кеш, который скачивает файл по исходному пути
 *     после этого стартует новый запрос Glide с полученным результатом
 */
public class CachedPicture extends RemotePicture {
    /**
     * Per-user cache that maps the remote path to a local one and downloads on a miss.
     */
    private PictureCache.User cache;

    public CachedPicture(Fragment fragment, PictureCache.User cache) {
        super(fragment);
        this.cache = cache;
    }

    public CachedPicture(Activity activity, PictureCache.User cache) {
        super(activity);
        this.cache = cache;
    }

    // этот путь используется для загрузки изображения из кэша
    @Override
    protected String constructPath() {
        // Glide first loads the cache location, not the remote URL.
        return cache.constructPath(path());
    }

    @Override
    protected RequestListener<Drawable> requestListener() {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // On failure the cache fetches the remote URL, then a fresh request loads the temp
                // file into the same target; the file request carries the original options and
                // listeners, but not this one, which into() adds to its own copy of the request.
                cache.download(CachedPicture.super.constructPath(), path(), tmpFile -> glideRequest().load(tmpFile).into(target));
                // Returning true keeps Glide from showing its error state while the download runs.
                return true;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        };
    }
}
