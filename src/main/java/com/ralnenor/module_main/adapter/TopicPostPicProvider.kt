/*
 * Renders post-type manuscripts by handing them to the community module's post item provider,
 * reusing its layout and binding. Each item is cast to PostEntity, converted with postCovert and
 * passed to a lazily built CommunityPostProvider. That provider's callbacks open topic details, a
 * big-image preview or post details from this provider's context. After the delegate binds, the
 * attention view is hidden and initTopView is applied.
 */
package com.ralnenor.module_main.adapter

import android.app.Activity
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_community.adapter.CommunityPostProvider
import com.ralnenor.module_community.net.entiy.PostEntity
import com.ralnenor.module_community.net.postCovert
import com.ralnenor.module_community.util.startPostDetailActivity
import com.ralnenor.module_community.util.startTopicDetailActivity
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.ManuscriptModel
import com.ralnenor.module_main.model.ManuscriptType
import com.ralnenor.module_main.utils.toBigImgPreview

class TopicPostPicProvider : BaseItemProvider<ManuscriptModel>() {
    /**
     * The delegate is created on first use, so context is first read when convert runs. Each
     * callback checks that context is an Activity and does nothing otherwise.
     */
    private val communityPostProvider by lazy {
        CommunityPostProvider(
            topicCallBack = {
                if (context is Activity)
                    (context as Activity).startTopicDetailActivity(it.topicId)
            },
            imageCallBack = { pos, _, data ->
                if (context is Activity && data != null) {
                    // Collects each image's largeUrl in list order for the preview.
                    val list = ArrayList<String>()
                    data.forEach {
                        list.add(it.largeUrl)
                    }
                    // A null position falls back to the first image.
                    toBigImgPreview(context as Activity, pos ?: 0, list)
                }
            },
            isFromHomeSearch = false,
            keyword = null,
            isShowUserInfo = -1,
            postMoreImgCallback = { p, data ->
                if (context is Activity && data != null) {
                    (context as Activity).startPostDetailActivity(
                        data.postId ?: "", position = p, requestCode = 8888
                    )
                }
            })

    }

    override val itemViewType: Int get() = ManuscriptType.post.type

    override val layoutId: Int get() = R.layout.item_community_home_post

    override fun convert(helper: BaseViewHolder, item: ManuscriptModel) {
        // Items of this view type must be PostEntity instances; any other ManuscriptModel makes
        // this cast throw ClassCastException.
        val entity = postCovert(item as PostEntity)
        communityPostProvider.convert(helper, entity)
        // This runs after the delegate's convert, so the attention view stays invisible whatever
        // that convert set.
        helper.setVisible(R.id.tv_Attention, false)
        initTopView(helper, item)
    }
}
