/*
 * Shows a full-width bottom dialog that lists plain strings and reports which one the user taps.
 * onCreate inflates the layout, sizes the window, then calls initView, which binds the views,
 * builds mAdapter over mList and wires the listeners, so the lateinit fields are usable only after
 * onCreate. A tapped row's text goes to mInterface.onClick, the cancel button calls onClickCancel,
 * and both then dismiss the dialog.
 */
package com.ralnenor.lib_common.dialog.bottomlist

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralnenor.lib_base.ext.Adapter
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.setDialogPopupColorIsGray
import com.ralnenor.lib_common.R
import com.lxj.androidktx.core.divider
import me.drarebex.utils.ktx.onDebouncedClick

/**
 * Bottom dialog listing text options, with an optional title and a cancel button.
 */
class BottomListDialog(
    mContext: Context,
    themeResId: Int,
    val mList: MutableList<String>,
    val mInterface: BottomListDialogInterface,
    val cancelStr: String = "取消",
    val title: String? = null
) : Dialog(mContext, themeResId) {
    lateinit var titleBg:RelativeLayout
    lateinit var titleText: TextView
    lateinit var commonList :RecyclerView
    private lateinit var cancelText :TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.common_dialog_bottom_list)
        // Runs after setContentView: the width spans the screen and the height wraps the title,
        // list and cancel rows.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        initView()
    }

    lateinit var mAdapter: Adapter<String>
    private fun initView() {
        val llRoot = findViewById<View>(R.id.ll_root)
        setDialogPopupColorIsGray(llRoot)
        titleBg = findViewById(R.id.rl_title_bg)
        titleText = findViewById(R.id.tv_title)
        commonList = findViewById(R.id.rv_list)
        cancelText = findViewById(R.id.tv_cancel)
        // This must run before the item listener below is set, because it is what assigns
        // mAdapter; using the adapter earlier throws UninitializedPropertyAccessException.
        initRecycleView()

        cancelText.text = cancelStr

        // isNullOrEmpty treats null and "" alike, so either one hides the whole title bar instead
        // of showing an empty one.
        if (!title.isNullOrEmpty()) {
            titleBg.visible()
            titleText.text = title
        } else {
            titleBg.gone()
        }

        cancelText.onDebouncedClick {
            mInterface.onClickCancel()
            dismiss()
        }
        // Reads the string at the tapped position from the adapter's data, so the callback gets
        // the text shown in that row.
        mAdapter.setOnItemClickListener { _, _, position ->
            mInterface.onClick(mAdapter.data[position])
            dismiss()
        }
    }

    private fun initRecycleView() {
        mAdapter = getAdapter(
            R.layout.common_item_bottom_list,
            convert = { helper, item ->
                helper.setText(R.id.tv_name, item)
            }, mList
        )
        commonList.divider()
        commonList.adapter = mAdapter
    }

    /**
     * onClickCancel has an empty default, so callers need only implement onClick.
     */
    interface BottomListDialogInterface {
        fun onClick(text: String)
        fun onClickCancel() {}
    }
}
