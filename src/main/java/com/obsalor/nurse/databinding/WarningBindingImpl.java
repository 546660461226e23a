/*
 * Fills four text views of the warning layout from a DeviceModel: the time, the oldie, the type
 * and the title. setMgr stores the model, sets dirty bit 0x1 and requests a rebind;
 * executeBindings copies and clears the bits, reads the four strings together and writes all four
 * views. No field is observed, so later changes inside the same DeviceModel appear only after
 * another setMgr or invalidateAll.
 */
package com.obsalor.nurse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obsalor.nurse.BR;
import com.obsalor.nurse.R;

@SuppressWarnings("unchecked")
public class WarningBindingImpl extends WarningBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The icon, the close image and the end text carry no binding expression, so they get
        // fixed slots 5 to 7; slots 1 to 4 are the bound text views, found by tag.
        sViewsWithIds.put(R.id.warning_icon, 5);
        sViewsWithIds.put(R.id.warning_close, 6);
        sViewsWithIds.put(R.id.warning_end, 7);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WarningBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root, four bound text views and three views mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WarningBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which is why onFieldChange always returns false. The casts follow
        // the parent constructor's order: close, end, icon, oldie, text, time, type.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Only the four bound text views and the root have their binding tags cleared; the three
        // views mapped by id are not touched.
        this.warningOldie.setTag(null);
        this.warningText.setTag(null);
        this.warningTime.setTag(null);
        this.warningType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; together with 0x1 from setMgr it makes up the mask
                // 0x3 tested in executeBindings.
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
        if (BR.mgr == variableId) {
            setMgr((com.obsalor.nurse.monitor.DeviceModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMgr(@Nullable com.obsalor.nurse.monitor.DeviceModel Mgr) {
        this.mMgr = Mgr;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mgr);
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
        // Read once so the whole pass uses one model; if it is null, all four strings stay null.
        com.obsalor.nurse.monitor.DeviceModel mgr = mMgr;
        java.lang.String mgrWarningTime = null;
        java.lang.String mgrWarningType = null;
        java.lang.String mgrWarningOldie = null;
        java.lang.String mgrWarningTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // All four getters run under the same mask, so any setMgr or invalidateAll rereads
                // every warning string.
                if ((dirtyFlags & 0x3L) != 0) {
                        if (mgr != null) {
                            // read mgr.warningTime
                            mgrWarningTime = mgr.getWarningTime();
                            // read mgr.warningType
                            mgrWarningType = mgr.getWarningType();
                            // read mgr.warningOldie
                            mgrWarningOldie = mgr.getWarningOldie();
                            // read mgr.warningTitle
                            mgrWarningTitle = mgr.getWarningTitle();
                        }
                }
        }
        // warningText receives the warning type and warningType receives the warning title; with a
        // null model all four views are given null.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.warningOldie, mgrWarningOldie);
            TextViewBindingAdapter.setText(this.warningText, mgrWarningType);
            TextViewBindingAdapter.setText(this.warningTime, mgrWarningTime);
            TextViewBindingAdapter.setText(this.warningType, mgrWarningTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
