/*
 * Holds a three-level organisation tree: a community, its towers and each tower's storeys. The
 * community's id, name, value and label are bindable, each setter notifying data binding through
 * its BR id, while the children lists and the nested classes' fields are plain properties. Tower
 * and Storey are inner classes, so each instance keeps a reference to its enclosing object and
 * must be created from one. print logs the whole tree to Logcat.
 */
package com.obsalor.nurse.monitor

import android.util.Log
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.obsalor.nurse.BR

class Community : BaseObservable() {

    @get:Bindable
    var community_id: Int = -1
        set(value) {
            field = value
            notifyPropertyChanged(BR.community_id)
        }

    @get:Bindable
    var community_name = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.community_name)
        }

    @get:Bindable
    var value: Int = -1
        set(value) {
            field = value
            notifyPropertyChanged(BR.value)
        }


    @get:Bindable
    var label: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.label)
        }

    /**
     * Not bindable: replacing or changing this list sends no notification.
     */
    var children = ArrayList<Tower>()

    override fun toString(): String {
        // Reports only the number of towers, not the towers themselves.
        return "community_name = $community_name,label = $label,value = $value,children = ${children.size}"
    }

    fun print() {
        Log.e("orgs", "$this")
        // Indentation in the log messages mirrors the tree depth: towers under the community,
        // storeys under each tower.
        for (index in children.indices) {
            val tower = children[index]
            Log.e("orgs", "     tower[${index}] : $tower")
            for (j in tower.children.indices) {
                val storey = tower.children[j]
                Log.e("orgs", "        storey[${j}] : $storey")
            }
        }
    }

    inner class Tower() {
        var building_id = -1
        var building_number = -1
        var value: Int = -1
        var label: String = "#号楼"
        var children = ArrayList<Storey>()

        override fun toString(): String {
            return "building_number = $building_number ,label = $label,value = $value" +
                    " ,children = ${children.size}"
        }

        inner class Storey {
            var floor_id: Int = -1
            var floor_num: Int = -1
            var value: Int = -1
            var label: String = "#层"
            override fun toString(): String {
                return "floor = $floor_num ,label = $label,value = $value"
            }
        }
    }
}
