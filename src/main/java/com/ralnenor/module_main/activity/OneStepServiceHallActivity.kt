/*
 * Shows a list of service-hall items fetched by the view model. initData points the load-state
 * view at llContent and starts loading, and a retry runs initData again. On success, loadSuccess
 * records a collection point, then either binds a new adapter to the list or shows a toast when no
 * list came back. Both callbacks return early once the activity is finishing; the toast callback
 * does nothing else.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.OneStepServiceHallAdapter
import com.ralnenor.module_main.databinding.ActivityOneStepServiceHallBinding
import com.ralnenor.module_main.model.OneStepServiceHallModel
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import com.ralnenor.module_main.vm.OneStepServiceHallViewModel
import me.drarebex.utils.ktx.toast

class OneStepServiceHallActivity : BaseActivity<OneStepServiceHallViewModel, ActivityOneStepServiceHallBinding>() {
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_one_step_service_hall)
    }

    override fun pageTitle(): String {
        return "办事大厅"
    }

    private var adapter: OneStepServiceHallAdapter? = null

    override fun initData() {
        setLoadSir(mBinding.llContent)
        mViewModel.loadInfo(
            onFinished = {
                if (isFinishing) return@loadInfo
                loadSuccess(it)
            }, onShowToast = {
                if (isFinishing) return@loadInfo
            }
        )
    }

    private fun loadSuccess(model: ArrayList<OneStepServiceHallModel>?) {
        // Sent before the null check, so the point is recorded even when the result is null.
        collectionPoint(
            CollectPointPostModel("EB1011", "UE0016", null)
        )
        if (model == null) {
            "可办事项为空".toast()
            return
        }
        adapter = OneStepServiceHallAdapter(this, model)
        mBinding.rv.adapter = adapter
    }

    override fun initView() {
    }

    override fun onRetryBtnClick() {
        initData()
    }

    override fun initViewObservable() {
    }
}

fun Activity.openOnStepService(id: Int? = null) {
    val intent = Intent(this, OneStepServiceHallActivity::class.java)
    // targetId is added only when an id is given; nothing in this activity reads it.
    if (id != null) {
        intent.putExtra("targetId", id)
    }
    startActivity(intent)
}
