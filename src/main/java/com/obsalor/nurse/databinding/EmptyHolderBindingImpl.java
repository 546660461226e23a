/*
 * Shows an AlertAdapter's empty-text value in the empty_holder layout's single text view.
 * Replacing the adapter through setAdpater sets bit 0x2, a change inside the adapter's
 * ObservableField of String arrives as local field 0 and sets bit 0x1, and invalidateAll sets 0x4.
 * executeBindings clears these bits and, when any was set, re-reads the field and rewrites the
 * text. The field listener moves to the adapter's current field during each binding pass, not in
 * the setter.
 */
package com.obsalor.nurse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obsalor.nurse.BR;
import com.obsalor.nurse.monitor.AlertAdapter;

public class EmptyHolderBindingImpl extends EmptyHolderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Both views, the root at slot 0 and the text view at slot 1, are found by mapBindings
        // through their binding tags, so no id table is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EmptyHolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private EmptyHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the adapter's emptyText field, registered at index 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            );
        this.emptyContent.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (BR.adpater == variableId) {
            setAdpater((com.obsalor.nurse.monitor.AlertAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdpater(@Nullable AlertAdapter Adpater) {
        // The adapter itself is not registered for changes; only replacing it through this setter
        // or changing the content of its emptyText field refreshes the view.
        this.mAdpater = Adpater;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adpater);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAdpaterEmptyText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdpaterEmptyText(androidx.databinding.ObservableField<java.lang.String> AdpaterEmptyText, int fieldId) {
        // ObservableField.set reports its change with BR._all, the only id handled here.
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String adpaterEmptyTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> adpaterEmptyText = null;
        com.obsalor.nurse.monitor.AlertAdapter adpater = mAdpater;

        // 0x7 covers all three bits, so any change re-reads the adapter's field and rewrites the
        // text; a null adapter or field leaves the text null and drops the listener.
        if ((dirtyFlags & 0x7L) != 0) {

                if (adpater != null) {
                    // read adpater.emptyText
                    adpaterEmptyText = adpater.getEmptyText();
                }
                // Runs before get so the listener follows the field the adapter holds now; after a
                // switch to an adapter with a different field, changes to the old field no longer
                // refresh the view.
                updateRegistration(0, adpaterEmptyText);

                if (adpaterEmptyText != null) {
                    // read adpater.emptyText.get()
                    adpaterEmptyTextGet = adpaterEmptyText.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyContent, adpaterEmptyTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
