/*
 * A form row whose title, content, prompt and end arrow come from UserInfoItemView XML attributes,
 * and whose empty content falls back to the prompt text in the font999 color.
 */
package com.ralnenor.module_main.little_report

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.ralnenor.lib_base.ext.setDrawableRight
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ViewReporterInfoItemBinding

class ReportInfoItemView(context: Context, attr: AttributeSet?) :
    ConstraintLayout(context, attr) {
    //当前View的数据绑定对象
    private val binding: ViewReporterInfoItemBinding

    /**
     * The prompt is kept so that setContent can fall back to it after inflation.
     */
    private var promptText: String? = null

    init {
        //初始化View的数据绑定对象
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_reporter_info_item,
            this,
            true
        )
        //获取自定义属性的值
        val typedArray = context.obtainStyledAttributes(attr, R.styleable.UserInfoItemView)
        //将标题的值赋值给控件
        binding.tvTitle.text = typedArray.getString(R.styleable.UserInfoItemView_title)
        //内容
        val contentText = typedArray.getString(R.styleable.UserInfoItemView_contentText)
        //提示
        promptText = typedArray.getString(R.styleable.UserInfoItemView_promptText)

        // The arrow is shown by default and is cleared only when the attribute is explicitly
        // false.
        val hasDrawableEnd = typedArray.getBoolean(R.styleable.UserInfoItemView_hasDrawableEnd, true)
        if (hasDrawableEnd) binding.tvContent.setDrawableRight(R.drawable.soild_arror_icon)
        else binding.tvContent.setDrawableRight(null)
        // A missing or empty contentText shows the prompt in font999, and any other text is shown
        // in common_333.
        binding.tvContent.text = if (contentText.isNullOrEmpty()) typedArray.getString(R.styleable.UserInfoItemView_promptText) else contentText
        binding.tvContent.setTextColor(resources.getColor(if (contentText.isNullOrEmpty()) R.color.font999 else R.color.common_333))
        // The array is recycled only after all attribute reads are done.
        typedArray.recycle()
    }

    /**
     * 设置值
     */
    fun setContent(content: String?) {
        // Null or "" falls back to promptText, which is itself null when the attribute was not
        // set.
        binding.tvContent.text =
            if (content.isNullOrEmpty()) promptText else content
        binding.tvContent.setTextColor(resources.getColor(if (content.isNullOrEmpty()) R.color.font999 else R.color.common_333))
    }
}
