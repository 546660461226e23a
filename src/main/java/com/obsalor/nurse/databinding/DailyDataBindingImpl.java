/*
 * Turns a Daily's counts and durations into the texts of the daily_data layout. Setting a Daily,
 * or a property callback from the registered Daily, sets bits in mDirtyFlags under
 * synchronized(this) and then asks for a rebind. executeBindings takes those bits and clears them,
 * reads the Daily getters, and writes only the text views whose bits were set. Counts are shown as
 * the number followed by " 次", and the two bed durations are formatted by
 * StringUtil.howLongString. The Elderly variable is stored but plays no part in this cycle.
 */
package com.obsalor.nurse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obsalor.nurse.BR;
import com.obsalor.nurse.R;
import com.obsalor.nurse.monitor.Daily;
import com.obsalor.nurse.monitor.Elderly;
import com.obsalor.nurse.util.StringUtil;

public class DailyDataBindingImpl extends DailyDataBinding  {

    /**
     * Is null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to binding-array slots 7 to 23. Slots 0 to 6 hold the root and the six
        // text views that carry expressions, and those are found without ids.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.day_group, 7);
        sViewsWithIds.put(R.id.day_time, 8);
        sViewsWithIds.put(R.id.onbed, 9);
        sViewsWithIds.put(R.id.call, 10);
        sViewsWithIds.put(R.id.urgent, 11);
        sViewsWithIds.put(R.id.qs, 12);
        sViewsWithIds.put(R.id.night_group, 13);
        sViewsWithIds.put(R.id.night_time, 14);
        sViewsWithIds.put(R.id.outofbed, 15);
        sViewsWithIds.put(R.id.night_call, 16);
        sViewsWithIds.put(R.id.night_onbed, 17);
        sViewsWithIds.put(R.id.toast, 18);
        sViewsWithIds.put(R.id.toast_close, 19);
        sViewsWithIds.put(R.id.day_icon, 20);
        sViewsWithIds.put(R.id.night_icon, 21);
        sViewsWithIds.put(R.id.dai_title, 22);
        sViewsWithIds.put(R.id.night_title, 23);
    }
    /**
     * The root ConstraintLayout of the layout, taken from slot 0.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DailyDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 24 must cover the highest slot used, which is 23 (night_title).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private DailyDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field 2 covers two observed slots: slot 0 for the Daily and slot 1 for the
        // Elderly. The casts follow the parent constructor's parameter order. For example, call
        // comes from bindings[10] because sViewsWithIds maps R.id.call to 10.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[22]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[13]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags on the slot 0 to 6 views, which were used to locate them while the views
        // were being mapped.
        this.callCount.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.onbedTime.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.textView6.setTag(null);
        this.urgentCount.setTag(null);
        // Records this binding on the root view, so binding that same view again finds it.
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings fills in every text view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is flag 8, and it is part of every text mask (0x105, 0x109, 0x111, 0x121,
                // 0x141, 0x181) and of 0x1fd, so a full invalidation recomputes all six texts. It
                // does not reset any pending Daily or Elderly bits to zero; it replaces them.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check is true while any bit remains, including the Elderly bit 0x2, even though
            // that bit never changes any view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.daily == variableId) {
            setDaily((Daily) variable);
        }
        else if (BR.oldie == variableId) {
            setOldie((Elderly) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDaily(@Nullable Daily Daily) {
        // Swaps the object observed in slot 0, so that later property callbacks from this Daily
        // arrive at onFieldChange with localFieldId 0.
        updateRegistration(0, Daily);
        this.mDaily = Daily;
        synchronized(this) {
            // Bit 0 is in every text mask, so replacing the Daily refreshes all six texts even if
            // the new value is null.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.daily);
        super.requestRebind();
    }
    @Override
    public void setOldie(@Nullable Elderly Oldie) {
        this.mOldie = Oldie;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDaily((Daily) object, fieldId);
            case 1 :
                return onChangeOldie((Elderly) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each Daily property id to a single bit. For example, BR.urgent sets 0x10, which
     * together with 0x1 and 0x100 makes the mask 0x111 that drives urgentCount. Property ids not
     * listed here return false and change nothing.
     */
    private boolean onChangeDaily(Daily Daily, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.call) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.onbed) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.urgent) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.leave_bed) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.turnover) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.onbed_night) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOldie(Elderly Oldie, int fieldId) {
        // Bit 0x2 appears in none of the masks in executeBindings, so a whole-object change on the
        // Elderly updates no view.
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
        // The bits are copied and cleared under the same lock the setters use, so a change that
        // arrives during this pass sets bits for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxDailyOnbedStringHowLongStringDailyOnbed = null;
        int dailyTurnover = 0;
        com.obsalor.nurse.monitor.Daily daily = mDaily;
        int dailyCall = 0;
        long androidxDatabindingViewDataBindingSafeUnboxDailyOnbed = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxDailyCallDailyCallInt0StringBuilderDailyCall = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxDailyLeaveBedDailyLeaveBedInt0StringBuilderDailyLeaveBed = null;
        long androidxDatabindingViewDataBindingSafeUnboxDailyOnbedNight = 0;
        int dailyLeaveBed = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxDailyOnbedNightStringHowLongStringDailyOnbedNight = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxDailyUrgentDailyUrgentInt0StringBuilderDailyUrgent = null;
        int dailyUrgent = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxDailyTurnoverDailyTurnoverInt0StringBuilderDailyTurnover = null;

        // 0x1fd covers every bit except 0x2 (oldie), so all six getters are read once whenever
        // anything about the Daily or a full invalidation is pending.
        if ((dirtyFlags & 0x1fdL) != 0) {



                // When daily is null the locals keep their defaults of 0, so the counts become "0
                // 次" and both durations come from howLongString(0).
                if (daily != null) {
                    // read daily.onbed
                    androidxDatabindingViewDataBindingSafeUnboxDailyOnbed = daily.getOnbed();
                    // read daily.call
                    dailyCall = daily.getCall();
                    // read daily.leave_bed
                    dailyLeaveBed = daily.getLeave_bed();
                    // read daily.onbed_night
                    androidxDatabindingViewDataBindingSafeUnboxDailyOnbedNight = daily.getOnbed_night();
                    // read daily.urgent
                    dailyUrgent = daily.getUrgent();
                    // read daily.turnover
                    dailyTurnover = daily.getTurnover();
                }


                // 0x109 is daily (0x1), onbed (0x8) or a full invalidation (0x100); each string
                // below uses the same pattern with its own property bit.
                if ((dirtyFlags & 0x109L) != 0) {

                        // read StringUtil.howLongString(com.obsalor.nurse.monitor.Daily.getOnbed())
                        androidxDatabindingViewDataBindingSafeUnboxDailyOnbedStringHowLongStringDailyOnbed = StringUtil.howLongString(androidxDatabindingViewDataBindingSafeUnboxDailyOnbed);
                }
                // A call count of 3, for example, becomes "3 次".
                if ((dirtyFlags & 0x105L) != 0) {

                        // read com.obsalor.nurse.monitor.Daily.getCall() + " 次"
                        androidxDatabindingViewDataBindingSafeUnboxDailyCallDailyCallInt0StringBuilderDailyCall = dailyCall + " 次";
                }
                if ((dirtyFlags & 0x121L) != 0) {

                        // read com.obsalor.nurse.monitor.Daily.getLeave_bed() + " 次"
                        androidxDatabindingViewDataBindingSafeUnboxDailyLeaveBedDailyLeaveBedInt0StringBuilderDailyLeaveBed = dailyLeaveBed + " 次";
                }
                if ((dirtyFlags & 0x181L) != 0) {

                        // read StringUtil.howLongString(com.obsalor.nurse.monitor.Daily.getOnbed_night())
                        androidxDatabindingViewDataBindingSafeUnboxDailyOnbedNightStringHowLongStringDailyOnbedNight = StringUtil.howLongString(androidxDatabindingViewDataBindingSafeUnboxDailyOnbedNight);
                }
                if ((dirtyFlags & 0x111L) != 0) {

                        // read com.obsalor.nurse.monitor.Daily.getUrgent() + " 次"
                        androidxDatabindingViewDataBindingSafeUnboxDailyUrgentDailyUrgentInt0StringBuilderDailyUrgent = dailyUrgent + " 次";
                }
                if ((dirtyFlags & 0x141L) != 0) {

                        // read com.obsalor.nurse.monitor.Daily.getTurnover() + " 次"
                        androidxDatabindingViewDataBindingSafeUnboxDailyTurnoverDailyTurnoverInt0StringBuilderDailyTurnover = dailyTurnover + " 次";
                }
        }
        // Each view update reuses the mask of the string it shows, so a view is only written when
        // that string was computed in this pass. For example, a turnover callback sets only 0x40,
        // and only textView4 changes.
        if ((dirtyFlags & 0x105L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.callCount, androidxDatabindingViewDataBindingSafeUnboxDailyCallDailyCallInt0StringBuilderDailyCall);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.onbedTime, androidxDatabindingViewDataBindingSafeUnboxDailyOnbedStringHowLongStringDailyOnbed);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView3, androidxDatabindingViewDataBindingSafeUnboxDailyLeaveBedDailyLeaveBedInt0StringBuilderDailyLeaveBed);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView4, androidxDatabindingViewDataBindingSafeUnboxDailyTurnoverDailyTurnoverInt0StringBuilderDailyTurnover);
        }
        // textView6 shows the night bed duration, and onbedTime shows the day value.
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView6, androidxDatabindingViewDataBindingSafeUnboxDailyOnbedNightStringHowLongStringDailyOnbedNight);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.urgentCount, androidxDatabindingViewDataBindingSafeUnboxDailyUrgentDailyUrgentInt0StringBuilderDailyUrgent);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): daily
        flag 1 (0x2L): oldie
        flag 2 (0x4L): daily.call
        flag 3 (0x8L): daily.onbed
        flag 4 (0x10L): daily.urgent
        flag 5 (0x20L): daily.leave_bed
        flag 6 (0x40L): daily.turnover
        flag 7 (0x80L): daily.onbed_night
        flag 8 (0x100L): null
    flag mapping end*/
}
