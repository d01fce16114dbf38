/*
 * Builds a chooser that offers both gallery pickers and camera apps for getting an image, and maps
 * the returned result back to a Uri. Both getPickImageIntent and getImageFromResult derive the
 * same temp file in the external cache from getTempFile: the camera writes its photo there through
 * a FileProvider Uri, and the result handler treats an empty result, or one pointing at that file,
 * as a camera shot. So the two public methods are meant to be used as a pair around one activity
 * launch.
 */
package ru.quarolor.app.dating.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

// Класс для выбора и получения изображения

public class ImagePicker {
    private static final String TAG = "ImagePicker";
    private static final String TEMP_IMAGE_NAME = "tempImage";

    // Создать Intent для получения изображения, как с камеры, так и из галереи
    public static Intent getPickImageIntent(Context context) {
        Intent chooserIntent = null;

        List<Intent> intentList = new ArrayList<>();

        Intent pickIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        // The capture intent is given a FileProvider Uri for the temp file with write permission,
        // so the camera app saves the full photo into the app's cache.
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoIntent.putExtra("return-data", true);

        Uri outputFileUri = FileProvider.getUriForFile(context,
                "eu.indevgroup.app.znakomstva.provider", getTempFile(context));
        takePhotoIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);

        // Each resolving app gets its own copy of the intent pinned to its package, with gallery
        // apps listed before camera apps.
        addIntentsToList(context, intentList, pickIntent);
        addIntentsToList(context, intentList, takePhotoIntent);

        // The last entry, a camera app if any resolved, becomes the chooser's main target and the
        // rest are offered as extra initial intents; with no matching app the method returns null.
        if (intentList.size() > 0) {
            chooserIntent = Intent.createChooser(intentList.remove(intentList.size() - 1),
                    "Выберете фото профиля");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    intentList.toArray(new Parcelable[0]));
        }

        return chooserIntent;
    }

    private static void addIntentsToList(Context context, List<Intent> list, Intent intent) {
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resInfo) {
            String packageName = resolveInfo.activityInfo.packageName;
            Intent newIntent = new Intent(intent);
            newIntent.setPackage(packageName);
            list.add(newIntent);
            Log.d(TAG, "Intent: " + intent.getAction() + " package: " + packageName);
        }
    }

    // Получить изображение в виде объекта класса Uri, из результатов выполнения Activity
    public static Uri getImageFromResult(Context context, Intent imageReturnedIntent) {
        File imageFile = getTempFile(context);
        // Camera results often come back with no intent or no data, so those cases, and data whose
        // string contains the temp file path, are all read from the temp file; anything else is
        // the Uri the gallery returned.
        boolean isCamera = imageReturnedIntent == null ||
                           imageReturnedIntent.getData() == null ||
                           imageReturnedIntent.getData().toString().contains(imageFile.toString());

        Uri selectedImage;
        if (isCamera) {     /** CAMERA **/
            selectedImage = Uri.fromFile(imageFile);
        } else {            /** ALBUM **/
            selectedImage = imageReturnedIntent.getData();
        }

        Log.d(TAG, "selectedImage: " + selectedImage);
        return selectedImage;
    }

    // Получить временный файл для сохранения изображения
    private static File getTempFile(Context context) {
        // If the external cache directory is null, Java treats this as a bare relative name, its
        // parent is null, and no directory is created.
        File imageFile = new File(context.getExternalCacheDir(), TEMP_IMAGE_NAME);
        File parent = imageFile.getParentFile();
        if (parent != null) parent.mkdirs();
        return imageFile;
    }

}
