/*
 * Concrete night binding whose layout binds no expressions, so it only tracks dirty bits. setDaily
 * stores the Daily for getDaily. onFieldChange routes slot 0 to onChangeDaily, which marks bit 0x1
 * on a whole-object change. executeBindings writes nothing to the views and only clears the bits,
 * which is what makes hasPendingBindings turn false after a pass.
 */
package com.obsalor.nurse.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obsalor.nurse.BR;

@SuppressLint("RestrictedApi")
public class NightBindingImpl extends NightBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are picked out by id, so mapBindings fills only slot 0, the root.
        sViewsWithIds = null;
    }

    public NightBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private NightBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which onFieldChange knows as 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.nightRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, and it replaces the all-ones start value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false and leaves mDaily unchanged.
        if (BR.daily == variableId) {
            setDaily((com.obsalor.nurse.monitor.Daily) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDaily(@Nullable com.obsalor.nurse.monitor.Daily Daily) {
        // Only stores the reference; no dirty bit is set and no rebind is requested here.
        this.mDaily = Daily;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDaily((com.obsalor.nurse.monitor.Daily) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDaily(com.obsalor.nurse.monitor.Daily Daily, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the lock keeps this in step with onChangeDaily, which sets bits under
            // the same monitor.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
