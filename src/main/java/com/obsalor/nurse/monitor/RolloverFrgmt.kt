package com.obsalor.nurse.monitor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.obsalor.nurse.R
import com.obsalor.nurse.app.hms
import java.util.Date

/**
 * The daily report's turn-over tab: the chosen day's turn-over count and the times of its
 * turn-over records (type 2), all read from the Daily it is given.
 */
class RolloverFrgmt : Fragment() {
    var count: TextView? = null
    var list: TextView? = null

    fun rollOverData(daily: Daily, device: String) {
        // start and end are epoch seconds, scaled to milliseconds for Date. Each type-2 record
        // gives one "HH:mm:ss - HH:mm:ss" line.
        val times = daily.record.filter { it.type == 2 }
            .joinToString("\n") { "${Date(it.start * 1000).hms()} - ${Date(it.end * 1000).hms()}" }
        // May be called off the UI thread. Nothing happens with no activity, or before
        // onCreateView sets the views.
        activity?.runOnUiThread {
            count?.text = "翻身次数：${daily.turnover}"
            list?.text = times
        }
    }

    fun clearData() {
        activity?.runOnUiThread {
            count?.text = ""
            list?.text = ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.rollover, container, false)
        // count and list stay null until here, so earlier updates change nothing.
        count = view.findViewById(R.id.rollover_count)
        list = view.findViewById(R.id.rollover_list)
        return view
    }
}
