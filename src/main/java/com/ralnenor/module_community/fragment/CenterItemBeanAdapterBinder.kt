/*
 * Binds one user-center row: the icon, the title, and an unread badge whose visibility and text
 * depend on the item's count.
 */
package com.ralnenor.module_community.fragment

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.module_main.R

/**
 * CenterItemBeanAdapter item 绑定函数。
 */
internal object CenterItemBeanAdapterBinder :
    (BaseViewHolder, MineFragment.UserCenterItemBean) -> Unit {
    override fun invoke(
        helper: BaseViewHolder,
        item: MineFragment.UserCenterItemBean
    ) {
        helper.setImageResource(R.id.ivUserCenterIcon, item.resId)
        helper.setText(R.id.tvUserCenterTitle, item.title)
        // A zero or negative count hides the badge and skips the rest of the binding.
        if (item.cornerCnt <= 0) {
            helper.setGone(R.id.tvUserCenterUnread, true)
            return
        }
        helper.setGone(R.id.tvUserCenterUnread, false)
        // Counts above 99 are capped: 150 shows "99+", while 7 shows "7".
        helper.setText(
            R.id.tvUserCenterUnread,
            if (item.cornerCnt > 99) "99+" else item.cornerCnt.toString()
        )
        // The red point is hidden whenever a numeric badge is shown.
        helper.setGone(R.id.tvUserRedPoint, true)
    }
}
