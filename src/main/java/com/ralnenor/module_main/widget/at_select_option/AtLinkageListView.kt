/*
 * Shows a two-level picker: one RecyclerView lists the items given to data, and a second lists the
 * children of the selected first-level item. Selection is held both in the isSelect flags on the
 * models, which the adapters read when binding, and in the position and data fields here, so each
 * click updates both before notifying an adapter. Picking a child, or a first-level item whose id
 * is -1000, is reported through onItemClick.
 */
package com.ralnenor.module_main.widget.at_select_option

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.AtOptionModel

class AtLinkageListView(
    context: Context,
    attrs: AttributeSet? = null,
    typeFrom: Int = TYPE_FROM_NORMAL
) :
    LinearLayout(context, attrs) {

    /** 单击事件，注：由于二级有子集 所以当点击一级的（全部资格）默认回调 */
    fun setOnItemClick(value: (AtOptionModel) -> Unit) { onItemClick = value }
    @set:JvmName("assignOnItemClick")
    var onItemClick: (AtOptionModel) -> Unit = {}

    private var firstRv: RecyclerView? = null
    private var secondRv: RecyclerView? = null

    /**
     * The property setter is renamed to assignData on the JVM so it does not clash with this
     * explicit setData.
     */
    fun setData(value: List<AtOptionModel>) { data = value }
    @set:JvmName("assignData")
    var data: List<AtOptionModel> = mutableListOf()
        set(value) {
            field = value
            // Preselects the item at selectOnePosition, which is 0 until a click changes it. With
            // three items, item 0 is flagged, becomes selectOneData, and its children fill the
            // second list. An empty list selects nothing, and the second list keeps what it had.
            if (value != null && value.size > selectOnePosition) {
                this.data!![selectOnePosition].isSelect = true
                selectOneData = this.data!![selectOnePosition]
            }
            firstAdapter.setData(this.data)
            if (this.data != null && this.data!!.size > selectOnePosition) {
                secondAdapter.data = this.data!![selectOnePosition].children ?: mutableListOf()
            }
        }

    private val firstAdapter = AtLinkageFirstAdapter(context, typeFrom)
    private val secondAdapter = AtLinkageSecondAdapter(context, typeFrom)

    /** 一级选中的位置(点击后对应项的 isSelect 变更为 true) */
    private var selectOnePosition = 0
    var selectOneData: AtOptionModel? = null
        private set

    /** 二级选中 */
    private var selectTwoPosition = -1
    var selectTwoData: AtOptionModel? = null
        private set

    /**
     * Runs after the adapters are created because initList attaches them; placed above their
     * declarations, it would see them still null.
     */
    init {
        initView()
    }

    private fun initView() {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.view_linkage_list, this, true)
        firstRv = rootView.findViewById(R.id.rvTwoFirst)
        secondRv = rootView.findViewById(R.id.rvTwoSecond)
        initList()
    }

    private fun initList() {
        firstRv?.visibility = View.VISIBLE
        secondRv?.visibility = View.VISIBLE
        firstRv?.adapter = firstAdapter
        secondRv?.adapter = secondAdapter
        // Acts only on a different index. It unflags and redraws the old item and clears its
        // selected child's flag. It then flags the new item, fills the second list with the new
        // item's children (empty if null) and resets the second-level selection. Only an id of
        // -1000 is reported here.
        firstAdapter.setOnClickItemListener{
            if (selectOnePosition != it) {
                if (selectOnePosition != -1) {
                    firstAdapter.data[selectOnePosition].isSelect = false
                    if (selectTwoPosition != -1) {
                        firstAdapter.data[selectOnePosition].children.tryGet(selectTwoPosition)?.isSelect =
                            false
                    }
                    firstAdapter.notifyItemChanged(selectOnePosition)
                }
                selectOnePosition = it
                firstAdapter.data[selectOnePosition].isSelect = true
                selectOneData = firstAdapter.data[selectOnePosition]
                firstAdapter.notifyItemChanged(selectOnePosition)
                secondAdapter.data = data!![selectOnePosition].children ?: mutableListOf()
                selectTwoPosition = -1
                selectTwoData = null
                if (selectOneData?.id != null&&selectOneData?.id==-1000) {
                    selectOneData?.let { onItemClick(it) }
                }
            }
        }

        // A repeat tap on the chosen row is ignored. Otherwise the flag moves from the old row to
        // the new one, both rows are redrawn, and the child is reported.
        secondAdapter.onClickItemListener = {
            if (selectTwoPosition != it) {
                if (selectTwoPosition != -1) {
                    secondAdapter.data[selectTwoPosition].isSelect = false
                }
                secondAdapter.notifyItemChanged(selectTwoPosition)
                selectTwoPosition = it
                secondAdapter.data[selectTwoPosition].isSelect = true
                selectTwoData = secondAdapter.data[selectTwoPosition]
                secondAdapter.notifyItemChanged(selectTwoPosition)
                onItemClick(secondAdapter.data[selectTwoPosition])
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unflags the first-level item and its chosen child on the model objects, so the same
        // objects bound later start unselected; the position fields are left as they are.
        if (data != null && data!!.size > selectOnePosition && selectOnePosition != -1) {
            data!![selectOnePosition].isSelect = false
            if (data!![selectOnePosition].children != null && (data!![selectOnePosition].children?.size ?: 0) > selectTwoPosition && selectTwoPosition != -1) {
                data!![selectOnePosition].children.tryGet(selectTwoPosition)?.isSelect = false
            }
        }
    }
}
