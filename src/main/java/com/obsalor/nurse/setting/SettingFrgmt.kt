/*
 * Shows the settings screen, binds its layout to the app-wide settings object and routes each tap
 * to a handler. The audio, vibration and push handlers flip a flag on app.settingMgr.setting, save
 * it and then apply the change to sound, vibration or notifications. The same settings object
 * backs both the bound views and the handlers, so a flag change there is the state the screen
 * shows. The exit handler resets local state, switches to the login screen and then logs out on a
 * worker thread.
 */
package com.obsalor.nurse.setting

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.obsalor.nurse.R
import com.obsalor.nurse.app.MainActivity
import com.obsalor.nurse.app.NurseApp
import com.obsalor.nurse.app.dualClick
import com.obsalor.nurse.databinding.SettingBinding
import com.obsalor.nurse.login.LoginFrgmt
import com.obsalor.nurse.monitor.AboutOnClickListener
import com.obsalor.nurse.util.SoundPool
import com.mob.pushsdk.MobPush
import kotlin.concurrent.thread

class SettingFrgmt : Fragment() {

    /**
     * Stays null until initBinding runs from onCreateView.
     */
    var binding: SettingBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.setting, container, false)
        initBinding(v)
        return v
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        val main = activity as MainActivity
        val app = activity?.application as NurseApp
        // The push flag survives only if it was already on and checkCheckNotify reports
        // notifications allowed; for example, true with checkNotify false gives false. The change
        // is made in memory and not saved here.
        app.settingMgr.setting.stPush = main.checkNotify() && app.settingMgr.setting.stPush
    }

    // 退出
    fun onExitClicked(v: View) {
        // Every handler starts with this guard; when dualClick returns true the tap is dropped.
        if (v.dualClick()) {
            return
        }
        val main = activity as MainActivity
        val app = activity?.application as NurseApp
        // Saving auto as false before leaving the screen keeps the next start from logging in on
        // its own.
        app.login.auto = false
        app.login.save()

        // 清理声音和震动
        SoundPool.resetSound()
        main.cancelVibrate()

        // 服务转入后台
        main.mainService?.background()

        // 清除推送标签
        MobPush.cleanTags()

        // 跳转登录页
        val transaction = main.supportFragmentManager.beginTransaction()
        // Replacing rather than adding removes the settings screen from the main container.
        transaction.replace(R.id.main, LoginFrgmt(), "login")
                .commit()

        // 后台注销并关闭推送
        thread {
            app.login.logout({}, {})

            // When push is on, pushSwitch(0) runs first and exit runs in its callback, so exit
            // follows the switch; otherwise exit runs directly. Exceptions from exit are printed
            // so they do not end the thread.
            if (app.settingMgr.setting.stPush) {
                app.listener.pushSwitch(0) {
                    try {
                        app.listener.exit()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else {
                try {
                    app.listener.exit()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // 帮助
    fun onHelpClicked(v: View) {
        if (v.dualClick()) {
            return
        }
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        // Adding with a back-stack entry keeps settings underneath, so Back returns to it.
        transaction?.addToBackStack("help")
                ?.add(R.id.main, HelpFrgmt(), "help")?.commit()
    }

    // 关于
    fun onAboutClicked(v: View) {
        if (v.dualClick()) {
            return
        }
        val transaction = activity?.supportFragmentManager?.beginTransaction()
        transaction?.addToBackStack("about")
                ?.add(R.id.main, AboutFrgmt(), "about")?.commit()
    }

    // 声音配置
    fun onAudioClicked(v: View) {
        if (v.dualClick()) {
            return
        }
        val app = activity?.application as NurseApp
        // The flag is saved before it is applied: on refreshes sound from the device model, off
        // resets the sound pool.
        app.settingMgr.setting.stAudio = !app.settingMgr.setting.stAudio
        app.settingMgr.saveSetting()
        if (app.settingMgr.setting.stAudio) {
            app.deviceModel.refreshSound()
        } else {
            SoundPool.resetSound()
        }
    }

    // 震动配置
    fun onVibrateClicked(v: View) {
        if (v.dualClick()) {
            return
        }
        val main = activity as MainActivity
        val app = main.application as NurseApp
        app.settingMgr.setting.stVibrate = !app.settingMgr.setting.stVibrate
        app.settingMgr.saveSetting()
        if (app.settingMgr.setting.stVibrate) {
            // Vibration restarts only when there are pending warnings; with a count of 0 nothing
            // happens.
            val cnt = app.deviceModel.warningSize()
            if (cnt > 0) {
                main.vibrate()
            }
        } else {
            main.cancelVibrate()
        }
    }

    // 推送配置
    fun onPushClicked(v: View) {
        if (v.dualClick()) {
            return
        }
        val app = activity?.application as NurseApp
        // Turning push on waits for openNotify's result and stores true only when it reports
        // success. Turning it off is saved at once without a prompt.
        if (!app.settingMgr.setting.stPush) {
            val main = activity as MainActivity
            main.openNotify {

                // 回调，判定是否完成通知配置
                if (it) {
                    app.settingMgr.setting.stPush = true
                    app.settingMgr.saveSetting()
                } else {
                    Snackbar.make(binding?.pushIcon as View, "设置失败", Snackbar.LENGTH_SHORT).show()
                }
            }
        } else {
            app.settingMgr.setting.stPush = false
            app.settingMgr.saveSetting()
        }
    }

    // 推送开关状态回调
    fun onPushSwitchCallback(status: Int) {
        if (status < 0) {
            // The Snackbar is posted to the UI thread, so a negative status can be handled here
            // whatever thread reports it.
            activity?.runOnUiThread {
                Snackbar.make(binding?.pushIcon as View, "设置失败", Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun initBinding(v: View) {
        val app = activity?.application as NurseApp
        // Binds to the view that was already inflated, and setting the variable lets the layout
        // reflect the current flags.
        binding = DataBindingUtil.bind(v)
        binding?.setting = app.settingMgr.setting
        binding?.exitTxt?.setOnClickListener { onExitClicked(it) }
        // Both about views use AboutOnClickListener rather than a handler in this class.
        binding?.aboutTxt?.setOnClickListener(AboutOnClickListener(activity as MainActivity))
        binding?.aboutIcon?.setOnClickListener(AboutOnClickListener(activity as MainActivity))
        binding?.helpIcon?.setOnClickListener { onHelpClicked(it) }
        binding?.helpTxt?.setOnClickListener { onHelpClicked(it) }
        binding?.audioGroup?.setOnClickListener { onAudioClicked(it) }
        binding?.vibrateGroup?.setOnClickListener { onVibrateClicked(it) }
        binding?.pushGroup?.setOnClickListener { onPushClicked(it) }
    }
}
