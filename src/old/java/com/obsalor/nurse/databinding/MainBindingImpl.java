/*
 * Concrete binding for the main layout. mapBindings splits the view tree into 18 slots; the
 * constructor passes them to MainBinding, clears the tags on the views it binds and schedules a
 * first pass. Setters and change callbacks OR bits into mDirtyFlags under the object's monitor.
 * executeBindings takes and clears those bits and recomputes only the values whose mask matches.
 * It writes them to the title, area and username and to two included roots' visibility, then runs
 * each included binding's own pass. updateRegistration ties the activity's two ObservableBoolean
 * flags to local field ids 1 and 6, so toggling either flag re-enters through onFieldChange.
 */
package com.obsalor.nurse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obsalor.nurse.R;

public class MainBindingImpl extends MainBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root ConstraintLayout, and slots 1 to 3 are the username, title and area
        // views bound by tag. Slots 4 to 7 hold the four included layouts in the listed order, and
        // slots 8 to 17 the views found by id, 18 slots in all.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(0, 
            new String[] {"detail", "alert_log", "notify_alert", "network_exception"},
            new int[] {4, 5, 6, 7},
            new int[] {R.layout.detail, R.layout.alert_log, R.layout.notify_alert,
                R.layout.network_exception});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.welcome, 8);
        sViewsWithIds.put(R.id.exit, 9);
        sViewsWithIds.put(R.id.app_name, 10);
        sViewsWithIds.put(R.id.banner, 11);
        sViewsWithIds.put(R.id.areaText, 12);
        sViewsWithIds.put(R.id.top_line, 13);
        sViewsWithIds.put(R.id.oldieList, 14);
        sViewsWithIds.put(R.id.about, 15);
        sViewsWithIds.put(R.id.logo_title, 16);
        sViewsWithIds.put(R.id.bannerTitle, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private MainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 7 covers ids 0 to 6 handled in onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.ImageView) bindings[15]
            , (com.obsalor.nurse.databinding.AlertLogBinding) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (com.obsalor.nurse.databinding.DetailBinding) bindings[4]
            , (android.widget.Button) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (com.obsalor.nurse.databinding.NetworkExceptionBinding) bindings[7]
            , (com.obsalor.nurse.databinding.NotifyAlertBinding) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            );
        // The tags on area, the root, title and username served only as markers for mapBindings
        // and are cleared once the views are resolved; setRootTag then attaches this binding to
        // the root.
        this.area.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.username.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Resets the flags to exactly bit 0x200, which every mask in executeBindings
                // includes, so the next pass recomputes every value; the four included bindings
                // are invalidated too.
                mDirtyFlags = 0x200L;
        }
        detail.invalidateAll();
        alertBinding.invalidateAll();
        notifyBinding.invalidateAll();
        networkException.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if any local bit is set or any of the four included bindings still has
        // work; the included bindings are checked outside the lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (detail.hasPendingBindings()) {
            return true;
        }
        if (alertBinding.hasPendingBindings()) {
            return true;
        }
        if (notifyBinding.hasPendingBindings()) {
            return true;
        }
        if (networkException.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 14 sets the app, 10 the oldie and 4 the activity; any other id changes nothing and
        // returns false.
        if (14 == variableId) {
            setApp((com.obsalor.nurse.app.NurseApp) variable);
        }
        else if (10 == variableId) {
            setOldie((com.obsalor.nurse.monitor.Oldie) variable);
        }
        else if (4 == variableId) {
            setActivity((com.obsalor.nurse.app.MainActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setApp(@Nullable com.obsalor.nurse.app.NurseApp App) {
        this.mApp = App;
        // Bit 0x80 makes the next pass recompute the login name and title;
        // notifyPropertyChanged(14) tells listeners on this binding that the app property changed.
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setOldie(@Nullable com.obsalor.nurse.monitor.Oldie Oldie) {
        // No dirty bit is set and no rebind is requested here.
        this.mOldie = Oldie;
    }
    public void setActivity(@Nullable com.obsalor.nurse.app.MainActivity Activity) {
        this.mActivity = Activity;
        // Bit 0x100 lies in both visibility masks, so a new activity has its showAlertLog and
        // showDetail flags reread and re-registered.
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        detail.setLifecycleOwner(lifecycleOwner);
        alertBinding.setLifecycleOwner(lifecycleOwner);
        notifyBinding.setLifecycleOwner(lifecycleOwner);
        networkException.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 1 and 6 match the updateRegistration calls for showAlertLog and showDetail; the
        // other ids name the included bindings and the oldie.
        switch (localFieldId) {
            case 0 :
                return onChangeNetworkException((com.obsalor.nurse.databinding.NetworkExceptionBinding) object, fieldId);
            case 1 :
                return onChangeActivityShowAlertLog((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeDetail((com.obsalor.nurse.databinding.DetailBinding) object, fieldId);
            case 3 :
                return onChangeOldie((com.obsalor.nurse.monitor.Oldie) object, fieldId);
            case 4 :
                return onChangeAlertBinding((com.obsalor.nurse.databinding.AlertLogBinding) object, fieldId);
            case 5 :
                return onChangeNotifyBinding((com.obsalor.nurse.databinding.NotifyAlertBinding) object, fieldId);
            case 6 :
                return onChangeActivityShowDetail((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNetworkException(com.obsalor.nurse.databinding.NetworkExceptionBinding NetworkException, int fieldId) {
        // Field id 0 means the whole observed object changed. Bit 0x1 is in no executeBindings
        // mask, so it only keeps hasPendingBindings true until the next pass clears it. Returning
        // true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityShowAlertLog(androidx.databinding.ObservableBoolean ShowAlertLog, int fieldId) {
        // Bit 0x2 lies in masks 0x342 and 0x302, so the next pass rereads the flag and updates the
        // alert log visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetail(com.obsalor.nurse.databinding.DetailBinding Detail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOldie(com.obsalor.nurse.monitor.Oldie Oldie, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlertBinding(com.obsalor.nurse.databinding.AlertLogBinding AlertBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNotifyBinding(com.obsalor.nurse.databinding.NotifyAlertBinding NotifyBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityShowDetail(androidx.databinding.ObservableBoolean ShowDetail, int fieldId) {
        // Bit 0x40 lies in masks 0x342 and 0x340, so the next pass reapplies the detail
        // visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock; bits that setters add during the pass
            // wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String appLoginName = null;
        com.obsalor.nurse.app.NurseApp app = mApp;
        java.lang.String titleText = null;
        androidx.databinding.ObservableBoolean activityShowAlertLog = null;
        boolean alertLogVisible = false;
        com.obsalor.nurse.app.MainActivity activity = mActivity;
        int activityShowDetailViewVisibleViewGone = 0;
        int activityShowAlertLogViewVisibleViewGone = 0;
        androidx.databinding.ObservableBoolean activityShowDetail = null;
        boolean detailVisible = false;
        com.obsalor.nurse.login.Login appLogin = null;

        // Mask 0x280 is app or invalidate-all. Each read tolerates null: a login name of X yields
        // "康庄新村 X 实时监控", while with no app or no login the concatenation writes "null" in its
        // place.
        if ((dirtyFlags & 0x280L) != 0) {

                // read app.login
                appLogin = (app != null) ? app.getLogin() : null;
                // read app.login.name
                appLoginName = (appLogin != null) ? appLogin.getName() : null;
                // read ("康庄新村 " + app.login.name) + (" 实时监控")
                titleText = ("康庄新村 " + appLoginName) + (" 实时监控");
        }
        // The outer mask 0x342 is the union of the two inner masks, so both visibility reads are
        // skipped unless the activity, one of its flags or invalidate-all changed.
        if ((dirtyFlags & 0x342L) != 0) {


            if ((dirtyFlags & 0x302L) != 0) {
                    // read activity.showAlertLog
                    activityShowAlertLog = (activity != null) ? activity.getShowAlertLog() : null;
                    // Registering under local field 1 replaces the observable held for that id, so
                    // after an activity change only the new activity's flag triggers updates.
                    updateRegistration(1, activityShowAlertLog);


                    // read activity.showAlertLog.get()
                    alertLogVisible = (activityShowAlertLog != null) ? activityShowAlertLog.get() : false;
                if((dirtyFlags & 0x302L) != 0) {
                    if(alertLogVisible) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read activity.showAlertLog.get() ? View.VISIBLE : View.GONE
                    activityShowAlertLogViewVisibleViewGone = alertLogVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x340L) != 0) {


                    // read activity.showDetail
                    activityShowDetail = (activity != null) ? activity.getShowDetail() : null;
                    // Same registration scheme under local field 6; a null activity or flag hides
                    // the detail root.
                    updateRegistration(6, activityShowDetail);


                    // read activity.showDetail.get()
                    detailVisible = (activityShowDetail != null) ? activityShowDetail.get() : false;
                if((dirtyFlags & 0x340L) != 0) {
                    if(detailVisible) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read activity.showDetail.get() ? View.VISIBLE : View.GONE
                    activityShowDetailViewVisibleViewGone = detailVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }

        if ((dirtyFlags & 0x302L) != 0) {
            // Views are written only when their mask matched, so an unchanged view is left alone.
            this.alertBinding.getRoot().setVisibility(activityShowAlertLogViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            // area and username both receive the same login name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.area, appLoginName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.username, appLoginName);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            this.detail.getRoot().setVisibility(activityShowDetailViewVisibleViewGone);
        }
        // The included bindings run their passes every time, whatever bits were set here.
        executeBindingsOn(detail);
        executeBindingsOn(alertBinding);
        executeBindingsOn(notifyBinding);
        executeBindingsOn(networkException);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): networkException
        flag 1 (0x2L): activity.showAlertLog
        flag 2 (0x4L): detail
        flag 3 (0x8L): oldie
        flag 4 (0x10L): alertBinding
        flag 5 (0x20L): notifyBinding
        flag 6 (0x40L): activity.showDetail
        flag 7 (0x80L): app
        flag 8 (0x100L): activity
        flag 9 (0x200L): invalidate all
        flag 10 (0x400L): activity.showDetail.get() is false
        flag 11 (0x800L): activity.showDetail.get() is true
        flag 12 (0x1000L): activity.showAlertLog.get() is false
        flag 13 (0x2000L): activity.showAlertLog.get() is true
    flag mapping end*/
}
