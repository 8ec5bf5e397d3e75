/*
 * Shows a drill-down list of LeaderLevelModel levels with a breadcrumb trail above it. setList
 * fills the first level. Tapping an item whose type is not "leader" pushes a new full-size list of
 * that item's children onto layout2 and adds a crumb for it. Tapping a "leader" item stores it in
 * selectModel and fires onSelectLevel. Tapping a crumb removes every deeper level. titleList,
 * viewList and selectIndex grow and shrink together, one entry per level, and currentIndex is the
 * level being shown.
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.LeaderLevelAdapter
import com.ralnenor.module_main.databinding.LayoutBreadSelectBinding
import com.ralnenor.module_main.model.LeaderLevelModel

/**
 * 自定义领导层级面包屑选择控件
 */
class LeaderBreadSelectView(context: Context, attributeSet: AttributeSet? = null) :
    LinearLayout(context, attributeSet) {

    private val binding: LayoutBreadSelectBinding
    /**
     * Index of the visible level, used to index selectIndex, viewList and titleList.
     */
    private var currentIndex = 0
    private val list = arrayListOf<LeaderLevelModel>()
    /**
     * Selected item position for each level, where -1 means none; it starts with one entry for the
     * level that setList fills.
     */
    private val selectIndex = arrayListOf(-1)
    private val viewList = arrayListOf<RecyclerView>()
    private val titleList = arrayListOf<String>()
    /**
     * The item tapped last, or, after a crumb tap, the item chosen on the level returned to.
     */
    var selectModel: LeaderLevelModel? = null
    private var onSelectLevel: ((LeaderLevelModel) -> Unit) = {

    }

    init {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.layout_bread_select,
            this, true
        )
        // it is the index of the tapped crumb; tapping the crumb of the current level does
        // nothing.
        binding.crumbView.setOnItemClickListener {//面包屑点击
            if (currentIndex != it) {
                currentIndex = it
                val childCount = binding.layout2.childCount - 1
                var index = binding.layout2.childCount - 1
                // Walks layout2's children from the end and removes each one deeper than it,
                // treating a child's index as the same index into viewList and selectIndex; for
                // example, with levels 0, 1 and 2 shown, tapping crumb 0 removes level 2 and then
                // level 1.
                while (index >= 0) {
                    if (index >= it + 1 && index <= childCount) {
                        binding.layout2.removeViewAt(index)
                        titleList.removeLast()
                        val adapter = viewList[index].adapter as LeaderLevelAdapter
                        val itemList = adapter.list
                        val size = itemList.size
                        // Clears the flag on that level's chosen item so the model does not stay
                        // marked as selected.
                        if (selectIndex[index] >= 0 && selectIndex[index] < size) {
                            itemList[selectIndex[index]].isSelect = false
                        }
                        viewList.removeLast()
                        selectIndex.removeLast()
                    }
                    index--
                }
                val adapter = viewList[it].adapter as LeaderLevelAdapter
                val itemList = adapter.list
                // The level kept still holds its selection, which is the item that led deeper, so
                // that item becomes selectModel again.
                selectModel = itemList[selectIndex[it]]
                binding.crumbView.updateCrumb(titleList)
            }
        }
    }


    /**
     * Adds the root crumb title and fills binding.rv as the first level; the lists are appended
     * to, not cleared.
     */
    fun setList(title: String, list: ArrayList<LeaderLevelModel>) {
        titleList.add(title)
        binding.crumbView.updateCrumb(titleList)
        this.list.addAll(list)
        setRecycleView(binding.rv, list)
    }

    private fun setRecycleView(rv: RecyclerView, data: List<LeaderLevelModel>?) {
        if (data == null) return
        rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rv.adapter = LeaderLevelAdapter(context, data) {
            // Unmarks the previous choice on the current level before marking the new one, so each
            // level has at most one selected item.
            if (selectIndex[currentIndex] >= 0) {//取消上次选择item
                if (selectIndex[currentIndex] >= 0 && selectIndex[currentIndex] < data.size) {
                    data[selectIndex[currentIndex]].isSelect = false
                }
            }
            data[it].isSelect = true
            selectIndex[currentIndex] = it
            rv.adapter?.notifyDataSetChanged()
            selectModel = data[it]
            if (data[it].type == "leader") {
                // For a leader below the first level, last_region takes the name of the item
                // chosen on the level above.
                if (currentIndex -1 < viewList.size && currentIndex - 1 > -1) {
                    val last = viewList[currentIndex - 1].adapter as LeaderLevelAdapter
                    val lastModel = last.list[selectIndex[currentIndex - 1]]
                    data[it].last_region = lastModel.name
                }
                onSelectLevel.invoke(data[it])
            } else {
                // Any other type drills down: a new level starts with no selection, gets a crumb
                // titled with the item's name (empty if null), and shows a white full-size list of
                // its children (empty if null).
                currentIndex++
                selectIndex.add(-1)
                titleList.add(data[it].name?:"")
                binding.crumbView.updateCrumb(titleList)
                val rv = RecyclerView(context)
                rv.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                rv.setBackgroundColor(resources.getColor(R.color.white))
                setRecycleView(rv, data[it].children ?: emptyList())
                binding.layout2.addView(rv)
            }
        }
        // Added after the adapter is set; each new level's list is appended here, so its position
        // in viewList matches its level.
        viewList.add(rv)
    }


    override fun onDetachedFromWindow() {
        // Removes all levels and clears the isSelect flags left on chosen items, since the models
        // can outlive this view; the loop runs before viewList is cleared because it reads each
        // level's adapter.
        binding.layout2.removeAllViews()
        binding.crumbView.removeAllViews()
        titleList.clear()
        for (i in selectIndex.indices) {
            val adapter = viewList[i].adapter as LeaderLevelAdapter
            val itemList = adapter.list
            if (selectIndex[i] >= 0 && selectIndex[i] < itemList.size) {
                itemList[selectIndex[i]].isSelect = false
            }
        }
        viewList.clear()
        selectIndex.clear()
        list.clear()
        super.onDetachedFromWindow()
    }
}
