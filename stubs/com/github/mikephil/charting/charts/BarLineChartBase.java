// Stand-in for com.github.mikephil.charting.charts.BarLineChartBase: a chart with left, right and
// x axes; it draws their grid, axis lines and formatted labels and the marker (not the legend),
// and shows a horizontal part of the x range when zoomed.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Lays out a fixed content rectangle, maps values to pixels (only x zooms and scrolls), draws both
 * y axes and the x axis, clips subclass data drawing to the content area, and then draws the
 * marker at the highlighted entry. Axis ranges are only those set on the axes, since none is
 * derived from the data.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final RectF content = new RectF();
    protected final float dp = getResources().getDisplayMetrics().density;
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean pinchZoom;
    private boolean scaleXEnabled = true;
    private boolean doubleTapToZoom = true;
    private float zoomX = 1f;
    private float viewX = Float.NaN;

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected abstract void drawData(Canvas canvas, Paint paint);

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public YAxis getAxis(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
    }

    // No grid background is drawn.
    public void setDrawGridBackground(boolean enabled) {
    }

    // A tap is the only gesture played; dragging and pinching are not.
    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public boolean isPinchZoom() {
        return pinchZoom;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public boolean isScaleXEnabled() {
        return scaleXEnabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return doubleTapToZoom;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoom = enabled;
    }

    // Multiplies the x zoom (never below 1); y is not zoomed.
    public void zoomToCenter(float scaleX, float scaleY) {
        // The left edge of the shown range stays where it is, while the library zooms around the
        // chart's centre.
        zoomX = Math.max(1f, zoomX * scaleX);
        postInvalidate();
    }

    /**
     * The given point and axis are ignored here. The library zooms around that point.
     */
    public void zoom(float scaleX, float scaleY, float x, float y, YAxis.AxisDependency axis) {
        zoomToCenter(scaleX, scaleY);
    }

    // Puts x at the left edge of the shown range.
    public void moveViewToX(float x) {
        viewX = x;
        postInvalidate();
    }

    public MPPointF getPosition(Entry e, YAxis.AxisDependency axis) {
        computeContent();
        return new MPPointF(px(e.getX()), py(e.getY(), axis));
    }

    /**
     * The margins are fixed sizes. The library sizes them from the label widths and the legend.
     */
    protected void computeContent() {
        float side = 40 * dp;
        content.set(axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled() ? side : 8 * dp, 20 * dp,
                getWidth() - (axisRight.isEnabled() && axisRight.isDrawLabelsEnabled() ? side : 8 * dp),
                getHeight() - 20 * dp);
    }

    private float shownRange() {
        return xAxis.mAxisRange / zoomX;
    }

    private float shownMin() {
        float min = xAxis.getAxisMinimum();
        return Float.isNaN(viewX) ? min : Math.max(min, Math.min(viewX, xAxis.getAxisMaximum() - shownRange()));
    }

    protected float px(float x) {
        return content.left + (x - shownMin()) / shownRange() * content.width();
    }

    protected float xValue(float px) {
        return shownMin() + (px - content.left) / content.width() * shownRange();
    }

    protected float py(float y, YAxis.AxisDependency dependency) {
        YAxis a = getAxis(dependency);
        return content.bottom - (y - a.getAxisMinimum()) / a.mAxisRange * content.height();
    }

    protected float yValue(float py, YAxis.AxisDependency dependency) {
        YAxis a = getAxis(dependency);
        return a.getAxisMinimum() + (content.bottom - py) / content.height() * a.mAxisRange;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        computeContent();
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(10 * dp);
        for (YAxis a : new YAxis[] {axisLeft, axisRight}) {
            if (!a.isEnabled()) {
                continue;
            }
            boolean left = a == axisLeft;
            float ax = left ? content.left : content.right;
            paint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            for (int i = 0, n = a.getLabelCount(); i < n; i++) {
                float v = a.getAxisMinimum() + (a.getAxisMaximum() - a.getAxisMinimum()) * i / Math.max(1, n - 1);
                float y = py(v, a.getAxisDependency());
                if (a.isDrawGridLinesEnabled()) {
                    gridPaint(paint);
                    canvas.drawLine(content.left, y, content.right, y, paint);
                }
                if (a.isDrawLabelsEnabled()) {
                    fillPaint(paint, a.getTextColor());
                    canvas.drawText(a.getValueFormatter().getAxisLabel(v, a), ax + (left ? -4 : 4) * dp, y, paint);
                }
            }
            if (a.isDrawAxisLineEnabled()) {
                gridPaint(paint);
                canvas.drawLine(ax, content.top, ax, content.bottom, paint);
            }
            if (a.isDrawZeroLineEnabled()) {
                paint.setColor(a.getZeroLineColor());
                paint.setStrokeWidth(a.getZeroLineWidth() * dp);
                float y = py(0, a.getAxisDependency());
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
        if (xAxis.isEnabled()) {
            boolean top = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
            float ay = top ? content.top : content.bottom;
            paint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0, n = xAxis.getLabelCount(); i < n; i++) {
                float v = shownMin() + shownRange() * i / Math.max(1, n - 1);
                float x = px(v);
                if (xAxis.isDrawGridLinesEnabled()) {
                    gridPaint(paint);
                    canvas.drawLine(x, content.top, x, content.bottom, paint);
                }
                if (xAxis.isDrawLabelsEnabled()) {
                    fillPaint(paint, xAxis.getTextColor());
                    canvas.drawText(xAxis.getValueFormatter().getAxisLabel(v, xAxis), x,
                            top ? ay - 4 * dp : ay + 14 * dp, paint);
                }
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                gridPaint(paint);
                canvas.drawLine(content.left, ay, content.right, ay, paint);
            }
        }
        canvas.save();
        canvas.clipRect(content);
        if (data != null) {
            drawData(canvas, paint);
        }
        canvas.restore();
        if (highlighted != null && marker != null && data != null) {
            Entry e = data.getEntryForHighlight(highlighted);
            if (e != null) {
                MPPointF pos = getPosition(e, data.getDataSetByIndex(highlighted.getDataSetIndex()).getAxisDependency());
                marker.draw(canvas, pos.x, pos.y);
            }
        }
    }

    private void gridPaint(Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp);
        // The colour is fixed rather than taken from the axis's grid colour.
        paint.setColor(0xFFCCCCCC);
    }

    protected void fillPaint(Paint paint, int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
    }
}
