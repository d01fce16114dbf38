/*
 * Shows an info message passed in the arguments, with a way to reach help. It starts with the
 * conversation icon opening the help screen, the moderator chat icon INVISIBLE and the help icon
 * GONE. On each resume it refreshes the feedback contact, and once that contact has a non-empty
 * last message, it hides the conversation icon, shows the help icon and shows the moderator chat
 * icon, which opens that chat.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import ru.quarolor.app.dating.MainApplication;
import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.api.entity.Contact;
import ru.quarolor.app.dating.databinding.FragmentBlockedBinding;
import ru.quarolor.app.dating.tasks.Utils;

public class BlockedFragment extends BaseFragment {

    private FragmentBlockedBinding binding;

    @Override
    public FragmentType fragmentType() {
        return FragmentType.BLOCKED;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Hides any keyboard left open by the previous screen before this one is shown.
        activity.hideKeyboard();
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_blocked, container, false);
        BlockedFragmentArgs args = new BlockedFragmentArgs(getArguments());
        binding.tvInfo.setText(args.infoMessage());
        binding.ivConversation.setOnClickListener(v -> activity.openBlockedHelpFragment());
        // INVISIBLE keeps the icon's layout space, while GONE removes the help icon's space until
        // a moderator message exists.
        binding.ivModeratorChat.setVisibility(View.INVISIBLE);
        binding.ivHelp.setVisibility(View.GONE);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // contact with id 0 is the moderator chat
        activity.refreshContact(MainApplication.FEEDBACK_USER_ID, () -> {
            Contact moderator = activity.getCachedContact(MainApplication.FEEDBACK_USER_ID);
            // A missing contact or an empty last message keeps the starting icons.
            if (moderator != null && !Utils.isEmptyString(moderator.getLastMessageText())) {
                binding.ivConversation.setVisibility(View.GONE);
                binding.ivHelp.setVisibility(View.VISIBLE);
                binding.ivHelp.setOnClickListener(v -> activity.openBlockedHelpFragment());
                binding.ivModeratorChat.setOnClickListener(v -> activity.openChatFragment(MainApplication.FEEDBACK_USER_ID));
                binding.ivModeratorChat.setVisibility(View.VISIBLE);
            }
        }, () -> {});
    }
}
