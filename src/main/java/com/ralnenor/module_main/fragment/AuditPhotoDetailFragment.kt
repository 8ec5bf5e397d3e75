/*
 * Shows an audited photo post: an introduction text, a swipeable banner of photo URLs with a page
 * counter and width-fitted rectangle indicators, and a row of hot-topic chips. The host passes
 * data through setInfo, which only stores it. initView then renders the stored values once, so
 * setInfo has to run before the view is created. Tapping a photo turns every URL into LocalMedia
 * and opens PicPreviewActivity at the tapped index. Tapping a topic opens that topic's
 * conversation detail.
 */
package com.ralnenor.module_main.fragment

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ScreenUtils
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.lib_base.model.GlideSelectorEngine
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.PicPreviewActivity
import com.ralnenor.module_main.activity.startTopicConversationDetailActivity
import com.ralnenor.module_main.databinding.FragmentAuditPhotoDetailBinding
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.vm.AuditDetailVM
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnPageChangeListener
import me.drarebex.utils.ktx.onDebouncedClick

class AuditPhotoDetailFragment : BaseFragment<AuditDetailVM, FragmentAuditPhotoDetailBinding>() {

    /**
     * Holds the values from setInfo until initView renders them; the empty defaults mean a
     * fragment that was never filled shows no text and an empty banner.
     */
    private var mIntroduce = ""
    private var mPhotoList: List<String> = emptyList()
    private var topics:ArrayList<HotTopicModel>?=null

    override fun getDataBindingConfig() =
        DataBindingConfig(R.layout.fragment_audit_photo_detail)

    override fun initView(view: View) {
        renderInfo(mIntroduce, mPhotoList)
    }

    /**
     * Only stores the values and redraws nothing, so a call made after initView has already run
     * has no visible effect.
     */
    fun setInfo(introduce: String, photoList: List<String>, topics:ArrayList<HotTopicModel>?) {
        mIntroduce = introduce
        mPhotoList = photoList
        this.topics=topics
    }

    private fun renderInfo(introduce: String, coverUrl: List<String>) {
        mBinding.tvAuditAbstract.text = introduce
        val count = coverUrl.size
        // Starts on the first page; with an empty list the counter reads 1/0.
        mBinding.tvBannerIndex.text = "1/$count"
        //动态算出图片指示器宽度
        val indicatorWidth = (ScreenUtils.getScreenWidth() - getDp((count - 1) * 3 + 23)) / count.coerceAtLeast(1)
        val bannerAudit = mBinding.bannerAudit
        bannerAudit.setAdapter(object : BannerAdapter<String, BannerImageHolder>(coverUrl) {
            override fun onBindView(
                holder: BannerImageHolder?,
                data: String?,
                position: Int,
                size: Int
            ) {
                holder?.imageView?.load(data, R.drawable.ic_loading_2_3)
            }

            override fun onCreateHolder(parent: ViewGroup?, viewType: Int): BannerImageHolder {
                return BannerImageHolder(ImageView(parent?.context).apply {
                    // -1 is MATCH_PARENT for both dimensions, so each image fills its banner page.
                    layoutParams = ViewGroup.LayoutParams(-1, -1)
                })
            }

        })
        bannerAudit.indicator = RectangleIndicator(context)
        bannerAudit.setIndicatorNormalWidth(indicatorWidth)
        bannerAudit.setIndicatorSelectedWidth(indicatorWidth)
        bannerAudit.isAutoLoop(false)
        bannerAudit.addBannerLifecycleObserver(this)
        bannerAudit.addOnPageChangeListener(object : OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // position is zero-based, so page 0 shows 1/count.
                mBinding.tvBannerIndex.text = "${position + 1}/$count"
            }

        })
        //图片预览
        mBinding.bannerAudit.setOnBannerListener { data, position ->
            val list: ArrayList<LocalMedia> = ArrayList()
            coverUrl.forEach {
                val media = LocalMedia().apply {
                    path = it
                    // Only paths containing .gif get the GIF mime type; every other path keeps
                    // whatever LocalMedia sets by default.
                    if (it.contains(".gif")) {
                        mimeType = PictureMimeType.ofGIF()
                    }
                }
                list.add(media)
            }
            PictureSelector.create(this)
                .themeStyle(R.style.picture_preview_style)
                .isNotPreviewDownload(true)
                .imageEngine(GlideSelectorEngine.createGlideEngine())
            val intent = Intent(context, PicPreviewActivity::class.java)
            // The whole list goes along with the tapped banner position, so the preview opens on
            // the photo that was tapped.
            intent.putParcelableArrayListExtra("previewSelectList", list)
            intent.putExtra("position", position)
            startActivity(intent)
        }
        // Clears earlier chips so that rendering again does not add duplicates.
        mBinding.groupHotTopic.removeAllViews()

        topics?.forEach {model->  //热门话题列表
            val tvHotTopic =
                LayoutInflater.from(context).inflate(R.layout.item_hot_topic_photo, null) as TextView
            tvHotTopic.text = model.topicTitle
            tvHotTopic.onDebouncedClick {
                // A topic without an id still shows its title but does nothing when tapped.
                model.id?.let {
                    requireActivity().startTopicConversationDetailActivity(
                        id = it
                    )
                }
            }
            mBinding.groupHotTopic.addView(tvHotTopic)
        }
        // Hides the group when topics is null or empty, so no blank container takes up space.
        if (topics == null || topics!!.isEmpty()) {
            mBinding.groupHotTopic.gone()
        } else {
            mBinding.groupHotTopic.visible()
        }
    }
}
