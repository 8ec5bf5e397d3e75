/*
 * Compound view that inflates a layout with a title and two counts, a total and a yesterday
 * figure, and shows them as text. Both constructors inflate first, so the lateinit views exist
 * before the XML title or setNumbers writes to them.
 */
package com.ralnenor.module_community.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.ralnenor.lib_base.ext.getCommentText
import com.ralnenor.module_main.R

class ReadNumView : LinearLayout {
    lateinit var titleView: TextView
    lateinit var totalNumView: TextView
    lateinit var yesterdayNumView: TextView
    var title: String = ""

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
        // This runs after initView, so the title read from XML replaces the empty one that
        // initView set. A missing attribute falls back to an empty string.
        val typeArray = context.obtainStyledAttributes(attrs, com.ralnenor.module_main.R.styleable.ReadNumView)

        title = typeArray.getString(com.ralnenor.module_main.R.styleable.ReadNumView_numTitle) ?: ""
        titleView.text = title
        typeArray.recycle()
    }

    fun initView() {
        LayoutInflater.from(context).inflate(com.ralnenor.module_main.R.layout.view_read_num, this, true)
        titleView = findViewById(R.id.tv_title)
        totalNumView = findViewById(R.id.tv_total_num)
        yesterdayNumView = findViewById(R.id.tv_yesterday_num)
        titleView.text = title
        setNumbers(0, 0)
    }

    fun setNumbers(totalNum: Int, yesterdayNum: Int) {
        totalNumView.text = getCommentText(totalNum)
        yesterdayNumView.text = getCommentText(yesterdayNum)
    }
}
