// Stand-in for androidx.fragment.app.Fragment: the members this app calls.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import java.util.ArrayList;

public class Fragment implements LifecycleOwner {
    static final int INITIALIZING = 0, CREATED = 1, VIEW_CREATED = 2, STARTED = 3, RESUMED = 4;
    private static final Lifecycle.State[] STATES = {Lifecycle.State.DESTROYED, Lifecycle.State.CREATED,
            Lifecycle.State.CREATED, Lifecycle.State.STARTED, Lifecycle.State.RESUMED};

    FragmentManager fm;
    int containerId;
    String tag;
    int state = INITIALIZING;
    int maxState = RESUMED;
    private FragmentActivity host;
    private FragmentManager child;
    private ViewGroup container;
    private View view;
    private Bundle arguments;
    private final FragmentLifecycle lifecycle = new FragmentLifecycle();

    public Fragment() {
    }

    public FragmentActivity getActivity() {
        return host;
    }

    public Context getContext() {
        return host;
    }

    public final FragmentActivity requireActivity() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return host;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public FragmentManager getFragmentManager() {
        return fm;
    }

    public FragmentManager getChildFragmentManager() {
        if (child == null) {
            child = new FragmentManager(null, this);
            child.state = state;
        }
        return child;
    }

    public View getView() {
        return view;
    }

    public boolean isAdded() {
        FragmentManager m = fm;
        return m != null && m.added.contains(this);
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void requestPermissions(String[] permissions, int requestCode) {
        // The request code goes through unchanged, without the library's check that it fits in the
        // lower 16 bits.
        requireActivity().forResult(this, requestCode);
        host.requestPermissions(permissions, requestCode);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        requireActivity().forResult(this, requestCode);
        host.startActivityForResult(intent, requestCode);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    void setMaxState(int s) {
        maxState = s;
        if (isAdded()) moveTo(Math.min(fm.state, s));
    }

    // Runs the callbacks one state at a time; the child manager follows: after this fragment going
    // up, before it going down.
    void moveTo(int target) {
        while (state < target) {
            switch (state) {
                case INITIALIZING:
                    host = fm.activity();
                    onAttach(host);
                    // Saved state is never restored: every lifecycle call gets a null Bundle,
                    // where the library passes the saved one after recreation.
                    onCreate(null);
                    break;
                case CREATED:
                    container = fm.container(containerId);
                    view = onCreateView(host.getLayoutInflater(), container, null);
                    if (view != null) {
                        if (container != null) container.addView(view);
                        onViewCreated(view, null);
                    }
                    onActivityCreated(null);
                    break;
                case VIEW_CREATED:
                    onStart();
                    break;
                default:
                    onResume();
            }
            state++;
            if (child != null) child.dispatch(state);
            lifecycle.moved(true);
        }
        while (state > target) {
            if (child != null) child.dispatch(state - 1);
            switch (state) {
                case RESUMED:
                    onPause();
                    break;
                case STARTED:
                    onStop();
                    break;
                case VIEW_CREATED:
                    onDestroyView();
                    if (view != null && container != null) container.removeView(view);
                    view = null;
                    container = null;
                    break;
                default:
                    onDestroy();
                    onDetach();
                    host = null;
            }
            state--;
            lifecycle.moved(false);
        }
    }

    private final class FragmentLifecycle extends Lifecycle {
        private final ArrayList<LifecycleObserver> observers = new ArrayList<>();
        private Lifecycle.State current = Lifecycle.State.INITIALIZED;

        /**
         * A new observer gets no catch-up events here; the library's LifecycleRegistry replays
         * them up to the current state.
         */
        public void addObserver(LifecycleObserver observer) {
            observers.add(observer);
        }

        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        public Lifecycle.State getCurrentState() {
            return current;
        }

        void moved(boolean up) {
            Lifecycle.State s = STATES[state];
            if (s == current) return;
            Lifecycle.Event e = up ? Lifecycle.Event.upTo(s) : Lifecycle.Event.downFrom(current);
            current = s;
            for (LifecycleObserver o : new ArrayList<>(observers)) {
                // Only LifecycleEventObserver receives events here; the library also drives
                // DefaultLifecycleObserver and other observer kinds.
                if (o instanceof LifecycleEventObserver) ((LifecycleEventObserver) o).onStateChanged(Fragment.this, e);
            }
        }
    }
}
