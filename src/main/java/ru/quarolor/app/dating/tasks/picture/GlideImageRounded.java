/*
 * Glide bitmap transformation that rounds an image's corners by drawing it through a BitmapShader
 * into a transparent ARGB_8888 bitmap. One mode rounds all four corners and can tint the
 * bottom-right with a fading gradient; the other rounds only the top two. Every constructor
 * parameter goes into the id string and into equals, and so into the cache keys, so options that
 * differ in any of them are cached apart.
 */
package ru.quarolor.app.dating.tasks.picture;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class GlideImageRounded extends BitmapTransformation {
    private static final String ID_BASE = "ru.quarolor.app.dating.tasks.picture.GlideImageRounded";
    public static final String TAG = GlideImageRounded.class.getSimpleName();
    public static final int PAINT_FLAGS = Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG;

    private final int ID_HASH;
    private final byte[] ID_BYTES;

    private float cornerRadius;
    // скруглять все углы (с градиентом) или только верхние
    private boolean needAllCorner;
    /**
     * Gradient length unit in pixels; 0 or less turns the gradient off.
     */
    private int gradientSize;
    private int gradientColor;

    public GlideImageRounded(int cornerRadius, boolean needAllCorner, int gradientSize, int gradientColor) {
        this((float) cornerRadius, needAllCorner, gradientSize, gradientColor);
    }
        /**
         * The int constructor widens to float and lands here, so the same radius passed as int or
         * as float builds the same id and compares equal.
         */
        public GlideImageRounded(float cornerRadius, boolean needAllCorner, int gradientSize, int gradientColor) {
        this.cornerRadius = cornerRadius;
        this.needAllCorner = needAllCorner;
        this.gradientSize = gradientSize;
        this.gradientColor = gradientColor;
        final String id = ID_BASE + "." + cornerRadius + "." + needAllCorner + "." + gradientSize + "." + gradientColor;
        ID_HASH = id.hashCode();
        ID_BYTES = id.getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof GlideImageRounded
                && cornerRadius == ((GlideImageRounded) obj).cornerRadius
                && needAllCorner == ((GlideImageRounded) obj).needAllCorner
                && gradientSize == ((GlideImageRounded) obj).gradientSize
                && gradientColor == ((GlideImageRounded) obj).gradientColor;
    }

    @Override
    public int hashCode() {
        return ID_HASH;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        final int width = toTransform.getWidth();
        final int height = toTransform.getHeight();
        Log.i(TAG, "Transform " + width + "x" + height + ", round: " + cornerRadius + ", needAllCorner: " + needAllCorner);

        final Bitmap result = pool.get(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        result.setHasAlpha(true);
        result.setDensity(toTransform.getDensity());
        // CLAMP repeats edge pixels outside the source, and the shader maps pixels 1:1 without
        // scaling, so the source is drawn at its own size from the top-left corner.
        BitmapShader shader = new BitmapShader (toTransform,  Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        Paint paint = new Paint(PAINT_FLAGS);
        paint.setAntiAlias(true);
        paint.setShader(shader);

        Canvas canvas =  new Canvas (result);
        if (needAllCorner) {
            RectF rec = new RectF(0, 0, width, height);
            canvas.drawRoundRect(rec, cornerRadius, cornerRadius, paint);

            // закрашиваем угол
            if (gradientSize > 0) {
                final int gradientFrom = Color.argb(0, 255, 255, 255);
                final int gradientTo = gradientColor;
                // The gradient runs diagonally from transparent at (width - g, height - 4g) to
                // gradientColor at the bottom-right corner; e.g. with g = 10 on a 200x200 image it
                // starts at (190, 160).
                paint.setShader(new LinearGradient(
                        width - 1 * gradientSize, height - 4 * gradientSize,
                        width, height,
                        gradientFrom, gradientTo,
                        Shader.TileMode.CLAMP));
                // The band spans the full width from 4g plus the radius above the bottom and is
                // rounded like the picture, so the tint follows its lower corners.
                RectF rec1 = new RectF(0, height - 4 * gradientSize - cornerRadius, width, height);
                canvas.drawRoundRect(rec1, cornerRadius, cornerRadius, paint);
            }
        } else {
            // Top-corners mode: a rounded strip 2r high gives the rounded top corners, and a plain
            // rectangle from r down covers the rest, hiding the strip's lower rounding.
            RectF rec = new RectF (0, 0, width, cornerRadius * 2);
            canvas.drawRoundRect(rec, cornerRadius, cornerRadius, paint);
            rec = new RectF (0, cornerRadius, width, height);
            canvas.drawRect(rec, paint);
        }

        return result;
    }
}
