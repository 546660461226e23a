/*
 * Dialog button handler that only logs; it ignores which dialog or button fired.
 */
package com.obsalor.nurse.monitor

import android.content.DialogInterface
import com.obsalor.nurse.util.LogUtil

internal object CancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        LogUtil.e("", "cancel")
    }
}
