/*
 * Shows a list of circles in a RecyclerView, filling each row from an entry of the public data
 * list and passing row and join-button clicks to replaceable callbacks. Screens fill data
 * directly, set the listeners, and can turn off the join button and keyword highlighting through
 * the constructor. Each bind re-reads the item at its position and fills the whole row again, so
 * recycled rows never keep values from an earlier item.
 */
package com.ralnenor.module_community.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.getTransformText
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.highlightColorSpan
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_community.model.CommunityCircleDetailModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.CommonVH
import com.ralnenor.module_main.databinding.ItemCircleBinding
import me.drarebex.utils.ktx.onDebouncedClick

/**
 * showFollow decides whether the join button is shown, and a non-null keyword turns on
 * highlighting in circle names.
 */
class CommunityCircleAdapter(private var showFollow: Boolean = true, private var keyword: String? = null) :
    RecyclerView.Adapter<CommonVH<ItemCircleBinding>>() {

    /**
     * The adapter never notifies itself when this list is changed, so callers must call a notify
     * method after editing it.
     */
    val data: MutableList<CommunityCircleDetailModel> = mutableListOf()
    var onClickListener: (CommunityCircleDetailModel) -> Unit = {}
        /**
         * The JVM setter is renamed because its default name would have the same signature as
         * setOnClickListener below and fail to compile. The same holds for the follow listener.
         */
        @JvmName("assignOnClickListener") set
    var onFollowListener: (Int, CommunityCircleDetailModel) -> Unit = { _, _ -> }
        @JvmName("assignOnFollowListener") set

    /** The same as assigning onClickListener (the screens call it in this form). */
    fun setOnClickListener(listener: (CommunityCircleDetailModel) -> Unit) {
        onClickListener = listener
    }

    /** The same as assigning onFollowListener (the screens call it in this form). */
    fun setOnFollowListener(listener: (Int, CommunityCircleDetailModel) -> Unit) {
        onFollowListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonVH<ItemCircleBinding> {
        return CommonVH(LayoutInflater.from(parent.context).inflate(R.layout.item_circle, parent, false))
    }

    override fun onBindViewHolder(holder: CommonVH<ItemCircleBinding>, position: Int) {
        val binding = holder.binding ?: return
        // Every view is reset on each bind, including the highlight and the visibility of the join
        // button.
        data[position].let {
            binding.ivCircleAvatar.load(it.avatarUrl, R.drawable.loading_1_1, R.drawable.loading_1_1)
            binding.tvCicleName.text = it.name
            // The plain name is set first, and highlightColorSpan then gets the keyword, the name
            // and the primary colour.
            keyword?.let { keyword ->
                binding.tvCicleName.highlightColorSpan(
                    keyword, it.name, binding.tvCicleName.resources.getColor(R.color.color_primary)
                )
            }
            // Builds the post count and member count line from the two counts.
            binding.tvCircleDes.text = "${it.topicNum.getTransformText()}帖子 | ${it.userNum.getTransformText()}圈友 >"
            binding.tvStatus.isSelected = it.followed
            // The selected state and the label both follow followed, so the joined style and text
            // always change together.
            binding.tvStatus.text = if (it.followed) "已加入" else "加入"
            binding.tvStatus.run { if (showFollow) visible() else gone() }
            // The click lambdas receive the clicked view as `it`, so keep the bound item separately
            val item = it
            binding.root.onDebouncedClick { onClickListener.invoke(item) }
            binding.tvStatus.onDebouncedClick {
                // The position is captured when the row is bound and handed to the caller together
                // with the item.
                onFollowListener.invoke(position, item)
            }
        }
    }

    override fun getItemCount() = data.size

}
