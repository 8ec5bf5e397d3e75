/*
 * Shows a drill-down picker for a tree of AtOptionModel items. It has a root list from setList,
 * one more full-size RecyclerView per opened level stacked into layout2, and a breadcrumb bar of
 * level titles. Picking an item with children opens a new level, while picking a leaf stores it in
 * selectModel and calls onSelectLevel. Clicking a crumb closes every deeper level. viewList,
 * selectIndex and titleList hold one entry per level, and currentIndex names the deepest one.
 */
package com.ralnenor.module_main.widget.at_select_option

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.AtLevelAdapter
import com.ralnenor.module_main.databinding.LayoutBreadSelectBinding
import com.ralnenor.module_main.model.AtOptionModel

class AtBreadSelectView(
    context: Context,
    attributeSet: AttributeSet? = null
) : LinearLayout(context, attributeSet) {

    /**
     * Inflated with attachToParent true, so rv, layout2 and crumbView are children of this view as
     * soon as construction ends.
     */
    val binding = DataBindingUtil.inflate<LayoutBreadSelectBinding>(
        LayoutInflater.from(context),
        R.layout.layout_bread_select, this, true
    )

    /**
     * Depth of the deepest open level, used as the index into viewList, selectIndex and titleList;
     * 0 means only the root list is open.
     */
    private var currentIndex = 0

    private val list = arrayListOf<AtOptionModel>()

    //当前选中的实体
    var selectModel: AtOptionModel? = null

    //选择列表
    private val selectIndex = arrayListOf(-1)

    /**
     * RecyclerView of each level in depth order, with the root rv as entry 0; selectIndex[i] holds
     * the chosen row of entry i, or -1 for none.
     */
    private val viewList = arrayListOf<RecyclerView>()

    private var typeFrom = TYPE_FROM_NORMAL

    private var onSelectLevel: ((AtOptionModel) -> Unit) = {}

    private val titleList = arrayListOf<String>()

    init {
        // Treats layout2 child i, viewList[i] and the last titleList entry as the same level.
        // Example: with three levels open and crumb 0 clicked, the loop removes i = 2 then i = 1,
        // clearing the isSelect flag of each removed level's picked row.
        binding.crumbView.setOnItemClickListener { position ->
            if (currentIndex != position) {
                currentIndex = position
                val beforeChildNum = binding.layout2.childCount - 1
                for (i in binding.layout2.childCount - 1 downTo position + 1) {
                    if (i <= beforeChildNum) {
                        binding.layout2.removeViewAt(i)
                        titleList.removeLast()
                        val levelAdapter = viewList[i].adapter as AtLevelAdapter
                        val levelList = levelAdapter.list
                        val levelListSize = levelList.size
                        if (selectIndex[i] in 0 until levelListSize) {
                            levelList[selectIndex[i]].isSelect = false
                        }
                        viewList.removeLast()
                        selectIndex.removeLast()
                    }
                }
                val lastAdapter = viewList[currentIndex].adapter as AtLevelAdapter
                val lastList = lastAdapter.list
                // The index is at least 0 here because a deeper level is only opened after a row
                // at this level was picked, so selectModel goes back to that row.
                selectModel = lastList[selectIndex[currentIndex]]
                binding.crumbView.updateCrumb(titleList)
            }
        }
    }

    /**
     * Call before setList, because each adapter's text colour selector is fixed when it is built.
     */
    fun setFrom(typeFrom: Int) {
        this.typeFrom = typeFrom
        if (typeFrom == TYPE_FROM_RIGHT) {
            binding.crumbView.setLineBackgroundResource(R.drawable.bg_rights_r1)
        }
    }

    fun setList(title: String, list: ArrayList<AtOptionModel>) {
        titleList.add(title)
        binding.crumbView.updateCrumb(titleList)
        if (typeFrom == TYPE_FROM_RIGHT) {
            binding.crumbView.setLineBackgroundResource(R.drawable.bg_rights_r1)
        }
        this.list.addAll(list)
        val rv = binding.rv
        setRecycleView(rv, list)
    }

    private fun setRecycleView(rv: RecyclerView, data: List<AtOptionModel>?) {
        data ?: return
        rv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rv.adapter = AtLevelAdapter(
            context, data, if (typeFrom == TYPE_FROM_RIGHT) R.color.selector_colorright_333
            else R.color.selector_colorprim_333
        ) {
            // Reads the slot of currentIndex, not this list's own depth, so the pick is recorded
            // against the deepest level. On a first pick the slot holds -1, the range check fails
            // and nothing is cleared.
            val currentSelectIndex = selectIndex[currentIndex]
            val size = data.size
            if (currentSelectIndex in 0 until size) {
                data[selectIndex[currentIndex]].isSelect = false
            }
            data[it].isSelect = true
            selectIndex[currentIndex] = it
            rv.adapter?.notifyDataSetChanged()
            selectModel = data[it]
            val children = data[it].children
            if (children.isNullOrEmpty()) {
                if (currentIndex - 1 < viewList.size && currentIndex - 1 > -1) {
                    val levelAdapter = viewList[currentIndex - 1].adapter as AtLevelAdapter
                    val levelList = levelAdapter.list
                    val model = levelList[selectIndex[currentIndex - 1]]
                }
                onSelectLevel(data[it])
            } else {
                // Opening a child level appends an entry to selectIndex, titleList and, through
                // the recursive call, viewList, then adds the new list to layout2.
                currentIndex++
                selectIndex.add(-1)
                titleList.add(data[it].name ?: "")
                binding.crumbView.updateCrumb(titleList)
                val levelView = RecyclerView(context)
                levelView.layoutParams =
                    FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                levelView.setBackgroundColor(resources.getColor(R.color.white))
                setRecycleView(levelView, data[it].children ?: emptyList())
                binding.layout2.addView(levelView)
            }
        }
        viewList.add(rv)
    }

    /**
     * Resets isSelect on each level's picked row before dropping state, because the flags were set
     * on the models passed in through setList and would otherwise stay set.
     */
    override fun onDetachedFromWindow() {
        binding.layout2.removeAllViews()
        binding.crumbView.removeAllViews()
        titleList.clear()
        for (i in 0 until selectIndex.size) {
            val levelAdapter = viewList[i].adapter as AtLevelAdapter
            val levelList = levelAdapter.list
            val levelListSize = levelList.size
            if (selectIndex[i] in 0 until levelListSize) {
                levelList[selectIndex[i]].isSelect = false
            }
        }
        viewList.clear()
        selectIndex.clear()
        list.clear()
        super.onDetachedFromWindow()
    }

}
