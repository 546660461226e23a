/*
 * Acts as the MPAndroidChart marker for a highlighted stacked bar segment, inflating chart_marker
 * and filling in the segment's begin time, end time and a state label with its duration. The chart
 * calls refreshContent with the highlighted entry; it sums the stack values below the segment to
 * find its begin, adds the segment's own value for its end, and hides the marker when that span is
 * not positive. getOffset positions the marker relative to the touch point.
 */
package com.obsalor.nurse.monitor

import android.content.Context
import android.util.Log
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.obsalor.nurse.R
import com.obsalor.nurse.util.StringUtil

class ChartMaker(context: Context?) : MarkerView(context, R.layout.chart_marker) {

    var root: ConstraintLayout = findViewById(R.id.marker_root)
    var markerType: TextView = findViewById(R.id.marker_type)
    var markerBegin: TextView = findViewById(R.id.marker_begin)
    var markerEnd: TextView = findViewById(R.id.marker_end)

    override fun refreshContent(e: Entry?, highlight: Highlight?) {
        if (e !is BarEntry) return
        // The highlight is force-unwrapped, so this requires a non-null highlight whenever the
        // entry is a BarEntry.
        val stackIndex = highlight!!.stackIndex
        val yVals = e.yVals
        // Skips highlights whose stack index has no matching value.
        if (stackIndex >= yVals.size) return
        // Segment types repeat in cycles of four, so stack index 5 is type 1.
        val type = (stackIndex % 4)

        // begin is the sum of all stacked values below the highlighted one
        var begin = 0f
        // Example: yVals [3600, 1800, 900] with stackIndex 2 gives begin 5400 and end 6300.
        for (index in 0 until stackIndex) {
            begin += yVals[index]
        }
        val end = yVals[stackIndex] + begin
        // the first segment is offset by 12 hours
        if (stackIndex == 0) begin += (12 * 60 * 60)
        markerBegin.text = StringUtil.valueToTime(begin)
        markerEnd.text = StringUtil.valueToTime(end)

        val time = end.minus(begin)
        Log.e("ChartMaker","marker : begin = $begin,end = $end,total = $time")

        // Zero or negative spans hide the marker and leave the label untouched.
        if (time <= 0) {
            root.visibility = GONE
            return
        } else root.visibility = VISIBLE


        // Labels read off bed, in bed, turning over and not working.
        markerType.text = when (type) {
            0 -> "离床 ${StringUtil.howLong(time)}"
            1 -> "在床 ${StringUtil.howLong(time)}"
            2 -> "翻身 ${StringUtil.howLong(time)}"
            3 -> "未工作 ${StringUtil.howLong(time)}"
            else -> ""
        }
        root.invalidate()
        super.refreshContent(e, highlight)
    }

    override fun getOffset(): MPPointF? {
        // Shifting left by half the width centers the marker on the point, and -height + 12 lifts
        // it so its bottom sits 12 pixels below the point.
        return MPPointF((-(width / 2)).toFloat(), (-height + 12).toFloat())
    }
}
