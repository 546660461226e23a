/*
 * Concrete binding for the day layout, whose only mapped view is the root in slot 0. Daily
 * callbacks for slot 0 and invalidateAll set bits in mDirtyFlags under synchronized(this).
 * executeBindings only clears those bits and writes nothing to any view, so nothing set here
 * changes what is shown.
 */
package com.obsalor.nurse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obsalor.nurse.BR;
import com.obsalor.nurse.monitor.Daily;

public class DayBindingImpl extends DayBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Is null because no view other than the root needs a slot, so the binding array has just
        // one element.
        sViewsWithIds = null;
    }

    public DayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private DayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Uses one observed slot, slot 0, which onFieldChange routes to onChangeDaily.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.dayRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is flag 1. It only makes hasPendingBindings true until the next
                // executeBindings clears it.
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
        // Returns false for any id other than BR.daily.
        boolean variableSet = true;
        if (BR.daily == variableId) {
            setDaily((Daily) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDaily(@Nullable Daily Daily) {
        // Only stores the reference. Unlike the daily_data binding, it neither registers the Daily
        // in slot 0 nor requests a rebind.
        this.mDaily = Daily;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDaily((Daily) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDaily(Daily Daily, int fieldId) {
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
            // Drops all pending bits; there are no expressions to evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): daily
        flag 1 (0x2L): null
    flag mapping end*/
}
