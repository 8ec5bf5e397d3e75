/*
 * Shows a topic's detail screen, with a collapsing header that holds the topic name and a collect
 * toggle, above tabs paired with a ViewPager of topic list fragments. initParams reads the source
 * type. initView wires the post, share and app-bar scroll handlers and builds the share helper.
 * initData reads the uuid, builds the tabs from the view model's channel list and requests the
 * detail. Each detail emission fills the share fields, the header and the collected flag, each
 * result emission flips that flag, and any error closes the screen.
 */
package com.ralnenor.module_community.activity

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import androidx.fragment.app.Fragment
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.setIconColor
import com.ralnenor.lib_base.utils.formatTime
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.fragment.TopicListFragment
import com.ralnenor.module_community.manager.createPostCheckIDIdentify
import com.ralnenor.module_community.model.BaseShareModel
import com.ralnenor.module_community.model.CommunityTopicModel
import com.ralnenor.module_community.model.TopicDetailModel
import com.ralnenor.module_community.util.CommunityShareUtil
import com.ralnenor.module_community.util.ShowWindowUtil
import com.ralnenor.module_community.util.getStringTimeByString
import com.ralnenor.module_community.vm.TopicDetailViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.config.DEFAULT_LOGO_URL
import com.ralnenor.module_main.databinding.ActivityTopicDetailBinding
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.model.ChannelItem
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.utils.dingPageViewLog
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import kotlin.math.abs

class TopicDetailActivity :
    BaseActivity<TopicDetailViewModel, ActivityTopicDetailBinding>() {
    companion object {
        const val UUID = "uuid"
    }

    /**
     * Becomes true once the app bar has scrolled at least 100dp up, so the icon color and title
     * alpha are changed only when that threshold is crossed and not on every offset event.
     */
    private var toolbarInTop = false
    /**
     * Mirrors the favorite state: set from the detail's favorited value, inverted on each result
     * emission, and it picks whether the collect button deletes or posts.
     */
    private var collected = false
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()
    private var uuid = ""
    /**
     * Only displayName is copied in, by setUi; it prefills the topic in the post window.
     */
    private var topicModel = CommunityTopicModel()
    private var shareUtil: CommunityShareUtil? = null
    /**
     * Filled by initShareData; until the detail arrives, sharing sends empty id and title.
     */
    private var shareSubjectId = ""
    private var shareTitle = ""
    private var shareImageUrl = ""
    /**
     * Stays "-" when no extra is given and is logged as the page-view source.
     */
    private var p_type = "-"
    private lateinit var channelList: ArrayList<ChannelItem>//频道列表

    override fun getDataBindingConfig(): DataBindingConfig {
        ImmersionBar.with(this).init()
        return DataBindingConfig(R.layout.activity_topic_detail)
    }

    override fun initParams() {
        p_type = if (intent.getStringExtra("p_type") == null) {
            "-"
        } else {
            intent.getStringExtra("p_type") as String
        }
    }


    override fun initView() {
        mBinding.postTopic.setOnClickListener { view ->
            if (!checkLogin(this@TopicDetailActivity)) return@setOnClickListener
            // Only an exact true passes; a null context counts as failure.
            if (view?.context?.let { createPostCheckIDIdentify(it) } != true) return@setOnClickListener
            // The topic title is empty if the detail has not loaded yet.
            ShowWindowUtil.show(Constant.ShowWindow.PUBLIC_POST_ATY, topic = HotTopicModel().apply {
                topicTitle = topicModel.displayName
            })
        }
        mBinding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_share) {
                val shareModel = BaseShareModel()
                shareModel.n_title = shareTitle
                shareModel.n_id = shareSubjectId
                shareModel.n_abstract = "点击查看热点详情"
                shareModel.n_cover_url = shareImageUrl
                // The share link comes from the common template with its {uuid} placeholder
                // replaced by the subject id.
                shareModel.share_h5_url =
                    Constant.getCommonParamString(Constant.CommonParamType.SHARE_PAGE_SUBJECT_URL_TEMPLATE).replace(
                        "{uuid}", shareSubjectId
                    )
                // shareUtil is created by initShareModel at the end of initView; while it is null
                // the share is skipped.
                shareUtil?.apply {
                    this.shareModel = shareModel
                    shareTopicDetail()
                }
            }
            // Every menu item click is consumed, not only share.
            true
        }
        mBinding.toolbar.setIconColor(R.color.white)
        // verticalOffset is 0 when expanded and negative when collapsing. The toolbar background
        // fades in linearly over the first 130dp, so an offset of -65dp gives alpha 0.5; from
        // -130dp on, both background and top title are fully opaque.
        mBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (verticalOffset <= (-130).dp) {
                mBinding.tvNameTop.alpha = 1f
                mBinding.viewBgToolbar.alpha = 1f
            } else {
                mBinding.viewBgToolbar.alpha = abs(verticalOffset * 1f / 130.dp)
            }
            // The top title alpha is set once, at the crossing, to |offset + 100dp| / 30dp (for
            // example -115dp gives 0.5); after that it changes only through the 130dp branch
            // above.
            if (verticalOffset <= (-100).dp) {
                if (!toolbarInTop) {
                    mBinding.tvNameTop.alpha = abs((verticalOffset + 100.dp) * 1f / 30.dp)
                    toolbarInTop = true
                    mBinding.toolbar.setIconColor(R.color.black)
                }
            } else {
                // Scrolling back under 100dp hides the top title and restores white icons.
                if (toolbarInTop) {
                    mBinding.tvNameTop.alpha = 0f
                    toolbarInTop = false
                    mBinding.toolbar.setIconColor(R.color.white)
                }
            }
        })
        initShareModel()
    }

    override fun initData() {
        // A missing extra yields an empty uuid, which then goes to the fragments and the requests.
        uuid = intent.getStringExtra(UUID).orEmpty()
        // The channel list is read straight from the view model, so the tabs are built before any
        // detail request is made.
        channelList = mViewModel.topicDetailChannelData
        // Must follow the uuid assignment because each fragment is created with the uuid.
        setTabView(channelList)
        mBinding.collect.setOnClickListener {
            if (!checkLogin(this@TopicDetailActivity)) return@setOnClickListener
            if (collected) {
                // The UI does not change here; the result observer toggles the icon when the call
                // reports back.
                mViewModel.deleteCollectTopic(uuid)
            } else {
                mViewModel.postCollectTopic(uuid)
            }
        }
        mViewModel.getTopicDetailData(uuid)
    }

    private fun initShareModel() {
        shareUtil =
            CommunityShareUtil(this, mBinding.cl, false, false)
    }

    override fun initViewObservable() {
        mViewModel.topicDetailLiveData.observe(this) {
            initShareData(it)
            setUi(it)
        }
        // The emitted value is not read; every emission inverts the flag and swaps the icon.
        mViewModel.result.observe(this@TopicDetailActivity) {
            if (collected) {
                collected = false
                mBinding.collect.setBackgroundResource(R.drawable.ic_topic_collect)
            } else {
                collected = true
                mBinding.collect.setBackgroundResource(R.drawable.ic_topic_has_collect)
            }
        }
        // Any error emission finishes the activity.
        mViewModel.errorLiveData.observe(this) {
            finish()
        }
    }

    private fun initShareData(data: TopicDetailModel) {
        shareSubjectId = data.uuid
        shareTitle = data.name
        // The image is always the default logo, whatever the detail holds.
        shareImageUrl = DEFAULT_LOGO_URL
    }

    /**
     * A page-view event is logged on every detail emission, with the update time as the tag.
     */
    private fun setUi(data: TopicDetailModel) {
        //话题页面展示
        dingPageViewLog(
            vModule = "话题",
            vTopicId = data.uuid,
            vTopicType = "-",
            vTopicTag = getStringTimeByString(data.updated),
            vTopicSource = p_type,
            vTime = formatTime()
        )
        mBinding.topicName.text = data.displayName
        mBinding.tvNameTop.text = data.displayName
        // The server value overrides any earlier local toggle.
        if (data.favorited) {
            collected = true
            mBinding.collect.setBackgroundResource(R.drawable.ic_topic_has_collect)
        } else {
            collected = false
            mBinding.collect.setBackgroundResource(R.drawable.ic_topic_collect)
        }

        topicModel.displayName = data.displayName
    }

    private fun setTabView(list: List<ChannelItem>) {
        titles.clear()
        fragments.clear()
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Selected tabs get bold text and unselected tabs normal text; the span covers the
                // trimmed text and is applied to a new SpannableString.
                if (tab == null || tab.text == null) {
                    return
                }
                val str = tab.text.toString().trim()
                val text = SpannableString(str)
                text.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    str.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                tab.text = text
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab == null || tab.text == null) {
                    return
                }
                val str = tab.text.toString().trim()
                val text = SpannableString(str)
                text.setSpan(
                    StyleSpan(Typeface.NORMAL),
                    0,
                    str.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                tab.text = text
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // Clears old tabs, then adds one tab per channel in list order.
        mBinding.tabLayout.removeAllTabs()
        for (i in 0 until list.size) {
            val title = list[i].name
            titles.add(title)
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(title))
            // Channel uuid "0" maps to the latest list and "1" to the hottest list; any other uuid
            // adds a title and a tab but no fragment.
            if (list[i].uuid == "0") {
                fragments.add(
                    TopicListFragment().getInstance(
                        type = TopicListFragment.TopicListType.LASTEST, uuid = uuid
                    )
                )
            } else if (list[i].uuid == "1") {
                fragments.add(
                    TopicListFragment().getInstance(
                        type = TopicListFragment.TopicListType.HOTEST, uuid = uuid
                    )
                )
            }
        }
        mBinding.viewPager.adapter =
            NormalFragmentAdapter(supportFragmentManager, fragments, titles)
        // This rebuilds the tabs from the adapter's page titles. false means the tabs are not
        // refreshed when the adapter data changes.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, false)
        // Runs after setupWithViewPager because it styles the tabs that call created.
        modifyTabWidth()
    }

    //修改tab tab的宽度
    private fun modifyTabWidth() {
        for (i in titles.indices) {
            val tab = mBinding.tabLayout.getTabAt(i)
            val title = tab?.text
            val tabView = tab?.view
            // Minimum width grows by 17dp per character, so a two-character title gets 34dp.
            tabView?.minimumWidth = 17.dp * titles[i].length
            // Only the first tab is bolded here, to match the tab that is selected at start.
            if (i == 0) {
                val str = title.toString().trim()
                val text = SpannableString(str)
                text.setSpan(
                    StyleSpan(Typeface.BOLD),
                    0,
                    str.length,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
                tab?.text = text
            }
        }
    }
}
