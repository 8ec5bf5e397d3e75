/*
 * Binds a big-image ad card with a title, an origin line and a picture. It adds a play marker for
 * one cover type. It shows either a label row with a detail button or, when the ad has no labels,
 * a single standalone button carrying buttonName.
 */
package com.ralnenor.module_main.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.AdModelInfo
import com.ralnenor.module_main.model.HomeNewsType

class AdBigImageProvider : BaseItemProvider<AdModelInfo>() {
	override val itemViewType: Int get() = HomeNewsType.AdBigImage.value

	override val layoutId: Int get() = R.layout.item_ad_pic_big

	override fun convert(helper: BaseViewHolder, item: AdModelInfo) {
		helper.getView<TextView>(R.id.news_title).text = item.title ?: ""
		helper.getView<TextView>(R.id.news_subtitle).text = item.adOrigin ?: ""
		val imageView = helper.getView<ImageView>(R.id.news_pic)
		// A coverType of "1" crops the image to fill the view and passes the isAvatar flag to
		// load. Any other value fits the whole image inside the view.
		val isAvatar = item.coverType == "1"
		if (isAvatar) {
			imageView.scaleType = ImageView.ScaleType.CENTER_CROP
		} else {
			imageView.scaleType = ImageView.ScaleType.FIT_CENTER
		}
		imageView.load(item.picUrl, R.drawable.loading, isAvatar = isAvatar)
		// The play marker appears only when coverType is "0".
		helper.setVisible(R.id.news_play, item.coverType == "0")
		// Null or empty labels hide the description block and show tvAdGet instead. Otherwise the
		// labels text goes into tvAdDesc and buttonName goes into tvAdToDetail.
		if (item.labels.isNullOrEmpty()) {
			helper.getView<View>(R.id.clDesc).gone()
			helper.getView<View>(R.id.tvAdGet).visible()
			helper.getView<TextView>(R.id.tvAdGet).text = item.buttonName ?: ""
		} else {
			helper.getView<View>(R.id.clDesc).visible()
			helper.getView<View>(R.id.tvAdGet).gone()
			helper.getView<TextView>(R.id.tvAdDesc).text = item.labels
			helper.getView<TextView>(R.id.tvAdToDetail).text = item.buttonName ?: ""
		}
	}
}
