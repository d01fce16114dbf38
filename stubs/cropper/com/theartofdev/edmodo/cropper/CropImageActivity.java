/*
 * Crops the picked image to the frame and returns a JPEG file Uri, but decodes the image at full
 * size as stored and offers only a crop button, where the library's activity samples large images,
 * turns them upright by EXIF orientation and also offers rotate and flip.
 */
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for Android-Image-Cropper's CropImageActivity: shows the picked image with the crop
 * frame; its button crops the image to the frame, scales it down to fit the requested size, writes
 * it as a JPEG in the cache folder and returns its file Uri (RESULT_OK). An image that cannot be
 * read or written returns CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error; Back cancels.
 */
public class CropImageActivity extends Activity {
    private Bitmap source;
    private CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri uri = intent.getParcelableExtra(CropImage.EXTRA_SOURCE);
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            source = BitmapFactory.decodeStream(in);
            if (source == null) {
                throw new IOException("Not an image: " + uri);
            }
        } catch (Exception e) {
            finishWithError(e);
            return;
        }
        cropImageView = new CropImageView(this, source,
                intent.getIntExtra(CropImage.EXTRA_ASPECT_X, source.getWidth()),
                intent.getIntExtra(CropImage.EXTRA_ASPECT_Y, source.getHeight()));
        cropImageView.setBackgroundColor(Color.BLACK);
        Button cropButton = new Button(this);
        cropButton.setText("Обрезать");
        cropButton.setOnClickListener(v -> crop());

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(cropImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(cropButton, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(layout);
    }

    private void crop() {
        Rect frame = cropImageView.getCropRect();
        Bitmap cropped = Bitmap.createBitmap(source, frame.left, frame.top, frame.width(), frame.height());
        float scale = Math.min(1f, Math.min(
                (float) getIntent().getIntExtra(CropImage.EXTRA_REQUESTED_WIDTH, frame.width()) / frame.width(),
                (float) getIntent().getIntExtra(CropImage.EXTRA_REQUESTED_HEIGHT, frame.height()) / frame.height()));
        if (scale < 1f) {
            cropped = Bitmap.createScaledBitmap(cropped,
                    Math.max(1, Math.round(frame.width() * scale)), Math.max(1, Math.round(frame.height() * scale)), true);
        }
        try {
            File file = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (OutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(file)));
            finish();
        } catch (IOException e) {
            finishWithError(e);
        }
    }

    private void finishWithError(Exception error) {
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.EXTRA_ERROR, error));
        finish();
    }
}
