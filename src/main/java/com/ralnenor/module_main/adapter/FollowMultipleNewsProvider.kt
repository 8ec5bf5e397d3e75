/*
 * Binds a follow-feed card whose author posted several news items. The header shows the author's
 * name, avatar (with a default picture), certification icon and certification text. A nested
 * RecyclerView lists the items through HomeFollowNewsItemAdapter. Long lists start collapsed to
 * two rows with an expand label, and the expanded state is stored on the FollowModel itself, so it
 * survives later binds of the same item.
 */
package com.ralnenor.module_main.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.load
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.FollowModel
import com.ralnenor.module_main.model.FollowNewsType
import com.ralnenor.module_main.model.getType
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.setIdentifyIcon
import com.lxj.androidktx.core.dividerInset

class FollowMultipleNewsProvider(var isGray: Boolean, var onClickListener: (position: Int, bean: HomeNewsBean?) -> Unit) :
    BaseItemProvider<FollowModel>() {
    override val itemViewType: Int
        get() = FollowNewsType.Multiple.getType()
    override val layoutId: Int
        get() = R.layout.item_home_follow_news

    override fun convert(helper: BaseViewHolder, item: FollowModel) {
        val image = helper.getView<ImageView>(R.id.ivAvatar)
        helper.setText(R.id.tvSendNewsName, item.nickname)
        image.load(item.avatar, R.drawable.default_avatar)
        helper.getView<ImageView>(R.id.ivCert).setIdentifyIcon(item.authenticationType)
        // The certification text view is cleared and hidden together when u_cert or its info is
        // null or empty, and shown otherwise.
        helper.setText(R.id.tvSendTimeAndOfficial, if (item.u_cert?.info.isNullOrEmpty()) "" else item.u_cert?.info.toString())
        helper.setGone(R.id.tvSendTimeAndOfficial, item.u_cert?.info.isNullOrEmpty())
        // A new inner adapter is built on every bind and gets isGray and onClickListener, so no
        // rows from a previously bound item stay in it.
        val mAdapter = HomeFollowNewsItemAdapter(isGray, onClickListener)
        val newsRv = helper.getView<RecyclerView>(R.id.newsRv)
        val tvExpandSurplus = helper.getView<TextView>(R.id.tvExpandSurplus)
        // Collapse only when there are four or more items and the card was not expanded before.
        // With 5 items, rows 0 and 1 show and the label counts 5 - 2 = 3 remaining; with 3 items
        // all show and there is no label. A null list counts as 0 and takes the else branch.
        if ((item.list?.size ?: 0) >= 4 && !item.isShowNext) {
            mAdapter.setNewInstance(item.list?.subList(0, 2)?.toMutableList())
            // Passing false to setGone makes the divider and the expand label visible.
            helper.setGone(R.id.line, false)
            helper.setGone(R.id.tvExpandSurplus, false)
            tvExpandSurplus.text = "余下${(item.list?.size ?: 0) - 2}篇"
        } else {
            mAdapter.setNewInstance(item.list?.toMutableList())
            helper.setGone(R.id.line, true)
            helper.setGone(R.id.tvExpandSurplus, true)
        }
        // Expanding swaps in the full list and sets isShowNext, so later binds of this item take
        // the else branch and stay expanded.
        tvExpandSurplus.setOnClickListener {
            mAdapter.setNewInstance(item.list?.toMutableList())
            item.isShowNext = true
            helper.setGone(R.id.line, true)
            helper.setGone(R.id.tvExpandSurplus, true)
        }

        // The shown rows are always a prefix of item.list (the first two or all of them), so the
        // inner position indexes item.list directly.
        mAdapter.setOnItemClickListener { _, _, position ->
            onClickListener.invoke(position, item.list?.get(position))
        }
        newsRv.layoutManager = LinearLayoutManager(context)
        // Added only once per holder, since a recycled holder keeps its decoration.
        if (newsRv.itemDecorationCount == 0) newsRv.dividerInset(dividerHeight = getDp(16))
        newsRv.adapter = mAdapter
    }
}
