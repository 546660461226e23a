// Stand-in for androidx.viewpager.widget.ViewPager: instantiates every page in a container of its
// own and shows only the current one; no swiping.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import java.util.ArrayList;

public class ViewPager extends FrameLayout {
    private final ArrayList<Object> items = new ArrayList<>();
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    private PagerAdapter adapter;
    private int current;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * A null adapter throws here, while the real ViewPager accepts null and drops its pages.
     */
    public void setAdapter(PagerAdapter adapter) {
        this.adapter = adapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            FrameLayout page = new FrameLayout(getContext());
            page.setId(View.generateViewId());
            addView(page, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            items.add(adapter.instantiateItem(page, i));
        }
        show();
    }

    public int getCurrentItem() {
        return current;
    }

    /**
     * An out-of-range item is stored as given here, while the real ViewPager clamps it to the
     * adapter's pages.
     */
    public void setCurrentItem(int item) {
        if (item == current) return;
        current = item;
        show();
        for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageSelected(item);
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void show() {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(i == current ? VISIBLE : GONE);
        if (current < items.size()) adapter.setPrimaryItem(this, current, items.get(current));
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
