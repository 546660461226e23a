/*
 * Runs the nurse monitoring screen, a two-column grid of devices that is kept current by device
 * events from app.listener, HTTP device queries, push callbacks and a polling timer. Each event
 * handler finds the matching entry in adapter.devices, updates its fields and moves it up or down.
 * It then posts a repaint to the UI thread and plays sound, vibrates or signals MonitorCallback as
 * the app's audio and vibrate settings allow. A device query clears the list and requests
 * /api/device/ with a community, building and floor filter; onWarningRefresh rebuilds the list
 * from a JSON status array. The organisation tree loads into three cascading adapters in a popup,
 * and choosing a storey saves the selection in app.login and queries again.
 */
package com.obsalor.nurse.monitor

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obsalor.nurse.R
import com.obsalor.nurse.app.MainActivity
import com.obsalor.nurse.app.NurseApp
import com.obsalor.nurse.app.connectTimeout
import com.obsalor.nurse.app.cookieJar
import com.obsalor.nurse.app.httpHost
import com.obsalor.nurse.app.readTimeout
import com.obsalor.nurse.app.writeTimeout
import com.obsalor.nurse.connection.SocketListener
import com.obsalor.nurse.databinding.MonitorBinding
import com.obsalor.nurse.util.LogUtil
import com.obsalor.nurse.util.NetUtil
import com.obsalor.nurse.util.SoundPool
import com.mob.pushsdk.MobPush
import com.mob.pushsdk.MobPushCustomMessage
import com.mob.pushsdk.MobPushNotifyMessage
import com.mob.pushsdk.MobPushReceiver
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/**
 * Serves as device observer, adapter listener, push receiver and socket listener at once.
 * app.listener holds it from onCreateView, and MobPush holds it from onAttach until onDetach.
 */
class MonitorFrgmt : Fragment(), DeviceObserver, AlertListener, DetailListener, DeviceStatusListener,
    MobPushReceiver, SocketListener {

    /**
     * These three adapters form a cascade: a community click fills the towers and a tower click
     * fills the storeys. onStoreyClicked then reads the focused item of each.
     */
    val communityAdapter = CommunityAdapter(this::onCommunityClicked)
    val towerAdapter = TowerAdapter(this::onTowerClicked)
    val storeyAdapter = StoreyAdapter(this::onStoreyClicked)

    /**
     * Assigned in initOldieList with two columns. Reading it before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    lateinit var layoutManager: GridLayoutManager

    /**
     * Null until initBinding runs. View access uses safe calls, so work after the view is gone is
     * skipped, except in onMoreClicked, which uses !!.
     */
    var binding: MonitorBinding? = null

    /**
     * Every use is a safe call, so a null callback drops only these signals and not the sound or
     * vibration.
     */
    var callback: MonitorCallback? = null

    /**
     * Created in initOldieList. Every event handler reads it, so events must not reach this
     * fragment before onCreateView has run.
     */
    lateinit var adapter : DeviceAdapter

    /**
     * Has one method per alarm kind raised in this fragment, plus onClearWarning, which is sent
     * once deviceModel reports no warnings left.
     */
    interface MonitorCallback{
        fun onVoiceSos()
        fun onSos()
        fun onCall()
        fun onOutingBed()
        fun onClearWarning()
    }

    /**
     * Synchronized like the other event handlers, so two events cannot change an entry's type and
     * position at once. Finds the entry by device id, copies the event time, moves it to the front
     * and sets the new type. The scroll and repaint go through runOnUiThread, so they run on the
     * UI thread whichever thread delivered the event. An unknown device is logged and dropped with
     * no sound or callback.
     */
    @Synchronized
    override fun onVoiceSos(device: Device) {
        if ( activity == null ) return

        val main = activity as MainActivity
        val target = adapter.findOldieByDevice( device.device )
        if ( target == null ){
            Log.e("MonitorFrgmt","onSos "+ device.device+" not exist !")
            return
        }

        target.time = device.time

        val newType = device.type.get()
        Log.e("SoundDebug","onVoiceSos newType = $newType"+",oldType = "+target.type.get())
        adapter.moveToTop( target.device )
        target.type.set( newType )

        main.runOnUiThread {
            binding?.oldieList?.scrollToPosition(0)
            adapter.notifyDataSetChanged()
        }

        // Sound and vibration follow stAudio and stVibrate independently. The callback and the
        // service notification fire whatever the settings are.
        val app = main.application as NurseApp
        if ( app.settingMgr.setting.stAudio ) SoundPool.playVoiceSos()
        if ( app.settingMgr.setting.stVibrate ) main.vibrate()
        callback?.onVoiceSos()
        main.mainService?.notification()
    }

    /**
     * Same steps as onVoiceSos. Only the sound (playSos) and the callback method (onSos) differ.
     */
    @Synchronized
    override fun onSos(device: Device) {
        if ( activity == null ) return

        val main = activity as MainActivity
        val target = adapter.findOldieByDevice( device.device )
        if ( target == null ){
            Log.e("MonitorFrgmt","onSos "+ device.device+" not exist !")
            return
        }

        target.time = device.time

        val newType = device.type.get()
        Log.e("SoundDebug","onSos newType = $newType"+",oldType = "+target.type.get())
        adapter.moveToTop( target.device )
        target.type.set( newType )

        main.runOnUiThread {
            binding?.oldieList?.scrollToPosition(0)
            adapter.notifyDataSetChanged()
        }

        val app = main.application as NurseApp
        if ( app.settingMgr.setting.stAudio ) SoundPool.playSos()
        if ( app.settingMgr.setting.stVibrate ) main.vibrate()
        callback?.onSos()
        main.mainService?.notification()
    }

    /**
     * Applies periodic readings. The Int device id becomes the string key the adapter uses.
     * Readings for an entry whose onBed is not 1 are ignored, so an off-bed row keeps its last
     * values.
     */
    @Synchronized
    override fun onHeartBreathe(device: Int, heart: Int, breathe: Int) {
        val target = adapter.findOldieByDevice( "$device" )
        if ( target == null ){
            Log.e("MonitorFrgmt","onHeartBreathe $device not exist !")
            return
        }

        if ( target.onBed != 1 ){
            Log.e("MonitorFrgmt","onHeartBreathe $device not onbed !")
            return
        }

        Log.e("MonitorFrgmt","onHeartBreathe device = $device ,heart = $heart, breathe = $breathe ")

        target.heart.value = heart
        target.breathe.value = breathe

        // refreshAnim runs only when neither vital has status 1, the value that refreshDeviceState
        // and onOldieStatusClick treat as an alarm.
        if ( target.heart.status != 1 &&
            target.breathe.status != 1 ){
            target.elderly.refreshAnim()
        }

        // Redraws only this row. The position is looked up inside the posted block, so it matches
        // the list as it stands when the block runs.
        activity?.runOnUiThread {
            val idx = adapter.devicePosition("$device")
            adapter.notifyItemChanged(idx)
        }
    }

    /**
     * Writes the status, value, description and time of a heart event into the entry found by
     * index. It then plays that entry's own audio and vibrates as the settings allow, and moves
     * the entry using the known index.
     */
    override fun onHeartEx( device: Int, status: Int, value: Int,
                            desc: String, time: String ) {
        val idx = adapter.findOldieByDeviceByIdx( "$device" )
        if ( idx < 0 ){
            Log.e("MonitorFrgmt","onHeartEx $device not exist !")
            return
        }
        // devices is indexed directly, so idx has to come from the search of this same list just
        // above.
        val target = adapter.devices[idx]

        val main = activity as MainActivity
        val app = main.application as NurseApp

        target.heart.status = status
        target.heart.value = value
        target.heart.desc = desc
        target.heart.time = time

        if ( app.settingMgr.setting.stAudio ) target.playAudio()
        if ( app.settingMgr.setting.stVibrate ) main.vibrate()
        adapter.moveToTop(target,idx)
        main.runOnUiThread {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Makes the same field update as onHeartEx for the breathing reading, but plays no sound and
     * does not vibrate.
     */
    override fun onBreatheEx( device: Int, status: Int, value: Int,
                              desc: String, time: String ) {
        val idx = adapter.findOldieByDeviceByIdx( "$device" )
        if ( idx < 0 ){
            Log.e("MonitorFrgmt","onBreatheEx $device not exist !")
            return
        }
        val target = adapter.devices[idx]

        target.breathe.status = status
        target.breathe.value = value
        target.breathe.desc = desc
        target.breathe.time = time

        adapter.moveToTop(target,idx)
        (activity as MainActivity).runOnUiThread {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Same steps as onVoiceSos, with playCall as the sound and onCall as the callback.
     */
    @Synchronized
    override fun onCall(device: Device) {
        if ( activity == null ) return

        val main = activity as MainActivity
        val target = adapter.findOldieByDevice( device.device )
        if ( target == null ){
            Log.e("MonitorFrgmt","onSos "+ device.device+" not exist !")
            return
        }

        target.time = device.time

        val newType = device.type.get()
        Log.e("SoundDebug","onCall newType = $newType"+",oldType = "+target.type.get())
        adapter.moveToTop(target.device)
        target.type.set( newType )

        main.runOnUiThread {
            binding?.oldieList?.scrollToPosition(0)
            adapter.notifyDataSetChanged()
        }

        val app = main.application as NurseApp
        if ( app.settingMgr.setting.stAudio ) SoundPool.playCall()
        if ( app.settingMgr.setting.stVibrate ) main.vibrate()
        callback?.onCall()
        main.mainService?.notification()
    }

    /**
     * Clears one device's alarm. reset(device) runs first, so calcWarningType computes the type
     * from the entry after the reset. The entry's sound then stops, its time is emptied, both
     * vitals are set to -1 and the entry moves down. Unknown devices are logged by room and
     * ignored.
     */
    @Synchronized
    override fun onRemoveWarning(device: Device) {
        if ( activity == null ) return

        val main = activity as MainActivity
        val app = main.application as NurseApp
        var target = adapter.findOldieByDevice( device.device )
        if ( target == null ){
            Log.e("MonitorFrgmt","onRemoveWarning "+ device.elderly.room+" not exist !")
            return
        }

        target.reset( device )

        target.type.set( target.calcWarningType() )
        target.removeSound()
        target.time = ""
        target.heart.value = -1
        target.breathe.value = -1
        adapter.moveToBottom(target,0)
        main.runOnUiThread {
            adapter.notifyDataSetChanged()
        }

        // When deviceModel reports zero warnings, the shared sound pool and vibration stop and the
        // callback hears onClearWarning. While other warnings remain, they keep sounding.
        if ( app.deviceModel.warningSize() < 1 ) {
            SoundPool.resetSound()
            main.cancelVibrate()
            callback?.onClearWarning()
        }
        // System notifications are cleared only while the activity is in the foreground. In the
        // background they stay in the tray.
        if ( main.isOnForeground() ) {
            MobPush.clearAllNotification()
        }
        main.mainService?.notification()
    }

    /**
     * Same steps as onVoiceSos, with playWarning as the sound and onOutingBed as the callback.
     */
    @Synchronized
    override fun onOutingBed( device : Device ) {
        if ( activity == null ) return

        val main = activity as MainActivity
        val target = adapter.findOldieByDevice( device.device )
        if ( target == null ){
            Log.e("MonitorFrgmt","onOutingBed "+ device.device+" not exist !")
            return
        }

        target.time = device.time

        val newType = device.type.get()
        Log.e("SoundDebug","onOutingBed newType = $newType"+",oldType = "+target.type.get())
        adapter.moveToTop(target.device)
        target.type.set( newType )

        main.runOnUiThread {
            binding?.oldieList?.scrollToPosition(0)
            adapter.notifyDataSetChanged()
        }

        val app = main.application as NurseApp
        if ( app.settingMgr.setting.stAudio ) SoundPool.playWarning()
        if ( app.settingMgr.setting.stVibrate ) main.vibrate()
        callback?.onOutingBed()
        main.mainService?.notification()
    }

    /**
     * Handles a full status update for one device. When isSameType reports no change, the event is
     * ignored. Otherwise the old audio stops, reset applies the new state and the new audio plays
     * if stAudio is on. A device that is not in the list is skipped silently.
     */
    @Synchronized
    override fun onStatusChanged(device: Device) {
        LogUtil.e("MonitorFrgmt","onStatusChanged device = $device")
        if ( activity == null ) return

        val main = activity as MainActivity
        val idx = adapter.findOldieByDeviceByIdx( device.device )
        if ( idx < 0 ){
            return
        }
        val target = adapter.devices[idx]
        val app = main.application as NurseApp

        if ( target.isSameType(device) ) return

        target.stopAudio()

        target.reset( device )

        if ( app.settingMgr.setting.stAudio ) target.playAudio()
        // With deviceStatus 1, sos values 1, 2 and 3 raise onCall, onSos and onVoiceSos and move
        // the entry to the top. With sos 0, the entry goes to the top with onOutingBed only when
        // sensor and warning are both 1, and to the bottom otherwise. Any other sos value leaves
        // the position unchanged, and a deviceStatus other than 1 sends the entry to the bottom.
        // Example: deviceStatus 1, sos 0, sensor 1, warning 0 goes to the bottom.
        if ( target.deviceStatus == 1 ){
            when( target.sos ) {
                1 -> {
                    callback?.onCall()
                    adapter.moveToTop(target)
                }
                2 -> {
                    callback?.onSos()
                    adapter.moveToTop(target)
                }
                3 -> {
                    callback?.onVoiceSos()
                    adapter.moveToTop(target)
                }
                0 -> {
                    if ( target.sensor == 1 ){
                        if ( target.warning == 1 ){
                            callback?.onOutingBed()
                            adapter.moveToTop(target)
                        }
                        else {
                            adapter.moveToBottom(target)
                        }
                    }
                    else {
                        adapter.moveToBottom(target)
                    }
                }
            }
        }
        else {
            adapter.moveToBottom(target)
        }

        // StatusChangedAction runs on its own thread, so this handler does not wait for it.
        thread(block = StatusChangedAction(this, main))

        // Re-query the device list a few seconds after the change
        thread {
            // The 5-second wait happens on the background thread started just above, not on the
            // thread that delivered the event.
            SystemClock.sleep( 5000 )

            class RunImpl(val fragment : MonitorFrgmt) :Runnable {
                override fun run() {
                    fragment.refreshDeviceStatus()
                }
            }

            // The re-query is posted to the UI thread, where refreshDeviceStatus clears
            // adapter.devices and notifies the adapter before the HTTP call is queued; the result
            // arrives later on an OkHttp thread.
            main.runOnUiThread ( RunImpl(this)  )
        }

        // After the reorder, vibration restarts when any warning remains and stVibrate is on.
        // Otherwise sound, vibration and the callback are cleared as in onRemoveWarning.
        if ( app.deviceModel.warningSize() < 1 ) {
            SoundPool.resetSound()
            main.cancelVibrate()
            callback?.onClearWarning()
        }
        else {
            if ( app.settingMgr.setting.stVibrate ) main.vibrate()
        }
        if ( main.isOnForeground() ) {
            MobPush.clearAllNotification()
        }
        main.mainService?.notification()
    }

    /**
     * Asks deviceModel to cancel a warning only when its copy there has deviceStatus 1 and an
     * active alarm. An active alarm is any sos above 0, a sensor-1 warning-1 bed exit, or onBed 1
     * with a heart or breathing status of 1. Example: sos 0, sensor 0, onBed 1, heart.status 1
     * qualifies, but the same record with onBed 0 does not. A device missing from the warning list
     * gives null and nothing happens.
     */
    override fun onOldieStatusClick(elderly: Elderly) {
        val main = activity as MainActivity
        val app = main.application as NurseApp
        val target = app.deviceModel.findWarning( elderly.device )
        if ( target?.deviceStatus == 1 &&
            ( target.sos > 0 || target.sensor == 1 && target.warning == 1
                    || (target.onBed == 1 &&
                    (target.heart.status == 1 || target.breathe.status == 1) ))) {
            // OldieStatusClickAction and NoOpDeviceWarningAction are passed as the two handlers of
            // the cancel request.
            app.deviceModel.cancelWarning(target.device,
                OldieStatusClickAction(this, main), NoOpDeviceWarningAction)
        }
    }

    /**
     * Sleeps the calling thread for 3 seconds before posting, so it must not run on the UI thread.
     * On the UI thread it then stops the spinner and turns the message into a retry link that
     * calls click.
     */
    fun onNetworkFailed( click: (v : View) -> Unit ){
        SystemClock.sleep( 3000 )
        activity?.runOnUiThread {
            stopRefresh()
            binding?.networkException?.msg?.text = "加载失败，点击这里重试！"
            binding?.networkException?.msg?.setOnClickListener( ViewOnClickListenerAdapter(click) )
        }
    }

    override fun onNotifyMessageReceive(context: Context?, message: MobPushNotifyMessage?) {
        Log.e( "PUSH", "onNotifyMessageReceive " + message )
    }

    /**
     * Sets views directly instead of posting, so callers must be on the UI thread.
     * queryDeviceStatus calls it when showRefresh is true.
     */
    fun startRefresh(){
        binding?.networkException?.setVisible( true )
        binding?.networkException?.msg?.text = "加载中！"
        val rotateAnim : Animation = AnimationUtils.loadAnimation(context,R.anim.rotate)
        binding?.networkException?.nebIcon?.startAnimation( rotateAnim )
    }

    /**
     * Posts the clear through runOnUiThread, so it can be called off the UI thread.
     */
    fun stopRefresh(){
        activity?.runOnUiThread{
            binding?.networkException?.nebIcon?.clearAnimation()
        }
    }

    /**
     * Clears the list at once and repaints it empty, then sends GET httpHost + /api/device/ + arg.
     * arg must begin with ?, and the default asks for community 1 only. The response is handled by
     * QueryDeviceStatusCallback, which gets this fragment, a log tag, showRefresh and arg.
     */
    @Synchronized
    fun queryDeviceStatus(showRefresh: Boolean = false, arg : String = "?community=1" ){
        if ( showRefresh ) startRefresh()
        adapter.devices.clear()
        activity?.runOnUiThread {
            adapter.notifyDataSetChanged()
        }

        var url = httpHost
        url += "/api/device/"
        url += arg

        // Builds a new client for each query with the shared cookie jar and retries. enqueue
        // returns at once, so this synchronized method does not hold its lock during the network
        // call.
        OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .connectTimeout( connectTimeout, TimeUnit.SECONDS)
            .readTimeout(readTimeout, TimeUnit.SECONDS)
            .cookieJar( cookieJar )
            .build()
            .newCall( Request.Builder()
                .url( url )
                .get()
                .build() )
            .enqueue( QueryDeviceStatusCallback(this, "DeviceStatus", showRefresh, arg) )
    }

    /**
     * Rebuilds the list from a JSON array of device records. It first hides the error banner and
     * network bar, stops vibration and the sound pool, and clears devices. It then parses each
     * element with Gson and places it through refreshDeviceState, which may start that record's
     * sound again. Returns early when the fragment is detached.
     */
    @Synchronized
    fun onWarningRefresh(showRefresh : Boolean, statusArray: JsonArray){
        if ( activity == null ) return
        val main = activity as MainActivity

        if ( showRefresh ) stopRefresh()

        // These view changes run on the calling thread. Only the final notification and repaint
        // are posted.
        binding?.networkException?.setVisible(false)
        main.showNetworkBar(false)
        main.cancelVibrate()
        SoundPool.resetSound()

        adapter.devices.clear()

        val gson = Gson()
        for ( o in statusArray ){
            val device = gson.fromJson(o, Device::class.java )
            // Copies the device id into the nested elderly record, because handlers such as
            // onAlertClicked and onDetailClicked read elderly.device.
            device.elderly.device = device.device
            LogUtil.e("DeviceStatus","device : $device")
            refreshDeviceState( device )
        }

        val app = main.application as NurseApp
        // Hands the rebuilt list to deviceModel, then vibrates if deviceModel reports any warnings
        // and stVibrate is on.
        app.deviceModel.devices = adapter.devices
        if ( app.settingMgr.setting.stVibrate && app.deviceModel.warningSize() > 0 ) main.vibrate()
        activity?.runOnUiThread {
            main.mainService?.notification()
            Log.e("DeviceStatus","onWarningRefresh .sz = ${statusArray.size()}")
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Fills the tower column with the clicked community's children.
     */
    fun onCommunityClicked( cm : Community ){
        towerAdapter.addAll( cm.children )
        towerAdapter.notifyDataSetChanged()
    }

    fun onTowerClicked( tower : Community.Tower ){
        storeyAdapter.addAll( tower.children )
        storeyAdapter.notifyDataSetChanged()
    }

    /**
     * Closes the popup and copies the focused community, building and floor ids and labels into
     * app.login. It then queries again with the spinner shown. The ids come from each adapter's
     * focusItem; the storey argument is only logged.
     */
    fun onStoreyClicked( storey : Community.Tower.Storey ){
        Log.e("orgs","clicked storey = "+storey)
        val main = activity as MainActivity
        main.pop?.dismiss()
        val app = main.application as NurseApp


        val building = towerAdapter.focusItem().building_id
        val floor = storeyAdapter.focusItem().floor_id
        val community = communityAdapter.focusItem().community_id

        app.login.community_id = community
        app.login.building_id = building
        app.login.floor_id = floor

        app.login.floor = storeyAdapter.focusItem().label
        app.login.community = communityAdapter.focusItem().label
        app.login.building = towerAdapter.focusItem().label

        // Uses the same filter format as refreshDeviceStatus, so both paths query with one filter
        // shape.
        val arg = "?community=$community&building=$building&floor=$floor"
        queryDeviceStatus( true, arg )
    }

    /**
     * Builds the organisation popup. Its height comes from R.dimen.more_height, and it drops below
     * welcome, raised by 24 px. It is stored on MainActivity.pop so onStoreyClicked can dismiss
     * it. The same three adapter instances are bound every time it opens, so their focus carries
     * over.
     */
    fun onMoreClicked( v : View ){
        val inflater = LayoutInflater.from(context)
        val moreView = inflater.inflate(R.layout.more,null)
        val moreLayout = moreView as ConstraintLayout

        val height = context!!.resources.getDimension(R.dimen.more_height)

        // Example: working.right 900 and welcome.left 60 give a popup 840 px wide.
        val width = binding!!.working.right - binding!!.welcome.left

        val activity = activity as MainActivity
        activity.pop = PopupWindow(moreLayout, width, height.toInt() )
        activity.pop?.setBackgroundDrawable( ColorDrawable(android.graphics.Color.TRANSPARENT) )
        activity.pop?.isOutsideTouchable = true
        activity.pop?.showAsDropDown(binding?.welcome,0,-24)

        var recycleView = moreLayout.findViewById<RecyclerView>(R.id.community)
        recycleView.layoutManager = LinearLayoutManager( context )
        recycleView.adapter = communityAdapter

        recycleView = moreLayout.findViewById( R.id.tower )
        recycleView.layoutManager = LinearLayoutManager( context )
        recycleView.adapter = towerAdapter

        recycleView = moreLayout.findViewById( R.id.storey )
        recycleView.layoutManager = LinearLayoutManager( context )
        recycleView.adapter = storeyAdapter
    }

    /**
     * Requests the organisation tree for app.login.org_id and hands the response to OrgsCallback
     * together with the request. Example: org_id 12 requests httpHost/api/orgs/12. enqueue returns
     * without waiting.
     */
    fun orgs() {
        var url = httpHost
        url += "/api/orgs/"

        val app = activity?.application as NurseApp
        url += "" + app.login.org_id

        val okhttp = OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .connectTimeout( connectTimeout, TimeUnit.SECONDS )
            .readTimeout(readTimeout, TimeUnit.SECONDS)
            .writeTimeout(writeTimeout, TimeUnit.SECONDS)
            .cookieJar( cookieJar )
            .build()

        val builder = Request.Builder()
            .url( url )
            .get()

        var request = builder.build()

        okhttp.newCall( request )
            .enqueue( OrgsCallback(this, request) )
    }

    fun refreshMore(){
        val cm = CommunityAdapter()

    }

    /**
     * Appends every community from the data array, then walks down the tree to restore the saved
     * selection. The community matching login.community_id gets focus and its buildings fill the
     * towers. The matching building gets focus and its floors fill the storeys, and then the
     * matching floor gets focus. Each level stops at its first match, and when a level has no
     * match the deeper lists are not filled.
     */
    fun onParseOrgs(js : JsonObject){
        val gson =  Gson()
        var jarray = js.getAsJsonArray("data")
        val app = activity?.application as NurseApp
        for ( item in jarray ){
            val cm = gson.fromJson( item , Community::class.java )
            cm.print()

            communityAdapter.add( cm )
        }

        var idx = 0
        while ( idx < communityAdapter.communities.size ){
            val community = communityAdapter.communities[idx]
            if ( community.community_id == app.login.community_id ){
                communityAdapter.focus = idx
                towerAdapter.towers.addAll( community.children )
                var ti = 0
                while ( ti < towerAdapter.towers.size ){
                    val tower = towerAdapter.towers[ti]
                    if ( tower.building_id == app.login.building_id ){
                        towerAdapter.focus = ti
                        storeyAdapter.addAll( tower.children )

                        var si = 0
                        while ( si < storeyAdapter.storeys.size ){
                            val storey = storeyAdapter.storeys[si]
                            if ( storey.floor_id == app.login.floor_id ){
                                storeyAdapter.focus = si
                                break
                            }

                            si ++
                        }

                        break
                    }

                    ti ++
                }
                break
            }

            idx ++
        }

        // The data changes above happen on the calling thread. Only the three repaints are posted.
        activity?.runOnUiThread {
            communityAdapter.notifyDataSetChanged()
            towerAdapter.notifyDataSetChanged()
            storeyAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Adds DailyFrgmt for this device on top of R.id.main instead of replacing this fragment, and
     * puts it on the back stack, so Back returns here.
     */
    override fun onAlertClicked(elderly: Elderly) {
        val bundle = Bundle()
        bundle.putString("deviceId",elderly.device)
        val daily = DailyFrgmt()
        daily.arguments = bundle
        activity?.
        supportFragmentManager?.
        beginTransaction()?.
        addToBackStack("daily")?.
        add(R.id.main,daily,"daily")?.
        commit()
    }

    /**
     * Uses the same pattern as onAlertClicked, opening LogFrgmt under the tag Log.
     */
    fun onDailyClicked( elderly: Elderly ){
        val bundle = Bundle()
        bundle.putString("deviceId",elderly.device)
        val logFrgmt = LogFrgmt()
        logFrgmt.arguments = bundle
        activity?.
        supportFragmentManager?.
        beginTransaction()?.
        addToBackStack("Log")?.
        add(R.id.main,logFrgmt,"Log")?.
        commit()
    }

    /**
     * Applies one device record according to its type. For a listed device, types 0, 5 and 6 go
     * through onRemoveWarning. Types 1 to 4 register the warning with deviceModel, move the entry
     * up, set its type and time, and then play the sound and raise the callback for that type: 1
     * voice SOS, 2 SOS, 3 call, 4 bed exit. Other types only set the type.
     */
    fun refreshOldieState( device: Device ) {

        val state = device.type.get()

        val app = activity?.application as NurseApp
        val main = activity as MainActivity
        val idx = adapter.oldieByDevice( device.device )
        if ( idx > -1 ){
            // oldieByIdx can still return null, in which case the record is dropped.
            val target = adapter.oldieByIdx( idx ) ?: return

            when ( state ){
                0,5,6 -> { onRemoveWarning(device) }
                1,2,3,4 -> {
                    app.deviceModel.addWarning(device)

                    adapter.moveToTop(target.device)
                    target.type.set( state )
                    target.time = device.time

                    if ( state == 1 ) {
                        if ( app.settingMgr.setting.stAudio ) SoundPool.playVoiceSos()
                        callback?.onVoiceSos()
                    }
                    else if ( state == 2 ){
                        if ( app.settingMgr.setting.stAudio ) SoundPool.playSos()
                        callback?.onSos()
                    }
                    else if ( state == 3 ){
                        if ( app.settingMgr.setting.stAudio ) SoundPool.playCall()
                        callback?.onCall()
                    }
                    else if ( state == 4 ) {
                        if ( app.settingMgr.setting.stAudio ) SoundPool.playWarning()
                        callback?.onOutingBed()
                    }
                    if ( app.settingMgr.setting.stVibrate ) main.vibrate()
                }
                else -> {
                    target.type.set( state )
                }
            }
        }
        else if ( state == 1 || state == 2 || state == 3 || state == 4 ) {
            // An unlisted device with type 1 to 4 is inserted at the front and registered with
            // deviceModel.
            adapter.devices.add(0, device)
            app.deviceModel.addWarning(device)
            adapter.moveToTop(device.device)
            device.type.set(state)
            device.time = device.time



            // For an unlisted device the callback calls sit inside the stAudio check, so with
            // audio off no callback fires. In the listed-device branch above, callbacks fire
            // whatever the audio setting is.
            if ( app.settingMgr.setting.stAudio ) {
                when( state ){
                    1 -> {
                        SoundPool.playVoiceSos()
                        callback?.onVoiceSos()
                    }
                    2 -> {
                        SoundPool.playSos()
                        callback?.onSos()
                    }
                    3 -> {
                        SoundPool.playCall()
                        callback?.onCall()
                    }
                    4 -> {
                        SoundPool.playWarning()
                        callback?.onOutingBed()
                    }
                }

            }
            if ( app.settingMgr.setting.stVibrate ) main.vibrate()
        }
        else {
            // Any other unlisted device is appended with its type set and raises no alert.
            device.type.set( state )
            adapter.devices.add(device)
        }
    }

    /**
     * Places one freshly parsed record while the list is being rebuilt. With deviceStatus 1, it
     * goes to the front for sos 1, 2 or 3 (raising onCall, onSos or onVoiceSos). It also goes to
     * the front for sensor 1 with warning 1 (raising onOutingBed), or for sensor 1, onBed 1 and a
     * heart or breathing status of 1 (no callback). Every other record is appended. Records put at
     * the front end up in reverse array order: alarms A then B give B, A.
     */
    @Synchronized
    fun refreshDeviceState(target: Device) {
        if ( target.deviceStatus == 1 ){
            when( target.sos ) {
                1 -> {
                    callback?.onCall()
                    adapter.devices.add( 0, target )
                }
                2 -> {
                    callback?.onSos()
                    adapter.devices.add( 0, target )
                }
                3 -> {
                    callback?.onVoiceSos()
                    adapter.devices.add( 0, target )
                }
                0 -> {
                    if ( target.sensor == 1 ){
                        if ( target.warning == 1 ){
                            callback?.onOutingBed()
                            adapter.devices.add( 0, target )
                        }
                        else if ( target.onBed == 1 ) {

                            when {
                                target.heart.status == 1 -> {
                                    adapter.devices.add(0, target)
                                }
                                target.breathe.status == 1 -> {
                                    adapter.devices.add(0, target)
                                }
                                else -> {
                                    adapter.devices.add( target )
                                }
                            }
                        }
                        else {
                            adapter.devices.add( target )
                        }
                    }
                    else {
                        adapter.devices.add( target )
                    }
                }
                else -> {
                    adapter.devices.add( target )
                }
            }
        }
        else {
            adapter.devices.add( target )
        }

        // Each record plays its own audio when stAudio is on, wherever it was placed.
        val app = (activity as MainActivity).application as NurseApp
        if ( app.settingMgr.setting.stAudio ) target.playAudio()
    }

    /**
     * Uses the same pattern as onAlertClicked, opening DetailFrgmt under the tag detail.
     */
    override fun onDetailClicked(elderly: Elderly) {
        val bundle = Bundle()
        bundle.putString("deviceId",elderly.device)
        val detail = DetailFrgmt()
        detail.arguments = bundle
        activity?.
        supportFragmentManager?.
        beginTransaction()?.
        addToBackStack("detail")?.
        add(R.id.main,detail,"detail")?.
        commit()
    }

    /**
     * Opens the system wireless settings with request code 9098. onActivityResult only forwards to
     * super, so the result is not acted on.
     */
    fun openSettingUI(){
        val wirelessSettings = Intent(Settings.ACTION_WIRELESS_SETTINGS)
        startActivityForResult(wirelessSettings,9098)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Flips the working switch, copies the new state into the audio, vibrate, push and working
     * settings, and saves them. Switching on offers to open network settings when mobile data is
     * off, and vibrates when refreshSound returns a size above 0. Switching off stops all sound
     * and vibration.
     */
    fun onWorkingBtnClicked( v : View ){
        val main = activity as MainActivity
        val app = main.application as NurseApp

        // If the switch view is missing, the toggle ends here before any setting changes.
        val checked = binding?.working?.isChecked ?: return
        val nextChecked = !checked
        binding?.working?.isChecked = nextChecked

        app.settingMgr.setting.stAudio = nextChecked
        app.settingMgr.setting.stVibrate = nextChecked
        app.settingMgr.setting.stPush = nextChecked
        app.settingMgr.setting.stWorking = nextChecked
        app.settingMgr.saveSetting()

        if ( nextChecked ){
            if ( !NetUtil.isMobileEnabled(context) ){
                MaterialAlertDialogBuilder(main)
                    .setTitle("网络提醒")
                    .setMessage("由于您的WIFI网络容易掉线，打开移动网络可提高消息到达率(每月只占用少许流量)，是否现在打开？")
                    .setPositiveButton("打开"){ _, _ ->
                        openSettingUI()
                    }
                    .setNegativeButton("暂不") { dlg, _ ->
                        dlg.dismiss()
                    }.show()
            }

            val size = app.deviceModel.refreshSound()
            if ( size > 0 ) {
                main.vibrate()
            }
        }
        else {
            SoundPool.resetSound()
            main.cancelVibrate()
        }
    }

    /**
     * Binds the inflated view, gives the layout the app and wires the clicks. It must run before
     * initOldieList, which reads binding. Only a login role below 1 gets the popup on more,
     * welcome and username; other roles get a different icon and no click handler.
     */
    fun initBinding( v : View ){
        binding  = DataBindingUtil.bind( v )

        val app = activity?.application as NurseApp
        binding?.app = app

        val main = activity as MainActivity
        binding?.appName?.setOnClickListener { main.receiveNotify( false ) }

        binding?.about?.setOnClickListener( CapturedViewAboutOnClickListener(v, main) )

        binding?.workingClick?.setOnClickListener { onWorkingBtnClicked(it) }

        if ( app.login.role < 1 ) {
            binding?.more?.setImageResource( R.mipmap.marker_d )
            binding?.more?.setOnClickListener { onMoreClicked( it ) }

            binding?.welcome?.setOnClickListener { onMoreClicked( it ) }
            binding?.username?.setOnClickListener { onMoreClicked( it ) }
        }else{
            binding?.more?.setImageResource( R.mipmap.pop_invalid )
        }
    }

    /**
     * Creates a new DeviceAdapter each time the view is created, with this fragment as its detail,
     * status and alert listener, and shows it in a two-column grid.
     */
    fun initOldieList(){
        adapter = DeviceAdapter()
        adapter.emptyText.set("加载中")
        adapter.detailListener = this
        adapter.deviceStatusListener = this
        adapter.alertListener = this

        layoutManager = GridLayoutManager( context, 2 )
        binding?.oldieList?.layoutManager = layoutManager
        binding?.oldieList?.adapter = adapter

        binding?.activity = activity as MainActivity
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Registers push handling as soon as the fragment attaches, when activity and its application
     * are available. onDetach removes the receiver.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        initPush()
    }

    /**
     * A java.util.Timer runs its task on its own thread. Once cancel is called it cannot schedule
     * again, so calling startQueryTimer after stopQueryTimer throws IllegalStateException.
     */
    var queryTimer : Timer = Timer()
    fun startQueryTimer(){
        // The first poll runs 30 s after start and then every 30 s, posted to the UI thread.
        queryTimer.schedule( StartQueryTimerTask(this), 30000, 30000)
    }

    fun stopQueryTimer(){
        queryTimer.cancel()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDetach() {
        super.onDetach()
        MobPush.removePushReceiver( this )
    }

    /**
     * Order matters here. initBinding sets binding, initOldieList then creates the adapter, and
     * only after that is this fragment registered with app.listener, so the adapter exists before
     * events are routed here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.monitor, container, false)

        initBinding( view )
        initOldieList()

        val app = activity?.application as NurseApp
        app.listener.deviceObserver = this
        app.listener.listener = this

        return view
    }

    /**
     * Brings the service to the foreground, registers loginSucceed and reconnect as callbacks,
     * starts a login and loads the organisation tree. The device list is not queried here;
     * loginSucceed does that.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val main = activity as MainActivity
        main.mainService?.foreground()

        val app = main.application as NurseApp
        app.listener.loginCallback = this::loginSucceed
        main.receiveNotify( false )
        main.reconnect = this::reconnect
        app.listener.login()
        orgs()
    }

    /**
     * Queries again with the saved login filter and no spinner.
     */
    fun appResume() {
        LogUtil.e("MonitorFrgmt","appResume")

        refreshDeviceStatus()
    }

    /**
     * Assigned to main.reconnect. Logs in again through app.listener only while the fragment is
     * attached.
     */
    fun reconnect() {
        LogUtil.e("MonitorFrgmt","reconnect ")
        if ( activity == null ) return
        val app = activity?.application as NurseApp
        app.listener.login()
    }

    /**
     * Returns without querying when the fragment is detached. Otherwise it builds the filter from
     * app.login. Example: community_id 3, building_id 7 and floor_id 2 give
     * ?community=3&building=7&floor=2.
     */
    fun refreshDeviceStatus( showRefresh: Boolean = false ) {
        val app = activity?.application?.let {
            activity?.application as NurseApp
        } ?: return

        queryDeviceStatus(showRefresh,
            "?community="+app.login.community_id+"&building="+app.login.building_id+"&floor="+app.login.floor_id)
    }

    /**
     * Calls receiveNotify(false) only while the activity is in the foreground, then queries the
     * list again.
     */
    fun loginSucceed(){
        val main = activity
        if ( main != null ){
            if ( (main as MainActivity).isOnForeground() ){
                main.receiveNotify( false )
            }
        }

        // The socket's login answer comes on its own thread; the query clears the list on the UI
        // thread.
        activity?.runOnUiThread { refreshDeviceStatus() }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Sets the push alias to app.listener.IMEI, adds this fragment as a receiver and subscribes to
     * one tag made from login.watchArea.
     */
    fun initPush() {
        val app = activity?.application as NurseApp
        val tag = app.login.watchArea.toString()
        val alias = app.listener.IMEI
        MobPush.setAlias( alias )
        MobPush.addPushReceiver( this )
        MobPush.addTags( arrayOf( tag ) )
    }

    @SuppressLint("LongLogTag")
    override fun onAliasCallback(context: Context?, alias: String?, operation: Int, errorCode: Int) {
        Log.e("PUSH","onAliasCallback : alias = "+alias+" , operation = "+operation+", errorCode = "+errorCode)
    }

    @SuppressLint("LongLogTag")
    override fun onCustomMessageReceive(context: Context?, message: MobPushCustomMessage?) {
        Log.e("PUSH","onCustomMessageReceive : message = "+message+" ")
    }

    /**
     * Only logs the tag count and then each tag. A null or empty array logs nothing beyond the
     * first line.
     */
    @SuppressLint("LongLogTag")
    override fun onTagsCallback(context: Context?, tags: Array<out String>?, operation: Int, errorCode: Int) {
        Log.e("PUSH","onTagsCallback : tags.sz = "+tags?.size+" , operation = "+operation+", errorCode = "+errorCode)

        tags?.let {
            if ( it.isNotEmpty() ){
                for( i in it.indices ){
                    Log.e("PUSH","onTagsCallback : tag[$i] = "+ it[i] )
                }
            }
        }
    }

    /**
     * When the user opens a notification and backgroundTimeout returns false, all notifications
     * are cleared and the list is queried again. When it returns true, nothing further happens.
     */
    @SuppressLint("LongLogTag")
    override fun onNotifyMessageOpenedReceive(context: Context?, message: MobPushNotifyMessage?) {
        Log.e("PUSH","onNotifyMessageOpenedReceive : message = "+ message +" ")

        activity?.let {
            if ( (it as MainActivity).backgroundTimeout() ) return
            MobPush.clearLocalNotifications()
            MobPush.clearAllNotification()

            refreshDeviceStatus()
        }

    }

    /**
     * These three socket events are only logged here.
     */
    override fun onSocketFailed() {
        LogUtil.e("MonitorFrgmt","onSocketFailed ")
    }

    override fun onHeartBeat() {
        LogUtil.e("MonitorFrgmt","onHeartBeat ")
    }

    override fun onSocketReconnect() {
        LogUtil.e("MonitorFrgmt","onSocketReconnect ")
    }


}
