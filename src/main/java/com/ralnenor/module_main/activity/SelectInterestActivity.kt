/*
 * Lets the user pick interest tags from a three-column grid and submits them, with sex and age,
 * through TagViewModel. The tag set, sex and age arrive as intent extras, which checkInterest puts
 * in. The back icon calls finish() directly. The close button and a successful submit instead post
 * a FinishTagEvent, and onGetMessage finishes the screen when that event arrives.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.ActivityConfiguration
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.view.GridSpacingItemDecoration
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.InterestTagAdapter
import com.ralnenor.module_main.databinding.ActivitySelectInterestBinding
import com.ralnenor.module_main.event.FinishTagEvent
import com.ralnenor.module_main.model.AllTagModel
import com.ralnenor.module_main.vm.TagViewModel
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@ActivityConfiguration(useEventBus = true)
class SelectInterestActivity : BaseActivity<TagViewModel, ActivitySelectInterestBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(
            R.layout.activity_select_interest
        )
    }

    override fun initView() {
        // Close posts FinishTagEvent rather than calling finish(), so every subscriber to that
        // event receives it, this activity included through onGetMessage.
        mBinding.tvClose.onDebouncedClick {
            EventBus.getDefault().post(FinishTagEvent())
        }
        mBinding.backIcon.onDebouncedClick {
            finish()
        }

        // Without a tag extra the method returns here. The grid, adapter and submit button are
        // then left unset, but the close and back handlers above are already active.
        val tagModel = intent.getSerializableExtra("tag") as AllTagModel? ?: return
        val mAdapter = InterestTagAdapter(this)
        val gridLayoutManager =
            GridLayoutManager(this, 3)
        mBinding.recyclerView.layoutManager = gridLayoutManager
        // Drops any decoration at index 0 before adding one, so spacing is not applied twice if a
        // decoration is already attached.
        if (mBinding.recyclerView.itemDecorationCount > 0) {
            mBinding.recyclerView.removeItemDecorationAt(0)
        }
        mBinding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                getDp(16),
                false
            )
        )
        mBinding.recyclerView.adapter = mAdapter
        // A null interest list shows an empty grid.
        mAdapter.setData(tagModel.interest ?: ArrayList())

        mBinding.tvSub.onDebouncedClick {
            // Only 3 to 6 selected tags, inclusive, reach submitTag. For example, 2 selections
            // show the minimum toast and 7 show the maximum toast.
            if (mAdapter.getSelectDataList().size < 3) {
                toast("至少选择3个哦~")
                return@onDebouncedClick
            }
            if (mAdapter.getSelectDataList().size > 6) {
                toast("最多选择6个哦~")
                return@onDebouncedClick
            }
            // Missing sex or age extras default to 0. On success it posts FinishTagEvent, which
            // closes this screen through onGetMessage. On failure it only shows the error text.
            mViewModel.submitTag(intent.getIntExtra("sex", 0),
                intent.getIntExtra("age", 0),
                mAdapter.getSelectData(), {
                    toast("提交成功")
                    EventBus.getDefault().post(FinishTagEvent())
                }, {
                    toast(it)
                })
        }
    }

    /**
     * Runs on the main thread and finishes on any FinishTagEvent, whoever posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(event: FinishTagEvent) {
        finish()
    }
}

/**
 * Starts SelectInterestActivity with the AllTagModel under "tag" plus sex and age. These keys must
 * match the ones read in initView, and the model is read back with getSerializableExtra.
 */
fun Activity.checkInterest(data: AllTagModel, sex:Int, age:Int) {
    startActivity(Intent(this, SelectInterestActivity::class.java).apply {
        putExtra("tag", data)
        putExtra("sex", sex)
        putExtra("age", age)
    })
}
