/*
 * Shows a dialog pinned to the bottom of the screen that lists category names in a four-column
 * grid, and reports which one the user picked. The layout binding is inflated when the dialog is
 * constructed, and all views are wired up in onCreate. The entry whose name equals selectText is
 * drawn in the selected state. Picking an entry dismisses the dialog and then passes the entry's
 * position in list to onItemClick. Tapping the gray background or the cancel icon only dismisses
 * the dialog.
 */
package com.ralnenor.module_main.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.utils.setDialogPopupColorIsGray
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.DialogWriteCategoryBinding
import com.ralnenor.module_main.model.CategoryModel
import com.ralnenor.module_main.widget.staggered.NormalGridDecoration
import me.drarebex.utils.ktx.onDebouncedClick

class WriteCategoryDialog(
    context: Context,
    private val list: List<CategoryModel>,
    private val selectText: String? = null,
    private val onItemClick: (index: Int) -> Unit
) : Dialog(context, com.ralnenor.lib_common.R.style.common_style_dialog) {

    /**
     * Inflated with no parent, so the root gets its window layout only when setContentView runs in
     * onCreate.
     */
    private val binding: DialogWriteCategoryBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.dialog_write_category,
        null,
        false
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The window fills the screen, so the gray background layer (rlBg) covers everything
        // outside the content panel, and its click handler below does the dismissing.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setGravity(Gravity.BOTTOM)
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        window?.setWindowManager(windowManager, null, null)
        window?.setWindowAnimations(com.ralnenor.lib_common.R.style.common_bottominPopAnimation)

        setCancelable(true)
        setCanceledOnTouchOutside(true)
        binding.root.setDialogPopupColorIsGray()
        binding.rlBg.onDebouncedClick { dismiss() }
        // Swallow clicks on the content so they don't reach the background
        binding.llContent.onDebouncedClick {}
        binding.ivCancel.onDebouncedClick { dismiss() }
        binding.apply {
            rvList.layoutManager = GridLayoutManager(context, 4)
            rvList.addItemDecoration(NormalGridDecoration(context, 10))
            rvList.adapter = getAdapter(
                R.layout.item_grid_txt,
                { helper, item ->
                    val textView = helper.getView<TextView>(android.R.id.text1)
                    textView.text = item.name
                    // This is an exact, case-sensitive string match, so at most the entries with
                    // that exact name are highlighted.
                    textView.isSelected = item.name == selectText
                }, list
            ).apply {
                // The dialog is dismissed before the callback runs, so the callback can safely
                // open another dialog. The position passed is the adapter position, which matches
                // the index into list because the same list backs the adapter.
                setOnItemClickListener { _, _, position ->
                    dismiss()
                    onItemClick(position)
                }
            }
        }
    }
}
