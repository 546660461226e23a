/*
 * Reacts to connectivity broadcasts by updating the activity's network banner and the app-wide
 * netState, and by asking the activity to reconnect. A connected Wi-Fi or mobile network stores
 * its ConnectivityManager type in netState and invokes reconnect. No active network stores -1 and
 * shows the banner.
 */
package com.obsalor.nurse.app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo

import com.obsalor.nurse.R
import com.obsalor.nurse.util.LogUtil
import com.obsalor.nurse.util.SoundPlayer

/**
 * Keeps a reference to the activity and uses it for system services, the application object, the
 * banner and the reconnect callback.
 */
class NetReceiver(var activity: MainActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        val action = intent?.action
        LogUtil.e("NetReceiver","listener [net] --- net changed --- ")
        // Any other action is ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION == action) {
            val connectivityManager: ConnectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            val app = activity.application as NurseApp
            // A null activeInfo, meaning no default network, is handled the same as a disconnected
            // one.
            if (activeInfo != null && activeInfo.isConnected) {
                val type = activeInfo.type
                // The banner is hidden for every connected type, but only Wi-Fi and mobile update
                // netState and trigger reconnect; other types leave netState at its previous
                // value.
                activity.showNetworkBar(false)
                // The status sounds play only when soundDebug is true.
                if (soundDebug) SoundPlayer.playSound(R.raw.network_ok, 0)
                if (type == ConnectivityManager.TYPE_WIFI) {
                    LogUtil.e("NetReceiver","listener [net] --- wifi connected --- ")
                    app.netState.set(ConnectivityManager.TYPE_WIFI)
                    // reconnect is nullable, so nothing happens if the activity has not set it.
                    activity.reconnect?.invoke()
                } else if (type == ConnectivityManager.TYPE_MOBILE) {
                    LogUtil.e("NetReceiver","listener [net] --- mobile connected --- ")
                    app.netState.set(ConnectivityManager.TYPE_MOBILE)
                    activity.reconnect?.invoke()
                }
            } else {
                LogUtil.e("NetReceiver","listener [net] --- no network --- ")
                app.netState.set(-1)
                if (soundDebug) SoundPlayer.playSound(R.raw.network_failed, 0)
                activity.showNetworkBar(true)
            }
        }
    }

}
