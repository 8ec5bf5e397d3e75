/*
 * Loads a list of service items through the view model and shows them in a RecyclerView. It then
 * scrolls to the item whose zat_id matches an optional "targetId" extra. openZhengService starts
 * the page and sets that extra. The loading state is tied to llContent through setLoadSir, and a
 * retry reruns the whole load.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.ZhengServiceAdapter
import com.ralnenor.module_main.databinding.ActivityZhengServiceBinding
import com.ralnenor.module_main.model.ZhengServiceModel
import com.ralnenor.module_main.vm.ZHengserviceViewModel
import me.drarebex.utils.ktx.toast

class ZhengServiceActivity :
    BaseActivity<ZHengserviceViewModel, ActivityZhengServiceBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig {
		return DataBindingConfig(R.layout.activity_zheng_service)
    }

    override fun pageTitle(): String {
        return "郑好办服务"
    }

    override fun initView() {
    }

    override fun initData() {
        setLoadSir(mBinding.llContent)

        // The "id" int extra defaults to 0 when absent. The success callback returns early if the
        // activity is finishing, so a late result never touches its views.
        mViewModel.loadInfo(id = intent.getIntExtra("id", 0),
            onSuccess = { data ->
                if (isFinishing) {
                    return@loadInfo
                }
                loadSuccess(data)
            },
            { isFinishing })
    }

    override fun initViewObservable() {

    }

    /**
     * A null list shows a toast and leaves the list unset. Otherwise a new adapter replaces any
     * earlier one, so a retry rebuilds the list.
     */
    private fun loadSuccess(title: ArrayList<ZhengServiceModel>?) {
        if (title == null) {
            toast("可办事项为空")
            return
        }
        adapter = ZhengServiceAdapter(this, title)
        mBinding.rv.adapter = adapter

        val targetId = intent.getStringExtra("targetId")
        // The match compares zat_id as a string. For example, with targetId "5" and zat_ids 3 and
        // 5, the list scrolls to index 1. With no extra, targetId is null and never matches, so
        // the list stays at the top.
        title.forEachIndexed { index, zhengServiceModel ->
            if (zhengServiceModel.zat_id.toString() == targetId) {
                mBinding.rv.scrollToPosition(index)
                // Because forEachIndexed is inline, this return exits loadSuccess itself, so only
                // the first match scrolls.
                return
            }
        }
    }

    private var adapter: ZhengServiceAdapter? = null

    override fun onRetryBtnClick() {
        initData()
    }
}

/**
 * A null id adds no "targetId" extra, so the page opens without scrolling to any item.
 */
fun Activity.openZhengService(id: String? = null) {
    val intent = Intent(this, ZhengServiceActivity::class.java)
    if (id != null) {
        intent.putExtra("targetId", id)
    }
    startActivity(intent)
}
