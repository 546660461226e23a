/*
 * Keeps the monitor screen's texts and working switch in step with the app's login and setting
 * objects through a dirty-flag scheme. Setters and observed-field callbacks OR bits into
 * mDirtyFlags under the instance lock and request a rebind. executeBindings then takes and clears
 * those bits in one step, reads only the values whose masks match, re-registers the login and
 * setting as observed fields, and writes only the matching views. The included network_exception
 * binding is invalidated, given the lifecycle owner and executed together with this one.
 */
package com.obsalor.nurse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obsalor.nurse.BR;
import com.obsalor.nurse.R;

public class MonitorBindingImpl extends MonitorBinding {

    /**
     * Seventeen slots: 0 is the root, 1 to 6 are the views written by expressions, 7 is the
     * include and 8 to 16 are views only looked up by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // The include sits under the root (slot 0) and lands in slot 7, which the constructor
        // casts to NetworkExceptionBinding.
        sIncludes.setIncludes(0, 
            new String[] {"network_exception"},
            new int[] {7},
            new int[] {R.layout.network_exception});
        // Gives each id its slot so mapBindings can place views that carry no binding tag; the
        // constructor reads the same numbers, e.g. R.id.more goes to slot 16 and then to the more
        // field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner, 8);
        sViewsWithIds.put(R.id.areaText, 9);
        sViewsWithIds.put(R.id.top_frame, 10);
        sViewsWithIds.put(R.id.oldieList, 11);
        sViewsWithIds.put(R.id.about, 12);
        sViewsWithIds.put(R.id.logo_title, 13);
        sViewsWithIds.put(R.id.bannerTitle, 14);
        sViewsWithIds.put(R.id.working_click, 15);
        sViewsWithIds.put(R.id.more, 16);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MonitorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills an array of 17; the private constructor then
        // hands it out, so the array size must match the slot tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private MonitorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching onFieldChange ids 0 to 3.
        // Arguments follow MonitorBinding's parameter order, not slot order: about is slot 12
        // while appName is slot 3.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[16]
            , (com.obsalor.nurse.databinding.NetworkExceptionBinding) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Switch) bindings[6]
            , (android.view.View) bindings[15]
            );
        // Clears the lookup tags on the expression-bound views once they have been resolved into
        // fields.
        this.appName.setTag(null);
        this.area.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.username.setTag(null);
        this.welcome.setTag(null);
        this.working.setTag(null);
        // Stores this binding on the root view so a later bind on that same view can find it.
        setRootTag(root);
        // Sets the all bit so the first pass fills every view even before any variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is flag 11. Every mask in executeBindings includes it, so all views
                // refresh on the next pass.
                mDirtyFlags = 0x800L;
        }
        // Cascades to the include so a full refresh also redraws it.
        networkException.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding's flags are non-zero or the include still has work queued.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (networkException.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids leave everything unchanged and return false, so the caller can tell a
        // variable that is not in this layout.
        boolean variableSet = true;
        if (BR.app == variableId) {
            setApp((com.obsalor.nurse.app.NurseApp) variable);
        }
        else if (BR.oldie == variableId) {
            setOldie((com.obsalor.nurse.monitor.Elderly) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.obsalor.nurse.app.MainActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setApp(@Nullable com.obsalor.nurse.app.NurseApp App) {
        this.mApp = App;
        synchronized(this) {
            // Bit 4 (app) is in every mask in executeBindings, so replacing app re-reads the login
            // and the setting and rewrites all six bound views.
            mDirtyFlags |= 0x10L;
        }
        // Tells listeners observing this binding about the change; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BR.app);
        super.requestRebind();
    }
    public void setOldie(@Nullable com.obsalor.nurse.monitor.Elderly Oldie) {
        this.mOldie = Oldie;
    }
    public void setActivity(@Nullable com.obsalor.nurse.app.MainActivity Activity) {
        this.mActivity = Activity;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The include gets the same owner, so both bindings follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        networkException.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the registration slots: executeBindings registers the login as 1 and the
        // setting as 3. Any other id marks nothing and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeNetworkException((com.obsalor.nurse.databinding.NetworkExceptionBinding) object, fieldId);
            case 1 :
                return onChangeAppLogin((com.obsalor.nurse.login.Login) object, fieldId);
            case 2 :
                return onChangeOldie((com.obsalor.nurse.monitor.Elderly) object, fieldId);
            case 3 :
                return onChangeAppSettingMgrSetting((com.obsalor.nurse.setting.Setting) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNetworkException(com.obsalor.nurse.databinding.NetworkExceptionBinding NetworkException, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each login property has its own bit so only dependent views refresh, while _all marks the
     * whole login as bit 1; e.g. a floor change sets 0x80 only.
     */
    private boolean onChangeAppLogin(com.obsalor.nurse.login.Login AppLogin, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.building) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.floor) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.org) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.community) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOldie(com.obsalor.nurse.monitor.Elderly Oldie, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * stWorking maps to bit 10, which only the 0xc18 mask contains, so it touches just the working
     * switch.
     */
    private boolean onChangeAppSettingMgrSetting(com.obsalor.nurse.setting.Setting AppSettingMgrSetting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.stWorking) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and zeroing the flags under one lock means a change that arrives during this pass
        // sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String appNameText = null;
        java.lang.String appLoginName = null;
        java.lang.String appLoginFloorText = null;
        com.obsalor.nurse.app.NurseApp app = mApp;
        com.obsalor.nurse.setting.Setting appSettingMgrSetting = null;
        java.lang.String appLoginBuilding = null;
        com.obsalor.nurse.login.Login appLogin = null;
        java.lang.String titleSuffix = null;
        java.lang.String appLoginBuildingText = null;
        boolean appSettingMgrSettingStWorking = false;
        java.lang.String titleText = null;
        com.obsalor.nurse.setting.SettingMgr appSettingMgr = null;

        // 0xfda leaves out bits 0, 2 and 5 (include, oldie, activity), so those alone skip every
        // read. Worked case: a floor change gives 0x80; it passes 0xfda and 0xbd2, so the login is
        // re-read, but of the view masks only 0x892 matches, so only username is rewritten.
        if ((dirtyFlags & 0xfdaL) != 0) {

            // 0xbd2 covers app, login, its four properties and the all bit, which are every input
            // that needs the login object.
            if ((dirtyFlags & 0xbd2L) != 0) {

                    // read app.login
                    appLogin = app != null ? app.getLogin() : null;
                    // Registering on each read moves the listener to the current login, or drops
                    // it when app or its login is null.
                    updateRegistration(1, appLogin);
            }


            // 0xb12 adds org and community (bits 8, 9) to login, app and all; Java concatenation
            // writes a null part as the word null.
            if ((dirtyFlags & 0xb12L) != 0) {

                        // read (app.login.org) + (" · ") + (app.login.community)
                        appNameText = ((appLogin != null) ? (appLogin.getOrg()) : (null)) + (" · ") + ((appLogin != null) ? (appLogin.getCommunity()) : (null)) + ("\n实时离床监护");
            }
            // 0x812 holds only app, login and all because the name has no bit of its own; the one
            // value feeds area and, wrapped in fixed literals, title.
            if ((dirtyFlags & 0x812L) != 0) {

                        // read app.login.getName()
                        appLoginName = (appLogin != null) ? (appLogin.getName()) : (null);


                        // read app.login.getName() + (" 实时监控")
                        titleSuffix = appLoginName + (" 实时监控");


                        // prefix + (app.login.getName() + (" 实时监控"))
                        titleText = ("示例社区 ") + (titleSuffix);
            }
            // 0x892 adds floor (bit 7); prefixing the empty string turns any floor value, null
            // included, into text.
            if ((dirtyFlags & 0x892L) != 0) {

                        // read app.login.floor
                        appLoginFloorText = "" + ((appLogin != null) ? (appLogin.getFloor()) : (null));
            }


                // 0x852 adds building (bit 6); the separator is appended even when the building is
                // null.
                if ((dirtyFlags & 0x852L) != 0) {

                            // read app.login.building
                            appLoginBuilding = (appLogin != null) ? (appLogin.getBuilding()) : (null);


                            // read app.login.building + (" / ")
                            appLoginBuildingText = appLoginBuilding + (" / ");
                }
            // 0xc18 covers setting (bit 3), app, stWorking (bit 10) and all; a null anywhere in
            // the chain yields false, so the switch shows unchecked.
            if ((dirtyFlags & 0xc18L) != 0) {

                        // read app.settingMgr
                        appSettingMgr = app != null ? app.getSettingMgr() : null;

                        // read app.settingMgr.setting
                        appSettingMgrSetting = appSettingMgr != null ? appSettingMgr.getSetting() : null;
                        // Registers the setting as field 3, which routes its changes to
                        // onChangeAppSettingMgrSetting.
                        updateRegistration(3, appSettingMgrSetting);

                            // read app.settingMgr.setting.stWorking
                            appSettingMgrSettingStWorking = appSettingMgrSetting != null ? appSettingMgrSetting.getStWorking() : false;
            }
        }
        // Each view is written under the same mask as its read, so no view is set from a value
        // that was skipped above.
        if ((dirtyFlags & 0xb12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appName, appNameText);
        }
        if ((dirtyFlags & 0x812L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.area, appLoginName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleText);
        }
        if ((dirtyFlags & 0x892L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.username, appLoginFloorText);
        }
        if ((dirtyFlags & 0x852L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.welcome, appLoginBuildingText);
        }
        if ((dirtyFlags & 0xc18L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.working, appSettingMgrSettingStWorking);
        }
        // Runs the include's pending bindings within this same pass.
        executeBindingsOn(networkException);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): networkException
        flag 1 (0x2L): app.login
        flag 2 (0x4L): oldie
        flag 3 (0x8L): app.settingMgr.setting
        flag 4 (0x10L): app
        flag 5 (0x20L): activity
        flag 6 (0x40L): app.login.building
        flag 7 (0x80L): app.login.floor
        flag 8 (0x100L): app.login.org
        flag 9 (0x200L): app.login.community
        flag 10 (0x400L): app.settingMgr.setting.stWorking
        flag 11 (0x800L): invalidate all
    flag mapping end*/
}
