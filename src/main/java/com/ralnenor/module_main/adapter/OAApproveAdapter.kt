/*
 * Chooses one of three registered item layouts for each approval stream entry from its numeric
 * type, and supports load-more paging.
 */
package com.ralnenor.module_main.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ralnenor.module_main.model.OADisplayStyleType
import com.ralnenor.module_main.model.OAStreamModel

class OAApproveAdapter : BaseProviderMultiAdapter<OAStreamModel>(), LoadMoreModule {

    init {
        addItemProvider(OAApproveStartProvider())
        addItemProvider(OAApproveCarbonCopyProvider())
        addItemProvider(OAApproveInProvider())
    }

    /**
     * Type 1 uses the start layout and type 4 the carbon-copy layout. Types 2 and 3, and any other
     * value, use the approver layout.
     */
    override fun getItemType(data: List<OAStreamModel>, position: Int): Int {
        return when (data[position].type) {
            1 -> {
                OADisplayStyleType.APPROVE_START.value
            }
            2, 3 -> {
                OADisplayStyleType.APPROVE_IN.value
            }
            4 -> {
                OADisplayStyleType.APPROVE_COPY.value
            }
            else -> {
                OADisplayStyleType.APPROVE_IN.value
            }
        }
    }
}
