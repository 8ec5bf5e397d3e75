/*
 * Binds a list of replies, each paired with an expand status, into rows. Each row shows the
 * nickname, avatar, an optional certification badge, the time, the reply text and a media grid.
 * onBindViewHolder fills the row, then passes the text to changeExpandStatus, which waits for the
 * next pre-draw pass to read the laid-out line count and decide whether to clamp the text to four
 * lines and show the toggle. Tapping the toggle flips the stored status and calls
 * notifyItemChanged, so the row is bound again and the pre-draw check runs again. Attachments
 * become media models shown in a nested grid whose column count depends on how many there are.
 */
package com.ralnenor.module_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.setDrawableLeft
import com.ralnenor.lib_base.ext.tryToInt
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.ext.widthAndHeight
import com.ralnenor.lib_base.view.GridSpacingItemDecoration
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemConsumerDetailReplyBinding
import com.ralnenor.module_main.model.AtMessageReplyModel
import com.ralnenor.module_main.model.LeaderMsgMediaModel
import com.ralnenor.module_main.model.LeaderMsgMediaType
import com.ralnenor.module_main.model.getContentAnnexVideoType
import com.ralnenor.module_main.model.getIdentifyIcon
import com.ralnenor.module_main.view.CurrencySelectAdapter
import com.ralnenor.module_main.widget.DDExpandableStatusFix
import com.ralnenor.module_main.widget.expandabletextview.app.StatusType
import me.drarebex.utils.ktx.onDebouncedClick

/**
 * The toggle click changes the status of each list entry in place, so this list is where the
 * adapter keeps whether a reply is shown in full.
 */
class ConsumerDetailReplyAdapter(
    private val context: Context,
    private val list: List<DDExpandableStatusFix<AtMessageReplyModel>>
) : RecyclerView.Adapter<CommonVH<ItemConsumerDetailReplyBinding>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonVH<ItemConsumerDetailReplyBinding> {
        val itemView =
            LayoutInflater.from(context)
                .inflate(R.layout.item_consumer_detail_reply, parent, false)
        return CommonVH<ItemConsumerDetailReplyBinding>(itemView)
    }

    override fun onBindViewHolder(
        holder: CommonVH<ItemConsumerDetailReplyBinding>,
        position: Int
    ) {
        // A holder without a binding is left untouched instead of being filled.
        val binding = holder.binding ?: return
        val model = list[position].reply
        binding.tvLeader.text = model.replyNickname
        binding.ivAvatar.load(model.replyAvatar, R.drawable.default_avatar, R.drawable.default_avatar)
        // The divider is hidden only on the last row and made visible on every other row, which
        // also resets a recycled row that was last.
        if (position == list.size - 1) {
            binding.viewLine.gone()
        } else {
            binding.viewLine.visible()
        }
        // The badge is shown only when getIdentifyIcon returns an icon for the numeric cert type.
        // For null it is hidden, so a recycled row does not keep an earlier reply's badge.
        getIdentifyIcon(model.certType.tryToInt())?.let {
            binding.tvIdentify.visible()
            binding.tvIdentify.setDrawableLeft(it)
            binding.tvIdentify.text = model.certTypeName
        } ?: kotlin.run {
            binding.tvIdentify.gone()
        }
        binding.tvTime.text = model.replyTime
        binding.tvTransform.text = model.context
        changeExpandStatus(list[position].status, binding)
        // The listener captures the position of this bind. Flipping the status and notifying the
        // item leads to a fresh onBindViewHolder, which registers a new pre-draw check with the
        // new status.
        binding.tvClose.onDebouncedClick {
            list[position].status =
                if (list[position].status == StatusType.STATUS_EXPAND) StatusType.STATUS_CONTRACT else StatusType.STATUS_EXPAND
            notifyItemChanged(position)
        }
        val mediaList = arrayListOf<LeaderMsgMediaModel>()
        // Attachments whose type equals getContentAnnexVideoType() become video entries with their
        // cover image, and every other type becomes an image entry with an empty cover. A null
        // attachment list gives an empty media list.
        model.contentAnnexList.orEmpty().forEach {
            if (it.type == getContentAnnexVideoType()) {
                mediaList.add(
                    LeaderMsgMediaModel(
                        it.url.orEmpty(),
                        LeaderMsgMediaType.VIDEO.type,
                        it.coverImg.orEmpty(),
                        0
                    )
                )
            } else {
                mediaList.add(
                    LeaderMsgMediaModel(
                        it.url.orEmpty(),
                        LeaderMsgMediaType.IMAGE.type,
                        "",
                        0
                    )
                )
            }
        }

        // Four items use two columns so they form a 2 by 2 block. Zero items, 1 to 3 items, and
        // five or more use three columns; for example 5 items fill one row of 3 and one of 2.
        when (mediaList.size) {
            in 1..3 -> initColumnCount(3, binding.rvImages, mediaList)
            4 -> initColumnCount(2, binding.rvImages, mediaList)
            else -> initColumnCount(3, binding.rvImages, mediaList)
        }
    }

    private fun changeExpandStatus(
        status: StatusType,
        binding: ItemConsumerDetailReplyBinding
    ) {

        // A listener is added on every bind and removes itself after its first call, so lineCount
        // is read only once the text has been laid out with the current content.
        binding.tvTransform.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // The toggle is shown when there are more than four lines. It is also shown for
                // exactly four lines if it is already visible with the label set by the clamped
                // branch, because a view clamped to four lines reports four even when the text is
                // longer. For example, 7 lines shows the toggle, while 3 lines hides it and shows
                // the full text.
                if (binding.tvTransform.lineCount > 4 || binding.tvTransform.lineCount == 4 && binding.tvClose.text == "展开" && binding.tvClose.visibility == View.VISIBLE) {
                    binding.tvClose.visible()
                    // STATUS_CONTRACT shows every line and gets the label from this branch. Any
                    // other status clamps the text to four lines and turns off text selection.
                    if (status == StatusType.STATUS_CONTRACT) {
                        binding.tvTransform.maxLines = Int.MAX_VALUE
                        binding.tvClose.text = "收起"
                        binding.tvTransform.fixTextIsSelect()
                        binding.tvTransform.widthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        binding.clContent.widthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    } else {
                        binding.tvTransform.maxLines = 4
                        binding.tvClose.text = "展开"
                        binding.tvTransform.setTextIsSelectable(false)
                    }
                } else {
                    binding.tvClose.gone()
                    binding.tvTransform.maxLines = Int.MAX_VALUE
                    binding.tvTransform.fixTextIsSelect()
                    binding.tvTransform.widthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    binding.clContent.widthAndHeight(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                // Returning false cancels the current drawing pass, so the frame is not drawn with
                // the state from before these changes.
                binding.tvTransform.viewTreeObserver.removeOnPreDrawListener(this)

                return false
            }
        })
    }

    private fun initColumnCount(
        column: Int,
        rv: RecyclerView,
        mediaList: ArrayList<LeaderMsgMediaModel>
    ) {
        // The layout manager, spacing decoration and adapter are replaced on every bind, because a
        // recycled row may have been set up for a different column count.
        rv.layoutManager = GridLayoutManager(context, column)
        // Removing the first decoration before adding one keeps a single spacing decoration on the
        // nested grid across repeated binds.
        if (rv.itemDecorationCount > 0) {
            rv.removeItemDecorationAt(0)
        }
        rv.addItemDecoration(GridSpacingItemDecoration(column, 8.getDp(), false))
        // The nested adapter is display-only: editing and the add tile are off, and at most 12
        // media are shown.
        rv.adapter = CurrencySelectAdapter(context).also { adapter ->
            adapter.isEdit = false
            adapter.isShowAdd = false
            adapter.maxShowCount = 12
            adapter.data = mediaList
        }
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Turns selection off, measures the view, then turns selection back on. The branches that show
     * all lines call this after raising maxLines.
     */
    fun TextView.fixTextIsSelect() {
        this.setTextIsSelectable(false)
        measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        this.setTextIsSelectable(true)
    }
}
