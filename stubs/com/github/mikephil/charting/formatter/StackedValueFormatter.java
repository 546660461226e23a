// Stand-in for com.github.mikephil.charting.formatter.StackedValueFormatter: each stack value (or
// only the total, on the top segment) with the given decimals and suffix.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.BarEntry;
import java.util.Locale;

public class StackedValueFormatter extends ValueFormatter {
    private final boolean drawWholeStack;
    private final String suffix;
    private final int decimals;

    public StackedValueFormatter(boolean drawWholeStack, String suffix, int decimals) {
        this.drawWholeStack = drawWholeStack;
        this.suffix = suffix;
        this.decimals = decimals;
    }

    @Override
    public String getFormattedValue(float value) {
        return String.format(Locale.ROOT, "%." + decimals + "f", value) + suffix;
    }

    @Override
    public String getBarStackedLabel(float value, BarEntry entry) {
        // Reversed from the library, where false draws only the total on the top segment and true
        // draws each stack value.
        if (!drawWholeStack) {
            return getFormattedValue(value);
        }
        float[] vals = entry.getYVals();
        return value == vals[vals.length - 1] ? getFormattedValue(entry.getY()) : "";
    }
}
