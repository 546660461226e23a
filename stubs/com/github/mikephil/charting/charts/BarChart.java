// Stand-in for com.github.mikephil.charting.charts.BarChart: draws each entry as a bar of stacked
// segments (each segment starts where the one before it ends), with the formatter's stack labels;
// a tap on a bar selects its entry and the segment under the finger.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Draws each entry as stacked bar segments spanning its x position, each segment starting where
 * the one before it ends, and maps a tap back to an entry and segment through the same px/py
 * scale. The last data set is searched first, and a tap past either end of the stack takes the
 * nearest end segment.
 */
public class BarChart extends BarLineChartBase<BarData> {
    /**
     * The width is fixed here. In MPAndroidChart it comes from BarData's bar width, which defaults
     * to 0.85.
     */
    private static final float BAR_WIDTH = 0.6f;
    private boolean highlightFullBar;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // No shadow is drawn.
    public void setDrawBarShadow(boolean enabled) {
    }

    // Value labels are drawn inside their segments.
    public void setDrawValueAboveBar(boolean enabled) {
    }

    public boolean isHighlightFullBarEnabled() {
        return highlightFullBar;
    }

    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBar = enabled;
    }

    @Override
    protected void drawData(Canvas canvas, Paint paint) {
        paint.setTextAlign(Paint.Align.CENTER);
        for (IBarDataSet set : data.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                float[] vals = e.getYVals();
                float from = 0;
                for (int k = 0; k < vals.length; k++) {
                    float y1 = py(from, set.getAxisDependency());
                    float y2 = py(from + vals[k], set.getAxisDependency());
                    fillPaint(paint, set.getColor(k));
                    canvas.drawRect(px(e.getX() - BAR_WIDTH / 2), Math.min(y1, y2), px(e.getX() + BAR_WIDTH / 2),
                            Math.max(y1, y2), paint);
                    if (set.isDrawValuesEnabled()) {
                        fillPaint(paint, set.getValueTextColor());
                        paint.setTextSize(set.getValueTextSize() * dp);
                        canvas.drawText(set.getValueFormatter().getBarStackedLabel(vals[k], e), px(e.getX()),
                                (y1 + y2) / 2, paint);
                        paint.setTextSize(10 * dp);
                    }
                    from += vals[k];
                }
            }
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        computeContent();
        float xv = xValue(x);
        for (int s = data.getDataSetCount() - 1; s >= 0; s--) {
            IBarDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; set.isHighlightEnabled() && i < set.getEntryCount(); i++) {
                BarEntry e = set.getEntryForIndex(i);
                if (Math.abs(e.getX() - xv) > BAR_WIDTH / 2) {
                    continue;
                }
                float yv = yValue(y, set.getAxisDependency());
                float[] vals = e.getYVals();
                float from = 0;
                int k = 0;
                for (; k < vals.length; k++) {
                    float to = from + vals[k];
                    if (yv >= Math.min(from, to) && yv <= Math.max(from, to)) {
                        break;
                    }
                    from = to;
                }
                if (k == vals.length) {
                    k = yv < 0 ? 0 : vals.length - 1;
                }
                return new Highlight(e.getX(), e.getY(), s, highlightFullBar ? -1 : k);
            }
        }
        return null;
    }
}
