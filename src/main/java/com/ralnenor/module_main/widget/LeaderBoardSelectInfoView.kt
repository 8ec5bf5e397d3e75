/*
 * Builds a labelled row by inflating its layout into itself and reading the icon, icon size,
 * title, content text colour and hint from its styleable attributes. setContent later fills the
 * content text, and the hint shows while that text is empty.
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.ralnenor.lib_base.ext.widthAndHeight
import com.ralnenor.module_main.R

class LeaderBoardSelectInfoView(
    context: Context, attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {

    private val tvContent: TextView

    init {
        LayoutInflater.from(context).inflate(R.layout.view_leader_board_select_info, this, true)
        tvContent = findViewById(R.id.tvSelectContent)

        // Every attribute read below must happen before recycle() at the end of init.
        val attr = context.obtainStyledAttributes(attributeSet, R.styleable.LeaderBoardSelectInfoView)

        findViewById<ImageView>(R.id.ivIcon).setImageResource(
            attr.getResourceId(
                R.styleable.LeaderBoardSelectInfoView_selectIcon,
                R.drawable.ic_leader_write_location
            )
        )

        // A default of 0 marks the size as unset, so the layout's own icon size stays.
        // getDimension returns pixels as a float, and toInt truncates, so 36.75 becomes 36.
        val iconSize = attr.getDimension(R.styleable.LeaderBoardSelectInfoView_selectIconSize, 0f)
        if (iconSize > 0) {
            findViewById<ImageView>(R.id.ivIcon).widthAndHeight(iconSize.toInt(), iconSize.toInt())
        }
        // If selectText is missing, getString returns null and the title shows no text.
        findViewById<TextView>(R.id.tvSelectTitle).text =
            attr.getString(R.styleable.LeaderBoardSelectInfoView_selectText)
        // If selectTextColor is not set, the content text uses the fixed colour #597AC1.
        tvContent.setTextColor(
            attr.getColor(
                R.styleable.LeaderBoardSelectInfoView_selectTextColor,
                Color.parseColor("#597AC1")
            )
        )
        tvContent.hint = attr.getString(R.styleable.LeaderBoardSelectInfoView_selectHintText)

        attr.recycle()
    }

    /**
     * An empty string here makes the hint from selectHintText visible again.
     */
    fun setContent(content: String) {
        tvContent.text = content
    }
}
