// Stand-in for com.github.mikephil.charting.charts.LineChart: draws each data set as straight
// lines between its entries on its own axis; a tap selects the nearest entry.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Joins each data set's entries in order with straight lines. A tap selects the entry nearest in
 * pixels, however far away it is, while the library ignores taps beyond its maximum highlight
 * distance.
 */
public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas, Paint paint) {
        // Only the lines are drawn, with no circles at entries and no value labels, which
        // LineDataSet shows by default in the library.
        paint.setStyle(Paint.Style.STROKE);
        for (ILineDataSet set : data.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = px(e.getX());
                float y = py(e.getY(), set.getAxisDependency());
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setColor(set.getColor(0));
            paint.setStrokeWidth(set.getLineWidth() * dp);
            canvas.drawPath(path, paint);
        }
    }

    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        computeContent();
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            for (int i = 0; set.isHighlightEnabled() && i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = px(e.getX()) - x;
                float dy = py(e.getY(), set.getAxisDependency()) - y;
                if (dx * dx + dy * dy < bestDistance) {
                    bestDistance = dx * dx + dy * dy;
                    best = new Highlight(e.getX(), e.getY(), s, -1);
                }
            }
        }
        return best;
    }
}
