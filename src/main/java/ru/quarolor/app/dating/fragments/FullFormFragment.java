package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.api.entity.Form;
import ru.quarolor.app.dating.api.entity.Profile;
import ru.quarolor.app.dating.databinding.FragmentFullFormBinding;
import ru.quarolor.app.dating.tasks.picture.AvatarRoundedRectangular;
import ru.quarolor.funlover.entity.Hobby;

/**
 * One person's whole profile: photo, online status, place, about and the details. Opened from a
 * search card (SEARCH) it offers the card's actions; opened from a chat's title (CONTACT) it only
 * shows the contact.
 */
public class FullFormFragment extends BaseP2PFragment {

    /**
     * SEARCH shows the card's like, skip and message buttons; CONTACT shows none. A missing mode
     * reads as CONTACT.
     */
    public enum Mode {
        SEARCH,
        CONTACT
    }

    private FragmentFullFormBinding binding;
    private FullFormFragmentArgs args;
    private Profile profile;

    @Override
    public FragmentType fragmentType() {
        return FragmentType.FULL_FORM;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_full_form, container, false);
        // Must run before showProfile, which reads args and profile.
        parseArguments();
        showProfile();
        return binding.getRoot();
    }

    @Override
    public void setupToolbar(MainToolbar toolbar) {
        super.setupToolbar(toolbar);
        // Relies on profile, which parseArguments sets in onCreateView. It is null before that.
        toolbar.setTitle(profile, false, null);
    }

    @Override
    protected void parseArguments() {
        super.parseArguments();
        args = new FullFormFragmentArgs(getArguments());
        // The search card knows the distance, which the contact made from it does not.
        Form form = args.mode() == Mode.SEARCH ? activity.searchResult().getFormById(args.getContactId()) : null;
        // Falls back to contact in CONTACT mode, or when the search result no longer holds this
        // id.
        profile = form == null ? contact : form;
    }

    private void showProfile() {
        // Pixel size as a float corner radius for the rounded avatar.
        float radius = getResources().getDimensionPixelSize(R.dimen.search_avatar_corner_radius);
        new AvatarRoundedRectangular(profile, radius).show(activity, binding.ivImage);
        binding.tvOnline.setText(profile.getOnlineStatus(mContext));
        binding.tvPlace.setText(profile.getRegion());
        // Distance is shown only when the setting allows it and the value is positive. Otherwise
        // tvDistance keeps its layout visibility.
        if (activity.showDistanceForFoundPeer() && profile.distance() > 0) {
            binding.tvDistance.setText(profile.distanceFormatted(mContext));
            binding.tvDistance.setVisibility(View.VISIBLE);
        }
        binding.tvInfo.setText(profile.getInfo());
        binding.tvDetails.setText(details());

        if (args.mode() == Mode.SEARCH) {
            // The card's actions work on the current search card, which is this profile. Like and
            // skip go back to the cards first, where their result shows.
            binding.llSearchButtons.setVisibility(View.VISIBLE);
            binding.btnSkip.setOnClickListener(v -> {
                activity.returnToFragmentOfType(FragmentType.FORM);
                activity.sendDisikeToCurrentForm();
            });
            binding.btnLike.setOnClickListener(v -> {
                activity.returnToFragmentOfType(FragmentType.FORM);
                activity.sendLikeToCurrentForm();
            });
            // Unlike like and skip, this goes straight to the chat without returning to the cards.
            binding.btnMessage.setOnClickListener(v -> activity.openChatWithCurrentForm());
        }
    }

    /**
     * One "label: value" line per known detail; unknown ones (id 0, no text) are left out.
     */
    private String details() {
        // Example: category 2, smoking 0, no zodiac, no hobbies give one line for love. Every
        // other detail is dropped.
        List<String> lines = new ArrayList<>();
        addDetail(lines, R.string.profile_label_category, categoryName(profile.getCategoryId()));
        // Family status wording depends on sex, so the array is picked by isMale.
        addDetail(lines, R.string.profile_label_family_status, arrayItem(profile.isMale()
                ? R.array.family_status_items : R.array.family_status_items_female, profile.getFamilyStatus()));
        addDetail(lines, R.string.profile_label_children, arrayItem(R.array.children_items, profile.getChildren()));
        addDetail(lines, R.string.profile_label_smoking, arrayItem(R.array.smoking_items, profile.getSmoking()));
        addDetail(lines, R.string.full_form_zodiac, profile.getZodiac());
        addDetail(lines, R.string.profile_label_hobbies, hobbyNames());
        return TextUtils.join("\n", lines);
    }

    private void addDetail(List<String> lines, int labelId, String value) {
        // Null or empty values add no line.
        if (!TextUtils.isEmpty(value)) {
            lines.add(getString(R.string.full_form_detail, getString(labelId), value));
        }
    }

    // Category ids as the profile screens write them: 1 intim, 2 love, 3 friendship.
    private String categoryName(int categoryId) {
        switch (categoryId) {
            case 1:
                return getString(R.string.profile_category_intim);
            case 2:
                return getString(R.string.profile_category_love);
            case 3:
                return getString(R.string.profile_category_friendship);
            default:
                return null;
        }
    }

    // The profile's values are 1-based positions in the string array.
    private String arrayItem(int arrayId, int value) {
        String[] items = getResources().getStringArray(arrayId);
        // Example: value 1 gives items[0]. A value of 0 or one past the array's length gives null,
        // so the line is dropped.
        return value > 0 && value <= items.length ? items[value - 1] : null;
    }

    private String hobbyNames() {
        List<String> names = new ArrayList<>();
        // Null hobbies give an empty string and no line. Names follow activity.hobbies() order,
        // and ids missing from that list are left out.
        if (profile.hobbies() != null) {
            for (Hobby hobby : activity.hobbies()) {
                if (profile.hobbies().contains(hobby.id())) {
                    names.add(hobby.name());
                }
            }
        }
        return TextUtils.join(", ", names);
    }
}
