/*
 * Builds and holds the app's shared objects and its network state. onCreate calls init(), which
 * installs the crash handler first. It then creates the lifecycle callbacks, listener, login,
 * device model, settings and update objects, initialises file and sound utilities, and sets up
 * push. Other components reach these objects by casting application to NurseApp, as MainService
 * does for deviceModel and NetReceiver does for netState.
 */
package com.obsalor.nurse.app

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.util.Log

import androidx.databinding.ObservableInt
import androidx.multidex.MultiDexApplication

import com.obsalor.nurse.connection.Listener
import com.obsalor.nurse.login.Login
import com.obsalor.nurse.monitor.DeviceModel
import com.obsalor.nurse.setting.SettingMgr
import com.obsalor.nurse.util.FileUtil
import com.obsalor.nurse.util.SoundPlayer
import com.mob.pushsdk.MobPush

class NurseApp : MultiDexApplication() {

    lateinit var login: Login
    lateinit var listener: Listener
    lateinit var deviceModel: DeviceModel
    lateinit var lifeCb: LifecycleCallbacks
    lateinit var settingMgr: SettingMgr
    lateinit var crash: CrashHandler
    lateinit var update: Update

    /**
     * -2 means no connectivity broadcast has been handled yet; NetReceiver writes -1 for no
     * network or the ConnectivityManager type. ObservableInt lets data-binding observers react to
     * changes.
     */
    var netState = ObservableInt(-2)

    fun init() {
        // Runs first so that crashes in the later init steps reach the handler.
        crashHandler()
        lifeCb = LifecycleCallbacks()
        listener = Listener(this)
        login = Login(this)
        deviceModel = DeviceModel()
        settingMgr = SettingMgr(this)
        update = Update(this)
        FileUtil.init(applicationContext)
        registerActivityLifecycleCallbacks(lifeCb)
        // SoundPlayer is initialised only on API 21 and above; below that its init is skipped.
        if (Build.VERSION.SDK_INT >= 21)
            SoundPlayer.instance.init(applicationContext)
        initPush()
    }

    fun crashHandler() {
        crash = CrashHandler(applicationContext)
        crash.start()
    }

    fun initPush() {
        // On every start, this clears tags and both pushed and local notifications and hides push
        // notifications while the app is in the foreground.
        MobPush.initMobPush()
        MobPush.cleanTags()
        MobPush.clearAllNotification()
        MobPush.clearLocalNotifications()
        MobPush.setAppForegroundHiddenNotification(true)
        val stopped = MobPush.isPushStopped()
        Log.e("PUSH", "push = $stopped")
        // Restarts push if it was left stopped, for example by an earlier exitPush().
        if (stopped)
            MobPush.restartPush()
    }

    fun exitPush() {
        // Logs only when the stop has taken effect.
        MobPush.stopPush()
        if (MobPush.isPushStopped())
            Log.e("PUSH", "push stopped")
    }

    override fun onCreate() {
        super.onCreate()
        // Runs before any activity or service of the app is created, so the lateinit fields are
        // ready when those components use them.
        init()
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun getResources(): Resources {

        return super.getResources()
    }

    override fun createConfigurationContext(overrideConfiguration: Configuration): Context {

        return super.createConfigurationContext(overrideConfiguration)
    }

}
