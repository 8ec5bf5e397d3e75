/*
 * Hosts the main screen: five fragment pages in a ViewPager, kept in step with a custom bottom tab
 * bar, plus the app-wide entry handling around them. Intents arrive through onCreate (third-party
 * links), initView and onNewIntent (tab flags, push payloads via pushClick), and onActivityResult
 * (scanned codes, with a PC-login flow that shares pcLoginUrl with the login result launcher). The
 * tab index is the shared key: the fragments list order, the bottomTabArray order and mineTab must
 * agree. At idle time a version check either starts an update download or falls back to the ad
 * dialog, which the top-level needShowMainAd flag gates.
 */
package com.ralnenor.module_main

import com.ralnenor.module_main.widget.publish_floating.PublishFloatingManager
import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.manager.DownloadManager
import com.blankj.utilcode.util.AppUtils
import com.cicada.player.utils.Logger
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.constant.Constant
import com.ralnenor.lib_base.event.SetHomeGrayColorEvent
import com.ralnenor.lib_base.ext.setTopBarDark
import com.ralnenor.lib_base.ext.setTopBarWhite
import com.ralnenor.lib_base.ext.tryToInt
import com.ralnenor.lib_base.utils.colorIsGray
import com.ralnenor.lib_base.utils.logError
import com.ralnenor.lib_base.utils.setHomeViewGray
import com.ralnenor.module_community.fragment.MineFragment
import com.ralnenor.module_main.activity.handleAppOpen
import com.ralnenor.module_main.activity.parseLoginResult
import com.ralnenor.module_main.activity.scanLogin
import com.ralnenor.module_main.activity.showScanResult
import com.ralnenor.module_main.activity.startUserPage
import com.ralnenor.module_main.activity.startWebActivity
import com.ralnenor.module_main.activity.YouthModeShowActivity
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.ActivityMainBinding
import com.ralnenor.module_main.dialog.AdMainDialog
import com.ralnenor.module_main.event.RequestLocationPermissionEvent
import com.ralnenor.module_main.fragment.HomeFragment
import com.ralnenor.module_main.fragment.ServiceHomeFragment
import com.ralnenor.module_main.fragment.ShanhaihaoHomeFragment
import com.ralnenor.module_main.fragment.TabVideoFragment
import com.ralnenor.module_main.getui.handlePushClick
import com.ralnenor.module_main.manager.FROM_MAIN
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.manager.forceToStartLoginActivity
import com.ralnenor.module_main.manager.getAdShow
import com.ralnenor.module_main.manager.handleAdClick
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.model.ScanLoginModel
import com.ralnenor.module_main.utils.ChannelUtils
import com.ralnenor.module_main.utils.dingLogLaunch
import com.ralnenor.module_main.utils.getRandomNumStr
import com.ralnenor.module_main.utils.logTabBarClick
import com.ralnenor.module_main.utils.GlobalData
import com.ralnenor.module_main.view.BottomTabItemView
import com.ralnenor.module_main.vm.MainViewModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.huawei.hms.ml.scan.HmsScan
import com.igexin.sdk.PushManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.drarebex.utils.ktx.toast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.app.Activity
import com.ralnenor.module_main.activity.OneStepServiceHallActivity

class MainActivity : BaseActivity<MainViewModel, ActivityMainBinding>() {
    /**
     * Holds the last PC-login link read from a scanned code, so the login-result callback can call
     * scanLogin once login has finished.
     */
    var pcLoginUrl = ""

    /**
     * Assigned in initView, so the PC-login branch of onActivityResult relies on initView having
     * run.
     */
    private lateinit var loginActivityResult: ActivityResultLauncher<Intent>

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_main)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // The FragmentManager restores its own fragment objects, which differ from the new ones
        // built in the field initialiser. Swapping them into the list by tag keeps the list, the
        // pager and getFragmentByIndex on the same instances.
        for (i in fragments.indices) {
            restoreFragment(i)
        }
    }

    private fun restoreFragment(position: Int) {
        val manager = supportFragmentManager
        val fragment = manager.findFragmentByTag(
            adapter.makeFragmentName(
                mBinding.viewpager.id,
                position.toLong()
            )
        )
        // A page the manager did not restore keeps its newly built fragment.
        if (fragment != null) {
            fragments[position] = fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTopBarWhite(window)
        super.onCreate(savedInstanceState)

        // A third-party launch carries its link as intent data. After handling, the flag is reset
        // on the activity's intent, so later reads of that intent see false; when there is no data
        // the flag stays set.
        if (intent.getBooleanExtra("isThirdOpen", false)){
            val uri = intent.data
            if (uri != null){
                intent.putExtra("isThirdOpen", false)
                handleAppOpen(this, uri, false)
            }
        }
    }

    override fun initView() {
        // Turns off console output for the player logger and keeps only errors.
        Logger.getInstance(this).enableConsoleLog(false);
        Logger.getInstance(this).setLogLevel(Logger.LogLevel.AF_LOG_LEVEL_ERROR);

        initBottomView()
        // binding addOnPageChangeListener

        mBinding.viewpager.adapter = adapter
        mBinding.viewpager.adapter = adapter
        // A swipe only moves the tab highlight through bottomViewSelect; icon mode and bar colours
        // change only through setTabBackground.
        mBinding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                bottomViewSelect(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        registerReceiverForLogin()
        // A limit of tabCount (5) keeps all five pages inside the limit, so none is destroyed when
        // the user moves away, and getFragmentByIndex keeps finding each one by tag.
        mBinding.viewpager.offscreenPageLimit = tabCount

        // Each time the view is built, a new random string of length 32 replaces the shared
        // Constant.random32.
        Constant.random32 = getRandomNumStr(32)

        // The launch intent is handled 100 ms later through the pager's message queue, so it runs
        // after initView returns; later intents go through onNewIntent instead.
        mBinding.viewpager.postDelayed({
            pushClick(intent)
        }, 100)
        setHomeViewGray(mBinding.bottomNavigation)

        // Results that carry no data are dropped. Otherwise parseLoginResult gets the data and the
        // result code, and its callback retries scanLogin with the pcLoginUrl stored by
        // onActivityResult.
        loginActivityResult = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            it.data?.let { data ->
                parseLoginResult(data, it.resultCode) {
                    scanLogin(this@MainActivity, pcLoginUrl)
                }
            }
        }
        // At launch the toAt flag opens page 2 (ServiceHomeFragment); onNewIntent sends the same
        // flag to page 3.
        if (intent.hasExtra("toAt")&&intent.getBooleanExtra("toAt", false)) {
            mBinding.viewpager.currentItem = 2
        }
    }

    private var broadcastManager: LocalBroadcastManager? = null
    private var loginInvalidReceiver: BroadcastReceiver? = null

    /**
     * List order is the tab index: 0 home, 1 video, 2 service, 3 mine, 4 ShanhaihaoHomeFragment.
     * It must match the click indexes in initBottomView and the value of mineTab.
     */
    private val fragments: ArrayList<Fragment> = arrayListOf(
        HomeFragment(),
        TabVideoFragment(),
        ServiceHomeFragment(), MineFragment(), ShanhaihaoHomeFragment.getInstance()
    )

    private var tabCount = 5
    private var mineTab = 3
    /**
     * Kotlin runs property initialisers in declaration order, so fragments must stay above this
     * line, or the adapter would receive a null list.
     */
    private val adapter: NormalFragmentAdapter = NormalFragmentAdapter(supportFragmentManager, fragments)


    ////////////////////////////////////////////// TAB条 ///////////////////////////////////////////
    private val bottomTabArray: MutableList<BottomTabItemView> = ArrayList()
    /**
     * -1 means nothing is selected yet; initBottomView then selects tab 0.
     */
    private var bottomSelectIndex = -1

    /**
     * Views are added in tab-index order, so bottomTabArray[i] is the item for page i, and each
     * click passes its fixed index to bottomItemViewClick.
     */
    private fun initBottomView() {
        bottomTabArray.apply {
            add(findViewById<BottomTabItemView>(R.id.bottom_tab_home).apply {
                this.setOnClickListener {
                    bottomItemViewClick(0)
                }
            })
            add(findViewById<BottomTabItemView>(R.id.bottom_tab_video).apply {
                this.setOnClickListener {
                    bottomItemViewClick(1)
                }
            })
            add(findViewById<BottomTabItemView>(R.id.bottom_tab_board).apply {
                this.setOnClickListener {
                    bottomItemViewClick(2)
                }
            })
            add(findViewById<BottomTabItemView>(R.id.bottom_tab_me).apply {
                this.setOnClickListener {
                    bottomItemViewClick(3)
                }
            })
            add(findViewById<BottomTabItemView>(R.id.bottom_tab_find).apply {
                this.setOnClickListener {
                    bottomItemViewClick(4)
                }
            })
        }
        bottomViewSelect(if (bottomSelectIndex < 0) 0 else bottomSelectIndex)
    }

    /**
     * Clears every item and then highlights the given index; an index outside 0..4 throws from the
     * list lookup.
     */
    private fun bottomViewSelect(index: Int) {
        for (item in bottomTabArray) {
            item?.run {
                this.setInSelectState(false)
            }
        }
        bottomTabArray[index]?.run {
            setInSelectState(true)
        }
        bottomSelectIndex = index
    }

    private fun bottomItemViewClick(index: Int) {
        // Only indexes 0 to 3 log a tab click; tab 4 logs nothing.
        when (index) {
            0 -> logTabBarClick("首页", "-100", "首页")
            1 -> logTabBarClick("视频", "-200", "视频")
            2 -> logTabBarClick("服务", "-600", "服务")
            3 -> logTabBarClick("我的", "-500", "我的")
        }
        // This check comes before currentItem changes, because onPageSelected updates
        // bottomSelectIndex. Re-tapping the selected tab refreshes the home recommendations on tab
        // 0 and does nothing on the other tabs.
        if (index == bottomSelectIndex) {
            if (index == 0) {
                (getFragmentByIndex(0) as HomeFragment?)?.topToRefreshRecommend()
            }
            return
        }
        mBinding.viewpager.currentItem = index
        // Example: tapping tab 1 while the video fragment's currentSelectItem is 0 sets whiteTab
        // to false, so setTabBackground paints the bottom bar black.
        var whiteTab = true
        if (index == 1) {
            val fragment = getFragmentByIndex(1)
            if (fragment is TabVideoFragment && fragment.currentSelectItem == 0) {
                whiteTab = false
            }
        }
        bottomViewSelect(index)
        setTabBackground(whiteTab)
    }

    /**
     * Finds a page by the tag that makeFragmentName builds from the pager id and the index;
     * returns null while that page has not been created.
     */
    private fun getFragmentByIndex(index: Int): Fragment? {
        val manager = supportFragmentManager
        val pagerAdapter = mBinding.viewpager.adapter as NormalFragmentAdapter
        val fragmentName = pagerAdapter.makeFragmentName(mBinding.viewpager.id, index.toLong())
        return manager.findFragmentByTag(fragmentName)
    }

    /**
     * The current page sets the icon mode and the top bar. The video page on sub-item 0 gets
     * setBlockModel(true) icons with setTopBarWhite; its other sub-items get normal icons with
     * setTopBarDark. Home uses setTopBarWhite, other pages use setTopBarDark, and both get normal
     * icons. Only the normal parameter picks the bottom bar colour: white when true, black
     * otherwise.
     */
    fun setTabBackground(normal: Boolean) {
        val fragment = getFragmentByIndex(mBinding.viewpager.currentItem)
        if (fragment is TabVideoFragment) {
            if (fragment.currentSelectItem == 0) {
                blackTabIcon()
                setTopBarWhite(window)
            } else {
                normalTabIcon()
                setTopBarDark(window)
            }
        } else {
            if (fragment is HomeFragment) {
                setTopBarWhite(window)
            } else {
                setTopBarDark(window)
            }
            normalTabIcon()
        }
        if (normal) {
            mBinding.bottomNavigation.setBackgroundColor(Color.parseColor("#FFFFFF"))
        } else {
            mBinding.bottomNavigation.setBackgroundColor(resources.getColor(R.color.black))
        }
    }

    private fun blackTabIcon() {
        for (item in bottomTabArray) {
            item?.setBlockModel(true)
        }
    }

    private fun normalTabIcon() {
        for (item in bottomTabArray) {
            item?.setBlockModel(false)
        }
    }

    /**
     * EventBus delivers SetHomeGrayColorEvent on the main thread, and the bottom bar is run
     * through setHomeViewGray again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setGrayColor(event: SetHomeGrayColorEvent) {
        setHomeViewGray(mBinding.bottomNavigation)
    }

    /**
     * Returns true whenever the intent carries a non-empty payload, even if the handling below
     * throws. Returns false for a null intent or a missing or empty payload.
     */
    private fun pushClick(i: Intent?): Boolean {
        i?.let {
            val payload = i.getStringExtra("payload")
            if (payload != null && payload.isNotEmpty()) {
                logError("MainActivity_PUSH payload = $payload")
                try {
                    val taskId = i.getStringExtra("gttask")
                    val action = i.getStringExtra("gtaction")
                    val clientId = PushManager.getInstance().getClientid(applicationContext)
                    val msgId =
                        UUID.randomUUID().toString().replace("-", "")
                    // A null task id or client id is joined in as the text "null"; the fresh UUID
                    // makes each feedback id different.
                    val origin = taskId + clientId + msgId
                    val md = MessageDigest.getInstance("MD5")
                    val originByte = origin.toByteArray(StandardCharsets.UTF_8)
                    val messageDigest = md.digest(originByte)
                    val bigInt = BigInteger(1, messageDigest)
                    // Gives the MD5 digest as hex of a positive BigInteger, which drops leading
                    // zeros: a digest whose first byte is 0x0f yields 31 characters, not 32.
                    val finalString = bigInt.toString(16)
                    // Feedback is sent only when an action extra exists; handlePushClick runs
                    // either way.
                    action?.let {
                        PushManager.getInstance()
                            .sendFeedbackMessage(applicationContext, taskId, finalString, action.tryToInt())
                    }
                    this.handlePushClick(payload)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return true
            }
        }
        return false
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Passes false only when the result is for fine location alone and that permission was
        // denied. Granting it, or a result covering several permissions, gives true. An empty,
        // cancelled result also gives true, because the size check short-circuits before
        // grantResults[0] is read.
        setHandlePermissionResult(
            permissions.size != 1
                    || permissions[0] != Manifest.permission.ACCESS_FINE_LOCATION
                    || grantResults[0] != PackageManager.PERMISSION_DENIED
        )
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Moves the pager to mineTab, page 3.
     */
    fun showMine() {
        mBinding.viewpager.currentItem = mineTab
    }

    override fun onResume() {
        super.onResume()
        // The publish progress card floats over the tabs, where a publish returns to (startMain)
        PublishFloatingManager.attach(this)
        // When logged in, the unread count from getNoReadNums becomes the badge on the mine tab;
        // when logged out, the badge is cleared with null.
        if (isLogin()) {
            mViewModel.getNoReadNums {
                bottomTabArray[mineTab]?.setTabIndexCnt(it)
            }
            if (GlobalData.youthModeDelayCheckInMain) {
                // The flag is cleared before YouthModeShowActivity starts, so that screen opens
                // once for each time the flag is set.
                GlobalData.youthModeDelayCheckInMain = false
                startActivity(Intent(this, YouthModeShowActivity::class.java))
            }
        } else {
            bottomTabArray[mineTab]?.setTabIndexCnt(null)
        }
        // Resets the push badge count to 0 on every resume.
        PushManager.getInstance().setBadgeNum(applicationContext, 0);
    }

    /**
     * Listens only for LOGIN_INVALID local broadcasts within this process, with needClear
     * defaulting to false. The receiver stays registered until onDestroy.
     */
    private fun registerReceiverForLogin() {
        loginInvalidReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                if (intent.action == "LOGIN_INVALID"){
                    forceToStartLoginActivity(this@MainActivity, intent.getBooleanExtra("needClear", false))
                }
            }
        }
        broadcastManager = LocalBroadcastManager.getInstance(this)
        val intentFilter = IntentFilter()
        intentFilter.addAction("LOGIN_INVALID")
        broadcastManager?.registerReceiver(loginInvalidReceiver!!, intentFilter)
    }

    private lateinit var downAppManager: DownloadManager
    /**
     * The update check decides whether the ad runs. When the returned version has a download URL
     * and a higher version code than the installed app, the download starts; otherwise, or if the
     * check fails, showAd runs. getAd and getThemeConfig are requested right away, without waiting
     * for that callback.
     */
    override fun onIdleHandle() {
        mViewModel.getAppVersionData({
            //检测版本更新
            if (it != null && !it.file_url.isNullOrEmpty() && it.version_code_num > AppUtils.getAppVersionCode()
            ) {
                if (!it.file_url.isNullOrEmpty() && it.version_code_num > AppUtils.getAppVersionCode()) {
                    // While colorIsGray is true, the dialog image and colours switch to the grey
                    // set.
                    val updateImgId = if (colorIsGray) R.drawable.ic_update_dialog_top_gray_bg else R.drawable.ic_update_dialog_top_bg
                    val updateBtnBgColor = if (colorIsGray) resources.getColor(R.color.app_color_grey) else resources.getColor(R.color.color_primary)
                    val updateBtnBarColor = if (colorIsGray) R.color.app_color_grey else R.color.color_primary
                    if (AppUtils.getAppVersionCode() < it.version_code_num) {
                        val configuration =
                            UpdateConfiguration().setEnableLog(true)
                                .setJumpInstallPage(true)
                                .setDialogImage(updateImgId)
                                .setDialogButtonColor(updateBtnBgColor)
                                .setDialogProgressBarColor(updateBtnBarColor)
                                .setForcedUpgrade(it.is_force)
                        // The upgrade is forced when is_force is set; the APK comes from file_url,
                        // and file_md5 and the server's version data are passed along with it.
                        downAppManager = DownloadManager.getInstance(this)
                        downAppManager.setApkName("ddNews.apk")
                            .setApkUrl(it.file_url)
                            .setSmallIcon(R.drawable.ic_launcher)
                            .setConfiguration(configuration)
                            .setApkVersionCode(it.version_code_num)
                            .setApkVersionName(it.version_code)
                            .setApkDescription(it.content).setApkMD5(it.file_md5).download()
                    }
                }
            } else {
                showAd()
            }
        }, {
            showAd()
        })
        mViewModel.getAd()
        mViewModel.getThemeConfig()
    }

    override fun recreate() {
        // Clearing needShowMainAd makes the first showAd after recreation skip the dialog.
        needShowMainAd = false
        super.recreate()
    }

    /**
     * Example: after recreate the flag is false, so the first call only sets it back to true and
     * returns, and the next call shows the dialog. The dialog appears only when getAdShow(2)
     * returns an ad with a non-empty img; a click goes to handleAdClick with FROM_MAIN.
     */
    private fun showAd() {
        if (!needShowMainAd) {
            needShowMainAd = true
            return
        }
        val ad = getAdShow(2)
        if (ad != null && !ad.img.isNullOrEmpty()) {
            val mDialog = AdMainDialog(this, ad) {
                handleAdClick(this, ad, FROM_MAIN)
            }
            mDialog.show()
            dingLogLaunch()
        }
    }



    override fun initViewObservable() {
        Log.e("", "加载main视图")
        // Applies setTopBarWhite again 300 ms later. The coroutine is tied to lifecycleScope, so
        // it is cancelled if the activity is destroyed first.
        lifecycleScope.launch {
            delay(300)
            setTopBarWhite(window)
        }
    }
    /////////////////////////// back ////////////////////////////////////////////
    private var onBackPressed: Long = -1
    /**
     * True when the player has left full screen; that back press is then used up.
     */
    private fun onBackPressedForVideo(): Boolean {
        return if (GSYVideoManager.backFromWindowFull(this)) true else false
    }

    override fun onBackPressed() {
        if (onBackPressedForVideo()) {
            return
        }
        // Exits only when this press comes within 2000 ms of the previous one: presses at 10000
        // and 11500 ms exit, while presses at 10000 and 12500 ms only toast again. The first press
        // always toasts because the stored time starts at -1, and a press that leaves full-screen
        // video does not update it.
        if (onBackPressed + 2000 > System.currentTimeMillis()) {
            super.onBackPressed()
        } else {
            toast("再按一次退出程序")
        }
        onBackPressed = System.currentTimeMillis()
    }

    ///////////////////////////////////////////////////////////////////////////////

    override fun onNewIntent(intent: Intent?) {
        // The first matching flag wins: loginInvalid true opens mineTab, loginInvalid false or
        // to_home opens page 0, toAt opens page 3, and toVideo opens page 1.
        super.onNewIntent(intent)

        // A null intent returns before pushClick.
        intent?:return
        /*标识处理*/
        if (intent.hasExtra("loginInvalid") && intent.getBooleanExtra("loginInvalid", false)) {
            // 登录过期
            mBinding.viewpager.currentItem = mineTab
        } else if (intent.hasExtra("loginInvalid") && !intent.getBooleanExtra("loginInvalid", false)) {
            mBinding.viewpager.currentItem = 0
        }else if (intent.hasExtra("to_home")&&intent.getBooleanExtra("to_home", false)) {
            mBinding.viewpager.currentItem = 0
        }else if (intent.hasExtra("toAt")&&intent.getBooleanExtra("toAt", false)) {
            // Returning here also skips pushClick for this intent.
            if (ChannelUtils.isHideAtLeader()) {
               return
            } else {
                mBinding.viewpager.currentItem = 3
            }
        } else if (intent.getBooleanExtra("toVideo", false)) {
            mBinding.viewpager.currentItem = 1
            // Selects sub-tab 0 of the video fragment and paints the bottom bar black; this is
            // skipped while the video page has not been created.
            getFragmentByIndex(1).let {
                if (it is TabVideoFragment){
                    it.setCurrentTabIndex(0)
                    setTabBackground(false)
                }
            }
        }

        /*消息推送处理*/
        pushClick(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the LOGIN_INVALID receiver set up in registerReceiverForLogin.
        if (loginInvalidReceiver != null && broadcastManager != null) {
            broadcastManager?.unregisterReceiver(loginInvalidReceiver!!)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 153 posts RequestLocationPermissionEvent whatever the result code is.
        if (requestCode == 153) {
            EventBus.getDefault().post(RequestLocationPermissionEvent())
        }
        if (resultCode == RESULT_OK && data != null) {
            // Request code 1 carries a scan result under SCAN_RESULT; only OK results with data
            // reach this point.
            if (requestCode == 1) {
                val obj = data.getParcelableExtra<HmsScan>("SCAN_RESULT")
                obj?:return
                var isPcLink = false
                try {
                    obj.originalValue?.run {
                        // Only text wrapped in braces is parsed as a ScanLoginModel; a non-empty
                        // pclogin marks a PC login and is kept in pcLoginUrl. Parse failures are
                        // caught and leave isPcLink false, so the text falls through to the link
                        // handling below.
                        if (isNotEmpty() && this.startsWith("{")&&this.endsWith("}")) {
                            val gson = Gson()
                            val model = gson.fromJson<ScanLoginModel>(
                                obj.originalValue,
                                object : TypeToken<ScanLoginModel>() {}.type
                            )
                            model.pclogin?.run {
                                if (isNotEmpty()) {
                                    isPcLink = true
                                    pcLoginUrl = this
                                }
                            }
                        }
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }

                if (isPcLink) {
                    // The loginActivityResult callback set up in initView also calls scanLogin
                    // with pcLoginUrl, so scanLogin can still run after checkLogin returns false.
                    if (checkLogin(activityResult = loginActivityResult)) {
                        scanLogin(this,pcLoginUrl)
                    }
                } else {
                    // Share-page links open the user page for their target query parameter, which
                    // is null when the parameter is absent. Other text starting with http, which
                    // includes https, opens a web page, and anything else is shown as plain scan
                    // text.
                    if (obj.originalValue.startsWith("https://static.newsapp.example/sharepage/home/index.html")) {
                        val uri =
                            Uri.parse(obj.originalValue).getQueryParameter("target")
                        startUserPage(this,uri)
                    } else {
                        if (obj.originalValue.startsWith("http")) {
                            startWebActivity("", obj.originalValue)
                        } else {
                            showScanResult(this,obj.originalValue)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Set to true at load time; MainActivity.recreate clears it and showAd sets it back.
 */
var needShowMainAd = true
/**
 * onNewIntent reads to_home and switches to page 0; a newly created MainActivity does not read it
 * and starts on page 0 anyway.
 */
fun Activity.startHomeMain() {
    val intent = Intent(this, MainActivity::class.java)
    intent.putExtra("to_home", true)
    startActivity(intent)
}
/**
 * initView sends toAt to page 2, while onNewIntent sends it to page 3 unless
 * ChannelUtils.isHideAtLeader() is true.
 */
fun Activity.startAtMain() {
    val intent = Intent(this, MainActivity::class.java)
    intent.putExtra("toAt", true)
    startActivity(intent)
}
/**
 * Only onNewIntent reads toVideo.
 */
fun Activity.startMainVideo() {
    val intent = Intent(this, MainActivity::class.java)
    intent.putExtra("toVideo", true)
    startActivity(intent)
}
/**
 * Opens OneStepServiceHallActivity directly; MainActivity is not involved.
 */
fun Activity.startServiceHallMain() {
    startActivity(Intent(this, OneStepServiceHallActivity::class.java))
}

// Also called with the activity as first argument.
@JvmName("startAtMainOf") fun startAtMain(activity: Activity) = activity.startAtMain()
@JvmName("startServiceHallMainOf") fun startServiceHallMain(activity: Activity) = activity.startServiceHallMain()
@JvmName("startHomeMainOf") fun startHomeMain(activity: Activity) = activity.startHomeMain()
