/*
 * Binds one ranked entry of a hot-post search list for a multi-type adapter. As in the hot-circle
 * rows, the rank and its color come from the position. A one-line title is then chosen from the
 * post's text, and a HOT or NEW flag icon is shown or hidden.
 */
package com.ralnenor.module_community.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_community.model.BaseCommunityModel
import com.ralnenor.module_community.model.CommunityPostModel
import com.ralnenor.module_community.model.CommunityType
import com.ralnenor.module_community.model.TagType
import com.ralnenor.module_main.R
import me.drarebex.utils.ktx.colorOf

class CommunitySearchHotPostProvider : BaseItemProvider<BaseCommunityModel>(){

    override val itemViewType = CommunityType.HOT_POST.value

    override val layoutId = R.layout.item_community_search_hot_topic

    override fun convert(helper: BaseViewHolder, data: BaseCommunityModel) {
        // The cast requires a CommunityPostModel; any other model reported as HOT_POST throws
        // ClassCastException.
        val item=data as CommunityPostModel
        helper.setText(R.id.tv_sort,(helper.layoutPosition+1).toString())
        val tvType=helper.getView<TextView>(R.id.tv_sort)
        when(helper.layoutPosition){
            0->tvType.setTextColor(colorOf(R.color.color_primary))
            1->tvType.setTextColor(Color.parseColor("#E5780B"))
            2->tvType.setTextColor(Color.parseColor("#E59D0B"))
            else->tvType.setTextColor(Color.parseColor("#D8D8D8"))
        }
        // Text is picked in order: a non-empty title, else non-empty content, else a share label
        // that depends on whether type is "image". For example, an 80-character title shows its
        // first 50 characters plus a trailing space, while a 20-character title shows whole with
        // the space.
        val stringText= (item.title ?: "").let {
            if(it.isEmpty()){
                (item.content ?: "").let{content->
                    if(content.isEmpty()){
                        "分享${if(item.type=="image") "图片" else "视频"}"
                    }else{
                        content.take(50) + " "
                    }
                }
            }else{
                it.take(50) + " "
            }
        }
        helper.setText(R.id.tv_title,stringText)
        val tvStatus=helper.getView<ImageView>(R.id.tv_status)
        // Every branch sets visibility because the view is reused across rows; without the GONE
        // branch a recycled row would keep the previous post's flag.
        when(item.status){
            TagType.HOT->{
                tvStatus.visibility=View.VISIBLE
                tvStatus.setImageResource(R.drawable.ic_community_topic_flag_hot)
            }
            TagType.NEW->{
                tvStatus.visibility=View.VISIBLE
                tvStatus.setImageResource(R.drawable.ic_community_topic_flag_new)
            }
            else->{tvStatus.visibility=View.GONE}
        }
    }

}
