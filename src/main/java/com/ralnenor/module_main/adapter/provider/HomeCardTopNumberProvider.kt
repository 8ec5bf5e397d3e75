/*
 * Binds a card that shows a title above a horizontal row of user avatars and names, taken from the
 * item's cardUserList. Each convert call builds a new child adapter over a copy of that list.
 * Tapping a user sends a person-type OnMultiItemClick with that user's id, as a string, to the
 * callback given in the constructor.
 */
package com.ralnenor.module_main.adapter.provider

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.OnMultiItemClick
import com.ralnenor.module_main.model.HomeCardTopNumberModel
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.HomeNewsType
import com.lxj.androidktx.core.divider

/**
 * <pre>
 *     desc   : 熱門作者卡片
 * </pre>
 */
class HomeCardTopNumberProvider(private val onClickListener: (OnMultiItemClick) -> Unit) :
    BaseItemProvider<HomeNewsBean>() {

    override val itemViewType: Int
        get() = HomeNewsType.TopNumber.value

    override val layoutId: Int
        get() = R.layout.item_card_home_top_number

    override fun convert(helper: BaseViewHolder, item: HomeNewsBean) {
        helper.setText(R.id.tvTitle, item.n_title)
        val rv = helper.getView<RecyclerView>(R.id.rvTopNumber)
        // With no user list, only the title is bound, and the nested RecyclerView is left as the
        // recycled view had it.
        val list = item.cardUserList ?: return
        rv.layoutManager = LinearLayoutManager(rv.context, LinearLayoutManager.HORIZONTAL, false)
        rv.divider(0, 10.getDp())
        val userAdapter = getAdapter(
            R.layout.item_home_top_number_detail,
            { holder: BaseViewHolder, userInfo: HomeCardTopNumberModel ->
                val ivAvatar = holder.getView<ImageView>(R.id.ivAvatar)
                ivAvatar.load(userInfo.avatar, R.drawable.default_avatar, R.drawable.default_avatar)
                holder.setText(R.id.tvName, userInfo.nickName)
            }, list.toMutableList()
        )
        // The position indexes the captured list, which holds the same entries in the same order
        // as the copy given to the adapter.
        userAdapter.setOnItemClickListener { _, _, position ->
            onClickListener(
                OnMultiItemClick(
                    CLICK_TYPE_PERSON,
                    list[position].userId.toString(),
                )
            )
        }
        rv.adapter = userAdapter
    }
}
