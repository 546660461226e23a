/*
 * Shows a Daily record through data binding and lets the user open and close a toast panel.
 * onCreateView inflates the layout, binds it and sends clicks on dayTime and qs to onTimeToast and
 * clicks on toastClose to onToastClose. refreshDaily later pushes a new Daily into that same
 * binding. Each method goes through the nullable binding, so calls made before onCreateView do
 * nothing.
 */
package com.obsalor.nurse.monitor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.obsalor.nurse.R
import com.obsalor.nurse.databinding.DailyDataBinding

class DailyDataFrgmt: Fragment() {
    var binding: DailyDataBinding? = null
    fun refreshDaily(daily: Daily) {
        binding?.daily = daily
        // notifyChange makes all binding expressions re-evaluate, not only the ones that read
        // daily.
        binding?.notifyChange()
    }

    fun clearData() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.daily_data, container, false)
        binding = DataBindingUtil.bind(view)

        binding?.dayTime?.setOnClickListener { onTimeToast(it) }
        binding?.qs?.setOnClickListener { onTimeToast(it) }

        binding?.toastClose?.setOnClickListener { onToastClose(it) }

        return view
    }

    // Toggles the toast text and its close button
    fun onTimeToast(view: View) {
        val b = binding
        if(b != null) {
            val t = b.toast
            // If the toast is visible, both views are hidden and the method stops; otherwise,
            // including when the toast view is missing, both views are shown.
            if(t != null && t.visibility == View.VISIBLE) {
                binding?.toast?.visibility = View.GONE
                binding?.toastClose?.visibility = View.GONE
                return
            }
        }
        binding?.toast?.visibility = View.VISIBLE
        binding?.toastClose?.visibility = View.VISIBLE

    }

    fun onToastClose(view: View) {
        binding?.toast?.visibility = View.GONE
        binding?.toastClose?.visibility = View.GONE
    }
}
