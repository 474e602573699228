/*
 * Stand-in for the CBRatingBar library (com.cb.ratingbar): a row of polygon stars; the part of the
 * row given by progress / max progress is drawn in the cover colour. When touch is allowed, a touch
 * sets the rating to the touched star and reports that star count (1..star count).
 */
package com.cb.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Setters clamp their input, store it and ask for a redraw, plus a new layout when size, count or
 * spacing change, and return the bar so calls can be chained. onDraw traces each star into the
 * shared path with starPath, fills it, paints the covered share clipped to a rectangle, then
 * strokes it if asked. A touch maps x to a star through starAt. touchStar then sets progress to
 * that star's share of the maximum and calls the listener only when the count differs from the
 * last one reported in the gesture.
 */
public class CBRatingBar extends View {

    public interface OnStarTouchListener {
        void onStarTouch(int touchCount);
    }

    private int starSize = 40;
    private int starCount = 5;
    private int starSpace = 8;
    private int starPointCount = 5;
    private boolean showStroke;
    private int starStrokeColor = Color.GRAY;
    private int starStrokeWidth = 1;
    private int starFillColor = Color.LTGRAY;
    private int starCoverColor = Color.YELLOW;
    private float starMaxProgress = 100f;
    private float starProgress;
    private boolean canTouch;
    private OnStarTouchListener onStarTouchListener;
    private int lastTouchCount;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public CBRatingBar(Context context) {
        this(context, null);
    }

    public CBRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Star size in pixels. */
    public CBRatingBar setStarSize(int starSize) {
        this.starSize = Math.max(1, starSize);
        requestLayout();
        invalidate();
        return this;
    }

    public CBRatingBar setStarCount(int starCount) {
        this.starCount = Math.max(1, starCount);
        requestLayout();
        invalidate();
        return this;
    }

    /** Space between stars in pixels. */
    public CBRatingBar setStarSpace(int starSpace) {
        this.starSpace = Math.max(0, starSpace);
        requestLayout();
        invalidate();
        return this;
    }

    /** Number of points of each star. */
    public CBRatingBar setStarPointCount(int starPointCount) {
        this.starPointCount = Math.max(3, starPointCount);
        invalidate();
        return this;
    }

    public CBRatingBar setShowStroke(boolean showStroke) {
        this.showStroke = showStroke;
        invalidate();
        return this;
    }

    public CBRatingBar setStarStrokeColor(int color) {
        this.starStrokeColor = color;
        invalidate();
        return this;
    }

    public CBRatingBar setStarStrokeWidth(int width) {
        this.starStrokeWidth = Math.max(0, width);
        invalidate();
        return this;
    }

    public CBRatingBar setStarFillColor(int color) {
        this.starFillColor = color;
        invalidate();
        return this;
    }

    public CBRatingBar setStarCoverColor(int color) {
        this.starCoverColor = color;
        invalidate();
        return this;
    }

    public CBRatingBar setStarMaxProgress(float max) {
        this.starMaxProgress = max > 0 ? max : 100f;
        invalidate();
        return this;
    }

    public CBRatingBar setStarProgress(float progress) {
        this.starProgress = Math.max(0f, Math.min(starMaxProgress, progress));
        invalidate();
        return this;
    }

    public float getStarProgress() {
        return starProgress;
    }

    public float getStarMaxProgress() {
        return starMaxProgress;
    }

    public int getStarCount() {
        return starCount;
    }

    public CBRatingBar setCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
        return this;
    }

    public CBRatingBar setOnStarTouchListener(OnStarTouchListener listener) {
        this.onStarTouchListener = listener;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getPaddingLeft() + getPaddingRight() + starCount * starSize + (starCount - 1) * starSpace;
        int h = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float filledStars = starProgress / starMaxProgress * starCount;
        float top = getPaddingTop();
        for (int i = 0; i < starCount; i++) {
            float left = getPaddingLeft() + i * (starSize + starSpace);
            starPath(left + starSize / 2f, top + starSize / 2f, starSize / 2f);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(starFillColor);
            canvas.drawPath(path, paint);
            float part = Math.max(0f, Math.min(1f, filledStars - i));
            if (part > 0f) {
                canvas.save();
                canvas.clipRect(left, top, left + starSize * part, top + starSize);
                paint.setColor(starCoverColor);
                canvas.drawPath(path, paint);
                canvas.restore();
            }
            if (showStroke && starStrokeWidth > 0) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(starStrokeWidth);
                paint.setColor(starStrokeColor);
                canvas.drawPath(path, paint);
            }
        }
    }

    private void starPath(float cx, float cy, float outer) {
        float inner = outer * 0.45f;
        path.reset();
        int points = starPointCount * 2;
        for (int k = 0; k < points; k++) {
            double angle = -Math.PI / 2 + Math.PI * k / starPointCount;
            float r = k % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (k == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }

    /** The star (1..starCount) under x. */
    private int starAt(float x) {
        int n = (int) ((x - getPaddingLeft()) / (starSize + starSpace)) + 1;
        return Math.max(1, Math.min(starCount, n));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchCount = 0;
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                touchStar(starAt(event.getX()));
                return true;
            case MotionEvent.ACTION_UP:
                touchStar(starAt(event.getX()));
                performClick();
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return true;
    }

    private void touchStar(int count) {
        setStarProgress(starMaxProgress * count / starCount);
        if (count != lastTouchCount) {
            lastTouchCount = count;
            if (onStarTouchListener != null) {
                onStarTouchListener.onStarTouch(count);
            }
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
