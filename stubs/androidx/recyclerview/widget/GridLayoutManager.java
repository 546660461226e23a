// Stand-in for androidx.recyclerview.widget.GridLayoutManager: a vertical grid of spanCount columns.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    final int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        // No check on spanCount; the real one throws IllegalArgumentException below 1.
        mSpanCount = spanCount;
    }
}
