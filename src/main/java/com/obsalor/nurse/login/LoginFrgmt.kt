/*
 * Login screen fragment that inflates the login layout and binds it to the application's shared
 * login object and stored password. On each button tap it checks the trimmed username and
 * password, then refuses while a logout is still running. Otherwise it clears the device list and
 * calls login with two callbacks. The failure callback shows the reason as a toast on the UI
 * thread, and the success callback swaps this fragment for MainFrgmt in the main container. It
 * also registers a reconnect hook on MainActivity.
 */
package com.obsalor.nurse.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.obsalor.nurse.R
import com.obsalor.nurse.app.MainActivity
import com.obsalor.nurse.app.MainFrgmt
import com.obsalor.nurse.app.NurseApp
import com.obsalor.nurse.app.dualClick
import com.obsalor.nurse.databinding.LoginBinding

class LoginFrgmt : Fragment() {
    var binding: LoginBinding? = null

    /**
     * Needs an attached activity whose application is a NurseApp, or the cast throws. It wires the
     * login button and points the layout, including the nested password include, at the shared
     * login state.
     */
    fun initBinding(v: View) {
        binding = DataBindingUtil.bind(v)

        binding?.let {
            it.btnLogin.setOnClickListener { v ->
                loginClicked(v)
            }
        }

        val app=activity?.application as NurseApp
        binding?.login=app.login
        binding?.pwdLayout?.pwd=app.login.passwd
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.login, container, false)
        initBinding(v)

        return v
    }

    fun loginClicked(view: View) {
        // A true result from dualClick ends the tap here, so no login is attempted.
        if (view.dualClick())
            return

        var user = binding?.username?.text.toString()
        val u = user.trim()
        // Whitespace-only input such as "  " trims to length 0 and is rejected with an
        // empty-username snackbar.
        if (u.length < 1) {
            Snackbar.make(view, "用户名为空！", Snackbar.LENGTH_SHORT).show()
            return
        }

        val pwd = binding?.pwdLayout?.password?.text.toString()
        val p = pwd.trim()
        if (p.length < 1) {
            Snackbar.make(view, "密码为空！", Snackbar.LENGTH_SHORT).show()
            return
        }

        val app = activity?.application as NurseApp
        // A login is not started while the shared login object still reports a logout in progress.
        if (app.login.logout) {
            Snackbar.make(view, "正在退出，请稍后!", Snackbar.LENGTH_SHORT).show()
            return
        }

        // Devices from any earlier session are dropped before the new login starts.
        app.deviceModel.devices.clear()

        app.login.login(
            u, p,
            { reason ->
                if (context != null) {
                    activity?.runOnUiThread {
                        Toast.makeText(context, reason, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        ) {
            // go to main
            val transaction = fragmentManager?.beginTransaction()
            // On success this fragment is replaced by MainFrgmt in R.id.main under the tag "main".
            transaction?.replace(R.id.main, MainFrgmt(), "main")?.commit()
        }

    }

    /**
     * The hook assumes the host activity is a MainActivity; any other host makes the cast throw.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).reconnect = {
            reconnect()
        }

    }

    fun reconnect(){
        val app=(activity as MainActivity).application as NurseApp
        val state=app.netState.get()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {

        super.onActivityCreated(savedInstanceState)
    }

    override fun onPause() {

        super.onPause()
    }

    override fun onDestroy() {

        super.onDestroy()
    }

    override fun onResume() {

        super.onResume()
    }
}
