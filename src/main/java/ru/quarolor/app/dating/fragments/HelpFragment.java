/*
 * Collects a support message from a single text field and sends it when the button is pressed.
 * Empty text and a send blocked by checkFeedbackTime each end in a toast without a request.
 * Otherwise the request runs with a valid JWT, and on success the field is cleared and a sent
 * toast shows.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.api.ApiError;
import ru.quarolor.app.dating.api.ApiSubscriber;
import ru.quarolor.app.dating.api.Dating;
import ru.quarolor.app.dating.api.entity.Feedback;
import ru.quarolor.app.dating.databinding.FragmentHelpBinding;

/**
 * Help: the user's message goes to the service's support (Dating.feedback), at most once per
 * MainActivity.checkFeedbackTime's interval. HELP from the drawer, HELP_BLOCKED from the blocked
 * screen.
 */
public class HelpFragment extends BaseFragment {

    /**
     * Set in onCreateView and read by sendFeedback.
     */
    private FragmentHelpBinding binding;

    @Override
    public FragmentType fragmentType() {
        // Read from the arguments, since showFragment asks before the view exists.
        return new HelpFragmentArgs(getArguments()).blocked() ? FragmentType.HELP_BLOCKED : FragmentType.HELP;
    }

    @Override
    public void setupToolbar(MainToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(R.string.title_help);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_help, container, false);
        // The listener is set only after inflating, so binding is never null when sendFeedback
        // runs.
        binding.buttonSend.setOnClickListener(v -> sendFeedback());
        return binding.getRoot();
    }

    private void sendFeedback() {
        // Trimmed, so input of only spaces counts as empty.
        String text = binding.etMessage.getText().toString().trim();
        if (text.isEmpty()) {
            activity.runToast(R.string.help_empty);
        } else if (!activity.checkFeedbackTime()) {
            activity.runToast(R.string.help_too_often);
        } else {
            activity.hideKeyboard();
            // The text is captured before the request, so later edits don't change what is sent.
            activity.processWithValidJWT(jwt -> Dating.httpApi(activity, jwt)
                    .feedback(new Feedback(text))
                    .subscribe(new ApiSubscriber<ApiError>(apiError -> {
                        // Clears the field only on success, so a failed send leaves the text to
                        // retry.
                        binding.etMessage.setText("");
                        activity.runToast(R.string.help_sent);
                    })));
        }
    }
}
