/*
 * Confirmation screen for blocking one contact. parseArguments supplies the contact from the
 * fragment arguments, and the screen shows its region, name with age and avatar. The block button
 * sends the block call, and the reply goes through RefreshContactSubscriber, which updates the
 * cached contact and then opens the chats screen.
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
import ru.quarolor.app.dating.databinding.FragmentBlockBinding;
import ru.quarolor.app.dating.tasks.picture.Avatar;

public class BlockFragment extends BaseP2PFragment {

    private FragmentBlockBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_block, container, false);
        View fragmentView = binding.getRoot();
        initContent();
        binding.buttonBlock.setOnClickListener(v -> sendBlockRequest());
        return fragmentView;
    }

    @Override
    public FragmentType fragmentType() {
        return FragmentType.BLOCK;
    }

    @Override
    public void setupToolbar(MainToolbar toolbar) {
        super.setupToolbar(toolbar);
        toolbar.setTitle(R.string.title_block);
    }

    private void initContent() {
        // Must run before the fields below are read; an unknown id leaves contact as EMPTY, and
        // the screen shows EMPTY's values.
        parseArguments();
        binding.tvPlace.setText(contact.getRegion());
        binding.tvName.setText(contact.nameWithAge(mContext));
        // The avatar is a square one third of imageDimension, for example 300 px when
        // imageDimension is 900.
        binding.ivProfile.getLayoutParams().width = MainActivity.imageDimension / 3;
        binding.ivProfile.getLayoutParams().height = MainActivity.imageDimension / 3;
        new Avatar(contact).show(activity, binding.ivProfile);
    }

    public void sendBlockRequest() {
        // With no real contact the button does nothing, so no request is sent with EMPTY's id.
        if (contact != Contact.EMPTY) {
            activity.processWithValidJWT(jwt -> Dating.httpApi(activity, jwt).block(contact.getUserId())
                    .subscribe(new RefreshContactSubscriber(activity::openChatsFragment)));
        }
    }
}
