/*
 * Hosts the approval flow list as a multi-type adapter. Each item is routed by its app_oa_type to
 * one of six registered row providers, and only the file-row provider receives the constructor's
 * click callback.
 */
package com.ralnenor.module_main.adapter

import android.view.View
import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ralnenor.module_main.model.OADisplayStyleModel
import com.ralnenor.module_main.model.OADisplayStyleType
import com.ralnenor.module_main.model.OAFileModel

/**
 * 审批流程 Adapter
 */
class OADisplayStyleAdapter(onClickListener: (fileModel: OAFileModel) -> Unit) :
    BaseProviderMultiAdapter<OADisplayStyleModel>(), LoadMoreModule {
    init {
        addItemProvider(OANormalProvider())
        addItemProvider(OADateProvider())
        addItemProvider(OAApproveProvider())
        addItemProvider(OAMultipleChoiceProvider())
        addItemProvider(OAHintProvider())
        addItemProvider(OAFileProvider(onClickListener))
    }

    // Forwards a click to the item click handling, adjusted for header rows
    private fun performItemClick(v: View, pos: Int) {
        // A position of -1 dispatches nothing; otherwise header rows are subtracted, e.g. adapter
        // position 3 with one header becomes data index 2.
        if (pos == -1) {
            return
        }
        setOnItemClick(v, pos - headerLayoutCount)
    }

    override fun getItemType(data: List<OADisplayStyleModel>, position: Int): Int {

        // Items with no app_oa_type fall back to the NORMAL row.
        return data[position].app_oa_type?.value ?: OADisplayStyleType.NORMAL.value
    }


}
