/*
 * Implements the Community row binding: it maps the inflated views once, then refreshes the label
 * text whenever the Community or its label changes. Setters and change callbacks only set bits in
 * mDirtyFlags under a lock and request a rebind. executeBindings later takes and clears those bits
 * and writes the text. Bit 0 marks a new Community object, bit 1 a label change, and bit 2 a full
 * invalidation.
 */
package com.obsalor.nurse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obsalor.nurse.BR;
import com.obsalor.nurse.R;
import com.obsalor.nurse.monitor.Community;

public class CommunityItemBindingImpl extends CommunityItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views reached by id rather than by binding tag; imageView5 is stored at index 2 of the
        // bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView5, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CommunityItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and returns an array of 3 views: index 0 is the root
        // layout, 1 the tagged label view and 2 the image found through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CommunityItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that the runtime used to locate these views, so the tags hold nothing
        // stale once mapping is done.
        this.mboundView0.setTag(null);
        this.storeyTxt.setTag(null);
        setRootTag(root);
        // Forces the first bind to write the label even though no Community has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces, not ORs, the flags with the invalidate bit, which the 0x7 mask in
                // executeBindings always matches.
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
        // Generic entry point used with BR ids; it returns false for any id other than community
        // so callers can tell the variable is not in this layout.
        if (BR.community == variableId) {
            setCommunity((Community) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCommunity(@Nullable Community Community) {
        // Moves the change listener in slot 0 from the old object to the new one, so later
        // property changes reach onFieldChange with local id 0.
        updateRegistration(0, Community);
        this.mCommunity = Community;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.community);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCommunity((Community) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommunity(Community Community, int fieldId) {
        // BR._all means every property may have changed, so it is treated the same as setting a
        // new object.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.label) {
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
            // Takes the flags and resets them inside the lock, so a change that arrives while
            // views are being written sets new bits for the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String communityLabel = null;
        com.obsalor.nurse.monitor.Community community = mCommunity;

        // 0x7 covers all three bits, so a new object, a label change or an invalidation each
        // recompute the label.
        if ((dirtyFlags & 0x7L) != 0) {



                // With a null Community the label stays null, and the text view is given null
                // text.
                if (community != null) {
                    // read community.label
                    communityLabel = community.getLabel();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storeyTxt, communityLabel);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): community
        flag 1 (0x2L): community.label
        flag 2 (0x4L): null
    flag mapping end*/
}
