/*
 * Shows an advert image in a dialog. The image loads from ad.img. Tapping it runs the caller's
 * onAdClick callback and then closes the dialog, while the close icon only closes it.
 */
package com.ralnenor.module_main.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.utils.setDialogPopupColorIsGray
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.DialogAdMainBinding
import com.ralnenor.module_main.model.AdvertModel
import me.drarebex.utils.ktx.onDebouncedClick

class AdMainDialog(context: Context, private val ad: AdvertModel, private val onAdClick: () -> Unit) :
    Dialog(context, R.style.common_style_dialog) {

    /**
     * Inflated at construction without a parent; onCreate later attaches it as the content view.
     */
    private val binding = DataBindingUtil.inflate<DialogAdMainBinding>(
        LayoutInflater.from(context),
        R.layout.dialog_ad_main,
        null,
        false
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and a height fitted to
        // the content.
        window?.setLayout(-1, -2)
        binding.root.setDialogPopupColorIsGray()
        binding.ivAd.load(ad.img)
        binding.ivAd.onDebouncedClick {
            onAdClick()
            dismiss()
        }
        binding.ivClose.onDebouncedClick {
            dismiss()
        }

    }
}
