/*
 * A full-screen bottom sheet built in onCreate from atOptionModel. The children's isSelect flags
 * are set from selected, and the list view type is chosen by totalLevel. On confirm, the dialog
 * reads the chosen option back from that view and passes it to onOptionSelect. The callback is
 * read when confirm is tapped, so setOnOptionSelect can be called any time before then.
 */
package com.ralnenor.module_main.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.AtOptionModel
import com.ralnenor.module_main.widget.at_select_option.AtLinkageListView
import com.ralnenor.module_main.widget.at_select_option.AtSingleChoiceListView
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

/**
 * Bottom sheet to pick one option under atOptionModel (one level as a single-choice list, two
 * levels as a linked list); confirm reports the deepest option chosen. selected, when given, is
 * marked as the current choice.
 */
class AtWriteBottomDialog(
    context: Context,
    private val atOptionModel: AtOptionModel,
    private val selected: AtOptionModel?,
    private val typeFrom: Int
) : Dialog(context, com.ralnenor.lib_common.R.style.common_style_dialog) {

    /**
     * Defaults to a no-op, so confirming with no listener set just closes the dialog.
     */
    private var onOptionSelect: (AtOptionModel) -> Unit = {}

    fun setOnOptionSelect(value: (AtOptionModel) -> Unit) {
        onOptionSelect = value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.linkage_dialog_bottom)
        // Matching the parent in both directions lets rl_bg cover the whole screen as the
        // tap-outside area that closes the sheet.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val children = atOptionModel.children ?: arrayListOf()
        // Writes into the shared child models, marking only the child whose id matches selected
        // and clearing the rest, so a flag left from an earlier opening is reset. For example, if
        // selected has id "3", only the child with id "3" is marked.
        children.forEach { it.isSelect = selected != null && it.id == selected.id }
        // A totalLevel of 2 or more uses the linked two-level list, with typeFrom passed on;
        // anything lower uses the single-choice list.
        val view: View = if (atOptionModel.totalLevel >= 2) {
            AtLinkageListView(context, typeFrom = typeFrom).apply { data = children }
        } else {
            AtSingleChoiceListView(context).apply { data = children }
        }
        findViewById<LinearLayout>(R.id.linkListView).apply {
            // Cleared first so the container holds only this list.
            removeAllViews()
            addView(view)
        }
        findViewById<TextView>(R.id.tv_title).text = atOptionModel.name
        findViewById<View>(R.id.iv_cancel).onDebouncedClick { dismiss() }
        findViewById<View>(R.id.rl_bg).onDebouncedClick { dismiss() }
        // A no-op handler makes the panel consume its own taps, so a tap inside the sheet is not
        // treated as a tap on the background.
        findViewById<View>(R.id.comment_bg).onDebouncedClick { }
        findViewById<View>(R.id.tv_confirm).onDebouncedClick {
            val chosen = when (view) {
                is AtLinkageListView -> view.selectTwoData ?: view.selectOneData
                is AtSingleChoiceListView -> view.selectOneData
                else -> null
            }
            // With nothing picked, the toast shows and the dialog stays open.
            if (chosen == null) {
                toast("请选择分类！")
            } else {
                // The callback runs before dismiss, so the listener sees the choice while the
                // dialog is still showing.
                onOptionSelect(chosen)
                dismiss()
            }
        }
    }
}
