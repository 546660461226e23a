/*
 * Shows the warning details of one device. onCreateView inflates the layout and passes it to
 * initBinding. initBinding finds the device through NurseApp's deviceModel, using the "deviceId"
 * argument, and gives it to the binding. The close button pops the activity's fragment back stack.
 */
package com.obsalor.nurse.monitor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.obsalor.nurse.R
import com.obsalor.nurse.app.NurseApp
import com.obsalor.nurse.databinding.DetailBinding

class DetailFrgmt: Fragment() {
    var binding: DetailBinding? = null

    fun initBinding(v: View) {
        binding = DataBindingUtil.bind(v)
        binding?.close?.setOnClickListener { onCloseClicked(it) }
        val deviceId = arguments?.getString("deviceId")

        // With no deviceId argument, binding.device is never set.
        if(deviceId != null) {
            val device = (activity?.application as NurseApp).deviceModel.findWarning(deviceId)
            binding?.device = device
        }

    }

    fun onCloseClicked(v: View) {
        activity?.supportFragmentManager?.popBackStack()
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v = inflater.inflate(R.layout.detail, container, false)
        initBinding(v)

        return v
    }
}
