/*
 * Shows picked images in a RecyclerView, optionally ending in an add tile that counts the picked
 * images against max. addPics and deletePic change the list and refresh every row, and data reads
 * it back. Set the click listeners before the RecyclerView creates holders, because
 * onCreateViewHolder wires clicks only for listeners present at that moment.
 */
package com.ralnenor.module_community.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ralnenor.creator.interface_.ItemChildClickListner
import com.ralnenor.creator.interface_.ItemClickListner
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.module_community.model.TopicImage
import com.ralnenor.module_main.R

/**
 * canEdit and canDelete together decide whether the delete button shows, and needAdd enables the
 * add tile; changes to these vars show only when rows are bound again.
 */
class AddImgAdapter(data: ArrayList<TopicImage>?, var max: Int = 1, var canEdit: Boolean = true, var needAdd: Boolean = true,
                    private var canDelete: Boolean = true) :
    RecyclerView.Adapter<ImageHolder>() {

    private var mData: ArrayList<TopicImage>? = null

    private var mOnItemClickListener: ItemClickListner? = null

    private var mOnItemChildClickListener: ItemChildClickListner? = null

    lateinit var mContext: Context

    init {
        // A null list becomes an empty one, so the later non-null assertions on mData hold.
        mData = data ?: arrayListOf()
    }



    fun setOnItemClickListener(onItemClickListener: ItemClickListner) {
        this.mOnItemClickListener = onItemClickListener
    }

    fun setOnItemChildClickListener(onItemChildClickListener: ItemChildClickListner) {
        this.mOnItemChildClickListener = onItemChildClickListener
    }


    val data: ArrayList<TopicImage>
        get() = mData!!

    fun addPics(urls: ArrayList<TopicImage>) {
        mData!!.addAll(urls)
        notifyDataSetChanged()
    }

    fun deletePic(index: Int) {
        // removeAt throws for an index outside the list; the add tile's position, data.size, is
        // not a valid index.
        mData!!.removeAt(index)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageHolder {
        // Kept for the Glide calls in onBindViewHolder, which only runs on holders created here.
        mContext = parent.context
        val contentView = LayoutInflater.from(mContext).inflate(R.layout.item_rcv_photo_img, null)
        val imageHolder = ImageHolder(contentView)
        if (mOnItemClickListener != null) {
            contentView.setOnClickListener {
                // layoutPosition is read at click time, so it follows later changes; a click on
                // the add tile reports data.size.
                mOnItemClickListener!!.onItemClicked(contentView, imageHolder.layoutPosition)
            }
        }
        if (mOnItemChildClickListener != null) {
            val delImg = contentView.findViewById<ImageView>(R.id.btn_delete)
            delImg.setOnClickListener {
                mOnItemChildClickListener!!.onItemChildClicked(delImg, imageHolder.layoutPosition)
            }
        }
        return imageHolder
    }

    override fun onBindViewHolder(holder: ImageHolder, position: Int) {
        // The tile appears only when the cap leaves room for it: with max 9 and 8 images, position
        // 8 is the tile showing "8/9", but 9 images fill all 9 rows and no tile is bound.
        if (needAdd && mData!!.size == position) {
            //需要添加新资源，切到最后一个，则显示添加资源
            Glide.with(mContext).load(R.drawable.pingzheng).into(holder.mImg)
            val imgSize = itemCount - 1//图片数量
            val result = "$imgSize/$max"
            holder.imgText.text = result
            holder.imgText.visible()
            holder.mVideoImg.gone()
            holder.mDelImg.gone()
            holder.setMove(false)
        } else {
            //默认显示图片
            holder.imgText.gone()
            //可编辑且可删除时显示删除按钮
            if (canEdit && canDelete) {
                holder.mDelImg.visible()
            } else {
                holder.mDelImg.gone()
            }
            val url = mData!![position].url
            //图片默认隐藏视频标志
            holder.mVideoImg.gone()
            Glide.with(mContext).load(url).into(holder.mImg)
            holder.setMove(true)
        }
    }
    override fun getItemCount(): Int {
        // Data plus one add slot while needAdd is set, capped at max: with max 9, 3 images give
        // 4 rows and 9 images give 9.
        val count = if (needAdd) mData!!.size + 1 else mData!!.size
        return if (count >= max) max else count
    }
}
