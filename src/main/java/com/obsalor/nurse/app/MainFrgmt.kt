/*
 * Hosts a two-page screen, a ViewPager holding a monitor page and a settings page, and keeps it in
 * step with a bottom navigation bar both ways. A nav tap sets the pager's current item, and a page
 * change checks the menu item at the same index, so menu order must match the order pages are
 * added. Alarm callbacks from the monitor page put a badge on the monitor item while another tab
 * is selected; selecting page 0 or a clear-warning callback removes it. Once the activity exists,
 * it starts an update check and reconciles the push setting with the system notification state.
 */
package com.obsalor.nurse.app

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obsalor.nurse.R
import com.obsalor.nurse.databinding.NotifyAlertBinding
import com.obsalor.nurse.monitor.CancelClickListener
import com.obsalor.nurse.monitor.MonitorFrgmt
import com.obsalor.nurse.setting.SettingFrgmt
import com.obsalor.nurse.util.FileUtil

/**
 * Casts its activity to MainActivity and the application to NurseApp in several methods, so it can
 * only be hosted by that activity.
 */
class MainFrgmt : Fragment() , ViewPager.OnPageChangeListener , BottomNavigationView.OnNavigationItemSelectedListener, MonitorFrgmt.MonitorCallback{

    lateinit var navigation: BottomNavigationView
    lateinit var pager: ViewPager

    lateinit var monitor: MonitorFrgmt
    lateinit var setting: SettingFrgmt

    lateinit var adapter: VpAdapter

    /**
     * Runs on every onCreateView, so each new view gets fresh monitor and setting instances, with
     * the monitor's callback pointing back here. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only
     * the visible page reach the resumed state.
     */
    fun init(v: View) {
        monitor = MonitorFrgmt()
        monitor.callback = this
        setting = SettingFrgmt()

        pager = v.findViewById(R.id.main_pager)
        navigation = v.findViewById(R.id.MainNavigation)

        adapter = VpAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        adapter.addPage(monitor)
        adapter.addPage(setting)
        pager.adapter = adapter
        pager.addOnPageChangeListener(this)

        navigation.setOnNavigationItemSelectedListener(this)

        val notifyBinding: ConstraintLayout = v.findViewById(R.id.notifyBinding)
        initNotifyBinding(notifyBinding)
    }

    /**
     * DataBindingUtil.bind can yield null, hence the safe calls; then no flag or click handlers
     * are set. The banner's show field is the activity's shared showNotifyAlert observable, so
     * closing just sets it false.
     */
    fun initNotifyBinding(v: View) {
        val main = activity as MainActivity
        val binding: NotifyAlertBinding? = DataBindingUtil.bind(v)
        binding?.show = main.showNotifyAlert
        binding?.notifyOpen?.setOnClickListener { main.openNotify {} }
        binding?.notifyClose?.setOnClickListener { main.showNotifyAlert.set(false) }
    }

    /**
     * The update callback gets a description, a URL and an int, but only the URL is used. The
     * dialog is posted with runOnUiThread because the callback may arrive off the main thread.
     */
    public fun checkNewVersion() {
        val app = activity?.application as NurseApp
        val act = activity as MainActivity
        app.update.start { des, url, i ->
            act.runOnUiThread {
                MaterialAlertDialogBuilder(act)
                    .setMessage("有新的版本，是否下载并安装？")
                    .setPositiveButton("下载安装") { dialog, which ->
                        app.update.downloadApk(url) {
                            // Opens the APK saved as update.apk under the app's external files
                            // directory once the download finishes.
                            FileUtil.openApk(app.getExternalFilesDir("")?.absolutePath + "/update.apk")
                        }
                    }
                    .setNegativeButton("取消", CancelClickListener).show()
            }
        }
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        checkNewVersion()

        var mainAct = activity as MainActivity
        var app = mainAct.application as NurseApp
        // Push stays on only if it was already on and the system check passes. For example, stPush
        // true with notifications blocked becomes false.
        app.settingMgr.setting.stPush = mainAct.checkNotify() && app.settingMgr.setting.stPush

        // Warns only while monitoring is working but push ended up off.
        if (!app.settingMgr.setting.stPush && app.settingMgr.setting.stWorking) {
            Toast.makeText(context, "消息通知未打开，您无法收到通知！", Toast.LENGTH_LONG).show();
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.main, container, false)
        init(v)
        return v
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * Page position doubles as the menu index, so page 1 checks menu item 1.
     */
    override fun onPageSelected(position: Int) {
        Log.e("MonitorCallback", "onPageSelected position = " + position)
        navigation.menu.getItem(position).setChecked(true)

        if (position == 0) {
            navigation.removeBadge(R.id.nav_monitor)
        }
    }

    /**
     * getOrCreateBadge returns an existing badge, so repeated alarms do not stack badges.
     */
    fun showBadge()
    {
        activity?.runOnUiThread {
            val selected = navigation.selectedItemId
            Log.e("MonitorCallback", "onSos + selected = " + selected)
            if (selected != R.id.nav_monitor) {
                navigation.getOrCreateBadge(R.id.nav_monitor)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    /**
     * Setting currentItem fires onPageSelected, which re-checks the same item. An unknown id
     * leaves the page unchanged but still returns true.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        Log.e("MonitorCallback", "onNavigationItemSelected selected = " + item.itemId + " " + item.title)
        when (item.itemId) {
            R.id.nav_monitor -> {
                pager.currentItem = 0
            }
            R.id.nav_setting -> {
                pager.currentItem = 1
            }
        }
        return true
    }

    /**
     * Removes the badge whatever tab is selected.
     */
    override fun onClearWarning() {
        activity?.runOnUiThread {
            Log.e("MonitorCallback", "onClearWarning")
            activity?.runOnUiThread {
                navigation.removeBadge(R.id.nav_monitor)
            }
        }
    }

    /**
     * Follows the same badge rule as onSos, onCall and onOutingBed.
     */
    override fun onVoiceSos() {
        activity?.runOnUiThread {
            val selected = navigation.selectedItemId
            Log.e("MonitorCallback", "onSos + selected = " + selected)
            if (selected != R.id.nav_monitor) {
                navigation.getOrCreateBadge(R.id.nav_monitor)
            }
        }
    }

    override fun onSos() {
        activity?.runOnUiThread {
            val selected = navigation.selectedItemId
            Log.e("MonitorCallback", "onSos + selected = " + selected)
            if (selected != R.id.nav_monitor) {
                navigation.getOrCreateBadge(R.id.nav_monitor)
            }
        }
    }

    override fun onCall() {
        activity?.runOnUiThread {
            val selected = navigation.selectedItemId
            Log.e("MonitorCallback", "onSos + selected = " + selected)
            if (selected != R.id.nav_monitor) {
                navigation.getOrCreateBadge(R.id.nav_monitor)
            }
        }
    }

    override fun onOutingBed() {
        activity?.runOnUiThread {
            val selected = navigation.selectedItemId
            Log.e("MonitorCallback", "onSos + selected = " + selected)
            if (selected != R.id.nav_monitor) {
                navigation.getOrCreateBadge(R.id.nav_monitor)
            }
        }
    }

    /**
     * Serves pages in the order they were added. getItem assumes position < pages.size.
     * FragmentPagerAdapter asks for an item only when the fragment manager holds none for that
     * position.
     */
    public class VpAdapter(fm: FragmentManager, behavior: Int) : FragmentPagerAdapter(fm, behavior) {
        var pages = ArrayList<Fragment>()

        fun addPage(page: Fragment) {
            pages.add(page)
        }

        override fun getCount(): Int {
            return pages.size
        }

        override fun getItem(position: Int): Fragment {
            return pages.get(position)
        }

    }

}
