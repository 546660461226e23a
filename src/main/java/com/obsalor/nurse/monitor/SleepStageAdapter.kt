/*
 * Shows sleep stages in a RecyclerView with one row per stage. Each stage's phase is used directly
 * as the view type, so every phase gets its own layout and holder. onCreateViewHolder turns that
 * type into an inflated layout, and onBindViewHolder then scales the row's baseline view to the
 * stage's percent of the stage_width dimension. The stages list is the shared state: callers fill
 * it, test() appends a fixed sample run, and reset() clears it. When the list is empty, a single
 * placeholder row of type -10000 is shown instead.
 */
package com.obsalor.nurse.monitor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder

import com.obsalor.nurse.R

class SleepStageAdapter : RecyclerView.Adapter<ViewHolder>() {
    /**
     * Public and mutable, so changes made directly here are not reported to the RecyclerView;
     * whoever changes the list must notify afterwards, as reset() does.
     */
    val stages = ArrayList<Stage>()

    /**
     * Notifying is needed because getItemCount switches from the list size to 1 once the list is
     * empty, so the view must redraw with the placeholder row.
     */
    fun reset() {
        stages.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends a fixed sample sequence without clearing or notifying first, so a second call
     * doubles the list and the caller must notify afterwards. Entries with phase 10000 split the
     * sequence into groups. Their percent is never set here, because binding does not size that
     * row.
     */
    fun test() {
        val d1 = Stage()
        d1.percent = 0.1f
        d1.phase = 0
        stages.add(d1)

        run {
            val d2 = Stage()
            d2.percent = 0.4f
            d2.phase = -1
            stages.add(d2)
        }
        run {
            val d = Stage()
            d.percent = 0.2f
            d.phase = 1
            stages.add(d)
        }
        run {
            val d = Stage()
            d.percent = 0.2f
            d.phase = 0
            stages.add(d)
        }
        run {
            val d = Stage()
            d.percent = 0.1f
            d.phase = -1
            stages.add(d)
        }

        // Only the type of a phase 10000 entry matters, since onBindViewHolder assigns no width
        // for it.
        run {
            val d = Stage()
            d.phase = 10000
            stages.add(d)
        }
        run {
            val d = Stage()
            d.percent = 0.45f
            d.phase = 1
            stages.add(d)
        }
        run {
            val d = Stage()
            d.percent = 0.2f
            d.phase = -1
            stages.add(d)
        }
        run {
            val d = Stage()
            d.percent = 0.1f
            d.phase = 1
            stages.add(d)
        }
        run {
            val d = Stage()
            d.percent = 0.05f
            d.phase = 0
            stages.add(d)
        }
        run {
            val d = Stage()
            d.percent = 0.1f
            d.phase = -1
            stages.add(d)
        }

        run {
            val d = Stage()
            d.percent = 0.1f
            d.phase = -2
            stages.add(d)
        }
        run {
            val d = Stage()
            d.phase = 10000
            stages.add(d)
        }

        run {
            val d = Stage()
            d.percent = 0.2f
            d.phase = -2
            stages.add(d)
        }

        run {
            val d = Stage()
            d.percent = 0.4f
            d.phase = -1
            stages.add(d)
        }
        run {
            val d = Stage()
            d.percent = 0.4f
            d.phase = 1
            stages.add(d)
        }
        run {
            val d = Stage()
            d.phase = 10000
            stages.add(d)
        }

        run {
            val d = Stage()
            d.percent = 0.4f
            d.phase = 1
            stages.add(d)
        }
        run {
            val d = Stage()
            d.percent = 0.05f
            d.phase = -1
            stages.add(d)
        }
        run {
            val d = Stage()
            d.percent = 0.3f
            d.phase = 0
            stages.add(d)
        }
        run {
            val d = Stage()
            d.percent = 0.1f
            d.phase = -1
            stages.add(d)
        }
        run {
            val d = Stage()
            d.percent = 0.15f
            d.phase = -2
            stages.add(d)
        }
        run {
            val d = Stage()
            d.phase = 10000
            stages.add(d)
        }

        run {
            val d = Stage()
            d.percent = 0.15f
            d.phase = -2
            stages.add(d)
        }
        run {
            val d = Stage()
            d.percent = 0.2f
            d.phase = -1
            stages.add(d)
        }
        run {
            val d = Stage()
            d.percent = 0.3f
            d.phase = 1
            stages.add(d)
        }
        // A percent above 1 is accepted: 1.3f makes the baseline 30% wider than stage_width.
        run {
            val d = Stage()
            d.percent = 1.3f
            d.phase = 2
            stages.add(d)
        }
        run {
            val d = Stage()
            d.phase = 10000
            stages.add(d)
        }

        run {
            val d = Stage()
            d.percent = 0.15f
            d.phase = -2
            stages.add(d)
        }
        run {
            val d = Stage()
            d.percent = 0.5f
            d.phase = 2
            stages.add(d)
        }
        run {
            val d = Stage()
            d.percent = 0.8f
            d.phase = 3
            stages.add(d)
        }
        run {
            val d = Stage()
            d.phase = 10000
            stages.add(d)
        }

        run {
            val d = Stage()
            d.percent = 0.7f
            d.phase = 4
            stages.add(d)
        }
        run {
            val d = Stage()
            d.percent = 0.5f
            d.phase = 2
            stages.add(d)
        }
        run {
            val d = Stage()
            d.percent = 0.2f
            d.phase = -1
            stages.add(d)
        }
        run {
            val d = Stage()
            d.percent = 0.8f
            d.phase = 3
            stages.add(d)
        }
        run {
            val d = Stage()
            d.percent = 0.2f
            d.phase = 1
            stages.add(d)
        }
        run {
            val d = Stage()
            d.phase = 10000
            stages.add(d)
        }

        run {
            val d = Stage()
            d.percent = 0.3f
            d.phase = 2
            stages.add(d)
        }
        run {
            val d = Stage()
            d.percent = 0.5f
            d.phase = -1
            stages.add(d)
        }
        run {
            val d = Stage()
            d.percent = 0.3f
            d.phase = 0
            stages.add(d)
        }
        run {
            val d = Stage()
            d.percent = 0.2f
            d.phase = -1
            stages.add(d)
        }
        run {
            val d = Stage()
            d.phase = 10000
            stages.add(d)
        }
    }

    /**
     * viewType is the value from getItemViewType, which is the stage's phase. Inflating with
     * attachToRoot set to false gives the view layout params from the parent but leaves attaching
     * it to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val v: View
        when (viewType) {
            10000 -> {
                v = inflater.inflate(R.layout.sleep_stage_g, parent, false)
                return StageHolderG(v)
            }

            -2 -> {
                v = inflater.inflate(R.layout.sleep_stage_r, parent, false)
                return StageHolderR(v)
            }

            -1 -> {
                v = inflater.inflate(R.layout.sleep_stage_w, parent, false)
                return StageHolderW(v)
            }

            1 -> {
                v = inflater.inflate(R.layout.sleep_stage_1, parent, false)
                return StageHolder1(v)
            }

            2 -> {
                v = inflater.inflate(R.layout.sleep_stage_2, parent, false)
                return StageHolder2(v)
            }

            3 -> {
                v = inflater.inflate(R.layout.sleep_stage_3, parent, false)
                return StageHolder3(v)
            }

            4 -> {
                v = inflater.inflate(R.layout.sleep_stage_4, parent, false)
                return StageHolder4(v)
            }

            -10000 -> {
                // Inflates the placeholder layout; its holder has no baseline, which is why
                // binding returns early for this type.
                v = inflater.inflate(R.layout.sleep_stage_no, parent, false)
                return StageEmpty(v)
            }

            else -> {
                // Phase 0 and any phase without its own case, for example 5, land here. This
                // matches the else branch in onBindViewHolder, so the StageHolder0 cast there
                // holds for the same types.
                v = inflater.inflate(R.layout.sleep_stage_0, parent, false)
                return StageHolder0(v)
            }
        }
    }

    override fun getItemCount(): Int {
        // An empty list still yields one row so the placeholder can be shown; with 3 stages the
        // count is 3.
        return if (stages.size == 0) 1 else stages.size
    }

    // -10000 is the placeholder type shown when there are no stages
    override fun getItemViewType(position: Int): Int {
        // The position check covers the empty case: position 0 has no stage there and falls
        // through to the placeholder type.
        if (stages.size > 0 && position < stages.size) return stages[position].phase
        return -10000
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The type decides which holder class the casts below expect. It matches the holder
        // because RecyclerView supplies a holder created for the same getItemViewType result.
        val type = getItemViewType(position)
        if (type == -10000) return
        if (position >= stages.size) return

        val stage = stages[position]
        val itemView = holder.itemView
        val c = itemView.context
        // getDimension returns pixels as a float. The width is that value times percent, truncated
        // by toInt: if stage_width resolves to 200px, percent 0.45f gives 90 and 0.05f gives 10.
        val w = c.resources.getDimension(R.dimen.stage_width)

        when (type) {
            -2 -> {
                val holderR = holder as StageHolderR
                // This cast requires the baseline view in each stage layout to sit directly inside
                // a ConstraintLayout; otherwise it throws ClassCastException.
                val lp = holderR.base.layoutParams as ConstraintLayout.LayoutParams
                lp.width = (w * stage.percent).toInt()
            }

            -1 -> {
                val holderW = holder as StageHolderW
                val lp = holderW.base.layoutParams as ConstraintLayout.LayoutParams
                lp.width = (w * stage.percent).toInt()
            }

            1 -> {
                val holder1 = holder as StageHolder1
                val lp = holder1.base.layoutParams as ConstraintLayout.LayoutParams
                lp.width = (w * stage.percent).toInt()
            }

            2 -> {
                val holder2 = holder as StageHolder2
                val lp = holder2.base.layoutParams as ConstraintLayout.LayoutParams
                lp.width = (w * stage.percent).toInt()
            }

            3 -> {
                val holder3 = holder as StageHolder3
                val lp = holder3.base.layoutParams as ConstraintLayout.LayoutParams
                lp.width = (w * stage.percent).toInt()
            }

            4 -> {
                val holder4 = holder as StageHolder4
                val lp = holder4.base.layoutParams as ConstraintLayout.LayoutParams
                lp.width = (w * stage.percent).toInt()
            }

            // Separator rows keep the width given in their layout, because no width is assigned
            // here.
            10000 -> {
                val holderG = holder as StageHolderG
                val lp = holderG.base.layoutParams as ConstraintLayout.LayoutParams
            }

            else -> {
                val holder0 = holder as StageHolder0
                val lp = holder0.base.layoutParams as ConstraintLayout.LayoutParams
                lp.width = (w * stage.percent).toInt()
            }
        }
    }

    /**
     * Each sized holder looks up a view with id baseline, so each of these layouts must define one
     * for the bind step to read its layout params.
     */
    inner class StageHolder0(v: View) : ViewHolder(v) {
        var base: View

        init {
            base = v.findViewById(R.id.baseline)
        }
    }

    inner class StageHolder1(v: View) : ViewHolder(v) {
        var base: View

        init {
            base = v.findViewById(R.id.baseline)
        }
    }

    inner class StageHolder2(v: View) : ViewHolder(v) {
        var base: View

        init {
            base = v.findViewById(R.id.baseline)
        }
    }

    inner class StageHolder3(v: View) : ViewHolder(v) {
        var base: View

        init {
            base = v.findViewById(R.id.baseline)
        }
    }

    inner class StageHolder4(v: View) : ViewHolder(v) {
        var base: View

        init {
            base = v.findViewById(R.id.baseline)
        }
    }

    inner class StageHolderG(v: View) : ViewHolder(v) {
        var base: View

        init {
            base = v.findViewById(R.id.baseline)
        }
    }

    inner class StageHolderR(v: View) : ViewHolder(v) {
        var base: View

        init {
            base = v.findViewById(R.id.baseline)
        }
    }

    inner class StageHolderW(v: View) : ViewHolder(v) {
        var base: View

        init {
            base = v.findViewById(R.id.baseline)
        }
    }

    /**
     * Holds the placeholder row and keeps no view references, since nothing is bound into it.
     */
    inner class StageEmpty(v: View) : ViewHolder(v)
}
