// Stand-in for androidx.viewpager2.adapter.FragmentStateAdapter: each page is a container with an id
// of its own, into which the page's fragment is added through the given manager.
package androidx.viewpager2.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentStateAdapter extends RecyclerView.Adapter<FragmentViewHolder> {
    private final FragmentManager fm;

    /**
     * The lifecycle argument is ignored here, while the real adapter uses it to time its fragment
     * transactions.
     */
    public FragmentStateAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        fm = fragmentManager;
    }

    public abstract Fragment createFragment(int position);

    public final FragmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout container = new FrameLayout(parent.getContext());
        container.setId(View.generateViewId());
        container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new FragmentViewHolder(container);
    }

    public final void onBindViewHolder(FragmentViewHolder holder, int position) {
        fm.beginTransaction().add(holder.itemView.getId(), createFragment(position), "f" + position).commit();
    }
}
