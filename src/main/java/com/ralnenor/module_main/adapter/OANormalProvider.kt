/*
 * Renders a form field of the normal display type as a title and one text line; it serves items
 * whose itemViewType matches OADisplayStyleType.NORMAL.
 */
package com.ralnenor.module_main.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.OADisplayStyleModel
import com.ralnenor.module_main.model.OADisplayStyleType

class OANormalProvider : BaseItemProvider<OADisplayStyleModel>() {
    override val itemViewType: Int get() {
        return OADisplayStyleType.NORMAL.value
    }

    override val layoutId: Int get() {
        return R.layout.item_oa_normal
    }

    override fun convert(helper: BaseViewHolder, item: OADisplayStyleModel) {
        helper.setText(R.id.tvTitle, item.name)
        // value is shown through its toString form, whatever its type.
        helper.setText(R.id.tvContent, item.value.toString())
    }

}
