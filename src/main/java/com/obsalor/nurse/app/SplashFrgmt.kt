/*
 * Splash screen that holds app start-up until runtime permissions are granted, then either logs in
 * automatically or shows the login screen. onActivityCreated runs checkPermissions. If everything
 * is already granted, it starts logging and statistics, stores the device identifier on the app's
 * listener and calls startLogin; otherwise start-up resumes in onRequestPermissionsResult.
 * startLogin stores reconnect as MainActivity's reconnect callback while no network is available,
 * and retry re-enters it after a one-second pause. Screen switches happen 500 ms later on a Timer
 * thread.
 */
package com.obsalor.nurse.app

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.baidu.mobstat.StatService
import com.obsalor.nurse.R
import com.obsalor.nurse.login.LoginFrgmt
import com.obsalor.nurse.util.LogUtil

import java.util.Timer
import java.util.TimerTask

class SplashFrgmt : Fragment() {

    lateinit var refresh: ImageView
    lateinit var welcome: TextView

    /**
     * Counts retry attempts. Starting at -1, the first retry() call brings it to 0, so calls see 0
     * through 9 and the eleventh call does nothing.
     */
    var retry: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.splash, container, false)
        welcome = view.findViewById(R.id.splash_welcome)
        return view
    }

    fun stopRefresh() {
        refresh.clearAnimation()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // When this is false, checkPermissions has already sent the request, and start-up
        // continues in onRequestPermissionsResult.
        if (checkPermissions()) {
            LogUtil.init(true)
            StatService.start(context)
            val app = activity?.application as NurseApp
            val mainActivity = activity as MainActivity
            app.listener.IMEI = imei()
            Log.e("listener", "imei =  " + app.listener.IMEI)
            // A negative network state defers login until MainActivity invokes the stored
            // reconnect reference.
            if (app.netState.get() < 0) {
                mainActivity.reconnect = ::reconnect
            } else {
                startLogin()
            }
        }
    }

    fun reconnect() {
        startLogin()
    }

    fun retry() {
        retry++
        if (retry < 10) {
            Log.e("init", "retry + $retry")
            // Blocks the calling thread for one second before trying again.
            SystemClock.sleep(1000)
            startLogin()
        }
    }

    fun startLogin() {
        // Without a context, the connectivity check is skipped and login goes straight to the app
        // lookup.
        if (context != null) {
            val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = cm.activeNetworkInfo
            if (networkInfo == null || !networkInfo.isAvailable) {
                // Try again once the network is back
                (activity as MainActivity?)?.reconnect = ::reconnect
                return
            }
        }

        val app = activity?.application as NurseApp?
        if (null == app) {
            return
        }

        // The timer runs a single delayed task, and each task cancels the timer, which ends its
        // thread once the switch is made.
        val timer = Timer()

        // With auto login off, the login screen replaces the splash in the R.id.main container
        // after 500 ms.
        if (!app.login.auto) {
            val task = object : TimerTask() {
                override fun run() {
                    timer.cancel()
                    // Runs on the timer thread; commitAllowingStateLoss lets the transaction
                    // commit even after the host's state has been saved.
                    fragmentManager
                        ?.beginTransaction()
                        ?.replace(R.id.main, LoginFrgmt(), "Login")
                        ?.commitAllowingStateLoss()
                }
            }

            timer.schedule(task, 500)
        } else {
            // The first callback cancels the timer and goes through retry, which re-runs
            // startLogin up to the retry limit. The second callback schedules the switch to
            // MainFrgmt after 500 ms.
            app.login.login(
                {
                    timer.cancel()
                    retry()
                },
                {
                    val task = object : TimerTask() {
                        override fun run() {
                            timer.cancel()
                            fragmentManager
                                ?.beginTransaction()
                                ?.replace(R.id.main, MainFrgmt(), "main")
                                ?.commitAllowingStateLoss()
                        }
                    }

                    timer.schedule(task, 500)
                })
        }

    }

    private fun checkPermissions(): Boolean {
        // Below Android M, permissions are granted at install time, so the method returns true
        // without checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val ctx = context ?: return false
            val permission = ctx.run {
                // Below Q the list includes READ_PHONE_STATE, which imei() needs for the device ID
                // calls. From Q on, imei() reads ANDROID_ID, and the permission is left out.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    arrayOf(
                        Manifest.permission.INTERNET,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                        Manifest.permission.VIBRATE,
                        Manifest.permission.WAKE_LOCK
                    )
                } else {
                    arrayOf(
                        Manifest.permission.INTERNET,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.BLUETOOTH,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,

                        Manifest.permission.VIBRATE,
                        Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS,
                        Manifest.permission.WAKE_LOCK
                    )
                }

            }

            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum stays 0 only when
            // every check is granted; for example, nine granted and one denied give -1.
            var result =
                PackageManager.PERMISSION_GRANTED

            for (p in permission) {
                result += ctx.checkSelfPermission(p)
            }

            if (result != PackageManager.PERMISSION_GRANTED) {
                // The whole list is requested again, and 8902 must match the request code checked
                // in onRequestPermissionsResult.
                requestPermissions(permission, 8902)
                return false
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 8902) {
            var result = PackageManager.PERMISSION_GRANTED
            // Same summing rule as checkPermissions: any denied entry makes the total negative.
            for (i in grantResults) {
                result += i
            }
            // An interrupted request delivers no results: nothing was granted
            if (grantResults.isNotEmpty() && result == PackageManager.PERMISSION_GRANTED) {
                LogUtil.init(true)
                StatService.start(context)

                val app = activity?.application as NurseApp
                app.listener.IMEI = imei()
                Log.e("listener", "imei =  " + app.listener.IMEI)
                // Unlike onActivityCreated, this path does not consult the network state flag;
                // startLogin's own connectivity check covers the offline case.
                startLogin()
            } else {
                welcome.text = "权限被拒绝了! ︶︿︶"
            }
        }
    }

    fun imei(): String {
        var imei: String
        val tm =
            context?.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // On multi-SIM phones the identifier of slot 0 is used, and getImei takes the place of
            // getDeviceId from Android O.
            imei = if (tm.phoneCount > 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    tm.getImei(0)
                } else {
                    tm.getDeviceId(0)
                }
            } else
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    tm.imei
                } else {
                    tm.deviceId
                }

        } else {
            // From Android Q the device ID calls are not used, and ANDROID_ID is returned instead.
            imei = Settings.Secure.getString(context?.contentResolver, Settings.Secure.ANDROID_ID)
        }
        return imei
    }
}
