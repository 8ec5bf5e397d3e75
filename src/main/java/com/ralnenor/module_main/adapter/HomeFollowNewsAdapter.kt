/*
 * Picks a layout for each FollowModel row of the follow feed. getItemType looks at the row's list:
 * a single video entry maps to the video provider, a single other entry maps by its cover show
 * type, and any other count maps to the multiple-news layout. The gray flag and the click callback
 * are handed to the providers when they are created in init.
 */
package com.ralnenor.module_main.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ralnenor.lib_base.utils.getColorIsGray
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.FollowModel
import com.ralnenor.module_main.model.FollowNewsType
import com.ralnenor.module_main.model.COVER_SHOW_TYPE_BIG_IMAGE
import com.ralnenor.module_main.model.COVER_SHOW_TYPE_NO_IMAGE
import com.ralnenor.module_main.model.COVER_SHOW_TYPE_ONE_IMAGE
import com.ralnenor.module_main.model.COVER_SHOW_TYPE_THREE_IMAGE
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.N_TYPE_VIDEO

class HomeFollowNewsAdapter(onClickListener: (Int, HomeNewsBean?) -> Unit) :
    BaseProviderMultiAdapter<FollowModel>(), LoadMoreModule {

    /**
     * Declared before init, so getColorIsGray() has already set it when the providers are built.
     * Assigning a new value redraws every row through notifyDataSetChanged.
     */
    var isGray: Boolean = getColorIsGray()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    init {
        // Taps on these child views go to the adapter's child click listener, not to the item
        // click listener.
        addChildClickViewIds(R.id.tvLikes, R.id.tvComment,R.id.tvShare,R.id.ivAvatar)
        addItemProvider(FollowNormalProvider(isGray))
        addItemProvider(FollowOnePicProvider(isGray))
        addItemProvider(FollowMultiplePicProvider(isGray, onClickListener))
        addItemProvider(FollowVideoProvider(isGray))
        addItemProvider(FollowBigImageProvider(isGray))
        addItemProvider(FollowMultipleNewsProvider(isGray, onClickListener))
    }
    override fun getItemType(data: List<FollowModel>, position: Int): Int {
        // A null list counts as size 0, so null, empty and multi-entry lists all return Multiple.
        // For example, a list of two news items gives FollowNewsType.Multiple.type.
        return if ((data[position].list?.size ?: 0) == 1) {
            val d = data[position].list?.get(0)
            if (d != null && d.n_type != null && d.n_type == N_TYPE_VIDEO) {
                return FollowNewsType.Video.type
            } else{
                return when (data[position].list?.get(0)?.n_cover_show_type) {
                    COVER_SHOW_TYPE_ONE_IMAGE -> {
                        FollowNewsType.OneImage.type
                    }
                    COVER_SHOW_TYPE_BIG_IMAGE -> {
                        FollowNewsType.BigImage.type
                    }
                    COVER_SHOW_TYPE_NO_IMAGE -> {
                        return FollowNewsType.NoImage.type
                    }
                    COVER_SHOW_TYPE_THREE_IMAGE -> {
                        return FollowNewsType.ThreeImage.type
                    }
                    // Cover show type 5, and any value not matched above, both fall back to the
                    // no-image layout.
                    5 -> {
                        return FollowNewsType.NoImage.type
                    }
                    else -> {//警告：包含未知类型
                        return FollowNewsType.NoImage.type
                    }
                }
            }
        } else {
            FollowNewsType.Multiple.type
        }
    }


}
