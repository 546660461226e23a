// Stand-in for androidx.fragment.app.FragmentTransaction: the members this app calls. A commit runs
// on the main looper; a transaction put on the back stack is reversed when popped.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentTransaction {
    private final FragmentManager fm;
    private final ArrayList<Fragment> ops = new ArrayList<>();
    private final ArrayList<Fragment> replacing = new ArrayList<>();
    private final ArrayList<Fragment> removed = new ArrayList<>();
    private boolean toBackStack;

    FragmentTransaction(FragmentManager fm) {
        this.fm = fm;
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        fragment.containerId = containerViewId;
        fragment.tag = tag;
        ops.add(fragment);
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        replacing.add(fragment);
        return add(containerViewId, fragment, tag);
    }

    public FragmentTransaction addToBackStack(String name) {
        toBackStack = true;
        return this;
    }

    public void commit() {
        fm.enqueue(this::run);
    }

    public void commitAllowingStateLoss() {
        // Identical to commit here; the library's commit throws IllegalStateException once the
        // state is saved, and only this variant allows that.
        fm.enqueue(this::run);
    }

    private void run() {
        for (Fragment f : ops) {
            if (replacing.contains(f)) {
                for (Fragment old : new ArrayList<>(fm.added)) {
                    if (old.containerId == f.containerId) {
                        removed.add(old);
                        fm.remove(old);
                    }
                }
            }
            fm.add(f);
        }
        if (toBackStack) fm.backStack.add(this);
    }

    void reverse() {
        for (int i = ops.size() - 1; i >= 0; i--) fm.remove(ops.get(i));
        for (Fragment f : removed) fm.add(f);
    }
}
