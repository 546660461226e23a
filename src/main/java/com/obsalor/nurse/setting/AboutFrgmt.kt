/*
 * Shows the about screen: it inflates the about layout, binds it, wires the back arrow to pop the
 * fragment back stack and puts the installed app's version name into the binding.
 */
package com.obsalor.nurse.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.obsalor.nurse.R
import com.obsalor.nurse.databinding.AboutBindingImpl

class AboutFrgmt : Fragment() {
    var binding: AboutBindingImpl? = null;
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.about, container, false)
        initBinding(v)
        return v;
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    fun initBinding(v: View) {
        binding = DataBindingUtil.bind(v)
        val backBtn = v.findViewById<ImageView>(R.id.help_back)
        backBtn.setOnClickListener { activity?.supportFragmentManager?.popBackStack() }

        // Falls back to 1.0 when there is no context, the package lookup throws or the package has
        // no version name.
        var versionName = try {
            context?.packageManager?.getPackageInfo(context?.packageName, 0)?.versionName ?: "1.0"
        } catch (e: Exception) {
            "1.0"
        }
        binding?.version = versionName
    }
}
