/*
 * Binds a date-range row of the approval form: the title shows the interval's day count, and two
 * fields show its start and end text, each read through the nullable timeInterval.
 */
package com.ralnenor.module_main.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.OADisplayStyleModel
import com.ralnenor.module_main.model.OADisplayStyleType

class OADateProvider : BaseItemProvider<OADisplayStyleModel>() {
    override val itemViewType: Int
        get() = OADisplayStyleType.DATE.value
    override val layoutId: Int
        get() = R.layout.item_oa_date


    override fun convert(helper: BaseViewHolder, item: OADisplayStyleModel) {
        // The duration sits between two fixed text fragments, e.g. a duration of 3 yields the
        // prefix, "3", then the day suffix.
        helper.setText(R.id.tvTitle, "共" + item.timeInterval?.duration + "天")
        helper.setText(R.id.tvStartTime, item.timeInterval?.startDateTime)
        helper.setText(R.id.tvEndTime, item.timeInterval?.endDateTime)


    }
}
