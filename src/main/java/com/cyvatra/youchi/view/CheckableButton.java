/*
 * Keeps one checked flag and shows it in two ways. It appears as state_checked in the drawable
 * state, refreshed by setChecked, and as a background and text colour rebuilt by updateLook.
 * toggle and setChecked are the only paths that change the flag.
 */
package com.cyvatra.youchi.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.TextView;

import com.cyvatra.youchi.R;

/**
 * A text button with a checked state (an answer of the physique questionnaire). The checked one is
 * drawn filled, the others outlined; state_checked is also exposed to drawable selectors.
 */
public class CheckableButton extends TextView implements Checkable {

    private static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
    private static final int UNCHECKED_TEXT_COLOR = Color.parseColor("#333333");
    private static final int UNCHECKED_STROKE_COLOR = Color.parseColor("#DDDDDD");

    private boolean mChecked = false;

    public CheckableButton(Context context) {
        this(context, null);
    }

    public CheckableButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckableButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        // Centres the text when the view is built from code, or when XML left gravity at the
        // TextView default of top-start. Any other gravity from XML is kept.
        if (attrs == null || getGravity() == (Gravity.TOP | Gravity.START)) {
            setGravity(Gravity.CENTER);
        }
        updateLook();
    }

    @Override
    public boolean isChecked() {
        return mChecked;
    }

    @Override
    public void setChecked(boolean checked) {
        if (mChecked != checked) {
            mChecked = checked;
            // Drawable state is refreshed only on a real change, but the look is rebuilt on every
            // call, even when the value is unchanged.
            refreshDrawableState();
        }
        updateLook();
    }

    @Override
    public void toggle() {
        setChecked(!mChecked);
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested so mergeDrawableStates has room to add state_checked.
        int[] state = super.onCreateDrawableState(extraSpace + 1);
        if (mChecked) {
            mergeDrawableStates(state, CHECKED_STATE_SET);
        }
        return state;
    }

    private void updateLook() {
        float density = getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        // 20dp in pixels, for example 40 px at density 2.
        background.setCornerRadius(20 * density);
        if (mChecked) {
            background.setColor(ContextCompat.getColor(getContext(), R.color.physique_guide_bg));
            setTextColor(Color.WHITE);
        } else {
            background.setColor(Color.WHITE);
            // The stroke is at least 1 px: it is 1 at density 0.75 and 3 at density 3.
            background.setStroke((int) Math.max(1, density), UNCHECKED_STROKE_COLOR);
            setTextColor(UNCHECKED_TEXT_COLOR);
        }
        setBackground(background);
    }
}
