/*
 * Stand-in for the MPAndroidChart line chart (com.github.mikephil.charting): a chart view that
 * keeps its data and draws it as plain lines. 
 * A Y axis (left or right).
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
