// Stand-in for androidx.fragment.app.FragmentPagerAdapter: adds each page's fragment to the given
// manager in the page's own container; with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the current
// page is resumed.
package androidx.fragment.app;

import android.view.ViewGroup;
import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    public static final int BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT = 1;
    private final FragmentManager fm;
    private final int behavior;
    private Fragment primary;

    public FragmentPagerAdapter(FragmentManager fm, int behavior) {
        this.fm = fm;
        this.behavior = behavior;
    }

    public abstract Fragment getItem(int position);

    public Object instantiateItem(ViewGroup container, int position) {
        // Always builds a new fragment; the library first reattaches any fragment already added
        // for this page under its generated tag.
        Fragment f = getItem(position);
        if (behavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) f.setMaxState(Fragment.STARTED);
        fm.beginTransaction().add(container.getId(), f, null).commit();
        return f;
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment f = (Fragment) object;
        if (f == primary) return;
        if (behavior == BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            if (primary != null) primary.setMaxState(Fragment.STARTED);
            f.setMaxState(Fragment.RESUMED);
        }
        primary = f;
    }
}
