/*
 * Shows a dark, full-width bottom dialog listing DialogListEntity rows, marks entries whose
 * isSelect is true, and reports the tapped row's position and name. onCreate inflates the layout,
 * sizes the window, then initView binds the views and builds mAdapter before wiring the listeners.
 * Unlike BottomListDialog, the cancel button is hidden when cancelStr is empty, and tapping it
 * only dismisses. Each row draws its own separator line except the last.
 */
package com.ralnenor.lib_common.dialog.bottomlist

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ralnenor.lib_base.ext.Adapter
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_common.R
import me.drarebex.utils.ktx.onDebouncedClick

/**
 * Dark bottom dialog listing selectable entries; the cancel button is hidden when its text is empty.
 */
class CustomBlackBottomListDialog(
    mContext: Context,
    themeResId: Int = R.style.common_style_dialog,
    val mList: MutableList<DialogListEntity>,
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
        setContentView(R.layout.common_black_dialog_bottom_list)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        initView()
    }

    lateinit var mAdapter: Adapter<DialogListEntity>
    private fun initView() {
        titleBg = findViewById(R.id.rl_title_bg)
        titleText = findViewById(R.id.tv_title)
        commonList = findViewById(R.id.rv_list)
        cancelText = findViewById(R.id.tv_cancel)
        initRecycleView()
        // cancelStr is a non-null String, so only "" hides the button; any other text, even a
        // blank one, is shown.
        if (TextUtils.isEmpty(cancelStr)) {
            cancelText.gone()
        } else {
            cancelText.text = cancelStr
            cancelText.visible()
        }
        if (!title.isNullOrEmpty()) {
            titleBg.visible()
            titleText.text = title
        } else {
            titleBg.gone()
        }
        // Cancel just dismisses; this interface has no cancel method, so the caller gets no
        // callback from this button.
        cancelText.onDebouncedClick {
            dismiss()
        }
        // The position is passed on unchanged with that entry's name, e.g. tapping the third row
        // calls onClick(2, name of the third entry).
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mInterface.onClick(position,mAdapter.data[position].name)
            dismiss()
        }
    }

    private fun initRecycleView() {
        // In convert, isSelected drives the text view's selected state for the row layout's
        // styling, and the line view is hidden only at the last position; with 3 entries only row
        // 2 loses it.
        mAdapter = getAdapter<DialogListEntity>(
            R.layout.common_balck_bg_item_bottom_list,
            convert = { helper, item ->
                val tvName = helper.getView<TextView>(R.id.tv_name)
               tvName.text = item.name
                tvName.isSelected=item.isSelect
                helper.setGone(R.id.line,helper.layoutPosition == mList.size-1)
            }, mList
        )
        // No divider() here, unlike BottomListDialog; the separators come from each row's line
        // view.
        commonList.adapter = mAdapter
    }

    /**
     * Passing both the index and the name lets callers tell apart entries that share the same
     * name.
     */
    interface BottomListDialogInterface {
        fun onClick(position: Int, text: String)
    }
}
