/*
 * Implements the about-screen binding by finding the layout's views, handing them to AboutBinding,
 * and keeping versionValue's text in step with mVersion. A single bitmask, mDirtyFlags, read and
 * written under synchronized(this), records what changed. setVersion sets bit 0x1 and
 * invalidateAll sets bit 0x2, and each then calls requestRebind. That call schedules
 * executeBindings, which takes the mask, clears it, and rewrites the text when either bit is set.
 * The constructor ends with invalidateAll, so the first pass always runs.
 */
package com.obsalor.nurse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obsalor.nurse.BR;
import com.obsalor.nurse.R;

public class AboutBindingImpl extends AboutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the array that mapBindings fills. Slots 0 (root) and 1
     * (versionValue) are not listed; the constructor clears those two views' tags after lookup.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.title_line, 3);
        sViewsWithIds.put(R.id.help_back, 4);
        sViewsWithIds.put(R.id.contact_value, 5);
        sViewsWithIds.put(R.id.contact_key, 6);
        sViewsWithIds.put(R.id.app_icon, 7);
        sViewsWithIds.put(R.id.app_name, 8);
        sViewsWithIds.put(R.id.version_key, 9);
        sViewsWithIds.put(R.id.copyright, 10);
        sViewsWithIds.put(R.id.share_value, 11);
        sViewsWithIds.put(R.id.share_text, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AboutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array size, covering slots 0 through 12 used by the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AboutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is registered, so onFieldChange has
        // nothing to react to. Each cast's slot must match sViewsWithIds, for example bindings[7]
        // is the view with id app_icon, passed as appIcon.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags on the root and versionValue are cleared after lookup, leaving those views untagged
        // for the rest of the app.
        this.mboundView0.setTag(null);
        this.versionValue.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass writes versionValue even if setVersion
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which replaces the initial all-ones mask with just
                // the invalidate bit 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed; the check runs under the same lock the
            // setters use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.version is recognised and any other id returns false; a non-String value makes
        // the cast throw ClassCastException.
        if (BR.version == variableId) {
            setVersion((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVersion(@Nullable String Version) {
        this.mVersion = Version;
        synchronized(this) {
            // The bit is set before requestRebind so the scheduled pass is sure to see it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.version);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared in one locked step, so a setter racing with this pass
            // sets its bit for the next pass instead of having it lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String version = mVersion;
        // 0x3 covers the version bit and the invalidate bit; after invalidateAll the mask is 0x2,
        // and 0x2 & 0x3 is nonzero, so versionValue gets mVersion even when it is null.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionValue, version);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered here, so no field change ever asks for a rebind.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): version
        flag 1 (0x2L): null
    flag mapping end*/
}
