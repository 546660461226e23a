package com.obsalor.nurse

import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** Job 16: the area picker (community, building, floor) reloads the grid. */
class AreaTest : AppTest() {

    @Test
    fun pickedFloorReloadsTheGrid() {
        // nurse0 watches the whole community 1 and may pick the area
        val m = loginToGrid("nurse0")
        waitFor("area tree") { m.communityAdapter.communities.isNotEmpty() }
        // These are the beds of community 1, the ones nurse0 watches.
        assertEquals(listOf("1", "2", "3", "4"), m.adapter.devices.map { it.device }.sorted())
        click(m.binding!!.more)
        val pop = activity.pop!!
        fun list(id: Int) = pop.contentView.findViewById<RecyclerView>(id)
        // Row 1 is the second community.
        click(list(R.id.community).getChildAt(1))   // B区
        // A building row shows only after its community is picked, so the test waits for it.
        waitFor("its building") { list(R.id.tower).childCount == 1 }
        click(list(R.id.tower).getChildAt(0))       // 1号楼
        waitFor("its floor") { list(R.id.storey).childCount == 1 }
        click(list(R.id.storey).getChildAt(0))      // 1层
        // the floor's list reaches the grid only on the UI thread
        assertFalse(offUiThread { m.adapter.devices.isNotEmpty() })
        // Picking the floor closes the picker.
        assertFalse(pop.isShowing)
        // only the bed of floor 211 (community 2) is left
        waitFor("floor 211's bed") { m.adapter.devices.map { it.device } == listOf("5") && m.binding!!.oldieList.childCount == 1 }
    }
}
