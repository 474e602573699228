/*
 * Stand-in for the MPAndroidChart line chart (com.github.mikephil.charting): a chart view that
 * keeps its data and draws it as plain lines. 
 * The chart's drawing area and its minimum zoom.
 */
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {

    private final RectF contentRect = new RectF();
    private float minScaleX = 1f;
    private float minScaleY = 1f;

    public void setContentRect(float left, float top, float right, float bottom) {
        contentRect.set(left, top, right, bottom);
    }

    public RectF getContentRect() {
        return contentRect;
    }

    public void setMinimumScaleX(float scale) {
        minScaleX = Math.max(1f, scale);
    }

    public void setMinimumScaleY(float scale) {
        minScaleY = Math.max(1f, scale);
    }

    public float getMinScaleX() {
        return minScaleX;
    }

    public float getMinScaleY() {
        return minScaleY;
    }
}
