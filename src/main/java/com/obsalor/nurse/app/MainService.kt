/*
 * Runs as a bound service that shows a status notification carrying the current warning count and
 * drives repeated vibration. Clients bind, receive MainBinder, and call the service's methods
 * directly. foreground() and notification() both post buildNotify()'s result under the numeric id
 * parsed from R.string.notify_id, so either one replaces the other in place, while background()
 * and cancelNotify() remove it. Vibration comes from a single Timer kept in vibrateTimer, plus an
 * optional alarm kept in pendingIntent. cancelVibrate() clears both, and onDestroy() calls it
 * together with cancelNotify().
 */
package com.obsalor.nurse.app

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.Vibrator
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.obsalor.nurse.R

import java.util.Timer
import java.util.TimerTask

class MainService : Service() {

    /**
     * Created in onCreate, which runs before any onBind, so onBind always finds it initialised.
     */
    lateinit var mainBinder: MainBinder
    /**
     * Non-null only while a vibration timer is scheduled; startVibrateTimer checks it so that only
     * one timer runs at a time.
     */
    var vibrateTimer: Timer? = null
    var pendingIntent: PendingIntent? = null

    override fun onCreate() {
        Log.e("MainService", "onCreate")
        super.onCreate()
        mainBinder = MainBinder()
    }

    override fun onRebind(intent: Intent?) {
        Log.e("MainService", "onRebind")
        super.onRebind(intent)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        Log.e("MainService", "onDestroy")
        cancelVibrate()
        cancelNotify()
        super.onDestroy()
    }

    override
    fun onBind(intent: Intent): IBinder? {
        Log.e("MainService", "onBind")
        // Every client gets the same binder, and getService() returns this object directly, which
        // works only for clients in the same process.
        return mainBinder
    }

    fun foreground() {
        Log.e("MainService", "foreground")
        val n = buildNotify()
        // Parses the id string on each call, so a non-numeric value throws NumberFormatException;
        // sharing the id with notification() lets later posts update the foreground notification.
        startForeground(Integer.parseInt(getString(R.string.notify_id)), n)
    }

    fun background() {
        // Passing true also removes the notification along with the foreground state.
        stopForeground(true)
    }

    @Synchronized
    fun cancelVibrate() {
        // Clears both scheduled vibration sources before cancelling the vibrator, so the final
        // cancel also stops a 500 ms buzz already in progress; synchronized with startVibrateTimer
        // so a start and a cancel do not interleave on vibrateTimer.
        stopVibrateTimer()
        cancelVibrateAlarm()
        val v: Vibrator? = baseContext?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        v?.cancel()

    }

    /**
     * Starts repeated vibration.
     * @param period Long interval between vibrations in milliseconds
     */
    fun vibrate(period: Long = 1000*2) {
        // With the default period of 2000 ms, each cycle is a 500 ms buzz followed by 1500 ms of
        // quiet.
        startVibrateTimer(period)
    }

    /**
     * Inner class, so it needs a live MainService instance; nothing registers it.
     */
    inner class AlarmReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            Log.e("AlarmReceiver", "onReceive")
            // One 500 ms buzz per broadcast, reusing the service's own vib().
            vib()
        }
    }

    fun stopVibrateTimer() {
        vibrateTimer?.cancel()
        // A cancelled Timer cannot be scheduled again, so clearing the field lets the next
        // startVibrateTimer create a fresh one.
        vibrateTimer = null
    }

    @Synchronized
    fun startVibrateTimer(period: Long) {
        // A call while a timer is already running is ignored, including any new period it passes.
        if (vibrateTimer == null) {
            vibrateTimer = Timer()
            // A delay of 0 makes the first buzz happen immediately, then once every period.
            vibrateTimer?.schedule(object : TimerTask() {
                override fun run() {
                    val v: Vibrator? = baseContext?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
                    v?.vibrate(500)
                }
            }, 0, period)
        }
    }

    private fun vib() {
        val v: Vibrator? = baseContext?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        v?.vibrate(500)
    }

    fun startVibrateAlarm() {
        val alarm = getSystemService(ALARM_SERVICE) as AlarmManager
        // Request code 2093 with FLAG_CANCEL_CURRENT replaces any earlier pending intent; it
        // targets this same service, so when it fires it arrives through onStartCommand.
        pendingIntent = PendingIntent.getService(this,2093, Intent(this, MainService::class.java),PendingIntent.FLAG_CANCEL_CURRENT)
        // Below M nothing is scheduled, but pendingIntent stays stored, so cancelVibrateAlarm
        // still passes it to alarm.cancel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarm.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, 1000*2, pendingIntent)
        }
    }

    fun cancelVibrateAlarm() {
        // Does nothing when no alarm was set up.
        if (pendingIntent != null) {
            val alarm = getSystemService(ALARM_SERVICE) as AlarmManager
            alarm.cancel(pendingIntent)
            pendingIntent = null
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.e("MainService", "onStartCommand")
        // START_STICKY asks the system to recreate the service after it is killed; onStartCommand
        // then receives a null intent.
        return  START_STICKY
    }

    private fun buildNotify(): Notification {
        // The same string serves as both the channel id and, parsed, the notification id.
        val id = getString(R.string.notify_id)
        val nurseApp = application as NurseApp
        // The count comes from the shared DeviceModel; for example, a size of 3 gives text
        // containing "( 3 )" and a badge number of 3.
        val size = nurseApp.deviceModel.warningSize()
        val contentTxt = "您有(" + " " + "${size}" + " )" + "条消息需要处理！"
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val notificationManager = NotificationManagerCompat.from(applicationContext)
            val name = getString(R.string.app_name)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = notificationManager.getNotificationChannel(id)
            // A channel is created only when it is missing, so an existing channel keeps its
            // earlier lights and importance settings.
            if (channel == null) {
                val mChannel = NotificationChannel(id, name, importance)
                mChannel.enableLights(true)
                mChannel.lightColor = Color.RED
                mChannel.importance = NotificationManager.IMPORTANCE_DEFAULT
                mChannel.setShowBadge(true)
                notificationManager.createNotificationChannel(mChannel)
            }
        }
        // The custom layout shows the logo and the same text as setContentText.
        val notificationLayout = RemoteViews(packageName, R.layout.notify).apply {
            setImageViewResource(R.id.notify_icon, R.mipmap.logo)
            setTextViewText(R.id.notify_txt, contentTxt)
        }
        val builder = NotificationCompat.Builder(applicationContext, id)
        val intent = Intent(applicationContext, MainActivity::class.java)
        // Tapping the notification opens MainActivity.
        val pIntent =  PendingIntent.getActivity(this,0,intent, 0)
        builder.setContentIntent(pIntent)
        // setOnlyAlertOnce means reposting through notification() updates the count without
        // alerting again while the notification is still shown.
        builder.setWhen(System.currentTimeMillis())
            .setPriority(NotificationCompat.PRIORITY_MAX).setAutoCancel(true).setOngoing(true)
            .setContentText(contentTxt).setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.icon))
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC).setOnlyAlertOnce(true).setNumber(size)
            .setCustomContentView(notificationLayout).setSmallIcon(R.mipmap.outbed)
        return builder.build()
    }

    fun cancelNotify() {
        val manager = NotificationManagerCompat.from(applicationContext)
        val id = getString(R.string.notify_id)
        // Removes only the notification; the foreground state is left unchanged.
        manager.cancel(Integer.parseInt(id))
    }

    fun notification() {
        val manager = NotificationManagerCompat.from(applicationContext)
        val id = getString(R.string.notify_id)
        // Rebuilds with the warning count at call time, so the shown count is only as current as
        // the last call.
        manager.notify(Integer.parseInt(id), buildNotify())
    }

    override fun onStart(intent: Intent?, startId: Int) {
        super.onStart(intent, startId)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    inner class MainBinder: Binder() {
        fun getService(): MainService  {
            return this@MainService
        }
    }


}
