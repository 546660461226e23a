/*
 * Keeps every Elderly record in allOldies and the current filter result in oldies. Each getOldies
 * variant rebuilds oldies from allOldies. The device lookups search only oldies, so they see just
 * the last filter's result.
 */
package com.obsalor.nurse.monitor

import android.util.Log

class OldieModel {
    var allOldies: ArrayList<Elderly> = ArrayList()
    var oldies = ArrayList<Elderly>()

    fun getOldies(watchArea: Int, role: Int = 0) {
        oldies.clear()
        for (oldie in allOldies) {
            if (oldie.watchArea == watchArea) {
                oldies.add(oldie)
            }
        }
        Log.e("init", "oldies.sz = ${oldies.size}")
    }

    fun getOldies(roomNumber: String, role: Int = 0) {
        if (role == 0) {
            // Role 0 shows everyone: oldies becomes a copy of allOldies, so a later clear() in
            // another filter leaves allOldies whole.
            oldies = ArrayList(allOldies)
        } else {
            oldies.clear()
            for (oldie in allOldies) {
                // toInt() throws NumberFormatException on text like "12A", but only when allOldies
                // has a record; "12" matches room_id 12.
                if (oldie.room_id == roomNumber.toInt()) {
                    oldies.add(oldie)
                }
            }
            Log.e("init", "oldies.sz = ${oldies.size}")
        }
    }

    fun getOldiesByWatchArea(watchArea: Int, role: Int = 0) {
        oldies.clear()
        for (oldie in allOldies) {
            // 999 keeps every record whose watchArea isn't 1001, so areas 1, 1001 and 2 leave 1
            // and 2; any other value must match exactly.
            if (watchArea == 999) {
                if (oldie.watchArea != 1001) {
                    oldies.add(oldie)
                }
            } else {
                if (oldie.watchArea == watchArea) {
                    oldies.add(oldie)
                }
            }
        }
        Log.e("init", "oldies.sz = ${oldies.size}")
    }

    /**
     * Only the first matching record in oldies is updated; returns false when the device is
     * outside the current filter.
     */
    fun refreshOldieStatus(device: String, status: Int): Boolean {
        for (oldie in oldies) {
            if (oldie.device == device) {
                Log.e("status", "set status = " + status)
                oldie.status.set(status)
                return true
            }
        }
        return false
    }

    fun containsDevice(device: String): Boolean {
        for (oldie in oldies) {
            if (oldie.device == device) {
                return true
            }
        }
        return false
    }

    fun getOldieByDevice(device: String): Elderly? {
        for (oldie in oldies) {
            if (oldie.device == device) {
                return oldie
            }
        }
        return null
    }
}
