/*
 * Shows the result of a cash-out. The launcher passes a CashOutResultModel as the "model" extra,
 * and the screen prints its amount and bank card. Leaving through the finish button, finish() or a
 * back press calls postEvent, which sends CashOutSuccessEvent on the default EventBus so that
 * subscribers can react.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityConfirmWithdrawalOfIncomeSuccessBinding
import com.ralnenor.module_main.event.CashOutSuccessEvent
import com.ralnenor.module_main.model.CashOutResultModel
import me.drarebex.utils.ktx.onDebouncedClick
import org.greenrobot.eventbus.EventBus

class WithdrawalOfIncomeSuccessActivity :
    BaseActivity<EmptyViewModel, ActivityConfirmWithdrawalOfIncomeSuccessBinding>() {
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_confirm_withdrawal_of_income_success)
    }

    override fun initView() {
        // Launching this screen without the "model" extra makes this cast fail, so open it through
        // crashResultActivity.
        val model = intent.getSerializableExtra("model") as CashOutResultModel

        mBinding.tvCrashMoney.text = "￥${model.withdraw_amount}"
        // The card is shown as the bank name followed by the card number in parentheses.
        mBinding.tvCrashBank.text = "${model.bankcard_info.bank_name}(${model.bankcard_info.bankcard_num})"
    }


    override fun initViewObservable() {
        mBinding.tvFinish.onDebouncedClick {
            finish()
        }
    }

    override fun pageTitle() = "提现结果"

    override fun onBackPressed() {
        super.onBackPressed()
        postEvent()
    }

    override fun finish() {
        // The event is posted after super.finish(), while the screen is already closing.
        super.finish()
        postEvent()
    }

    fun postEvent(){
        EventBus.getDefault().post(CashOutSuccessEvent())
    }
}

/**
 * Puts the model as a Serializable extra under the same "model" key that initView reads back.
 */
fun Activity.crashResultActivity(model: CashOutResultModel) {
    val intent = Intent(this, WithdrawalOfIncomeSuccessActivity::class.java)
    intent.putExtra("model", model)
    startActivity(intent)
}
