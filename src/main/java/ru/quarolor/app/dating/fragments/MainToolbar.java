/*
 * Holds the views of the activity's toolbar and offers operations to reset it, set its title from
 * a string resource or a profile, and show the points counter. The constructor looks every view up
 * in the activity, so the activity's layout must already be set before it is built. reset clears
 * the right-hand controls and title between screens, after which callers configure the buttons
 * through the accessors. Both setTitle variants set every title view and listener they touch, so
 * one never leaves state behind from the other.
 */
package ru.quarolor.app.dating.fragments;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import ru.quarolor.app.dating.MainActivity;
import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.api.entity.Profile;
import ru.quarolor.app.dating.tasks.picture.Avatar;

public class MainToolbar {

    MainActivity activity;

    private ImageView btnHome;
    private ImageView avatar;
    private TextView titleText;
    private TextView titleNumber;
    private ImageView btnRight;
    private ImageView btnRight2;
    private ImageView btnRefresh;
    private TextView tvCancel;
    private final TextView tvFLPointsCounter;
    private final FrameLayout flPointsHeartCounter;
    private View spaceBeforeMenu;
    private ImageView btnOffLine;

    /**
     * The avatar is resized to the given square icon size and starts hidden; refresh and cancel
     * also start hidden.
     */
    public MainToolbar(MainActivity parentActivity, int toolbarIconsSize,
                       View.OnClickListener listener) {

        activity = parentActivity;
        btnHome = activity.findViewById(R.id.ivToolbarBtnHome);
        btnHome.setOnClickListener(listener);

        avatar = activity.findViewById(R.id.ivToolbarLeft);
        avatar.getLayoutParams().height = toolbarIconsSize;
        avatar.getLayoutParams().width = toolbarIconsSize;
        avatar.setVisibility(View.GONE);
        avatar.setOnClickListener(null);

        titleText = activity.findViewById(R.id.tvToolbarTitle);
        titleText.setTextColor(activity.getResources().getColor(R.color.toolbarTitle));
        titleNumber = activity.findViewById(R.id.tvToolbarNumber);
        titleNumber.setTextColor(activity.getResources().getColor(R.color.toolbarTitle));
        btnRight = activity.findViewById(R.id.ivToolbarRight);
        btnRight2 = activity.findViewById(R.id.ivToolbarRight2);
        btnRefresh = activity.findViewById(R.id.ivToolbarRefresh);
        btnRefresh.setVisibility(View.GONE);
        tvCancel = activity.findViewById(R.id.tvCancel);
        tvCancel.setVisibility(View.GONE);
        spaceBeforeMenu = activity.findViewById(R.id.spToolbarRightBeforeMenu);

        flPointsHeartCounter = activity.findViewById(R.id.flPointsHeartCounter);
        tvFLPointsCounter = activity.findViewById(R.id.tvFLPointsCounter);
    }

    /**
     * Puts the toolbar back into a neutral state: new home icon, right-hand controls and points
     * counter hidden, empty title.
     */
    public void reset(int homeBtnImageId, boolean hasOptionsMenu) {

        btnHome.setImageResource(homeBtnImageId);
        hideControlsOnRight();
        setTitle(R.string.empty);
        // With an options menu the spacer before it is hidden; without one it is shown.
        spaceBeforeMenu.setVisibility(hasOptionsMenu ? View.GONE : View.VISIBLE);
    }

    /**
     * Listeners are cleared as well as visibility, so a hidden button cannot still act for the
     * previous screen.
     */
    public void hideControlsOnRight(){
        setFlPointsVisible(false);

        for (ImageView button : new ImageView[] {btnRight2, btnRight}) {
            button.setVisibility(View.GONE);
            button.setOnClickListener(null);
        }

        tvCancel.setVisibility(View.GONE);
    }

    /**
     * Plain-text title: avatar and age number are hidden and their listeners cleared, and the
     * title is aligned to the start.
     */
    public void setTitle(int titleTextId) {
        avatar.setVisibility(View.GONE);
        avatar.setOnClickListener(null);

        titleText.setText(titleTextId);
        titleText.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        titleText.setOnClickListener(null);
        titleNumber.setVisibility(View.GONE);
        titleNumber.setOnClickListener(null);
    }

    public ImageView btnHome() {
        return btnHome;
    }

    public ImageView btnRight() {
        return btnRight;
    }

    public ImageView btnRight2() {
        return btnRight2;
    }

    public TextView tvCancel() {
        return tvCancel;
    }

    /**
     * The same listener is shared by the avatar, the name and the age, so tapping any of them does
     * the same thing.
     */
    public void setTitle(Profile profile, boolean showAvatar, View.OnClickListener listener) {
        if (showAvatar) {
            new Avatar(profile).show(activity, avatar);

            avatar.setVisibility(View.VISIBLE);
            avatar.setOnClickListener(listener);
        } else {
            avatar.setVisibility(View.GONE);
            avatar.setOnClickListener(null);
        }

        titleText.setText(profile.nameNotEmpty(activity));
        titleText.setOnClickListener(listener);

        // Age is shown only when it is positive and the profile is not the feedback admin;
        // otherwise it is treated as 0 and hidden.
        int userAge = profile.getAge() > 0 && !profile.isFeedbackAdmin()
                ? profile.getAge()
                : 0;
        if (userAge > 0) {
            titleNumber.setText(activity.getString(R.string.title_contact_age, userAge));
            titleNumber.setVisibility(View.VISIBLE);
            titleNumber.setOnClickListener(listener);
            // With an age shown the name is aligned to the end, so it sits next to the age value,
            // e.g. 25 formatted through title_contact_age.
            titleText.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);
        } else {
            titleNumber.setVisibility(View.GONE);
            titleNumber.setOnClickListener(null);
            titleText.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        }
    }

    public void setFlPointsCounter(int counterValue) {
        tvFLPointsCounter.setText(String.valueOf(counterValue));
    }

    public void setFlPointsOnClickListener(View.OnClickListener clickListener) {
        flPointsHeartCounter.setOnClickListener(clickListener);
    }

    /**
     * Hidden uses GONE, so the counter takes no toolbar space; reset always hides it.
     */
    public void setFlPointsVisible(boolean visible) {
        flPointsHeartCounter.setVisibility(visible
                                          ? View.VISIBLE
                                          : View.GONE);
    }

}
