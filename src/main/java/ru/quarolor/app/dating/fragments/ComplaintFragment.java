/*
 * Shows a form for reporting the contact read from the fragment's arguments, with the contact's
 * name, age, region and avatar, plus a block checkbox offered only when the contact is not already
 * blacklisted. When the button is pressed, sendReportRequest takes the reason from the first
 * checked option, the trimmed message and the block choice, and sends a Report with a valid token.
 * It passes RefreshContactSubscriber a callback that removes the user from search results and
 * returns to the main layer fragment.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import ru.quarolor.app.dating.MainActivity;
import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.api.Dating;
import ru.quarolor.app.dating.api.entity.Contact;
import ru.quarolor.app.dating.api.entity.Report;
import ru.quarolor.app.dating.databinding.FragmentComplaintBinding;
import ru.quarolor.app.dating.tasks.picture.Avatar;

public class ComplaintFragment extends BaseP2PFragment {

    private FragmentComplaintBinding binding;

    @NonNull @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_complaint, container, false);
        View rootView = binding.getRoot();
        initContent();
        return rootView;
    }

    @Override
    public FragmentType fragmentType() {
        return FragmentType.COMPLAINT;
    }


    @Override
    public void setupToolbar(@NonNull MainToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(R.string.title_complain_on_user);
    }


    private void initContent() {

        // Must run first, because every following line reads contact.
        parseArguments();

        binding.tvPlace.setText(contact.getRegion());

        binding.tvName.setText(contact.nameWithAge(mContext));
        // The avatar is a square one third of the shared image size. For example, 300 gives 100 by
        // 100.
        binding.ivProfile.getLayoutParams().width = MainActivity.imageDimension / 3;
        binding.ivProfile.getLayoutParams().height = MainActivity.imageDimension / 3;
        new Avatar(contact).show(activity, binding.ivProfile);

        binding.cbBlock.setChecked(false);
        // A null blacklist state fails the equals check and hides the box, just as true does.
        binding.cbBlock.setVisibility(Boolean.FALSE.equals(contact.isBlacklisted()) ? View.VISIBLE : View.GONE);

        binding.buttonComplain.setOnClickListener(v -> sendReportRequest());
    }


    // server request
    public void sendReportRequest() {
        // Compared by identity with the EMPTY constant, so a report is sent only when arguments
        // supplied a real contact.
        if (contact == Contact.EMPTY)
            return;

        // If no option is checked the reason stays blank and the report is still sent.
        String title = "";
        if (binding.rbSpam.isChecked()) title = mContext.getString(R.string.title_complaint_spam);
        else if (binding.rbPorn.isChecked()) title = mContext.getString(R.string.title_complaint_porn);
        else if (binding.rbOffensive.isChecked()) title = mContext.getString(R.string.title_complaint_offensive);
        else if (binding.rbMinorAge.isChecked()) title = mContext.getString(R.string.title_complaint_minor_age);

        activity.hideKeyboard();

        // Final copies let the token lambda capture the values read from the form at click time.
        final String reason = title;
        final String text = binding.etMessage.getText().toString().trim();
        // A hidden checkbox never asks for a block, even if it was left checked.
        final boolean block = binding.cbBlock.getVisibility() == View.VISIBLE && binding.cbBlock.isChecked();

        activity.processWithValidJWT(token -> {
            Dating.httpApi(activity, token)
                    .report(new Report(contact.getUserId(), reason, text, block))
                    .subscribe(new RefreshContactSubscriber(() -> {
                        activity.removeFromSearchResult(contact.getUserId());
                        activity.returnToMainLayerFragment();
                    }));
        });
    }

}
