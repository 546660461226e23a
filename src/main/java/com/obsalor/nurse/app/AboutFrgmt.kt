/*
 * Shows an about screen: it inflates the layout, binds it, makes the back image pop the fragment
 * back stack, and passes the installed package's version name to the binding, with "1.0" as the
 * fallback.
 */
package com.obsalor.nurse.app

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

    var binding: AboutBindingImpl?= null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val v = inflater.inflate(R.layout.about, container, false)
        initBinding(v)
        return v
    }

    fun initBinding(v: View) {
        // Binds the view that was already inflated, so onCreateView returns the same view that
        // holds the binding.
        binding = DataBindingUtil.bind<AboutBindingImpl>(v)
        v.findViewById<ImageView>(R.id.about_back).setOnClickListener {
            fragmentManager?.popBackStack()
        }

        var versionName:String = "1.0"
        try {
            // If there is no context or no version name, versionName ends up as "1.0". An
            // exception from the lookup is swallowed and also leaves "1.0".
            versionName = context?.packageManager?.getPackageInfo(context?.packageName ?: "", 0)?.versionName ?: "1.0"
        } catch (e:Exception) {}

        binding?.version = versionName
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

}
