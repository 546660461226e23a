// Stand-in for com.github.mikephil.charting.components.AxisBase: the range, labels, axis line and
// grid of an axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Stores an axis's range, formatter, label count and line flags for the charts to read.
 */
public abstract class AxisBase extends ComponentBase {
    public float mAxisRange = 1f;
    /**
     * The range stays at 0 to 1 until it is set. The library computes it from the chart's data
     * when it is not set.
     */
    private float axisMinimum = 0f;
    private float axisMaximum = 1f;
    private ValueFormatter valueFormatter = new ValueFormatter() { };
    private int labelCount = 6;
    private boolean drawLabels = true;
    private boolean drawAxisLine = true;
    private boolean drawGridLines = true;

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
        mAxisRange = Math.abs(axisMaximum - min);
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
        mAxisRange = Math.abs(max - axisMinimum);
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public int getLabelCount() {
        return labelCount;
    }

    // Labels are always spread evenly from the minimum to the maximum.
    public void setLabelCount(int count, boolean force) {
        labelCount = count;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    // Grid lines are drawn solid.
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
    }
}
