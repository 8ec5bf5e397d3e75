/*
 * Binds the post-style home card with up to three cover thumbnails. convert sets the content text
 * and the info line first. It then either hides the whole image block for cover show type 5, or
 * lays out one, two, or three or more pictures. Last, it fills two bottom tags. This provider does
 * not extend the shared bottom-tag base, so no read-state colouring or count tag is applied here.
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
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * 首页推送post类型
 */

internal class HomeCardPostProvider : BaseItemProvider<HomeNewsBean>() {

    override val itemViewType: Int
        get() = HomeNewsType.PostMultiImage.value
    override val layoutId: Int
        get() = R.layout.item_card_post_image

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        // The text is always assigned, even when empty, and the view is hidden when n_title is
        // null or empty.
        helper.getView<TextView>(R.id.tvContent).apply {
            text = item.n_title ?: ""
            // 如果有标题 那就显示
            if (!item.n_title.isNullOrEmpty()) {
                visible()
            } else {
                gone()
            }
        }
        // The nickname and display time are joined by three spaces into one info line, and a null
        // nickname becomes empty.
        helper.getView<TextView>(R.id.tvPostInfo).text = "${item.u_nickname ?: ""}   ${item.display_time}"

        // 封面展示类型为5时不显示图片
        if (item.n_cover_show_type.toString() == "5") {
            // n_cover_show_type is compared through toString, so the check matches whether the
            // value is held as a number or as text.
            helper.getView<View>(R.id.clImg).gone()
        } else {
            helper.getView<View>(R.id.clImg).visible()
            val moreView = helper.getView<TextView>(R.id.tvMoreNum)

            // 更多的多少张
            val size = item.n_cover_url?.size ?: 0
            // The badge counts the covers beyond the three slots. For example, 7 covers show +4,
            // and 3 or fewer hide the badge.
            if (size > 3) {
                moreView.visible()
                moreView.text = "+${size - 3}"
            } else {
                moreView.gone()
            }

            // A single cover gets all corners rounded by 8dp. The other two slots become invisible
            // rather than gone, so they still take up their space in the layout.
            if (item.n_cover_url?.size == 1) {
                helper.getView<ImageView>(R.id.ivPic1).load(item.n_cover_url.tryGet(0), R.drawable.loading,
                    cornerRadius = 8.dp)
                helper.getView<View>(R.id.ivPic1).visibleView()
                helper.getView<View>(R.id.ivPic2).invisible()
                helper.getView<View>(R.id.ivPic3).invisible()
            } else if (item.n_cover_url?.size == 2) {
                helper.getView<ImageView>(R.id.ivPic1).load(item.n_cover_url.tryGet(0), R.drawable.loading)
                // With two covers, only the right-hand corners of ivPic2 are rounded, because it
                // is the last visible slot.
                helper.getView<ShapeableImageView>(R.id.ivPic2).apply {
                    shapeAppearanceModel =
                        ShapeAppearanceModel.builder().setBottomRightCorner(CornerFamily.ROUNDED, 8.dpf)
                            .setTopRightCorner(CornerFamily.ROUNDED, 8.dpf).build()

                }.load(item.n_cover_url.tryGet(1), R.drawable.loading)
                helper.getView<View>(R.id.ivPic1).visibleView()
                helper.getView<View>(R.id.ivPic2).visibleView()
                helper.getView<View>(R.id.ivPic3).invisible()
            } else {
                // Both zero covers and three or more go to threeImageLoad, which receives the raw
                // list, possibly null.
                threeImageLoad(item.n_cover_url,
                    helper.getView(R.id.ivPic1),
                    helper.getView(R.id.ivPic2),
                    helper.getView(R.id.ivPic3))
            }

        }

        helper.setText(R.id.tvBottomViewTag1, item.u_nickname)
        // Tag2 is forced visible on every bind because this card always shows the time, and a
        // recycled view may have it hidden.
        helper.setGone(R.id.tvBottomViewTag2, false)
        helper.setText(R.id.tvBottomViewTag2, item.display_time)

    }


}
