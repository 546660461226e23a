// Stand-in for androidx.viewpager2.adapter.FragmentViewHolder: a page's container.
package androidx.viewpager2.adapter;

import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentViewHolder extends RecyclerView.ViewHolder {
    FragmentViewHolder(FrameLayout container) {
        super(container);
    }
}
