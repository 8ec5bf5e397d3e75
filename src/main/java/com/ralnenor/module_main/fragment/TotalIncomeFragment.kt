/*
 * Shows the user's total balance and whether cash-out is allowed, and walks a cash-out tap through
 * bank-card and ID-photo checks before opening the cash-out screen. getData sets the balance text
 * and the button state from two view-model calls, and it runs again on reloadData. The cash-out
 * path chains callbacks in a fixed order: getBankList, then checkPic, then goCrashActivity with
 * the balance text currently on screen. One popup, built in initView, serves the hint icon and is
 * dismissed by a tap on the root layout.
 */
package com.ralnenor.module_main.fragment

import android.content.Context
import android.content.Intent
import android.view.View
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.AddBankCardActivity
import com.ralnenor.module_main.activity.CreativeCashOutListActivity
import com.ralnenor.module_main.activity.IdentifyPicAddActivity
import com.ralnenor.module_main.activity.goCrashActivity
import com.ralnenor.module_main.databinding.FragmentTotalIncomeBinding
import com.ralnenor.module_main.utils.showAddBankDialog
import com.ralnenor.module_main.utils.showClosableDialog
import com.ralnenor.module_main.vm.TotalIncomeVM
import com.ralnenor.module_main.widget.CommonGrayBgPopup
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.start

/**
 * 描述：总收益
 */
class TotalIncomeFragment : BaseFragment<TotalIncomeVM, FragmentTotalIncomeBinding>() {

    /**
     * Stays null until initView runs; the safe calls in the click handlers allow for that.
     */
    private var popup: CommonGrayBgPopup? = null

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_total_income)
    }

    override fun initView(view: View) {
        val context: Context = requireContext()
        popup = CommonGrayBgPopup(context)
        getData()
    }

    private fun getData() {
        // A null balance model shows "0" rather than leaving the previous text in place.
        mViewModel.getBalance { walletBalanceModel -> mBinding.tvTotalNum.text = walletBalanceModel?.balance ?: "0" }
        // The first callback enables the cash-out button. The second disables it and puts the
        // returned message in tvHint.
        mViewModel.getCashStatus({ mBinding.tvCrash.isEnabled = true }, {
            mBinding.tvCrash.isEnabled = false
            mBinding.tvHint.text = it
        })
    }

    override fun reloadData() {
        getData()
    }

    override fun initViewObservable() {
        mBinding.cl.onDebouncedClick {
            popup?.dismiss()
        }
        mBinding.ivHint.onDebouncedClick {
            popup?.setHint("\u622a\u6b62\u76ee\u524d\u7684\u7a0e\u524d\u603b\u6536\u76ca")
            // The hint icon toggles the popup, so a second tap closes it instead of showing it
            // again.
            if (popup?.isShowing == true) {
                popup?.dismiss()
            } else {
                popup?.showAsDropDown(it)
            }
        }
        mBinding.tvCrash.onDebouncedClick {
            changeBankStatus()
        }
        mBinding.tvCrashHistory.onDebouncedClick {
            //提现记录
            startActivity(Intent(activity, CreativeCashOutListActivity::class.java))
        }
    }

    private fun changeBankStatus() {
        mViewModel.getBankList({
            // A null or empty card list ends the flow at a dialog whose confirm action opens
            // AddBankCardActivity. The empty second lambda means a failed getBankList does
            // nothing.
            if (it.isNullOrEmpty()) {
                showAddBankDialog(requireContext(), "\u4e3a\u4fdd\u8bc1\u8d44\u91d1\u5b89\u5168\uff0c\u8bf7\u7ed1\u5b9a\u94f6\u884c\u5361\u540e\u63d0\u73b0\u3002", { requireActivity().start(AddBankCardActivity::class.java) })
            } else {
                //缺少资料时无法提现
                mViewModel.checkPic({ checkLackResult ->
                    if (checkLackResult != 1) {
                        //提现申请前需要提交身份证照片
                        showClosableDialog(requireActivity(), "\u6839\u636e\u76d1\u7ba1\u8981\u6c42\uff0c\u63d0\u73b0\u7533\u8bf7\u524d\u9700\u8981\u63d0\u4ea4\u8eab\u4efd\u8bc1\u7167\u7247\u4ee5\u7528\u4e8e\u7eb3\u7a0e\u767b\u8bb0\uff0c\u786e\u8ba4\u5219\u6253\u5f00\u8eab\u4efd\u8bc1\u7167\u7247\u6dfb\u52a0\u9875\u9762\uff1b\u53d6\u6d88\u5219\u5173\u95ed\u5f39\u7a97\u3002", "\u53bb\u6dfb\u52a0", {
                            startActivity(Intent(activity, IdentifyPicAddActivity::class.java))
                        }, {})
                    } else {
                        //跳转提现
                        requireActivity().goCrashActivity(mBinding.tvTotalNum.text.toString())
                    }
                }) { toastShort(it) }
            }
        }, {})
    }

}
