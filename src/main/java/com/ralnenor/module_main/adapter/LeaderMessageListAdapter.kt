/*
 * Binds a list of leader messages into rows, each with author, content, time, an "@" addressee
 * line, a styled classify and title line, a reply-status icon and up to three cover thumbnails.
 * The thumbnails sit in a nested three-column grid whose ImageAdapter only loads URLs. A tap on
 * the row and a touch-up on the thumbnail grid both call onItemClick with the bound position.
 * Callers set a handler through setOnItemClick or the property before clicks arrive; until then
 * the default lambda does nothing.
 */
package com.ralnenor.module_main.adapter

import android.content.res.ColorStateList
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.sp
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.view.GridSpacingItemDecoration
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemLeaderMessageBinding
import com.ralnenor.module_main.databinding.ItemShapeableImageR4Binding
import com.ralnenor.module_main.manager.getFontScale
import com.ralnenor.module_main.model.LeaderMessageModel
import me.drarebex.utils.ktx.onDebouncedClick

class LeaderMessageListAdapter(private val data: List<LeaderMessageModel>) :
    RecyclerView.Adapter<CommonVH<ItemLeaderMessageBinding>>() {
    fun setOnItemClick(value: (position: Int) -> Unit) { onItemClick = value }
    /**
     * The JVM name keeps the generated property setter from clashing with setOnItemClick, which
     * would otherwise compile to the same JVM signature.
     */
    @set:JvmName("assignOnItemClick")
    var onItemClick : (position: Int) -> Unit = {}

    /**
     * Loads each URL into an image cell with the loading drawable as placeholder; the item count
     * is the size of the URL list.
     */
    class ImageAdapter(private val url: List<String>): RecyclerView.Adapter<CommonVH<ItemShapeableImageR4Binding>>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): CommonVH<ItemShapeableImageR4Binding> {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_shapeable_image_r4, parent, false)
            return CommonVH(view)
        }

        override fun onBindViewHolder(
            holder: CommonVH<ItemShapeableImageR4Binding>,
            position: Int
        ) {
            // A holder without a binding is left unbound.
            val binding = holder.binding ?: return
            binding.ivImage.load(url[position], R.drawable.loading)
        }

        override fun getItemCount(): Int {
            return url.size
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonVH<ItemLeaderMessageBinding> {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_leader_message, parent, false)
        return CommonVH(view)
    }

    override fun onBindViewHolder(
        holder: CommonVH<ItemLeaderMessageBinding>,
        position: Int
    ) {
        val dataBinding = holder.binding ?: return
        val item = data[position]
        dataBinding.tvName.text = item.user_name.orEmpty()
        dataBinding.tvContent.text = item.content.orEmpty()
        dataBinding.tvTime.text = item.created_time.orEmpty()
        // Joins region, department and position after "@". The leader name is appended only when
        // leader_is_show is exactly 0, so null or any other value leaves it out. Example: "A",
        // "B", "C", 0 and "D" give "@ABCD".
        dataBinding.tvToSomeone.text =
            "@" + item.leader_region.orEmpty() + item.department_name.orEmpty() + item.leader_position.orEmpty() +
                (if (item.leader_is_show != null && item.leader_is_show == 0)
                    item.leader_name.orEmpty() else "")
        val classifyName = item.classify_name.orEmpty() + " | " + item.title
        val ssb = SpannableStringBuilder(classifyName)
        val scaleSize = getFontScale(dataBinding.tvName.resources.configuration)
        // Sizes the classify part at 16 times the configured font scale, truncated to an Int
        // before sp is applied; a scale of 1.25 gives 20. The text is coloured with color_primary.
        val textAppearanceSpan = TextAppearanceSpan(
            null,
            0,
            (16 * scaleSize).toInt().sp,
            ColorStateList.valueOf(
                dataBinding.tvTitle.resources.getColor(
                    R.color.color_primary
                )
            ),
            ColorStateList.valueOf(0)
        )
        // The text starts with classify_name, so the span runs from 0 to that name's length. An
        // empty name gives an empty span at index 0.
        ssb.setSpan(
            textAppearanceSpan, ssb.indexOf(
                item.classify_name.orEmpty()
            ),
            ssb.indexOf(item.classify_name.orEmpty()) + item.classify_name.orEmpty().length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        dataBinding.tvTitle.text = ssb
        // reply status: 0 to reply, 1 following, 2 replied, 3 handed over
        dataBinding.ivMessageStatus.setImageResource(
            when (item.reply_status) {
                // Any status outside 0–3 falls through to the same icon as 0.
                1 -> R.drawable.ic_leader_following
                2 -> R.drawable.ic_leader_replied
                0 -> R.drawable.ic_leader_to_reply
                3 -> R.drawable.ic_leader_give_to
                else -> R.drawable.ic_leader_to_reply
            }
        )

        // Collects at most three thumbnails: images first, in order, then the first video's cover
        // only if there is room left. Two images plus a video give three entries; five images give
        // the first three and no cover.
        val images: MutableList<String> = ArrayList()
        item.resource_url?.let { model ->
            model.images?.forEach { url ->
                if (images.size < 3) {
                    images.add(url)
                }
            }
            if (images.size < 3) {
                model.videos?.let {
                    if (it.isNotEmpty()) {
                        it[0].coverUrl?.let { url ->
                            images.add(url)
                        }
                    }
                }
            }
        }
        // A row with no thumbnails hides the grid entirely.
        if (images.isEmpty()) {
            dataBinding.rvCover.gone()
        } else {
            dataBinding.rvCover.visible()
            dataBinding.rvCover.layoutManager = GridLayoutManager(dataBinding.rvCover.context, 3)
            // Held views get rebound, so the earlier spacing decoration is removed before a new
            // one is added; this leaves exactly one.
            if (dataBinding.rvCover.itemDecorationCount > 0) {
                dataBinding.rvCover.removeItemDecorationAt(0)
            }
            dataBinding.rvCover.addItemDecoration(GridSpacingItemDecoration(3, 6.5.dp, false))
            dataBinding.rvCover.adapter = ImageAdapter(images)
        }

        // ACTION_UP on the grid is consumed and treated as a row tap. Other events return false,
        // so the grid's own touch handling still receives them.
        dataBinding.rvCover.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                onItemClick.invoke(position)
                true
            } else {
                false
            }
        }
        // A tap on the row itself reports the same bound position.
        dataBinding.root.onDebouncedClick {
            onItemClick.invoke(position)
        }
    }

    override fun getItemCount() = data.size
}
