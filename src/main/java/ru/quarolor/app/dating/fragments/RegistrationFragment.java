/*
 * Runs the first registration step, which edits name, about text, birthday, own and wanted sex,
 * dating category and photo. All of it lives in a RegistrationFragmentArgs rebuilt from the
 * fragment arguments in onCreateView. setFromProfileData copies that profile into the views, and
 * updateDataFromBinding copies the views back before the Save button validates the profile; when
 * check reports OK, the same args object goes to the activity's registration-about step. An
 * ApiError carried in the arguments, or returned by validation, goes through showProfileError,
 * whose dialog callback points the user at the offending field. Sex chips and the birthday text
 * are saved to and restored from the instance state by string key.
 */
package ru.quarolor.app.dating.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.Calendar;

import ru.quarolor.app.dating.MainActivity;
import ru.quarolor.app.dating.MainApplication;
import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.api.ApiError;
import ru.quarolor.app.dating.api.ApiSubscriber;
import ru.quarolor.app.dating.api.Dating;
import ru.quarolor.app.dating.api.entity.ProfileRegistrationData;
import ru.quarolor.app.dating.api.entity.Region;
import ru.quarolor.app.dating.databinding.FragmentRegistrationBinding;
import ru.quarolor.app.dating.tasks.DateSpinnerDialog;
import ru.quarolor.app.dating.tasks.SexSelectionChips;
import ru.quarolor.app.dating.tasks.TimeUtils;
import ru.quarolor.app.dating.tasks.Utils;
import ru.quarolor.app.dating.tasks.picture.Picture;

public class RegistrationFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener {
    private static final String TAG = RegistrationFragment.class.getSimpleName();

    /**
     * Holds the profile, photo path and pending error for the whole registration; it is changed in
     * place and then handed to the next step.
     */
    private RegistrationFragmentArgs registrationData;
    private SexSelectionChips sexChips;
    private SexSelectionChips interlocutorSexChips;

    /**
     * Last loaded or picked birthday. While it is null, updateDataFromBinding leaves the profile's
     * age and birthday unchanged.
     */
    private TimeUtils.BirthDay birthDay;

	private FragmentRegistrationBinding binding;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_registration, container, false);
		View view = binding.getRoot();

		// Re-parsed from the arguments on every view creation, replacing any earlier object.
		registrationData = new RegistrationFragmentArgs(getArguments());

		// Must run before setFromProfileData, which uses the chip wrappers created in initContent.
		initContent();
		setFromProfileData();

        // Args may arrive carrying an error: RegistrationSearchFragment stores one before calling
        // openRegistrationFragment. Here it is reported as soon as the view exists.
        if (registrationData.apiError() != null) {
            showProfileError(registrationData.apiError());
        }

		return view;
	}

	@Override
	public void onResume() {
	    super.onResume();
        // Region auto-detection is skipped while an error is pending. A negative id means no
        // region yet: parse sets -1 for a fresh profile. The lookup repeats on each resume until
        // the id is no longer negative.
        if (registrationData.apiError() == null) {
            if (registrationData.profileData().getRegion_id() < 0) {
                autoDetectRegion();
            }
        }
    }

    @Override
	public FragmentType fragmentType() {
		return FragmentType.REGISTRATION;
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void initContent() {
		binding.tvBirthday.setOnClickListener(this);
		binding.ivImage.setOnClickListener(this);
		binding.flAddPhoto.setOnClickListener(this);
        binding.tvName.setOnClickListener(this);
        binding.tvAbout.setOnClickListener(this);
		binding.llContent.setOnTouchListener(this);
		binding.btnSave.setOnClickListener(view -> onNextBtnClick());

        // Worked example: if imageDimension is 1080, edit_form_margin is 32 and
        // edit_form_image_margin is 16, then diffSize is 80 and size is (1080 - 80) * 4 / 5 = 800
        // px. The integer division truncates.
        int diffSize = 2 * getResources().getDimensionPixelSize(R.dimen.edit_form_margin) +
                1 * getResources().getDimensionPixelOffset(R.dimen.edit_form_image_margin);
        int size = (MainActivity.imageDimension - diffSize) * 4 / 5;

        binding.ivImage.getLayoutParams().width = size;
        binding.ivImage.getLayoutParams().height = size;

        // The add-photo frame and its caption take the image's width; their heights stay as the
        // layout defines them.
        binding.flAddPhoto.getLayoutParams().width = size;
        binding.tvPlusText.getLayoutParams().width = size;

        // setFilters replaces any filters set in the layout with this single length limit.
        binding.etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MainApplication.USER_NAME_MAX_LENGTH)});

        // sex chips
        sexChips = new SexSelectionChips(binding.chImMan, binding.chImWoman);
        interlocutorSexChips = new SexSelectionChips(binding.chDateMan, binding.chDateWoman);
    }

    private void setFromProfileData() {
        ProfileRegistrationData profile = registrationData.profileData();
        binding.etName.setText(profile.getName());
        binding.etAbout.setText(profile.getInfo());
        birthDay = TimeUtils.BirthDay.fromJSONFormat(profile.getBirthday());
        if (birthDay != null) {
            binding.tvBirthday.setText(birthDay.inUIFormat());
        }
        sexChips.setSelectedValue(profile.getSex());
        interlocutorSexChips.setSelectedValue(profile.getInterlocutorSex());
        // The category id maps to rbIntim = 1, rbLove = 2 and rbFriendship = 3, matching
        // updateDataFromBinding. Any id outside 1 to 3 leaves all three unchecked.
        binding.rbFriendship.setChecked(profile.getCategory_id() == 3);
        binding.rbIntim.setChecked(profile.getCategory_id() == 1);
        binding.rbLove.setChecked(profile.getCategory_id() == 2);

        // With an empty path, or a path to a missing file, this only switches the overlay to the
        // camera icon.
        updateUserImage(registrationData.photoPath());
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The picker opens at the date parsed back from the label, or at today if the text
			// does not parse. Its bounds come from the BirthDay calendars. The picked date
			// replaces birthDay and the label text.
			case R.id.tvBirthday:
			    activity.hideKeyboard();
				TimeUtils.BirthDay initialDate = TimeUtils.BirthDay.fromUIFormat(binding.tvBirthday.getText().toString());
				Calendar initialCalendar = initialDate == null ? Calendar.getInstance() : initialDate.calendar();
				new DateSpinnerDialog(requireContext(), (year, monthOfYear, dayOfMonth) -> {
					birthDay = new TimeUtils.BirthDay(year, monthOfYear, dayOfMonth);
					binding.tvBirthday.setText(birthDay.inUIFormat());
				}, TimeUtils.BirthDay.maxBirthdayCalendar(),
						TimeUtils.BirthDay.minYearOfBirthdayCalendar(),
						initialCalendar)
						.show();
				break;
			// Both photo views hide the keyboard and then pass the tapped view to the activity's
			// photo request.
			case R.id.flAddPhoto:
			case R.id.ivImage:
			    activity.hideKeyboard();
				activity.requestPhoto(v);
				break;
            // Tapping a label moves the keyboard to its edit field.
            case R.id.tvName:
                showKeyboard(binding.etName);
                break;
            case R.id.tvAbout:
                showKeyboard(binding.etAbout);
                break;
			default:
				break;
		}
	}

	@Override
	public void onDestroy() {
		// Any exception from hiding the keyboard is only logged at debug level, so super.onDestroy
		// still runs.
		try {
			activity.hideKeyboard();
		} catch (Exception e) {
			Log.d(TAG, Log.getStackTraceString(e));
		}

		super.onDestroy();
	}

    /**
     * Touching the content background hides the keyboard and pulls focus off the edit fields.
     * Returning false leaves the touch to normal handling.
     */
    @Override
	public boolean onTouch(View v, MotionEvent event) {
        activity.hideKeyboard();
        binding.llContent.requestFocus();
		return false;
	}

	/**
	 * Name and about text are trimmed before storing. Sex, interlocutor sex and category are
	 * written only when a value is selected, so with no radio button checked the profile keeps its
	 * previous category (2 for a fresh profile).
	 */
	private void updateDataFromBinding() {
        ProfileRegistrationData profile = registrationData.profileData();

        profile.setName( binding.etName.getText().toString().trim() );
        if (birthDay != null) {
            profile.setAge( birthDay.age() );
            profile.setBirthday( birthDay.inJSONFormat() );
        }
        String sex = sexChips.getSelectedValue();
        if (sex != null) profile.setSex(sex);
        String interlocSex = interlocutorSexChips.getSelectedValue();
        if (interlocSex != null) profile.setInterlocutorSex(interlocSex);

        profile.setInfo( binding.etAbout.getText().toString().trim() );

        if (binding.rbIntim.isChecked())
            profile.setCategory_id(1);
        else if (binding.rbLove.isChecked())
            profile.setCategory_id(2);
        else if (binding.rbFriendship.isChecked())
            profile.setCategory_id(3);
    }

	/**
	 * Here hasPhoto only tests that the stored path is non-empty; the file itself is not checked.
	 */
	private void onNextBtnClick() {
		updateDataFromBinding();

		boolean hasPhoto = !Utils.isEmptyString( registrationData.photoPath() );
		ApiError apiError = registrationData.profileData().check(getContext(), hasPhoto);
        // On OK, the same args object, now holding the edited profile, is passed on to the about
        // step.
        if (apiError.error() == ApiError.Error.OK) {
		    activity.openRegistrationAboutFragment( registrationData );
        } else {
		    showProfileError(apiError);
        }
    }

	/**
	 * The post defers the request until the view is laid out, so width and height are real.
	 * Passing false asks for an immediate, unanimated scroll.
	 */
	private void scrollToView(View view) {
        final Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        view.post(() -> view.requestRectangleOnScreen(rect, false));
    }

	/**
	 * Picks a follow-up action from the error kind: BAD_FORM_TEXT focuses the about field, and
	 * INVALID_PARAMETER_VALUE uses the first description entry as the field name. Example: a
	 * description of ["birthday"] gives an alert whose callback clicks tvBirthday and reopens the
	 * date picker. Other kinds are logged with no callback. With no callback and an empty message
	 * only a toast appears. Otherwise an alert shows the message and the callback, which may be
	 * null.
	 */
	private void showProfileError(ApiError apiError) {
        String message = Utils.notNull(apiError.getErrorMessage());
	    ApiError.Error error = apiError.error();
        Runnable callback = null;
	    if (error == ApiError.Error.BAD_FORM_TEXT) {
	        callback = () -> showKeyboardDelayed(binding.etAbout);
        } else if (error == ApiError.Error.INVALID_PARAMETER_VALUE) {
            // A missing or empty description leaves the name empty, which falls through to the
            // default branch and is logged.
            String parameter = "";
            if (apiError.getErrorDescription() != null && !apiError.getErrorDescription().isEmpty()) {
                parameter = Utils.notNull(apiError.getErrorDescription().get(0));
            }
		    switch (parameter) {
                case "name":
                    callback = () -> showKeyboardDelayed(binding.etName);
                    break;
                case "info":
                    callback = () -> showKeyboardDelayed(binding.etAbout);
                    break;
                case "sex":
                case "interlocutor_sex":
                    callback = () -> scrollToView(binding.llSex);
                    break;
                case "birthday":
                    callback = () -> binding.tvBirthday.performClick();
                    break;
                case "photo":
                    callback = () -> binding.ivImage.performClick();
                    break;
                default:
                    Log.e(TAG, "Unsupported ProfileData error parameter: " + parameter);
            }
        } else {
	        Log.e(TAG, "Unsupported ProfileData error: " + error.name());
        }

	    if (callback == null && message.isEmpty()) {
	        activity.runToast(R.string.title_alert_bad_profile_text);
        } else {
            activity.runAlertDialog(R.string.title_alert_bad_profile_text, message, callback);
        }
    }

    /**
     * The path is stored in the args first, so later validation and the next steps see the new
     * photo.
     */
    public void imageUploadRequest(String photoPath) {
        registrationData.setPhotoPath(photoPath);
        updateUserImage(photoPath);
    }

	private void updateUserImage(@Nullable String photoPath) {
        // The picture is loaded only when the file exists; otherwise ivImage keeps its current
        // content. The caption is made INVISIBLE rather than GONE, so its space in the layout is
        // kept.
        File file = photoPath == null ? null : new File(photoPath);
		boolean hasPhoto = file != null && file.exists();
        if (hasPhoto) {
            new Picture(this)
                    .load(photoPath)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.cr_ic_photo)
                            .optionalCircleCrop())
                    .into(binding.ivImage);
        }
        int resourceId = hasPhoto ? R.drawable.ic_replace : R.drawable.ic_camera;
        binding.ivPlus.setImageDrawable(AppCompatResources.getDrawable(mContext, resourceId));
        binding.tvPlusText.setVisibility(hasPhoto ? View.INVISIBLE : View.VISIBLE);
	}

    /**
     * Asks the server for a region through regionByMsisdn once a JWT is available. On completion
     * only the profile's region id is set; no view is updated here.
     */
    private void autoDetectRegion() {
        activity.processWithValidJWT(jwt -> Dating.httpApi(activity, jwt)
                .regionByMsisdn()
                .subscribe(new ApiSubscriber<Region>() {
                    @Override
                    public void onComplete(Region region) {
                        registrationData.profileData().setRegion_id(region.id());
                    }
                }));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The null checks cover state saved before the view and chips were created. The birthday
        // is saved as its UI text and parsed back on restore.
        super.onSaveInstanceState(outState);

        String selectedSex = sexChips == null ? null : sexChips.getSelectedValue();
        if (selectedSex != null) {
            outState.putString("sexChips", selectedSex);
        }

        String selectedInterlocutorSex = interlocutorSexChips == null ? null : interlocutorSexChips.getSelectedValue();
        if (selectedInterlocutorSex != null) {
            outState.putString("interlocutorSexChips", selectedInterlocutorSex);
        }

        if (binding != null) {
            outState.putString("tvBirthday", binding.tvBirthday.getText().toString());
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Unparsable saved text sets birthDay to null and leaves the label as it is. Each chip
        // group is set to its saved value, which is null when nothing was saved.
        if (savedInstanceState != null) {
            birthDay = TimeUtils.BirthDay.fromUIFormat(savedInstanceState.getString("tvBirthday"));
            if (birthDay != null) {
                binding.tvBirthday.setText(birthDay.inUIFormat());
            }

            sexChips.setSelectedValue(savedInstanceState.getString("sexChips"));
            interlocutorSexChips.setSelectedValue(savedInstanceState.getString("interlocutorSexChips"));
        }
    }

}
