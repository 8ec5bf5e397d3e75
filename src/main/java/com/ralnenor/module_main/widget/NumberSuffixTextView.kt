/*
 * Shows a number and a suffix as one spanned string, with the number in bold 17sp and the suffix
 * in normal 12sp in a second color. It can also draw a thin line near the bottom edge. The suffix,
 * the starting number and the underline flag are read once from XML attributes in init.
 * setNumberText replaces only the number and rebuilds both spans through setText, so the suffix
 * and the underline setting stay fixed for the life of the view.
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.ralnenor.lib_base.ext.sp
import com.ralnenor.module_main.R

class NumberSuffixTextView(context: Context, attr: AttributeSet?) : AppCompatTextView(context, attr) {
    private var numberText = ""
    private val suffix: String
    /**
     * Created only when the underline attribute is true; otherwise it stays null and onDraw draws
     * nothing extra.
     */
    private var linePaint: Paint? = null
    private val isUnderline: Boolean
    init {
        gravity = Gravity.CENTER_VERTICAL
        val array = context.obtainStyledAttributes(attr, R.styleable.NumberSuffixTextView)
        suffix = array.getString(R.styleable.NumberSuffixTextView_suffix) ?: ""
        numberText = array.getString(R.styleable.NumberSuffixTextView_numberText) ?: ""
        isUnderline = array.getBoolean(R.styleable.NumberSuffixTextView_underline, false)
        array.recycle()
        // Builds the spans as soon as the attributes are read, so text declared in XML shows
        // without any call to setNumberText.
        setText()
        if (isUnderline) {
            linePaint = Paint()
            linePaint?.color = resources.getColor(R.color.common_333)
            linePaint?.strokeWidth = 1f
        }
    }

    /**
     * Any value is turned into text through a string template, so an Int 5 shows as "5".
     */
    fun setNumberText(numberText: Any) {
        this.numberText = "$numberText"
        setText()
    }

    private fun setText() {
        // Example: numberText "12" and suffix "人" give "12人". The bold span covers [0,2) and the
        // small span covers [2,3). If numberText is empty, the first span has zero length and the
        // whole string takes the suffix style.
        val ssb = SpannableStringBuilder("$numberText$suffix")
        val textAppearanceSpan_1 = TextAppearanceSpan(
            "sans-serif",
            Typeface.BOLD,
            17.sp,
            ColorStateList.valueOf(resources.getColor(R.color.common_333)),
            ColorStateList.valueOf(0)
        )
        ssb.setSpan(textAppearanceSpan_1, 0, numberText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        val textAppearanceSpan_2 = TextAppearanceSpan(
            "sans-serif",
            Typeface.NORMAL,
            12.sp,
            ColorStateList.valueOf(resources.getColor(R.color.text_666)),
            ColorStateList.valueOf(0)
        )
        ssb.setSpan(textAppearanceSpan_2, numberText.length, ssb.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        text = ssb
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (isUnderline) {
            val p = linePaint ?: return
            // Runs after super.onDraw, so the line is painted over the text. It spans the full
            // width, 3px above the bottom, with a 1px stroke.
            canvas?.drawLine(
                0f,
                height.toFloat() - 3f,
                width.toFloat(),
                height.toFloat() - 3f,
                p
            )
        }
    }
}
