/*
 * A vertical RecyclerView. setData builds a new MyRegionSelectAdapter for the given regions and
 * passes in the callbacks for going to the next level and for selecting a region.
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.model.RegionModel

class RegionSelectView(context: Context, attributeSet: AttributeSet?) : RecyclerView(context, attributeSet) {
    var adapter: MyRegionSelectAdapter? = null

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    fun setData(dataList: List<RegionModel>, toNextLevel: (RegionModel) -> Unit, onRegionSelect: (RegionModel) -> Unit) {
        adapter = MyRegionSelectAdapter(dataList)
        adapter!!.toNextLevel = toNextLevel
        // The adapter's selection callback can pass null. Null is dropped here, so onRegionSelect
        // only ever gets a non-null region.
        adapter!!.onRegionSelect = { it?.let(onRegionSelect) }
        // super.setAdapter attaches the new adapter to the RecyclerView itself.
        super.setAdapter(adapter)
    }
}
