/*
 * Implements the log-row binding: it finds the row's views, hands them to AlertLogItemBinding, and
 * fills alertTime and alertType from the current AlertLog. mDirtyFlags, guarded by
 * synchronized(this), records changes. setAlertLog sets bit 0x1, invalidateAll sets 0x2, and both
 * schedule a pass through requestRebind. executeBindings takes and clears the mask, reads
 * getTimeStr and getTypeString from the entry, and writes both texts.
 */
package com.obsalor.nurse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obsalor.nurse.BR;
import com.obsalor.nurse.R;
import com.obsalor.nurse.monitor.AlertLog;

public class AlertLogItemBindingImpl extends AlertLogItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots; slots 0, 1 and 2 (root, alertType, alertTime) are not listed,
     * and the constructor clears those views' tags after lookup.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.alertNo, 3);
        sViewsWithIds.put(R.id.guideline, 4);
        sViewsWithIds.put(R.id.tabLeft, 5);
        sViewsWithIds.put(R.id.column1, 6);
        sViewsWithIds.put(R.id.tabCenter, 7);
        sViewsWithIds.put(R.id.tabRight, 8);
        sViewsWithIds.put(R.id.tabBottom, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AlertLogItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array size, slots 0 through 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private AlertLogItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the AlertLog is not observed. Edits inside the same entry
        // only show after another setAlertLog or invalidateAll. Casts must match the slot table,
        // for example bindings[4] is the guideline.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
            );
        this.alertTime.setTag(null);
        this.alertType.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures the first pass runs even before any entry is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones mask with only the invalidate bit 0x2.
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
        // Only BR.alertLog is recognised; other ids return false, and a non-AlertLog value makes
        // the cast throw.
        if (BR.alertLog == variableId) {
            setAlertLog((AlertLog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlertLog(@Nullable AlertLog AlertLog) {
        this.mAlertLog = AlertLog;
        synchronized(this) {
            // Setting the bit before requestRebind guarantees the scheduled pass sees the new
            // entry.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.alertLog);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a set made during the pass is kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obsalor.nurse.monitor.AlertLog alertlog = mAlertLog;
        java.lang.String alertlogGetTypeString = null;
        java.lang.String alertlogGetTimeStr = null;

        // 0x3 is the entry bit or the invalidate bit. A null entry leaves both strings null, and
        // both texts are still written with null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (alertlog != null) {
                    // read alertLog.getTimeStr()
                    alertlogGetTimeStr = alertlog.getTimeStr();
                    // read alertLog.getTypeString()
                    alertlogGetTypeString = alertlog.getTypeString();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Time and type are always written together, so a row recycled for another entry never
            // shows one field from the previous entry.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alertTime, alertlogGetTimeStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.alertType, alertlogGetTypeString);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so this never requests a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): alertLog
        flag 1 (0x2L): null
    flag mapping end*/
}
