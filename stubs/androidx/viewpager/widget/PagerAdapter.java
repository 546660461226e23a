// Stand-in for androidx.viewpager.widget.PagerAdapter: the members ViewPager and this app use.
package androidx.viewpager.widget;

import android.view.ViewGroup;

public abstract class PagerAdapter {
    public abstract int getCount();

    /**
     * Abstract here, while the real default throws UnsupportedOperationException.
     */
    public abstract Object instantiateItem(ViewGroup container, int position);

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }
}
