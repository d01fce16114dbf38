/*
 * Authentication step that shows a captcha image and sends the typed answer with a new code
 * request. Arguments arrive in a Bundle read by the nested Args, which keeps the phone and
 * subscription flag through the base args and the captcha id and Base64 image under two more keys.
 * storeParsedArguments copies the phone and flag into the base fragment, so msisdn() is filled
 * before any click. The button calls makeAuthCodeRequest with the stored captcha id and the
 * entered text, and back navigation returns to the start screen unless the parent class handles
 * it.
 */
package ru.quarolor.app.dating.fragments;

import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.databinding.FragmentAuthCaptchaBinding;
import ru.quarolor.funlover.entity.auth.CaptchaInfo;

public class AuthCaptchaFragment extends AuthFragmentBase {
    private static final String TAG = AuthCaptchaFragment.class.getSimpleName();

    private FragmentAuthCaptchaBinding binding;
    /** Идентификатор для капчи. */
    private String captchaId;

    @Override
    public FragmentType fragmentType() {
        return FragmentType.AUTH_CAPTCHA;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_auth_captcha,
                container, false);
        
        initContent();
        return binding.getRoot();
    }

    private void initContent() {
        // Arguments are parsed and stored first, because the click handler below reads msisdn().
        Args parsedArgs = new Args(getArguments());
        storeParsedArguments(parsedArgs);

        // The image comes as a Base64 string and is decoded to raw bytes so Glide can load it into
        // the ImageView.
        byte[] bytes = Base64.decode(parsedArgs.captchaInfo.getImage(), Base64.DEFAULT);
        Glide.with(this).load(bytes).into(binding.ivCaptcha);

        captchaId = parsedArgs.captchaInfo.getId();

        // The answer is read from the field at click time, while the captcha id was fixed from the
        // arguments above.
        binding.buttonYes.setOnClickListener(v -> {
            makeAuthCodeRequest(TAG, msisdn(), captchaId, binding.etValue.getText().toString());
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The keyboard is shown for the answer field each time the fragment resumes.
        showKeyboard(binding.etValue);
    }

    @Override
    public boolean onBackPressedSpecialProcess() {
        // The result is always true, so the back press is consumed here; when the parent class did
        // not handle it, the start fragment is opened with the stored phone and flag.
        boolean result = super.onBackPressedSpecialProcess();
        if (!result)
            activity.openStartFragment(msisdn(), msisdnFromSubscr());
        return true;
    }

    public static class Args extends AuthFragmentBaseArgs {
        private CaptchaInfo captchaInfo;

        public Args(Bundle bundle) {
            super(bundle);
        }

        public Args(String phone, boolean googleSubscr, CaptchaInfo captchaInfo) {
            super(phone, googleSubscr);
            this.captchaInfo = captchaInfo;
        }

        @Override
        protected void build(BundleBuilder builder) {
            super.build(builder);

            // captchaInfo must be non-null when building, since its getters are called directly;
            // these keys follow the phone and flag written by the superclass.
            builder.putString(Argument.CAPTCHA_ID, captchaInfo.getId());
            builder.putString(Argument.IMAGE_BYTES, captchaInfo.getImage());
        }

        @Override
        protected void parse(BundleParser bundleParser) {
            super.parse(bundleParser);

            // Missing keys become empty strings, so parsing always produces a CaptchaInfo object.
            captchaInfo = new CaptchaInfo(
                    bundleParser.getString(Argument.CAPTCHA_ID, ""),
                    bundleParser.getString(Argument.IMAGE_BYTES, ""));
        }
    }
}
