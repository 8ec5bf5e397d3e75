/*
 * A full-width dialog that lists items of any type by their toString text, lets the user mark one,
 * and passes the marked index to onSubClick on confirm. Callers chain setTitle, setSelectPosition
 * and build before showing it, because onCreate reads title and data once when it builds the
 * views.
 */
package com.ralnenor.module_main.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import android.app.Dialog
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.utils.setDialogPopupColorIsGray
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.DialogIdentificationSelectTypeBinding
import com.ralnenor.module_main.model.HotTopicModel
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

class IdentificationSelectTypeDialog<T>(
    private val activity: AppCompatActivity,
    private var onSubClick: ((position: Int) -> Unit) = {}
) : Dialog(activity, R.style.common_style_dialog) {
    private var binding: DialogIdentificationSelectTypeBinding? = null
    private var topicModel: HotTopicModel? = null
    private var data: List<T> = arrayListOf()
    // -1 means nothing is marked, so confirm refuses to submit; setSelectPosition(2) pre-marks the
    // third row.
    private var currentSelectPosition = -1
    private var title = ""

    fun setTitle(title: String): IdentificationSelectTypeDialog<T> {
        this.title = title
        return this
    }

    fun setSelectPosition(position: Int): IdentificationSelectTypeDialog<T> {
        currentSelectPosition = position
        return this
    }

    fun build(data: List<T>): IdentificationSelectTypeDialog<T> {
        this.data = data
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val contentView = LayoutInflater.from(activity).inflate(
            R.layout.dialog_identification_select_type,
            null
        )
        // If bind returns null, binding stays null and every later access is null-safe, so the
        // content shows without handlers.
        DataBindingUtil.bind<DialogIdentificationSelectTypeBinding>(contentView)?.let {
            binding = it
        }
        setContentView(contentView)
        // 设置宽度为屏宽
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT
        )

        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Falls back to looking up rl_bg directly when there is no binding.
        setDialogPopupColorIsGray(binding?.root ?: findViewById(R.id.rl_bg))
        iniView()
    }

    private fun iniView() {
        val adapter = getAdapter<T>(
            R.layout.item_dialog_identification_select_type,
            { helper, item ->
                helper.run {
                    setText(R.id.name, item.toString())
                    // Each row compares its own layoutPosition with currentSelectPosition, so only
                    // the matching row shows the icon and is selected.
                    setVisible(R.id.icon, currentSelectPosition == layoutPosition)
                    getView<LinearLayout>(R.id.llItem)?.isSelected =
                        currentSelectPosition == layoutPosition
                }
            },
            data
        )
        adapter.setOnItemClickListener { adapter, view, position ->
            currentSelectPosition = position
            adapter.notifyDataSetChanged()
        }
        binding?.recyclerView?.adapter = adapter
        binding?.tvTitle?.text = title

        // Cancel, view and rlBg all close the dialog without calling onSubClick.
        binding?.tvCancle?.onDebouncedClick {
            dismiss()
        }

        binding?.view?.onDebouncedClick {
            dismiss()
        }

        binding?.rlBg?.onDebouncedClick {
            dismiss()
        }

        binding?.llContent?.onDebouncedClick { }

        binding?.tvSub?.onDebouncedClick {
            // With nothing chosen, a toast built from the title is shown and the dialog stays
            // open.
            if (currentSelectPosition == -1) {
                toast("请选择${title}")
                return@onDebouncedClick
            }

            // The callback gets only the index, before the dialog is dismissed.
            onSubClick(currentSelectPosition)
            dismiss()
        }
    }
}
