/*
 * Shows one appreciation record passed in through the intent. The launcher extension below packs a
 * MyAppreciativeModel under the "model" key and starts the screen, and initView reads it back and
 * copies its order fields into the bound text views.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityMyAppreciationDetailBinding
import com.ralnenor.module_main.model.MyAppreciativeModel

class MyAppreciationDetailActivity : BaseActivity<EmptyViewModel, ActivityMyAppreciationDetailBinding>(){
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_my_appreciation_detail)
    }

    override fun initView() {
        // The cast throws if the "model" extra is missing or of another type, so open this screen
        // through openMyAppreciationDetailActivity.
        val data = intent.getSerializableExtra("model") as MyAppreciativeModel
        mBinding.tvTitle.text = data.o_order_name
        mBinding.tvMoney.text = data.o_pay_money
        mBinding.tvOrderPayNum.text = data.o_pay_num
        mBinding.tvOrderTime.text = data.o_create_time
        mBinding.tvOrderPosPayNum.text = data.o_order_describe
        // A null or empty nickname falls back to the "佚名" placeholder.
        mBinding.tvOrderName.text = "赞赏${if (data.u_nickname.isNullOrEmpty()) "佚名" else data.u_nickname}创作者"
    }
    override fun pageTitle() = "交易详情"
}

fun Activity.openMyAppreciationDetailActivity(model: MyAppreciativeModel) {
    Intent(this, MyAppreciationDetailActivity::class.java).apply {
        putExtra("model", model)
    }.apply { startActivity(this) }
}
