// Stand-in for com.github.mikephil.charting.data.ChartData: the data sets of a chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import java.util.ArrayList;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    private final List<T> dataSets;

    public ChartData(List<T> dataSets) {
        this.dataSets = new ArrayList<>(dataSets);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    public void addDataSet(T set) {
        dataSets.add(set);
    }

    public void clearValues() {
        dataSets.clear();
    }

    public Entry getEntryForHighlight(Highlight h) {
        if (h.getDataSetIndex() >= dataSets.size()) {
            return null;
        }
        T set = dataSets.get(h.getDataSetIndex());
        // Only an entry whose x equals the highlight's exactly is returned, else null; the library
        // picks the entry nearest the highlight's x and y.
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == h.getX()) {
                return set.getEntryForIndex(i);
            }
        }
        return null;
    }
}
