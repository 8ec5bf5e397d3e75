/*
 * Binds an ad item into a card with one large picture, a title and a subtitle, then picks one of
 * two bottom blocks depending on whether the ad has labels. Null text fields become empty strings.
 */
package com.ralnenor.module_main.adapter.provider

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType

class AdCardBigImageProvider : BaseItemProvider<HomeNewsBean>() {
    override val itemViewType: Int
        get() = HomeNewsType.AdBigImage.value
    override val layoutId: Int
        get() = R.layout.item_ad_card_pic_big

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        // An item with a null ad returns here, before any view is written.
        val ad = item.ad ?: return
        helper.getView<TextView>(R.id.news_title).text = ad.title ?: ""
        helper.getView<TextView>(R.id.news_subtitle).text = ad.adOrigin ?: ""
        // Only coverType "1" gets centre-crop scaling and the centerCrop load flag. Any other
        // value, null included, is fitted whole.
        val isBigImg = ad.coverType == "1"
        helper.getView<ImageView>(R.id.news_pic).apply {
            if (isBigImg) {
                scaleType = ImageView.ScaleType.CENTER_CROP
            } else {
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            load(ad.picUrl, R.drawable.loading, centerCrop = isBigImg)
        }

        // The play icon shows only for coverType "0". A "1" or any other value hides it.
        helper.setVisible(R.id.news_play, ad.coverType == "0")

        // Null or empty labels show the tvAdGet button with buttonName. Otherwise clDesc shows the
        // labels in tvAdDesc and buttonName in tvAdToDetail. Each branch hides the other block, so
        // a recycled row never keeps both.
        if (ad.labels.isNullOrEmpty()) {
            helper.getView<View>(R.id.clDesc).gone()
            helper.getView<View>(R.id.tvAdGet).visible()
            helper.getView<TextView>(R.id.tvAdGet).text = ad.buttonName ?: ""
        } else {
            helper.getView<View>(R.id.clDesc).visible()
            helper.getView<View>(R.id.tvAdGet).gone()
            helper.getView<TextView>(R.id.tvAdDesc).text = ad.labels
            helper.getView<TextView>(R.id.tvAdToDetail).text = ad.buttonName ?: ""
        }
    }

}
