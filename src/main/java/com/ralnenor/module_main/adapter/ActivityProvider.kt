/*
 * Renders one activity-square card. The title highlights the search key, the subtitle shows the
 * end time as a formatted date, and the tag row shows the first tag or is hidden. The cover shows
 * the first URL in the comma-separated coverImage.
 */
package com.ralnenor.module_main.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.highlightColorSpan
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.utils.formatTime
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.ActivitySquareModel
import com.ralnenor.module_main.model.HomeNewsType

class ActivityProvider(val key: String) : BaseItemProvider<ActivitySquareModel>() {

	override val itemViewType: Int get() = HomeNewsType.HOME_ACTIVITY_SQUARE.value

	override val layoutId: Int get() = R.layout.item_activity_square

	override fun convert(holder: BaseViewHolder, item: ActivitySquareModel) {
		// The title text is set first, and highlightColorSpan is then applied to the same view
		// with the key passed in from the adapter.
		holder.setText(R.id.tv_title, item.name)
		holder.getView<TextView>(R.id.tv_title).run {
			highlightColorSpan(key, item.name, resources.getColor(R.color.color_primary))
		}
		holder.setText(R.id.tv_sub_title, "截止时间：${item.endTime.formatTime("yyyy年MM月dd日")}")
		// Only the first tag is shown. A null or empty tag list hides the tag view.
		if (item.tags.isNullOrEmpty()) {
			holder.setGone(R.id.tv_tag, true)
		} else {
			holder.setGone(R.id.tv_tag, false)
			holder.setText(R.id.tv_tag, item.tags[0])
		}
		val coverImage = item.coverImage
		// A null coverImage loads "", and tryGet(0) takes the first comma-separated URL, so the
		// default drawable serves as the placeholder.
		holder.getView<ImageView>(R.id.iv).load(
			if (coverImage != null) coverImage.split(",").tryGet(0) else "",
			R.drawable.base_image_default
		)
	}
}
