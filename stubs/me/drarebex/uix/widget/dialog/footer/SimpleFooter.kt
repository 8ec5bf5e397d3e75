// Stand-in for the drarebex uix library (not served here): one or two text buttons under a divider; reports which was clicked.
package me.drarebex.uix.widget.dialog.footer

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import me.drarebex.uix.common.anno.BottomButtonPosition
import me.drarebex.uix.common.bean.TextStyleBean
import me.drarebex.uix.common.utils.UView
import me.drarebex.uix.widget.dialog.BeautyDialog
import me.drarebex.uix.widget.dialog.content.IDialogContent

class SimpleFooter private constructor(private val b: Builder) : IDialogFooter {

    override fun getView(ctx: Context, dialog: BeautyDialog, content: IDialogContent?): View {
        val box = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
        box.addView(View(ctx).apply { setBackgroundColor(b.dividerColor) }, LinearLayout.LayoutParams(-1, 1))
        val row = LinearLayout(ctx)
        fun button(text: String, style: TextStyleBean?, position: Int) = TextView(ctx).apply {
            this.text = text
            gravity = Gravity.CENTER
            textSize = 16f
            style?.textColor?.let { setTextColor(it) }
            val pad = UView.dp2px(12f)
            setPadding(pad, pad, pad, pad)
            setOnClickListener { v -> b.listener?.invoke(dialog, position, v, content) ?: dialog.dismiss() }
        }
        if (b.bottomStyle >= 2) {
            row.addView(button(b.leftText, b.leftTextStyle, BottomButtonPosition.LEFT), LinearLayout.LayoutParams(0, -2, 1f))
            row.addView(View(ctx).apply { setBackgroundColor(b.dividerColor) }, LinearLayout.LayoutParams(1, -1))
        }
        row.addView(button(b.rightText, b.rightTextStyle, BottomButtonPosition.RIGHT), LinearLayout.LayoutParams(0, -2, 1f))
        box.addView(row, LinearLayout.LayoutParams(-1, -2))
        return box
    }

    /** bottomStyle 1 shows only the right button, 2 shows left and right. */
    class Builder {
        internal var bottomStyle = 2
        internal var leftText = "取消"
        internal var rightText = "确定"
        internal var leftTextStyle: TextStyleBean? = null
        internal var rightTextStyle: TextStyleBean? = null
        internal var dividerColor = Color.parseColor("#EEEEEE")
        internal var listener: ((BeautyDialog, Int, View, IDialogContent?) -> Unit)? = null

        fun setBottomStyle(style: Int) = apply { bottomStyle = style }

        fun setLeftText(text: String) = apply { leftText = text }

        fun setRightText(text: String) = apply { rightText = text }

        fun setLeftTextStyle(style: TextStyleBean) = apply { leftTextStyle = style }

        fun setRightTextStyle(style: TextStyleBean) = apply { rightTextStyle = style }

        fun setDividerColor(color: Int) = apply { dividerColor = color }

        /** (dialog, BottomButtonPosition, button view, the dialog's content); without it a click dismisses. */
        fun setOnClickListener(listener: (BeautyDialog, Int, View, IDialogContent?) -> Unit) = apply { this.listener = listener }

        fun build(): SimpleFooter = SimpleFooter(this)
    }
}
