/*
 * Shows push messages as a timeline. Each row gets an "HH:mm" time and, only when its date differs
 * from the previous message's date, a day header with a circle marker. The header reads 今天 (today)
 * or 昨天 (yesterday) when the date matches the current day or the day before. The type name, title
 * and content are joined into one styled text, and tapping it passes the row position to
 * onItemClick.
 */
package com.ralnenor.module_main.adapter

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.formatTime
import com.ralnenor.lib_base.utils.lastDay
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemLayoutPushMessageBinding
import com.ralnenor.module_main.model.MessageItemModel
import me.drarebex.utils.ktx.onDebouncedClick

class PushMessageAdapter(
    private val data: ArrayList<MessageItemModel>,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<CommonVH<ItemLayoutPushMessageBinding>>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonVH<ItemLayoutPushMessageBinding> {
        return CommonVH(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_layout_push_message, parent, false)
        )
    }

    override fun onBindViewHolder(holder: CommonVH<ItemLayoutPushMessageBinding>, position: Int) {

        with(holder.binding ?: return) {
            // The connecting line is hidden only on the first row and shown on every later row.
            if (position == 0) {
                line1.gone()
            } else {
                line1.visible()
            }

            val item = data[position]

            // Wrapping this in run lets return@run skip the header setup and still go on to build
            // the message text below.
            run {
                try {
                    tvTime.text = formatTime(item.createTime ?: "", "HH:mm")
                    val day = formatTime(item.createTime ?: "", "yyyy.MM.dd")
                    // Two messages with the same "yyyy.MM.dd" date share one header: the second
                    // one hides both tvDay and ivCircle.
                    if (position > 0) {
                        val previousDay = formatTime(data[position - 1].createTime ?: "", "yyyy.MM.dd")
                        if (day == previousDay) {
                            tvDay.gone()
                            ivCircle.gone()
                            // same day as the previous item: no day header
                            return@run
                        }
                    }

                    ivCircle.visible()
                    tvDay.visible()

                    // The date is compared with formatTime called with only a pattern and with
                    // lastDay in the same pattern. If neither matches, the formatted date itself
                    // is shown.
                    if (day == formatTime(pattern = "yyyy.MM.dd")) {
                        tvDay.text = "今天"
                    } else if (day == lastDay("yyyy.MM.dd")) {
                        tvDay.text = "昨天"
                    } else {
                        tvDay.text = day
                    }

                } catch (e: Exception) {
                    // If formatting fails, the day header is hidden and the time is blanked, so a
                    // recycled view does not keep values from a previous message.
                    e.printStackTrace()
                    tvDay.gone()
                    ivCircle.gone()
                    tvTime.text = ""
                }
            }
            val typeName = item.messageContent?.typeName ?: ""
            // The " | " separator is added only when typeName is not empty. The line break before
            // the content is added only when some text comes before it. For example, "System",
            // "Update" and "Body" give "System | Update\nBody".
            val title = (if (typeName.isEmpty()) "" else " | ") + (item.messageContent?.title ?: "")
            val content = (if ((typeName + title).isEmpty()) "" else "\n") + (item.messageContent?.content ?: "")
            val spannableString = SpannableString(typeName + title + content)
            // Bold covers typeName plus title, which is the first 15 characters ("System |
            // Update") in the example above.
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                0,
                (typeName + title).length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // Only the type name is coloured, covering indices 0 to 6 for "System". When typeName
            // is empty, this span covers no characters.
            spannableString.setSpan(
                ForegroundColorSpan(
                    tvTitle.resources.getColor(R.color.color_primary)
                ), 0, typeName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            tvTitle.text = spannableString
            // Only the message text responds to taps; the click passes this row's position.
            tvTitle.onDebouncedClick {
                onItemClick(position)
            }
        }
    }

    override fun getItemCount(): Int = data.size
}
