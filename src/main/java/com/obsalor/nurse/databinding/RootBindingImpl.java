/*
 * Concrete binding for the root layout. The constructor maps the inflated view tree into four
 * slots, hands them to RootBinding and schedules a first pass. Dirty state lives in mDirtyFlags
 * and is read or written only under the object's monitor. invalidateAll and change callbacks from
 * the two included bindings set bits in it, and executeBindings clears them and then runs the
 * included bindings' passes. The activity variable is only stored, so a pass writes nothing to
 * this layout's own views.
 */
package com.obsalor.nurse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obsalor.nurse.BR;
import com.obsalor.nurse.R;

public class RootBindingImpl extends RootBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the layout root, the included network_state and warning layouts go to slots 1
        // and 2, and the view with id main goes to slot 3, giving the four slots mapBindings
        // fills.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"network_state", "warning"},
            new int[] {1, 2},
            new int[] {R.layout.network_state, R.layout.warning});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main, 3);
    }

    public RootBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RootBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches the two included bindings handled in onFieldChange
        // under ids 0 and 1.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.obsalor.nurse.databinding.NetworkStateBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.obsalor.nurse.databinding.WarningBinding) bindings[2]
            );
        // Clears the tag used to find the root view during mapping, then setRootTag attaches this
        // binding to the root.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, rather than ORs, the flags with the invalidate-all bit, then
                // invalidates both included bindings before requesting a rebind.
                mDirtyFlags = 0x8L;
        }
        netState.invalidateAll();
        warningBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when this binding's flags are non-zero or either included binding
        // has work; the lock covers only the read of mDirtyFlags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (netState.hasPendingBindings()) {
            return true;
        }
        if (warningBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 4 sets activity here, though BR.activity is 1; any other id returns false.
        if (4 == variableId) {
            setActivity((com.obsalor.nurse.app.MainActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.obsalor.nurse.app.MainActivity Activity) {
        this.mActivity = Activity;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on to both included bindings as well, so they observe under the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        netState.setLifecycleOwner(lifecycleOwner);
        warningBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNetState((com.obsalor.nurse.databinding.NetworkStateBinding) object, fieldId);
            case 1 :
                return onChangeWarningBinding((com.obsalor.nurse.databinding.WarningBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNetState(com.obsalor.nurse.databinding.NetworkStateBinding NetState, int fieldId) {
        // Only a whole-binding change sets bit 0x1; returning true makes the base class schedule a
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWarningBinding(com.obsalor.nurse.databinding.WarningBinding WarningBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step, so changes that arrive during the
            // pass set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(netState);
        executeBindingsOn(warningBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): netState
        flag 1 (0x2L): warningBinding
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
