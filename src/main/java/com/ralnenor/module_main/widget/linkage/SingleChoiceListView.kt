/*
 * A LinearLayout that inflates a RecyclerView and lists SingleChoiceEntity rows, keeping at most
 * one row selected through its own taps. A tap goes from the row adapter to the listener set in
 * initList. That listener clears the previous row's flag, marks the new row, stores it in
 * selectOneData and then calls onItemClick. The selection lives both in selectOnePosition and in
 * the isSelect flags of the entities, which are the same objects as in the caller's list.
 */
package com.ralnenor.module_main.widget.linkage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.ralnenor.module_main.R

class SingleChoiceListView(context: Context, private val attrs: AttributeSet? = null) : LinearLayout(
    context, attrs) {
    fun setOnItemClick(value: (SingleChoiceEntity) -> Unit) { onItemClick = value }
    /**
     * The JVM name keeps the generated setter from clashing with setOnItemClick above, which has
     * the same signature.
     */
    @set:JvmName("assignOnItemClick")
    var onItemClick: (SingleChoiceEntity) -> Unit = {}
    private var onlyOneRv: RecyclerView? = null
    private var onlyOneAdapter: LinkageOnlyOneAdapter = LinkageOnlyOneAdapter(context)
    fun getSelectOneData(): SingleChoiceEntity? = selectOneData
    @get:JvmName("readSelectOneData")
    var selectOneData: SingleChoiceEntity? = null
    /**
     * -1 means no row has been tapped yet; assigning data leaves this value unchanged.
     */
    private var selectOnePosition = -1

    fun setData(value: List<SingleChoiceEntity>) { data = value }
    @set:JvmName("assignData")
    var data: List<SingleChoiceEntity> = ArrayList()
        set(value) {
            field = value
            onlyOneAdapter.data = value
        }

    init {
        initView()
    }

    private fun initView() {
        onlyOneRv = LayoutInflater.from(context).inflate(R.layout.view_linkage_list, this, true)
                .findViewById(R.id.rvOnlyOne)
        initList()
    }

    private fun initList() {
        onlyOneRv?.visibility = View.VISIBLE

        onlyOneRv?.adapter = onlyOneAdapter

        onlyOneAdapter.onClickItemListener = object : OnClickItemListener {
            override fun onClick(position: Int) {
                // Tapping the row that is already selected does nothing, so onItemClick fires only
                // when the choice changes. For example, with row 2 selected, tapping row 5 clears
                // row 2, marks row 5 and notifies both rows.
                if (selectOnePosition == position) return
                if (selectOnePosition != -1) {
                    onlyOneAdapter.data[selectOnePosition].isSelect = false
                    onlyOneAdapter.notifyItemChanged(selectOnePosition)
                }
                selectOnePosition = position
                onlyOneAdapter.data[position].isSelect = true
                selectOneData = onlyOneAdapter.data[position]
                onlyOneAdapter.notifyItemChanged(position)
                onItemClick(onlyOneAdapter.data[selectOnePosition])
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clear the selection flag so the shared entity is unselected next time it is shown
        if (data.size > selectOnePosition && selectOnePosition != -1) {
            data[selectOnePosition].isSelect = false
        }
    }

}
