/*
 * Shows one chat image at full size with its sender, timestamp and optional message text, and lets
 * the user copy the loaded file into a folder under the public DCIM directory. onCreateView
 * inflates the binding and calls initContent, which parses the arguments first and then wires the
 * buttons and starts the image load through CachedPicture. The Glide listener links loading and
 * saving: only after a successful load does it record loadedPicturePath and reveal the save button
 * that copyLoadedFile relies on. Tapping the image toggles a full-screen mode, and the back key
 * leaves that mode before doing anything else.
 */
package ru.quarolor.app.dating.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.quarolor.app.dating.R;
import ru.quarolor.app.dating.databinding.ShowImageBinding;
import ru.quarolor.app.dating.tasks.Utils;
import ru.quarolor.app.dating.tasks.picture.CachedPicture;

public class ImageFragment extends BaseP2PFragment {

    public static final String TAG = "ImageFragment";

    private ShowImageBinding binding;
    /**
     * Filled by parseArguments at the start of initContent; every later read of the image URL,
     * text, timestamp or contact id goes through it.
     */
    private ShowImageFragmentArgs args;

    /**
     * Stays null until Glide reports a loaded resource; copyLoadedFile refuses to run while it is
     * empty.
     */
    private String loadedPicturePath;
    /**
     * True while the toolbar, message text, sender and timestamp are hidden;
     * onBackPressedSpecialProcess checks it to consume the back key.
     */
    private boolean fullScreen;

    private final RequestListener<Drawable> glideRequestListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model,
                                    Target<Drawable> target, boolean isFirstResource) {
            // Returning false lets Glide carry on with its normal failure handling, so the
            // placeholder stays and the save button stays hidden.
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object pathToFile,
                                       Target<Drawable> target, DataSource dataSource,
                                       boolean isFirstResource) {
            // The request model's string form is kept as a local path, and the save button appears
            // only now, so a save can never start before a load has succeeded. Returning false
            // still lets Glide put the drawable into the view.
            loadedPicturePath = pathToFile.toString();
            binding.frSaveBtn.setVisibility(View.VISIBLE);
            return false;
        }
    };

    @Override
    public FragmentType fragmentType() {
        return FragmentType.SHOW_IMAGE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.show_image, container, false);

        // A newly created view always starts out of full-screen mode, even if the fragment
        // instance is reused.
        fullScreen = false;
        activity.hideKeyboard();
        initContent();

        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    private void initContent() {
        // Must come first: every statement below reads args.
        parseArguments();

        binding.frBackBtn.setOnClickListener(v -> activity.onBackPressed());
        binding.ivBack.setOnClickListener(v -> activity.onBackPressed());
        binding.frSaveBtn.setOnClickListener(v -> copyLoadedFile());
        binding.ivSave.setOnClickListener(v -> copyLoadedFile());

        // Hidden and cleared until the listener reports a successful load of this image.
        binding.frSaveBtn.setVisibility(View.GONE);
        loadedPicturePath = null;

        if (Utils.isEmptyString(args.msgText())) {
            binding.svMsgText.setVisibility(View.GONE);
        } else {
            binding.tvMsgText.setText(args.msgText());
            binding.svMsgText.setVisibility(View.VISIBLE);
        }
        // The label reads "you" in Russian when the contact id in the arguments equals the user's
        // own profile id; otherwise it is the contact's non-empty display name.
        binding.tvMsgSender.setText(activity.ownProfileId() == args.getContactId()
                ? "Вы"
                : contact.nameNotEmpty(mContext)
        );
        binding.tvMsgTimestamp.setText(args.msgTimestamp());

        // The placeholder drawable shows while loading, and dontAnimate skips Glide's transition
        // when the real image replaces it.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(AppCompatResources.getDrawable(mContext, R.drawable.ic_picture_placeholder))
                .dontAnimate();

        // The picture cache chosen is the one for this contact's user id; the listener attached
        // here is what enables saving.
        new CachedPicture(this, activity.pictureCache(contact.getUserId()))
                .load(args.imageUrl())
                .apply(requestOptions)
                .addListener(glideRequestListener)
                .into(binding.ivImage);
        // Each tap flips full-screen mode; see switchFullScreenMode.
        binding.ivImage.setOnClickListener(v -> switchFullScreenMode());

        // Toggles the message text block between wrap_content and a fixed height
        View.OnClickListener textClickListener = v -> {
            ViewGroup.LayoutParams lp = binding.llMsgText.getLayoutParams();
            if (lp.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                lp.height = getResources().getDimensionPixelSize(R.dimen.show_image_msg_text_height);
            } else {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            binding.llMsgText.setLayoutParams(lp);
        };
        // The same toggle is set on the container, the scroll view and the text itself, so a tap
        // anywhere on the text block works.
        binding.llMsgText.setOnClickListener(textClickListener);
        binding.svMsgText.setOnClickListener(textClickListener);
        binding.tvMsgText.setOnClickListener(textClickListener);
    }

    @Override
    public boolean onBackPressedSpecialProcess() {
        // Returns true to tell the caller the back key was used only to leave full-screen mode.
        if (fullScreen) {
            switchFullScreenMode();
            return true;
        }
        return false;
    }

    /**
     * The four views are shown or hidden together, so calling this twice returns the screen to
     * where it started.
     */
    private void switchFullScreenMode() {
        fullScreen = !fullScreen;
        int visibility = fullScreen ? View.GONE : View.VISIBLE;
        for (View view : new View[]{binding.rlToolButtons, binding.llMsgText,
                                    binding.tvMsgSender, binding.tvMsgTimestamp}) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Validates the source path and target folder on the calling thread, then copies the bytes on
     * a new background thread while the progress bar is shown.
     */
    private void copyLoadedFile() {
        String sourcePath = loadedPicturePath;
        if (Utils.isEmptyString(sourcePath)) {
            Log.e(TAG, "Copy image file error. Path not set!");
            return;
        }
        File source = new File(sourcePath);
        // A path that was recorded but no longer points to a regular file gets a toast rather than
        // a log-only error.
        if (!source.exists() || source.isDirectory()) {
            activity.runToast("Файл не найден");
            return;
        }

        // The target folder is a fixed subfolder of DCIM/Camera and is created on the first save.
        final String destinationDirPath =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString()
                        + "/Camera/FUNLOVER";
        File destinationDir = new File(destinationDirPath);
        if (!destinationDir.exists() && !destinationDir.mkdirs()) {
            Log.e(TAG, "Can not create directory: " + destinationDirPath);
            activity.runToast("Не удалось создать каталог");
            return;
        }
        String fileExtension = "";
        // Extension is taken from the last dot of the file's own name, lower-cased; with no dot
        // the copy gets no extension.
        int pointIndex = source.getName().lastIndexOf('.');
        if (pointIndex >= 0) {
            fileExtension = source.getName().toLowerCase().substring(pointIndex);
        }
        // The name is the contact id, an underscore, the local time to the second, then the
        // extension, e.g. contact 42 with a PNG source gives 42_yyyyMMdd_HHmmss.png with the
        // digits filled in.
        String destinationFileName = args.getContactId() + "_" +
                new SimpleDateFormat("yyyyMMdd'_'HHmmss", Locale.getDefault()).format(new Date()) +
                fileExtension;

        File destination = new File(destinationDir, destinationFileName);
        // Two saves within the same second produce the same name; the older copy is deleted so the
        // new stream writes a fresh file.
        if (destination.exists()) {
            if (!destination.delete()) {
                Log.e(TAG, "Can not delete old file: " + destination.getAbsolutePath());
                activity.runToast("Не удалось удалить файл");
                return;
            }
        }

        binding.imageProgressBar.setVisibility(View.VISIBLE);
        // Both channels are closed by try-with-resources whether the copy succeeds or throws.
        new Thread(() -> {
            try (
                    FileChannel sourceChannel = new FileInputStream(source).getChannel();
                    FileChannel destinationChannel = new FileOutputStream(destination).getChannel()) {
                // The single call asks for the whole source size, starting at offset 0 in the new
                // file.
                long bytesTransferred = destinationChannel.transferFrom(sourceChannel, 0, sourceChannel.size());

                // View changes must go back to the UI thread; the progress bar is hidden on both
                // the success and the failure path.
                activity.runOnUiThread(() -> binding.imageProgressBar.setVisibility(View.INVISIBLE));
                // Size is shown in whole kilobytes by integer division, e.g. 250000 bytes shows as
                // 244.
                activity.runToast("Сохранено: "+ destinationFileName +" ("+ Math.max(bytesTransferred, 0)/1024 +" Кб)");
                // Passes the new file to the activity's gallery registration so it can appear in
                // the gallery.
                activity.galleryAddPic(destination);
            } catch (Throwable t) {
                activity.runOnUiThread(() -> binding.imageProgressBar.setVisibility(View.INVISIBLE));
                activity.runToast("Ошибка сохранения");
                Log.e(TAG, "Can not copy file: " + loadedPicturePath, t);
            }
        }).start();
    }

    @Override
    protected void parseArguments() {
        super.parseArguments();
        // The base class parses its own part before this builds the image-specific arguments from
        // the same bundle.
        args = new ShowImageFragmentArgs(getArguments());
    }

    /**
     * Carries the image URL, message timestamp and message text on top of the base contact
     * arguments, written to and read from a Bundle under fixed keys.
     */
    public static class ShowImageFragmentArgs extends BaseP2PFragmentArgs {

        private String imageUrl;
        private String msgTimestamp;
        private String msgText;

        /**
         * Package-private: only code in this package rebuilds the arguments from a fragment's
         * bundle.
         */
        ShowImageFragmentArgs(Bundle bundle) {
            super(bundle);
        }

        public ShowImageFragmentArgs(int contactId, String imageUrl,
                                     String msgTimestamp, String msgText) {
            super(contactId);
            this.imageUrl = imageUrl;
            this.msgTimestamp = msgTimestamp;
            this.msgText = msgText;
        }

        @Override
        protected void build(BundleBuilder builder) {
            // The base entries are written before the three image keys, matching the order in
            // parse.
            super.build(builder);

            builder.putString(FragmentArgs.Argument.IMAGE_URL, imageUrl);
            builder.putString(FragmentArgs.Argument.MSG_TIMESTAMP, msgTimestamp);
            builder.putString(FragmentArgs.Argument.MSG_TEXT, msgText);
        }

        @Override
        protected void parse(BundleParser parser) {
            super.parse(parser);

            // Missing entries fall back to an empty string, which is why initContent can test
            // msgText with isEmptyString instead of checking for null.
            imageUrl = parser.getString(FragmentArgs.Argument.IMAGE_URL, "");
            msgTimestamp = parser.getString(FragmentArgs.Argument.MSG_TIMESTAMP, "");
            msgText = parser.getString(FragmentArgs.Argument.MSG_TEXT, "");
        }

        public String imageUrl() {
            return imageUrl;
        }

        public String msgTimestamp() {
            return msgTimestamp;
        }

        public String msgText() {
            return msgText;
        }
    }

}
