// Stand-in for the drarebex uix library (not served here): a centred bold title line.
package me.drarebex.uix.widget.dialog.title

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.TextView
import me.drarebex.uix.common.utils.UView

class SimpleTitle private constructor(private val title: String) : IDialogTitle {
    override fun getView(ctx: Context): View = TextView(ctx).apply {
        text = title
        textSize = 17f
        typeface = Typeface.DEFAULT_BOLD
        gravity = Gravity.CENTER
        val pad = UView.dp2px(16f)
        setPadding(pad, pad, pad, pad / 2)
    }

    companion object {
        fun get(title: String): SimpleTitle = SimpleTitle(title)
    }
}
