/*
 * Floating card that shows the cover and state of an item being published or saved as a draft,
 * driven by status codes passed to updateStatus. Each code is shown in one of three looks: in
 * progress with a percentage, failed with an error icon, or succeeded with a success icon. Final
 * failures remove the card through PublishFloatingManager after 3 s. Successes switch after 1 s to
 * a tap-to-view prompt that opens the personal page or the draft list, and the card is removed on
 * tap or after another 3 s. Intermediate failure codes only show the failure look and leave the
 * card in place for later statuses.
 */
package com.ralnenor.module_main.widget.publish_floating

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil

import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.utils.gone
import com.ralnenor.lib_base.utils.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.DraftListActivity
import com.ralnenor.module_main.activity.OwnerPersonalPageActivity
import com.ralnenor.module_main.databinding.ViewNewsResourcePublishBinding

import me.drarebex.utils.ktx.onDebouncedClick

/**
 * 正在发布的资讯、随手拍的封面页
 */
class PublishFloatingView : FrameLayout {

    private val binding: ViewNewsResourcePublishBinding
    /**
     * Delayed end of a success: it empties the click action and removes the card; the tap handlers
     * cancel it so removal does not run twice.
     */
    private val finishRunnable = Runnable {
        onDebouncedClick(this) { }
        PublishFloatingManager.remove()
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttrs: Int) : super(
        context,
        attrs,
        defStyleAttrs
    ) {
        // Inflates the layout attached to this view and keeps its binding for all later updates.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_news_resource_publish,
            this,
            true
        )
    }

    fun setCover(path: String?) {
        // A null path returns early and leaves the current cover unchanged.
        if (null == path) {
            return
        }
        binding.ivCover.load(path)
    }

    /**
     * progress is read only by the two in-progress codes; e.g. updateStatus(STATUS_PUBLISH_START,
     * 45) shows the publishing text with the bar at 45 and "45%".
     */
    fun updateStatus(status: Int, progress: Int = 0) {
        // The publish-failed-then-drafted success is passed on as STATUS_DRAFT_SUCCESS, so its tap
        // opens the draft list; a code with no branch leaves the card unchanged.
        when (status) {
            //发布中
            STATUS_PUBLISH_START -> publishing("发布中", progress)
            //发布资源失败
            STATUS_PUBLISH_RESOURCE_FAIL, STATUS_DRAFT_RESOURCE_FAIL -> publishFail("上传资源失败")
            //发布成功
            STATUS_PUBLISH_SUCCESS -> publishSuccess("发布成功", status)
            //发布失败
            STATUS_PUBLISH_FAILED -> publishFail("发布失败")
            //发布失败-转存草稿
            STATUS_PUBLISH_FAIL_TO_DRAFT -> showFail("发布失败")
            //存草稿中
            STATUS_DRAFT_START -> publishing("存草稿中", progress)
            //存草稿成功
            STATUS_DRAFT_SUCCESS -> publishSuccess("存草稿成功", status)
            //存草稿失败
            STATUS_DRAFT_FAILED -> publishFail("存草稿失败")
            //转存草稿
            STATUS_PUBLISH_FAIL_DRAFTING -> showFail("转存草稿")
            //存草稿成功
            STATUS_PUBLISH_FAIL_DRAFT_SUCCESS -> publishSuccess("存草稿成功", STATUS_DRAFT_SUCCESS)
            //存草稿失败
            STATUS_PUBLISH_FAIL_DRAFT_FAIL -> publishFail("存草稿失败")
        }
    }

    private fun publishing(status: String, progress: Int) {
        // An empty onDebouncedClick block replaces any tap-to-view action left from an earlier
        // state while work is in progress.
        onDebouncedClick(this) { }
        binding.tvStatus.setTextColor(resources.getColor(R.color.common_666))
        binding.tvStatus.text = status
        gone(binding.ivError)
        visible(binding.progress, binding.tvProgress)
        binding.progress.progress = progress
        binding.tvProgress.text = "$progress%"
        // Dark translucent mask while in progress; the fail and success looks use a light mask.
        binding.ivMask.setBackgroundColor(Color.parseColor("#CC333333"))
    }

    /**
     * Shows failure without scheduling removal; the intermediate codes call it directly because
     * they expect a later status.
     */
    private fun showFail(status: String) {
        binding.tvStatus.setTextColor(resources.getColor(R.color.color_primary))
        binding.tvStatus.text = status
        gone(binding.progress, binding.tvProgress)
        visible(binding.ivError)
        binding.ivError.setImageResource(R.drawable.icon_publish_fail)
        binding.ivMask.setBackgroundColor(Color.parseColor("#CCFFFFFF"))
    }

    private fun publishFail(status: String) {
        showFail(status)
        // Removes the card 3000 ms after a final failure.
        postDelayed({ PublishFloatingManager.remove() }, 3000)
    }

    /**
     * publishSuccess picks the page the tap opens: STATUS_PUBLISH_SUCCESS opens the personal page,
     * STATUS_DRAFT_SUCCESS the draft list, and any other value makes the tap do nothing.
     */
    private fun publishSuccess(status: String, publishSuccess: Int) {
        binding.tvStatus.setTextColor(Color.parseColor("#10C464"))
        binding.tvStatus.text = status
        gone(binding.progress, binding.tvProgress)
        visible(binding.ivError)
        binding.ivError.setImageResource(R.drawable.icon_publish_success)
        binding.ivMask.setBackgroundColor(Color.parseColor("#CCFFFFFF"))
        // Timeline: success look at 0 s, tap prompt and click action at 1 s, automatic removal at
        // 4 s unless tapped first.
        postDelayed({
            binding.tvStatus.text = "点击去查看";
            onDebouncedClick(this) {
                when (publishSuccess) {
                    //发布成功
                    STATUS_PUBLISH_SUCCESS -> {
                        val context = context
                        val intent = Intent(context, OwnerPersonalPageActivity::class.java)
                        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start
                        // an activity.
                        if (context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        context.startActivity(intent)
                        // After navigating, the click action is cleared, the card removed and
                        // finishRunnable cancelled, so the delayed removal does not run again.
                        onDebouncedClick(this) { }
                        PublishFloatingManager.remove()
                        removeCallbacks(finishRunnable)
                    }
                    //存草稿成功
                    STATUS_DRAFT_SUCCESS -> {
                        val context = context
                        val intent = Intent(context, DraftListActivity::class.java)
                        if (context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        context.startActivity(intent)
                        onDebouncedClick(this) { }
                        PublishFloatingManager.remove()
                        removeCallbacks(finishRunnable)
                    }
                }
            }
            // Scheduled inside the 1 s callback, so it fires 3 s after the prompt appears.
            postDelayed(finishRunnable, 3000)
        }, 1000)
    }

}

/**发布开始*/
const val STATUS_PUBLISH_START = 1
/**发布上传资源失败*/
const val STATUS_PUBLISH_RESOURCE_FAIL = 2
/**发布成功*/
const val STATUS_PUBLISH_SUCCESS = 3
/**发布失败(转存草稿)*/
const val STATUS_PUBLISH_FAIL_TO_DRAFT = 4
/**发布失败*/
const val STATUS_PUBLISH_FAILED = 5
/**发布失败-转存草稿中*/
const val STATUS_PUBLISH_FAIL_DRAFTING = 10
/**发布失败-转存草稿成功*/
const val STATUS_PUBLISH_FAIL_DRAFT_SUCCESS = 11
/**发布失败-转存草稿失败*/
const val STATUS_PUBLISH_FAIL_DRAFT_FAIL = 12
/**存草稿开始*/
const val STATUS_DRAFT_START = 6
/**存草稿失败，直接删除*/
const val STATUS_DRAFT_FAILED = 9
/**存草稿上传资源失败*/
const val STATUS_DRAFT_RESOURCE_FAIL = 7
/**存草稿成功*/
const val STATUS_DRAFT_SUCCESS = 8
