/*
 * Shows a single-level list in the rvOnlyOne RecyclerView of the shared view_linkage_list layout
 * and lets one item be chosen at a time. The choice is kept as an index, as selectOneData and as
 * the item's isSelect flag, which SingleChoiceAdapter reads when binding. Each new pick is
 * reported through onItemClick.
 */
package com.ralnenor.module_main.widget.at_select_option

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.AtOptionModel

class AtSingleChoiceListView(
    context: Context,
    private val attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** 单击事件 */
    fun setOnItemClick(value: (AtOptionModel) -> Unit) { onItemClick = value }
    @set:JvmName("assignOnItemClick")
    var onItemClick: (AtOptionModel) -> Unit = {}

    private var onlyOneRv: RecyclerView? = null

    fun setData(value: List<AtOptionModel>) { data = value }
    @set:JvmName("assignData")
    var data: List<AtOptionModel> = mutableListOf()
        set(value) {
            // Unlike the linkage view, assigning data flags no item, so nothing shows as chosen
            // until a tap.
            field = value
            onlyOneAdapter.setData(field)
        }

    private val onlyOneAdapter = SingleChoiceAdapter(context)

    /** 选中的位置(点击后对应项的 isSelect 变更为 true) */
    private var selectOnePosition = -1
    var selectOneData: AtOptionModel? = null

    init {
        initView()
    }

    private fun initView() {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.view_linkage_list, this, true)
        onlyOneRv = rootView.findViewById(R.id.rvOnlyOne)
        initList()
    }

    private fun initList() {
        onlyOneRv?.visibility = View.VISIBLE
        onlyOneRv?.adapter = onlyOneAdapter
        // A tap on the chosen row is ignored. Otherwise the old row is unflagged and redrawn, and
        // the new row is flagged, stored, redrawn and reported. On a first tap, for example from
        // -1 to 2, the clearing step is skipped.
        onlyOneAdapter.setOnClickItemListener {
            if (selectOnePosition != it) {
                if (selectOnePosition != -1) {
                    onlyOneAdapter.data[selectOnePosition].isSelect = false
                    onlyOneAdapter.notifyItemChanged(selectOnePosition)
                }
                selectOnePosition = it
                onlyOneAdapter.data[selectOnePosition].isSelect = true
                selectOneData = onlyOneAdapter.data[selectOnePosition]
                onlyOneAdapter.notifyItemChanged(selectOnePosition)
                onItemClick(onlyOneAdapter.data[selectOnePosition])
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears the flag this view set on the model, so the same objects bound later start
        // unchosen.
        if (data != null && data!!.size > selectOnePosition && selectOnePosition != -1) {
            data!![selectOnePosition].isSelect = false
        }
    }
}
