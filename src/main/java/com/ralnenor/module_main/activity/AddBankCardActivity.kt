/*
 * Collects a new bank card: it pre-fills the holder name from user info, picks the bank through
 * SelectBankActivity, checks the form and submits it through the view model. The bank choice comes
 * back in onActivityResult and is kept in bankCardModel, whose id goes with the submission. On
 * success it returns RESULT_OK to its caller and closes.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityAddBandCardBinding
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.model.BankCardModel
import com.ralnenor.module_main.vm.AddBankCardVM
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

/**
 * This is the request code for the bank picker, matched again in onActivityResult.
 */
private const val REQUEST_CODE_SELECT_BANK = 1

class AddBankCardActivity: BaseActivity<AddBankCardVM, ActivityAddBandCardBinding>() {
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_add_band_card)
    }

    override fun pageTitle(): String {
        return "我的银行卡"
    }

    /**
     * Set only when the bank picker returns a BankCardModel; its id is what addBankCard receives
     * as the bank.
     */
    private var bankCardModel: BankCardModel? = null

    override fun initView() {
        super.initView()
        // A non-empty ID-card name fills the holder field and locks it; a null or empty name
        // leaves it editable.
        getUserInfo().idCardName?.let {
            if (it.isNotEmpty()) {
                mBinding.etName.setText(it)
                mBinding.etName.isFocusable = false
            }
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mBinding.tvBank.onDebouncedClick {
            startActivityForResult(Intent(this, SelectBankActivity::class.java), REQUEST_CODE_SELECT_BANK)
        }
        mBinding.tvAdd.onDebouncedClick {
            // The fields are checked in order (holder, number, bank, branch), and only the first
            // failure shows a toast. The card number is not trimmed, so a number made only of
            // spaces passes.
            if (mBinding.etName.text?.trim().isNullOrEmpty()) {
                toast("持卡人为空")
                return@onDebouncedClick
            }
            if (mBinding.etNumber.text.isNullOrEmpty()) {
                toast("请输入卡号")
                return@onDebouncedClick
            }
            // tvBank gets its text from onActivityResult after a bank is picked.
            if (mBinding.tvBank.text.isNullOrEmpty()) {
                toast("请选择银行")
                return@onDebouncedClick
            }
            if (mBinding.etArea.text?.trim().isNullOrEmpty()) {
                toast("请输入开户行")
                return@onDebouncedClick
            }
            mViewModel.addBankCard(mBinding.etName.text.toString(),
                mBinding.etArea.text.toString(),
                bankCardModel?.id.toString(),
                mBinding.etNumber.text.toString(),
                {
                    toast("添加成功")
                    setResult(Activity.RESULT_OK)
                    finish()
                }, {
                toast(it)
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a missing result Intent leaves the current bank choice as it was.
        if(data==null) return
        if(resultCode!=Activity.RESULT_OK) return
        when(requestCode){
            REQUEST_CODE_SELECT_BANK -> {
                // Only a BankCardModel under "bank_model" is accepted; any other extra is ignored.
                val model = data.getSerializableExtra("bank_model") ?: return
                if (model is BankCardModel) {
                    bankCardModel = model
                    // A null bank_name shows empty text, which then fails the bank check when the
                    // form is submitted.
                    mBinding.tvBank.text =  model.bank_name ?: ""
                }
            }
        }
    }



}
