/*
 * Avatar variant that draws a rounded rectangle instead of a circle and uses its own placeholder
 * drawables.
 */
package ru.quarolor.app.dating.tasks.picture;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.api.entity.Profile;

public class AvatarRoundedRectangular extends Avatar {
    private static final @DrawableRes
    int[] PLACEHOLDERS_MALE = new int[]{R.drawable.rr_male1, R.drawable.rr_male2, R.drawable.rr_male3, R.drawable.rr_male4, R.drawable.rr_male5};
    private static final @DrawableRes
    int[] PLACEHOLDERS_FEMALE = new int[]{R.drawable.rr_female1, R.drawable.rr_female2, R.drawable.rr_female3, R.drawable.rr_female4, R.drawable.rr_female5, R.drawable.rr_female6};
    private final float cornerRadius;

    public AvatarRoundedRectangular(Profile profile, float cornerRadius) {
        super(profile);
        this.cornerRadius = cornerRadius;
    }

    @Override
    protected RequestOptions additionalGlideOptions(RequestOptions requestOptions) {
        // Replaces the circle crop: the image is center-cropped to the view's size, then all four
        // corners are rounded by cornerRadius with no gradient, since gradientSize is 0.
        return requestOptions.transform(
                    new CenterCrop(),
                    new GlideImageRounded(cornerRadius, true, 0, 0));
    }

    @Override
    protected int[] allPlaceholders(boolean male) {
        // Both arrays are non-empty, as selectPlaceholder requires.
        return male ? PLACEHOLDERS_MALE : PLACEHOLDERS_FEMALE;
    }

    @Override
    protected int unknownProfilePlaceholder() {
        return R.drawable.rr_ic_photo;
    }
}
