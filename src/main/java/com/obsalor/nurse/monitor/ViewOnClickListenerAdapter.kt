/*
 * Wraps a (View) -> Unit as a click listener; a null view throws NullPointerException.
 */
package com.obsalor.nurse.monitor

import android.view.View

class ViewOnClickListenerAdapter(
    private val function: (View) -> Unit
) : View.OnClickListener {

    override fun onClick(view: View?) {
        function.invoke(view!!)
    }
}
