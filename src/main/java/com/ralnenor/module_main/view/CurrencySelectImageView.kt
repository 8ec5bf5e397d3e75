/*
 * A RecyclerView that lays out its own CurrencySelectAdapter in a grid and serves as that
 * adapter's configuration surface. Each property setter keeps the value and forwards it to the
 * adapter, which then refreshes itself. The explicit setX functions and the showAdd alias all
 * route through those setters. The @JvmName renames keep the generated JVM setters from clashing
 * with those functions. Changing columnCount rebuilds the layout manager and spacing decoration
 * around the same adapter.
 */
package com.ralnenor.module_main.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.view.GridSpacingItemDecoration
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.LeaderMsgMediaModel

class CurrencySelectImageView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    var data: MutableList<LeaderMsgMediaModel> = mutableListOf()
        @JvmName("setDataValue") set(value) {
            field = value
            adapter.data = value
        }
    var isEdit: Boolean = true
        @JvmName("setEditValue") set(value) {
            field = value
            adapter.isEdit = value
        }
    var isShowAdd: Boolean = true
        @JvmName("setShowAddValue") set(value) {
            field = value
            adapter.isShowAdd = value
        }
    var maxShowCount: Int = 5
        @JvmName("setMaxShowCountValue") set(value) {
            field = value
            adapter.maxShowCount = value
        }
    /**
     * This is declared above the init block, so it already exists when initView hands it to the
     * RecyclerView.
     */
    var adapter: CurrencySelectAdapter = CurrencySelectAdapter(context)

    var onClickAddImgItemListener: OnClickAddImgItemListener? = null
        @JvmName("setOnClickAddImgItemListenerValue") set(value) {
            field = value
            adapter.onClickAddImgItemListener = value
        }
    var addIconResource: Int = R.drawable.dd_image_add_icon
        @JvmName("setAddIconResourceValue") set(value) {
            field = value
            adapter.addIconResource = value
            adapter.notifyDataSetChanged()
        }

    var columnCount: Int = 3
        @JvmName("setColumnCountValue") set(value) {
            field = value
            // Reruns initView, which replaces the layout manager and decoration and reattaches the
            // same adapter.
            initView()
        }

    // Callers use both the property and the setX() form.
    fun setData(value: MutableList<LeaderMsgMediaModel>) { data = value }
    fun setEdit(value: Boolean) { isEdit = value }
    fun setShowAdd(value: Boolean) { isShowAdd = value }
    var showAdd: Boolean
        get() = isShowAdd
        @JvmName("assignShowAdd") set(value) { isShowAdd = value }
    fun setMaxShowCount(value: Int) { maxShowCount = value }
    fun setOnClickAddImgItemListener(value: OnClickAddImgItemListener?) { onClickAddImgItemListener = value }
    fun setAddIconResource(value: Int) { addIconResource = value }
    fun setColumnCount(value: Int) { columnCount = value }

    init {
        initView()
    }

    private fun initView() {
        layoutManager = GridLayoutManager(context, columnCount)
        // Drops the previous spacing decoration, which is the only one this class adds, so
        // repeated column changes do not stack spacing.
        if (itemDecorationCount > 0) removeItemDecorationAt(0)
        addItemDecoration(GridSpacingItemDecoration(columnCount, 6.getDp(), false))
        // Here adapter means this class's own property, so the adapter is passed explicitly to
        // RecyclerView's setAdapter.
        setAdapter(adapter as RecyclerView.Adapter<*>)
    }

}

/**
 * 默认最多可选数量
 * */
const val defaultMaxCount = 5
