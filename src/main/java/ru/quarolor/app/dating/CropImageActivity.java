package ru.quarolor.app.dating;

/**
 * The app's own crop screen, declared in the manifest: MainActivity starts it through CropImage
 * to crop a picked profile photo.
 */
public class CropImageActivity extends com.theartofdev.edmodo.cropper.CropImageActivity {
}
