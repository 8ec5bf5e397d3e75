/*
 * Backs a wheel picker with a list of strings, and can also act as a quick adapter that shows each
 * string in a title row.
 */
package com.ralnenor.module_main.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.contrarywind.adapter.WheelAdapter
import com.ralnenor.module_main.R

class ArrayWheelAdapter(private val list: ArrayList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_wheel_list, list), WheelAdapter<String> {

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_title, item)
    }

    override fun indexOf(o: String?): Int {
        // A null value maps to index 0. A string that is not in the list gets -1 from indexOf.
        return o?.run { list.indexOf(this) } ?: 0
    }

    override fun getItemsCount() = list.size
    override fun getMaxValue() = 0
    override fun getMinValue() = 0
}
