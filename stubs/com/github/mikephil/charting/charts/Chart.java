// Stand-in for com.github.mikephil.charting.charts.Chart: a view that keeps its data, description,
// x axis, legend and marker; a tap selects the value under it and tells the listener.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

/**
 * Holds data, axes, legend and marker. A finger lift asks the subclass for a highlight, stores it
 * through highlightValue and then reports a selection or nothing to the listener.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T data;
    protected final XAxis xAxis = new XAxis();
    protected final Legend legend = new Legend();
    protected IMarker marker;
    protected Highlight highlighted;
    private final Description description = new Description();
    private OnChartValueSelectedListener listener;
    private boolean touchEnabled = true;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The selected value under a touch point, or null.
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    public Description getDescription() {
        return description;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
        highlighted = null;
        postInvalidate();
    }

    public void clearValues() {
        if (data != null) {
            data.clearValues();
        }
        highlighted = null;
        postInvalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public IMarker getMarker() {
        return marker;
    }

    public void setMarker(IMarker marker) {
        this.marker = marker;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    // Selects the value (null clears the selection) and refreshes the marker; the listener is not
    // called.
    public void highlightValue(Highlight h) {
        Entry e = h == null || data == null ? null : data.getEntryForHighlight(h);
        highlighted = e == null ? null : h;
        if (e != null && marker != null) {
            marker.refreshContent(e, h);
        }
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        // Any lift counts as a tap. A second tap on the value that is already selected selects it
        // again, whereas the library clears the selection and reports nothing selected.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()));
            if (listener != null && highlighted == null) {
                listener.onNothingSelected();
            } else if (listener != null) {
                listener.onValueSelected(data.getEntryForHighlight(highlighted), highlighted);
            }
        }
        return true;
    }
}
