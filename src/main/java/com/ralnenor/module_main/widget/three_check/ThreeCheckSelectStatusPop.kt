/*
 * A full-screen popup that lists ThreeCheckArticleStatus values by showText, passes the tapped
 * value to onOptionSelect and then dismisses itself. A tap on the empty area also closes it. The
 * show method picks a display path by API level, and each path first sizes the popup to the space
 * below the anchor.
 */
package com.ralnenor.module_main.widget.three_check

import android.content.Context
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.databinding.DataBindingUtil

import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.screenHeight
import com.ralnenor.lib_base.utils.setDialogPopupColorIsGray
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.LayoutPopupThreeCheckTypeBinding
import com.ralnenor.module_main.fragment.ThreeCheckArticleStatus

import me.drarebex.utils.ktx.onDebouncedClick

class ThreeCheckSelectStatusPop(
    context: Context,
    lists: ArrayList<ThreeCheckArticleStatus>
) : PopupWindow() {
    /**
     * No-op by default; assign it before the popup is shown.
     */
    var onOptionSelect: (ThreeCheckArticleStatus) -> Unit = {}
    var onOptionReset: () -> Unit = {}

    init {
        val binding = DataBindingUtil.inflate<LayoutPopupThreeCheckTypeBinding>(
            LayoutInflater.from(context),
            R.layout.layout_popup_three_check_type,
            null,
            false
        )

        binding.root.setDialogPopupColorIsGray()
        contentView = binding.root

        binding.recyclerView.apply {
            val adapter = getAdapter<ThreeCheckArticleStatus>(
                R.layout.item_single_choice,
                { helper, item ->
                    helper.setText(R.id.tvItem, item.showText)
                },
                lists
            )

            adapter.setOnItemClickListener { _, _, position ->
                onOptionSelect.invoke(adapter.list[position] as ThreeCheckArticleStatus)
                dismiss()
            }

            this.adapter = adapter
        }

        // Debounced so that rapid taps do not dismiss twice.
        binding.viewEmpty.onDebouncedClick {
            dismiss()
        }

        width = ViewGroup.LayoutParams.MATCH_PARENT
        // Full-screen at first; the show paths shrink it to fit below the anchor.
        height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    fun show(anchor: View?) {
        // A null anchor shows nothing, so the non-null assertion in showAtLocation is never
        // reached from here.
        if (anchor == null) return;
        // Below API 24 shows as a drop-down, passing offsets 1,1; on newer versions shows at a
        // location just below the anchor.
        if (Build.VERSION.SDK_INT < 24) {
            showAsDropDown(anchor, 1, 1);
        } else {
            showAtLocation(anchor)
        }
    }

    override fun showAsDropDown(anchor: View?) {
        val xy: IntArray = IntArray(2).apply {
            fill(0)
        }
        anchor?.getLocationInWindow(xy)

        // Window-relative: for example, screen 2000, anchor top 250 and anchor height 50 leave a
        // height of 1700.
        height = screenHeight() - xy[1] - (anchor?.height ?: 0)
        super.showAsDropDown(anchor)
    }

    fun showAtLocation(anchor: View?) {
        val xy: IntArray = IntArray(2).apply {
            fill(0)
        }
        anchor?.getLocationOnScreen(xy)
        // Throws if called directly with a null anchor.
        val y = xy[1] + anchor!!.height

        // Unlike the department popup, this version does not subtract a bottom-bar height, so the
        // popup extends to the bottom of the screen.
        height = screenHeight() - y
        showAtLocation(anchor, Gravity.NO_GRAVITY, 0, y)
    }
}
