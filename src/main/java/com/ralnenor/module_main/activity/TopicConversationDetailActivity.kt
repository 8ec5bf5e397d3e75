/*
 * Shows one topic's detail screen: a collapsible header with title, lead text, cover, counts and a
 * follow button, above a pager that holds a single conversation tab. initParams reads the extras,
 * and initView builds the tabs and listeners. Each onResume runs initTopicData, which loads the
 * topic, then its counts, then renders the header. topicModel and isAttention are shared by the
 * loaders, the header, the follow button, sharing and the add-news dialog, and each of these bails
 * out or passes null until the topic has loaded. GSYVideoManager follows the activity lifecycle,
 * and the launcher functions at the end build the intent.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.appendLogShareUrl
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.setIconColor
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.utils.CenterSpaceImageSpan
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.config.DEFAULT_LOGO_URL
import com.ralnenor.module_main.databinding.ActivityTopicConversationDetailBinding
import com.ralnenor.module_main.fragment.ConversationItemFragment
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.model.ManuscriptModel
import com.ralnenor.module_main.utils.currentSortId
import com.ralnenor.module_main.utils.share.basicShare
import com.ralnenor.module_main.utils.showNormalDialog
import com.ralnenor.module_main.vm.TopicConversationDetailViewModel
import com.ralnenor.module_main.widget.showAddNewsDialog
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.shuyu.gsyvideoplayer.GSYVideoManager
import me.drarebex.utils.ktx.toast

class TopicConversationDetailActivity :
    BaseActivity<TopicConversationDetailViewModel, ActivityTopicConversationDetailBinding>() {

    /**
     * p_type and p_type_id come from intent extras in initParams and fall back to "-" when absent.
     */
    private var p_type = "-"
    private var p_type_id = "-"

    /**
     * Stays null until loadTopicInfo succeeds, and is replaced on every reload from onResume or
     * retry.
     */
    internal var topicModel: HotTopicModel? = null
    /**
     * Set from topicModel.attention on every header render, or from the follow callback, then
     * shown through changeAttentionStatus.
     */
    internal var isAttention = false

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_topic_conversation_detail)
    }

    override fun initParams() {
        p_type = intent.getStringExtra("p_type") ?: "-"
        p_type_id = intent.getStringExtra("p_type_id") ?: "-"
    }

    private var data: List<ManuscriptModel> = arrayListOf()

    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()
    /**
     * Read once from the "id" extra, defaulting to "". The launchers refuse an empty id, so it is
     * normally non-empty.
     */
    private val topicId by lazy {
        intent.getStringExtra("id") ?: ""
    }

    //标题栏显示话题标题的滑动距离
    private val showTitleDistance = -(130.dp)

    override fun initView() {
        mBinding.toolbar.setIconColor(R.color.black)
        mBinding.toolbar.setNavigationOnClickListener {
            finish()
        }
        setTabView()
        // The AppBarLayout offset is 0 when expanded and grows negative while collapsing. At
        // density 3, showTitleDistance is -390px, so an offset of -400 shows " title" and -200
        // clears it. Nothing is shown while topicModel is still null.
        mBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (verticalOffset <= showTitleDistance) {
                val topicTitle = topicModel?.topicTitle
                if (topicTitle != null) {
                    mBinding.tvTopTitle.text = " $topicTitle"
                }
            } else {
                mBinding.tvTopTitle.text = ""
            }
        })

        // Requests the opposite of the current state. The success callback receives the resulting
        // state, and a failure message is toasted. Clicks do nothing when not logged in or before
        // the topic loads.
        mBinding.headerView.findViewById<TextView>(R.id.tvAttention).setOnClickListener {
            if (checkLogin()) {
                if (topicModel == null) {
                    return@setOnClickListener
                }
                mViewModel.follow(topicId, !isAttention, {
                    isAttention = it
                    changeAttentionStatus()
                }) {
                    toast(it)
                }
            }
        }
    }


    /**
     * A retry reruns the whole info-then-counts load.
     */
    override fun onRetryBtnClick() {
        initTopicData()
    }

    /**
     * Titles, tabs and fragments are cleared first, so a second call rebuilds rather than
     * duplicates. Inside apply, this is the titles list, so the adapter gets the one title "资讯"
     * paired with the one fragment.
     */
    private fun setTabView() {
        titles.apply {
            clear()
            mBinding.tabLayout.removeAllTabs()
            addAll(arrayListOf("资讯"))
            fragments.clear()
            //资讯
            fragments.add(ConversationItemFragment(false, topicId))

            mBinding.viewPager.adapter =
                NormalFragmentAdapter(supportFragmentManager, fragments, this)
        }
        // Tabs are created from the adapter's page titles.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, false)
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            // Tab text is rebuilt as a span, bold when selected and normal when unselected. The
            // listener is added after the tabs exist, so the initial selection is styled by
            // modifyTabWidth instead.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.text?.run {
                    val s = toString().trim()
                    val styledText = SpannableString(s)
                    styledText.setSpan(StyleSpan(Typeface.BOLD), 0, s.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    tab.text = styledText
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.text?.run {
                    val s = toString().trim()
                    val styledText = SpannableString(s)
                    styledText.setSpan(
                        StyleSpan(Typeface.NORMAL),
                        0,
                        s.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    tab.text = styledText
                }
            }
        })
        modifyTabWidth()
    }

    /**
     * 加粗第一个tab的文字
     */
    private fun modifyTabWidth() {
        // Only index 0 is restyled, matching the first tab that setupWithViewPager selects by
        // default.
        val size = titles.size
        for (i in 0 until size) {
            //拿到每个tab
            val tabAt = mBinding.tabLayout.getTabAt(i)
            if (i == 0) {
                val s = tabAt?.text.toString().trim()
                val styledText = SpannableString(s)
                styledText.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0, s.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                tabAt?.text = styledText
            }
        }
    }


    /**
     * 创建头部
     */
    private fun initTopicData() {
        // Counts are requested only after the info call succeeds. The header renders whether or
        // not the count call fails, in which case the counts from the info response stay. If the
        // info call fails, the join button is hidden and the dialog's callback finishes the
        // activity. The fallback message is used when the error is null or has no message.
        mViewModel.loadTopicInfo(topicId, { r ->
            topicModel = r
            //加读题和讨论数
            mViewModel.loadTopicNum(topicId, {
                topicModel?.discussNum = it.discussNum
                topicModel?.readNum = it.readNum
                topicModel?.attention = it.attention
                renderHeaderView()
            }) {
                renderHeaderView()
            }
        }) {
            mBinding.joinTopic.gone()
            val errorMsg = it?.errorMsg ?: "该话题已被禁用"
            showNormalDialog(this, errorMsg, 1, {
                finish()
            }, false)
        }
    }

    internal fun renderHeaderView() {

        //官方话题标识
        if (topicModel?.official == true) {
            // For official topics the four placeholder characters "abcd" are covered by the flag
            // image span over indices 0 to 4. For example, "Foo" becomes "abcdFoo", and the first
            // four characters are drawn as the icon.
            val imageSpan = CenterSpaceImageSpan(this, R.drawable.ic_official_flag, 0, 3.dp)
            val text = "abcd${topicModel?.topicTitle}"
            val spannableString = SpannableString(text)
            spannableString.setSpan(imageSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            mBinding.headerView.findViewById<TextView>(R.id.tvTitle).text = spannableString
        } else {
            mBinding.headerView.findViewById<TextView>(R.id.tvTitle).text =
                topicModel?.topicTitle
        }
        //导语

        if (TextUtils.isEmpty(topicModel?.topicLead)) {
            // An empty or null lead hides the whole intro block. Otherwise the lead is indented
            // with leading spaces.
            mBinding.headerView.findViewById<View>(R.id.llIntroduce).visibility = View.GONE
        } else {
            mBinding.headerView.findViewById<TextView>(R.id.tvTopicInfo).text =
                "          ${topicModel?.topicLead}"
        }

        //图标
        if (!TextUtils.isEmpty(topicModel?.coverImage)) {
            mBinding.headerView.findViewById<ImageView>(R.id.ivAvatar)
                .load(topicModel?.coverImage, R.drawable.default_avatar, R.drawable.default_avatar)
        }

        //讨论次数

        val discussNum: String? = topicModel?.discussNum
        val readNum: String? = topicModel?.readNum
        // Empty, null or "0" counts are treated as absent. Discuss "12" with read "0" gives
        // "12讨论", both present gives "12讨论 · 30阅读", and both absent gives an empty string. Every
        // branch then syncs isAttention from topicModel, treating null as false.
        if (discussNum.isNullOrEmpty() || discussNum == "0") {
            if (readNum.isNullOrEmpty() || readNum == "0") {
                mBinding.headerView.findViewById<TextView>(R.id.tvTopicHotNum).text =
                    ""
                isAttention = topicModel?.attention ?: false
                changeAttentionStatus()
            } else {
                mBinding.headerView.findViewById<TextView>(R.id.tvTopicHotNum).text =
                    "${readNum}阅读"
                isAttention = topicModel?.attention ?: false
                changeAttentionStatus()
            }
        } else {
            if (readNum.isNullOrEmpty() || readNum == "0") {
                mBinding.headerView.findViewById<TextView>(R.id.tvTopicHotNum).text =
                    "${discussNum}讨论"
                isAttention = topicModel?.attention ?: false
                changeAttentionStatus()
            } else {
                mBinding.headerView.findViewById<TextView>(R.id.tvTopicHotNum).text =
                    "${discussNum}讨论 · ${readNum}阅读"
                isAttention = topicModel?.attention ?: false
                changeAttentionStatus()
            }
        }

    }

    /**
     * isSelected lets state-based drawables on the view follow the same flag as the text.
     */
    internal fun changeAttentionStatus() {
        val tvAttention = mBinding.headerView.findViewById<TextView>(R.id.tvAttention)
        if (isAttention) {
            tvAttention.text = "已关注"
            tvAttention.isSelected = true

        } else {
            tvAttention.text = "关注"
            tvAttention.isSelected = false
        }
    }

    override fun initViewObservable() {
        mBinding.toolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.action_share) {
                val data = topicModel
                if (data == null) {
                    return@setOnMenuItemClickListener true
                }
                val shareParams = Platform.ShareParams()
                shareParams.title = data.topicTitle
                shareParams.text = "来自${getString(R.string.current_flavor_app_name)}APP的话题"
                if (!TextUtils.isEmpty(data.coverImage)) {
                    shareParams.imageUrl = data.coverImage
                } else {
                    shareParams.imageUrl = DEFAULT_LOGO_URL
                }
                shareParams.url = data.shareUrl.appendLogShareUrl(currentSortId).toString()
                basicShare(shareParams, onShareFinishCallback = object : PlatformActionListener {
                    override fun onComplete(platform: Platform?, i: Int, hashMap: java.util.HashMap<String, Any>?) {
                        // Only a completed share reports to addShareHotTopicNum. Errors and
                        // cancels are ignored.
                        mViewModel.addShareHotTopicNum(data.id!!)
                    }
                    override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {}
                    override fun onCancel(platform: Platform?, i: Int) {}
                })
            }

            return@setOnMenuItemClickListener true
        }
        mBinding.toolbar.setNavigationOnClickListener {
            finish()
        }
        // Posting into the topic requires login.
        mBinding.joinTopic.setOnClickListener {
            if (checkLogin()) {
                showBtmDialog()
            }
        }

    }

    private fun showBtmDialog() {
        // The dialog may come back null, in which case no topic is set. Otherwise it receives the
        // current topicModel, which may still be null.
        showAddNewsDialog(this, true)?.setTopic(topicModel)
    }

    override fun onPause() {
        super.onPause()
        // Video playback is paused along with the activity.
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes counts and follow state after returning from other
        // screens. It also performs the first load.
        initTopicData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every player when the activity is destroyed.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onBackPressed() {
        // backFromWindowFull returns true when it consumed Back by leaving full-screen video. Only
        // otherwise does the activity close.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }
}

fun Context.startTopicConversationDetailActivity(
    id: Int,
    tab: Int? = 1,
    flag: Int = -1,
    p_type: String = "-",
    p_type_id: String = "-"
) {
    // The Int id is converted to a String and handed to the String overload.
    startTopicConversationDetailActivity(id.toString(), tab, flag, p_type, p_type_id)
}

fun Context.startTopicConversationDetailActivity(
    id: String,
    tab: Int? = 1,
    flag: Int = -1,
    p_type: String = "-",
    p_type_id: String = "-"
) {
    // An empty id starts nothing.
    if (id.isEmpty()) return
    val pairs = arrayOf(Pair("id", id), Pair("tab", tab), Pair("p_type", p_type), Pair("p_type_id", p_type_id))
    val intent = Intent(this, TopicConversationDetailActivity::class.java)
    // A flag of -1 means no extra intent flags.
    if (flag != -1) intent.addFlags(flag)
    // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.putExtras(pairs.toBundle()!!)
    startActivity(intent)
}

/**
 * The extension above compiles to the same JVM signature, taking a Context and then the same
 * parameters. JvmName gives this plain form a distinct name for Java callers, and it delegates to
 * the extension.
 */
@JvmName("startTopicConversationDetailActivityOf")
fun startTopicConversationDetailActivity(
    context: Context, id: String, tab: Int? = 1, flag: Int = -1, p_type: String = "-", p_type_id: String = "-"
): Unit = context.startTopicConversationDetailActivity(id, tab, flag, p_type, p_type_id)
