/*
 * Binds one sign-up result row: a 1-based row number, phone and name, a link-coloured "查看图片" label
 * only when the result key has an image, and alternating row backgrounds.
 */
package com.ralnenor.module_community.activity

import android.graphics.Color
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_community.model.ActResultKey
import com.ralnenor.module_community.model.ActSignResultModel
import com.ralnenor.module_main.R

class SignResultBinder(private val  resultKey: ActResultKey):(BaseViewHolder,ActSignResultModel)->Unit {
    override fun invoke(helper: BaseViewHolder, item: ActSignResultModel) {
        // layoutPosition is 0-based, so the first row shows 1.
        helper.setText(R.id.tv_no,(helper.layoutPosition+1).toString())
        helper.setText(R.id.tv_phone,item.phone)
        helper.setText(R.id.tv_name,item.userName)
        if (resultKey.image.isEmpty()) {
            helper.setGone(R.id.tv_other,true)
        }else{
            helper.setVisible(R.id.tv_other,true)
            helper.setTextColor(R.id.tv_other,Color.parseColor("#5371F3"))
            helper.setText(R.id.tv_other,"查看图片")
        }

        // Odd positions (the second, fourth and later even-numbered rows) get the off-white shade,
        // and even positions get white.
        if (helper.layoutPosition % 2 != 0) {
            helper.itemView.setBackgroundColor(Color.parseColor("#FCFCFC"))
        }else{
            helper.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"))
        }
    }
}
