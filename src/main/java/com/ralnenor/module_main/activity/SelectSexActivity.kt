/*
 * Presents two sex options from an AllTagModel passed in the "tag" extra, using the model's first
 * two sex entries to label two text views. Tapping one passes the model and that entry's id on to
 * checkAge. Any activity can open this screen through checkSex. Tapping close posts a
 * FinishTagEvent, which this screen also receives on the main thread and finishes on, while the
 * back icon closes only this screen.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.ActivityConfiguration
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivitySelectSexBinding
import com.ralnenor.module_main.event.FinishTagEvent
import com.ralnenor.module_main.model.AllTagModel
import com.ralnenor.module_main.model.SubTagModel
import me.drarebex.utils.ktx.onDebouncedClick
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 选择性别
 */
@ActivityConfiguration(useEventBus = true)
class SelectSexActivity : BaseActivity<EmptyViewModel, ActivitySelectSexBinding>() {

    /**
     * Registered through the useEventBus flag, so a FinishTagEvent posted here or elsewhere closes
     * this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetMessage(event: FinishTagEvent) {
        finish()
    }

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_select_sex)

    override fun initView() {
        mBinding.tvClose.onDebouncedClick {
            EventBus.getDefault().post(FinishTagEvent())
        }
        mBinding.backIcon.onDebouncedClick {
            finish()
        }
        // Without a usable model the method returns here: close and back still work, but the two
        // options stay unlabeled and get no click handling.
        var data = intent.getSerializableExtra("tag") as? AllTagModel ?: return
        var sexData: List<SubTagModel> = data.sex ?: arrayListOf()
        // Only indices 0 and 1 are shown, so a third entry is ignored, and with a single entry
        // tvTwo keeps its layout text.
        sexData.forEachIndexed { index, subTagModel ->
            if (index == 0) {
                mBinding.tvOne.text = subTagModel.ut_name
            }
            if (index == 1) {
                mBinding.tvTwo.text = subTagModel.ut_name
            }
        }
        // The two views act as a pair, so selecting one deselects the other. The size check keeps
        // a tap on an unfilled option from indexing past the list, and a null ut_id only changes
        // the highlight.
        mBinding.tvOne.onDebouncedClick {
            mBinding.tvOne.isSelected = true
            mBinding.tvTwo.isSelected = false
            if (sexData.size > 0) {
                sexData[0].ut_id?.let {
                    checkAge(data, it.toInt())
                }
            }
        }
        mBinding.tvTwo.onDebouncedClick {
            mBinding.tvOne.isSelected = false
            mBinding.tvTwo.isSelected = true
            if (sexData.size > 1) {
                sexData[1].ut_id?.let {
                    checkAge(data, it.toInt())
                }
            }
        }
    }
}

/**
 * The extra is read back with getSerializableExtra, so the model has to travel as a Serializable.
 * This extension and the plain function below both compile to a static method taking an Activity
 * and an AllTagModel, which is why the plain one carries its own JVM name.
 */
fun Activity.checkSex(data: AllTagModel) {
    val intent = Intent(this, SelectSexActivity::class.java)
    intent.putExtra("tag", data)
    startActivity(intent)
}

// Callers pass the activity as the first argument.
@JvmName("checkSexWith")
fun checkSex(activity: Activity, data: AllTagModel) = activity.checkSex(data)
