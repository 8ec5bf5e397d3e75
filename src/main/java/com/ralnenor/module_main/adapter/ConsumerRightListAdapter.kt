/*
 * Feeds a RecyclerView list of messages, optionally led by two fixed rows: a header with a top
 * image and hot reports, then a row of three filter selectors. When withTop is true, adapter
 * positions 0 and 1 are those rows and each later position p shows data[p - 2]; otherwise every
 * position maps straight to data. The host supplies the click lambdas and sets the three select
 * fields, which are read only when the filter row is bound. Message clicks report the data index,
 * not the adapter position.
 */
package com.ralnenor.module_main.adapter

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.height
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.view.GridSpacingItemDecoration
import com.ralnenor.module_main.R
import com.ralnenor.module_main.config.CONSUMER_TOP_URL
import com.ralnenor.module_main.databinding.ItemConsumerRightBinding
import com.ralnenor.module_main.databinding.ItemShapeableImageR4Binding
import com.ralnenor.module_main.databinding.LayoutConsumerBoardHeaderBinding
import com.ralnenor.module_main.databinding.LayoutConsumerBoardSelectBinding
import com.ralnenor.module_main.model.AtMessageDetailModel
import com.ralnenor.module_main.model.AtOptionModel
import com.ralnenor.module_main.model.ContentAnnex
import com.ralnenor.module_main.model.HotReportModel
import com.lxj.androidktx.core.dividerInset
import me.drarebex.utils.ktx.onDebouncedClick

class ConsumerRightListAdapter(
    private val data: List<AtMessageDetailModel>,
    var hotData: MutableList<HotReportModel>? = null,
    private val withTop: Boolean = true
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * With withTop, position 0 is the header, 1 is the filter row, and every later position
     * returns itself, so each message row gets its own type number; all of these reach the else
     * branches below.
     */
    override fun getItemViewType(position: Int): Int {
        return if (withTop.not()) 2 else position
    }

    /**
     * The explicit setter shares its JVM name with the property setter, so the property setter is
     * renamed to keep the two signatures apart; the same pairing repeats for each callback below.
     */
    fun setOnItemClick(value: (Int) -> Unit) { onItemClick = value }
    @set:JvmName("assignOnItemClick")
    var onItemClick: (Int) -> Unit = {}
    fun setOnOpenHotReport(value: () -> Unit) { onOpenHotReport = value }
    @set:JvmName("assignOnOpenHotReport")
    var onOpenHotReport: () -> Unit = {}
    fun setOnItemReportClick(value: (HotReportModel) -> Unit) { onItemReportClick = value }
    @set:JvmName("assignOnItemReportClick")
    var onItemReportClick: (HotReportModel) -> Unit = {}

    fun setOnTypeSelect(value: () -> Unit) { onTypeSelect = value }
    @set:JvmName("assignOnTypeSelect")
    var onTypeSelect: () -> Unit = {}

    fun setOnStatusSelect(value: () -> Unit) { onStatusSelect = value }
    @set:JvmName("assignOnStatusSelect")
    var onStatusSelect: () -> Unit = {}

    fun setOnLastedSelect(value: () -> Unit) { onLastedSelect = value }
    @set:JvmName("assignOnLastedSelect")
    var onLastedSelect: () -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (viewType) {
            0 -> CommonVH<LayoutConsumerBoardHeaderBinding>(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.layout_consumer_board_header,
                    parent,
                    false
                )
            )

            1 -> CommonVH<LayoutConsumerBoardSelectBinding>(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_consumer_board_select, parent, false)
            )

            else -> CommonVH<ItemConsumerRightBinding>(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_consumer_right, parent, false)
            )
        }
    }

    /**
     * Read only while binding row 1, so a new value appears only after that row is bound again.
     */
    var selectType: AtOptionModel? = null
    var selectStatus: AtOptionModel? = null

    var selectSort: AtOptionModel? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        // The type is recomputed from the position rather than taken from the holder, so it must
        // match the mapping in getItemViewType.
        val itemViewType = getItemViewType(pos)
        when (itemViewType) {
            0 -> {
                // A holder without a binding is left unbound.
                val binding = (holder as CommonVH<LayoutConsumerBoardHeaderBinding>).binding ?: return

                binding.ivTop.load(
                    CONSUMER_TOP_URL,
                    R.drawable.ic_consumer_board_top,
                    R.drawable.ic_consumer_board_top
                )

                // No hot reports, whether null or empty, hides the section and lets the header
                // shrink to its content.
                if ((this@ConsumerRightListAdapter.hotData == null) || this@ConsumerRightListAdapter.hotData!!.isEmpty()) {
                    binding.layoutHotReport.gone()
                    binding.root.height(ViewGroup.LayoutParams.WRAP_CONTENT)
                } else {
                    binding.tvHotReportsMore.onDebouncedClick {
                        onOpenHotReport.invoke()
                    }
                    binding.layoutHotReport.visible()

                    binding.rvHotReports.dividerInset(0, 0, false, 16.getDp())
                    // A fresh nested adapter and click listener are built on every bind of the
                    // header, so its click always reads this adapter's current hotData.
                    val mAdapter = MessageReportNewsAdapter()
                    binding.rvHotReports.adapter = mAdapter
                    mAdapter.setOnItemClickListener { _, _, position ->
                        onItemReportClick.invoke(mAdapter.data[position])
                    }
                    mAdapter.setNewInstance(this@ConsumerRightListAdapter.hotData)
                }

            }

            1 -> {
                val binding = (holder as CommonVH<LayoutConsumerBoardSelectBinding>).binding ?: return

                // Selected only when an id exists and is at least 0: a null id becomes -1 and is
                // unselected, while id 0 is selected.
                binding.tvTypeSelect.isSelected = !((selectType?.id ?: -1) < 0)
                binding.tvTypeSelect.text = (
                    if (selectType?.id == null || selectType?.name == null) "问题类型" else {
                        selectType?.name
                    }
                    )

                binding.tvStatusSelect.isSelected = !((selectStatus?.id ?: -1) < 0)
                binding.tvStatusSelect.text =
                    (
                        if (selectStatus?.id == null || selectStatus?.name == null) "办理状态" else {
                            selectStatus?.name
                        }
                        )

                // Highlighted only when the sort name equals this exact label; a null sort shows
                // the other default label unhighlighted.
                binding.tvLasted.isSelected = selectSort?.name == "最新回复"
                binding.tvLasted.text = selectSort?.name ?: "最新留言"

                binding.tvTypeSelect.onDebouncedClick {
                    onTypeSelect.invoke()
                }

                binding.tvStatusSelect.onDebouncedClick {
                    onStatusSelect.invoke()
                }

                binding.tvLasted.onDebouncedClick {
                    onLastedSelect.invoke()
                }
            }
            else -> {
                val binding = (holder as CommonVH<ItemConsumerRightBinding>).binding ?: return

                // Skips the two leading rows, so with withTop, position 5 reads data[3]; this
                // index is also what onItemClick receives.
                val i = pos - (if (withTop) 2 else 0)
                val model = data[i]
                // Listeners from a previous bind of this holder are cleared first, because the
                // empty-row branches return before new ones are set.
                binding.root.setOnClickListener(null)
                binding.rvCover.setOnTouchListener(null)

                // A full empty placeholder is 500dp tall and shows its image and text; a bottom
                // placeholder is 300dp with both hidden.
                if (model.isEmptyView) {
                    binding.viewEmpty.visible()
                    binding.viewEmpty.minimumHeight = 500.getDp()
                    binding.imgEmpty.visible()
                    binding.textEmpty.visible()
                    return
                }

                if (model.isBottomEmptyView) {
                    binding.viewEmpty.visible()
                    binding.viewEmpty.minimumHeight = 300.getDp()
                    binding.imgEmpty.gone()
                    binding.textEmpty.gone()
                    return
                }

                binding.viewEmpty.gone()

                binding.tvName.text = "${model.nickname}" + "|" + model.complaintObjectAddress
                // 获得内容
                binding.tvContent.text = model.context
                //获取时间
                binding.tvTime.text = model.createdTime
                //获取投诉对象
                binding.tvToSomeone.text = "投诉对象：${model.complaintObject ?: ""}"

                binding.tvTitle.text = model.title
                // If classifyName is null, toString gives the text "null".
                binding.tvType.text = model.classifyName.toString()
                // This runs after the createdTime assignment, so tvTime ends up with date, or an
                // empty string when date is null.
                binding.tvTime.text = model.date ?: ""

                binding.ivMessageStatus.setImageResource(
                    when (model.replyStatus) {
                        // Status codes 0 to 3 each pick their own icon; any other value shows the
                        // same icon as 0.
                        0 -> R.drawable.ic_leader_to_reply
                        1 -> R.drawable.ic_leader_following
                        2 -> R.drawable.ic_leader_replied
                        3 -> R.drawable.ic_leader_give_to
                        else -> R.drawable.ic_leader_to_reply
                    }
                )

                val annexList = arrayListOf<ContentAnnex>()

                if (model.contentAnnexList != null) {
                    model.contentAnnexList!!.forEach {
                        // Only the first three attachments are kept, matching the three grid
                        // columns: five attachments show three images.
                        if (annexList.size < 3) {
                            annexList.add(it)
                        }
                    }
                }
                if (annexList.isEmpty()) {
                    binding.rvCover.gone()
                } else {
                    binding.rvCover.visible()
                    binding.rvCover.layoutManager = GridLayoutManager(binding.rvCover.context, 3)
                    // Removing the decoration at index 0 before adding one keeps a rebound holder
                    // from stacking spacing decorations, as long as only one was ever added.
                    if (binding.rvCover.itemDecorationCount > 0) {
                        binding.rvCover.removeItemDecorationAt(0)
                    }
                    binding.rvCover.addItemDecoration(
                        GridSpacingItemDecoration(
                            3,
                            6.5.getDp(),
                            false
                        )
                    )
                    binding.rvCover.adapter = AtImageAdapter(annexList)
                }
                // Only ACTION_UP triggers the item click and consumes the event; other actions
                // return false so the image list still gets them. The listener is set even when
                // the grid is hidden.
                binding.rvCover.setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        onItemClick.invoke(i)
                        true
                    } else false
                }

                binding.root.onDebouncedClick {
                    onItemClick.invoke(i)
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Two extra rows for the header and filter row when withTop is true.
        return if (withTop) data.size + 2 else data.size
    }

    /**
     * Shows one rounded image per attachment, with a loading drawable while the URL loads.
     */
    class AtImageAdapter(private val url: List<ContentAnnex>) :
        RecyclerView.Adapter<CommonVH<ItemShapeableImageR4Binding>>(
        ) {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): CommonVH<ItemShapeableImageR4Binding> {
            return CommonVH(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_shapeable_image_r4, parent, false)
            )
        }

        override fun onBindViewHolder(
            holder: CommonVH<ItemShapeableImageR4Binding>,
            position: Int
        ) {
            val binding = holder.binding ?: return

            // Positions are bounded by getItemCount, so url[position] stays in range.
            binding.ivImage.load(url[position].url, R.drawable.loading)
        }

        override fun getItemCount(): Int {
            return url.size
        }
    }
}
