/*
 * A FrameLayout row that shows one AtOptionModel option with a select toggle and, when the option
 * has children, a collapsible list of nested rows that it builds recursively. Selection lives in a
 * companion-object set of ids that every instance shares, not in each view. Each row reads its
 * checked state from that set when bound and writes to it when toggled. setSelectItem must run
 * before clicks do anything, because the toggle handlers are no-ops while optionModel is null, and
 * selectWithChildren pushes one state down the whole subtree.
 */
package com.ralnenor.module_main.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.AtOptionModel

class CategoryItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    companion object {
        // Ids selected across all category items
        val selectList: HashSet<Int> = HashSet()
    }

    /**
     * These lazy lookups work only because init inflates the layout before the first access.
     */
    private val ivSelect by lazy { findViewById<ImageView>(R.id.ivSelect) }
    private val tvSelect by lazy { findViewById<TextView>(R.id.tvSelect) }
    private val ivMore by lazy { findViewById<ImageView>(R.id.ivMore) }
    private val llList by lazy { findViewById<LinearLayout>(R.id.llList) }
    private val llSelect by lazy { findViewById<LinearLayout>(R.id.llSelect) }
    private var optionModel: AtOptionModel? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_category_select_item, this, true)

        ivSelect.setOnClickListener {
            changeSelect()
        }
        llSelect.setOnClickListener {
            // Tapping the label toggles a leaf row, but on a row with children it expands or
            // collapses the child list instead, so a parent row is only checked through ivSelect.
            if (optionModel?.children.isNullOrEmpty()) {
                changeSelect()
            } else {
                showList()
            }
        }
    }

    private fun showList() {
        if (llList.visibility == View.GONE) {
            llList.visibility = View.VISIBLE
            // The arrow turns 90 degrees while the list is expanded and goes back to 0 when
            // collapsed.
            ivMore.rotation = 90F
        } else {
            llList.visibility = View.GONE
            ivMore.rotation = 0F
        }
    }

    private fun changeSelect() {
        optionModel?.let {
            if (selectList.contains(it.id)) {
                selectList.remove(it.id)
                ivSelect.isSelected = false
            } else {
                // A null id is recorded as 0.
                selectList.add(it.id ?: 0)
                ivSelect.isSelected = true
            }
        }
    }

    fun setSelectItem(model: AtOptionModel) {
        optionModel = model
        tvSelect.text = model.name
        // Because the checked state comes from the shared set, a row rebuilt for an id that was
        // already chosen comes up selected.
        ivSelect.isSelected = selectList.contains(model.id)
        when (model.parentId) {
            0 -> {
                ivSelect.visibility = View.VISIBLE
            }

            else -> {
                ivSelect.visibility = View.VISIBLE
            }
        }
        if (model.children.isNullOrEmpty()) {
            ivMore.visibility = View.GONE
        } else {
            ivMore.visibility = View.VISIBLE
            // Each child gets its own CategoryItemView, which binds its own children in turn, so
            // the whole tree is built when the top row is bound.
            model.children?.forEach {
                val itemView = CategoryItemView(context)
                itemView.setSelectItem(it)
                llList.addView(
                    itemView, ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
            }
        }
    }

    /**
     * Applies one state to this row and every descendant by recursing through llList. For example,
     * selecting a parent with two leaf children adds three ids. Unlike changeSelect it adds or
     * removes ids without checking, which the set's semantics tolerate.
     */
    fun selectWithChildren(isSelect: Boolean) {
        if (isSelect) {
            selectList.add(optionModel?.id ?: 0)
            ivSelect.isSelected = true
            llList.children.forEach {
                if (it is CategoryItemView) {
                    it.selectWithChildren(true)
                }
            }
        } else {
            selectList.remove(optionModel?.id)
            ivSelect.isSelected = false
            llList.children.forEach {
                if (it is CategoryItemView) {
                    it.selectWithChildren(false)
                }
            }
        }

    }

}
