/*
 * Two-column cascading picker in which the left list shows top-level LinkageEntity items and the
 * right list shows the children of the chosen one. Assigning data marks the entry at
 * selectOnePosition (0 at first) and fills the right column with its children. A left tap moves
 * the parent selection and clears the child selection. A right tap marks that child and reports it
 * through onItemClick. Selection is kept both in the position fields and in the entities' isSelect
 * flags, which the click handlers keep in step and onDetachedFromWindow clears.
 */
package com.ralnenor.module_main.widget.linkage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.module_main.R

class LinkageListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
): LinearLayout(context, attrs){

    private val firstAdapter =
        LinkageFirstAdapter(context = context)
    private val secondAdapter =
        LinkageSecondAdapter(context)
    private var firstRv: RecyclerView? = null
    private var secondRv: RecyclerView? = null

    /**
     * Starts at 0, so the first parent is preselected when data arrives; selectTwoPosition uses -1
     * to mean no child is chosen.
     */
    private var selectOnePosition = 0
    private var selectTwoPosition = -1
    fun getSelectOneData(): LinkageEntity? = selectOneData
    @get:JvmName("readSelectOneData")
    var selectOneData: LinkageEntity? = null
        private set
    fun getSelectTwoData(): LinkageEntity? = selectTwoData
    @get:JvmName("readSelectTwoData")
    var selectTwoData: LinkageEntity? = null
        private set

    fun setData(value: List<LinkageEntity>) { data = value }
    @set:JvmName("assignData")
    var data: List<LinkageEntity> = arrayListOf()
        set(value) {
            field = value

            // With an empty list nothing is preselected, and the right column keeps whatever
            // children it last held.
            if (value != null && value.size > selectOnePosition) {
                value[selectOnePosition].isSelect = true
                selectOneData = value[selectOnePosition]
            }
            firstAdapter.data = value


            if (value != null && value.size > selectOnePosition) {
                secondAdapter.data = value[selectOnePosition].children
            }


        }

    fun setOnItemClick(value: (LinkageEntity)-> Unit) { onItemClick = value }
    @set:JvmName("assignOnItemClick")
    var onItemClick: (LinkageEntity)-> Unit = {}

    init {
        initView()
    }

    private fun initView(){
        val root = LayoutInflater.from(context).inflate(
            R.layout.view_linkage_list, this, true)

        firstRv = root.findViewById(R.id.rvTwoFirst)
        secondRv = root.findViewById(R.id.rvTwoSecond)
        initList()
    }

    private fun initList(){
        firstRv?.visibility = View.VISIBLE
        secondRv?.visibility = View.VISIBLE

        // 设置adapter
        firstRv?.adapter = firstAdapter
        secondRv?.adapter = secondAdapter

        // 第一个列表点击事件
        firstAdapter.onClickItemListener = object : OnClickItemListener {
            override fun onClick(position: Int) {

                // 如果重复选择了一个，那么就啥不做
                if (selectOnePosition == position) {
                    return
                }

                if (selectOnePosition != -1) {
                    firstAdapter.data[selectOnePosition].isSelect = false
                    if (selectTwoPosition != -1) {
                        // Switching parents drops the child choice, so the old child's flag is
                        // cleared along with its parent's.
                        firstAdapter.data[selectOnePosition].children[selectTwoPosition].isSelect = false
                    }
                    firstAdapter.notifyItemChanged(selectOnePosition)
                }

                selectOnePosition = position

                firstAdapter.data[position].isSelect = true
                selectOneData = firstAdapter.data[position]
                firstAdapter.notifyItemChanged(position)
                // For example, tapping row 2 while row 0 is selected shows data[2].children with
                // no child marked.
                secondAdapter.data = data[position].children

                selectTwoPosition = -1
                selectTwoData = null

                selectOneData?.let {
                    // Only a parent whose id equals -1000 is reported on a left tap; any other
                    // parent is reported only after one of its children is tapped.
                    if(it.id == -1000) {
                        onItemClick(it)
                    }
                }
            }

        }

        // 第二个列表点击事件
        secondAdapter.onClickItemListener = object : OnClickItemListener {
            override fun onClick(position: Int) {

                // Tapping the chosen child again does not report it a second time.
                if (selectTwoPosition == position) {
                    return
                }

                if (selectTwoPosition != -1) {
                    secondAdapter.data[selectTwoPosition].isSelect = false
                }
                secondAdapter.notifyItemChanged(selectTwoPosition)


                selectTwoPosition = position

                secondAdapter.data[position].isSelect = true
                selectTwoData = secondAdapter.data[position]
                secondAdapter.notifyItemChanged(position)
                // The callback runs after the flag and selectTwoData are set, so getSelectTwoData
                // already returns this child inside it.
                onItemClick(secondAdapter.data[selectTwoPosition])
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Clears the flags this view set on the shared entities, so if the same objects are handed
        // to another picker they do not arrive already marked.
        if (selectOnePosition < data.size &&
            selectOnePosition != -1) {
            data[selectOnePosition].isSelect = false

            if (selectTwoPosition < data[selectOnePosition].children.size &&
                selectTwoPosition != -1) {
                data[selectOnePosition].children[selectTwoPosition].isSelect = false
            }
        }
    }
}
