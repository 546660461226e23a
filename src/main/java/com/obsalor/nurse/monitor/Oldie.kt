/*
 * Holds one monitored person's record as an observable model for data binding. Each bindable
 * setter stores its value and notifies the binding of that property, and a nested observable
 * Emergency holds a contact. The numeric status is kept apart, in an ObservableInt. Three static
 * binding adapters read it to choose a background, a label, and a warning image with a pulsing
 * animation. The adapters take the ObservableInt itself and call get(), so a layout must bind the
 * ObservableInt, not a plain Int.
 */
package com.obsalor.nurse.monitor

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableInt
import com.obsalor.nurse.R

class Oldie : BaseObservable() {
    /**
     * Starts at -1, which no branch of the adapters matches. A fresh entry therefore shows the
     * R.drawable.offline background, the default label and no warning image.
     */
    var status = ObservableInt(-1)

    // The numbers passed to notifyPropertyChanged are the generated binding ids of the properties
    @get:Bindable
    var name: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(20)
        }

    @get:Bindable
    var state: String = "state"
        set(value) {
            field = value
            notifyPropertyChanged(13)
        }

    @get:Bindable
    var gender: Int = 1
        set(value) {
            field = value
            notifyPropertyChanged(3)
        }

    @get:Bindable
    var age: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(25)
        }

    @get:Bindable
    var phone: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(19)
        }

    @get:Bindable
    var watchArea: Int = -1
        set(value) {
            field = value
            notifyPropertyChanged(2)
        }

    @get:Bindable
    var roomNum: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(11)
        }

    @get:Bindable
    var bedNum: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(23)
        }

    @get:Bindable
    var emergency: Emergency = Emergency()
        set(value) {
            field = value
            notifyPropertyChanged(6)
        }

    @get:Bindable
    var device: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(24)
        }

    override fun toString(): String {
        // The emergency part comes from Emergency.toString: the contact name, a fixed escaped
        // label, the phone, and a closing ")".
        return "name = $name , watchArea = $watchArea,device = $device emergency.name = $emergency"
    }

    /**
     * This is an inner class, so each Emergency belongs to an enclosing Oldie. Its ids 20 and 19
     * are the same ones Oldie uses for name and phone.
     */
    inner class Emergency : BaseObservable() {
        @get:Bindable
        var name: String = ""
            set(value) {
                field = value
                notifyPropertyChanged(20)
            }

        @get:Bindable
        var phone: String = ""
            set(value) {
                field = value
                notifyPropertyChanged(19)
            }

        @get:Bindable
        var remark: String = ""
            set(value) {
                field = value
                notifyPropertyChanged(7)
            }

        override fun toString(): String {
            return name + "\uff08\u7535\u8bdd " + phone + ")"
        }
    }

    companion object {

        @JvmStatic
        @BindingAdapter("statusIcon")
        fun setStatusIcon(tv: TextView, status: ObservableInt) {
            // Statuses 2 and 4 share the outingbed drawable. Every value outside 1 to 4, including
            // the initial -1, falls to the offline drawable.
            when (status.get()) {
                1 -> tv.setBackgroundResource(R.drawable.sos)
                2 -> tv.setBackgroundResource(R.drawable.outingbed)
                3 -> tv.setBackgroundResource(R.drawable.inbed)
                4 -> tv.setBackgroundResource(R.drawable.outingbed)
                else -> tv.setBackgroundResource(R.drawable.offline)
            }
        }

        @JvmStatic
        @BindingAdapter("statusText")
        fun setStatusText(text: TextView, status: ObservableInt) {
            // This handles two more values than setStatusIcon. Statuses 10 and 11 get their own
            // labels here, while the icon adapter shows the offline drawable for them.
            when (status.get()) {
                1 -> text.text = "\u6b63\u5728\u547c\u53eb"
                2 -> text.text = "\u6b63\u5728\u8d77\u5e8a"
                3 -> text.text = "\u5728\u5e8a"
                4 -> text.text = "\u79bb\u5e8a"
                10 -> text.text = "\u89e3\u9664\u4e2d"
                11 -> text.text = "\u89e3\u9664\u5931\u8d25"
                else -> text.text = "\u8bbe\u5907\u79bb\u7ebf"
            }
        }

        @JvmStatic
        @BindingAdapter("warningType")
        fun setWarningType(view: ImageView, status: ObservableInt) {
            // Only statuses 1 and 2 show the image and pulse it. For any other value, a running
            // animation is cleared before the view is hidden, so a gone view is not left
            // animating.
            when (status.get()) {
                1 -> {
                    view.visibility = View.VISIBLE
                    view.setImageResource(R.mipmap.sos_h)
                    startAnim(view)
                }
                2 -> {
                    view.visibility = View.VISIBLE
                    view.setImageResource(R.mipmap.warning)
                    startAnim(view)
                }
                else -> {
                    view.clearAnimation()
                    view.visibility = View.GONE
                }
            }
        }

        /**
         * Clears any current animation, then loads R.anim.alpha and starts it, so each call begins
         * the pulse from its start.
         */
        fun startAnim(view: View) {
            view.clearAnimation()
            view.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.alpha))
        }
    }
}
