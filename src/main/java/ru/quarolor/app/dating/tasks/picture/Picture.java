/*
 * Fluent wrapper around a Glide RequestBuilder that loads a drawable into an ImageView. String
 * paths are only stored and resolved in into() through constructPath, while Uri and resource loads
 * and options go straight into the builder. Subclasses hook in through constructPath,
 * requestListener and getDefaultOptions, and disk caching starts as NONE.
 */
package ru.quarolor.app.dating.tasks.picture;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

public class Picture {
    private RequestBuilder<Drawable> request;
    private boolean pathIsSet = false;
    private String path;

    public Picture(Activity context) {
        request = Glide.with(context).asDrawable();
        apply(getDefaultOptions());
    }

    public Picture(Fragment fragment) {
        request = Glide.with(fragment).asDrawable();
        apply(getDefaultOptions());
    }

    /**
     * Deferred so subclasses can rewrite the path in constructPath; once set, it takes precedence
     * over an earlier Uri or resource load when into() runs.
     */
    public Picture load(String p){
        path = p;
        pathIsSet = true;
        return this;
    }
    public Picture load(Uri uri){
        request = request.load(uri);
        return this;
    }
    public Picture load(Integer res){
        request = request.load(res);
        return this;
    }

    public Picture apply(RequestOptions requestOptions) {
        if (requestOptions != null) {
            request = request.apply(requestOptions);
        }
        return this;
    }

    public Picture addListener(RequestListener<Drawable> rl){
        request = request.addListener(rl);
        return this;
    }

    protected String path() {
        return path;
    }

    protected RequestBuilder<Drawable> glideRequest(){
        return request;
    }
    protected RequestOptions getDefaultOptions() {
        return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE);
    }
    /** путь, который будет передан в Glide; наследники могут его изменить
    */
    protected String constructPath() {
        return path;
    }
    /**
     * Собирает запрос Glide (стратегия кэша, путь, слушатель) и загружает изображение в imageView
     */
    public void into(ImageView imageView) {
        // Chooses AUTOMATIC only for transformed requests; the default options already set a
        // strategy, so this runs only when no applied options set one.
        if (!request.isDiskCacheStrategySet())
            request = request.diskCacheStrategy(request.isTransformationSet() ? DiskCacheStrategy.AUTOMATIC : DiskCacheStrategy.NONE);
        // The final path and listener go onto a copy, so the stored request keeps just the
        // caller's options; CachedPicture reuses it through glideRequest for its retry.
        RequestBuilder<Drawable> rb = request.clone();
        if (pathIsSet) {
            rb = rb.load(constructPath());
        }
        RequestListener<Drawable> rl = requestListener();
        if (rl != null) {
            rb = rb.addListener(rl);
        }

        rb.into(imageView);

    }

    protected RequestListener<Drawable> requestListener() {
        return null;
    }


}
