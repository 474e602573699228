/*
 * Stand-in for the MPAndroidChart line chart (com.github.mikephil.charting): a chart view that
 * keeps its data and draws it as plain lines. 
 * The data sets shown by one chart.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineData {

    private final List<ILineDataSet> dataSets;
    private float xMin, xMax, yMin, yMax;
    private int entryCount;

    public LineData(List<ILineDataSet> dataSets) {
        this.dataSets = dataSets == null ? new ArrayList<ILineDataSet>() : dataSets;
        notifyDataChanged();
    }

    public List<ILineDataSet> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public ILineDataSet getDataSetByIndex(int index) {
        return index < 0 || index >= dataSets.size() ? null : dataSets.get(index);
    }

    /** Recomputes the bounds after the data sets' entries changed. */
    public void notifyDataChanged() {
        xMin = yMin = Float.MAX_VALUE;
        xMax = yMax = -Float.MAX_VALUE;
        entryCount = 0;
        for (ILineDataSet set : dataSets) {
            set.calcMinMax();
            if (set.getEntryCount() == 0) {
                continue;
            }
            entryCount += set.getEntryCount();
            xMin = Math.min(xMin, set.getXMin());
            xMax = Math.max(xMax, set.getXMax());
            yMin = Math.min(yMin, set.getYMin());
            yMax = Math.max(yMax, set.getYMax());
        }
    }

    public int getEntryCount() {
        return entryCount;
    }

    public float getXMin() {
        return xMin;
    }

    public float getXMax() {
        return xMax;
    }

    public float getYMin() {
        return yMin;
    }

    public float getYMax() {
        return yMax;
    }
}
