/*
 * Builds the payment management screen, showing the real-name verification state in tvIDHint and
 * routing four debounced rows to verification, bank cards, the order list and a titled list page.
 * The hint is set once from userInfo during initView, while the click handlers read the state
 * again at tap time, so routing follows the current state even if the hint is stale.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityPayManagerBinding
import com.ralnenor.module_main.manager.checkIDIdentify
import com.ralnenor.module_main.manager.userInfo
import com.ralnenor.module_main.model.isIDIdentify
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.start

class PayManagerActivity : BaseActivity<EmptyViewModel, ActivityPayManagerBinding>() {

    override fun pageTitle() = "支付管理"

    override fun getDataBindingConfig() =
        DataBindingConfig(R.layout.activity_pay_manager)

    override fun initView() {
        // A verified user sees their ID card name in dark text; otherwise a grey prompt to verify
        // is shown.
        if (userInfo.isIDIdentify()) {
            mBinding.tvIDHint.text = userInfo.idCardName
            mBinding.tvIDHint.setTextColor(resources.getColor(R.color.common_333))
        } else {
            mBinding.tvIDHint.setTextColor(resources.getColor(R.color.common_999))
            mBinding.tvIDHint.text = "去实名认证"
        }

        // Verified users open the verified-details page, and everyone else opens the verification
        // flow.
        mBinding.tvIDVer.onDebouncedClick {
            if (userInfo.isIDIdentify()) {
                start(IDIdentifiedActivity::class.java)
            } else {
                start(IDIdentifyActivity::class.java)
            }
        }

        mBinding.tvBank.onDebouncedClick {
            // The bank card page opens only when checkIDIdentify returns true; this row checks
            // through that helper rather than through isIDIdentify.
            if (checkIDIdentify()) {
                startActivity(Intent(this, MyBankCardActivity::class.java))
            }
        }
        mBinding.tvTransactions.onDebouncedClick {
            start(OrderListActivity::class.java)
        }
        mBinding.tvMyAppreciation.onDebouncedClick {
            openListWithTitle("交易记录")
        }
    }
}
