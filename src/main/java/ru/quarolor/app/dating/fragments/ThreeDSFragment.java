/*
 * Runs a 3-D Secure step for a points-package payment inside a WebView and reports the outcome to
 * the activity as an ApiResp. initContent form-posts PaReq, MD and TermUrl to the ACS URL from the
 * fragment arguments. ThreeDsWebViewClient watches page loads; once the term URL finishes loading,
 * it hides the view and reads the innermost element's content with JavaScript. onResponseReceived
 * parses that text with the custom ApiResp deserializer and falls back to a system error. A setup
 * failure or a back press also ends in onFLPointsPackagePayResponse.
 */
package ru.quarolor.app.dating.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.function.Consumer;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.databinding.Fragment3dsBinding;
import ru.quarolor.app.dating.tasks.Utils;
import ru.quarolor.funlover.Error;
import ru.quarolor.funlover.Trouble;
import ru.quarolor.funlover.entity.ApiResp;

public class ThreeDSFragment extends BaseFragment {

    private static final String TAG = "ThreeDSFragment";

    /**
     * Shared by all instances; the registered adapter replaces Gson's default field mapping for
     * ApiResp.
     */
    private static final Gson gson = new GsonBuilder().setPrettyPrinting()
            .registerTypeAdapter(ApiResp.class, new ApiRespDeserializer())
            .create();

    private Fragment3dsBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_3ds, container, false);
        View view = binding.getRoot();

        initContent();

        return view;
    }
    @Override
    @NonNull
    public FragmentType fragmentType() {
        return FragmentType.THREE_DS;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initContent() {
        activity.hideKeyboard();
        Args args = new Args(getArguments());

        final String termUrl = Utils.notNull(args.termUrl);
        binding.wvContent.setVisibility(View.VISIBLE);
        binding.wvContent.getSettings().setDomStorageEnabled(true);
        // JavaScript is needed both by the bank's pages and by the evaluateJavascript call that
        // reads the result.
        binding.wvContent.getSettings().setJavaScriptEnabled(true);
        binding.wvContent.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        binding.wvContent.getSettings().setBuiltInZoomControls(true);
        binding.wvContent.getSettings().setDisplayZoomControls(false);
        binding.wvContent.getSettings().setLoadWithOverviewMode(true);
        binding.wvContent.setWebViewClient(new ThreeDsWebViewClient(termUrl, this::onResponseReceived));

        try {
            // The body is form-encoded: each value is URL-encoded as UTF-8, and MD, a long, is
            // written as decimal text.
            String postData = "PaReq=" + URLEncoder.encode(args.paReq, "UTF-8") +
                    "&MD=" + URLEncoder.encode(String.valueOf(args.md), "UTF-8") +
                    "&TermUrl=" + URLEncoder.encode(termUrl, "UTF-8");

            binding.wvContent.postUrl(args.acsUrl, postData.getBytes(StandardCharsets.UTF_8));
        } catch (Exception ex) {
            activity.onFLPointsPackagePayResponse(
                    new ApiResp(Error.SYSTEM_ERROR, "", "", Collections.emptyList())
            );
            activity.sendTroubleEvent(Trouble.APP_ERROR, ex);
        }
    }

    private void onResponseReceived(String receivedText) {
        Log.d(TAG, "Post 3DS servlet response: " + receivedText);

        ApiResp apiResp = null;

        // Empty text or a parse failure leaves apiResp null, which the call below turns into a
        // SYSTEM_ERROR response.
        if (!Utils.isEmptyString(receivedText)) {
            // evaluateJavascript hands back its result JSON-encoded, which is why a string arrives
            // quoted. A null result arrives as the text "null", which Gson parses to a null
            // ApiResp and so also becomes a system error.
            try {
                // The page text may be a JSON string literal wrapping the actual JSON
                String json = receivedText.startsWith("\"")
                        ? gson.fromJson(receivedText, String.class)
                        : receivedText;
                apiResp = gson.fromJson(json, ApiResp.class);
            } catch (Exception ex) {
                Log.e(TAG, "Invalid Post 3DS servlet response: " + receivedText, ex);
            }
        }

        activity.onFLPointsPackagePayResponse(
            null != apiResp ? apiResp : new ApiResp(Error.SYSTEM_ERROR, "", "", Collections.emptyList())
        );
    }
    /**
     * Intercepts only the load of termUrl; intermediate pages finish normally.
     */
    private static class ThreeDsWebViewClient extends WebViewClient {
        private final String termUrl;
        private final Consumer<String> receivedTextConsumer;

        public ThreeDsWebViewClient(String termUrl, Consumer<String> receivedTextConsumer) {
            this.termUrl = termUrl;
            this.receivedTextConsumer = receivedTextConsumer;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The match is exact apart from letter case, so the loaded URL must equal the term URL
            // string.
            if (termUrl.equalsIgnoreCase(url)) {
                // Hidden so the raw response page is not shown while its text is read.
                view.setVisibility(View.INVISIBLE);
                // The script walks from body through first child elements down to the deepest one
                // and returns its inner HTML. For body > pre > text, it yields the pre element's
                // text.
                view.evaluateJavascript(
                        "(function() { let el = document.getElementsByTagName('body')[0]; " +
                                "while (el.firstElementChild != null) { el = el.firstElementChild; } " +
                                "return el.innerHTML; })();"
                        , receivedTextConsumer::accept
                );
            } else {
                super.onPageFinished(view, url);
            }
        }
    }

    /**
     * Maps errorCode onto the Error value with the same code. errorReason and errorMessage default
     * to an empty string when absent, and the list is always empty. A missing or unmatched
     * errorCode throws, which onResponseReceived turns into a system error.
     */
    private static class ApiRespDeserializer implements JsonDeserializer<ApiResp> {
        @Override
        public ApiResp deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject obj = json.getAsJsonObject();
            JsonElement errorReason = obj.get("errorReason");
            JsonElement errorMessage = obj.get("errorMessage");
            int errorCode = obj.get("errorCode").getAsInt();
            for (Error error : Error.values()) {
                if (error.getCode() == errorCode) {
                    return new ApiResp(
                            error
                            , null == errorReason ? "" : errorReason.getAsString()
                            , null == errorMessage ? "" : errorMessage.getAsString()
                            , Collections.emptyList()
                    );
                }
            }
            throw new JsonParseException(String.format("Invalid error code '%d' in Post 3DS servlet response", errorCode));
        }
    }

    /**
     * Carries the 3DS parameters from the caller to this fragment through the arguments bundle;
     * build and parse use the same keys. Missing strings parse as null and a missing MD as 0.
     */
    public static class Args extends FragmentArgs{
        private String acsUrl;
        private String paReq;
        private long md;
        private String termUrl;

        public Args(String acsUrl, String paReq, long md, String termUrl) {
            this.acsUrl = acsUrl;
            this.paReq = paReq;
            this.md = md;
            this.termUrl = termUrl;
        }

        public Args(Bundle bundle){
            super(bundle);
        }

        @Override
        protected void build(BundleBuilder builder){
            builder.putString(Argument._3DS_ACS_URL, acsUrl);
            builder.putString(Argument._3DS_PA_REQ, paReq);
            builder.putLong(Argument._3DS_MD, md);
            builder.putString(Argument._3DS_TERM_URL, termUrl);
        }

        @Override
        protected void parse(BundleParser parser){
            acsUrl = parser.getString(Argument._3DS_ACS_URL, null);
            paReq = parser.getString(Argument._3DS_PA_REQ, null);
            md = parser.getLong(Argument._3DS_MD, 0);
            termUrl = parser.getString(Argument._3DS_TERM_URL, null);
        }
    }

    /**
     * Reports the back press as OPERATION_FAILED with the payment-cancelled message, then returns
     * true.
     */
    @Override
    public boolean onBackPressedSpecialProcess() {
        activity.onFLPointsPackagePayResponse(
                new ApiResp(Error.OPERATION_FAILED, "", getString(R.string.package_pay_cancelled), Collections.emptyList())
        );
        return true;
    }
}
