/*
 * Gives the home feed card providers a shared way to fill the bottom tag row. The title colour
 * follows the read state, then the nickname, the display time and one count tag fill
 * tvBottomViewTag1 to 3. Subclasses call renderTag from convert after binding their own views. It
 * changes only the title colour and those three tag views, and it hides any tag whose data is
 * missing.
 */
package com.ralnenor.module_main.adapter.provider

import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.N_TYPE_LIVE
import com.ralnenor.module_main.utils.GlobalData
import com.ralnenor.module_main.utils.transformNumForW
import me.drarebex.utils.app.ResUtils

abstract class HomeCardNewsWithBottomCloseView : BaseItemProvider<HomeNewsBean>() {

    /**
     * The title turns common_999 once GlobalData reports the item's n_id as read, and is
     * common_333 otherwise. getViewOrNull lets a layout without news_title skip the colouring.
     */
    fun renderTag(helper: BaseViewHolder, item: HomeNewsBean) {
        //标题
        val title: TextView? = helper.getViewOrNull(R.id.news_title)
        title?.setTextColor(
            ResUtils.getColor(
                if (GlobalData.checkIsNewsAlreadyRead(item.n_id))
                    R.color.common_999
                else
                    R.color.common_333
            )
        )
        //用户名
        helper.setText(R.id.tvBottomViewTag1, item.u_nickname)
        // 时间
        if (item.display_time.isNullOrEmpty()) {
            // Both branches set the visibility, because a recycled holder keeps the state of the
            // item it showed last.
            helper.setGone(R.id.tvBottomViewTag2, true)
        } else {
            helper.setGone(R.id.tvBottomViewTag2, false)
            helper.setText(R.id.tvBottomViewTag2, item.display_time)
        }
        // 最后一个TAG为类型
        when (item.n_type) {
            N_TYPE_LIVE -> {
                // Elvis binds tighter than the comparison, so a null watch_num counts as 0 and
                // hides the tag.
                if (item.watch_num ?: 0 > 0) {
                    helper.setGone(R.id.tvBottomViewTag3, false)
                    helper.setText(
                        R.id.tvBottomViewTag3,
                    transformNumForW(item.watch_num) + when(item.liveStatus) {
                        // A liveStatus of 1 adds the participate suffix, and any other value adds
                        // the watch suffix. For example, a live item with liveStatus 2 shows the
                        // formatted count followed by 观看.
                        1 -> "参与"
                        else -> "观看"
                    })
                } else {
                    helper.setGone(R.id.tvBottomViewTag3, true)
                }
            }
            //其他都是评论
            else -> {
                // Every type other than live shows the comment count with 评论 appended, and the tag
                // is hidden when the count is zero or less.
                if (item.comment_num > 0) {
                    helper.setGone(R.id.tvBottomViewTag3, false)
                    helper.setText(R.id.tvBottomViewTag3, transformNumForW(item.comment_num) + "评论")
                } else {
                    helper.setGone(R.id.tvBottomViewTag3, true)
                }
            }
        }
    }

}
