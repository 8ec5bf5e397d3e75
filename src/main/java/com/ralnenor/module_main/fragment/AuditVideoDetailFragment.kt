/*
 * Shows an audited video post: an introduction text, a cover image that opens a media preview of
 * the video, and hot-topic chips. setInfo only stores the values and initView renders them once,
 * so the host must call setInfo before the view is built.
 */
package com.ralnenor.module_main.fragment

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.previewMediaActivity
import com.ralnenor.module_main.activity.startTopicConversationDetailActivity
import com.ralnenor.module_main.databinding.FragmentAuditVideoDetailBinding
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.vm.AuditDetailVM
import me.drarebex.utils.ktx.onDebouncedClick

class AuditVideoDetailFragment : BaseFragment<AuditDetailVM, FragmentAuditVideoDetailBinding>() {
    private var mIntroduce = ""
    private var mCoverUrl = ""
    /**
     * Read only when the cover is tapped, not during rendering, so the tap uses whatever value
     * setInfo stored last.
     */
    private var mVideoUrl=""
    private var topics:ArrayList<HotTopicModel>?=null

    override fun getDataBindingConfig() =
        DataBindingConfig(R.layout.fragment_audit_video_detail)

    override fun initView(view: View) {
        renderInfo(mIntroduce, mCoverUrl)
    }

    fun setInfo(introduce: String, coverUrl: String,videoUrl: String,topics:ArrayList<HotTopicModel>?) {
        mIntroduce = introduce
        mCoverUrl = coverUrl
        mVideoUrl=videoUrl
        this.topics=topics
    }

    private fun renderInfo(introduce: String, coverUrl: String) {
        mBinding.tvAuditAbstract.text = introduce
        mBinding.ivAuditCover.also {
            it.load(coverUrl, R.drawable.ic_loading_big_16_9, R.drawable.ic_loading_big_16_9)
            it.onDebouncedClick {
                // activity is null once the fragment is detached, and a tap is then ignored.
                activity?.let { activity ->
                    previewMediaActivity(
                        activity,
                        videoFilePath = mVideoUrl,
                        videoCoverPath = coverUrl
                    )
                }
            }
        }
        // Each topic adds one TextView whose tap opens its conversation when id is non-null;
        // because it is inflated with a null parent, layout attributes on the item's root are not
        // applied.
        topics?.forEach {model->  //热门话题列表
            val tvHotTopic =
                LayoutInflater.from(context).inflate(R.layout.item_hot_topic_photo, null) as TextView
            tvHotTopic.text = model.topicTitle
            tvHotTopic.onDebouncedClick {
                model.id?.let {
                    requireActivity().startTopicConversationDetailActivity(
                        id = it
                    )
                }
            }
            mBinding.groupHotTopic.addView(tvHotTopic)
        }
        // Hides the group for a null or empty list, so no blank row remains.
        if (topics == null || topics!!.isEmpty()) {
            mBinding.groupHotTopic.gone()
        } else {
            mBinding.groupHotTopic.visible()
        }
    }
}
