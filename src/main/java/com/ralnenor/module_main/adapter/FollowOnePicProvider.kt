/*
 * Binds a follow-feed card with one thumbnail for a FollowModel. The shared header and bottom
 * interaction helpers run first. Then the ivThumb view gets the first cover URL of the model's
 * first news entry.
 */
package com.ralnenor.module_main.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.utils.GlideUtils
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.FollowModel
import com.ralnenor.module_main.model.FollowNewsType
import com.ralnenor.module_main.model.getType

class FollowOnePicProvider(
    var isGray: Boolean,
) : BaseItemProvider<FollowModel>() {

    override val itemViewType: Int
        get() = FollowNewsType.OneImage.getType()

    override val layoutId: Int
        get() = R.layout.follow_item_news_pic_1

    override fun convert(helper: BaseViewHolder, item: FollowModel) {
        initUserInfo(context, helper, item)
        initBottomInteraction(helper, item)
        val newsPic = helper.getView<ImageView>(R.id.ivThumb)
        // A null list, a null cover list or an empty cover list shows the loading drawable.
        // Otherwise GlideUtils loads the first URL with the loading drawable as placeholder.
        if (item.list?.get(0)?.n_cover_url.isNullOrEmpty()) {
            newsPic.setImageResource(R.drawable.loading)
        } else {
            GlideUtils.setDefaultImages(
                context,
                newsPic,
                item.list?.get(0)?.n_cover_url?.get(0),
                R.drawable.loading
            )
        }
    }

}
