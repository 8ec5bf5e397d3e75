/*
 * Renders video and topic search results through view-binding holders. Each row gets a title with
 * highlighted matches, a subtitle built from author, time and comment count, and a cover. Items
 * with main_type 4 read their title and cover from the t_ fields; others use the n_ fields and the
 * highlight object.
 */
package com.ralnenor.module_main.adapter

import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.loadDefault
import com.ralnenor.lib_base.utils.CenterSpaceImageSpan
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.provider.searchHighLight
import com.ralnenor.module_main.databinding.ItemResultVideoBinding
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.N_TYPE_TOPIC
import com.ralnenor.module_main.utils.transformNumForW
import me.drarebex.utils.ktx.onDebouncedClick

class ResultVideoAdapter(private val list: List<HomeNewsBean>, val keyWord: String) :
    RecyclerView.Adapter<CommonVH<ItemResultVideoBinding>>() {
    /**
     * Set by the host. It receives the position of the tapped row and does nothing by default.
     */
    var onItemClick: (Int) -> Unit = {}

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CommonVH<ItemResultVideoBinding> {
        return CommonVH(
            LayoutInflater.from(parent.context).inflate(R.layout.item_result_video , parent, false)
        )
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: CommonVH<ItemResultVideoBinding> , position: Int) {
        // A holder without a binding leaves the row unbound.
        val binding = holder.binding ?: return
        val item = this.list[position]
        item.main_type?.let {
            when (it) {

            }
        }
        val name = item.u_nickname
        val time = item.display_time
        val img = if (item.main_type == 4) item.t_cover_url else item.n_cover_url
        val title: String
        // type 4 titles get a topic icon in front
        if (item.main_type == 4 || item.n_type == N_TYPE_TOPIC) {
            // The image span covers all four placeholder characters, so only the icon shows, and a
            // space follows it. Non-topic rows clear the text instead, so a recycled row drops an
            // old icon before the title is appended.
            val imgSpan = CenterSpaceImageSpan(
                binding.newsTitle.context ,
                R.drawable.icon_topic ,
                0 ,
                3.dp
            )
            val spStr = SpannableString("abcd")
            spStr.setSpan(imgSpan , 0 , 4 , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.newsTitle.text = spStr
            binding.newsTitle.append(" ")
            // A topic n_type on an item whose main_type is not 4 still takes the highlighted
            // n_title.
            title =
                if (item.main_type == 4) item.t_title ?: "" else item.highlight?.n_title ?: ""
        } else {
            title = item.highlight?.n_title ?: ""
            binding.newsTitle.text = ""
        }

        binding.newsTitle.append(title.searchHighLight())
        // Empty parts are skipped. For example, name "Ann", time "2h" and 12 comments give "Ann ·
        // 2h · " followed by transformNumForW(12) and 评论, while main_type 4 rows never list
        // comments.
        val content = arrayListOf<String>()
        if (!name.isNullOrEmpty()) {
            content.add(name)
        }
        if (!time.isNullOrEmpty()) {
            content.add(time)
        }
        if (item.main_type != 4 && item.comment_num > 0) {
            content.add("${transformNumForW(item.comment_num)}评论")
        }
        binding.newsSubtitle.text = content.joinToString(" · ")
        // Only the first cover URL is used. A null or empty list shows the loading drawable.
        if (img.isNullOrEmpty()) {
            binding.newsPic.setImageResource(R.drawable.loading)
        } else {
            binding.newsPic.loadDefault(img[0])
        }
        binding.root.onDebouncedClick {
            onItemClick(position)
        }
    }
}
