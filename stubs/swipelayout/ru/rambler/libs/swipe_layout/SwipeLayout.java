package ru.rambler.libs.swipe_layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Stand-in for Rambler's SwipeLayout (no registry serves it). Children: first the views behind,
 * placed by their layout_gravity (at the end: shown by a swipe to the left; at the start: by a
 * swipe to the right), then, LAST, the content, which slides sideways over them. Released past
 * half of a side's width the content stays open there, else it slides back.
 */
public class SwipeLayout extends FrameLayout {
    private final int touchSlop;
    private OnSwipeListener onSwipeListener;
    private ValueAnimator animator;
    private float offset;
    private float downX;
    private float downY;
    private float lastX;
    private boolean swiping;

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    /** Puts the content back in place at once, without callbacks. */
    public void reset() {
        if (animator != null) {
            animator.cancel();
        }
        offset = 0;
        content().setTranslationX(0);
        invalidate();
    }

    /** Slides the content back in place, with the callbacks of the edges it passes. */
    public void animateReset() {
        animateTo(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            swiping = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startSwipeIfSideways(event);
        }
        return swiping;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                startSwipeIfSideways(event);
                if (swiping) {
                    moveTo(offset + event.getX() - lastX);
                    lastX = event.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    float right = revealWidth(true);
                    float left = revealWidth(false);
                    animateTo(offset < -right / 2 ? -right : offset > left / 2 ? left : 0);
                }
                break;
        }
        return true;
    }

    private void startSwipeIfSideways(MotionEvent event) {
        float dx = event.getX() - downX;
        if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
            swiping = true;
            lastX = downX;
            if (animator != null) {
                animator.cancel();
            }
            getParent().requestDisallowInterceptTouchEvent(true);
            if (onSwipeListener != null) {
                onSwipeListener.onBeginSwipe(this, dx > 0);
            }
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        if (offset != target) {
            animator = ValueAnimator.ofFloat(offset, target).setDuration(200);
            animator.addUpdateListener(a -> moveTo((float) a.getAnimatedValue()));
            animator.start();
        }
    }

    /** Moves the content to the offset (kept within the views behind) and tells the listener. */
    private void moveTo(float newOffset) {
        float right = revealWidth(true);
        float left = revealWidth(false);
        float previous = offset;
        offset = Math.max(-right, Math.min(left, newOffset));
        content().setTranslationX(offset);
        invalidate();
        if (onSwipeListener == null || offset == previous) {
            return;
        }
        boolean moveToRight = offset > previous;
        if ((right > 0 && offset == -right) || (left > 0 && offset == left)) {
            onSwipeListener.onSwipeClampReached(this, moveToRight);
        }
        if (right > 0 && (previous > -right) != (offset > -right)) {
            onSwipeListener.onRightStickyEdge(this, moveToRight);
        }
        if (left > 0 && (previous < left) != (offset < left)) {
            onSwipeListener.onLeftStickyEdge(this, moveToRight);
        }
    }

    /** How far the content slides to show all views behind it on the right (or the left). */
    private float revealWidth(boolean right) {
        int width = 0;
        for (int i = 0; i < getChildCount() - 1; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && (child.getLeft() + child.getRight() > getWidth()) == right) {
                width = Math.max(width, right ? getWidth() - child.getLeft() : child.getRight());
            }
        }
        return width;
    }

    private View content() {
        return getChildAt(getChildCount() - 1);
    }

    /** The views behind are drawn only where the content has moved away from them. */
    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (child == content()) {
            return super.drawChild(canvas, child, drawingTime);
        }
        canvas.save();
        if (offset > 0) {
            canvas.clipRect(0, 0, offset, getHeight());
        } else {
            canvas.clipRect(getWidth() + offset, 0, getWidth(), getHeight());
        }
        boolean more = super.drawChild(canvas, child, drawingTime);
        canvas.restore();
        return more;
    }

    public interface OnSwipeListener {
        void onBeginSwipe(SwipeLayout swipeLayout, boolean moveToRight);

        void onSwipeClampReached(SwipeLayout swipeLayout, boolean moveToRight);

        void onLeftStickyEdge(SwipeLayout swipeLayout, boolean moveToRight);

        void onRightStickyEdge(SwipeLayout swipeLayout, boolean moveToRight);
    }
}
