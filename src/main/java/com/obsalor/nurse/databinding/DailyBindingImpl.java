/*
 * Implements the daily screen binding: it maps 23 views once, then recomputes only the texts whose
 * inputs changed. Setters and property change callbacks set bits in mDirtyFlags under a lock and
 * request a rebind. executeBindings snapshots and clears those bits and tests each output against
 * a mask of the bits it depends on. Bit 10 (0x400) is the invalidate bit and is part of every
 * mask. Bits 11 and 12 are set locally during a pass to choose which chart title branch applies.
 * Five observable variables occupy listener slots 0 to 4 in the order start, page, daily, oldie,
 * end; rollTotal has none.
 */
package com.obsalor.nurse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.obsalor.nurse.BR;
import com.obsalor.nurse.R;
import com.obsalor.nurse.monitor.Daily;
import com.obsalor.nurse.monitor.Elderly;

public class DailyBindingImpl extends DailyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Untagged views are located by id into indices 7 to 22; indices 1 to 6 hold the tagged
        // views that receive bound text or colours, and index 0 is the root.
        sViewsWithIds.put(R.id.legend, 7);
        sViewsWithIds.put(R.id.close, 8);
        sViewsWithIds.put(R.id.day_line, 9);
        sViewsWithIds.put(R.id.day_line2, 10);
        sViewsWithIds.put(R.id.week_line, 11);
        sViewsWithIds.put(R.id.week_chart, 12);
        sViewsWithIds.put(R.id.dailyDataTitle, 13);
        sViewsWithIds.put(R.id.log_icon, 14);
        sViewsWithIds.put(R.id.log_title, 15);
        sViewsWithIds.put(R.id.week_icon, 16);
        sViewsWithIds.put(R.id.dailyDataIcon, 17);
        sViewsWithIds.put(R.id.week_key, 18);
        sViewsWithIds.put(R.id.date2, 19);
        sViewsWithIds.put(R.id.daily_tab, 20);
        sViewsWithIds.put(R.id.daily_pages, 21);
        sViewsWithIds.put(R.id.center_line, 22);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DailyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the array size: the root, 6 tagged views and 16 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private DailyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Tagged indices map as title 1, weekValue 2, chartTitle 3, nextWeek 4, lastWeek 5 and
        // date 6; the rest come from the id table.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[13]
            , (androidx.viewpager2.widget.ViewPager2) bindings[21]
            , (com.google.android.material.tabs.TabLayout) bindings[20]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (com.github.mikephil.charting.charts.BarChart) bindings[12]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags on the six tagged views and the root after mapping, since the
        // tags were only needed to find them.
        this.chartTitle.setTag(null);
        this.date.setTag(null);
        this.lastWeek.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextWeek.setTag(null);
        this.title.setTag(null);
        this.weekValue.setTag(null);
        setRootTag(root);
        // Ensures the first bind pass writes every bound view even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only bit 10, which every mask in executeBindings includes, so one
                // invalidation recomputes all outputs.
                mDirtyFlags = 0x400L;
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
        // Dispatches a BR id to the typed setter; an unknown id returns false and changes nothing.
        if (BR.start == variableId) {
            setStart((androidx.databinding.ObservableField) variable);
        }
        else if (BR.rollTotal == variableId) {
            setRollTotal((java.lang.Integer) variable);
        }
        else if (BR.page == variableId) {
            setPage((androidx.databinding.ObservableInt) variable);
        }
        else if (BR.daily == variableId) {
            setDaily((com.obsalor.nurse.monitor.Daily) variable);
        }
        else if (BR.oldie == variableId) {
            setOldie((com.obsalor.nurse.monitor.Elderly) variable);
        }
        else if (BR.end == variableId) {
            setEnd((androidx.databinding.ObservableField) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStart(@Nullable ObservableField Start) {
        // Slot 0 belongs to start; registering moves the listener off any previous field so its
        // changes stop affecting this binding.
        updateRegistration(0, Start);
        this.mStart = Start;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.start);
        super.requestRebind();
    }
    @Override
    public void setRollTotal(@Nullable Integer RollTotal) {
        // Stores only: no dirty bit and no rebind, so setting it never changes any view.
        this.mRollTotal = RollTotal;
    }
    @Override
    public void setPage(@Nullable ObservableInt Page) {
        // Slot 1 is the page; a later page.set fires the listener and marks bit 1 through
        // onChangePage.
        updateRegistration(1, Page);
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.page);
        super.requestRebind();
    }
    @Override
    public void setDaily(@Nullable Daily Daily) {
        // Slot 2 is daily, whose week and date notifications get their own bits.
        updateRegistration(2, Daily);
        this.mDaily = Daily;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.daily);
        super.requestRebind();
    }
    @Override
    public void setOldie(@Nullable Elderly Oldie) {
        updateRegistration(3, Oldie);
        this.mOldie = Oldie;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.oldie);
        super.requestRebind();
    }
    @Override
    public void setEnd(@Nullable ObservableField End) {
        updateRegistration(4, End);
        this.mEnd = End;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.end);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local id is the slot passed to updateRegistration, which selects the callback;
        // returning true tells the runtime to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeStart((androidx.databinding.ObservableField) object, fieldId);
            case 1 :
                return onChangePage((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeDaily((com.obsalor.nurse.monitor.Daily) object, fieldId);
            case 3 :
                return onChangeOldie((com.obsalor.nurse.monitor.Elderly) object, fieldId);
            case 4 :
                return onChangeEnd((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * An ObservableField reports changes as BR._all, so that is the only id handled here and for
     * page and end.
     */
    private boolean onChangeStart(androidx.databinding.ObservableField Start, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePage(androidx.databinding.ObservableInt Page, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A week change marks 0x40, read by the week value mask 0x444; a date change marks 0x80, read
     * by the date mask 0x484; other properties are ignored.
     */
    private boolean onChangeDaily(com.obsalor.nurse.monitor.Daily Daily, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.week) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.date) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Room and name changes mark 0x100 and 0x200, both covered by the title mask 0x708.
     */
    private boolean onChangeOldie(com.obsalor.nurse.monitor.Elderly Oldie, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.room) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnd(androidx.databinding.ObservableField End, int fieldId) {
        if (fieldId == BR._all) {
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
        // Snapshot and reset under the lock, so bits set by changes during the pass stay for the
        // next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField start = mStart;
        androidx.databinding.ObservableInt page = mPage;
        com.obsalor.nurse.monitor.Daily daily = mDaily;
        com.obsalor.nurse.monitor.Elderly oldie = mOldie;
        androidx.databinding.ObservableField end = mEnd;
        java.lang.String chartTitleText = null;
        int pageGet = 0;
        int dailyWeek = 0;
        java.lang.String dailyWeekText = null;
        boolean pageIsZero = false;
        java.lang.String weekRange = null;
        java.lang.String dailyDate = null;
        java.lang.String titleText = null;
        java.lang.Object startVal = null;
        java.lang.Object endVal = null;
        java.lang.String oldieName = null;
        int oldieRoom = 0;

        // 0x413 is start, page, end plus invalidate: any of them can change the chart title.
        if ((dirtyFlags & 0x413L) != 0) {


            if ((dirtyFlags & 0x413L) != 0) {

                    // A null page leaves pageGet at 0, so it counts as page 0.
                    if (page != null) {
                        // read page.get()
                        pageGet = page.get();
                    }


                    // read (page.get()) == (0)
                    pageIsZero = (pageGet) == (0);
            }
            // These local bits choose the title branch; bit 11 is set only for a nonzero page, so
            // the week range is built only when it will be shown.
            if ((dirtyFlags & 0x413L) != 0) {
                // decides whether the week range below is needed
                if(pageIsZero) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // 0x444 means daily, its week property or invalidation; weekString receives 0 when daily
        // is null.
        if ((dirtyFlags & 0x444L) != 0) {



                if (daily != null) {
                    // read daily.week
                    dailyWeek = daily.getWeek();
                }


                // read com.obsalor.nurse.util.StringUtil.weekString(daily.week)
                dailyWeekText = com.obsalor.nurse.util.StringUtil.weekString(dailyWeek);
        }
        // With a null daily the date text is set to null.
        if ((dirtyFlags & 0x484L) != 0) {



                if (daily != null) {
                    // read daily.date
                    dailyDate = daily.getDate();
                }
        }
        // Recomputed when oldie, its room, its name or invalidation changes.
        if ((dirtyFlags & 0x708L) != 0) {



                if (oldie != null) {
                    // read oldie.room
                    oldieRoom = oldie.getRoom();
                    // read oldie.name
                    oldieName = oldie.getName();
                }


                // read (oldie.room) + ("房 ")
                titleText = (oldieRoom) + ("房 ");
                // read ((oldie.room) + ("房 ")) + (oldie.name)
                titleText = (titleText) + (oldieName);
                // read (((oldie.room) + ("房 ")) + (oldie.name)) + (" 起居规律")
                titleText = (titleText) + (" 起居规律");
        }
        // Runs only when page is nonzero; a null field or null value is appended as the text null
        // on either side of the separator.
        if ((dirtyFlags & 0x800L) != 0) {



                if (start != null) {
                    // read start.get()
                    startVal = start.get();
                }
                if (end != null) {
                    // read end.get()
                    endVal = end.get();
                }


                // read ((start.get()) + (" 至 ")) + (end.get())
                weekRange = ((startVal) + (" 至 ")) + (endVal);
        }
        // Page 0 puts a fixed label between the prefix and closing literal; any other page puts
        // the start and end range there, e.g. page 2 with start A and end B gives the prefix, A,
        // the separator, B, then the close.
        if ((dirtyFlags & 0x413L) != 0) {

                // read ("起居周表 ( ") + ((page.get() == 0) ? ("本周★") : (week range))
                chartTitleText = ("起居周表 ( ") + ((pageIsZero) ? ("本周★") : (weekRange));
                // read (...) + (" ) ")
                chartTitleText = (chartTitleText) + (" ) ");
        }
        if ((dirtyFlags & 0x413L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chartTitle, chartTitleText);
        }
        if ((dirtyFlags & 0x484L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, dailyDate);
        }
        // 0x402 is page or invalidate; the adapters receive the ObservableInt itself, so they can
        // read the page value, or get null.
        if ((dirtyFlags & 0x402L) != 0) {

            com.obsalor.nurse.monitor.BindingAdapter.setLastPageColor(this.lastWeek, page);
            com.obsalor.nurse.monitor.BindingAdapter.setNextPageColor(this.nextWeek, page);
        }
        if ((dirtyFlags & 0x708L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleText);
        }
        if ((dirtyFlags & 0x444L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weekValue, dailyWeekText);
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with bit 10
     * before any pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): start
        flag 1 (0x2L): page
        flag 2 (0x4L): daily
        flag 3 (0x8L): oldie
        flag 4 (0x10L): end
        flag 6 (0x40L): daily.week
        flag 7 (0x80L): daily.date
        flag 8 (0x100L): oldie.room
        flag 9 (0x200L): oldie.name
        flag 10 (0x400L): null
        flag 11 (0x800L): page.get() != 0
        flag 12 (0x1000L): page.get() == 0
    flag mapping end*/
}
