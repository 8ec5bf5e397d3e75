/*
 * Builds a new OA template adapter on each call, reusing the user-center row layout with
 * OATemplateItemBinder and a new empty list.
 */
package com.ralnenor.module_community.fragment

import com.ralnenor.lib_base.ext.Adapter
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.OAListModel

/**
 * OA 模板列表 adapter 工厂。
 */
internal object OATemplateAdapterFactory : () -> Adapter<OAListModel> {
    override fun invoke(): Adapter<OAListModel> =
        getAdapter(
            R.layout.item_mine_user_center,
            OATemplateItemBinder,
            ArrayList()
        )
}
