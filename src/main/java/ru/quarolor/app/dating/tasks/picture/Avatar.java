/*
 * Shows a profile's avatar in an ImageView through Glide. show picks a placeholder chosen stably
 * from the user id, an image URL (the main photo, a dummy gallery picture for other users, or
 * none) and whose picture cache to load through, if any. It then loads either the bare placeholder
 * via Picture, or the URL via RemotePicture or CachedPicture with the placeholder and shape
 * options. Subclasses change the shape and placeholder set through the three protected hooks.
 */
package ru.quarolor.app.dating.tasks.picture;

import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.request.RequestOptions;

import java.util.Random;

import ru.quarolor.app.dating.MainActivity;
import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.api.entity.Contact;
import ru.quarolor.app.dating.api.entity.Profile;
import ru.quarolor.funlover.entity.AvatarPicture;

public class Avatar {
    private final Profile profile;

    private static final @DrawableRes
    int[] CR_PLACEHOLDERS_MALE = new int[]{R.drawable.cr_male1, R.drawable.cr_male2, R.drawable.cr_male3, R.drawable.cr_male4, R.drawable.cr_male5};
    private static final @DrawableRes
    int[] CR_PLACEHOLDERS_FEMALE = new int[]{R.drawable.cr_female1, R.drawable.cr_female2, R.drawable.cr_female3, R.drawable.cr_female4, R.drawable.cr_female5, R.drawable.cr_female6};

    public Avatar(Profile profile){
        this.profile = profile;
    }
    public void show(MainActivity mainActivity, ImageView icon) {
        final String imageUrl;
        // Owner id for CachedPicture; -1 means loading straight through RemotePicture with no
        // cache.
        final int useCacheForId;
        final @DrawableRes int placeholder;

        if (profile == null) {
            placeholder = unknownProfilePlaceholder();
            imageUrl = null;
            useCacheForId = -1;
        } else {
            final int myId = mainActivity.ownProfileId();
            final int userId = profile.getUserId();
            final @NonNull int[] placeholders = allPlaceholders(profile.isMale());
            placeholder = selectPlaceholder(userId, placeholders);

            String mainPhotoUrl = profile.mainPhotoUrl();
            if (mainPhotoUrl != null) {
                imageUrl = mainPhotoUrl;
                // The own profile and contacts that have a positive last-message time are cached
                // under their own id; a user with no message history gets -1.
                useCacheForId = myId == userId || useCache(mainActivity, userId) ? userId : -1;
            } else {
                if (myId == userId) {
                    imageUrl = null;
                    useCacheForId = -1;
                } else {
                    // Other users without a main photo get a dummy gallery picture chosen by id
                    // and sex; a null result falls back to the placeholder, and the download is
                    // cached under the viewer's own id.
                    AvatarPicture pic = mainActivity.flClient().dummyGalleryPicture(
                            userId, profile.isMale());
                    imageUrl = pic == null ? null : pic.url();
                    useCacheForId = myId;
                }
            }
        }
        try {
            if (imageUrl == null) {
                new Picture(mainActivity)
                        .load(placeholder).into(icon);
            } else {
                final RemotePicture picture;

                if (useCacheForId < 0)
                    picture = new RemotePicture(mainActivity);
                else
                    picture = new CachedPicture(mainActivity, mainActivity.pictureCache(useCacheForId));
                // The placeholder is set first so additionalGlideOptions adds the shape on top of
                // it; the default crop is optional, so resource types it cannot transform are left
                // as they are instead of failing.
                final RequestOptions requestOptions = additionalGlideOptions(new RequestOptions().placeholder(placeholder));
                picture.remoteRoot(ru.quarolor.app.dating.api.ServerSetting.url("https://photos.example"))
                        .load(imageUrl)
                        .apply(requestOptions)
                        .into(icon);
            }
        } catch (IllegalArgumentException | IllegalStateException exc) {
            // Only messages containing both "destroyed" and "activity", as when a load is started
            // for a destroyed activity, are logged and dropped; every other exception is rethrown.
            String msg = exc.getMessage();
            msg = msg == null ? null : msg.toLowerCase();
            if (msg != null
                    && msg.contains("destroyed")
                    && msg.contains("activity")) {

                Log.e("Avatar", "Avatar show cancelled for destroyed activity", exc);
            } else {
                throw exc;
            }
        }
    }

    private boolean useCache(MainActivity mainActivity, int userId) {
        final Contact contact = mainActivity.getCachedContact(userId);
        return contact != null && contact.getLastMessageDt() > 0;
    }

    protected RequestOptions additionalGlideOptions(RequestOptions requestOptions) {
        return requestOptions.optionalCircleCrop();
    }

    private static @DrawableRes int selectPlaceholder(int id, @NonNull int[] placeholders) {
        final Random random = new Random();
        // Seeding with the user id repeats the same choice for that user on every call, and
        // negative ids all share seed 0. The array must be non-empty, since nextInt(0) throws and
        // this call runs outside the try in show.
        random.setSeed(Math.max(id, 0));
        return placeholders[random.nextInt(placeholders.length)];
    }

    protected int[] allPlaceholders(boolean male) {
        return male ? CR_PLACEHOLDERS_MALE : CR_PLACEHOLDERS_FEMALE;
    }

    protected int unknownProfilePlaceholder() {
        return R.drawable.cr_ic_photo;
    }
}
