/*
 * Renders a post that failed review. It shows a short summary line, the rejection reason prefixed
 * by a fixed label, and the author's avatar and certification icon.
 */
package com.ralnenor.module_community.adapter

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_community.model.BaseCommunityModel
import com.ralnenor.module_community.model.CommunityPostModel
import com.ralnenor.module_community.model.CommunityType
import com.ralnenor.module_community.util.showCircleHead
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.setIdentifyIcon

class CommunityPostNuPassProvider : BaseItemProvider<BaseCommunityModel>() {
    override val itemViewType: Int
        get() = CommunityType.POST_UN_PASS.value

    override val layoutId: Int
        get() = R.layout.item_community_home_post_unpass

    override fun convert(helper: BaseViewHolder, item: BaseCommunityModel) {
        item as CommunityPostModel

        // The summary prefers the title, then the content, each cut to 50 characters with a
        // trailing space. With neither, it reads "分享" plus "图片" only for type "image". Any other
        // type, including null, gets "视频". For example, a null title and empty content with type
        // "video" gives "分享视频".
        val text =
            if (item.title.isNullOrEmpty()) {
                if (item.content.isNullOrEmpty()) {
                    "分享" + if (item.type == "image") "图片" else "视频"
                } else {
                    item.content.take(50)+" "
                }
            } else {
                item.title.take(50)+" "
            }

        helper.setText(R.id.tv_author_name,  text)
        // `item.text` is inserted as-is after the label, so a null value appears as "null".
        helper.setText(R.id.tv_r, "审核未通过：${item.text}")
        showCircleHead(
            helper.getView(R.id.iv_author),
            item.author.headImg
        )
        // `setIdentifyIcon` receives the author's `cert` and sets the certification icon on
        // `ivCert`.
        setIdentifyIcon(
            helper.getView(R.id.ivCert),
            item.author.cert
        )
    }
}
