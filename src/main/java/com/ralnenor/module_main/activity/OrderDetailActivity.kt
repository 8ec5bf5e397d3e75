/*
 * Shows one transaction. openOrderDetailActivity puts an OrderListModel into the "model" extra as
 * a Serializable. initView reads it back and copies five of its fields into text views, while the
 * page title stays fixed.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityOrderDetailBinding
import com.ralnenor.module_main.model.OrderListModel

class OrderDetailActivity : BaseActivity<EmptyViewModel, ActivityOrderDetailBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_order_detail)


    override fun initView() {
        // The cast needs a "model" extra of type OrderListModel, which openOrderDetailActivity
        // always supplies when it starts this screen.
        val model: OrderListModel = intent.getSerializableExtra("model") as OrderListModel
        mBinding.tvTitle.text = model.type_text
        mBinding.tvMoney.text = model.display_amount
        mBinding.tvOrderPayNum.text = model.relation_id
        mBinding.tvOrderTime.text = model.create_time
        mBinding.tvOrderPosPayNum.text = model.description
    }

    override fun pageTitle(): String = "交易详情"
}

fun Activity.openOrderDetailActivity(model: OrderListModel) {
    startActivity(Intent(this, OrderDetailActivity::class.java).apply {
        putExtra("model", model)
    })
}
