/*
 * Shows a horizontally scrolling breadcrumb trail: updateCrumb rebuilds one inflated item per
 * title inside a single horizontal LinearLayout, marks the last one as the current level, and
 * makes each item's tap report its index through onItemClickListener. A line background set
 * through setLineBackgroundResource is stored, so every item built afterwards also receives it.
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.module_main.R

/**
 * 描述：面包屑导航的View
 */
class CrumbView (context: Context, attrs: AttributeSet?) :
    HorizontalScrollView(context, attrs) {

    /**
     * Null leaves each item's line with the background from its layout.
     */
    var lineBackgroundResource: Int? = null
    private var mFragmentManager: FragmentManager? = null
    private val mContainer: LinearLayout

    fun setOnItemClickListener(value: (Int) -> Unit) { onItemClickListener = value }
    /**
     * The property setter gets another JVM name because it would otherwise clash with
     * setOnItemClickListener above; the no-op default means invoke needs no null check.
     */
    @set:JvmName("assignOnItemClickListener")
    var onItemClickListener = { _: Int -> }

    init {
        mContainer = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL

            setPadding(16.dp, 0, 16.dp, 0)
            gravity = Gravity.CENTER_VERTICAL
        }
        addView(mContainer)

    }

    fun setLineBackgroundResource(resource: Int) {
        lineBackgroundResource = resource
        // findViewById returns the first match, so only one item already shown changes now; the
        // stored value reaches every item on the next updateCrumb.
        mContainer.findViewById<View>(R.id.viewLine)?.setBackgroundResource(resource)
    }

    /**
     * Clears and rebuilds every item, and an empty list leaves the bar empty. For [A, B, C], C is
     * highlighted and tapping B invokes the listener with 1.
     */
    fun updateCrumb(titleList: List<String>) {
        mContainer.removeAllViews()
        for ((i, title) in titleList.withIndex()) {
            val item = LayoutInflater.from(context).inflate(R.layout.crumb_item_layout, null)
            val name = item.findViewById<TextView>(R.id.crumb_name)
            name.text = title
            item.setOnClickListener {
                onItemClickListener.invoke(i)
            }

            // 最后一项为当前所在层级，高亮显示
            if (i == titleList.size - 1) {
                highLightIndex(item, true)
            } else {
                highLightIndex(item, false)
            }

            lineBackgroundResource?.let {
                item.findViewById<View>(R.id.viewLine).setBackgroundResource(it)
            }

            mContainer.addView(item)
        }
    }

    private fun highLightIndex(item: View, highLight: Boolean) {
        val nameTV = item.findViewById<TextView>(R.id.crumb_name)
        val iconIM = item.findViewById<ImageView>(R.id.crumb_icon)
        if (highLight) {
            nameTV.setTextColor(resources.getColor(R.color.common_333))
            nameTV.setTextAppearance(context, R.style.TextBold16)
            iconIM.visibility = View.GONE
            item.findViewById<View>(R.id.viewLine).visibility = View.VISIBLE
        } else {
            nameTV.setTextColor(resources.getColor(R.color.common_666))
            nameTV.setTextAppearance(context, R.style.TextNormal)
            iconIM.visibility = View.VISIBLE
            // INVISIBLE keeps the line's space, so an item does not change width between states.
            item.findViewById<View>(R.id.viewLine).visibility = View.INVISIBLE
        }
    }
}
