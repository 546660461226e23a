/*
 * Shows or hides the whole alert from one ObservableBoolean. setShow registers the observable in
 * slot 0, sets bit 0x1 and requests a rebind, and later changes to it come back through
 * onFieldChange and set the same bit. executeBindings takes and clears the bits under the lock,
 * reads show and sets the root's visibility. Bit 0x2 is the full refresh from invalidateAll.
 */
package com.obsalor.nurse.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obsalor.nurse.BR;
import com.obsalor.nurse.R;

@SuppressLint("RestrictedApi")
public class NotifyAlertBindingImpl extends NotifyAlertBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The title and both buttons are reached by id only, in slots 1 to 3, and slot 0 is the
        // root.
        sViewsWithIds.put(R.id.notify_title, 1);
        sViewsWithIds.put(R.id.notify_open, 2);
        sViewsWithIds.put(R.id.notify_close, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NotifyAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NotifyAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 3, 2 and 1 go to the super constructor as close, open and title, which is its
        // parameter order.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root stays private to this class, and executeBindings uses it to set the alert's
        // visibility.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's mapBindings tag is cleared once the view is held.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Other ids return false. A non-null show of another type throws ClassCastException on the
        // cast.
        if (BR.show == variableId) {
            setShow((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShow(@Nullable androidx.databinding.ObservableBoolean Show) {
        // Switches slot 0's listener to the new observable and drops the old one; null leaves
        // nothing watched.
        updateRegistration(0, Show);
        this.mShow = Show;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.show);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeShow((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShow(androidx.databinding.ObservableBoolean Show, int fieldId) {
        // ObservableBoolean.set reports BR._all, so that is the only change that marks the alert
        // dirty.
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
        androidx.databinding.ObservableBoolean show = mShow;
        int showViewVISIBLEViewGONE = 0;
        boolean showGet = false;

        // 0x3 covers both a new or changed show and the full refresh.
        if ((dirtyFlags & 0x3L) != 0) {
                if (show != null) {
                    // read show.get()
                    showGet = show.get();
                }

            if((dirtyFlags & 0x3L) != 0) {
                if(showGet) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // Example: setShow with an observable holding true gives bit 0x1 and showGet true, so
            // the root gets View.VISIBLE. A null show leaves showGet false and hides the root with
            // View.GONE.
            showViewVISIBLEViewGONE = ((showGet) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView0.setVisibility(showViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
