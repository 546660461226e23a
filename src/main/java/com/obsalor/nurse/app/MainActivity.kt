/*
 * Hosts the app's single screen: it shows a splash fragment, keeps a network-state bar bound to
 * the app-wide net state, listens for connectivity and screen broadcasts, and binds MainService,
 * which does the vibration and foreground work. onCreate registers both receivers and starts the
 * bind, and onDestroy undoes them in the same pairing. Calls to mainService use safe calls, so
 * they do nothing until onServiceConnected has run. The activity also turns the push switch off on
 * resume and on again on pause, walks the user to the notification and battery settings screens,
 * and handles a double-press back exit that logs out.
 */
package com.obsalor.nurse.app

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.PersistableBundle
import android.os.PowerManager
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean

import com.google.android.material.snackbar.Snackbar
import com.obsalor.nurse.R
import com.obsalor.nurse.databinding.NetworkStateBinding
import com.obsalor.nurse.util.LogUtil
import com.obsalor.nurse.util.SoundPlayer
import com.obsalor.nurse.util.SoundPool
import com.mob.pushsdk.MobPush

import java.util.Timer
import java.util.TimerTask

import kotlin.concurrent.thread

class MainActivity : AppCompatActivity(), UpdateListener {
    /**
     * Elapsed-realtime of the back press that started the exit window; -1 means no press yet.
     */
    var last: Long = -1
    /**
     * Set only when a confirmed back press exits, and cleared again in onResume.
     */
    var exit: Boolean = false
    /**
     * When this popup is showing, a back press only dismisses it.
     */
    var pop: PopupWindow? = null

    /**
     * Set by createWakeLock; releaseLock reads it, so createWakeLock must run before releaseLock.
     */
    lateinit var wakeLock: PowerManager.WakeLock
    /**
     * Set by createWifiLock; releaseLock reads it, so createWifiLock must run before releaseLock.
     */
    lateinit var wifiLock: WifiManager.WifiLock

    var reconnect: (()->Unit)? = null

    var screenReceiver: ScreenBroadcastReceiver? = null

    /**
     * True while system notifications are disabled for the app; openNotify clears it once it sends
     * the user to settings.
     */
    var showNotifyAlert: ObservableBoolean = ObservableBoolean(false)

    /**
     * Must run after setContentView, since it looks up the net_state view. The bar shares
     * app.netState, so it shows app-wide changes, and it starts hidden.
     */
    fun initBinding() {
        val app = application as NurseApp

        netBinding = DataBindingUtil.bind<NetworkStateBinding>(findViewById<ConstraintLayout>(R.id.net_state))
        netBinding?.state = app.netState
        netBinding?.visible = ObservableBoolean(false)

        netBinding?.netClose?.setOnClickListener { onNetCloseClicked(it) }
    }

    fun onNetCloseClicked(v: View) {
        netBinding?.visible?.set(false)
    }

    /**
     * setContentView must come before initBinding. Every receiver registered here is unregistered
     * in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LogUtil.e("MainActivity", "onCreate = lont " + System.currentTimeMillis())
        super.onCreate(savedInstanceState)

        setContentView(R.layout.root)
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.main, SplashFrgmt(), "splash")
            .commit()

        initNetReceiver()

        initBinding()

        notifyToast()

        initScreenReceiver()
        bindMainService()
    }

    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
    }

    /**
     * The channel is created before the check, so on API 26+ the enabled state is read against an
     * existing channel.
     */
    fun notifyToast() {
        createNotifyChannel()
        showNotifyAlert.set(!checkNotify())
    }

    @SuppressLint("WrongConstant")
    fun isScreenOn(): Boolean {
        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager

        return pm.isScreenOn
    }

    @Synchronized
    fun vibrate(period: Long = 2000) {
        mainService?.vibrate(period)
    }

    fun vibrating(): Boolean {
        val app = application as NurseApp
        // True only when the vibrate setting is on and the device model holds at least one
        // warning.
        return app.settingMgr.setting.stVibrate && app.deviceModel.warningSize() > 0
    }

    @Synchronized
    fun cancelVibrate() {
        mainService?.cancelVibrate()
    }

    fun isOnForeground(): Boolean {
        return (application as NurseApp).lifeCb.isApplicationInForeground()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        LogUtil.e("MainActivity","onNewIntent")
    }

    /**
     * Runs only when logged in and the push setting is on. pushSwitch gets 1 for yes and 0 for no,
     * and it is called on a new thread.
     */
    fun receiveNotify(yes: Boolean) {
        val app = application as NurseApp

        if (app.listener.login) {
            thread {

                if (app.settingMgr.setting.stPush) {
                    app.listener.pushSwitch(if (yes) 1 else 0, ::onPushCallback)
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()
        LogUtil.e("MainActivity", "onResume")

        // While the activity is in front, push is switched off and MobPush notifications already
        // posted are cleared.
        receiveNotify(false)

        MobPush.clearAllNotification()
        MobPush.clearLocalNotifications()

        exit = false
    }

    /**
     * Elapsed-realtime of the last onPause; 0 means the activity has not been paused yet.
     */
    var backTime: Long = 0

    /**
     * Example: paused at 10000 ms, so the result is true once now exceeds 10000 plus
     * SocketTimeout. Elapsed-realtime is used, so wall-clock changes have no effect.
     */
    fun backgroundTimeout(): Boolean {
        val now  = SystemClock.elapsedRealtime()
        return backTime > 0 && (now - backTime) > SocketTimeout
    }

    override fun onStart() {
        super.onStart()
        LogUtil.e("MainActivity", "onStart")
    }

    override fun onPause() {
        super.onPause()
        Log.e("MainActivity", "onPause")

        // Push goes back on while the activity is not in front, and the pause time is recorded for
        // backgroundTimeout.
        receiveNotify(true)

        backTime = SystemClock.elapsedRealtime()
    }

    fun onPushCallback(status: Int) {
        Log.e("onPushCallback", "status = " + status)
    }

    override fun onDestroy() {
        LogUtil.e("MainActivity", "onDestroy")

        if (soundDebug) {
            SoundPlayer.playSound(R.raw.destory, 0)
        }

        // Unregisters the two receivers registered in onCreate before unbinding the service.
        unregisterReceiver(screenReceiver)
        unregisterReceiver(netReceiver)

        unbindMainService()

        super.onDestroy()
    }

    /**
     * Local cleanup runs whether or not the user is logged in: vibration stops, warnings are
     * cleared, sound is reset and netState is set to -2. The logout request is made only when
     * logged in.
     */
    fun exit() {
        LogUtil.e("MainActivity", "exit")

        val app = application as NurseApp

        cancelVibrate()
        app.deviceModel.clearWarning()
        SoundPool.resetSound()

        app.netState.set(-2)

        if (!app.listener.login) {
            return
        }

        app.login.logout({
            LogUtil.e("MainActivity", "http logout failed : " + it)
            // The failure toast is posted with runOnUiThread so it is shown on the main thread.
            runOnUiThread {
                Toast.makeText(baseContext, "退出失败!", Toast.LENGTH_SHORT).show()
            }
        }, {
            LogUtil.e("MainActivity", "http logout succeed")

            // Any exception from listener.exit is caught by runCatching and dropped.
            runCatching {
                app.listener.exit()
            }
        })
    }

    /**
     * Order of handling: first a showing popup, then the fragment back stack, and only then the
     * double-press exit.
     */
    override fun onBackPressed() {
        Log.e("MainActivity", "onBackPressed")

        // 如果有弹窗, 则关闭
        if (pop?.isShowing == true) {
            pop?.dismiss()
            return
        }

        // fragment 退出
        if (supportFragmentManager.popBackStackImmediate()) {
            return
        }

        // activity 退出
        val now = SystemClock.elapsedRealtime()

        // First press ever: the time is recorded and the exit hint is shown.
        if (last < 0) {
            last = now
            Toast.makeText(baseContext,  R.string.exit, Toast.LENGTH_SHORT).show()
            return
        }

        // Example: a press at 5000 followed by one at 6500 gives 1500, so the activity exits. A
        // second press at 7600 instead gives 2600, which shows the hint again and restarts the
        // window at 7600.
        if (now - last > 2000) {
            Toast.makeText(baseContext, R.string.exit, Toast.LENGTH_SHORT).show()
            last = now
            return
        }

        exit = true
        exit()
        super.onBackPressed()
    }

    /**
     * Posts a notification only while the app is not in the foreground. The notification id is the
     * channel-id string parsed as an integer, so notify_id must hold digits or parseInt throws.
     * Each post uses the same id, so a new one replaces the last.
     */
    fun showNotify() {
        // 如果不在前台, 则显示通知
        if (isOnForeground()) {
            Log.e("MainActivity", "foreground")
            return
        }

        val compat = NotificationManagerCompat.from(applicationContext)
        val channelId = getString(R.string.notify_id)
        val app = application as NurseApp
        val text = app.deviceModel.getNotifyText()
        val builder = NotificationCompat.Builder(applicationContext, channelId)

        val intent = Intent(applicationContext, MainActivity::class.java)
        // Tapping the notification opens MainActivity, using request code 0 and no PendingIntent
        // flags.
        builder.setContentIntent(PendingIntent.getActivity(this, 0, intent, 0))

        builder
            .setWhen(System.currentTimeMillis())
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setAutoCancel(true)
            .setOngoing(false)
            .setContentText(text)
            .setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.icon))
            .setContentTitle(getString(R.string.notify_title))
            .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
            .setOnlyAlertOnce(true)
            .setSmallIcon(R.mipmap.outbed)

        val notification: Notification = builder.build()

        compat.notify(Integer.parseInt(channelId), notification)
    }

    /**
     * Invoked with true either right away, when notifications are already enabled, or in
     * onActivityResult after the user returns from settings with them enabled.
     */
    var notifyCallback: ((Boolean) -> Unit)? = null
    fun openNotify(opened: (Boolean) -> Unit) {
        notifyCallback = opened

        if (!checkNotify()) {
            showNotifyAlert.set(false)
            requestNotify()
        } else {
            notifyCallback?.invoke(true)
        }
    }

    fun checkNotify(): Boolean {
        val compat = NotificationManagerCompat.from(applicationContext)
        return compat.areNotificationsEnabled()
    }

    fun requestNotify() {
        // the settings request replaces the activity's own intent
        intent = Intent()
        val appContext = applicationContext

        // API 26 and up use EXTRA_APP_PACKAGE. API 21–25 use the app_package and app_uid extras.
        // API 19 opens the app details page. Any other level, including 20, falls to the last
        // branch.
        if (Build.VERSION.SDK_INT > 25) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, appContext.packageName)
        } else if (Build.VERSION.SDK_INT > 20) {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", appContext.packageName)
            intent.putExtra("app_uid", appContext.applicationInfo.uid)
        } else if (Build.VERSION.SDK_INT == 19) {
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.data = Uri.parse("package:" + appContext.packageName)
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", appContext.packageName, null)
        }

        // onActivityResult matches request code 10293 to check the result of this request.
        startActivityForResult(intent, 10293)
    }

    /**
     * Does nothing below API 26. The channel is created only when none exists yet under this id.
     */
    private fun createNotifyChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        // Create the NotificationChannel, but only on API 26+
        val channelId = getString(R.string.notify_id)
        val channelName = getString(R.string.app_name)
        val ctx = baseContext
        val notificationManager: NotificationManager =
            ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Method to create a notification channel
        if (notificationManager.getNotificationChannel(channelId) == null) {

            val notificationChannel = NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            )

            notificationChannel.enableLights(true)
            notificationChannel.lightColor = Color.RED
            notificationChannel.importance = NotificationManager.IMPORTANCE_DEFAULT
            notificationChannel.setShowBadge(true)

            notificationManager.createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Returns false below API 23, where the query is not available.
     */
    fun isIgnoringBatteryOptimizations(): Boolean {
        var isIgnoring = false
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isIgnoring = powerManager.isIgnoringBatteryOptimizations(packageName)
        }
        return isIgnoring
    }

    fun requestIgnoreBatteryOptimizations() {
        try {
            val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            intent.data = Uri.parse("package:" + packageName);
            // onActivityResult matches request code 3032 to check the result. If no activity can
            // handle the intent, the exception is caught and printed.
            startActivityForResult(intent, 3032);
        } catch (e: Exception) {
            e.printStackTrace();
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // The result is re-read from checkNotify rather than from resultCode, because the settings
        // screen does not report a result.
        if (requestCode == 10293) {
            if (!checkNotify()) {
                Snackbar.make(findViewById<View>(R.id.root), R.string.notify_failed, Snackbar.LENGTH_SHORT).show()
            } else {
                // The service is told to go to the foreground only once notifications are
                // confirmed enabled.
                mainService?.foreground()
                notifyCallback?.invoke(true)
            }
        } else if (requestCode == 3032) {
            // The result is read from the power manager again, and resultCode is only logged.
            val ignoring = isIgnoringBatteryOptimizations()
            Log.e("requestCode", "requestCode = " + resultCode + " ,ret = " + ignoring)
            if (!ignoring) {
                Toast.makeText(baseContext, "申请电池忽略权限失败，锁屏后应用可能被杀！", Toast.LENGTH_LONG).show()
            }
        }
    }


    var netReceiver: NetReceiver? = null

    /**
     * Gives the receiver this activity and listens for CONNECTIVITY_ACTION. The receiver is
     * unregistered in onDestroy.
     */
    fun initNetReceiver() {
        netReceiver = NetReceiver(this)

        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)

        registerReceiver(netReceiver, filter)
    }

    var netBinding: NetworkStateBinding? = null

    fun showNetworkBar(visible: Boolean) {
        Log.e("NetReceiver", "showNetworkBar = " + visible)
        netBinding?.visible?.set(visible)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Calls getResources so a non-default font scale is reset right after a configuration
        // change.
        if (newConfig.fontScale != 1f) {
            getResources();
        }
    }

    /**
     * If the configuration's fontScale is not 1, it is replaced by a default Configuration whose
     * fontScale is 1, so the system font size does not scale this UI.
     */
    override fun getResources(): Resources {
        var res = super.getResources()
        if (res.configuration.fontScale != 1f) {
            // 非默认值
            var newConfig = Configuration()
            newConfig.setToDefaults(); // 设置默认
            res.updateConfiguration(newConfig, res.displayMetrics);
        }
        return res;
    }

    /**
     * The receiver is registered with priority 1000 and unregistered in onDestroy.
     */
    fun initScreenReceiver() {
        screenReceiver = ScreenBroadcastReceiver()
        // 屏幕解锁，关闭
        val screenFilter = IntentFilter()
        screenFilter.addAction(Intent.ACTION_SCREEN_ON)
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF)
        screenFilter.addAction(Intent.ACTION_USER_PRESENT)
        screenFilter.setPriority(1000)
        registerReceiver(screenReceiver, screenFilter)
    }

    /**
     * Only logs each screen action it receives; it changes no state.
     */
    inner class ScreenBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent : Intent?) {
            val action = intent?.getAction()

            if (Intent.ACTION_SCREEN_ON == action) {
                // 开屏
                LogUtil.e("Screen"," SCREEN_ON ")
            } else if (Intent.ACTION_SCREEN_OFF == action) {
                // 锁屏
                LogUtil.e("Screen"," SCREEN_OFF ")
            } else if (Intent.ACTION_USER_PRESENT == action) {
                // 解锁
                LogUtil.e("Screen"," USER_PRESENT ")
            } else if ("android.intent.action.CLOSE_SYSTEM_DIALOGS" == action) {
                LogUtil.e("Screen", " CLOSE_SYSTEM_DIALOGS ")
            } else {
                LogUtil.e("Screen"," action = " + action + " ")
            }
        }
    }


    /**
     * unbindMainService checks isInitialized, so onDestroy does not throw if the bind never
     * started.
     */
    lateinit var mainConnection: ServiceConnection
    fun unbindMainService() {
        if (this::mainConnection.isInitialized) {
            unbindService(mainConnection)
        }
    }

    var mainService: MainService? = null
    /**
     * BIND_AUTO_CREATE starts the service if needed. mainService is set only once
     * onServiceConnected delivers the binder.
     */
    fun bindMainService() {
        mainConnection = object: ServiceConnection {

            override fun onServiceDisconnected(name: ComponentName?) {
            }

            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                Log.e("Service", "service = " + service)
                var binder = service as MainService.MainBinder
                mainService = binder.getService()

                // When soundDebug is on, a debug sound plays 10000 ms after the connection.
                Timer().schedule(object : TimerTask() {
                    override fun run() {
                        if (soundDebug) {
                            SoundPlayer.playSound(R.raw.create, 0)
                        }
                    }
                }, 10000)
            }
        }

        var intent = Intent(baseContext, MainService::class.java)
        bindService(intent, mainConnection,  BIND_AUTO_CREATE)
    }

    /**
     * A high-performance Wi-Fi lock acquired with no timeout stays held until releaseLock.
     */
    open fun createWifiLock(){
        val manager: WifiManager = baseContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        wifiLock = manager.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF,"com.obsalor.nurse")
        wifiLock.acquire()
    }

    fun createWakeLock() {
        val mgr = this.getSystemService(Context.POWER_SERVICE) as PowerManager
        // A partial wake lock keeps the CPU running with the screen off. It has no timeout and is
        // held until releaseLock.
        wakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"Nurse::LockActivity")
        wakeLock.acquire()
    }

    /**
     * On API 27 and up, setShowWhenLocked puts the activity over the lock screen. Older levels use
     * window flags that also keep the screen on and dismiss the keyguard.
     */
    private fun unLock() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1){
            setShowWhenLocked(true); //设置该Activity在锁定的屏幕上面显示
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
            window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
    }

    /**
     * isHeld is checked before each release, so a second call does not release a lock that is no
     * longer held.
     */
    fun releaseLock(){
        if (wifiLock.isHeld()) {
            wifiLock.release()
        }

        if (wakeLock.isHeld()) {
            wakeLock.release()
        }
    }

    /**
     * Takes the UpdateListener callback and does nothing with it.
     */
    override fun onNewApkDownload(desc: String, reinstall: Boolean) {
    }
}
