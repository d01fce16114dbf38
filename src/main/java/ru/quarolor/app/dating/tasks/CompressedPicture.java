/*
 * Turns an image file into JPEG bytes whose longer side is at most `maxSize`. It first reads only
 * the image bounds and picks a power-of-two sample size to decode a smaller bitmap. It then scales
 * the bitmap exactly, rotates it by the EXIF orientation, and compresses it at the given quality.
 * The result is read through `bytes`, `fileName` and `isEmpty`. When the file cannot be decoded,
 * both fields stay null.
 */
package ru.quarolor.app.dating.tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class CompressedPicture {
    private static final String TAG = CompressedPicture.class.getSimpleName();

    private String fileName;
    private byte[] bytes;

    public CompressedPicture(String filePath, int maxSize, int quality) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With `inJustDecodeBounds` set, this call only fills `outWidth` and `outHeight`. It
        // allocates no pixels and returns null.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
        int originalWidth = options.outWidth;
        int originalHeight = options.outHeight;
        int downSample = calcDownSample(originalWidth, originalHeight, maxSize);
        options.inJustDecodeBounds = false;
        options.inSampleSize = downSample;
        // Example: a 4000x3000 image with `maxSize` 1000 gets a sample of 2. It decodes to about
        // 2000x1500, and the scaling below brings it to 1000x750.
        bitmap = BitmapFactory.decodeFile(filePath, options);
        // A file that cannot be decoded leaves `bytes` and `fileName` null, so `isEmpty` reports
        // true.
        if (bitmap != null) {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            if (w > maxSize || h > maxSize) {
                float compressFactor = ((float) maxSize) / Math.max(w, h);
                // The factor scales the longer side to exactly `maxSize`. Rounding up keeps the
                // shorter side from dropping to 0 on very narrow images.
                bitmap = Bitmap.createScaledBitmap(bitmap, (int) Math.ceil(w * compressFactor),
                        (int) Math.ceil(h * compressFactor), true);
            }

            int rotation = calcRotation(filePath);
            // Rotation is applied after scaling, so the matrix transform runs on the smaller
            // bitmap.
            if (rotation > 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation, bitmap.getWidth() / 2.0f, bitmap.getHeight() / 2.0f);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                        matrix, true);
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            bytes = baos.toByteArray();
            fileName = createFileName(filePath);
            Log.e(TAG, "Processed "
                    + filePath + ' '
                    + originalWidth + 'x' + originalHeight + " -> "
                    + bitmap.getWidth() + 'x' + bitmap.getHeight() + ", downSample: " + downSample
                    + ", rotate: " + rotation
                    + ", to " + fileName + ' ' + bytes.length + " bytes");
        }
    }

    private String createFileName(String filePath) {
        String fileName = new File(filePath).getName();
        // Only the last extension is replaced: "a.b.png" becomes "a.b.jpg" and "photo" becomes
        // "photo.jpg". A name that `Utils.isEmptyString` rejects gives null.
        if (!Utils.isEmptyString(fileName)) {
            int i = fileName.lastIndexOf('.');
            if (i < 0) {
                i = fileName.length();
            }
            return fileName.substring(0, i) + ".jpg";
        }
        return null;
    }

    public byte[] bytes() {
        return bytes;
    }

    public String fileName() {
        return fileName;
    }

    public boolean isEmpty() {
        return bytes == null || bytes.length == 0;
    }

    private int calcDownSample(int width, int height, int maxSize) {
        int sample = 1;
        // The loop stops at the first sample where half the longer side divided by the sample fits
        // `maxSize`. The decoded longer side then stays above `maxSize` when the sample is above
        // 1, and at most about twice `maxSize`, leaving the exact fit to scaling.
        int dh = Math.max(height, width) / 2;
        while (dh / sample > maxSize) {
            sample *= 2;
        }
        return sample;
    }


    private int calcRotation(String filePath) {
        int angle = 0;
        try {
            ExifInterface exif = new ExifInterface(filePath);

            //Make sure its rotated properly before saving it.
            int imgRotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
            // Only the three pure rotations are handled. Mirrored orientations, undefined values
            // or an unreadable file all give 0, which means no rotation.
            if (imgRotation == ExifInterface.ORIENTATION_ROTATE_90) {
                angle = 90;
            } else if (imgRotation == ExifInterface.ORIENTATION_ROTATE_180) {
                angle = 180;
            } else if (imgRotation == ExifInterface.ORIENTATION_ROTATE_270) {
                angle = 270;
            }
        } catch (IOException e) {
            Log.e(TAG, "Can not calc rotation for: " + filePath, e);
        }
        return angle;
    }

}
