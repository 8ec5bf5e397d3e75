/*
 * Binds an OA template row onto the user-center layout ids. The icon view loads the model's icon
 * value through the load extension, and the title shows the model's name.
 */
package com.ralnenor.module_community.fragment

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.OAListModel

/**
 * OATemplateAdapter item 绑定函数。
 */
internal object OATemplateItemBinder :
    (BaseViewHolder, OAListModel) -> Unit {
    override fun invoke(
        helper: BaseViewHolder,
        item: OAListModel
    ) {
        helper.getView<ImageView>(R.id.ivUserCenterIcon).load(item.icon)
        helper.setText(R.id.tvUserCenterTitle, item.name)
    }
}
