/*
 * Draws topic search results as rows with an icon-prefixed, keyword-highlighted title, a cover
 * picture and a subtitle line, and supports load-more paging. Each bind rebuilds the title text
 * from scratch, picks the first cover URL or a loading drawable, and joins the available subtitle
 * parts.
 */
package com.ralnenor.module_main.adapter

import android.text.SpannableString
import android.text.Spanned
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.toHighlightColorSpan
import com.ralnenor.lib_base.utils.CenterSpaceImageSpan
import com.ralnenor.module_main.R
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.getSubtitleFirst

class ResultTopicAdapter(val keyWord: String) :
    BaseQuickAdapter<HomeNewsBean, BaseViewHolder>(R.layout.item_result_topic),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: HomeNewsBean) {



        holder.getView<TextView>(R.id.news_title).run{
            // The icon span is built from icon_topic with a 3dp value passed to
            // CenterSpaceImageSpan.
            val imageSpan = CenterSpaceImageSpan(context, R.drawable.icon_topic, 0, 3.dp)
            val spanText = SpannableString("abcd")
            // The span covers every character of the four-letter string, so the icon is drawn in
            // place of that text.
            spanText.setSpan(
                imageSpan,
                0,
                spanText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Assigning text first replaces whatever a recycled view held, and the two append
            // calls then add a space and the highlighted n_title after the icon.
            text = spanText
            append(" ")
            append(item.n_title.toHighlightColorSpan(keyWord, resources.getColor(R.color.color_primary)))
        }

        // A non-empty list loads its first URL with ic_loading_big_16_9 as the placeholder. An
        // empty list, or a null n_cover_url through the elvis branch, shows the loading drawable
        // instead.
        item.n_cover_url?.apply {
            if (isNotEmpty()) {
                holder.getView<ImageView>(R.id.news_pic).load(first(), R.drawable.ic_loading_big_16_9)
            } else {
                holder.setImageDrawable(R.id.news_pic, context.getDrawable(R.drawable.loading))
            }
        } ?: holder.setImageDrawable(R.id.news_pic, context.getDrawable(R.drawable.loading))

        holder.getView<TextView>(R.id.news_subtitle).run {
            // The subtitle keeps only the parts that are non-empty, in order: getSubtitleFirst,
            // then display_time.
            val list = ArrayList<String>()
            val subtitleFirst = item.getSubtitleFirst()
            if (subtitleFirst.isNullOrEmpty().not()) {
                list.add(subtitleFirst!!)
            }
            val displayTime = item.display_time
            if (displayTime.isNullOrEmpty().not()) {
                list.add(displayTime!!)
            }
            // The parts are joined with " · ", so "X" and "2h" give "X · 2h", a single part shows
            // alone, and no parts give an empty line.
            text = list.joinToString(" · ")
        }


    }
}
