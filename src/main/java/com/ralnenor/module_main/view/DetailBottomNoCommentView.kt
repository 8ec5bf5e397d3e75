/*
 * A constraint-layout bottom bar with like, collection and share items, inflated through data
 * binding into itself. Callers register click callbacks through the three setters, which replace
 * no-op defaults, so taps made before registration do nothing. The debounced listeners wired in
 * init read the callback field when the tap happens, so a setter called after construction still
 * takes effect. Either setData overload then writes the selected states, the collection label and
 * the like text from a bean's flags and count.
 */
package com.ralnenor.module_main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.getCommentText
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.LayoutDetailBottomNoCommentBinding
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.getLike_num
import com.ralnenor.module_main.utils.returnVideoListLikeIcon
import com.ralnenor.module_main.utils.returnVideoListLikeText
import me.drarebex.utils.ktx.onDebouncedClick

class DetailBottomNoCommentView(context: Context, attributeSet: AttributeSet?) :
    ConstraintLayout(context, attributeSet) {

    private var data: HomeNewsBean? = null

    /**
     * Inflated with this as parent and attached at once, so the bar's children exist before init
     * wires their clicks.
     */
    private val binding: LayoutDetailBottomNoCommentBinding =
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.layout_detail_bottom_no_comment, this, true
        )

    private var onClickLike: () -> Unit = {}
    fun setOnClickLike(listener: () -> Unit) {
        onClickLike = listener
    }

    private var onClickCollection: () -> Unit = {}
    fun setOnClickCollection(listener: () -> Unit) {
        onClickCollection = listener
    }

    private var onClickShare: () -> Unit = {}
    fun setOnClickShare(listener: () -> Unit) {
        onClickShare = listener
    }

    init {
        onDebouncedClick(binding.llLike) {
            onClickLike.invoke()
        }
        onDebouncedClick(binding.llCollection) {
            onClickCollection.invoke()
        }
        onDebouncedClick(binding.llShare) {
            onClickShare.invoke()
        }
    }

    /**
     * Removes both the like item and its spacer from layout, not just hiding them, so the
     * remaining items close the gap.
     */
    fun setGrayLikeGone(){
        gone(binding.llLike)
        gone(binding.likeSpace)
    }

    fun setData(data: HomeNewsBean?) {
        this.data = data
        // A null bean clears the stored reference but leaves every view showing its previous
        // state.
        if (data == null) return
        // Only a flag of exactly 1 counts as collected; 0 or any other value shows the unselected
        // icon and the plain label.
        binding.ivCollection.isSelected = data.is_collection() == 1
        binding.tvCollection.text = if (data.is_collection() == 1) "已收藏" else "收藏"
        binding.ivLike.isSelected = data.is_like() == 1
        binding.ivLike.setImageResource(returnVideoListLikeIcon())
        binding.tvLike.isSelected = data.is_like() == 1
        val like_num = data.getLike_num()
        // A count of zero or below shows the default label from returnVideoListLikeText instead of
        // a number, e.g. 0 gives that label and 12 gives getCommentText(12).
        if (like_num <= 0) {
            binding.tvLike.text = returnVideoListLikeText()
        } else {
            binding.tvLike.text = getCommentText(like_num)
        }
    }



    /** The same bar state from a board message's like/collection counts. */
    fun setData(data: com.ralnenor.module_main.model.NewsExtraBean?) {
        // Unlike the other overload, this one does not keep the bean; a null returns before any
        // view changes.
        if (data == null) return
        binding.ivCollection.isSelected = data.is_collection() == 1
        binding.tvCollection.text = if (data.is_collection() == 1) "已收藏" else "收藏"
        binding.ivLike.isSelected = data.is_like() == 1
        binding.ivLike.setImageResource(returnVideoListLikeIcon())
        binding.tvLike.isSelected = data.is_like() == 1
        binding.tvLike.text = if (data.like_num <= 0) returnVideoListLikeText() else getCommentText(data.like_num)
    }

}
