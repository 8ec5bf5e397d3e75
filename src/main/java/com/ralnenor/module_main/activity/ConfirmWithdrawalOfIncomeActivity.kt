/*
 * Lets the user withdraw wallet income: enter an amount, pick a bank card, accept the agreement,
 * then move on to a server check, a tax summary and an SMS-code screen. initData loads the balance
 * and the card list into the shared fields balance and bank, which both the live hint and the
 * submit checks read. Submitting runs getCashOutStatus, then getTaxationInfo, then
 * showCrashHintDialog; its confirm button calls crashCode. A CashOutSuccessEvent closes the
 * screen.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.ActivityConfiguration
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getLastFour
import com.ralnenor.lib_base.ext.limitTwoDecimal
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityConfirmWithdrawalOfIncomeBinding
import com.ralnenor.module_main.dialog.SelectBankDialog
import com.ralnenor.module_main.event.CashOutSuccessEvent
import com.ralnenor.module_main.model.CashOutBalanceTaxationModel
import com.ralnenor.module_main.model.MyBankInfoModel
import com.ralnenor.module_main.model.WalletBalanceModel
import com.ralnenor.module_main.utils.setCheckBox
import com.ralnenor.module_main.utils.showCrashHintDialog
import com.ralnenor.module_main.vm.CreativeCashOutVM
import java.math.BigDecimal
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@ActivityConfiguration(useEventBus = true)
class ConfirmWithdrawalOfIncomeActivity : BaseActivity<CreativeCashOutVM, ActivityConfirmWithdrawalOfIncomeBinding>() {

    /**
     * Stays null until a card list has loaded, so the bank row's click handler can tell whether it
     * must load the list again.
     */
    private var selectBankDialog: SelectBankDialog? = null

    /**
     * Set to the first card after a non-empty list loads, or to the dialog's pick; a withdrawal is
     * refused while it is null.
     */
    var bank: MyBankInfoModel? = null

    // 钱包金额
    private var balance: String = "0"

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(
            R.layout.activity_confirm_withdrawal_of_income
        )
    }

    override fun initParams() {
        // Only a starting value; initData replaces it with the balance fetched from the server.
        balance = intent.getStringExtra("balance") ?: ""
    }

    override fun initView() {
        mBinding.etMoney.limitTwoDecimal()
    }

    private val bankList = mutableListOf<MyBankInfoModel>()
    /**
     * Refills the same list the dialog is given, marks and selects the first card, and builds a
     * fresh dialog on each successful load. An empty result leaves bank as it was.
     */
    private fun getBankList() {
        mViewModel.getBankList(fun(list: List<MyBankInfoModel>?) {
            bankList.clear()
            list?.let { bankList.addAll(list) }
            if (bankList.size > 0) {
                // For example, with cards [A, B], A is flagged selected and becomes bank before
                // the dialog opens.
                bankList[0].isSelect = true
                bank = bankList[0]
                setSelectBank()
            }
            selectBankDialog =
                SelectBankDialog(this@ConfirmWithdrawalOfIncomeActivity, bankList, fun(item: MyBankInfoModel) {
                    bank = item
                    setSelectBank()
                })
        }, fun(msg: String?) {
            toast(msg ?: "获取银行卡信息失败，请退出重试")
        })
    }

    fun setSelectBank() {
        // Shows the card as "bank name(getLastFour of card number)" and loads the bank logo into
        // the icon.
        mBinding.tvBank.text = "${bank?.bank_name}(${bank?.bankcard_num.getLastFour})"
        mBinding.ivBankIcon.load(bank?.bankInfo?.logo)
    }

    override fun initData() {
        // Draws the hint from the passed-in balance first, then again when the fetched balance
        // arrives.
        initBalanceView()
        mViewModel.getBalance(fun(model: WalletBalanceModel?) {
            // A null model or balance falls back to "0", so later parsing gives zero.
            balance = model?.balance ?: "0"
            initBalanceView()
        })
        getBankList()
    }

    private fun initBalanceView() {
        mBinding.tvAllMoneyHint.text = "可提现金额￥${balance}元"
    }

    override fun initViewObservable() {
        mBinding.cbAgreement.setCheckBox("我已阅读并同意《提现协议》", listOf(Pair("《提现协议》") {
            startWebActivity(
                "提现协议",
                "https://wap.newsapp.example/creator/static/html/withdrawingCashAgreement.html"
            )
        }), resources.getColor(R.color.ff529aff))

        mBinding.etMoney.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Text that is not a number counts as zero, both for the balance and for the typed
                // amount.
                val balanceDecimal = balance.toBigDecimalOrNull() ?: BigDecimal(0)
                val changeDecimalPay = mBinding.etMoney.text.toString().toBigDecimalOrNull() ?: BigDecimal(0)
                // The warning appears only when the amount is above the balance. With balance
                // "100.50", typing 200 gives 1 here; typing 100.50 gives 0 and keeps the normal
                // hint.
                if (changeDecimalPay.compareTo(balanceDecimal) == 1) {
                    mBinding.tvAllMoneyHint.text = "最多可提现${balance}元"
                    mBinding.tvAllMoneyHint.setTextColor(resources.getColor(R.color.color_primary))
                } else {
                    mBinding.tvAllMoneyHint.text = "可提现金额${balance}元"
                    mBinding.tvAllMoneyHint.setTextColor(resources.getColor(R.color.common_333))
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        mBinding.llBank.onDebouncedClick {
            // If the list has not loaded, this starts a load. While the dialog is still null, the
            // ?. call below shows nothing.
            if (selectBankDialog == null) getBankList()

            selectBankDialog?.show()
        }

        mBinding.tvCrashAllMoney.onDebouncedClick {
            mBinding.etMoney.setText(balance)
            // Moves the caret to the end of the filled-in balance.
            mBinding.etMoney.setSelection(balance.length)
        }

        mBinding.tvCrash.onDebouncedClick {
            // The checks run in this order, and the first one that fails shows a toast and stops.
            // An empty field parses as zero and fails the first check. Only input that passes all
            // four reaches the server calls.
            val balanceDecimal = balance.toBigDecimalOrNull() ?: BigDecimal(0)
            val changeDecimalPay = mBinding.etMoney.text.toString().toBigDecimalOrNull() ?: BigDecimal(0)
            //提现金额必须大于零
            if (changeDecimalPay.compareTo(BigDecimal.ZERO) <= 0) {
                toast("请输入大于零的金额")
                return@onDebouncedClick
            }
            if (changeDecimalPay.compareTo(balanceDecimal) == 1) {
                toast("最多可提现${balance}元")
                return@onDebouncedClick
            }
            if (bank == null) {
                toast("请选择银行卡")
                return@onDebouncedClick
            }
            if (!mBinding.cbAgreement.isChecked) {
                toast("请同意提现协议")
                return@onDebouncedClick
            }
            getCashOutStatus()
        }
    }

    /**
     * 获取提现状态，在减税信息
     */
    private fun getCashOutStatus() {
        // Asks the server whether this amount may be withdrawn. On success it goes on to the tax
        // lookup; on failure it shows the server's message.
        mViewModel.getCashStatus(
            mBinding.etMoney.text.toString(), // 提现金额
            fun() {
                getTaxationInfo()
            },
            fun(msg: String) {
                toast(msg)
            })
    }

    /**
     * 获取消息减税信息
     */
    private fun getTaxationInfo() {
        mViewModel.getTaxationInfo(
            mBinding.etMoney.text.toString(), // 提现金额
            fun(model: CashOutBalanceTaxationModel?) {
                // Shows the entered amount with the tax, service charge and amount already
                // withdrawn. A null model prints "null" in each field.
                showCrashHintDialog(
                    this@ConfirmWithdrawalOfIncomeActivity,
                    "扣税金额提示",
                    mBinding.etMoney.text.toString() + "元",
                    "${model?.taxation}元",
                    "${model?.service_charges}元",
                    "${model?.already_withdraw_amount}元",
                    confirm = {
                        //提现
                        crashCode(this, mBinding.etMoney.text.toString(), bank?.id.toString())
                    }
                )
            },
            fun(msg: String?) {
                toast(msg ?: "获取税费信息失败，请重试")
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getMessage(event: CashOutSuccessEvent) {
        finish()
    }

    override fun pageTitle(): String? {
        return "收益提现"
    }
}

fun Activity.goCrashActivity(balance: String) {
    val intent = Intent(this, ConfirmWithdrawalOfIncomeActivity::class.java)
    // Passes the balance under the key that initParams reads.
    intent.putExtra("balance", balance)
    this.startActivity(intent)
}

/**
 * The SMS-code step of a withdrawal: the amount and the card go with it.
 */
fun crashCode(context: Context, amount: String, bankCardId: String) {
    // Sends the amount and card id as extras to the code-verification screen.
    context.startActivity(
        Intent(context, CrashCodeVerifyActivity::class.java)
            .putExtra("withdraw_amount", amount)
            .putExtra("user_bankcard", bankCardId)
    )
}
