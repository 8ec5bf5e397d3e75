/*
 * Binds a list of replies into rows showing the leader's region, department, position and
 * (optionally) name, then a fixed reply suffix, the reply time, text that can fold to four lines,
 * and a grid of attached images and videos. Each row's fold state lives in its list element's
 * status field. Tapping the toggle flips that field and calls notifyItemChanged, so the next bind
 * reads the new state. changeExpandStatus waits for a one-shot pre-draw listener because lineCount
 * is only known after layout. Media is parsed by Gson from the JSON in resource_url and handed to
 * a nested grid adapter built by initColumnCount.
 */
package com.ralnenor.module_main.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.sp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.view.GridSpacingItemDecoration
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ItemLeaderDetailReplyBinding
import com.ralnenor.module_main.manager.getFontScale
import com.ralnenor.module_main.model.LeaderMsgMediaModel
import com.ralnenor.module_main.model.LeaderMsgMediaType
import com.ralnenor.module_main.model.LeaderUploadMediaModel
import com.ralnenor.module_main.model.ReplyModel
import com.ralnenor.module_main.view.CurrencySelectAdapter
import com.ralnenor.module_main.widget.DDExpandableStatusFix
import com.ralnenor.module_main.widget.expandabletextview.app.StatusType
import com.google.gson.Gson

import me.drarebex.utils.ktx.onDebouncedClick

class LeaderDetailReplyAdapter(private val context: Context,private val list:List<DDExpandableStatusFix<ReplyModel>>):
    RecyclerView.Adapter<CommonVH<ItemLeaderDetailReplyBinding>>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonVH<ItemLeaderDetailReplyBinding> {
        val view = LayoutInflater.from(context).inflate(R.layout.item_leader_detail_reply, parent, false)
        return CommonVH(view)
    }

    override fun onBindViewHolder(holder: CommonVH<ItemLeaderDetailReplyBinding>, position: Int) {
        val binding = holder.binding ?: return

        // 领导信息
        val mChildBuilder = StringBuilder()
        // Null parts become empty strings, and the name is appended only when leader_is_show
        // equals 0, so an all-null leader gives an empty prefix.
        val level = list[position].reply.leader
        mChildBuilder.append(level.region?.re_name ?: "")
        mChildBuilder.append(level.department?.department_name ?: "")
        mChildBuilder.append(level.position ?: "")
        mChildBuilder.append(if (level.leader_is_show == 0) (level.leader_name ?: "") else "")

        // 使用SpannableString
        val text = mChildBuilder.toString() + " 回复"
        val ssb = SpannableStringBuilder(text)

        // 字体
        val ratio = 17
        // The span covers only the leader prefix, not the suffix. Because the prefix starts the
        // text, indexOf returns 0 (also when the prefix is empty), so the range runs from 0 to the
        // prefix length. The size is 17 times the font scale, truncated before sp conversion: a
        // scale of 1.15 gives 19.55, which becomes 19.
        ssb.setSpan(TextAppearanceSpan(null, 0, (ratio * binding.tvLeader.resources.configuration.getFontScale()).toInt().sp, ColorStateList.valueOf(binding.tvLeader.resources.getColor(R.color.common_333)), ColorStateList.valueOf(
            Color.TRANSPARENT)), text.indexOf(mChildBuilder.toString()), text.indexOf(
            mChildBuilder.toString())+ (mChildBuilder.toString().length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvLeader.text = ssb

        //时间
        binding.tvTime.text = list[position].reply.reply_time

        //内容
        binding.tvTransform.text = list[position].reply.reply_content

        //展开
        changeExpandStatus(list[position].status,binding)

        //展开/收起切换
        binding.tvClose.onDebouncedClick {
            list[position].apply {
                this.status = if (this.status == StatusType.STATUS_EXPAND) {
                    StatusType.STATUS_CONTRACT
                } else {
                    StatusType.STATUS_EXPAND
                }
                // Uses the position captured at bind time; rebinding the row reruns
                // changeExpandStatus with the flipped status.
                notifyItemChanged(position)
            }
        }

        //图片视频
        val fileData =
            Gson().fromJson(list[position].reply.resource_url, LeaderUploadMediaModel::class.java)
        // Images are added before videos. Images get an empty cover and both kinds get 0L. A null
        // parse result leaves the list empty.
        val listMedia = ArrayList<LeaderMsgMediaModel>()
        fileData?.images?.forEach {
            listMedia.add(LeaderMsgMediaModel(it, LeaderMsgMediaType.IMAGE.type, "", 0L))
        }
        fileData?.videos?.forEach {
            listMedia.add(
                LeaderMsgMediaModel(
                    it.videoUrl,
                    LeaderMsgMediaType.VIDEO.type,
                    it.coverUrl,
                    0L
                )
            )
        }

        //一排三个
        if (listMedia.size in 1..3) {
            // Only exactly four items use two columns; every other count, including zero, uses
            // three.
            initColumnCount(3, binding.rvImages, listMedia)
        }
        //一排两个
        else if (listMedia.size == 4) {
            initColumnCount(2, binding.rvImages, listMedia)
        }
        //一排三个
        else {
            initColumnCount(3, binding.rvImages, listMedia)
        }

    }

    // 改变展开状态
    private fun changeExpandStatus(status: StatusType, binding: ItemLeaderDetailReplyBinding) {
        // The listener removes itself after its first call and returns false, which cancels that
        // frame so the new maxLines apply before the row is drawn.
        binding.tvTransform.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // More than four lines always shows the toggle. Exactly four lines keeps it only
                // if it is already visible with the "展开" label, because text clamped to maxLines 4
                // reports four lines and would otherwise hide its own toggle.
                if ((binding.tvTransform.lineCount > 4) || (binding.tvTransform.lineCount == 4 && (binding.tvClose.text == "展开") && binding.tvClose.visibility == View.VISIBLE)) {
                    binding.tvClose.visible()
                    // STATUS_CONTRACT shows the full text with selection on; any other status
                    // clamps the text to four lines and turns selection off.
                    if (status == StatusType.STATUS_CONTRACT) {
                        binding.tvTransform.maxLines = Integer.MAX_VALUE
                        binding.tvClose.text = "收起"
                        binding.tvTransform.fixTextIsSelect()
                    } else {
                        binding.tvTransform.maxLines = 4
                        binding.tvClose.text = "展开"
                        binding.tvTransform.setTextIsSelectable(false)
                    }

                } else {
                    binding.tvClose.gone()
                    binding.tvTransform.maxLines = Integer.MAX_VALUE
                    binding.tvTransform.fixTextIsSelect()
                }
                binding.tvTransform.viewTreeObserver.removeOnPreDrawListener(this)
                return false
            }
        })
    }

    //内容文字可选中
    fun TextView.fixTextIsSelect() {
        // Switches selection off, measures with the raw MATCH_PARENT value as both specs, then
        // switches selection back on.
        setTextIsSelectable(false)
        measure(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        setTextIsSelectable(true)
    }

    //展示图片
    private fun initColumnCount(
        column: Int,
        rv: RecyclerView,
        listMedia: List<LeaderMsgMediaModel>
    ) {
        rv.layoutManager = GridLayoutManager(context, column)
        // This method adds one decoration per call, so removing the one at index 0 first keeps a
        // recycled row's spacing from stacking up.
        if (rv.itemDecorationCount > 0)
            rv.removeItemDecorationAt(0)
        rv.addItemDecoration(
            GridSpacingItemDecoration(
                column,
                8.dp, false
            )
        )
        // Creates a fresh nested adapter on every bind with editing and the add tile off and
        // maxShowCount set to 12. It receives its own mutable copy of the media list.
        rv.adapter = CurrencySelectAdapter(context).apply {
            isEdit = false
            isShowAdd = false
            maxShowCount = 12
            data = listMedia.toMutableList()
        }
    }

    override fun getItemCount() = list.size
}
