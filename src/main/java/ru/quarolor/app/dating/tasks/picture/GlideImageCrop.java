/*
 * Glide bitmap transformation that limits an image to a square bound, cutting off the excess
 * around the center. Images whose sides both fit are returned unchanged; otherwise the source is
 * scaled, shifted with a Matrix and drawn onto a pooled bitmap. The id string built from the bound
 * feeds both the disk cache key and hashCode, and equals compares the same bound, so instances
 * with equal bounds count as one transformation for Glide's caches.
 */
package ru.quarolor.app.dating.tasks.picture;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class GlideImageCrop extends BitmapTransformation {
    private static final String ID_BASE = "ru.quarolor.app.dating.tasks.picture.GlideImageCrop";
    public static final String TAG = GlideImageCrop.class.getSimpleName();
    public static final int PAINT_FLAGS = Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG;

    private final int ID_HASH;
    private final byte[] ID_BYTES;

    private int maxSquareSizePixels;

    public GlideImageCrop(int maxSquareSizePixels) {
        this.maxSquareSizePixels = maxSquareSizePixels;
        // The id must change whenever the bound changes, so results cached for one size are not
        // reused for another.
        final String id = ID_BASE + "." + maxSquareSizePixels;
        ID_HASH = id.hashCode();
        ID_BYTES = id.getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof GlideImageCrop && maxSquareSizePixels == ((GlideImageCrop) obj).maxSquareSizePixels;
    }

    @Override
    public int hashCode() {
        return ID_HASH;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        final int width = toTransform.getWidth();
        final int height = toTransform.getHeight();
        final int squareSize = maxSquareSizePixels;
        if (width > squareSize || height > squareSize) {
            // Scales only when both sides exceed the bound, so the shorter side lands exactly on
            // it; e.g. 400x300 with bound 200 gives 200/300 ≈ 0.667. If just one side is too long,
            // the scale stays 1 and that side is only cropped.
            final float transformSizeKoef = width > squareSize && height > squareSize
                    ? (float) squareSize / (width > height ? height : width)
                    : 1;

            float x = 0, y = 0;
            int resultWidth, resultHeight;
            // For 400x300 the result is 200x200 with x = (200 - 266.7) / 2 ≈ -33, keeping the
            // middle; for 300x100 with scale 1 the result is 200x100 and x = -50.
            if (width > height) {
                resultWidth = squareSize;
                x = ((float) resultWidth - width * transformSizeKoef) / 2;
                resultHeight = (transformSizeKoef == 1) ? height : squareSize;
            } else {
                resultHeight = squareSize;
                y = ((float) resultHeight - height * transformSizeKoef) / 2;
                resultWidth = (transformSizeKoef == 1) ? width : squareSize;
            }

            final Matrix matrix = new Matrix();
            matrix.setScale(transformSizeKoef, transformSizeKoef);
            matrix.postTranslate((int) (x + 0.5f), (int) (y + 0.5f));

            Log.i(TAG, "Transform " + width + "x" + height + " to " + resultWidth + "x" + resultHeight + " scale: " + transformSizeKoef);

            final Bitmap.Config configToUse = toTransform.getConfig() != null
                    ? toTransform.getConfig()
                    : Bitmap.Config.ARGB_8888;

            final Bitmap result = pool.get(resultWidth, resultHeight, configToUse);
            result.setHasAlpha(toTransform.hasAlpha());
            result.setDensity(toTransform.getDensity());

            final Canvas canvas = new Canvas(result);
            canvas.drawBitmap(toTransform, matrix, new Paint(PAINT_FLAGS));

            return result;
        } else {
            Log.i(TAG, "Transform " + width + "x" + height + " skipped.");
            return toTransform;
        }
    }
}
