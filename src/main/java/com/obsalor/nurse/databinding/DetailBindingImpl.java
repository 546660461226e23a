/*
 * Keeps the detail layout's text views in step with one Device and with the elderly record and
 * emergency contact reached through it. Three objects are observed: the device as local field 0,
 * its emergency object as field 1 and its elderly object as field 2. setDevice, or a change event
 * from one of them, sets bits in mDirtyFlags and schedules a rebind. executeBindings then takes
 * and clears those bits, reads only the values whose masks meet them, and writes only the matching
 * text views. Bit 0x1000 is in every mask, so invalidateAll refreshes everything, and every read
 * or write of mDirtyFlags holds the instance lock.
 */
package com.obsalor.nurse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obsalor.nurse.BR;
import com.obsalor.nurse.R;
import com.obsalor.nurse.monitor.Device;
import com.obsalor.nurse.monitor.Elderly;

public class DetailBindingImpl extends DetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps named views to fixed slots 12 to 23 of the bindings array; slots 0 to 11 hold the
        // root and the views that carry binding expressions, which mapBindings finds by their tags
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 12);
        sViewsWithIds.put(R.id.title_line, 13);
        sViewsWithIds.put(R.id.keyDeviceId, 14);
        sViewsWithIds.put(R.id.keyFloor, 15);
        sViewsWithIds.put(R.id.keyRoom, 16);
        sViewsWithIds.put(R.id.keyName, 17);
        sViewsWithIds.put(R.id.keyAge, 18);
        sViewsWithIds.put(R.id.keyGender, 19);
        sViewsWithIds.put(R.id.keyPhone, 20);
        sViewsWithIds.put(R.id.keyArea, 21);
        sViewsWithIds.put(R.id.keyContact, 22);
        sViewsWithIds.put(R.id.keyDesc, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 24 sizes the array to hold slots 0 through 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private DetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching cases 0 to 2 in onFieldChange;
        // each view is cast from its slot in the order the superclass constructor takes them, so a
        // reordered argument would store the wrong view in a field.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The binding tags were only needed by mapBindings to locate these views, so they are
        // cleared once the fields hold the views; setRootTag then ties this binding to its root
        // view.
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        this.valueAge.setTag(null);
        this.valueArea.setTag(null);
        this.valueContact.setTag(null);
        this.valueDesc.setTag(null);
        this.valueDeviceId.setTag(null);
        this.valueFloor.setTag(null);
        this.valueGender.setTag(null);
        this.valueName.setTag(null);
        this.valuePhone.setTag(null);
        this.valueRoom.setTag(null);
        setRootTag(root);
        // Construction ends with everything marked dirty, so the first rebind fills every text
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x1000 is in every mask of executeBindings, so this one
                // bit recomputes and rewrites all eleven text views.
                mDirtyFlags = 0x1000L;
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
        // Only BR.device is accepted; any other id leaves the binding unchanged and returns false,
        // so the caller learns the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.device == variableId) {
            setDevice((Device) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDevice(@Nullable Device Device) {
        // Moves the field-0 listener from the previous device to this one, so later device change
        // events reach onChangeDevice; a null device just drops the listener.
        updateRegistration(0, Device);
        this.mDevice = Device;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new device recomputes every value from the new
            // object.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that its device variable changed; requestRebind then
        // schedules executeBindings rather than running it here.
        notifyPropertyChanged(BR.device);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the index given to updateRegistration, 0 for the device, 1 for its
        // emergency object, 2 for its elderly object; returning true tells the base class a rebind
        // is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeDevice((Device) object, fieldId);
            case 1 :
                return onChangeDeviceElderlyEmergency((Elderly.Emergency) object, fieldId);
            case 2 :
                return onChangeDeviceElderly((Elderly) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDevice(Device Device, int fieldId) {
        // Only a whole-object notification counts; a change reported for a single Device property
        // returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceElderlyEmergency(Elderly.Emergency DeviceElderlyEmergency, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.remark) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeviceElderly(Elderly DeviceElderly, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.device) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.floor) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.room) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.age) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.gender) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.phone) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.watchArea) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.emergency) {
            // A new emergency object reuses bit 0x2, so the contact and remark views are both
            // recomputed and the field-1 listener moves to the new object.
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
            // The pending bits are taken and cleared in one locked step, so a change arriving
            // while this pass runs sets fresh bits and requests another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String elderlyEmergencyRemarkDevice = null;
        java.lang.String roomText = null;
        java.lang.String emergencyContactStringDevice = null;
        com.obsalor.nurse.monitor.Elderly.Emergency elderlyEmergencyDevice = null;
        com.obsalor.nurse.monitor.Elderly elderlyDevice = null;
        java.lang.String elderlyFloorDevice = null;
        int elderlyWatchArea = 0;
        java.lang.String roomAndNameTitle = null;
        java.lang.String deviceIdText = null;
        java.lang.String genderText = null;
        boolean elderlyGenderBooleanDevice = false;
        java.lang.String elderlyAgeJavaLangString = null;
        java.lang.String deviceElderlyName = null;
        int elderlyGender = 0;
        int deviceElderlyRoom = 0;
        java.lang.String titleText = null;
        java.lang.String elderlyPhoneDevice = null;
        java.lang.String areaStringDevice = null;
        com.obsalor.nurse.monitor.Device device = mDevice;

        // 0x1fff covers every bit this class sets, so the elderly record is read whenever anything
        // is dirty.
        if ((dirtyFlags & 0x1fffL) != 0) {

                if (device != null) {
                    // read Device.elderly
                    elderlyDevice = device.getElderly();
                }
                // Re-registers field 2 on the elderly record now reached from the device, so
                // replacing that record moves the listener to the new one; a null device or record
                // clears the listener.
                updateRegistration(2, elderlyDevice);

                // Mask 0x10c5 combines invalidate-all, name, room, elderly and device. Example:
                // room 302 and name N give roomText "302" and a title made of "302", the fixed
                // room literal, N and the fixed detail literal in that order.
                if ((dirtyFlags & 0x10c5L) != 0) {
                    if (elderlyDevice != null) {
                        // read Device.elderly.name
                        deviceElderlyName = elderlyDevice.getName();
                        // read Device.elderly.room
                        deviceElderlyRoom = elderlyDevice.getRoom();
                    }
                        // read String.valueOf(Device.elderly.room)
                        roomText = java.lang.String.valueOf(deviceElderlyRoom);
                        // read ((Device.elderly.room)+("房 "))+(Device.elderly.name)
                        roomAndNameTitle = (roomText) + ("房 ") + (deviceElderlyName);
                        // read (((Device.elderly.room)+("房 "))+(Device.elderly.name))+(" 信息详情")
                        titleText = (roomAndNameTitle) + (" 信息详情");
                }
                // Phone uses 0x1405, floor 0x1025 and watch area 0x1805: each adds its own
                // property bit to the device (0x1), elderly (0x4) and invalidate-all (0x1000)
                // bits.
                if ((dirtyFlags & 0x1405L) != 0) {

                    if (elderlyDevice != null) {
                        // read Device.elderly.phone
                        elderlyPhoneDevice = elderlyDevice.getPhone();
                    }
                }
                if ((dirtyFlags & 0x1025L) != 0) {

                    if (elderlyDevice != null) {
                        // read Device.elderly.floor
                        elderlyFloorDevice = elderlyDevice.getFloor();
                    }
                }
                // With no elderly record, areaToString receives the default 0.
                if ((dirtyFlags & 0x1805L) != 0) {

                    if (elderlyDevice != null) {
                        // read Device.elderly.watchArea
                        elderlyWatchArea = elderlyDevice.getWatchArea();
                    }
                    // read com.obsalor.nurse.util.StringUtil.areaToString(Device.elderly.watchArea)
                    areaStringDevice = com.obsalor.nurse.util.StringUtil.areaToString(elderlyWatchArea);
                }
                // The emergency object is read and re-registered here whenever the device, elderly
                // record, emergency object or remark is dirty, so remark and whole-object changes
                // keep reaching onChangeDeviceElderlyEmergency.
                if ((dirtyFlags & 0x100fL) != 0) {

                        if (elderlyDevice != null) {
                            // read Device.elderly.emergency
                            elderlyEmergencyDevice = elderlyDevice.getEmergency();
                        }
                        updateRegistration(1, elderlyEmergencyDevice);

                        if (elderlyEmergencyDevice != null) {
                            // read Device.elderly.emergency.remark
                            elderlyEmergencyRemarkDevice = elderlyEmergencyDevice.getRemark();
                        }
                }

                // 0x1007 leaves out the remark bit 0x8, so a remark-only change keeps the contact
                // text; every bit of 0x1007 is also in 0x100f, so elderlyEmergencyDevice has
                // always been read by the block above when this one runs, and the contact view
                // shows that object's toString text.
                if ((dirtyFlags & 0x1007L) != 0) {

                        if (elderlyEmergencyDevice != null) {
                            // read Device.elderly.emergency.toString()
                            emergencyContactStringDevice = elderlyEmergencyDevice.toString();
                        }
                }
                if ((dirtyFlags & 0x1105L) != 0) {
                        // read String.valueOf(Device.elderly.age)
                        elderlyAgeJavaLangString = java.lang.String.valueOf(elderlyDevice != null ? elderlyDevice.getAge() : null);
                }
                // Only a gender of exactly 1 picks the first literal; any other value, including
                // the default 0 when there is no elderly record, picks the second.
                if ((dirtyFlags & 0x1205L) != 0) {

                        if (elderlyDevice != null) {
                            // read Device.elderly.gender
                            elderlyGender = elderlyDevice.getGender();
                        }
                        // read (Device.elderly.gender) == (1)
                        elderlyGenderBooleanDevice = (elderlyGender) == (1);
                    if((dirtyFlags & 0x1205L) != 0) {
                        if(elderlyGenderBooleanDevice) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }

                    // read Device.elderly.gender == 1 ? "男" : "女"
                    genderText = elderlyGenderBooleanDevice ? "男" :"女";
                }

                // Mask 0x1015 adds the elderly device-property bit 0x10 to the device, elderly and
                // invalidate-all bits.
                if ((dirtyFlags & 0x1015L) != 0) {
                    deviceIdText = (elderlyDevice != null) ? elderlyDevice.getDevice() : null;
                    // read Device.elderly.device+""
                    deviceIdText = ("") + (deviceIdText);
                }
        }
        // Each view is written only when its own mask meets the dirty bits, using the same masks
        // as the reads above, so an unchanged view keeps its text; a value left null because its
        // source was missing is passed to setText as null.
        if ((dirtyFlags & 0x10c5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, titleText);
        }
        if ((dirtyFlags & 0x1105L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueAge, elderlyAgeJavaLangString);
        }
        if ((dirtyFlags & 0x1805L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueArea, areaStringDevice);
        }
        if ((dirtyFlags & 0x1007L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueContact, emergencyContactStringDevice);
        }
        if ((dirtyFlags & 0x100fL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueDesc, elderlyEmergencyRemarkDevice);
        }
        if ((dirtyFlags & 0x1015L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueDeviceId, deviceIdText);
        }
        if ((dirtyFlags & 0x1025L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueFloor, elderlyFloorDevice);
        }
        if ((dirtyFlags & 0x1205L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueGender, genderText);
        }
        // The name and room views use the narrower masks 0x1085 and 0x1045, although both values
        // are computed under 0x10c5, so a room change leaves the name view alone and a name change
        // leaves the room view alone.
        if ((dirtyFlags & 0x1085L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueName, deviceElderlyName);
        }
        if ((dirtyFlags & 0x1405L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valuePhone, elderlyPhoneDevice);
        }
        if ((dirtyFlags & 0x1045L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueRoom, roomText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
