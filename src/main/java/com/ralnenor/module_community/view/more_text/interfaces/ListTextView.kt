/*
 * Turns topic marks in the text into ClickableSpans by overriding setText. initTopic stores the
 * topics and the listener, then sets the current text again so the spans are rebuilt. Links react
 * to taps only after setMovementMethodDefault installs LinkMovementMethod.
 */
package com.ralnenor.module_community.view.more_text.interfaces

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.ralnenor.module_community.model.CommunityTopicModel
import com.ralnenor.module_community.view.TopicClickListener

/** A post's text whose topics ("#name#") are links: set them with initTopic, before or after the text. */
open class ListTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    private var topics: List<CommunityTopicModel> = emptyList()
    private var listener: TopicClickListener? = null

    fun setMovementMethodDefault() {
        movementMethod = LinkMovementMethod.getInstance()
    }

    fun initTopic(topicList: List<CommunityTopicModel>, topicClickListener: TopicClickListener) {
        topics = topicList
        listener = topicClickListener
        // toString drops the old spans, so earlier links are gone before the new ones are added.
        text = text?.toString()
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        val topicList = topics ?: emptyList()
        if (text.isNullOrEmpty() || topicList.isEmpty()) return super.setText(text, type)
        val span = SpannableString(text)
        topicList.forEach { topic ->
            val mark = topic.topicContent.ifEmpty { "#${topic.displayName}#" }
            var start = text.indexOf(mark)
            // Marks of two characters or fewer, such as "##" from an empty name, get no span.
            while (mark.length > 2 && start >= 0) {
                // Each occurrence gets its own span holding that topic, so a tap reports the topic
                // it lies on.
                span.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        listener?.click(topic)
                    }
                }, start, start + mark.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = text.indexOf(mark, start + mark.length)
            }
        }
        super.setText(span, BufferType.SPANNABLE)
    }
}
