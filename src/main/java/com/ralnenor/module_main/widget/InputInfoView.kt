/*
 * Presents a labelled text input with an icon, configured entirely from InputInfoView XML
 * attributes during construction; setContent and getContent then write and read the edit field's
 * text as a plain String.
 */
package com.ralnenor.module_main.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ralnenor.lib_base.ext.widthAndHeight
import com.ralnenor.module_main.R

class InputInfoView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet) {

    private val tvContent: EditText

    init {
        LayoutInflater.from(context).inflate(R.layout.view_input_info, this, true)
        tvContent = findViewById(R.id.etInputContent)
        val typedArray: TypedArray = context.obtainStyledAttributes(attributeSet, R.styleable.InputInfoView)
        val icon = typedArray.getResourceId(R.styleable.InputInfoView_selectInputIcon, 0)
        if (icon != 0) {
            findViewById<ImageView>(R.id.ivIcon).setImageResource(icon)
        }
        // getDimension returns pixels as a Float, and toInt truncates, so 24.6 becomes 24; a size
        // of 0 or a missing attribute leaves the layout's own size.
        val iconSize: Float = typedArray.getDimension(R.styleable.InputInfoView_selectInputIconSize, 0f)
        if (iconSize > 0) {
            findViewById<ImageView>(R.id.ivIcon).widthAndHeight(iconSize.toInt(), iconSize.toInt())
        }
        findViewById<TextView>(R.id.tvSelectTitle).text = typedArray.getString(R.styleable.InputInfoView_selectInputText)

        // Without the color attribute, the input text falls back to the fixed #597AC1 color.
        val color: Int = typedArray.getColor(R.styleable.InputInfoView_selectInputTextColor, Color.parseColor("#597AC1"))
        tvContent.setTextColor(color)

        tvContent.hint = typedArray.getString(R.styleable.InputInfoView_selectInputHintText)
        // Assigning filters replaces any filters the layout set, and a length of 0 or a missing
        // attribute adds no limit.
        val maxLength: Int = typedArray.getInteger(R.styleable.InputInfoView_selectInputMaxLength, 0)
        if (maxLength > 0) {
            tvContent.filters = arrayOf(InputFilter.LengthFilter(maxLength))
        }

        // Only value 0 changes the input type, to numbers; -1 (absent) or any other value keeps
        // the layout's input type.
        when (typedArray.getInt(R.styleable.InputInfoView_selectInputType, -1)) {
            0 -> {
                tvContent.inputType = InputType.TYPE_CLASS_NUMBER
            }
        }
        typedArray.recycle()
    }

    fun setContent(content: String) {
        tvContent.setText(content)
    }

    fun getContent(): String {
        return tvContent.text.toString()
    }
}
