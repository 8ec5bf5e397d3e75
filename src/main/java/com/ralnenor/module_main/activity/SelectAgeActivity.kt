/*
 * Shows the age entries of the tag model passed in the launch intent as a single-choice list.
 * Tapping a row selects only that row, redraws the list and hands the tag model, the sex extra and
 * the row's ut_id to checkInterest. The close button posts a FinishTagEvent that this activity
 * also receives, while the back icon finishes only this screen.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.ActivityConfiguration
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivitySelectAgeBinding
import com.ralnenor.module_main.event.FinishTagEvent
import com.ralnenor.module_main.model.AllTagModel
import com.ralnenor.module_main.model.SubTagModel
import me.drarebex.utils.ktx.onDebouncedClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@ActivityConfiguration(useEventBus = true)
class SelectAgeActivity :
    BaseActivity<EmptyViewModel, ActivitySelectAgeBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_select_age)
    }

    override fun initView() {
        mBinding.tvClose.onDebouncedClick {
            // Every subscriber to FinishTagEvent gets this post, and this activity is one of them,
            // so it finishes through onGetMessage.
            EventBus.getDefault().post(FinishTagEvent())
        }
        mBinding.backIcon.onDebouncedClick {
            finish()
        }
        // Without a tag extra this returns before any adapter is set, so the list stays blank. A
        // null age list becomes an empty list.
        val data = intent.getSerializableExtra("tag") as AllTagModel? ?: return
        val dataList = data.age ?: arrayListOf()
        mBinding.recyclerView.adapter =
            getAdapter(R.layout.item_select_age, { helper: BaseViewHolder, item: SubTagModel ->
                val tvAge = helper.getView<TextView>(R.id.tvAge)
                tvAge.isSelected = item.isSelect
                tvAge.text = item.ut_name
                helper.itemView.onDebouncedClick {
                    // The position is read when the click happens, so it matches the row's current
                    // place. A missing ut_id or sex extra is passed as 0.
                    changeDataStatus(dataList, helper.layoutPosition)
                    checkInterest(data, intent.getIntExtra("sex", 0), item.ut_id ?: 0)
                }
            }, dataList)
    }

    /**
     * Single choice: with position 2, only element 2 ends up selected. Every row is then rebound,
     * so the old highlight clears.
     */
    fun changeDataStatus(data: List<SubTagModel>, position: Int) {
        data.forEachIndexed { index, subTagModel ->
            subTagModel.isSelect = index == position
        }
        mBinding.recyclerView.adapter?.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(event: FinishTagEvent) {
        finish()
    }

}

/**
 * The extra keys "tag" and "sex" must match the ones initView reads.
 */
fun Activity.checkAge(data: AllTagModel, sex: Int) {
    val intent = Intent(this, SelectAgeActivity::class.java)
    intent.putExtra("tag", data)
    intent.putExtra("sex", sex)
    startActivity(intent)
}
