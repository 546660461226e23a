// Stand-in for com.github.mikephil.charting.interfaces.datasets.IDataSet: what a chart reads from
// a data set to draw it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public interface IDataSet<T extends Entry> {
    String getLabel();

    int getEntryCount();

    T getEntryForIndex(int index);

    int getColor(int index);

    YAxis.AxisDependency getAxisDependency();

    boolean isHighlightEnabled();

    boolean isDrawValuesEnabled();

    ValueFormatter getValueFormatter();

    int getValueTextColor();

    float getValueTextSize();
}
