/*
 * Loads and saves the flags of one Setting object as a small binary file named after stName in the
 * app's files directory. Neither step touches disk while stName is empty.
 */
package com.obsalor.nurse.setting

import android.util.Log
import com.obsalor.nurse.app.NurseApp
import java.io.RandomAccessFile

class SettingMgr(app: NurseApp) {
    var app = app
    var setting: Setting = Setting()

    fun loadSetting() {
        if (setting.stName.length < 1) {
            setting.default()
            return
        }

        val folder = app.applicationContext.filesDir
        val filename = "${folder.absoluteFile}/${setting.stName}.cfg"

        var raf: RandomAccessFile? = null
        try {
            raf = RandomAccessFile(filename, "rw")
            val size = raf.length()

            setting.stAudio = raf.readBoolean()
            setting.stVibrate = raf.readBoolean()
            setting.stPush = raf.readBoolean()

            // Each flag is one byte, so after three reads the pointer is 3; a four-byte file
            // supplies stWorking, while a three-byte one leaves it as it was.
            if (raf.filePointer < size) {
                setting.stWorking = raf.readBoolean()
            }
        } catch (e: Exception) {
            // Opening with rw creates a missing file, which is then empty and fails the first
            // read; flags read before a failure keep their new values.
            Log.e("SettingMgr", "read cfg failed ${e.message}")
            setting.default()
        } finally {
            raf?.close()
        }
    }

    fun saveSetting() {
        if (setting.stName.length < 1) {
            return
        }

        val folder = app.applicationContext.filesDir
        val filename = "${folder.absoluteFile}/${setting.stName}.cfg"

        try {
            val raf = RandomAccessFile(filename, "rw")

            raf.writeBoolean(setting.stAudio)
            raf.writeBoolean(setting.stVibrate)
            raf.writeBoolean(setting.stPush)
            raf.writeBoolean(setting.stWorking)

            raf.close()
        }
        catch (e: Exception) {
            Log.e("SettingMgr", "save cfg failed ${e.message}")
            setting.default()
        }
    }
}
