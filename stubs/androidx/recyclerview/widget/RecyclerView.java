// Stand-in for androidx.recyclerview.widget.RecyclerView: the members this app calls. It creates and
// binds one holder per item, stacks their views with its layout manager, and rebuilds on each notify.
package androidx.recyclerview.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class RecyclerView extends ViewGroup {
    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final RecycledViewPool mPool = new RecycledViewPool();
    private final List<ViewHolder> mHolders = new ArrayList<>();
    private int mScrollTo = -1;
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setLayoutManager(LayoutManager layout) {
        mLayout = layout;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return mLayout;
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) mAdapter.unregisterAdapterDataObserver(mObserver);
        mAdapter = adapter;
        mPool.clear();
        if (adapter != null) adapter.registerAdapterDataObserver(mObserver);
        rebuild();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public RecycledViewPool getRecycledViewPool() {
        return mPool;
    }

    public void scrollToPosition(int position) {
        mScrollTo = position;
        requestLayout();
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        // Every item gets a child view and a bind on each change, with all holders returned to the
        // pool first; the library keeps only visible items as children and rebinds just what
        // changed.
        for (ViewHolder h : mHolders) if (h.mRecyclable) mPool.put(h);
        mHolders.clear();
        removeAllViews();
        if (mAdapter == null) return;
        for (int i = 0, n = mAdapter.getItemCount(); i < n; i++) {
            int type = mAdapter.getItemViewType(i);
            ViewHolder h = mPool.take(type);
            if (h == null) {
                h = mAdapter.onCreateViewHolder(this, type);
                h.mType = type;
            }
            mAdapter.onBindViewHolder(h, i);
            mHolders.add(h);
            addView(h.itemView);
        }
    }

    private boolean vertical() {
        // With no layout manager this stacks items vertically; the library lays out nothing and
        // logs that no layout manager is attached.
        return !(mLayout instanceof LinearLayoutManager)
                || ((LinearLayoutManager) mLayout).mOrientation == LinearLayoutManager.VERTICAL;
    }

    private int spans() {
        return mLayout instanceof GridLayoutManager ? Math.max(1, ((GridLayoutManager) mLayout).mSpanCount) : 1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean v = vertical();
        int n = spans();
        int crossSpec = v ? widthSpec : heightSpec;
        int pad = v ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mode = MeasureSpec.getMode(crossSpec);
        int cell = Math.max(0, MeasureSpec.getSize(crossSpec) - pad) / n;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, mode == MeasureSpec.UNSPECIFIED ? mode : MeasureSpec.EXACTLY);
        int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int main = 0, cross = 0, line = 0, lineCross = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int mh = lp.leftMargin + lp.rightMargin, mv = lp.topMargin + lp.bottomMargin;
            if (v) {
                c.measure(getChildMeasureSpec(cellSpec, mh, lp.width), getChildMeasureSpec(free, mv, lp.height));
            } else {
                c.measure(getChildMeasureSpec(free, mh, lp.width), getChildMeasureSpec(cellSpec, mv, lp.height));
            }
            int w = c.getMeasuredWidth() + mh, h = c.getMeasuredHeight() + mv;
            line = Math.max(line, v ? h : w);
            lineCross += v ? w : h;
            if (i % n == n - 1 || i == getChildCount() - 1) {
                main += line;
                cross = Math.max(cross, lineCross);
                line = 0;
                lineCross = 0;
            }
        }
        int padH = getPaddingLeft() + getPaddingRight(), padV = getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize((v ? cross : main) + padH, widthSpec),
                resolveSize((v ? main : cross) + padV, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean v = vertical();
        int n = spans();
        int cell = (v ? r - l - getPaddingLeft() - getPaddingRight() : b - t - getPaddingTop() - getPaddingBottom()) / n;
        int pos = v ? getPaddingTop() : getPaddingLeft();
        int target = 0;
        for (int s = 0; s < getChildCount(); s += n) {
            if (s == mScrollTo / n * n) target = pos - (v ? getPaddingTop() : getPaddingLeft());
            int line = 0;
            for (int i = s; i < Math.min(s + n, getChildCount()); i++) {
                View c = getChildAt(i);
                MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
                int x = v ? getPaddingLeft() + (i - s) * cell + lp.leftMargin : pos + lp.leftMargin;
                int y = v ? pos + lp.topMargin : getPaddingTop() + (i - s) * cell + lp.topMargin;
                c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
                line = Math.max(line, v ? c.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                        : c.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            }
            pos += line;
        }
        int off = v ? getScrollY() : getScrollX();
        if (mScrollTo >= 0 && mScrollTo < getChildCount()) {
            off = target;
            mScrollTo = -1;
        }
        off = Math.max(0, Math.min(off, pos + (v ? getPaddingBottom() - (b - t) : getPaddingRight() - (r - l))));
        scrollTo(v ? 0 : off, v ? off : 0);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public abstract static class LayoutManager {
    }

    public static class RecycledViewPool {
        private final HashMap<Integer, ArrayList<ViewHolder>> mScrap = new HashMap<>();

        public void clear() {
            mScrap.clear();
        }

        /**
         * The pool has no per-type cap here; the library keeps at most five holders of a type by
         * default.
         */
        void put(ViewHolder h) {
            ArrayList<ViewHolder> list = mScrap.get(h.mType);
            if (list == null) mScrap.put(h.mType, list = new ArrayList<>());
            list.add(h);
        }

        ViewHolder take(int type) {
            ArrayList<ViewHolder> list = mScrap.get(type);
            return list == null || list.isEmpty() ? null : list.remove(list.size() - 1);
        }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mType;
        boolean mRecyclable = true;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }

        /**
         * A plain flag here; the library counts calls, so each setIsRecyclable(false) must be
         * matched by a true before the holder recycles.
         */
        public final void setIsRecyclable(boolean recyclable) {
            mRecyclable = recyclable;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> mObservers = new CopyOnWriteArrayList<>();
        private volatile boolean mPosted;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return -1;
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.add(observer);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.remove(observer);
        }

        // Callers notify from socket and OkHttp threads: observers always run on the main looper,
        // once for any notifications that arrive before the posted run.
        public final void notifyDataSetChanged() {
            // The library runs observers synchronously on the calling thread; this stub posts them
            // to the main looper and merges calls made before the post runs.
            if (mPosted) return;
            mPosted = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                mPosted = false;
                for (AdapterDataObserver o : mObservers) o.onChanged();
            });
        }

        public final void notifyItemChanged(int position) {
            // The library reports just this position's change; here every item is rebuilt.
            notifyDataSetChanged();
        }
    }
}
