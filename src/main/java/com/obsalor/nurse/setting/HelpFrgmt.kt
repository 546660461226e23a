/*
 * Shows the help screen, whose back arrow pops the fragment back stack, and keeps a reference to
 * the layout's video view.
 */
package com.obsalor.nurse.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.MediaController
import android.widget.VideoView
import androidx.fragment.app.Fragment
import com.obsalor.nurse.R

class HelpFrgmt : Fragment() {
    lateinit var mc: MediaController
    lateinit var videoView: VideoView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.help, container, false)
        init(v)
        return v;
    }

    fun initVideoView() {

    }

    fun onBackClicked(v: View) {
        activity?.supportFragmentManager?.popBackStack()
    }

    /**
     * Runs from onCreateView, so videoView is only initialised once the view has been inflated;
     * touching it earlier throws.
     */
    fun init(v: View) {
        val backBtn = v.findViewById<ImageView>(R.id.help_back)
        backBtn.setOnClickListener {  onBackClicked(it) }
        videoView = v.findViewById<VideoView>(R.id.video)
    }
}
