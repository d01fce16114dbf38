/*
 * Edits the signed-in user's own dating profile. When the view is restored, the form is filled
 * from the activity's stored profile, and a ProfileData snapshot of that profile is kept. On save
 * or back, a second ProfileData is built from the form and compared with the snapshot. If the two
 * differ, it is checked locally and sent to the edit endpoint with a valid token. Photo upload and
 * profile deletion go through the same token-and-subscriber path. Widgets and adapters are created
 * in onCreateView, but profile data only loads in onViewStateRestored, and only once the activity
 * reports its data as initialized.
 */
package ru.quarolor.app.dating.fragments;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import okhttp3.MultipartBody;

import ru.quarolor.app.dating.MainActivity;
import ru.quarolor.app.dating.MainApplication;
import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.UploadPictureRequest;
import ru.quarolor.app.dating.adapters.ProfileSpinnerAdapter;
import ru.quarolor.app.dating.adapters.entity.Category;
import ru.quarolor.app.dating.api.ApiError;
import ru.quarolor.app.dating.api.ApiSubscriber;
import ru.quarolor.app.dating.api.Dating;
import ru.quarolor.app.dating.api.entity.OwnProfile;
import ru.quarolor.app.dating.api.entity.ProfileData;
import ru.quarolor.app.dating.databinding.FragmentEditProfileBinding;
import ru.quarolor.app.dating.tasks.DateSpinnerDialog;
import ru.quarolor.app.dating.tasks.TimeUtils;
import ru.quarolor.app.dating.tasks.TimeUtils.BirthDay;
import ru.quarolor.app.dating.tasks.Utils;
import ru.quarolor.app.dating.tasks.picture.Avatar;
import ru.quarolor.funlover.entity.Hobby;

public class EditProfileFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {
    @NonNull
    private static final String TAG = "EditProfileFragment";

    /**
     * Holds the form widgets; it is set in onCreateView, and every other method reads views
     * through it.
     */
    private FragmentEditProfileBinding binding;

    /**
     * The birthday currently chosen in the form, or null when none is known;
     * profileDataFromBinding sends birthday and age only when this is non-null.
     */
    private TimeUtils.BirthDay birthDay;
    /**
     * Snapshot of the stored profile taken by showProfileInUI; null means no profile was shown,
     * which makes save and back handling do nothing.
     */
    private ProfileData oldProfileData;

    /**
     * The adapters below wrap the item lists declared after them; those lists are refilled in
     * place and followed by notifyDataSetChanged, so each adapter keeps pointing at the same list.
     */
    private ProfileSpinnerAdapter<Category> familyStatusAdapter;
    private ProfileSpinnerAdapter<Category> childrenAdapter;
    private ProfileSpinnerAdapter<Category> smokingAdapter;
    private ProfileSpinnerAdapter<Hobby> hobbiesAdapter;

    @NonNull
    private final List<Category> familyStatusItems = new ArrayList<>();
    @NonNull
    private final List<Category> childrenItems = new ArrayList<>();
    @NonNull
    private final List<Category> smokingItems = new ArrayList<>();
    /**
     * Sorted hobby catalog with a placeholder at index 0 whose id is -1; it is filled in
     * onViewStateRestored.
     */
    @NonNull
    private final List<Hobby> hobbiesItems = new ArrayList<>();

    /**
     * Ids of hobbies shown as chips, in the order they were added; each chip's view id equals its
     * hobby id, and the list is saved across state restore.
     */
    @NonNull
    private final ArrayList<Integer> selectedHobbiesIds = new ArrayList<>();
    /**
     * Whether the profile has a main photo; it is passed to every local profile check and set to
     * true after a successful upload.
     */
    private boolean hasPhoto = false;

    /**
     * Records whether the profile failed its check when loaded; while this is set, back navigation
     * stays blocked as long as the form is still invalid.
     */
    private boolean ownProfileIncorrect = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_profile, container, false);
        View root = binding.getRoot();
        // initContent must run first because it creates the adapters that initAdapters notifies.
        initContent();
        initAdapters();
        return root;
    }

    @Override
    public FragmentType fragmentType() {
        return FragmentType.EDIT_PROFILE;
    }

    @Override
    public void setupToolbar(@NonNull MainToolbar mainToolbar) {
        super.setupToolbar(mainToolbar);
        mainToolbar.setTitle(R.string.title_my_profile);
    }

    private void initContent() {
        int imageMargin = getResources().getDimensionPixelOffset(R.dimen.edit_form_image_margin);
        int contentMargin = getResources().getDimensionPixelSize(R.dimen.edit_form_margin);
        // Multiplication comes before integer division, so for an imageDimension of 1080, an image
        // margin of 16 and a content margin of 24 the result is (1080 - 16 - 48) * 4 / 5 = 4064 /
        // 5 = 812 pixels.
        int size = (MainActivity.imageDimension - imageMargin * 1 - contentMargin * 2) * 4 / 5;
        binding.ivImage.getLayoutParams().width = size;
        binding.ivImage.getLayoutParams().height = size;

        familyStatusAdapter = new ProfileSpinnerAdapter<>(activity, familyStatusItems);
        binding.spinnerFamilyStatus.setAdapter(familyStatusAdapter);

        childrenAdapter = new ProfileSpinnerAdapter<>(activity, childrenItems);
        binding.spinnerChildren.setAdapter(childrenAdapter);

        smokingAdapter = new ProfileSpinnerAdapter<>(activity, smokingItems);
        binding.spinnerSmoking.setAdapter(smokingAdapter);

        binding.tvBirthday.setOnClickListener(this);

        binding.ivImage.setOnClickListener(this);
        binding.ivPlus.setOnClickListener(this);
        binding.tvName.setOnClickListener(this);
        binding.tvAbout.setOnClickListener(this);

        // Touching the content area or one of the three category spinners hides the keyboard; see
        // onTouch.
        binding.llContent.setOnTouchListener(this);
        binding.spinnerSmoking.setOnTouchListener(this);
        binding.spinnerFamilyStatus.setOnTouchListener(this);
        binding.spinnerChildren.setOnTouchListener(this);

        binding.btnSave.setOnClickListener((v) -> onSaveBtnClick());
        binding.buttonDeleteProfile.setOnClickListener(this);


        binding.etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MainApplication.USER_NAME_MAX_LENGTH)});

        // The extra true argument is used only for the hobbies adapter.
        hobbiesAdapter = new ProfileSpinnerAdapter<>(activity, hobbiesItems, true);
        binding.spinnerHobbies.setAdapter(hobbiesAdapter);
        binding.spinnerHobbies.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Turns a chosen hobby into a chip, then snaps the spinner back to the placeholder
                // so the same hobby could be picked again. If selection lands on the placeholder,
                // including the reset itself, addHobbyChip ignores it because its id is negative.
                addHobbyChip((Hobby) parent.getSelectedItem());
                binding.spinnerHobbies.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Loads the default string arrays into the three category lists with ids starting at 1.
     * showProfileInUI later swaps the family status list for the sex-specific array.
     */
    private void initAdapters() {
        refillCategoriesFromArray(familyStatusItems, R.array.family_status_items);
        familyStatusAdapter.notifyDataSetChanged();

        refillCategoriesFromArray(childrenItems, R.array.children_items);
        childrenAdapter.notifyDataSetChanged();

        refillCategoriesFromArray(smokingItems, R.array.smoking_items);
        smokingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvName:
                // Tapping a label moves focus and the keyboard to the matching edit field.
                showKeyboard(binding.etName);
                break;
            case R.id.tvBirthday:
                activity.hideKeyboard();
                // Starts the picker from the date shown in the label; if the label does not parse,
                // as with the placeholder shown for a missing birthday, it starts from today.
                BirthDay sourceBirthDay = BirthDay.fromUIFormat(binding.tvBirthday.getText().toString());
                Calendar selectedCalendar = sourceBirthDay == null ? Calendar.getInstance() : sourceBirthDay.calendar();
                new DateSpinnerDialog(requireContext(),
                        (year, monthOfYear, dayOfMonth) -> {
                            // The picked date replaces both the field and the label, and it is
                            // what profileDataFromBinding later sends.
                            birthDay = new BirthDay(year, monthOfYear, dayOfMonth);
                            binding.tvBirthday.setText(birthDay.inUIFormat());
                        },
                        BirthDay.maxBirthdayCalendar(), BirthDay.minYearOfBirthdayCalendar(),
                        selectedCalendar).show();
                break;
            case R.id.ivImage:
            case R.id.ivPlus:
                activity.hideKeyboard();
                // The activity receives the tapped view and runs the photo request; the upload
                // comes back through imageUploadRequest.
                activity.requestPhoto(v);
                break;
            case R.id.tvAbout:
                showKeyboard(binding.etAbout);
                break;
            case R.id.buttonDeleteProfile:
                // Deletion runs only after the user confirms in the dialog.
                activity.showConfirmationDialog(R.string.delete_profile_confirm_title,
                        R.string.delete_profile_confirm_message, this::profileDeleteRequest);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Hiding the keyboard may throw while the fragment is being torn down; the exception is
        // logged so that super.onDestroy still runs.
        try {
            activity.hideKeyboard();
        } catch (Exception e) {
            Log.d(TAG, Log.getStackTraceString(e));
        }
        super.onDestroy();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        activity.hideKeyboard();
        binding.llContent.requestFocus();
        // Returning false leaves the event unconsumed, so the touched view still handles it; for
        // example, a spinner still opens.
        return false;
    }

    private void showProfileInUI() {
        OwnProfile profile = activity.ownProfile();
        // The snapshot is taken before the null check, so a missing profile leaves oldProfileData
        // null and disables saving.
        oldProfileData = profileDataFromOwn(profile);
        if (profile == null) return;

        new Avatar(profile).show(activity, binding.ivImage);

        binding.tvProfileCommand.setText(
                getString(R.string.title_profile_command,
                        getString(profile.isMale() ? R.string.title_im_man : R.string.title_im_woman),
                        getString("M".equals(profile.getInterlocutorSex()) ? R.string.title_date_with_man : R.string.title_date_with_woman)));
        updateFamilyParams(profile.isMale());
        binding.etName.setText(profile.getName());
        birthDay = BirthDay.fromJSONFormat(profile.getBirthday());
        binding.tvBirthday.setText(birthDay == null ? "--/--/----" : birthDay.inUIFormat());
        binding.etAbout.setText(profile.getInfo());
        // Stored values are 1-based and 0 means unset, so a value v selects spinner position v - 1
        // only when it fits the list. For example, smoking 2 with three items selects position 1,
        // while 0 or 4 leaves the spinner unchanged.
        if (profile.getFamilyStatus() > 0 && profile.getFamilyStatus() - 1 < familyStatusItems.size()) {
            binding.spinnerFamilyStatus.setSelection(profile.getFamilyStatus() - 1);
        }
        if (profile.getChildren() > 0 && profile.getChildren() - 1 < childrenItems.size()) {
            binding.spinnerChildren.setSelection(profile.getChildren() - 1);
        }
        if (profile.getSmoking() > 0 && profile.getSmoking() - 1 < smokingItems.size()) {
            binding.spinnerSmoking.setSelection(profile.getSmoking() - 1);
        }
        // Category ids 1, 2 and 3 map to the three radio buttons; any other id leaves the radio
        // group as it was.
        switch (profile.getCategoryId()) {
            case 1:
                binding.rbIntim.setChecked(true);
                break;
            case 2:
                binding.rbLove.setChecked(true);
                break;
            case 3:
                binding.rbFriendship.setChecked(true);
                break;
            default:
        }
        hasPhoto = !Utils.isEmptyString(profile.mainPhotoUrl());

        resetHobbies(profile.hobbies());

        // A see-only profile shows the server's message, focuses the about field and is marked
        // incorrect without running a local check.
        if (profile.seeOnly()) {
            activity.runToast(profile.seeOnlyMsg());
            showKeyboard(binding.etAbout);
            ownProfileIncorrect = true;
        } else {
            // Otherwise the stored profile is checked locally, and a failure both marks it
            // incorrect and shows the matching error.
            ApiError apiError = profile.check(getContext(), hasPhoto);
            ownProfileIncorrect = (apiError.error() != ApiError.Error.OK);
            if (apiError.error() != ApiError.Error.OK) {
                showProfileError(apiError);
            }
        }
    }

    /**
     * Rebuilds the chips from a list of ids, walking the catalog so the chips follow catalog
     * order; ids that are not in hobbiesItems are dropped. It therefore needs hobbiesItems filled
     * first.
     */
    private void resetHobbies(@Nullable List<Integer> hobbiesIds) {
        selectedHobbiesIds.clear();
        binding.chipGroupHobbies.removeAllViews();
        if (hobbiesIds != null && !hobbiesIds.isEmpty()) {
            for (Hobby hobby : hobbiesItems) {
                if (hobbiesIds.contains(hobby.id())) {
                    addHobbyChip(hobby);
                }
            }
        }
    }

    /**
     * Skips null, the placeholder (negative id) and hobbies that already have a chip, so each id
     * appears at most once.
     */
    protected void addHobbyChip(Hobby hobby) {
        if (hobby != null && hobby.id() >= 0 && !selectedHobbiesIds.contains(hobby.id())) {
            Chip chip = new Chip(activity);
            chip.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            chip.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            chip.setText(hobby.name());
            chip.setId(hobby.id());
            int id = hobby.id();
            chip.setOnCloseIconClickListener(v -> {
                binding.chipGroupHobbies.removeView(chip);
                // The cast makes this call remove(Object), which removes the id by value; a plain
                // int would call remove(int) and remove whatever sits at that index.
                selectedHobbiesIds.remove((Integer) id);
            });
            binding.chipGroupHobbies.addView(chip);
            selectedHobbiesIds.add(id);
        }
    }

    /**
     * Gives each name an id one above its array index, matching the 1-based stored values, where 0
     * means unset.
     */
    private void refillCategoriesFromArray(@NonNull List<Category> items, int arrayId) {
        items.clear();
        String[] itemNames = activity.getResources().getStringArray(arrayId);
        for (int i = 0; i < itemNames.length; ++i) {
            Category category = new Category(i + 1, itemNames[i]);
            items.add(category);
        }
    }

    /**
     * Reads oldProfileData directly, so it must only run after a snapshot exists. Fields this form
     * cannot edit, such as sex, region and search ages, are copied from the snapshot so the
     * comparison and the request keep them.
     */
    private ProfileData profileDataFromBinding() {
        ProfileData profileData = new ProfileData();
        profileData.setName(binding.etName.getText().toString().trim());
        profileData.setInfo(binding.etAbout.getText().toString().trim());
        profileData.setSex(oldProfileData.getSex());
        profileData.setInterlocutorSex(oldProfileData.getInterlocutorSex());
        profileData.setOnly_my_region(oldProfileData.getOnly_my_region());
        profileData.setRegion_id(oldProfileData.getRegion_id());
        profileData.setSearchAgeMin(oldProfileData.searchAgeMin());
        profileData.setSearchAgeMax(oldProfileData.searchAgeMax());

        // Spinner positions are turned back into 1-based values, so a spinner left at position 0
        // yields 1 even when the stored value was 0.
        profileData.setFamilyStatus(binding.spinnerFamilyStatus.getSelectedItemPosition() + 1);
        profileData.setChildren(binding.spinnerChildren.getSelectedItemPosition() + 1);
        profileData.setSmoking(binding.spinnerSmoking.getSelectedItemPosition() + 1);

        // If no radio button is checked, no category id is set here.
        if (binding.rbIntim.isChecked()) {
            profileData.setCategory_id(1);
        } else if (binding.rbLove.isChecked()) {
            profileData.setCategory_id(2);
        } else if (binding.rbFriendship.isChecked()) {
            profileData.setCategory_id(3);
        }

        if (birthDay != null) {
            profileData.setAge(birthDay.age());
            profileData.setBirthday(birthDay.inJSONFormat());
        }

        profileData.setHobbies(selectedHobbiesIds);

        return profileData;
    }

    /**
     * Copies every field the form compares, so a freshly loaded profile and its snapshot can be
     * compared with notEquals; a null profile yields null.
     */
    private ProfileData profileDataFromOwn(@Nullable final OwnProfile profile) {
        if (profile == null) return null;

        ProfileData profileData = new ProfileData();
        profileData.setName(profile.getName());
        profileData.setInfo(profile.getInfo());
        profileData.setBirthday(profile.getBirthday());
        profileData.setFamilyStatus(profile.getFamilyStatus());
        profileData.setChildren(profile.getChildren());
        profileData.setSmoking(profile.getSmoking());
        profileData.setSex(profile.getSex());
        profileData.setCategory_id(profile.getCategoryId());
        profileData.setAge(profile.getAge());
        profileData.setInterlocutorSex(profile.getInterlocutorSex());
        profileData.setOnly_my_region(profile.isOnlyMyRegion());
        profileData.setRegion_id(profile.regionId());
        profileData.setSearchAgeMin(profile.searchAgeMin());
        profileData.setSearchAgeMax(profile.searchAgeMax());

        profileData.setHobbies(profile.hobbies());
        return profileData;
    }

    @Override
    public boolean onBackPressedSpecialProcess() {
        // Without a snapshot no profile was shown, so there is nothing to check or save.
        if (oldProfileData == null) return false;
        ProfileData profileData = profileDataFromBinding();
        ApiError apiError = profileData.check(getContext(), hasPhoto);
        // Back is blocked with an error only when the form is invalid and the profile was already
        // flagged on load. An invalid form on a profile that passed on load falls through to the
        // change check below.
        if (apiError.error() != ApiError.Error.OK && ownProfileIncorrect) {
            showProfileError(apiError);
            return true;
        } else if (profileData.notEquals(oldProfileData)) {
            activity.runOnUiThread(() -> {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("Сохранить изменения");
                builder.setMessage("");
                builder.setPositiveButton(R.string.title_yes, (dialog, id) -> doSaveOrShowError(profileData, apiError));
                builder.setNegativeButton(R.string.title_no, (dialog, id) -> {
                    // Choosing No reloads the stored profile into the form first and takes the
                    // reloaded form as the snapshot, so the following back press sees no changes
                    // and is not intercepted again, even where the form cannot show a stored value
                    // (0 for family status, children or smoking).
                    showProfileInUI();
                    oldProfileData = profileDataFromBinding();
                    activity.onBackPressed();
                });
                builder.setCancelable(true);
                builder.show();
            });
            return true;
        }
        // An unchanged form lets normal back navigation go ahead.
        return false;
    }

    private void onSaveBtnClick() {
        // Without a snapshot no profile was shown, so there is nothing to save.
        if (oldProfileData == null) return;
        ProfileData profileData = profileDataFromBinding();
        if (profileData.notEquals(oldProfileData)) {
            doSaveOrShowError(profileData, profileData.check(getContext(), hasPhoto));
        } else {
            // With nothing changed, the save button only navigates back.
            activity.onBackPressed();
        }
    }

    /**
     * The request is sent only when the local check passed; otherwise the error is shown and
     * nothing is sent.
     */
    private void doSaveOrShowError(final ProfileData profileData, final ApiError error) {
        if (error.error() == ApiError.Error.OK) {
            activity.processWithValidJWT((token) -> Dating.httpApi(activity, token).profileEdit(profileData)
                    .subscribe(new ProfileEditSubscriber()));
        } else {
            showProfileError(error);
        }
    }

    /**
     * Maps an error to a follow-up action that leads the user to the field at fault. For example,
     * INVALID_PARAMETER_VALUE whose first description entry is "birthday" gets an action that
     * clicks the birthday label, which opens the date picker.
     */
    private void showProfileError(ApiError apiError) {
        String errorMsg = Utils.notNull(apiError.getErrorMessage());
        ApiError.Error error = apiError.error();
        Runnable runnable = null;
        switch (error) {
            case BAD_FORM_TEXT:
                runnable = () -> showKeyboardDelayed(binding.etAbout);
                break;
            case INVALID_PARAMETER_VALUE:
                String field = "";
                // A null or empty description list leaves the field empty, which lands in the
                // default branch and only logs.
                if (apiError.getErrorDescription() != null && !apiError.getErrorDescription().isEmpty()) {
                    field = Utils.notNull(apiError.getErrorDescription().get(0));
                }
                switch (field) {
                    case "name":
                        runnable = () -> showKeyboardDelayed(binding.etName);
                        break;
                    case "info":
                        runnable = () -> showKeyboardDelayed(binding.etAbout);
                        break;
                    case "photo":
                        runnable = () -> binding.ivImage.performClick();
                        break;
                    case "birthday":
                        runnable = () -> binding.tvBirthday.performClick();
                        break;
                    default:
                        Log.e(TAG, "Unsupported ProfileData error parameter: " + field);
                }
                break;
            default:
                Log.e(TAG, "Unsupported ProfileData error: " + error.name());
        }
        // When there is neither an action nor a message, a short toast is enough; otherwise the
        // message and the possibly null action go to the alert dialog.
        if (runnable == null && errorMsg.isEmpty()) {
            activity.runToast(R.string.title_alert_bad_profile_text);
        } else {
            activity.runAlertDialog(R.string.title_alert_bad_profile_text, errorMsg, runnable);
        }
    }

    /**
     * Handles the edit response: it stores the server's profile, reloads the form, which also
     * resets the snapshot, and then navigates back.
     */
    private class ProfileEditSubscriber extends ApiSubscriber<OwnProfile> {

        @Override
        public void onComplete(OwnProfile value) {
            activity.setOwnProfile(value);
            showProfileInUI();
            activity.onBackPressed();
        }

        @Override
        protected boolean handleError(@Nullable Throwable error, @Nullable ApiError apiError) {
            ApiError.Error err = apiError == null ? null : apiError.error();
            // Form-level errors are shown in the form and reported as handled; every other error,
            // including a missing ApiError, goes to the base handling.
            if (err == ApiError.Error.BAD_FORM_TEXT || err == ApiError.Error.INVALID_PARAMETER_VALUE) {
                showProfileError(apiError);
                return true;
            } else
                return super.handleError(error, apiError);
        }
    }

    /**
     * Entry point for a picked picture: the multipart part is taken from the request and uploaded
     * once a valid token is available.
     */
    public void imageUploadRequest(UploadPictureRequest uploadPictureBody) {
        MultipartBody.Part requestBody = uploadPictureBody.getPart();
        activity.processWithValidJWT((token) -> Dating.httpApi(activity, token).imageUpload(requestBody)
                .subscribe(new ImageSubscriber()));
    }

    private class ImageSubscriber extends ApiSubscriber<OwnProfile> {

        @Override
        public void onComplete(OwnProfile value) {
            activity.setOwnProfile(value);
            new Avatar(value).show(activity, binding.ivImage);
            activity.runToast(R.string.title_photo_load_success);
            // Setting this lets later profile checks pass any photo requirement; the snapshot is
            // not changed.
            hasPhoto = true;
        }

    }

    private void profileDeleteRequest() {
        activity.processWithValidJWT((token) -> Dating.httpApi(activity, token).profileDelete()
                .subscribe(new ApiSubscriber<ApiError>() {

                    @Override
                    public void onComplete(@NonNull ApiError result) {
                        // The app leaves the profile only on an OK result; other results are not
                        // handled here.
                        if (result.error() == ApiError.Error.OK) {
                            activity.exitFromProfile();
                        }
                    }

                }));
    }

    /**
     * Replaces the family status names with the array for the profile's sex while keeping the
     * current spinner position; -1, meaning no selection, becomes 0. Ids here start at 0, but
     * profileDataFromBinding reads the spinner position, not the id.
     */
    private void updateFamilyParams(boolean isMan) {
        Resources res = activity.getResources();
        String[] items = res.getStringArray(isMan ? R.array.family_status_items : R.array.family_status_items_female);
        int currentPosition = binding.spinnerFamilyStatus.getSelectedItemPosition();
        familyStatusItems.clear();
        int position = 0;
        for (final String item : items) {
            familyStatusItems.add(new Category(position++, item));
        }
        familyStatusAdapter.notifyDataSetChanged();
        binding.spinnerFamilyStatus.setSelection(currentPosition == -1 ? 0 : currentPosition);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys are resource ids turned into strings; the birthday label text and the hobby chip
        // ids are the only values saved here.
        outState.putCharSequence(String.valueOf(R.id.tvBirthday), binding.tvBirthday.getText());
        outState.putIntegerArrayList(String.valueOf(R.id.chipGroupHobbies), selectedHobbiesIds);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Until the activity's data is ready, nothing loads, oldProfileData stays null, and save
        // and back are no-ops.
        if (!activity.dataInitialized()) return;

        hobbiesItems.clear();
        hobbiesItems.addAll(activity.hobbies());
        Collections.sort(hobbiesItems);
        // The placeholder goes at index 0 after sorting, so the hobbies spinner starts on it.
        Hobby noHobby = new Hobby(-1, activity.getString(R.string.hobby_to_add));
        hobbiesItems.add(0, noHobby);
        hobbiesAdapter.notifyDataSetChanged();

        showProfileInUI();

        // Saved values are applied after the stored profile and win over it. A saved birthday
        // label that does not parse sets birthDay to null and leaves the label as showProfileInUI
        // set it.
        if (savedInstanceState != null) {
            birthDay = BirthDay.fromUIFormat(savedInstanceState.getCharSequence(String.valueOf(R.id.tvBirthday)).toString());
            if (birthDay != null) {
                binding.tvBirthday.setText(birthDay.inUIFormat());
            }
            resetHobbies(savedInstanceState.getIntegerArrayList(String.valueOf(R.id.chipGroupHobbies)));
        }
    }
}
