/*
 * Adds AboutFrgmt into R.id.main on the back stack, as AboutOnClickListener does, but runs
 * dualClick() on the captured view v.
 */
package com.obsalor.nurse.monitor

import android.view.View
import com.obsalor.nurse.R
import com.obsalor.nurse.app.MainActivity
import com.obsalor.nurse.app.dualClick
import com.obsalor.nurse.setting.AboutFrgmt

class CapturedViewAboutOnClickListener(
    private val v: View,
    private val activity: MainActivity
) : View.OnClickListener {
    /**
     * The clicked view may be null and is ignored.
     */
    override fun onClick(view: View?) {
        if (v.dualClick()) {
            return
        }
        activity.supportFragmentManager.beginTransaction()
            .addToBackStack("about")
            .add(R.id.main, AboutFrgmt(), "about")
            .commit()
    }
}
