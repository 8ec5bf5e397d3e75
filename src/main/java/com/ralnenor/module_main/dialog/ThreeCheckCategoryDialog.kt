/*
 * Bottom-sheet dialog that lets the user toggle any number of categories in a four-column grid. On
 * confirm, it reports the chosen ids and names as comma-joined strings. The binding is inflated
 * when the dialog is constructed, while the adapter is built lazily on first use inside onCreate.
 * Taps only flip each model's isSelect flag, and the confirm handler later reads those flags back
 * from list to build the result.
 */
package com.ralnenor.module_main.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.utils.setDialogPopupColorIsGray
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ThreeCheckDialogWriteCategoryBinding
import com.ralnenor.module_main.model.CategoryModel
import com.ralnenor.module_main.widget.staggered.NormalGridDecoration

import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

class ThreeCheckCategoryDialog(
    context: Context,
    private val list: List<CategoryModel>,
    private val onConfirm: (ids: String, names: String) -> Unit
) :
    Dialog(context, com.ralnenor.lib_common.R.style.common_style_dialog) {

    /**
     * Inflated with a null parent so its root can be passed to setContentView in onCreate.
     */
    private val binding =
        DataBindingUtil.inflate<ThreeCheckDialogWriteCategoryBinding>(
            LayoutInflater.from(context),
            R.layout.three_check_dialog_write_category,
            null,
            false
        )

    private val mAdapter by lazy {
        getAdapter<CategoryModel>(
            R.layout.item_grid_txt,
            { helper, item ->
                val tvName = helper.getView<TextView>(android.R.id.text1)
                tvName.text = item.name
                // A null isSelect counts as unselected, and the selected state drives how the cell
                // is drawn.
                tvName.isSelected = (item.isSelect ?: false)
            },
            list
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        window?.setGravity(Gravity.BOTTOM)
        val m = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        window?.setWindowManager(m, null, null)
        window?.setWindowAnimations(com.ralnenor.lib_common.R.style.common_bottominPopAnimation)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        setDialogPopupColorIsGray(binding.root)

        // Tapping the backdrop closes the dialog without reporting anything.
        binding.rlBg.onDebouncedClick {
            dismiss()
        }
        // Consume clicks on the content so they don't reach the dismissing background
        binding.llContent.onDebouncedClick {
        }
        binding.rvList.layoutManager = GridLayoutManager(context, 4)
        binding.rvList.addItemDecoration(NormalGridDecoration(context, 10))
        binding.rvList.adapter = mAdapter
        // Each tap toggles one item and redraws only that cell, so several items can be selected
        // at once.
        mAdapter.setOnItemClickListener { _, _, position ->
            val itemEntity = mAdapter.data[position]
            itemEntity.isSelect = !(itemEntity.isSelect ?: false)
            mAdapter.notifyItemChanged(position)
        }

        // Gathers the selected entries in list order, so selected ids 3 and 7 give "3,7", with
        // names joined the same way. If nothing is selected, a toast is shown and the dialog stays
        // open.
        binding.tvConfirm.onDebouncedClick {
            val ids = arrayListOf<String?>()
            val names = arrayListOf<String?>()
            list.forEach {
                if ((it.isSelect ?: false)) {
                    ids.add(it.id)
                    names.add(it.name)
                }
            }
            if (ids.isEmpty()) {
                toast("请选择频道")
                return@onDebouncedClick
            }
            // A null id or name is joined as the text null, since both lists accept nulls.
            onConfirm(ids.joinToString(","), names.joinToString(","))
            dismiss()
        }
    }
}
