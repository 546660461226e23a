/*
 * Implements the alert-log screen binding: it finds the layout's views, observes the Elderly, and
 * writes the title, page text and paging-control visibility. All change tracking goes through
 * mDirtyFlags, guarded by synchronized(this). The three setters set bits 0x1, 0x2 and 0x4,
 * observed room and name changes set 0x8 and 0x10, and invalidateAll sets 0x20. executeBindings
 * takes and clears the mask, then recomputes and writes only the outputs whose input bits are set.
 * Every setter calls requestRebind, which schedules that pass.
 */
package com.obsalor.nurse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obsalor.nurse.BR;
import com.obsalor.nurse.R;
import com.obsalor.nurse.monitor.Elderly;

public class AlertLogBindingImpl extends AlertLogBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to array slots; slots 0 to 5 (root, title, left, page, right, textView) are
     * not listed, and the constructor clears those views' tags after lookup.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close, 6);
        sViewsWithIds.put(R.id.title_line, 7);
        sViewsWithIds.put(R.id.alertNo, 8);
        sViewsWithIds.put(R.id.alertType, 9);
        sViewsWithIds.put(R.id.alertTime, 10);
        sViewsWithIds.put(R.id.centerLine, 11);
        sViewsWithIds.put(R.id.tabTop, 12);
        sViewsWithIds.put(R.id.column1, 13);
        sViewsWithIds.put(R.id.tabLeft, 14);
        sViewsWithIds.put(R.id.tabRight, 15);
        sViewsWithIds.put(R.id.tabBottom, 16);
        sViewsWithIds.put(R.id.alertList, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AlertLogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size, slots 0 through 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private AlertLogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves one observed slot, used by setOldie with index 0.
        // Casts must match sViewsWithIds, for example bindings[17] is the view with id alertList.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[7]
            );
        this.left.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.page.setTag(null);
        this.right.setTag(null);
        this.textView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Forces a first pass so title, page text and visibility are written even if no setter is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate bit, and every mask in executeBindings includes it, so
                // this refreshes all outputs.
                mDirtyFlags = 0x20L;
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

    /**
     * Dispatches by BR id to the typed setter; unknown ids return false, and a value of the wrong
     * type makes the cast throw.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.currentPage == variableId) {
            setCurrentPage((Integer) variable);
        }
        else if (BR.oldie == variableId) {
            setOldie((Elderly) variable);
        }
        else if (BR.pageCount == variableId) {
            setPageCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCurrentPage(@Nullable Integer CurrentPage) {
        this.mCurrentPage = CurrentPage;
        synchronized(this) {
            // 0x2 feeds only the page text mask 0x26, not the visibility mask 0x24.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.currentPage);
        super.requestRebind();
    }
    public void setOldie(@Nullable Elderly Oldie) {
        // Moves observation slot 0 to the new Elderly, so later room or name changes on it arrive
        // in onFieldChange with localFieldId 0; passing null just stops observing.
        updateRegistration(0, Oldie);
        this.mOldie = Oldie;
        synchronized(this) {
            // 0x1 falls in the title mask 0x39, so a new Elderly redraws the title.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.oldie);
        super.requestRebind();
    }
    public void setPageCount(@Nullable Integer PageCount) {
        this.mPageCount = PageCount;
        synchronized(this) {
            // 0x4 falls in both 0x26 and 0x24, so a new count updates the page text and the paging
            // visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.pageCount);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the Elderly, is observed; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeOldie((Elderly) object, fieldId);
        }
        return false;
    }
    private boolean onChangeOldie(Elderly Oldie, int fieldId) {
        // BR._all means any property may have changed, so it is treated like a new Elderly (0x1);
        // room maps to 0x8 and name to 0x10. Any other property returns false, which requests no
        // rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.room) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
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
        java.lang.Integer currentPage = mCurrentPage;
        com.obsalor.nurse.monitor.Elderly oldie = mOldie;
        java.lang.Integer pageCount = mPageCount;
        int oldieRoom = 0;
        java.lang.String oldieName = null;
        java.lang.String titleText = null;
        java.lang.String pageText = null;
        int pagingVisibility = 0;

        // 0x26 is currentPage, pageCount or invalidate. For example currentPage 2 and pageCount 5
        // give "2/5"; safeUnbox turns null into 0, so with neither set the text is "0/0".
        if ((dirtyFlags & 0x26L) != 0) {
                int currentPageUnboxed = ViewDataBinding.safeUnbox(currentPage);
                int pageCountUnboxed = ViewDataBinding.safeUnbox(pageCount);
                // read currentPage + "/" + pageCount
                pageText = java.lang.String.valueOf(currentPageUnboxed) + "/" + java.lang.String.valueOf(pageCountUnboxed);

                // 0x24 omits the currentPage bit, so paging through pages never recomputes
                // visibility; only a count change or invalidate does.
                if ((dirtyFlags & 0x24L) != 0) {
                    // A null count unboxes to 0 as well, so an unset page count hides the
                    // controls.
                    boolean noPages = pageCountUnboxed == 0;
                    dirtyFlags |= noPages ? 0x80L : 0x40L;
                    // paging controls are hidden when there are no pages
                    pagingVisibility = noPages ? android.view.View.GONE : android.view.View.VISIBLE;
                }
        }
        // 0x39 is oldie, oldie.room, oldie.name or invalidate. With a null Elderly the room stays
        // 0 and the name null, and Java string concatenation yields "0房 null 监护日志".
        if ((dirtyFlags & 0x39L) != 0) {
                if (oldie != null) {
                    // read Oldie.room
                    oldieRoom = oldie.getRoom();
                    // read Oldie.name
                    oldieName = oldie.getName();
                }

                // read (((Oldie.room) + ("房 ")) + (Oldie.name)) + (" 监护日志")
                titleText = oldieRoom + "房 " + oldieName + " 监护日志";
        }
        // These four views always share one visibility, taken from the page count computed above.
        if ((dirtyFlags & 0x24L) != 0) {
            this.left.setVisibility(pagingVisibility);
            this.page.setVisibility(pagingVisibility);
            this.right.setVisibility(pagingVisibility);
            this.textView.setVisibility(pagingVisibility);
        }
        // Same mask as the computation of pageText, so the text is only written when it was
        // rebuilt in this pass.
        if ((dirtyFlags & 0x26L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.page, pageText);
        }
        // Uses the same mask as the title computation, so an unrelated page change leaves the
        // title untouched.
        if ((dirtyFlags & 0x39L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): oldie
        flag 1 (0x2L): currentPage
        flag 2 (0x4L): pageCount
        flag 3 (0x8L): oldie.room
        flag 4 (0x10L): oldie.name
        flag 5 (0x20L): null
        flag 6 (0x40L): pageCount != 0
        flag 7 (0x80L): pageCount == 0
    flag mapping end*/
}
