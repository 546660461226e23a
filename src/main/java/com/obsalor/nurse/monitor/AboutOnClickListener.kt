/*
 * Opens the about screen on click by adding a new AboutFrgmt into R.id.main and recording the
 * transaction on the back stack.
 */
package com.obsalor.nurse.monitor

import android.view.View
import com.obsalor.nurse.R
import com.obsalor.nurse.app.MainActivity
import com.obsalor.nurse.app.dualClick
import com.obsalor.nurse.setting.AboutFrgmt

class AboutOnClickListener(
    private val activity: MainActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        // When dualClick() returns true, the click is dropped and nothing is added.
        if (view.dualClick()) {
            return
        }
        activity.supportFragmentManager.beginTransaction()
            .addToBackStack("about")
            .add(R.id.main, AboutFrgmt(), "about")
            .commit()
    }
}
