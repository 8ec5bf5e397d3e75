/*
 * Binds a post search result that shows at most one large picture. Its text comes from the title,
 * using the highlighted version when there is one, followed by author and time lines. A bottom bar
 * then shows or hides its slots for each item. Every branch sets visibility both ways, so a
 * recycled view never keeps state from the previous item.
 */
package com.ralnenor.module_main.adapter.provider

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.utils.transformNumForW
import me.drarebex.utils.app.ResUtils

//动态-一张图
class ResultPostBigImageProvider constructor() : BaseItemProvider<HomeNewsBean>(){
    override val itemViewType: Int
        get() = HomeNewsType.PostBigImage.value

    override val layoutId: Int
        get() = R.layout.item_card_post_big_image

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        val content = helper.getView<TextView>(R.id.tvContent)
        if (item.n_title.isNullOrEmpty()) {
            content.gone()
        } else {
            content.visible()
            // An empty highlight falls back to the raw title as plain text; otherwise the
            // em-marked highlight is styled.
            if (item.highlight?.n_title.isNullOrEmpty()) {
                content.text = item.n_title ?: ""
            }else{
                content.text = item.highlight?.n_title.searchHighLight()
            }
        }
        helper.getView<TextView>(R.id.tvPostInfo).text =
            "${item.u_nickname ?: ""}" + "   " + "${item.display_time}"
        // Cover show type 5 hides the whole picture area. Any other value shows it and loads only
        // the first URL, with the same drawable passed for both drawable arguments.
        if (item.n_cover_show_type == 5) {
            helper.getView<View>(R.id.layoutPic).gone()
        } else {
            helper.getView<View>(R.id.layoutPic).visible()
            val url = item.n_cover_url.tryGet(0)
            helper.getView<ImageView>(R.id.ivPicBig).load(
                url, R.drawable.ic_loading_big_16_9, R.drawable.ic_loading_big_16_9
            )
        }
        // tvTime is cleared on each bind so that text from a recycled item does not remain.
        helper.getView<TextView>(R.id.tvTime).text = ""
        helper.setGone(R.id.layoutCircle, true)
        helper.setGone(R.id.userInfo, false)
        helper.setGone(R.id.tvBottomViewAttention, true)
        helper.setText(R.id.tvBottomViewTag1, item.u_nickname)
        helper.setGone(R.id.tvBottomViewTag2, false)
        helper.setText(
            R.id.tvBottomViewTag2, item.display_time
        )
        val tvBottomViewTag3 = helper.getView<TextView>(R.id.tvBottomViewTag3)
        tvBottomViewTag3.setTextColor(ResUtils.getColor(R.color.common_999))
        // A zero or negative count hides the tag. A positive count is passed through
        // transformNumForW and given the comment suffix.
        if (item.comment_num > 0) {
            tvBottomViewTag3.visibility = View.VISIBLE
            tvBottomViewTag3.text = "${item.comment_num.transformNumForW()}评论"
        } else {
            tvBottomViewTag3.visibility = View.GONE
        }

    }
}
