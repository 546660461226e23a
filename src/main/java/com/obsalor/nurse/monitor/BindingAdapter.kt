/*
 * Supplies data binding adapters that turn integer state from layouts into text, icons and text
 * colors on TextView and ImageView widgets. The four companion functions are static and read an
 * ObservableInt when the binding runs, while the areaText adapter is an instance method taking a
 * plain Int. In the state and area adapters, values outside the handled cases leave the view
 * unchanged.
 */
package com.obsalor.nurse.monitor

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ObservableInt
import com.obsalor.nurse.R

class BindingAdapter {
    companion object {
        @JvmStatic
        @androidx.databinding.BindingAdapter("netStateText")
        fun setNetStateText(text: TextView, state: ObservableInt) {
            // Judging by the texts set, 0 means mobile data is on, 1 means WiFi is on and -1 means
            // no connection is available.
            when (state.get()) {
                0 -> {
                    text.text = "数据网络已打开"
                }
                1 -> {
                    text.text = "WiFi已打开"
                }
                -1 -> {
                    text.text = "网络连接不可用"
                }
            }
        }

        @JvmStatic
        @androidx.databinding.BindingAdapter("netStateIcon")
        fun setNetStateIcon(icon: ImageView, state: ObservableInt) {
            // States 0 and 1 share the same connecting icon, so only -1 changes the picture.
            when (state.get()) {
                0 -> {
                    icon.setImageResource(R.mipmap.connecting)
                }
                1 -> {
                    icon.setImageResource(R.mipmap.connecting)
                }
                -1 -> {
                    icon.setImageResource(R.mipmap.exclamation)
                }
            }
        }

        @JvmStatic
        @androidx.databinding.BindingAdapter("nextPageColor")
        fun setNextPageColor(text: TextView, page: ObservableInt) {
            // The 8-digit form is ARGB, so page 0 gets a half-transparent grey and every other
            // page the blue.
            val color = if (page.get() == 0)
                Color.parseColor("#7f7f7f7f")
            else Color.parseColor("#3ba8ff")
            text.setTextColor(color)
        }

        @JvmStatic
        @androidx.databinding.BindingAdapter("lastPageColor")
        fun setLastPageColor(text: TextView, page: ObservableInt) {
            // Mirrors setNextPageColor, but greys out only at page 4.
            val color = if (page.get() == 4)
                Color.parseColor("#7f7f7f7f")
            else Color.parseColor("#3ba8ff")
            text.setTextColor(color)
        }
    }


    @androidx.databinding.BindingAdapter("areaText")
    fun setAreaText(text: TextView, area: Int) {
        // 0 is the care area, 1 the independent living area, 2 all areas and -1 not filled in.
        when (area) {
            0 -> {
                text.text = "看护区"
            }
            1 -> {
                text.text = "独立生活区"
            }
            2 -> {
                text.text = "所有区域"
            }
            -1 -> {
                text.text = "未填写"
            }
            else->{
                return
            }
        }
    }

}
