/*
 * Builds Glide options for images inside chat messages: keeps the original size, sets a
 * placeholder, then fits the image into a square and rounds it.
 */
package ru.quarolor.app.dating.tasks.picture;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.DrawableRes;
import androidx.appcompat.content.res.AppCompatResources;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.Target;

import ru.quarolor.app.dating.R;

public class ChatPictureExtension  {
    private ChatPictureExtension() {
    }

    public static BaseRequestOptions<?> chatPictureTransformation(BaseRequestOptions<?> moreOptions, Context context, boolean isImg) {
        final Resources resources = context.getResources();
        final int size = resources.getDimensionPixelSize(R.dimen.message_part_max_size);
        final int radius = resources.getDimensionPixelSize(R.dimen.message_part_radius);
        final int gradientSize = resources.getDimensionPixelSize(R.dimen.message_part_gradient_size);
        final int gradientColor = resources.getColor(R.color.message_part_gradient_color);
        // isImg picks the placeholder and also decides, through GlideImageRounded, whether all
        // corners are rounded with the corner gradient or only the top two.
        final @DrawableRes int placeholder = isImg ? R.drawable.ic_picture_placeholder : R.drawable.ic_combo_placeholder;

        // Order matters: GlideImageFit first produces a size-by-size square, and only then are the
        // corners rounded on that square.
        return moreOptions
                .override(Target.SIZE_ORIGINAL)
                .placeholder(AppCompatResources.getDrawable(context, placeholder))
                .transform(
                        new GlideImageFit(size),
                        new GlideImageRounded(radius, isImg, gradientSize, gradientColor)
                );
    }
}
