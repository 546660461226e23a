/*
 * Holds a start time and a list of heart and respiratory rate pairs; nothing notifies observers.
 */
package com.obsalor.nurse.monitor

import androidx.databinding.BaseObservable

import java.util.ArrayList

class HeartBreathe :
    BaseObservable() {

    var start_time: String = ""

    inner class Rates {
        var heart_rate = 0
        var respiratory_rate = 0
    }

    var data = ArrayList<Rates>()

}
