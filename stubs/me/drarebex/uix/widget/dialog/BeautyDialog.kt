// Stand-in for the drarebex uix library (not served here): a dialog made of a title, a content and a footer part.
package me.drarebex.uix.widget.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import me.drarebex.uix.common.utils.UView
import me.drarebex.uix.widget.dialog.content.IDialogContent
import me.drarebex.uix.widget.dialog.footer.IDialogFooter
import me.drarebex.uix.widget.dialog.title.IDialogTitle

class BeautyDialog : DialogFragment() {
    private var title: IDialogTitle? = null
    private var content: IDialogContent? = null
    private var footer: IDialogFooter? = null
    private var cornerRadius = UView.dp2px(8f)
    private var margin = UView.dp2px(32f)
    private var position = POSITION_CENTER

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val ctx = requireContext()
        val box = LinearLayout(ctx).apply {
            orientation = LinearLayout.VERTICAL
            background = GradientDrawable().apply {
                setColor(GlobalConfig.bgColor)
                val r = cornerRadius.toFloat()
                cornerRadii = if (position == POSITION_BOTTOM) floatArrayOf(r, r, r, r, 0f, 0f, 0f, 0f) else FloatArray(8) { r }
            }
        }
        title?.let { box.addView(it.getView(ctx)) }
        content?.let {
            it.setDialog(this)
            box.addView(it.getView(ctx))
        }
        footer?.let { box.addView(it.getView(ctx, this, content)) }
        val dialog = Dialog(ctx)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(box)
        dialog.window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(if (position == POSITION_BOTTOM) Gravity.BOTTOM else Gravity.CENTER)
            val width = ctx.resources.displayMetrics.widthPixels - 2 * margin
            setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    /** dialogPosition 0 centres the dialog, 1 puts it at the bottom. */
    class Builder {
        private val dialog = BeautyDialog()

        fun setDialogTitle(title: IDialogTitle) = apply { dialog.title = title }

        fun setDialogContent(content: IDialogContent) = apply { dialog.content = content }

        fun setDialogBottom(footer: IDialogFooter) = apply { dialog.footer = footer }

        fun setDialogCornerRadius(px: Int) = apply { dialog.cornerRadius = px }

        fun setDialogMargin(px: Int) = apply { dialog.margin = px }

        fun setDialogPosition(position: Int) = apply { dialog.position = position }

        fun build(): BeautyDialog = dialog
    }

    object GlobalConfig {
        internal var bgColor = Color.WHITE

        fun setLightBGColor(color: Int) {
            bgColor = color
        }
    }

    private companion object {
        const val POSITION_CENTER = 0
        const val POSITION_BOTTOM = 1
    }
}
