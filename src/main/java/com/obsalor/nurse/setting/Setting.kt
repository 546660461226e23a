/*
 * Holds the user's preferences as observable properties; each setter stores the value and raises
 * the matching data binding change event so bound views update.
 */
package com.obsalor.nurse.setting

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.obsalor.nurse.BR

class Setting : BaseObservable() {
    // notifyPropertyChanged ids are the generated data binding property ids
    @get:Bindable
    var stName: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.stName)
        }
    @get:Bindable
    var stAudio: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.stAudio)
        }
    @get:Bindable
    var stVibrate: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.stVibrate)
        }

    @get:Bindable
    var stPush: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.stPush)
        }
    @get:Bindable
    var stWorking: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(BR.stWorking)
        }

    /**
     * Assigns each flag to itself, which leaves the values unchanged but runs every setter, so
     * bound views are notified again; stName is not touched.
     */
    fun default() {
        stAudio = stAudio
        stVibrate = stVibrate
        stPush = stPush
        stWorking = stWorking
    }
}
