/*
 * Shows image URLs as RecyclerView items followed by one extra add slot at the end, loading each
 * image with Glide. Callers feed URLs in through addPics and remove them with deletePic. Clicks go
 * out through the two listener interfaces with the holder's layout position at the moment of the
 * tap. Set both listeners before the RecyclerView creates its holders, because click handlers are
 * attached only while each holder is being made.
 */
package com.ralnenor.module_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.creator.interface_.ItemChildClickListner
import com.ralnenor.creator.interface_.ItemClickListner
import com.ralnenor.module_main.R

class ImgAddAdapter(data: ArrayList<String>?) : RecyclerView.Adapter<BaseViewHolder>() {
    private var mData: ArrayList<String> = ArrayList()
    /**
     * Set from the parent in onCreateViewHolder, which runs before any bind, so Glide in
     * onBindViewHolder has a context.
     */
    lateinit var mContext: Context
    private var mOnItemClickListener: ItemClickListner? = null
    private var mOnItemChildClickListener: ItemChildClickListner? = null

    fun getData() = mData

    /**
     * 设置点击监听
     *
     * @param listener 监听返回数据position
     */
    fun setOnItemClickListener(listener: ItemClickListner) {
        mOnItemClickListener = listener
    }

    /**
     * item中子view的点击监听
     */
    fun setOnItemChildClickListener(listener: ItemChildClickListner) {
        mOnItemChildClickListener = listener
    }

    /**
     * A non-null list is kept as the same object, so addPics and deletePic also change the
     * caller's list.
     */
    init {
        if (data == null) {
            mData = ArrayList()
        } else {
            this.mData = data
        }
    }

    fun addPics(urls: ArrayList<String>) {
        val start = mData.size
        this.mData.addAll(urls)
        // Reports the new URLs as inserted from the old size onward; the add slot moves to start +
        // urls.size.
        this.notifyItemRangeInserted(start, urls.size)
    }

    /**
     * index must be below getData().size; passing the add slot's position makes removeAt throw.
     */
    fun deletePic(index: Int) {
        this.mData.removeAt(index)
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        mContext = parent.context
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_rcv_rectangle_img, null)
        val holder = BaseViewHolder(itemView)
        //点击事件
        mOnItemClickListener?.let {
            itemView.setOnClickListener { v ->
                mOnItemClickListener!!.onItemClicked(v, holder.layoutPosition)
            }
        }
        mOnItemChildClickListener?.let {
            itemView.findViewById<ImageView>(R.id.btn_delete).apply {
                setOnClickListener { v ->
                    mOnItemChildClickListener!!.onItemChildClicked(v, holder.layoutPosition)
                }
            }
        }
        return holder
    }

    override fun getItemCount(): Int {
        // One extra row is the add slot: three URLs give four items, with position 3 as the add
        // slot.
        return this.mData.size + 1
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        holder.getView<ImageView>(R.id.img).run {
            // On the add slot the delete button is hidden and a placeholder drawable is shown, but
            // an item click there still reports position getData().size.
            holder.setGone(R.id.btn_delete, position == mData.size)
            if (position == mData.size) {
                Glide.with(mContext).load(com.ralnenor.lib_common.R.drawable.common_publish_photo_item_bg).into(this)
            } else Glide.with(mContext).load(mData[position]).into(this)
        }
    }

}
