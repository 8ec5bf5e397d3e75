/*
 * Hosts the home screen, which is a tab bar over a ViewPager with one child fragment per channel.
 * Channels come first from the locally stored list and then from the view model. The server answer
 * either replaces them or, when logged out with a stored list, only updates the location city
 * entry. setTabView rebuilds titles, fragments, the pager adapter and each tab's custom view from
 * channelList, keeping all of them index-aligned. Page changes record the current channel's sort
 * id and name, and event-bus handlers re-apply gray styling. The channel manage screen returns
 * through onActivityResult, which either reloads channels or only switches page. The same screen
 * also holds the hot-word search switcher and the AI assistant and online page entries.
 */
package com.ralnenor.module_main.fragment

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.config.FragmentConfiguration
import com.ralnenor.lib_base.event.SetChannelGrayColorEvent
import com.ralnenor.lib_base.event.SetHomeGrayColorEvent
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.height
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.lib_base.utils.getPreferencesBoolean
import com.ralnenor.lib_base.utils.getPreferencesString
import com.ralnenor.lib_base.utils.putPreferencesBoolean
import com.ralnenor.lib_base.utils.setChannelViewGray
import com.ralnenor.lib_base.utils.setHomeViewGray
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.AIAssistantActivity
import com.ralnenor.module_main.activity.ChannelManageActivity
import com.ralnenor.module_main.activity.SearchActivity
import com.ralnenor.module_main.activity.startWebActivity
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.FragmentHomeBinding
import com.ralnenor.module_main.event.RequestLocationPermissionEvent
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.manager.getMyChannelList
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.manager.updateMyChannelList
import com.ralnenor.module_main.model.ChannelItem
import com.ralnenor.module_main.utils.logChannelClick
import com.ralnenor.module_main.utils.setCurrentSortId
import com.ralnenor.module_main.utils.setCurrentSortName
import com.ralnenor.module_main.view.HomeWebFragment
import com.ralnenor.module_main.vm.HomeViewModel
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.tencent.map.geolocation.TencentLocation
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.drarebex.utils.ktx.onDebouncedClick
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@FragmentConfiguration(useEventBus = true)
class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>() {
    /**
     * Its longitude and latitude are passed to loadChannelInfo as strings, or as null when no
     * location is held.
     */
    protected var tencentLocation: TencentLocation? = null
    /**
     * Index i of this list is page i of the pager and tab i of the tab bar once setTabView has
     * run; getChannelData swaps in a new list from getMyChannelList.
     */
    var channelList = ArrayList<ChannelItem>()
    /**
     * Titles and fragments are cleared and refilled together in setTabView, with one entry per
     * channel in channel order.
     */
    private val titles = ArrayList<String>()
    val fragments = ArrayList<Fragment>()
    /**
     * Records the page last reported by onPageSelected.
     */
    private var lastSelectPosition = -1
    /**
     * Keyed by channel uuid; an entry is set to true when the floating ad is closed while that
     * channel's page is shown.
     */
    private val widgetClosed: HashMap<String, Boolean> = HashMap()
    private fun requestLocation() {

    }

    fun forceRefreshWidget() {

    }

    /**
     * Set by setTabView to the channel whose type is "city", and by updateLocateChannel. Its uuid
     * and name are sent to the channel manage screen.
     */
    private var cityChannelItem: ChannelItem? = null

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_home)
    }

    override fun onResume() {
        super.onResume()
        // The channel is looked up through tryGet rather than by index, and the sort id and name
        // are only set when a channel with a uuid is found.
        val currentChannelItem = tryGet(channelList, mBinding.viewPager.currentItem)
        currentChannelItem?.uuid?.let {
            setCurrentSortId(it)
            setCurrentSortName((tryGet(channelList, mBinding.viewPager.currentItem)?.name).toString())
        }
        //检查是否需要更新频道栏目
        if (getPreferencesBoolean("home_need_update_channel", false)) {
            // The flag is cleared before the reload so that it runs once. initView skips its own
            // load while this flag is set, which leaves the load to this method.
            putPreferencesBoolean("home_need_update_channel", false)
            getChannelData()
        }

        // Posted so it runs after the current main-thread work, rather than inside onResume.
        Handler().post { mViewModel.loadUserInfo() }
    }

    override fun lazyLoadData() {
        Handler().post { setSearchInfo() }
    }

    override fun initView(view: View) {
        val immersionBar = ImmersionBar.with(this)
        // Uses dark status bar icons and lets viewStatus stand in for the status bar area.
        immersionBar.statusBarDarkFont(true).statusBarView(mBinding.viewStatus).init()
        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // Position 0 is reported as the follow channel with id "110" only when channelList
                // holds that channel at index 0.
                if (position == 0 && tryGet(channelList, 0)?.uuid == "110") {
                    setCurrentSortId("110")
                    setCurrentSortName("关注")
                    logChannelClick("关注")
                } else {
                    // Pages past the end of channelList are skipped rather than indexed.
                    if (position < channelList.size) {
                        setCurrentSortId(channelList[position].uuid)
                        setCurrentSortName(channelList[position].name)
                        logChannelClick(channelList[position].name)
                    }
                }
                childFragmentManager.findFragmentByTag(
                    (mBinding.viewPager.adapter as NormalFragmentAdapter?)
                        ?.makeFragmentName(mBinding.viewPager.id, position)
                )
                lastSelectPosition = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })

        requestLocation()

        //无需更新时直接加载频道数据
        if (!getPreferencesBoolean("home_need_update_channel", false)) {
            getChannelData()
        }


        // Closing the floating ad records the current channel's uuid, but only when the current
        // page index is inside channelList.
        mBinding.viewAdFloat.setOnClosed {
            val index = mBinding.viewPager.currentItem
            if (index in channelList.indices) {
                val uuid = channelList[index].uuid
                widgetClosed[uuid] = true
            }
        }

        mBinding.llTop.setHomeViewGray()
        mBinding.llTab.setHomeViewGray()

        // The top background is fetched synchronously with Glide's submit().get() on the IO
        // dispatcher and applied on Main. The bar's height is then set to 44dp plus the status bar
        // height, and the status view's color is set to 0, which is fully transparent.
        val topBgUrl = getPreferencesString("dd_top_bg_url", "")
        if (!topBgUrl.isNullOrEmpty()) {
            lifecycleScope.launch(Dispatchers.IO) {
                val drawable =
                    Glide.with(requireContext()).load(topBgUrl).submit().get() ?: return@launch
                withContext(Dispatchers.Main) {
                    mBinding.llTop.height(44.dp + ImmersionBar.getStatusBarHeight(this@HomeFragment))
                    mBinding.llTop.background = drawable
                    mBinding.viewStatus.setBackgroundColor(0)
                }
            }
        }

        mBinding.aiHomeLogo.onDebouncedClick {
            activity?.let {
                // The assistant opens only when checkLogin returns true for the given target page.
                if (it.checkLogin(targetPage = "loginTargetPageAiAssistant")) {
                    it.startActivity(Intent(it, AIAssistantActivity::class.java))
                }
            }
        }

        mBinding.llOnLinePage.onDebouncedClick {
            mViewModel.getLetterLink { url ->
                context?.let {
                    startWebActivity(it, "", url, null, true)
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setHomeGrayColor(event: SetHomeGrayColorEvent) {
        // Re-applies the gray style to the top bar and the tab bar when this event is posted.
        mBinding.llTop.setHomeViewGray()
        mBinding.llTab.setHomeViewGray()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setChannelGrayColor(event: SetChannelGrayColorEvent) {
        // Styles only the page being shown; tryGet keeps an empty channel or fragment list from
        // being indexed.
        val index = mBinding.viewPager.currentItem
        val channelUuid = tryGet(channelList, index)?.uuid
        val fragment = tryGet(fragments, index)
        setChannelViewGray(channelUuid, fragment)
    }

    /**
     * 获取频道栏目信息
     */
    private fun getChannelData(needUpdateCityInfo: Boolean = false, toIndex: Int = 0) {
        // The uuid shown before the reload is kept, or "-2" when there is none, so that setTitle
        // can restore the first tab's selected look.
        val lastChannelUUid =
            tryGet(channelList, mBinding.viewPager.currentItem)?.uuid ?: "-2"
        lastChannelId = lastChannelUUid

        channelList = getMyChannelList()
        // needCheckCity is false only for a logged-out user who has a non-empty stored list and
        // has chosen a city. For example, a logged-out user with five stored channels and
        // has_select_city set to true sees the stored list without any request.
        val needCheckCity = !(channelList.isNotEmpty() && !isLogin() && getPreferencesBoolean(
            "has_select_city",
            false
        ))
        //未登录且为必须选择城市状态，则不加载
        if (!needCheckCity) {
            setTitle(false)
            return
        }

        // A 1 is sent after a channel edit or once a city has been chosen, and null otherwise.
        val afterEdit = needUpdateCityInfo || getPreferencesBoolean("has_select_city", false)

        mViewModel.loadChannelInfo(
            if (afterEdit) 1 else null,
            tencentLocation?.longitude?.toString(),
            tencentLocation?.latitude?.toString()
        ) {
            // The answer can arrive after the fragment has left the screen, so the binding is not
            // touched then.
            if (isDetached || !isAdded || view == null) {
                return@loadChannelInfo
            }

            // 未登录且本地有频道栏目时，只同步定位城市信息
            if (!isLogin() && !getMyChannelList().isNullOrEmpty()) {
                var needToUpdateLocalData = false
                it?.let {
                    for (cityItem in it) {
                        if (cityItem.isCityChannel) { //是定位城市
                            for (item in channelList) {
                                // A city channel is overwritten only when its name differs, and
                                // only then is the stored list saved again.
                                if (item.isCityChannel && item.name != cityItem.name) {
                                    item.name = cityItem.name
                                    item.uuid = cityItem.uuid
                                    needToUpdateLocalData = true
                                }
                            }
                        }
                    }
                }
                if (needToUpdateLocalData) {
                    updateMyChannelList(channelList)
                }

                setTitle()
                if (needUpdateCityInfo) {
                    // After an edit, the page jumps to toIndex only when it is inside the new
                    // list.
                    if (toIndex >= 0 && toIndex < channelList.size) {
                        mBinding.viewPager.currentItem = toIndex
                    }
                }
                return@loadChannelInfo
            }

            // After an edit, a non-empty answer replaces the list through updateTitle and selects
            // toIndex.
            if (needUpdateCityInfo && !it.isNullOrEmpty()) {
                updateTitle(it, toIndex)
                return@loadChannelInfo
            }

            //以服务端为准
            if (!it.isNullOrEmpty()) {
                channelList.clear()
                channelList.addAll(it)
                // The city check is skipped when the load follows an edit or a chosen city.
                setTitle(!afterEdit)

                //更新频道栏目信息
                updateChannelInfo()
            } else {
                //加载失败，初始化数据
                if (channelList.isNullOrEmpty()) {
                    channelList.add(ChannelItem("-2", "推荐"))
                    channelList.add(ChannelItem("-1", "时政"))
                    channelList.add(ChannelItem("-3", "视频"))
                    channelList.add(ChannelItem("-4", "直播"))
                    setTitle()
                }
            }
        }

    }

    /**
     * Compared with the first channel in setTitle; starts as the default channel "-2".
     */
    private var lastChannelId = "-2"
    private fun setSearchInfo() {
        // Hints are shown at 14dp in the common_999 color.
        mBinding.switcherSearch.setText(
            14.dp,
            0,
            resources.getColor(R.color.common_999)
        )
        mBinding.switcherSearch.setTextStillTime(3000)
        // With no hot words the placeholder is shown, with one it is shown still, and with two or
        // more they scroll with a 400 animation time. A null answer leaves the switcher unchanged,
        // while the failure callback shows the placeholder.
        mViewModel.loadSearchHot({
            val hints: MutableList<String> =
                ArrayList()
            if (it != null) {
                for (hp in it) {
                    hints.add(hp.hotword)
                }
                if (hints.isEmpty()) {
                    mBinding.switcherSearch.setCurrentText("请输入关键字")
                } else {
                    if (hints.size == 1) {
                        mBinding.switcherSearch.setCurrentText(hints[0])
                    } else {
                        mBinding.switcherSearch.setAnimTime(400)
                        mBinding.switcherSearch.setTextList(hints)
                        mBinding.switcherSearch.startAutoScroll()
                    }
                }
            }
        }, {
            mBinding.switcherSearch.setCurrentText("请输入关键字")
        })
    }

    override fun initViewObservable() {
        mBinding.switcherSearch.setOnItemClickListener {
            startActivity(Intent(activity, SearchActivity::class.java))
        }
        mBinding.ivChannelManage.setOnClickListener {
            // Sends the current channel's uuid ("" when none) and the city channel's id and name.
            // The result comes back in onActivityResult under CODE_CHANNEL_MANAGER.
            val intent = Intent(activity, ChannelManageActivity::class.java)
            val currentChannelItem =
                tryGet(channelList, mBinding.viewPager.currentItem)?.uuid ?: ""
            val bundle = toBundle(
                "selectId" to currentChannelItem,
                "cityId" to cityChannelItem?.uuid,
                "cityName" to cityChannelItem?.name
            )
            intent.putExtras(bundle!!)
            startActivityForResult(
                intent,
                CODE_CHANNEL_MANAGER
            )
        }
    }

    /**
     * Rebuilds the tabs and then selects the channel with uuid "-2". The loop does not stop at the
     * first match, so the last such channel wins.
     */
    private fun setTitle(needCheckCity: Boolean = true) {
        setTabView(channelList)
        for ((index, channel) in channelList.withIndex()) {
            if (channel.uuid == "-2") {
                //设置当前选中频道
                mBinding.viewPager.currentItem = index
            }
        }
        //查询是否使用频道城市栏目
        if (needCheckCity) {
            checkToUpdateCity()
        }

        // The first tab's custom view is set to its selected look when the channel shown before
        // the reload was the first one.
        if (lastChannelId == tryGet(channelList, 0)?.uuid) {
            mBinding.tabLayout.getTabAt(0)?.let { tab ->
                tab.customView?.findViewById<View>(R.id.tvSelect)?.visibility = View.VISIBLE
                tab.customView?.findViewById<View>(R.id.tvUnselect)?.visibility = View.INVISIBLE
            }
        }

    }

    /**
     * The list is refilled in place rather than replaced, so references to channelList stay valid.
     * The page is then set to selectPosition.
     */
    private fun updateTitle(newChannelList: List<ChannelItem>, selectPosition: Int) {
        (mBinding.viewPager.adapter as NormalFragmentAdapter?)?.clear(mBinding.viewPager)

        channelList.apply {
            clear()
            addAll(newChannelList)
        }

        setTabView(channelList)
        mBinding.viewPager.currentItem = selectPosition
        checkToUpdateCity()
    }


    /**
     * 设置标题
     */
    private fun setTabView(channelList: List<ChannelItem>) {

        (mBinding.viewPager.adapter as NormalFragmentAdapter?)?.clear(mBinding.viewPager)
        // Titles, fragments and tabs are all emptied first so the rebuild starts from nothing.
        titles.clear()
        fragments.clear()
        mBinding.tabLayout.removeAllTabs()

        // The listener is removed before it is added, so repeated rebuilds keep one registration.
        mBinding.tabLayout.removeOnTabSelectedListener(onTabSelect)
        mBinding.tabLayout.addOnTabSelectedListener(onTabSelect)
        // With autoRefresh set to true, the tab bar follows the adapter that is assigned further
        // down.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, true)

        for (i in channelList.indices) {

            titles.add(channelList[i].name)
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(channelList[i].name))
            // The uuid picks the page type; for example "-3" becomes a short video page opened
            // from a channel. Every branch adds exactly one fragment, which keeps fragments
            // aligned with channelList. Channels "10000" and "10001" open fixed web addresses,
            // while "10264" uses its own linkUrl or "".
            when (channelList[i].uuid) {
                "-2" -> {
                    fragments.add(RecommendFeedFragment(channelList[i]))
                }

                "-3" -> {
                    fragments.add(
                        ShortVideoFragment(
                            channelItem = channelList[i],
                            isFromChannel = true
                        )
                    )
                }

                "-4" -> {
                    fragments.add(LiveVideoFragment())
                }

                "-5" -> {
                    fragments.add(TopicFeedFragment())
                }

                "-10" -> {
                    fragments.add(ShanhaihaoHomeFragment.getInstance(isTopChannel = true))
                }

                "10000" -> {
                    fragments.add(
                        HomeWebFragment().build(
                            "https://m.news-portal.example/newlist.html?channelId=90"
                        )
                    )
                }

                "10001" -> {
                    fragments.add(
                        HomeWebFragment().build(
                            "https://news.news-portal.example/home.html"
                        )
                    )
                }

                "10264" -> {
                    fragments.add(
                        HomeWebFragment().build(
                            channelList[i].linkUrl ?: ""
                        )
                    )
                }

                else -> {
                    // Other channels become a web page when typed "link" with a non-empty linkUrl,
                    // and a city weather page when typed "city". Anything else becomes a normal
                    // feed.
                    if (channelList[i].type == "link" && !channelList[i].linkUrl.isNullOrEmpty()) {
                        fragments.add(
                            HomeWebFragment().build(
                                channelList[i].linkUrl ?: ""
                            )
                        )
                    } else if (channelList[i].type == "city") {
                        //城市定位
                        fragments.add(LocateWeatherFragment(channelList[i]))
                        //选中了定位的城市
                        cityChannelItem = channelList[i]
                    } else {
                        fragments.add(NormalFeedFragment(channelList[i]))
                    }
                }
            }

        }
        mBinding.viewPager.adapter = object : NormalFragmentAdapter(
            childFragmentManager,
            fragments,
            titles
        ) {
            // Each time a page becomes primary it gets its channel's gray styling. Positions
            // outside either list, and FollowFragment pages, are skipped.
            override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
                super.setPrimaryItem(container, position, obj)

                if (position in this@HomeFragment.fragments.indices
                    && position < this@HomeFragment.channelList.size
                    && this@HomeFragment.fragments[position] !is FollowFragment
                    && obj is Fragment
                ) {
                    val uuid = this@HomeFragment.channelList[position].uuid
                    setChannelViewGray(uuid, obj)
                }

            }
        }

        modifyTabWidth()

        // Custom views are attached after the adapter is assigned, to the tabs the tab bar holds
        // at that point; tvSelect and tvUnselect both carry the title.
        for (i in 0 until mBinding.tabLayout.tabCount) {
            val item = LayoutInflater.from(context)
                .inflate(R.layout.tablayout_home_custom_text, mBinding.tabLayout, false)
            val tvSelect = item.findViewById<TextView>(R.id.tvSelect)
            val tvUnselect = item.findViewById<TextView>(R.id.tvUnselect)
            val iv = item.findViewById<ImageView>(R.id.ivSelect)

            tvSelect?.text = titles[i]
            tvUnselect?.text = titles[i]
            mBinding.tabLayout.getTabAt(i)?.customView = item
            // For image channels the icon is loaded 26dp wide, and once a result arrives both
            // texts are hidden. That GONE state is what onTabSelect treats as an image tab.
            if (channelList[i].isShowImage) {
                iv.visibility = View.VISIBLE
                iv?.load(
                    channelList[i].icon,
                    width = 26.dp,
                    requestListener = {
                        it?.let {
                            tvSelect?.visibility = View.GONE
                            tvUnselect?.visibility = View.GONE
                        }
                    }
                )
            }
        }
    }

    /**
     * 顶部刷新新闻
     */
    fun topToRefreshRecommend() {
        // The shown page is found by the tag the adapter builds for the pager id and index. A
        // missing adapter returns early, and any fragment type not listed is left alone.
        val index = mBinding.viewPager.currentItem
        val adapter = (mBinding.viewPager.adapter as NormalFragmentAdapter?) ?: return
        when (
            val fragment: Fragment? = childFragmentManager.findFragmentByTag(
                adapter.makeFragmentName(
                    mBinding.viewPager.id,
                    index
                )
            )
        ) {
            is RecommendFeedFragment -> {
                fragment.topToRefresh()
            }

            is LocateWeatherFragment -> {
                fragment.topToRefresh()
            }

            is TopicFeedFragment -> {
                fragment.topToRefresh()
            }

            is NormalFeedFragment -> {
                fragment.topToRefresh()
            }

            is FollowFragment -> {
                fragment.topToRefresh()
            }

            is LiveVideoFragment -> {
                fragment.topToRefresh()
            }

            is ShortVideoFragment -> {
                fragment.topToRefresh()
            }
        }
    }

    private fun checkToUpdateCity() {

    }

    /**
     * 修改当前定位城市频道
     */
    fun updateLocateChannel(locate: String, locateId: String, isManual: Boolean = false) {
        //刷新获取的城市信息
        var cityIndex = -1
        // Every city channel takes the new name and uuid. cityIndex ends at the last one found, or
        // stays -1 when there is none, in which case getTabAt returns null and no tab text
        // changes.
        for ((index, channel) in channelList.withIndex()) {
            if (channel.isCityChannel) { //是定位城市
                channel.apply {
                    name = locate
                    uuid = locateId
                }
                cityChannelItem = channel

                titles[index] = locate
                cityIndex = index
            }

        }

        val tabCityCustomView = mBinding.tabLayout.getTabAt(cityIndex)?.customView
        tabCityCustomView?.findViewById<TextView>(R.id.tvSelect)?.text =
            locate
        tabCityCustomView?.findViewById<TextView>(R.id.tvUnselect)?.text =
            locate

        // The logged-in user's editable channel order is sent to the view model again.
        updateChannelInfo()

        if (!isLogin() && !getMyChannelList().isNullOrEmpty()) {
            // The whole channel list is saved, so the local list keeps every channel.
            updateMyChannelList(channelList)
        }

        // A manual choice sets has_select_city. After that, getChannelData for a logged-out user
        // with a stored list makes no request.
        if (isManual) {
            putPreferencesBoolean("has_select_city", true)
        }
    }


    //更新频道栏目信息，只更新可编辑的
    private fun updateChannelInfo() {
        // Only the uuids of channels passing canEdit are sent, in page order; nothing is sent when
        // logged out.
        if (isLogin()) {
            val uuids = arrayListOf<String>()
            for (i in 0 until channelList.size) {
                if (channelList[i].canEdit()) {
                    uuids.add(channelList[i].uuid)
                }
            }
            mViewModel.updateChannelInfo(uuids)
        }
    }

    /**
     * tab点击选择结果监听器。
     */
    private val onTabSelect: TabLayout.OnTabSelectedListener = object : TabLayout.OnTabSelectedListener {

        override fun onTabSelected(tab: TabLayout.Tab?) {

            val tvSelect = tab?.customView?.findViewById<TextView>(R.id.tvSelect)
            val tvUnSelect = tab?.customView?.findViewById<TextView>(R.id.tvUnselect)
            if ((tvSelect != null && tvSelect.visibility == View.GONE) || (tvUnSelect != null && tvUnSelect.visibility == View.GONE)) {
                return
            }
            tvSelect?.visibility = View.VISIBLE
            tvUnSelect?.visibility = View.INVISIBLE
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            val tvSelect = tab?.customView?.findViewById<TextView>(R.id.tvSelect)
            val tvUnSelect = tab?.customView?.findViewById<TextView>(R.id.tvUnselect)
            if ((tvSelect != null && tvSelect.visibility == View.GONE) || (tvUnSelect != null && tvUnSelect.visibility == View.GONE)) {
                return
            }
            tvSelect?.visibility = View.INVISIBLE
            tvUnSelect?.visibility = View.VISIBLE
        }

        override fun onTabReselected(tab: TabLayout.Tab?) {

        }
    }


    /**
     * 按标题长度设置tab最小宽度
     */
    private fun modifyTabWidth() {
        // The minimum width is 17dp per title character, so a two-character title gets at least
        // 34dp.
        for (i in titles.indices) {
            val tabView: View? = mBinding.tabLayout.getTabAt(i)?.view
            val dp = 17
            tabView?.minimumWidth = dp.dp * titles[i].length
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Cancelled results and results without an intent are ignored.
        if (resultCode != Activity.RESULT_OK) return
        if (intent == null) return
        when (requestCode) {

            CODE_CHANNEL_MANAGER -> {
                // selectPosition defaults to the page being shown. A changed channel set reloads
                // through getChannelData with the update flag, while an unchanged one only
                // switches page.
                val selectPosition =
                    intent.getIntExtra("selectPosition", mBinding.viewPager.currentItem)
                val isChannelChanged = intent.getBooleanExtra("isChannelChanged", false)
                if (isChannelChanged) {
                    getChannelData(true, selectPosition)
                } else {
                    mBinding.viewPager.currentItem = selectPosition
                }
            }

            else -> {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetPermissionMessage(event: RequestLocationPermissionEvent) {
        checkToUpdateCity()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The hot-word switcher's scrolling is stopped when the fragment is destroyed.
        mBinding.switcherSearch.stopAutoScroll()
    }
}

/**
 * Request code for the channel manage screen, matched in onActivityResult.
 */
private const val CODE_CHANNEL_MANAGER = 1

/**
 * Channel uuids with fixed meanings; setTabView and getChannelData compare against the same string
 * values.
 */
const val NEWS_CHANNEL_ID = "-1"
const val RECOMMEND_CHANNEL_ID = "-2"
const val VIDEO_CHANNEL_ID = "-3"
const val LIVE_CHANNEL_ID = "-4"
const val TOPIC_CHANNEL_ID = "-5"
const val SHANHAIHAO_CHANNEL_ID = "-10"
