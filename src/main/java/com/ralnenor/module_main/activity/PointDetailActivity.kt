/*
 * Shows a single points record carried in the intent extras. startPointDetail puts a
 * PointRecordModel into a Bundle under "detail", and initView reads it back to fill in the title,
 * the signed amount, the time and the remarks. If the extra is missing or is not a
 * PointRecordModel, every view keeps its layout default.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityPointDetailBinding
import com.ralnenor.module_main.model.PointRecordModel

class PointDetailActivity : BaseActivity<EmptyViewModel, ActivityPointDetailBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_point_detail)
    }

    override fun initView() {
        super.initView()

        val obj = intent.extras?.get("detail")
        if (obj is PointRecordModel) {
            mBinding.tvTitle.text = obj.title
            // A null type is treated as "00", and "00" puts "+" before the score (score 50 shows
            // "+50"); any other type shows the score with no prefix.
            mBinding.tvNum.text = "${(obj.type ?: "00").let { if (it == "00") "+" else "" }}${obj.score}"
            mBinding.tvName.text = obj.title
            mBinding.tvTime.text = obj.createTime
            // Remarks made only of spaces count as empty and hide both tip views; otherwise the
            // untrimmed text is shown.
            if (obj.remarks?.trim().isNullOrEmpty()) {
                mBinding.tvTipDesc.gone()
                mBinding.tvTip.gone()
            } else {
                mBinding.tvTipDesc.visible()
                mBinding.tvTip.visible()
                mBinding.tvTip.text = obj.remarks ?: "无"
            }
        }
    }

    override fun pageTitle(): String = "详情"
}

fun Activity.startPointDetail(model: PointRecordModel) {
    val intent = Intent(this, PointDetailActivity::class.java)
    val bundle = Bundle()
    // The key must match the "detail" key that initView reads.
    bundle.putSerializable("detail", model)
    intent.putExtras(bundle)
    startActivity(intent)
}
