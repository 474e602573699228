/*
 * Stand-in for the MPAndroidChart line chart (com.github.mikephil.charting): a chart view that
 * keeps its data and draws each data set as a plain polyline scaled to the view, with optional
 * fill, point circles, value texts, X labels and grid, legend and description. With a minimum
 * X scale above 1 only part of the X range is shown and a horizontal drag pans it (when touch and
 * drag are enabled). animateX is accepted but the chart is always drawn whole.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * setData, notifyDataSetChanged and clear feed the view. Each draw works out a content rectangle
 * from padding, axis, legend and label room, stores it in the ViewPortHandler, and maps every
 * entry linearly from the data's X and Y bounds into it. The touch handler and onDraw share mPanX:
 * a drag moves it between zero and the extra width the minimum X scale adds, and drawing shifts
 * the X origin left by it.
 */
public class LineChart extends View {

    private LineData mData;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final ViewPortHandler mViewPortHandler = new ViewPortHandler();

    /**
     * This default text differs from MPAndroidChart, whose empty chart shows "No chart data
     * available.".
     */
    private String mNoDataText = "No chart data";
    private int mNoDataTextColor = Color.rgb(247, 189, 51);
    private boolean mTouchEnabled = true;
    private boolean mDragEnabled = true;
    /**
     * These scale and pinch flags are only stored here, and no gesture zooms this stub;
     * MPAndroidChart uses them to allow pinch and double-tap zoom.
     */
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoom;
    /**
     * Only stored in this stub, so a pan stops with the finger; MPAndroidChart keeps panning after
     * a fling and slows it by this coefficient.
     */
    private float mDragDecelerationFrictionCoef = 0.9f;
    private int mAnimationDuration;

    /** Horizontal pan in pixels of the zoomed content (0 = left end shown). */
    private float mPanX;
    private float mLastTouchX;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setColor(Color.rgb(220, 220, 220));
        mGridPaint.setStrokeWidth(dp(1));
    }

    private float dp(float v) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        mData = data;
        mPanX = 0;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    /** Re-reads the data's bounds after its entries changed, and redraws. */
    public void notifyDataSetChanged() {
        if (mData != null) {
            mData.notifyDataChanged();
        }
        invalidate();
    }

    /** Drops the data; the no-data text is shown. */
    public void clear() {
        mData = null;
        mPanX = 0;
        invalidate();
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
        invalidate();
    }

    public String getNoDataText() {
        return mNoDataText;
    }

    public void setNoDataTextColor(int color) {
        mNoDataTextColor = color;
        invalidate();
    }

    public int getNoDataTextColor() {
        return mNoDataTextColor;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = Math.max(0f, Math.min(0.999f, coef));
    }

    public void setScaleXEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        mScaleYEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /** The chart shows at least this zoom: 1/scaleX of the X range is visible at once. */
    public void setScaleMinima(float scaleX, float scaleY) {
        mViewPortHandler.setMinimumScaleX(scaleX);
        mViewPortHandler.setMinimumScaleY(scaleY);
        mPanX = 0;
        invalidate();
    }

    public void animateX(int durationMillis) {
        mAnimationDuration = durationMillis;
        invalidate();
    }

    private boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !mDragEnabled || !hasData() || mViewPortHandler.getMinScaleX() <= 1f) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastTouchX = event.getX();
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mLastTouchX;
                mLastTouchX = event.getX();
                RectF c = mViewPortHandler.getContentRect();
                float maxPan = c.width() * (mViewPortHandler.getMinScaleX() - 1f);
                mPanX = Math.max(0f, Math.min(maxPan, mPanX - dx));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        if (!hasData()) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                mTextPaint.setColor(mNoDataTextColor);
                mTextPaint.setTextSize(dp(12));
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, w / 2f, h / 2f, mTextPaint);
            }
            return;
        }

        float labelSize = dp(10);
        boolean xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled();
        boolean legend = mLegend.isEnabled() && mLegend.getForm() != Legend.LegendForm.NONE && hasLegendLabel();
        float left = getPaddingLeft() + dp(mAxisLeft.isEnabled() ? 36 : 12);
        float right = w - getPaddingRight() - dp(mAxisRight.isEnabled() ? 36 : 12);
        float top = getPaddingTop() + dp(16);
        float bottom = h - getPaddingBottom() - dp(8);
        if (legend) {
            bottom -= dp(18);
        }
        boolean labelsAtTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        if (xLabels) {
            float room = labelSize * (mXAxis.getLabelRotationAngle() != 0 ? 2.2f : 1.4f);
            if (labelsAtTop) {
                top += room;
            } else {
                bottom -= room;
            }
        }
        if (right <= left || bottom <= top) {
            return;
        }
        mViewPortHandler.setContentRect(left, top, right, bottom);

        float xMin = mData.getXMin(), xMax = mData.getXMax();
        if (xMax - xMin < 1e-6f) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        float yMin = mData.getYMin(), yMax = mData.getYMax();
        float ySpan = yMax - yMin;
        if (ySpan < 1e-6f) {
            ySpan = Math.max(1f, Math.abs(yMax) * 0.1f);
        }
        yMin -= ySpan * 0.1f;
        yMax += ySpan * 0.1f;

        // Zoomed content: scaleX times the content width, shifted left by the pan.
        float contentWidth = (right - left) * mViewPortHandler.getMinScaleX();
        float inset = dp(8);
        float originX = left + inset - mPanX;
        float spanX = contentWidth - 2 * inset;

        canvas.save();
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());

        // X grid lines and labels at the first data set's x values.
        ILineDataSet first = mData.getDataSetByIndex(0);
        // MPAndroidChart places X grid lines and labels by the axis label count and granularity
        // rather than at entry positions; this stub ignores both settings.
        if (mXAxis.isEnabled() && first != null) {
            float[] dash = mXAxis.getGridDash();
            mGridPaint.setPathEffect(dash == null ? null : new DashPathEffect(new float[]{dp(dash[0]), dp(dash[1])}, dash[2]));
            mTextPaint.setColor(Color.DKGRAY);
            mTextPaint.setTextSize(labelSize);
            mTextPaint.setTextAlign(mXAxis.getLabelRotationAngle() != 0 ? Paint.Align.RIGHT : Paint.Align.CENTER);
            for (int i = 0; i < first.getEntryCount(); i++) {
                float xv = first.getEntryForIndex(i).getX();
                float px = originX + (xv - xMin) / (xMax - xMin) * spanX;
                if (px < left - 1 || px > right + 1) {
                    continue;
                }
                if (mXAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(px, top, px, bottom, mGridPaint);
                }
                if (xLabels) {
                    String label = mXAxis.getFormattedLabel(xv);
                    float py = labelsAtTop ? top - labelSize * 0.5f : bottom + labelSize * 1.2f;
                    canvas.save();
                    canvas.rotate(mXAxis.getLabelRotationAngle(), px, py);
                    canvas.drawText(label == null ? "" : label, px, py, mTextPaint);
                    canvas.restore();
                }
            }
        }

        // Y labels: bottom, middle and top values.
        mTextPaint.setColor(Color.DKGRAY);
        mTextPaint.setTextSize(labelSize);
        // Only three labels per side are drawn here, whereas MPAndroidChart spaces Y labels by the
        // axis label count and granularity.
        for (int side = 0; side < 2; side++) {
            YAxis axis = side == 0 ? mAxisLeft : mAxisRight;
            if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) {
                continue;
            }
            mTextPaint.setTextAlign(side == 0 ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float tx = side == 0 ? left - dp(4) : right + dp(4);
            for (int k = 0; k <= 2; k++) {
                float v = yMin + (yMax - yMin) * k / 2f;
                float py = bottom - (v - yMin) / (yMax - yMin) * (bottom - top);
                canvas.drawText(axis.getFormattedLabel(v), tx, py + labelSize / 3f, mTextPaint);
            }
        }

        canvas.save();
        canvas.clipRect(left, getPaddingTop(), right, h - getPaddingBottom());
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            int n = set.getEntryCount();
            if (n == 0) {
                continue;
            }
            float[] xs = new float[n];
            float[] ys = new float[n];
            for (int i = 0; i < n; i++) {
                Entry e = set.getEntryForIndex(i);
                xs[i] = originX + (e.getX() - xMin) / (xMax - xMin) * spanX;
                ys[i] = bottom - (e.getY() - yMin) / (yMax - yMin) * (bottom - top);
            }
            if (set.isDrawFilledEnabled() && n > 1) {
                mPath.reset();
                mPath.moveTo(xs[0], bottom);
                for (int i = 0; i < n; i++) {
                    mPath.lineTo(xs[i], ys[i]);
                }
                mPath.lineTo(xs[n - 1], bottom);
                mPath.close();
                mLinePaint.setStyle(Paint.Style.FILL);
                mLinePaint.setColor(set.getFillColor());
                canvas.drawPath(mPath, mLinePaint);
            }
            mPath.reset();
            mPath.moveTo(xs[0], ys[0]);
            for (int i = 1; i < n; i++) {
                mPath.lineTo(xs[i], ys[i]);
            }
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setStrokeWidth(dp(set.getLineWidth()));
            mLinePaint.setColor(set.getColor());
            canvas.drawPath(mPath, mLinePaint);

            IValueFormatter formatter = set.getValueFormatter();
            mTextPaint.setColor(set.getValueTextColor());
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            // Circles and value texts are drawn for every entry here, with a fixed 4 dp radius.
            // MPAndroidChart draws them only when the data set enables them and uses the set's
            // circle radius. It also hides values once the visible entries exceed the chart's
            // maximum visible count.
            for (int i = 0; i < n; i++) {
                mLinePaint.setStyle(Paint.Style.FILL);
                mLinePaint.setColor(set.getCircleColor());
                canvas.drawCircle(xs[i], ys[i], dp(4), mLinePaint);
                if (set.isDrawCircleHoleEnabled()) {
                    mLinePaint.setColor(Color.WHITE);
                    canvas.drawCircle(xs[i], ys[i], dp(2), mLinePaint);
                }
                Entry e = set.getEntryForIndex(i);
                String text = formatter != null
                        ? formatter.getFormattedValue(e.getY(), e, s, mViewPortHandler)
                        : String.format("%.1f", e.getY());
                if (text != null && text.length() > 0) {
                    canvas.drawText(text, xs[i], ys[i] - dp(7), mTextPaint);
                }
            }
        }
        canvas.restore();

        if (legend) {
            float lx = getPaddingLeft() + dp(8);
            float ly = h - getPaddingBottom() - dp(9);
            mTextPaint.setColor(Color.DKGRAY);
            mTextPaint.setTextSize(labelSize);
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            for (int s = 0; s < mData.getDataSetCount(); s++) {
                ILineDataSet set = mData.getDataSetByIndex(s);
                if (set.getLabel() == null) {
                    continue;
                }
                mLinePaint.setColor(set.getColor());
                if (mLegend.getForm() == Legend.LegendForm.LINE) {
                    mLinePaint.setStyle(Paint.Style.STROKE);
                    mLinePaint.setStrokeWidth(dp(2));
                    canvas.drawLine(lx, ly, lx + dp(12), ly, mLinePaint);
                } else {
                    mLinePaint.setStyle(Paint.Style.FILL);
                    canvas.drawRect(lx, ly - dp(4), lx + dp(8), ly + dp(4), mLinePaint);
                }
                lx += dp(16);
                canvas.drawText(set.getLabel(), lx, ly + labelSize / 3f, mTextPaint);
                lx += mTextPaint.measureText(set.getLabel()) + dp(12);
            }
        }
        if (mDescription.isEnabled() && mDescription.getText().length() > 0) {
            mTextPaint.setColor(Color.DKGRAY);
            mTextPaint.setTextSize(labelSize);
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), w - getPaddingRight() - dp(8), h - getPaddingBottom() - dp(4), mTextPaint);
        }
        canvas.restore();
    }

    private boolean hasLegendLabel() {
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            if (mData.getDataSetByIndex(s).getLabel() != null) {
                return true;
            }
        }
        return false;
    }
}
