/*
 * Shows the services listed under one category and opens the chosen one as a web page. jumpSubList
 * starts the screen with "id" and "title" extras. initData asks the view model for the services
 * under that id and fills the list through loadSuccess. Each row's click opens a web page with
 * share data built from the row's item. The retry button reruns initData, and a result that
 * arrives while the activity is finishing is dropped.
 */
package com.ralnenor.module_main.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.loadDefault
import com.ralnenor.lib_base.ext.tryToInt
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityOneStepServiceSubListBinding
import com.ralnenor.module_main.model.OneStepServiceHallModel
import com.ralnenor.module_main.model.ShareModel
import com.ralnenor.module_main.vm.OneStepServiceHallViewModel
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

class OneStepServiceSubListActivity :
    BaseActivity<OneStepServiceHallViewModel, ActivityOneStepServiceSubListBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_one_step_service_sub_list)

    /**
     * The title comes from the "title" extra, or is empty when that extra is missing.
     */
    override fun pageTitle(): String = intent.getStringExtra("title") ?: ""

    override fun onRetryBtnClick() {
        initData()
    }

    override fun initData() {
        // The load-state view is attached to llContent again on every call, including each retry.
        setLoadSir(mBinding.llContent)
        // typeId is 0 when no "id" extra was given, and the isFinishing lambda lets the view model
        // read the activity's state itself.
        mViewModel.loadSubServiceList(
            typeId = intent.getIntExtra("id", 0),
            success = {
                if (isFinishing) {
                    return@loadSubServiceList
                }
                loadSuccess(it)
            },
            isFinishing = { isFinishing }
        )
    }

    private fun loadSuccess(model: ArrayList<OneStepServiceHallModel>?) {
        // A null list shows a toast and leaves the list without an adapter, while an empty,
        // non-null list still gets an adapter with no rows.
        if (model == null) {
            toast("可办事项为空")
            return
        }
        // Each successful load, including one after a retry, replaces the previous adapter with a
        // new one.
        mBinding.rv.adapter = getAdapter(
            layoutResId = R.layout.item_one_step_service_sub_item_list_item,
            data = model,
            convert = { helper: BaseViewHolder, item: OneStepServiceHallModel ->
                helper.getView<ImageView>(R.id.itemIcon).loadDefault(item.iconUrl)
                helper.setText(R.id.itemName, item.name)
                helper.itemView.onDebouncedClick {
                    // A row whose linkUrl is null does nothing when tapped.
                    item.linkUrl?.also {
                        // The share data has an empty icon and turns the item's uuid into
                        // zServiceId with tryToInt.
                        val model = ShareModel(
                            title = item.shareTitle,
                            des = item.descript,
                            icon = "",
                            url = item.linkUrl,
                            zServiceId = item.uuid.tryToInt()
                        )
                        startWebActivity(
                            title = item.name ?: "",
                            url = it,
                            shareParam = model
                        )
                    }
                }

            }
        )
    }

    override fun initView() {

    }

}

fun Context?.jumpSubList(
    id: Int,
    title: String
) {
    // A null context makes the call do nothing.
    if (this == null) return
    startActivity(
        Intent(
            this,
            OneStepServiceSubListActivity::class.java
        ).apply {
            putExtra("id", id)
            putExtra("title", title)
        }
    )
}
