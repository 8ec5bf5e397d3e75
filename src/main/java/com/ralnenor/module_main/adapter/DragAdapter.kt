/*
 * Backs a grid of channel cells that the user can reorder by dragging, mark for deletion and
 * remove. exchange moves one item in channelList and records the drop position in holdPosition and
 * sets isChanged. The next getView for that position draws it as a blank, selected placeholder
 * unless setShowDropItem(true) was called first. setRemove marks a cell as blank, and remove()
 * deletes that index and clears the mark. Every change to the list ends with notifyDataSetChanged,
 * so the cells are rebuilt from channelList and these flags.
 */
package com.ralnenor.module_main.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.ChannelItem

private const val TAG = "DragAdapter"

/**
 * 频道管理Adapter
 * @param channelList 频道列表
 */
class DragAdapter(
    private val context: Context,
    var channelList: MutableList<ChannelItem>,
    private val editResource: Int = R.drawable.icon_close_32,
    private val selectId: String = "",
    private val getSelectPos: (Int) -> Unit = {}
) : BaseAdapter() {

    //正在拖拽的position
    private var holdPosition = 0
    //是否改变
    private var isChanged = false
    //最后一个item是否可见
    var isVisible = true
    //待删除的position
    private var removePosition = -1
    //是否为编辑状态
    var isEdit = false
    //是否显示正在拖拽的item
    private var isItemShow: Boolean = false

    private var onItemEditListener: ((Int) -> Unit)? = null
    fun setOnItemEditListener(listener: ((Int) -> Unit)?) {
        onItemEditListener = listener
    }
    var onExchangeListener: ((Boolean) -> Unit)? = null

    override fun getItem(position: Int): ChannelItem {
        return channelList[position]
    }

    /**
     * 获取ID
     */
    override fun getItemId(position: Int): Long {
        // The id is the position, not anything tied to the channel, so an item's id changes
        // whenever exchange or a removal shifts it.
        return position.toLong()
    }

    fun addItem(channel: ChannelItem) {
        channelList.add(channel)
        notifyDataSetChanged()
    }

    fun removeAt(position: Int): ChannelItem {
        val channel = channelList.removeAt(position)
        notifyDataSetChanged()
        return channel
    }

    /**
     * 交换两个item的位置，从而实现Drop的效果。
     */
    fun exchange(dragPostion: Int, dropPostion: Int) {
        // holdPosition is set before the move and is later read by getView, which uses it to draw
        // the blank cell at the drop index.
        holdPosition = dropPostion
        val dragItem = getItem(dragPostion)
        Log.d(TAG, "startPostion=" + dragPostion + ";endPosition=" + dropPostion)
        // Moving forward inserts one slot past the target and then removes the original, e.g.
        // [A,B,C,D] with drag 1 and drop 3 becomes [A,B,C,D,B] and then [A,C,D,B].
        if (dragPostion < dropPostion) {
            channelList.add(dropPostion + 1, dragItem)
            channelList.removeAt(dragPostion)
        } else if (dropPostion >= 0) {
            channelList.add(dropPostion, dragItem)
            channelList.removeAt(dragPostion + 1)
        }
        isChanged = true
        onExchangeListener?.invoke(true)
        notifyDataSetChanged()

    }

    /**
     * 获取数量
     */
    override fun getCount(): Int = channelList.size

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        // convertView is not reused, so each call builds a fresh cell and no state from an earlier
        // binding has to be reset.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.subscribe_category_item, null)
        val itemTv = view.findViewById<TextView>(R.id.text_item)
        val tvNew = view.findViewById<ImageView>(R.id.icon_new)
        val channel = getItem(position)
        //可删除图标
        tvNew.setImageResource(editResource)
        //设置栏目名称
        itemTv.text = channel.name
        //是否显示列表标题
        itemTv.visibility = View.VISIBLE
        if (channel.canEdit()) {
            itemTv.setTextColor(context.resources.getColor(R.color.text_normal))
        } else {
            itemTv.isEnabled = false
            itemTv.setTextColor(context.resources.getColor(R.color.text_999))
        }
        // getSelectPos runs on every bind of the matching channel, so it can fire many times for
        // the same position.
        if (channel.uuid == selectId) {
            getSelectPos(position)
            itemTv.setTextColor(context.resources.getColor(R.color.color_primary))
        }
        //设置可拖动状态
        if (isChanged && position == holdPosition && !isItemShow) {
            itemTv.text = ""
            itemTv.isSelected = true
            itemTv.isEnabled = true
            isChanged = false
        }
        //设置可删除状态
        if (removePosition == position) {
            itemTv.text = ""
        }
        if (isEdit && channel.canEdit()) {
            tvNew.visibility = View.VISIBLE
        } else {
            tvNew.visibility = View.GONE
        }
        // The listener captures the position at bind time; the edit callback gets the index as it
        // was when the cell was drawn.
        tvNew.setOnClickListener {
            onItemEditListener?.invoke(position)
        }
        // When isVisible is false, the last cell stays in layout but is drawn empty and invisible.
        if (!isVisible && position == channelList.size - 1) {
            itemTv.text = ""
            itemTv.visibility = View.INVISIBLE
            tvNew.visibility = View.INVISIBLE
            itemTv.isSelected = true
            itemTv.isEnabled = true
        }
        return view
    }

    /**
     * 设置删除位置
     */
    fun setRemove(position: Int) {
        removePosition = position
        notifyDataSetChanged()
    }

    /**
     * 删除待删除位置的频道
     */
    fun remove() {
        Log.i("test","remove_data---->remove_position:${removePosition}   channelList.size:${channelList.size}")
        // remove() needs setRemove to have been called with a valid index first; with the default
        // -1, removeAt throws.
        channelList.removeAt(removePosition)
        removePosition = -1
        notifyDataSetChanged()
    }

    fun setShowDropItem(show: Boolean) {
        // This does not call notifyDataSetChanged, so the change takes effect on the next redraw.
        isItemShow = show
    }
}
