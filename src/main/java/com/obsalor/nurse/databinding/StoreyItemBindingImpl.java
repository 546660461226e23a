/*
 * Shows a Storey's label in the storeyTxt text view. setStorey stores the object, sets dirty bit
 * 0x1 and requests a rebind; executeBindings then copies and clears the bits and writes the label.
 * No field is observed, so a change inside the same Storey object does not update the text. Only a
 * new setStorey call or invalidateAll refreshes it.
 */
package com.obsalor.nurse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obsalor.nurse.BR;

@SuppressWarnings("unchecked")
public class StoreyItemBindingImpl extends StoreyItemBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both null: the layout has no included layouts and no views mapped by id alone, because
        // the root and storeyTxt are found by their binding tags.
        sViewsWithIds = null;
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public StoreyItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root and 1 for storeyTxt.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private StoreyItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.storeyTxt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; the mask 0x3 used in executeBindings accepts it as
                // well as 0x1 from setStorey.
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
        if (BR.storey == variableId) {
            setStorey((com.obsalor.nurse.monitor.Community.Tower.Storey) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStorey(@Nullable com.obsalor.nurse.monitor.Community.Tower.Storey Storey) {
        this.mStorey = Storey;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.storey);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null Storey the label stays null, and the text view is given null.
        com.obsalor.nurse.monitor.Community.Tower.Storey storey = mStorey;
        java.lang.String storeyLabel = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if ((dirtyFlags & 0x3L) != 0) {
                        if (storey != null) {
                            // read storey.label
                            storeyLabel = storey.getLabel();
                        }
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.storeyTxt, storeyLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
