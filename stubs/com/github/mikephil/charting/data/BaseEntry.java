// Stand-in for com.github.mikephil.charting.data.BaseEntry: a y value and an attached object.
package com.github.mikephil.charting.data;

public abstract class BaseEntry {
    private float y;
    private Object data;

    public BaseEntry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
