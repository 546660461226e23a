// Stand-in for androidx.fragment.app.FragmentManager: the members this app calls. Transactions and
// pops run on the main looper; the fragments follow the state of the activity or parent fragment.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;

public class FragmentManager {
    private final FragmentActivity activity;
    private final Fragment parent;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<Runnable> pending = new ArrayList<>();
    final ArrayList<Fragment> added = new ArrayList<>();
    final ArrayList<FragmentTransaction> backStack = new ArrayList<>();
    int state;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public void popBackStack() {
        enqueue(this::pop);
    }

    public boolean popBackStackImmediate() {
        execPending();
        return pop();
    }

    public Fragment findFragmentByTag(String tag) {
        // Only added fragments are searched; the library also looks among active ones, such as
        // those removed onto the back stack.
        for (int i = added.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(added.get(i).tag)) return added.get(i);
        }
        return null;
    }

    private boolean pop() {
        if (backStack.isEmpty()) return false;
        backStack.remove(backStack.size() - 1).reverse();
        return true;
    }

    void enqueue(Runnable r) {
        synchronized (pending) {
            pending.add(r);
        }
        handler.post(this::execPending);
    }

    private void execPending() {
        while (true) {
            Runnable r;
            synchronized (pending) {
                if (pending.isEmpty()) return;
                r = pending.remove(0);
            }
            r.run();
        }
    }

    void add(Fragment f) {
        f.fm = this;
        // No check for a fragment added twice; the library throws IllegalStateException for a
        // fragment already added.
        added.add(f);
        f.moveTo(Math.min(state, f.maxState));
    }

    void remove(Fragment f) {
        added.remove(f);
        f.moveTo(Fragment.INITIALIZING);
        f.fm = null;
    }

    void dispatch(int s) {
        state = s;
        for (Fragment f : new ArrayList<>(added)) f.moveTo(Math.min(s, f.maxState));
    }

    FragmentActivity activity() {
        return parent == null ? activity : parent.getActivity();
    }

    ViewGroup container(int id) {
        if (id == 0) return null;
        View v = parent == null ? activity.findViewById(id) : parent.getView().findViewById(id);
        if (v == null) throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(id));
        return (ViewGroup) v;
    }
}
