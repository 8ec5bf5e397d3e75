/*
 * Binds a post search result with several pictures. The title text and the author and time lines
 * follow the same rules as the single-picture post card. The picture area then picks a layout by
 * URL count: one picture, two pictures, or three slots handed to threeImageLoad, with a +N badge
 * for any pictures beyond three. The bottom bar at the end is filled the same way on every bind,
 * so recycled rows reset their tags.
 */
package com.ralnenor.module_main.adapter.provider

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.dpf
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.invisible
import com.ralnenor.lib_base.utils.visible as visibleView
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.threeImageLoad
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.ralnenor.module_main.utils.transformNumForW
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import me.drarebex.utils.app.ResUtils

//动态-多张图
class ResultPostProvider constructor() : BaseItemProvider<HomeNewsBean>(){
    override val itemViewType: Int
        get() = HomeNewsType.PostMultiImage.value

    override val layoutId: Int
        get() = R.layout.item_card_post_image

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        val content = helper.getView<TextView>(R.id.tvContent)
        if (item.n_title.isNullOrEmpty()) {
            content.gone()
        } else {
            content.visible()
            if (item.highlight?.n_title.isNullOrEmpty()) {
                content.text = item.n_title ?: ""
            }else{
                content.text = item.highlight?.n_title.searchHighLight()
            }
        }
        helper.getView<TextView>(R.id.tvPostInfo).text =
            "${item.u_nickname ?: ""}" + "   " + "${item.display_time}"
        // Show type 5 hides clImg entirely, so no badge is set and no image loads for that item.
        if (item.n_cover_show_type == 5) {
            helper.getView<View>(R.id.clImg).gone()
        } else {
            helper.getView<View>(R.id.clImg).visible()

            val tvMoreNum = helper.getView<TextView>(R.id.tvMoreNum)
            // A null list counts as zero. Example: five URLs give an imageCount of 5 and the badge
            // reads +2, while three or fewer hide the badge.
            val imageCount = item.n_cover_url?.size ?: 0
            if (imageCount > 3) {
                tvMoreNum.visible()
                tvMoreNum.text = "+${imageCount-3}"
            } else {
                tvMoreNum.gone()
            }

            // With one URL, only ivPic1 is loaded, with an 8.dp corner, and the other two slots
            // are made invisible.
            if (item.n_cover_url?.size == 1) {
                val url = item.n_cover_url.tryGet(0)
                helper.getView<ImageView>(R.id.ivPic1).load(url, R.drawable.loading,
                    corner = 8.dp
                )
                helper.getView<View>(R.id.ivPic1).visibleView()
                helper.getView<View>(R.id.ivPic2).invisible()
                helper.getView<View>(R.id.ivPic3).invisible()
            } else if (item.n_cover_url?.size == 2) {
                val url1 = item.n_cover_url.tryGet(0)
                val url2 = item.n_cover_url.tryGet(1)
                helper.getView<ImageView>(R.id.ivPic1).load(
                    url1,
                    R.drawable.loading
                )
                val shapeableImageView = helper.getView<ShapeableImageView>(R.id.ivPic2)
                shapeableImageView.shapeAppearanceModel = ShapeAppearanceModel.builder()
                    .setBottomRightCorner(CornerFamily.ROUNDED, 8.dpf)
                    .setTopRightCorner(CornerFamily.ROUNDED, 8.dpf)
                    .build()
                shapeableImageView.load(
                    url2,
                    R.drawable.loading
                )

                helper.getView<View>(R.id.ivPic1).visibleView()
                helper.getView<View>(R.id.ivPic2).visibleView()
                helper.getView<View>(R.id.ivPic3).invisible()
            } else{
                // Every other case lands here: a null or empty list as well as three or more URLs.
                item.n_cover_url
                    .threeImageLoad(
                        helper.getView(R.id.ivPic1),
                        helper.getView(R.id.ivPic2),
                        helper.getView(R.id.ivPic3)
                    )
            }
        }
        // Hides layoutCircle and the attention button, shows userInfo and the second tag, and puts
        // the nickname and display time into the first two tags.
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
        // The comment tag appears only for a positive count, shown through transformNumForW plus
        // the comment suffix. Otherwise it is set to GONE, so a recycled row does not show a stale
        // count.
        if (item.comment_num > 0) {
            tvBottomViewTag3.visibility = View.VISIBLE
            tvBottomViewTag3.text = "${item.comment_num.transformNumForW()}评论"
        } else {
            tvBottomViewTag3.visibility = View.GONE
        }

    }
}
