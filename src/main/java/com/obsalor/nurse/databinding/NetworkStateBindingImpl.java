/*
 * Keeps a network status strip in step with two observables: an ObservableInt state drives the
 * icon and text through BindingAdapter, and an ObservableBoolean visible shows or hides the root.
 * setState and setVisible each register their observable in its own slot, set a dirty bit and
 * request a rebind. When a registered observable later changes, onFieldChange sets the same bit.
 * executeBindings takes and clears the bits under the lock, then updates only the views whose bits
 * are set: 0x1 is state, 0x2 is visible, and 0x4 is the full refresh from invalidateAll.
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
public class NetworkStateBindingImpl extends NetworkStateBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // net_close is found by id only and lands in slot 3; no expression writes to it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.net_close, 3);
    }

    public NetworkStateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the bound root at 0, the icon and text at 1 and 2, and net_close at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NetworkStateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: slot 0 watches state and slot 1 watches visible,
        // matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // mapBindings found these views through their tags, and the tags are cleared once the
        // views are held.
        this.networkIcon.setTag(null);
        this.networkRoot.setTag(null);
        this.networkText.setTag(null);
        setRootTag(root);
        // Makes the first pass write every view, even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones start value is replaced by the single
                // full-refresh bit 0x4.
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
        // Any id other than state or visible returns false, so the caller can tell the variable
        // was not taken. A non-null object of the wrong type throws ClassCastException on the
        // cast.
        if (BR.state == variableId) {
            setState((androidx.databinding.ObservableInt) variable);
        }
        else if (BR.visible == variableId) {
            setVisible((androidx.databinding.ObservableBoolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setState(@Nullable androidx.databinding.ObservableInt State) {
        // Moves slot 0's listener to the new observable. Passing null leaves nothing watched, and
        // executeBindings then hands a null state to the adapters.
        updateRegistration(0, State);
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.state);
        super.requestRebind();
    }
    public void setVisible(@Nullable androidx.databinding.ObservableBoolean Visible) {
        updateRegistration(1, Visible);
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // These slot numbers are the ones given to updateRegistration in setState and
                // setVisible.
                return onChangeState((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeState(androidx.databinding.ObservableInt State, int fieldId) {
        // Only a whole-object change marks the view dirty; ObservableInt and ObservableBoolean
        // report their set calls as BR._all.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisible(androidx.databinding.ObservableBoolean Visible, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt state = mState;
        int visibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean visible = mVisible;
        boolean visibleGet = false;

        // 0x5 is state's own bit or the full-refresh bit.
        if ((dirtyFlags & 0x5L) != 0) {
                if (state != null) {
                    // read state.get()
                    state.get();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                if (visible != null) {
                    // read visible.get()
                    visibleGet = visible.get();
                }

            if((dirtyFlags & 0x6L) != 0) {
                if(visibleGet) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // Example: setVisible with an observable holding false sets bit 0x2. Then 0x2 & 0x6 is
            // nonzero and visibleGet stays false, so the root gets View.GONE. Meanwhile 0x2 & 0x5
            // is zero, so the icon and text are left alone. A null visible also gives GONE.
            visibleViewVISIBLEViewGONE = ((visibleGet) ? (View.VISIBLE) : (View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // Both adapters receive the observable itself, which may be null.
            com.obsalor.nurse.monitor.BindingAdapter.setNetStateIcon(this.networkIcon, state);
            com.obsalor.nurse.monitor.BindingAdapter.setNetStateText(this.networkText, state);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.networkRoot.setVisibility(visibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
