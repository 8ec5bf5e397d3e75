/*
 * Shows a full-width dialog sized to its content, whose data-bound layout is inflated when the
 * object is built; tapping the ad image closes it.
 */
package com.ralnenor.module_main.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ralnenor.lib_base.utils.setDialogPopupColorIsGray
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.DialogPointMallBinding
import me.drarebex.utils.ktx.onDebouncedClick

class PointMallDialog(context: Context) : Dialog(context, R.style.common_style_dialog) {
    /**
     * Inflated with no parent during construction, so binding exists before onCreate attaches its
     * root as the content view.
     */
    private val binding: DialogPointMallBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.dialog_point_mall, null, false
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Unlike the linkage dialog, the height wraps content, so only the bound layout's area is
        // covered.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.root.setDialogPopupColorIsGray()
        binding.ivAd.onDebouncedClick {
            dismiss()
        }
    }
}
