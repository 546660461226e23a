/*
 * Binds a Setting object to the settings screen: the views at binding slots 1 to 4 (three switches
 * and one text view) show its name and its audio, push and vibrate flags, while the other mapped
 * views are only exposed as fields. The Setting is observed, so each property change sets one bit
 * in mDirtyFlags through onFieldChange. setSetting, invalidateAll and the property callbacks only
 * mark bits and request a rebind. executeBindings later copies and clears the bits and rewrites
 * only the views whose group mask matches.
 */
package com.obsalor.nurse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obsalor.nurse.BR;
import com.obsalor.nurse.R;

@SuppressWarnings("unchecked")
public class SettingBindingImpl extends SettingBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Layout ids of views that carry no binding expression, each with a fixed slot in the
        // bindings array; slots 0 to 4 are not listed because they hold the root and the bound
        // views, which are located by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.audio_group, 5);
        sViewsWithIds.put(R.id.help_group, 6);
        sViewsWithIds.put(R.id.vibrate_group, 7);
        sViewsWithIds.put(R.id.push_group, 8);
        sViewsWithIds.put(R.id.audio_icon, 9);
        sViewsWithIds.put(R.id.portrait_group, 10);
        sViewsWithIds.put(R.id.audio_txt, 11);
        sViewsWithIds.put(R.id.help_txt, 12);
        sViewsWithIds.put(R.id.portrait, 13);
        sViewsWithIds.put(R.id.exitIcon, 14);
        sViewsWithIds.put(R.id.exitTxt, 15);
        sViewsWithIds.put(R.id.d1, 16);
        sViewsWithIds.put(R.id.d, 17);
        sViewsWithIds.put(R.id.textView9, 18);
        sViewsWithIds.put(R.id.audio_line, 19);
        sViewsWithIds.put(R.id.help_line, 20);
        sViewsWithIds.put(R.id.vibrate_line, 21);
        sViewsWithIds.put(R.id.vibrate_icon, 22);
        sViewsWithIds.put(R.id.vibrate_txt, 23);
        sViewsWithIds.put(R.id.push_txt, 24);
        sViewsWithIds.put(R.id.push_icon, 25);
        sViewsWithIds.put(R.id.about_icon, 26);
        sViewsWithIds.put(R.id.help_icon, 27);
        sViewsWithIds.put(R.id.about_txt, 28);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the slot count, covering indices 0 to 28, and 28 is the highest index stored in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private SettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; slot 0 is the Setting registered in setSetting.
        // The casts are positional, so their order must follow the parent constructor's parameter
        // order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.widget.Switch) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.Switch) bindings[4]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.Switch) bindings[3]
            , (android.widget.TextView) bindings[23]
            );
        // Clears the tags that were used to locate the bound views during mapBindings.
        this.audioSwitch.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pushSwitch.setTag(null);
        this.userId.setTag(null);
        this.vibrateSwitch.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value of mDirtyFlags is
        // replaced by 0x20 before any binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit; it is part of every group mask in executeBindings
                // (0x23, 0x25, 0x29, 0x31), so all four bound views are rewritten on the next
                // pass.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the setting variable is handled; any other id changes nothing and returns false so
        // the caller can tell it was not applied.
        if (BR.setting == variableId) {
            setSetting((com.obsalor.nurse.setting.Setting) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSetting(@Nullable com.obsalor.nurse.setting.Setting Setting) {
        // Registers the new Setting in observed slot 0 before storing it, so its property changes
        // reach onFieldChange.
        updateRegistration(0, Setting);
        this.mSetting = Setting;
        synchronized(this) {
            // Bit 0x1 is in all four group masks, so replacing the object refreshes the name and
            // all three switches.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.setting);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only observed field, matching the count of 1 given to the parent
            // constructor.
            case 0 :
                return onChangeSetting((com.obsalor.nurse.setting.Setting) object, fieldId);
        }
        return false;
    }
    // Maps a changed Setting property id to its dirty bit
    private boolean onChangeSetting(com.obsalor.nurse.setting.Setting Setting, int fieldId) {
        // Returning true reports that the change affects this layout and a rebind is needed.
        // BR._all reuses bit 0x1, which refreshes every view. Example: a stPush change sets 0x10,
        // and in executeBindings only the 0x31 group matches, so only pushSwitch is rewritten.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.stAudio) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.stName) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.stVibrate) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.stPush) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Properties that this layout does not display are ignored and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during the pass sets
        // fresh bits for the next pass instead of being erased by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass uses one object; if it is null, the locals keep their
        // defaults: a null name and false flags.
        com.obsalor.nurse.setting.Setting setting = mSetting;
        java.lang.String settingStVibrateBooleanOnOff = null;
        java.lang.String settingStAudioBooleanOnOff = null;
        java.lang.String settingStName = null;
        java.lang.String settingStPushBooleanOnOff = null;
        boolean settingStAudio = false;
        boolean settingStVibrate = false;
        boolean settingStPush = false;

        // 0x3f covers the six bits 0x1 to 0x20; when none is set, no getter is called and every
        // view check below fails.
        if ((dirtyFlags & 0x3fL) != 0) {



                // Name group: object replaced (0x1), stName changed (0x4) or full refresh (0x20).
                if ((dirtyFlags & 0x25L) != 0) {
                        if (setting != null) {
                            // read setting.stName
                            settingStName = setting.getStName();
                        }
                }
                if ((dirtyFlags & 0x23L) != 0) {
                        if (setting != null) {
                            // read setting.stAudio
                            settingStAudio = setting.getStAudio();
                        }
                    // The branch bits 0x40 to 0x800 are set only in the local copy and lie outside
                    // every mask tested below, so they do not change which views update.
                    if((dirtyFlags & 0x23L) != 0) {
                        if(settingStAudio) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // The switch label is one of two fixed strings picked by the flag; with a
                        // null Setting the flag stays false, so the second string is shown.
                        settingStAudioBooleanOnOff = settingStAudio ? "\u5f00" : "\u5173";
                }
                // 0x29 = 0x20 | 0x8 | 0x1: full refresh, stVibrate changed or object replaced.
                if ((dirtyFlags & 0x29L) != 0) {
                        if (setting != null) {
                            // read setting.stVibrate
                            settingStVibrate = setting.getStVibrate();
                        }
                    if((dirtyFlags & 0x29L) != 0) {
                        if(settingStVibrate) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }


                        settingStVibrateBooleanOnOff = settingStVibrate ? "\u5f00" : "\u5173";
                }
                // 0x31 combines the stPush bit 0x10 with the shared bits 0x1 and 0x20.
                if ((dirtyFlags & 0x31L) != 0) {
                        if (setting != null) {
                            // read setting.stPush
                            settingStPush = setting.getStPush();
                        }
                    if((dirtyFlags & 0x31L) != 0) {
                        if(settingStPush) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                        settingStPushBooleanOnOff = settingStPush ? "\u5f00" : "\u5173";
                }
        }

                // Each switch is written only when its own group matches, so a single property
                // change touches one view; its checked state is set before its label.
                if ((dirtyFlags & 0x23L) != 0) {
                    CompoundButtonBindingAdapter.setChecked(this.audioSwitch, settingStAudio);
                    TextViewBindingAdapter.setText(this.audioSwitch, settingStAudioBooleanOnOff);
                }
                if ((dirtyFlags & 0x31L) != 0) {
                        CompoundButtonBindingAdapter.setChecked(this.pushSwitch, settingStPush);
                        TextViewBindingAdapter.setText(this.pushSwitch, settingStPushBooleanOnOff);
                }
                if ((dirtyFlags & 0x25L) != 0) {
                        TextViewBindingAdapter.setText(this.userId, settingStName);
                }
                if ((dirtyFlags & 0x29L) != 0) {
                        CompoundButtonBindingAdapter.setChecked(this.vibrateSwitch, settingStVibrate);
                        TextViewBindingAdapter.setText(this.vibrateSwitch, settingStVibrateBooleanOnOff);
                }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
