// Stand-in for androidx.viewpager2.widget.ViewPager2: creates and binds a holder for every page of
// the adapter (so all pages stay alive whatever the offscreen limit) and shows only the current one.
package androidx.viewpager2.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;

public class ViewPager2 extends FrameLayout {
    private final ArrayList<OnPageChangeCallback> callbacks = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    private int current;
    private int offscreenPageLimit = -1;
    private boolean userInputEnabled = true;

    public ViewPager2(Context context) {
        super(context);
    }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
            addView(holder.itemView);
            adapter.onBindViewHolder(holder, i);
        }
        show();
        // Like the real pager's first layout: the current page is reported once the pages exist.
        new Handler(Looper.getMainLooper()).post(() -> {
            for (OnPageChangeCallback c : new ArrayList<>(callbacks)) c.onPageSelected(current);
        });
    }

    public int getCurrentItem() {
        return current;
    }

    /**
     * The item is stored without bounds, while the real ViewPager2 clamps it to the adapter's
     * pages.
     */
    public void setCurrentItem(int item) {
        if (item == current) return;
        current = item;
        show();
        for (OnPageChangeCallback c : new ArrayList<>(callbacks)) c.onPageSelected(item);
    }

    public int getOffscreenPageLimit() {
        return offscreenPageLimit;
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = limit;
    }

    public boolean isUserInputEnabled() {
        return userInputEnabled;
    }

    /**
     * Only the flag is stored here, while the real ViewPager2 stops user swipes when it is false.
     */
    public void setUserInputEnabled(boolean enabled) {
        userInputEnabled = enabled;
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.add(callback);
    }

    public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) {
        callbacks.remove(callback);
    }

    private void show() {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setVisibility(i == current ? VISIBLE : GONE);
    }

    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        public void onPageSelected(int position) {
        }

        public void onPageScrollStateChanged(int state) {
        }
    }
}
