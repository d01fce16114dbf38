/*
 * Holds another user's profile as deserialized and also acts as a search result item that builds
 * its own card view. instantiateItem inflates the card, scales the avatar to the available width,
 * binds the text fields and attaches the caller's listener to the action buttons. It also keeps a
 * reference to the like button. setLikeSent and updateLikeButtonState later use that reference to
 * change the button's drawable state and play the like animation. The like and contact flags are
 * set locally, not read from the server, but they are serialized with the object.
 */
package ru.quarolor.app.dating.api.entity;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ru.quarolor.app.dating.MainActivity;
import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.adapters.SearchResult;
import ru.quarolor.app.dating.tasks.picture.AvatarRoundedRectangular;

@SuppressWarnings("unused") //keep getters
public class Form implements Serializable, SearchResult.Item, Profile {
    //region GSON fields
    public static final int ATTR_STATE_LIKED_SET = R.attr.state_liked;
    public static final int ATTR_STATE_LIKED_CLEAR = -ATTR_STATE_LIKED_SET;
    private int age;
    private int id;
    private String id_str;
    private String region;
    private String sex;
    private String interlocutor_sex;
    private String info;
    private ArrayList<Photo> photos;
    private int category_id;
    private String name;
    private String birthday;
    private int familyStatus;
    private int children;
    private int smoking;
    private List<Integer> hobbies;
    private String zodiac;
    private boolean is_online;
    private long last_activity_dt;
    private long distance;
    //endregion

    private transient ImageView likeButton = null;
    private boolean likeSent = false;
    private boolean addedAsContact = false;


    //region getters
    @Override
    public int getAge() {
        return age;
    }

    @Override
    public String getBirthday() {
        return birthday;
    }

    @Override
    public int getCategoryId() {
        return category_id;
    }

    @Override
    public int getChildren() {
        return children;
    }

    @Override
    public int getFamilyStatus() {
        return familyStatus;
    }

    @Override
    public int getUserId() {
        return id;
    }

    @Override
    public String getIdStr() {
        return id_str;
    }

    @Override
    public String getInfo() {
        return info;
    }

    @Override
    public String getInterlocutorSex() {
        return interlocutor_sex;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ArrayList<Photo> getPhotos() {
        return photos;
    }

    @Override
    public String getRegion() {
        return region;
    }

    @Override
    public String getSex() {
        return sex;
    }

    @Override
    public int getSmoking() {
        return smoking;
    }

    @Override
    public List<Integer> hobbies() {
        return hobbies;
    }

    @Override
    public String getZodiac() {
        return zodiac;
    }
    @Override
    public boolean isOnline() {
        return is_online;
    }

    @Override
    public long getLastActivityDt() {
        return last_activity_dt;
    }
    @Override
    public long distance() {
        return distance;
    }
    //endregion

    @Override
    public String toString(){
        return "Form{" +
                "age=" + age +
                ", id=" + id +
                ", id_str='" + id_str + '\'' +
                ", region='" + region + '\'' +
                ", sex='" + sex + '\'' +
                ", interlocutor_sex='" + interlocutor_sex + '\'' +
                ", info='" + info + '\'' +
                ", photos=" + photos +
                ", category_id=" + category_id +
                ", name='" + name + '\'' +
                ", birthday='" + birthday + '\'' +
                ", familyStatus=" + familyStatus +
                ", children=" + children +
                ", smoking=" + smoking +
                ", hobbies=" + hobbies +
                ", distance=" + distance +
                '}';
    }

    @Override
    public SearchResult.ItemType itemType() {
        return SearchResult.ItemType.FORM;
    }

    @Override
    public Object instantiateItem(MainActivity ctx, LayoutInflater inflater,
                                  int DISPLAY_WIDTH_MINUS_TWO_MARGINS, ViewGroup container, View.OnClickListener likeListener) {

        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.item_form, container, false);
        final Resources resources = ctx.getResources();
        ImageView profileImage = view.findViewById(R.id.profileImage);
        // The side margin is doubled to cover both the left and the right edge.
        int marginPx = resources.getDimensionPixelSize(R.dimen.search_avatar_side_margin) * 2;
        int avatarWidthPx = resources.getDimensionPixelSize(R.dimen.search_avatar_width);
        int avatarHeightPx = resources.getDimensionPixelSize(R.dimen.search_avatar_height);
        // The corner radius is scaled by available width over design width. For example, with 1000
        // px, a 40 px margin, a 320 px design width and a 16 px radius, the radius becomes 16 ×
        // 960 / 320 = 48. Multiplying by 1f makes the division floating-point, so the ratio is not
        // truncated.
        final float imageRadius = resources.getDimensionPixelSize(R.dimen.search_avatar_corner_radius) *
                1f * (DISPLAY_WIDTH_MINUS_TWO_MARGINS - marginPx) / avatarWidthPx;
        ViewGroup.LayoutParams layoutParams = profileImage.getLayoutParams();
        // The height is scaled by the same ratio in integer arithmetic, multiplying before
        // dividing. For example, 400 × 960 / 320 = 1200, and any remainder is dropped.
        layoutParams.height = avatarHeightPx * (DISPLAY_WIDTH_MINUS_TWO_MARGINS - marginPx) / avatarWidthPx;
        final View locationShade = view.findViewById(R.id.locationShade);
        // The distance shade appears only when the activity allows it and the distance is
        // positive; a distance of zero hides it.
        if(ctx.showDistanceForFoundPeer() && distance() > 0) {
            GradientDrawable shape = (GradientDrawable) locationShade.getBackground();
            // The eight values are x/y pairs in the order top-left, top-right, bottom-right,
            // bottom-left. The shade keeps square top corners and rounds its bottom corners to
            // match the avatar.
            shape.setCornerRadii(new float[]{0f,0f,0f,0f,
                    imageRadius,imageRadius,imageRadius,imageRadius});
            TextView tvDistance =  view.findViewById(R.id.tvDistance);
            tvDistance.setText(distanceFormatted(ctx));
            locationShade.setVisibility(View.VISIBLE);
        } else {
            locationShade.setVisibility(View.GONE);
        }

        new AvatarRoundedRectangular(this, imageRadius).show(ctx, profileImage);
        ((TextView) view.findViewById(R.id.tvName)).setText(nameWithAge(ctx));
        ((TextView) view.findViewById(R.id.tvPlace)).setText(getRegion());
        ((TextView) view.findViewById(R.id.tvInfo)).setText(getInfo());
        // The view is added to the container here, and the same view is also returned to the
        // caller.
        container.addView(view);
        // The one listener is attached to all four action controls.
        view.findViewById(R.id.llAnimation).setOnClickListener(likeListener);
        view.findViewById(R.id.ivBtnCancel).setOnClickListener(likeListener);
        view.findViewById(R.id.ivBtnMessage).setOnClickListener(likeListener);
        likeButton = view.findViewById(R.id.ivBtnLike);
        likeButton.setOnClickListener(likeListener);
        // Applies the stored like flag, so a card rebuilt for an already-liked profile shows the
        // liked state at once.
        updateLikeButtonState();
        return view;
    }

    public boolean likeSent() {
        return likeSent;
    }

    /**
     * The flag is set even when no card exists. The return value tells whether the animation could
     * actually be started.
     */
    public boolean setLikeSent(Animation likeAnimation) {
        this.likeSent = true;
        updateLikeButtonState();
        if (likeButton != null) {
            likeButton.startAnimation(likeAnimation);
            return true;
        } else {
            return false;
        }
    }

    public boolean addedAsContact() {
        return addedAsContact;
    }

    public void setAddedAsContact() {
        this.addedAsContact = true;
    }

    @SuppressWarnings("deprecation")
    public int[] likeButtonState() {
        // The array holds a single entry, either the liked-set or the liked-clear attribute.
        return new int[]{likeSent ? ATTR_STATE_LIKED_SET : ATTR_STATE_LIKED_CLEAR};
    }

    @SuppressWarnings("deprecation")
    private void updateLikeButtonState() {
        if (likeButton != null) {
            likeButton.setImageState(likeButtonState(), true);
        }
    }

    @Override
    public Form getForm() {
        return this;
    }
}
