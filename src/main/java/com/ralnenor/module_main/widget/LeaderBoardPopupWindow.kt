/*
 * Puts a caller-supplied view inside a popup that fills the screen width, with an empty area that
 * dismisses the popup when tapped. A reset/confirm bar is shown only for LeaderBreadSelectView and
 * LinkageListView, and its clicks go to one of four callbacks chosen by the view's type. Callers
 * set those callbacks through the chained setters. showAsDropDown sets the popup's height to the
 * space below the anchor.
 */
package com.ralnenor.module_main.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.databinding.DataBindingUtil

import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.height
import com.ralnenor.lib_base.ext.screenHeight
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.setDialogPopupColorIsGray
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.LayoutPopupLeaderBinding
import com.ralnenor.module_main.widget.linkage.LinkageListView
import com.ralnenor.module_main.widget.linkage.SingleChoiceListView

import me.drarebex.utils.ktx.onDebouncedClick

class LeaderBoardPopupWindow(view: View) : PopupWindow() {

    /**
     * Each callback starts as a no-op, so a click before its setter is called does nothing.
     */
    private var onLeaderReset: () -> Unit = {}
    private var onLinkageReset: () -> Unit = {}
    private var onLeaderConfirm: () -> Unit = {}
    private var onLinkageConfirm: () -> Unit = {}

    // Set by callers in a chain, each returning this popup.
    fun setOnLeaderReset(block: () -> Unit) = apply { onLeaderReset = block }
    fun setOnLinkageReset(block: () -> Unit) = apply { onLinkageReset = block }
    fun setOnLeaderConfirm(block: () -> Unit) = apply { onLeaderConfirm = block }
    fun setOnLinkageConfirm(block: () -> Unit) = apply { onLinkageConfirm = block }

    init {
        val binding: LayoutPopupLeaderBinding = DataBindingUtil.inflate(
            LayoutInflater.from(
                view.context
            ), R.layout.layout_popup_leader, null, false
        )
        binding.root.setDialogPopupColorIsGray()
        // Only these two list types get a fixed height of 280.getDp(); any other view keeps its
        // own layout height.
        if (view is LinkageListView || view is SingleChoiceListView) {
            view.height(280.getDp())
        }
        binding.layoutContent.addView(view)
        binding.viewEmpty.onDebouncedClick {
            dismiss()
        }
        // The bar stays hidden for SingleChoiceListView and for any other view, so reset and
        // confirm are reachable only for these two types.
        if (view is LeaderBreadSelectView || view is LinkageListView) {
            binding.llSet.visible()
        }
        binding.tvReset.onDebouncedClick {
            // The when has no else branch, so for any other view type a click here does nothing.
            when (view) {
                is LeaderBreadSelectView -> {
                    onLeaderReset.invoke()
                }
                is LinkageListView -> {
                    onLinkageReset.invoke()
                }
            }
        }
        binding.tvConfirm.onDebouncedClick {
            when (view) {
                is LeaderBreadSelectView -> {
                    onLeaderConfirm.invoke()
                }
                is LinkageListView -> {
                    onLinkageConfirm.invoke()
                }
            }
        }

        // The height is MATCH_PARENT only until showAsDropDown replaces it.
        contentView = binding.root
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun showAsDropDown(anchor: View?) {
        // Fill the remaining screen space below the anchor
        val location = intArrayOf(0, 0)
        anchor?.getLocationInWindow(location);

        // Example: screenHeight() 2000, anchor top at y 300 and anchor height 100 gives a popup
        // height of 1600. With a null anchor, location stays 0 and the height is the whole
        // screenHeight().
        height = screenHeight() - location[1] - (anchor?.height ?: 0)
        super.showAsDropDown(anchor)
    }
}
