/*
 * Shows a full-screen list of bank accounts. Tapping a row marks only that row as selected, passes
 * its model to onConfirm and closes the dialog. onCreate inflates and binds the layout and sizes
 * the window before iniView wires the adapter and click handlers, because iniView reaches every
 * view through the binding.
 */
package com.ralnenor.module_main.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import androidx.databinding.DataBindingUtil

import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.screenHeight
import com.ralnenor.lib_base.utils.setDialogPopupColorIsGray
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.DialogSelectBankBinding
import com.ralnenor.module_main.model.ArticleBean
import com.ralnenor.module_main.model.MyBankInfoModel

import me.drarebex.utils.ktx.onDebouncedClick

class SelectBankDialog(var activity: Activity, val data: MutableList<MyBankInfoModel>, var onConfirm: (MyBankInfoModel) -> Unit) : Dialog(activity, R.style.common_style_dialog) {

    private var binding: DialogSelectBankBinding? = null
    private var articleBean: ArticleBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflate = LayoutInflater.from(activity).inflate(R.layout.dialog_select_bank, null)
        // If binding fails, the binding field stays null and every later binding?. call does
        // nothing, but the inflated view is still set as content.
        DataBindingUtil.bind<DialogSelectBankBinding?>(inflate)?.let {
            binding = it
        }
        setContentView(inflate)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Falls back to looking up rl_bg when no binding was produced.
        setDialogPopupColorIsGray(binding?.root ?: findViewById(R.id.rl_bg))
        iniView()
    }

    private fun iniView() {
        // Caps the list container at 90% of the screen height, so long lists scroll inside it. For
        // example, a 2000 px screen gives 1800 px.
        binding?.commentBg?.maxHeight = (screenHeight() * 0.9).toInt()
        val adapter = getAdapter<MyBankInfoModel>(R.layout.item_creative_select_bank_list, { helper, item ->

            item.bankInfo?.logo?.let {
                helper.getView<ImageView>(R.id.ivBank).load(it)
            }

            helper.setText(R.id.tvBankName, item.bank_name)
            // The check icon is gone for rows whose isSelect is false and shown otherwise.
            helper.setGone(R.id.ivSelectStatus,item.isSelect==false)
        }, data)
        binding?.recyclerView?.adapter = adapter
        // Keeps a single choice: the tapped row is set true and every other index is cleared
        // before the list redraws. Then the chosen model is handed on and the dialog closes.
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.get(position)?.let {
                adapter.data.get(position).isSelect = true
                data.forEachIndexed{index,s->
                    if(position!=index){
                        adapter.data.get(index).isSelect = false
                    }
                }
                adapter.notifyDataSetChanged()
                onConfirm.invoke(it)
                dismiss()
            }
        }
        // Both the outer area and the close icon dismiss the dialog without calling onConfirm.
        binding?.view?.onDebouncedClick {
            dismiss()
        }
        binding?.ivClose?.onDebouncedClick {
            dismiss()
        }
    }

}
