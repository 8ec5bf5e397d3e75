/*
 * Shows one topic: it reads launch extras, loads the topic by its "id" extra, and fills a
 * collapsing header, a row of sub-topic chips and a vertical list of sub-topics. initParams runs
 * first to store the extras, then initView sizes the bars, then initData starts the load; a retry
 * calls initData again. Success renders through loadSuccess and logs a page view. The stored
 * topicModel later feeds the share menu, while scroll and app-bar listeners drive the pinned
 * section title, the toolbar fade and the icon color. startTopicActivity builds the launching
 * intent with the same extra keys.
 */
package com.ralnenor.module_main.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.sharesdk.framework.Platform
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.event.SetDetailGrayColorEvent
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.height
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.margin
import com.ralnenor.lib_base.ext.setIconColor
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.formatTime
import com.ralnenor.lib_base.utils.setActivityColorIsGray
import com.ralnenor.module_main.R
import com.ralnenor.module_main.config.DEFAULT_LOGO_URL
import com.ralnenor.module_main.databinding.ActivityTopicBinding
import com.ralnenor.module_main.model.SecondTopicModel
import com.ralnenor.module_main.model.TopicModel
import com.ralnenor.module_main.utils.dingPageViewLog
import com.ralnenor.module_main.utils.share.basicShare
import com.ralnenor.module_main.utils.showNormalDialog
import com.ralnenor.module_main.vm.TopicViewModel
import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import me.drarebex.utils.ktx.onDebouncedClick
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs

class TopicActivity : BaseActivity<TopicViewModel, ActivityTopicBinding>() {

    /**
     * Set only once a valid topic has loaded; until then the share action does nothing.
     */
    private var topicModel: TopicModel? = null
    /**
     * Sub-topic titles in list order, so a list position can index straight into it for the pinned
     * title.
     */
    private val childTopicTitle = arrayListOf<String>()

    companion object {
        const val CATEGORY_ID = "category_id" //渠道id
        const val OPTION_TYPE = "option_type" //执行类型
        const val P_TYPE = "p_type" //页面来源
    }

    private var category_id: String? = null
    private var option_type: String? = null
    /**
     * Page-source tag passed to the page-view log; "-" when the caller sent none.
     */
    var p_type = "-"


    override fun initParams() {
        category_id = intent.getStringExtra(CATEGORY_ID)
        option_type = intent.getStringExtra(OPTION_TYPE)
        // A missing extra falls back to "-", matching the default in startTopicActivity.
        p_type = intent.getStringExtra(P_TYPE) ?: "-"
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_topic)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setGrayColor(event: SetDetailGrayColorEvent) {
        setActivityColorIsGray(this)
    }

    override fun initView() {
        ImmersionBar.with(this).init()

        // The status bar height is added as top padding and as extra height, so each bar keeps
        // 50dp of visible content below the status bar.
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        mBinding.viewBgToolbar.setPadding(0, statusBarHeight, 0, 0)
        mBinding.viewBgToolbar.height(50.dp + statusBarHeight)
        mBinding.toolbar.setPadding(0, statusBarHeight, 0, 0)
        mBinding.toolbar.height(50.dp + statusBarHeight)
        // Pushes the pinned title to just below the toolbar, whose full height is the status bar
        // plus 50dp.
        mBinding.tvTitleFix.margin(top = statusBarHeight + 50.dp)


        setLoadSir(mBinding.cl)
        // This back button belongs to the bar that stays visible while loading or after a failure;
        // success hides it.
        mBinding.toolbarTop.setNavigationOnClickListener { finish() }
    }

    override fun onRetryBtnClick() {
        initData()
    }

    override fun initData() {
        mBinding.shimmerTopicDetail.visible()
        mBinding.shimmerTopicDetail.startAnim()
        // A missing "id" extra is sent as an empty string; the first lambda handles success and
        // the second handles failure.
        mViewModel.loadTopicInfo(intent.getStringExtra("id") ?: "", {
            // Skips UI work if the activity is already closing when the response arrives.
            if (isFinishing) return@loadTopicInfo
            loadSuccess(it)
            mBinding.toolbarTop.gone()
            mBinding.shimmerTopicDetail.gone()
            mBinding.shimmerTopicDetail.stopAnim()

            // The channel is looked up only when both extras are set and option_type is one of the
            // two quality types; any other case logs the page view without channel fields.
            if (!category_id.isNullOrEmpty()
                && !option_type.isNullOrEmpty()
                && (option_type == "platform_quality" || option_type == "category_quality")
            ) {
                mViewModel.getCategory(
                    it?.t_id.toString(),
                    category_id ?: "",
                    option_type ?: ""
                ) { channel ->
                    it?.let { topicBean ->
                        dingPageViewLog(
                            topicBean,
                            channel?.category ?: "-",
                            channel?.category_name ?: "-",
                            p_type,
                            formatTime()
                        )
                    }

                }

            } else {
                it?.let { it1 ->
                    dingPageViewLog(
                        it1,
                        p_type = p_type,
                        p_ts = formatTime()
                    )
                }
            }

        }, {
            if (isFinishing) return@loadTopicInfo
            // Brings back the plain toolbar so the user can still leave or retry after a failure.
            mBinding.toolbarTop.visible()
            mBinding.shimmerTopicDetail.gone()
            mBinding.shimmerTopicDetail.stopAnim()
        })
    }

    @SuppressLint("SetTextI18n")
    private fun loadSuccess(model: TopicModel?) {
        // A null model or a t_id of "0" counts as an offline topic: the empty view and a dialog
        // are shown, and its action closes the page.
        if (model == null || model.t_id == "0") {
            mBinding.layoutEmpty.visible()
            showNormalDialog(
                this,
                "此专题已下线",
                1,
                { finish() },
                false,
                false
            )
            return
        }
        topicModel = model
        mBinding.ivBg.load(model.t_cover_url, R.drawable.loading)
        mBinding.tvTitle.text = model.t_title
        mBinding.tvContent.text = model.t_content
        mBinding.tvContentNum.text = "${model.count}条内容"
        // A null watch_num is shown as 0 reads.
        mBinding.tvReadNum.text = "${model.watch_num ?: "0"}阅读"

        // Old chips and titles are cleared first, so a second load does not add duplicates.
        mBinding.groupChildTopic.removeAllViews()
        childTopicTitle.clear()

        model.second?.let {
            for (i in it.indices) {
                childTopicTitle.add(it[i].t_title)
                val chip = LayoutInflater.from(this).inflate(
                    R.layout.item_chip_topic,
                    null
                ) as TextView
                chip.text = it[i].t_title

                // Each chip keeps its own index i, scrolls the list so position i sits at the top,
                // and collapses the app bar without animation so the list is in view.
                chip.onDebouncedClick {
                    (mBinding.rv.layoutManager as LinearLayoutManager?)?.scrollToPositionWithOffset(
                        i,
                        0
                    )
                    mBinding.appBarLayout.setExpanded(false, false)
                }

                mBinding.groupChildTopic.addView(chip)
            }
        }

        val secondItems = arrayListOf<SecondTopicModel>()
        model.second?.let { secondItems.addAll(it) }

        mBinding.rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // While the list's top is still below the toolbar, the header is showing and the
                // pinned title is left as it is.
                if (recyclerView.top > mBinding.toolbar.height) return

                val position =
                    (mBinding.rv.layoutManager as LinearLayoutManager?)?.findFirstVisibleItemPosition()
                if (position != null && childTopicTitle.indices.contains(position)) {
                    mBinding.tvTitleFix.visible()
                    // Numbering is one-based and zero-padded: position 0 becomes "01、" plus the
                    // first title, and position 9 becomes "10、".
                    mBinding.tvTitleFix.text = "${String.format("%02d", position + 1)}、${
                        childTopicTitle[position]
                    }"
                } else
                    mBinding.tvTitleFix.gone()
            }
        })

        mBinding.rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mBinding.rv.adapter = TopicAdapter(this, secondItems)

        // The empty view is shown whenever there are no sub-topics, even for a valid topic.
        if (secondItems.isEmpty()) mBinding.layoutEmpty.visible()
        else mBinding.layoutEmpty.gone()
    }

    /**
     * Remembers which icon color is applied, so setIconColor runs only when the offset crosses the
     * threshold.
     */
    private var toolbarInTop = false
    override fun initViewObservable() {
        mBinding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_share) {
                // Before a topic has loaded, the click is consumed and nothing is shared.
                val data = topicModel ?: return@setOnMenuItemClickListener true
                val sp = Platform.ShareParams().apply {
                    title = data.t_title
                    // A null content is replaced by a single space.
                    text = data.t_content ?: " "

                    when {
                        data.shareLogo.isNullOrEmpty() -> imageUrl = DEFAULT_LOGO_URL
                        else -> imageUrl = data.shareLogo
                    }

                    url = data.share_h5_url.toString()
                }
                basicShare(sp)
            }

            // Every menu click counts as handled, share or not.
            true
        }
        mBinding.toolbar.setNavigationOnClickListener { finish() }
        mBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (mBinding.rv.top > mBinding.toolbar.height) {
                mBinding.tvTitleFix.gone()
            }

            // Toolbar background opacity follows the collapse: an offset of -65dp gives 0.5, and
            // -130dp or beyond gives full opacity.
            if (verticalOffset <= (-130).dp) mBinding.viewBgToolbar.alpha = 1f
            else mBinding.viewBgToolbar.alpha =
                abs((1f * verticalOffset) / 130.dp.toFloat())

            // Past 100dp of collapse the icons turn black for the now opaque toolbar; below that
            // they are white over the cover image.
            if (verticalOffset <= (-100).dp) {
                if (!toolbarInTop) {
                    toolbarInTop = true
                    mBinding.toolbar.setIconColor(R.color.black)
                }
            } else {
                if (toolbarInTop) {
                    toolbarInTop = false
                    mBinding.toolbar.setIconColor(R.color.white)
                }
            }
        })
    }
}

/**
 * Starts TopicActivity with the topic id, page source and optional channel extras; flag -1 means
 * no extra intent flag is added.
 */
fun Context.startTopicActivity(
    id: String?,
    flag: Int = -1,
    p_type: String = "-",
    category_id: String? = null,
    option_type: String? = null,
) {
    // Without an id nothing is launched.
    if (id == null) return
    val pairs = arrayOf(
        "id" to id,
        "p_type" to p_type,
        "category_id" to category_id,
        "option_type" to option_type,
    )
    val intent = Intent(this, TopicActivity::class.java)
    if (flag != -1) {
        intent.addFlags(flag)
    }
    // A context that is not an Activity cannot start an activity in its own task, so a new task is
    // requested.
    if (this !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    intent.putExtras(pairs.toBundle()!!)
    startActivity(intent)
}
