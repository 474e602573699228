/*
 * Draws three concentric stroked rings and a filled disc painted with a sweep gradient whose
 * bright edge turns around the view's centre. A Runnable posted to the view's message queue
 * advances mDegrees and calls invalidate(). onDraw turns that angle into a rotation of the
 * gradient. onSizeChanged must run before the sweep shows, because it builds the gradient for the
 * current centre. mRunning gates the frame loop, and stop(), which detaching also calls, removes
 * any queued frame.
 */
package com.cyvatra.youchi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.cyvatra.youchi.R;

/**
 * Radar-like scanning animation: concentric rings with a rotating sweep. start() runs it,
 * stop() halts it; both may be called repeatedly.
 */
public class RadarView extends View {

    /** Degrees turned per frame. */
    private static final int STEP_DEGREES = 3;
    /**
     * At 3 degrees a frame, a full turn is 120 frames, so at least about 1.9 s (120 × 16 ms),
     * since postDelayed only sets a minimum delay.
     */
    private static final long FRAME_DELAY_MS = 16;

    /**
     * Strokes the rings; the constructor sets its width and colour.
     */
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fills the disc; its shader stays null until onSizeChanged sets it.
     */
    private final Paint mSweepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by every onDraw instead of allocating a matrix per frame.
     */
    private final Matrix mMatrix = new Matrix();
    private int mRingColor;
    /**
     * Only takes the values 0, 3, …, 357: for example 357 + 3 = 360, and 360 % 360 wraps to 0.
     */
    private int mDegrees = 0;
    private boolean mRunning = false;

    private final Runnable mFrame = new Runnable() {
        @Override
        public void run() {
            // Without this check the runnable would keep reposting itself once it was queued, even
            // after stop().
            if (!mRunning) {
                return;
            }
            mDegrees = (mDegrees + STEP_DEGREES) % 360;
            invalidate();
            // The runnable reposts itself, so one chain of frames runs while mRunning is true.
            postDelayed(this, FRAME_DELAY_MS);
        }
    };

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Also the base colour of the sweep, which onSizeChanged builds from it.
        mRingColor = ContextCompat.getColor(context, R.color.physique_guide_bg);
        mRingPaint.setStyle(Paint.Style.STROKE);
        // 2 dp in pixels; at xhdpi (density 2) the stroke is 4 px wide.
        mRingPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mRingPaint.setColor(mRingColor);
        mSweepPaint.setStyle(Paint.Style.FILL);
    }

    /** Starts (or keeps) the sweep turning. */
    public void start() {
        if (mRunning) {
            return;
        }
        mRunning = true;
        // Clearing queued frames before posting keeps a second frame chain from ever running
        // alongside the first.
        removeCallbacks(mFrame);
        post(mFrame);
    }

    /** Stops the sweep where it is. */
    public void stop() {
        mRunning = false;
        removeCallbacks(mFrame);
    }

    public boolean isRunning() {
        return mRunning;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient is transparent up to 0.75 of a turn, then shades to the ring colour over
        // the last quarter. That colour keeps its RGB bits, and its alpha is replaced with 0x88, a
        // little over half opaque.
        Shader shader = new SweepGradient(w / 2f, h / 2f,
                new int[]{Color.TRANSPARENT, (mRingColor & 0x00FFFFFF) | 0x88000000},
                new float[]{0.75f, 1f});
        mSweepPaint.setShader(shader);
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached view draws nothing, so the frame loop is dropped; a later start() restarts it.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is inset by the stroke width so the outer ring stays inside the view. For a
        // 200×300 px view with a 4 px stroke, cx = 100 and radius = 96, so the rings fall at 32,
        // 64 and 96.
        float radius = Math.min(cx, cy) - mRingPaint.getStrokeWidth();
        // The view is unlaid out or too small to hold the stroke.
        if (radius <= 0) {
            return;
        }
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3f, mRingPaint);
        }
        // Rotating the shader's local matrix about the centre turns the gradient, which moves the
        // bright edge without redrawing geometry.
        mMatrix.setRotate(mDegrees, cx, cy);
        if (mSweepPaint.getShader() != null) {
            mSweepPaint.getShader().setLocalMatrix(mMatrix);
        }
        // The disc is drawn after the rings, so the sweep overlays them.
        canvas.drawCircle(cx, cy, radius, mSweepPaint);
    }
}
