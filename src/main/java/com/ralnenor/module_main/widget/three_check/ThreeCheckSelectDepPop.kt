/*
 * A full-screen popup that lists departments by d_name in a single-choice list, passes the tapped
 * item to onOptionSelect and then closes. A tap on the empty area also closes it. Both show
 * methods recompute the height from the anchor's position, so the popup fills only the space below
 * the anchor. The file also holds a helper that measures the system bar below the app window.
 */
package com.ralnenor.module_main.widget.three_check

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow

import androidx.databinding.DataBindingUtil

import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.screenHeight
import com.ralnenor.lib_base.utils.setDialogPopupColorIsGray
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.LayoutPopupThreeCheckTypeBinding
import com.ralnenor.module_main.model.ThreeCheckSelectDepartmentModel

import me.drarebex.utils.ktx.onDebouncedClick

//选择部门
class ThreeCheckSelectDepPop(
    context: Context,
    lists: ArrayList<com.ralnenor.module_main.model.ThreeCheckSelectDepartmentModel>
) : PopupWindow() {
    /**
     * No-op by default; callers assign it before showing the popup.
     */
    var onOptionSelect: (com.ralnenor.module_main.model.ThreeCheckSelectDepartmentModel) -> Unit = {}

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
            val adapter =
                getAdapter<com.ralnenor.module_main.model.ThreeCheckSelectDepartmentModel>(
                    R.layout.item_single_choice,
                    { helper, item ->
                        helper.setText(R.id.tvItem, item.d_name)
                    },
                    lists
                )

            // The position indexes adapter.list, the same list passed to getAdapter, so the cast
            // back to the model type holds.
            adapter.setOnItemClickListener { _, _, position ->
                onOptionSelect.invoke(adapter.list.get(position) as com.ralnenor.module_main.model.ThreeCheckSelectDepartmentModel)
                // Dismissing after the callback means each popup reports at most one choice per
                // showing.
                dismiss()
            }

            this.adapter = adapter
        }

        // The debounced click stops a quick double tap from running dismiss twice.
        binding.viewEmpty.onDebouncedClick {
            dismiss()
        }

        // With 11 or more items the list is capped at 500 dp and scrolls; 10 or fewer items use
        // the layout's own height.
        if (lists.size > 10) {
            binding.recyclerView.layoutParams.height = 500.dp
        }

        // Full-screen at first; each show method replaces the height with the space below the
        // anchor.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun showAsDropDown(anchor: View?) {
        val xy: IntArray = IntArray(2).apply {
            fill(0)
        }
        anchor?.getLocationInWindow(xy)

        // Uses window-relative coordinates; for example, screen height 2000, anchor top 300 and
        // anchor height 100 give 1600. A null anchor leaves both offsets at 0.
        height = screenHeight() - xy[1] - (anchor?.height ?: 0)
        super.showAsDropDown(anchor)
    }

    fun showAtLocation(anchor: View?) {
        val xy: IntArray = IntArray(2).apply {
            fill(0)
        }
        anchor?.getLocationOnScreen(xy)
        // The location lookup tolerates null, but this non-null assertion throws for a null
        // anchor.
        val y = xy[1] + anchor!!.height

        // This also subtracts the bottom bar; for example, screen 2340, bar 120 and y 400 give a
        // height of 1820.
        height = screenHeight() - bottomBarHeight(anchor.context) - y
        showAtLocation(anchor, Gravity.NO_GRAVITY, 0, y)
    }
}

// The height of the system bar below the app window (the picture library's ScreenUtils.getBottomBarHeight,
// which the release served here no longer has).
private fun bottomBarHeight(context: android.content.Context): Int {
    val wm = context.getSystemService(android.content.Context.WINDOW_SERVICE) as android.view.WindowManager
    // The real metrics cover the full display, while the metrics below exclude system decoration,
    // so the difference is that bar; for example, 2400 minus 2280 gives 120.
    val real = android.util.DisplayMetrics().also { wm.defaultDisplay.getRealMetrics(it) }.heightPixels
    val usable = android.util.DisplayMetrics().also { wm.defaultDisplay.getMetrics(it) }.heightPixels
    return real - usable
}
