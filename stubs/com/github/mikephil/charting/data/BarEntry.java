// Stand-in for com.github.mikephil.charting.data.BarEntry: a stacked bar at x; its y is the sum.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    private final float[] yVals;

    public BarEntry(float x, float[] yVals) {
        // Null yVals throw here; the library sums them as 0.
        super(x, sum(yVals));
        this.yVals = yVals;
    }

    private static float sum(float[] vals) {
        float s = 0;
        for (float v : vals) {
            s += v;
        }
        return s;
    }

    public float[] getYVals() {
        return yVals;
    }
}
