/*
 * Binds one Device, and the Elderly record it holds, to the views of a single list row, showing
 * either live heart and breath readings or a warning state. setDevice and the two change callbacks
 * only set bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those
 * bits under the same lock and updates only the views whose masks match. The Device is observed in
 * slot 0 and its Elderly in slot 1. The Elderly registration is renewed on every pass that has a
 * dirty input bit, so an Elderly newly attached to the Device is picked up.
 */
package com.obsalor.nurse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obsalor.nurse.BR;
import com.obsalor.nurse.R;
import com.obsalor.nurse.monitor.Device;
import com.obsalor.nurse.monitor.Elderly;
import com.obsalor.nurse.monitor.HeartBreatheEx;

public class OldieItemBindingImpl extends OldieItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id that receives no bound value to its slot in the bindings array, slots 12
     * to 20; slots 0 to 11 hold the root and the views that do receive values.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sensor, 12);
        sViewsWithIds.put(R.id.oldie_icon, 13);
        sViewsWithIds.put(R.id.wanner, 14);
        sViewsWithIds.put(R.id.bottom, 15);
        sViewsWithIds.put(R.id.warner_icon, 16);
        sViewsWithIds.put(R.id.warner_title, 17);
        sViewsWithIds.put(R.id.detail, 18);
        sViewsWithIds.put(R.id.alert, 19);
        sViewsWithIds.put(R.id.div, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Finds all 21 views under root in one pass, then hands the filled array to the private
     * constructor.
     */
    public OldieItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private OldieItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed slots: slot 0 for the Device and slot 1 for its Elderly,
        // matching the localFieldId cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[14]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            );
        // Each view that receives a value was found by its tag during mapBindings; the tag is
        // cleared once the view is held in a field.
        this.breatheRate.setTag(null);
        this.contentBreathe.setTag(null);
        this.contentHeart.setTag(null);
        this.heartRate.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.oldieFloor.setTag(null);
        this.oldieName.setTag(null);
        this.sensorCenter.setTag(null);
        this.sensorTitle.setTag(null);
        this.time.setTag(null);
        this.warnerStatus.setTag(null);
        this.warning.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replacing rather than OR-ing leaves only the 0x20 bit, which lies inside every mask
        // tested in executeBindings, so the next pass refreshes every bound view.
        synchronized(this) {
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
        // Only the device variable belongs to this layout; any other id returns false and the
        // value is ignored.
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
        // Observes the new Device in slot 0 before storing it, so its later property changes reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Device);
        this.mDevice = Device;
        synchronized(this) {
            // Bit 0x1 passes the 0x21, 0x2f and 0x33 masks, so a new Device refreshes the
            // readings, the floor-room text and the name.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.device);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; a true result tells the base class
        // a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeDevice((Device) object, fieldId);
            case 1 :
                return onChangeDeviceElderly((Elderly) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDevice(Device Device, int fieldId) {
        // Only a whole-object change of the Device is tracked; a change reported for a single
        // Device property returns false and causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each Elderly property has its own bit so fewer views are touched: a name change sets 0x10,
     * which passes only the 0x33 mask, so only the name text is set again.
     */
    private boolean onChangeDeviceElderly(Elderly DeviceElderly, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.floor) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        // Takes the pending bits and clears them under the lock, so changes arriving while views
        // are being set record new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Device device = mDevice;
        int deviceBreatheValue = 0;
        boolean deviceOnline = false;
        int normalVisibility = 0;
        int deviceHeartValue = 0;
        boolean deviceBreatheValueGt0 = false;
        boolean deviceHeartValueGt0 = false;
        int warningVisibility = 0;
        java.lang.String elderlyName = null;
        java.lang.String elderlyFloorRoom = null;
        java.lang.String deviceTime = null;
        java.lang.String deviceTypeString = null;
        java.lang.String deviceStatusString = null;

        // 0x3f covers all six input bits; the bits 0x40 and above are added only to this local
        // copy below.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x21 means a new Device or a full invalidate; every reading, status and visibility
            // value is computed inside this block.
            if ((dirtyFlags & 0x21L) != 0) {
                HeartBreatheEx deviceBreathe = null;
                HeartBreatheEx deviceHeart = null;
                int deviceStatus = 0;
                // With a null Device the time and both readings stay null and the status stays 0,
                // so the row is treated as offline.
                if (device != null) {
                    deviceTime = device.getTime();
                    deviceBreathe = device.getBreathe();
                    deviceStatus = device.getDeviceStatus();
                    deviceHeart = device.getHeart();
                }

                boolean deviceIsWarning = Device.isWarning(device);
                deviceTypeString = Device.typeString(device);

                if ((dirtyFlags & 0x21L) != 0) {
                    if (deviceIsWarning) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x40000L;
                    }
                }

                if (deviceBreathe != null) {
                    deviceBreatheValue = deviceBreathe.getValue();
                }
                // Only status 1 counts as online.
                deviceOnline = deviceStatus == 1;
                // The warning views and the normal reading views get opposite visibilities, so
                // exactly one group shows.
                warningVisibility = deviceIsWarning ? View.VISIBLE : View.GONE;
                normalVisibility = deviceIsWarning ? View.GONE : View.VISIBLE;

                if ((dirtyFlags & 0x21L) != 0) {
                    if (deviceOnline) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    }
                }

                if (deviceHeart != null) {
                    deviceHeartValue = deviceHeart.getValue();
                }
                // A reading counts only when above 0; a missing HeartBreatheEx leaves its value at
                // 0 and falls into the same case.
                deviceBreatheValueGt0 = deviceBreatheValue > 0;
                deviceStatusString = deviceOnline ? "\u5728\u7ebf" : "\u79bb\u7ebf";
                deviceHeartValueGt0 = deviceHeartValue > 0;

                if ((dirtyFlags & 0x21L) != 0) {
                    if (deviceBreatheValueGt0) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    if (deviceHeartValueGt0) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            }

            // The Elderly is read whenever any input bit is set, not only under 0x21, because its
            // own bits 0x2 to 0x10 also need it.
            Elderly deviceElderly = null;
            if (device != null) {
                deviceElderly = device.getElderly();
            }
            // Moves the slot 1 observation to the Device's current Elderly, so its changes reach
            // onChangeDeviceElderly.
            updateRegistration(1, deviceElderly);

            if ((dirtyFlags & 0x33L) != 0 && deviceElderly != null) {
                elderlyName = deviceElderly.getName();
            }
            if ((dirtyFlags & 0x2fL) != 0) {
                java.lang.String elderlyFloor = null;
                int elderlyRoom = 0;
                if (deviceElderly != null) {
                    elderlyRoom = deviceElderly.getRoom();
                    elderlyFloor = deviceElderly.getFloor();
                }
                // For example floor "3" and room 12 give "3 - 12" followed by a fixed suffix.
                elderlyFloorRoom = elderlyFloor + " - " + elderlyRoom + "\u623f";
            }
        }

        java.lang.String sensorTitleText = null;
        // 0x80 is set only for an online Device in this pass, so an offline Device skips the
        // sensor lookup.
        if ((dirtyFlags & 0x80L) != 0) {
            // sensor type 1 is the sleep sensor
            boolean deviceSensorIsSleep = (device != null ? device.getSensor() : 0) == 1;
            if ((dirtyFlags & 0x80L) != 0) {
                if (deviceSensorIsSleep) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
            // A sensor value of 1 picks the first label; any other value picks the second, the
            // same string used below for an offline Device.
            sensorTitleText = deviceSensorIsSleep ? "\u7761\u7720\u4f20\u611f\u5668" : "\u8bbe\u5907\u79bb\u7ebf";
        }

        // Numbers are turned into text only when positive. A value of 0 or less shows as "--" on
        // the heart and breath rate texts below.
        java.lang.String breatheValueString = (dirtyFlags & 0x8000L) != 0 ? String.valueOf(deviceBreatheValue) : null;
        java.lang.String heartValueString = (dirtyFlags & 0x20000L) != 0 ? String.valueOf(deviceHeartValue) : null;
        java.lang.String breatheRateText = null;
        java.lang.String heartRateText = null;
        if ((dirtyFlags & 0x21L) != 0) {
            // An offline Device skipped the sensor block above, so its title is set here.
            if (!deviceOnline) {
                sensorTitleText = "\u8bbe\u5907\u79bb\u7ebf";
            }
            java.lang.String heartText = deviceHeartValueGt0 ? heartValueString : "--";
            // For example a breath value of 16 gives "16" followed by a fixed rate suffix, while 0
            // gives "--" with the same suffix.
            breatheRateText = (deviceBreatheValueGt0 ? breatheValueString : "--") + " \u6b21/\u5206";
            heartRateText = heartText + " \u6b21/\u5206";
        }
        else {
            // When the device bits are not set this title is not applied anyway, since its setText
            // below runs under the same 0x21 mask.
            sensorTitleText = null;
        }

        if ((dirtyFlags & 0x21L) != 0) {
            TextViewBindingAdapter.setText(this.breatheRate, breatheRateText);
            this.breatheRate.setVisibility(normalVisibility);
            this.contentBreathe.setVisibility(normalVisibility);
            this.contentHeart.setVisibility(normalVisibility);
            TextViewBindingAdapter.setText(this.heartRate, heartRateText);
            this.heartRate.setVisibility(normalVisibility);
            this.sensorCenter.setVisibility(normalVisibility);
            TextViewBindingAdapter.setText(this.sensorTitle, sensorTitleText);
            this.sensorTitle.setVisibility(normalVisibility);
            TextViewBindingAdapter.setText(this.time, deviceTime);
            // The time text appears only in the warning state, next to the warning label, while
            // the readings, sensor title and sensor centre are hidden.
            this.time.setVisibility(warningVisibility);
            TextViewBindingAdapter.setText(this.warnerStatus, deviceStatusString);
            this.warning.setVisibility(warningVisibility);
            TextViewBindingAdapter.setText(this.warning, deviceTypeString);
        }
        // Floor-room text changes on a new Device, a whole Elderly change, a floor or room change,
        // or a full invalidate.
        if ((dirtyFlags & 0x2fL) != 0) {
            TextViewBindingAdapter.setText(this.oldieFloor, elderlyFloorRoom);
        }
        if ((dirtyFlags & 0x33L) != 0) {
            TextViewBindingAdapter.setText(this.oldieName, elderlyName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
