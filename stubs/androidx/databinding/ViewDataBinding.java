// Stand-in for androidx.databinding.ViewDataBinding: the base of the app's generated bindings. It
// maps the inflated views into binding slots, observes the bound objects, and reruns the bindings
// on the main thread when they change.
package androidx.databinding;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

public abstract class ViewDataBinding extends BaseObservable {
    // Tag key on the root view that holds its binding (an application-range id the app's R never uses).
    private static final int BINDING_TAG_KEY = 0x7E000001;

    private final View mRoot;
    private final Registration[] mRegistrations;
    private final Handler mUiHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        executePendingBindings();
    };
    private ViewDataBinding mContainingBinding;
    private boolean mPendingRebind;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mRegistrations = new Registration[localFieldCount];
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public View getRoot() {
        return mRoot;
    }

    /**
     * Empty here, so the owner is ignored: the library stores the owner and observes its
     * lifecycle, so LiveData bindings and rebinds follow it.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    }

    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG_KEY, this);
    }

    static ViewDataBinding getBinding(View view) {
        Object binding = view.getTag(BINDING_TAG_KEY);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.mContainingBinding = this;
        }
    }

    // Setters run on OkHttp, timer and socket threads: the bindings always run on the main thread.
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        // The library waits for the next frame through Choreographer and skips the rebind while
        // the lifecycle owner is not started; this stub posts straight to the main-looper handler.
        mUiHandler.post(mRebindRunnable);
    }

    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            executeBindingsInternal();
        }
    }

    /**
     * The library re-queues a rebind if this is reached while bindings are already executing, and
     * runs its rebind callbacks first; neither happens in this stub.
     */
    private void executeBindingsInternal() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    // Observes the object in the given local slot (null unregisters); true when the slot changed.
    protected synchronized boolean updateRegistration(int localFieldId, Observable observable) {
        Registration old = mRegistrations[localFieldId];
        if (old == null ? observable == null : old.mTarget == observable) {
            return false;
        }
        mRegistrations[localFieldId] = null;
        if (old != null) {
            old.mTarget.removeOnPropertyChangedCallback(old);
        }
        if (observable != null) {
            Registration registration = new Registration(this, localFieldId, observable);
            mRegistrations[localFieldId] = registration;
            observable.addOnPropertyChangedCallback(registration);
        }
        return true;
    }

    public static boolean safeUnbox(Boolean value) {
        return value != null && value;
    }

    public static int safeUnbox(Integer value) {
        return value == null ? 0 : value;
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    // Fills the slots from the tree: the root (tag layout/<name>_0) is slot 0, a view tagged
    // binding_N is slot N, a view whose id is in viewsWithIds takes that slot, and an include (a
    // direct child of the root, tagged layout/<name>_0) is bound through the mapper into its slot.
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(DataBindingComponent bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, boolean isRoot) {
        if (getBinding(view) != null) {
            return;
        }
        Object tag = view.getTag();
        boolean isIncludeParent = false;
        if (isRoot && isLayoutTag(tag)) {
            bindings[0] = view;
            isIncludeParent = includes != null;
        } else if (tag instanceof String && ((String) tag).startsWith("binding_")) {
            bindings[Integer.parseInt(((String) tag).substring(8))] = view;
        }
        int id = view.getId();
        if (id > 0 && viewsWithIds != null) {
            int index = viewsWithIds.get(id, -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        int minInclude = 0;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            boolean included = false;
            // Only the includes listed for slot 0, the root's direct children, are bound here; the
            // library binds includes under any tagged parent view.
            if (isIncludeParent && isLayoutTag(child.getTag())) {
                String childTag = (String) child.getTag();
                String name = childTag.substring(childTag.indexOf('/') + 1, childTag.length() - 2);
                String[] layouts = includes.layouts[0];
                for (int j = minInclude; j < layouts.length && !included; j++) {
                    if (layouts[j].equals(name)) {
                        bindings[includes.indexes[0][j]] =
                                DataBindingUtil.bind(bindingComponent, child, includes.layoutIds[0][j]);
                        minInclude = j + 1;
                        included = true;
                    }
                }
            }
            if (!included) {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, false);
            }
        }
    }

    private static boolean isLayoutTag(Object tag) {
        return tag instanceof String && ((String) tag).startsWith("layout/") && ((String) tag).endsWith("_0");
    }

    // The includes of each parent slot: their layout names, binding slots and layout ids.
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    // Holds its binding weakly, so an observed model that outlives a screen does not keep it.
    private static class Registration extends Observable.OnPropertyChangedCallback {
        final WeakReference<ViewDataBinding> mBinding;
        final int mLocalFieldId;
        final Observable mTarget;

        Registration(ViewDataBinding binding, int localFieldId, Observable target) {
            mBinding = new WeakReference<>(binding);
            mLocalFieldId = localFieldId;
            mTarget = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding binding = mBinding.get();
            if (binding == null) {
                mTarget.removeOnPropertyChangedCallback(this);
            } else if (binding.onFieldChange(mLocalFieldId, sender, propertyId)) {
                binding.requestRebind();
            }
        }
    }
}
