/*
 * Backs a list of vote options. Each row has an editable text field, an optional image and a
 * remove icon, and a trailing "add" row appears while there are fewer than max options. The
 * constructor pads the list to min empty options. getItemCount adds one extra slot when needAdd is
 * set and the list is below max, and onBindViewHolder treats position == list size as that slot.
 * Text typed into a row is written back into the matching VoteItemModel.context, so data always
 * holds the current input. Click listeners must be set before rows are created, because
 * onCreateViewHolder wires them only if they are present at that moment.
 */
package com.ralnenor.module_community.adapter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.creator.interface_.ItemChildClickListner
import com.ralnenor.creator.interface_.ItemClickListner
import com.ralnenor.module_community.model.VoteItemModel
import com.ralnenor.module_main.R

/**
 * max is the option count at which the add row stops showing, and min is the count the list is
 * padded to at construction; voteType decides whether each option row shows an image.
 */
class CommunityVoteAdapter(data: ArrayList<VoteItemModel>?, var max: Int = 1, var min: Int = 2, var voteType: VoteType = VoteType.TEXT, var canEdit: Boolean = true, var needAdd: Boolean = true, private val canDelete: Boolean = true) : RecyclerView.Adapter<BaseViewHolder>() {
    lateinit var mContext: Context
    private var mOnItemChildClickListener: ItemChildClickListner? = null
    private var mOnItemClickListener: ItemClickListner? = null
    /**
     * After init this is never null, which the !! accesses throughout the class rely on.
     */
    private var mData: ArrayList<VoteItemModel>? = ArrayList()

    init {
        mData = data ?: ArrayList()
        // Pad the list with empty options until the minimum count is reached
        if (min > 0) {
            // For example, null data with min 2 leaves two empty VoteItemModel entries, and a min
            // of 0 or less skips padding.
            while (mData!!.size < min) {
                mData?.add(VoteItemModel())
            }
        }
    }

    enum class VoteType {
        TEXT, IMAGE
    }

    /**
     * Returns the live list rather than a copy, so callers read whatever text has been typed into
     * the rows.
     */
    val data: ArrayList<VoteItemModel>
        get() = mData!!

    fun setOnItemClickListener(listener: ItemClickListner) {
        mOnItemClickListener = listener
    }

    fun setOnItemChildClickListener(listener: ItemChildClickListner) {
        mOnItemChildClickListener = listener
    }

    fun addPics(urls: ArrayList<VoteItemModel>) {
        mData!!.addAll(urls)
        notifyDataSetChanged()
    }

    fun deletePic(index: Int) {
        mData!!.removeAt(index)
        notifyDataSetChanged()
    }

    /**
     * mContext is assigned here and later used by Glide and resource lookups in onBindViewHolder,
     * which RecyclerView only calls on holders it has already created.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        mContext = parent.context
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_rcv_vote_text_image, null)
        val bvh = BaseViewHolder(view)
        // layoutPosition is read when the click happens rather than captured now, so a reused
        // holder reports its current row.
        if (mOnItemClickListener != null) {
            view.setOnClickListener {
                mOnItemClickListener!!.onItemClicked(
                        it, bvh.layoutPosition
                )
            }
        }
        if (mOnItemChildClickListener != null) {
            // The remove icon and the image both go to the same child-click listener, which can
            // tell them apart by the view it receives.
            view.findViewById<ImageView>(R.id.console_iv).setOnClickListener {
                mOnItemChildClickListener!!.onItemChildClicked(
                        it, bvh.layoutPosition
                )
            }
            view.findViewById<ImageView>(R.id.img).setOnClickListener {
                mOnItemChildClickListener!!.onItemChildClicked(
                        it, bvh.layoutPosition
                )
            }
        }
        return bvh
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val consoleIv = holder.getView<ImageView>(R.id.console_iv)
        val contentTv = holder.getView<TextView>(R.id.content_tv)
        val contentEt = holder.getView<EditText>(R.id.content_et)
        // The extra last item is the "add option" entry
        if (needAdd && position == mData!!.size) {
            Glide.with(mContext).load(R.drawable.icon_item_add).into(consoleIv)
            holder.setGone(R.id.content_et, true)
            holder.setVisible(R.id.content_tv, true)
            contentTv.hint = "添加选项（最多${max}项）"
            if (voteType == VoteType.IMAGE) {
                holder.setGone(R.id.img, true)
            }
        } else {
            if (canEdit && canDelete) {

            } else {

            }
            holder.setGone(R.id.content_tv, true)
            holder.setVisible(R.id.content_et, true)
            // The format fills in the 1-based option number, position + 1, followed by "14".
            contentEt.hint = String.format(mContext.resources.getString(R.string.vote_text_hint), position + 1, "14")
            contentEt.setText(mData!![position].context)
            contentEt.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // bindingAdapterPosition is looked up on each keystroke, so the edit lands on
                    // the item the holder currently shows.
                    mData!![holder.bindingAdapterPosition].context = s.toString()
                }

                override fun afterTextChanged(s: Editable?) {
                }

            })
            if (voteType == VoteType.IMAGE) {
                val imgView = holder.getView<ImageView>(R.id.img)
                imgView.visibility = View.VISIBLE
                // A null url falls back to the photo-select drawable as a placeholder.
                Glide.with(mContext).load(mData!![position].url ?: R.drawable.icon_photo_select).into(imgView)
            } else {
                holder.setGone(R.id.img, true)
            }

            consoleIv.visibility = View.VISIBLE
            Glide.with(mContext).load(R.drawable.icon_item_remove).into(consoleIv)

        }
    }

    override fun getItemCount(): Int {
        // For example, 2 options with max 4 gives 3 rows, the last being the add row, while 4
        // options gives exactly 4 rows with no add row.
        return if (needAdd && mData!!.size < max) {
            mData!!.size + 1
        } else mData!!.size
    }
}
