// Stand-in for com.github.mikephil.charting.components.ComponentBase: enabled, offsets and text
// colour of a chart part.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    private boolean enabled = true;
    private float yOffset = 5f;
    private int textColor = Color.BLACK;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    // The chart keeps fixed label offsets.
    public void setXOffset(float offset) {
    }

    public float getYOffset() {
        return yOffset;
    }

    public void setYOffset(float offset) {
        // Stored as given here; the library converts the offset from dp to pixels.
        yOffset = offset;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}
