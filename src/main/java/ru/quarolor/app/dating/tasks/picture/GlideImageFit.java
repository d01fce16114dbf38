/*
 * Glide bitmap transformation that turns any image into an exact square of the given side, scaling
 * so the shorter side matches and cropping the longer one around the center. Images that are
 * already that exact square pass through unchanged. Caching identity comes from the side length
 * alone, shared by hashCode, equals and updateDiskCacheKey.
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

public class GlideImageFit extends BitmapTransformation {
    private static final String ID_BASE = "ru.quarolor.app.dating.tasks.picture.GlideImageFit";
    public static final String TAG = GlideImageFit.class.getSimpleName();
    public static final int PAINT_FLAGS = Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG;

    private final int ID_HASH;
    private final byte[] ID_BYTES;

    private int maxSquareSizePixels;

    public GlideImageFit(int maxSquareSizePixels) {
        this.maxSquareSizePixels = maxSquareSizePixels;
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
        return obj instanceof GlideImageFit && maxSquareSizePixels == ((GlideImageFit) obj).maxSquareSizePixels;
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
        // Unlike GlideImageCrop this also enlarges small images; a 50x50 image with side 100 is
        // scaled by 2.
        if (width != squareSize || height != squareSize) {
            final int smallestSide = Math.min(width, height);
            // Example: 400x200 with side 100 gives scale 0.5, the scaled width of 200 overflows by
            // 100, and x = -50 shifts it left to keep the middle.
            final float transformSizeKoef = (smallestSide == squareSize) ? 1 : (float) squareSize / smallestSide;

            float x = 0, y = 0;
            if (width > height) {
                x = ((float) squareSize - width * transformSizeKoef) / 2;
            } else {
                y = ((float) squareSize - height * transformSizeKoef) / 2;
            }

            final Matrix matrix = new Matrix();
            matrix.setScale(transformSizeKoef, transformSizeKoef);
            matrix.postTranslate((int) (x + 0.5f), (int) (y + 0.5f));

            Log.i(TAG, "Transform " + width + "x" + height + " scale: " + transformSizeKoef);

            // getConfig can return null for bitmaps in non-public formats, so ARGB_8888 is the
            // fallback.
            final Bitmap.Config configToUse = toTransform.getConfig() != null
                    ? toTransform.getConfig()
                    : Bitmap.Config.ARGB_8888;

            // In this branch the output is squareSize by squareSize regardless of outWidth and
            // outHeight; the pool hands back a freed bitmap of that size and config when it has
            // one.
            final Bitmap result = pool.get(squareSize, squareSize, configToUse);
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
