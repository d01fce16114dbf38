/*
 * Draws a fixed crop frame over the image and dims the rest, while the library's view lets the
 * user drag and resize its frame.
 */
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

/**
 * Stand-in for Android-Image-Cropper's CropImageView: shows the image with its crop frame, the
 * largest centred area of the aspect ratio, and the rest of the image dimmed.
 */
public class CropImageView extends ImageView {
    /**
     * The library's Guidelines also has ON_TOUCH and ON.
     */
    public enum Guidelines { OFF }

    private final Rect cropRect;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    CropImageView(Context context, Bitmap bitmap, int aspectRatioX, int aspectRatioY) {
        super(context);
        setImageBitmap(bitmap);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if ((long) width * aspectRatioY > (long) height * aspectRatioX) {
            width = (int) ((long) height * aspectRatioX / aspectRatioY);
        } else {
            height = (int) ((long) width * aspectRatioY / aspectRatioX);
        }
        int left = (bitmap.getWidth() - width) / 2;
        int top = (bitmap.getHeight() - height) / 2;
        cropRect = new Rect(left, top, left + width, top + height);
    }

    /** The crop frame in the image's pixels. */
    Rect getCropRect() {
        return cropRect;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF frame = new RectF(cropRect);
        getImageMatrix().mapRect(frame);
        frame.offset(getPaddingLeft(), getPaddingTop());
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, getWidth(), frame.top, paint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        canvas.drawRect(frame, paint);
    }
}
