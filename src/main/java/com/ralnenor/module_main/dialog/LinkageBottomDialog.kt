/*
 * Shows a full-screen bottom dialog that hosts a view passed in by the caller, which is a
 * SingleChoiceListView or a LinkageListView, inside its list container. onCreate sets the layout,
 * stretches the window and calls iniView. iniView sets up the ways to close the dialog, fills the
 * hosted view from the matching data list and sets the title. On confirm, the code checks the
 * hosted view's runtime type and requires a selection. It then casts the listener to the matching
 * callback interface, passes the selection and dismisses.
 */
package com.ralnenor.module_main.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.ralnenor.lib_base.utils.setDialogPopupColorIsGray
import com.ralnenor.module_main.R
import com.ralnenor.module_main.widget.linkage.LinkageEntity
import com.ralnenor.module_main.widget.linkage.LinkageListView
import com.ralnenor.module_main.widget.linkage.SingleChoiceEntity
import com.ralnenor.module_main.widget.linkage.SingleChoiceListView
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

/**
 * view must not already have a parent, because iniView adds it to the container. Only the two list
 * subtypes get data and confirm handling; any other view is shown, but confirm does nothing for
 * it.
 */
class LinkageBottomDialog(
    mContext: Context,
    var title: String,
    var data: List<LinkageEntity>,
    var singleChoiceData: List<SingleChoiceEntity>,
    var view: View,
    private val mInterface: LinkageBottomDialogCommonInterface? = null
) :
    Dialog(mContext, com.ralnenor.lib_common.R.style.common_style_dialog) {
    private lateinit var linkageListView: LinearLayout
    private lateinit var tvTitle: TextView
    private lateinit var ivClose: ImageView
    private lateinit var tvConfirm: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.linkage_dialog_bottom)
        // Filling the whole screen lets the rl_bg background catch taps around the panel, which
        // act as the outside-dismiss area.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        iniView()
    }

    private fun iniView() {
        linkageListView = findViewById(R.id.linkListView)
        // Clears anything the layout already placed in the container, so only the passed view is
        // shown.
        linkageListView.removeAllViews()
        linkageListView.addView(view)
        tvTitle = findViewById(R.id.tv_title)
        ivClose = findViewById(R.id.iv_cancel)
        tvConfirm = findViewById(R.id.tv_confirm)
        val rl_bg: LinearLayout = findViewById(R.id.rl_bg)
        // Any tap on the full-screen background closes the dialog, unless the comment_bg handler
        // below consumes it first.
        rl_bg.onDebouncedClick {
            dismiss()
        }
        rl_bg.setDialogPopupColorIsGray()
        val comment_bg: View = findViewById(R.id.comment_bg)
        comment_bg.onDebouncedClick {
            // 拦截点击，避免触发背景的关闭
        }
        ivClose.onDebouncedClick {
            dismiss()
        }
        tvConfirm.onDebouncedClick {
            // Confirm needs a chosen row. With nothing chosen, a toast appears and the dialog
            // stays open.
            if (view is SingleChoiceListView) {
                val singleChoiceListView = view as SingleChoiceListView
                if (singleChoiceListView.getSelectOneData() == null) {
                    toast("请选择分类！")
                } else {
                    // The bare cast smart-casts mInterface for the next call, which works because
                    // it is a private val.
                    mInterface as SingleChoiceBottomDialogInterface
                    mInterface.confirm(singleChoiceListView.getSelectOneData()!!)
                    dismiss()
                }
            }
            if (view is LinkageListView) {
                val linkageListView = view as LinkageListView
                // Only blocks when both levels are empty. For example, a first level picked with
                // no second level calls confirm(one, null).
                if (linkageListView.getSelectOneData() == null && linkageListView.getSelectTwoData() == null) {
                    toast("请选择具体领域！")
                } else {
                    mInterface as LinkageBottomDialogInterface
                    mInterface.confirm(
                        linkageListView.getSelectOneData(),
                        linkageListView.getSelectTwoData()
                    )
                    dismiss()
                }
            }
        }
        // Data is pushed into the view only here, so reassigning data or singleChoiceData after
        // onCreate does not refill it.
        if (view is SingleChoiceListView) {
            val singleChoiceListView = view as SingleChoiceListView
            singleChoiceListView.setData(singleChoiceData)
        }
        if (view is LinkageListView) {
            val linkageListView = view as LinkageListView
            linkageListView.setData(data)
        }
        tvTitle.text = title
    }

}
