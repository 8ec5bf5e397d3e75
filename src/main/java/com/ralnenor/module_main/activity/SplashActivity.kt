/*
 * Serves as the launch screen. On the first start it asks for consent to the user agreement and
 * privacy policy, shows a second, stricter dialog if the user declines, and routes onward only
 * after agreement. handleJump forwards intents that carry a payload to MainActivity, passes
 * deep-link data to handleAppOpen, and otherwise shows a timed splash ad before starting the main
 * page. isAdClick and the shared handler coordinate the ad timer, the skip button and the return
 * from an ad target. The top-level functions initialise app services after consent, start the main
 * page and route deep links by their type parameter.
 */
package com.ralnenor.module_main.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.AppUtils
import com.ralnenor.lib_base.application.AppManager
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.utils.getPreferencesBoolean
import com.ralnenor.lib_base.utils.putPreferencesBoolean
import com.ralnenor.lib_base.utils.setActivityColorIsGray
import com.ralnenor.module_main.MainActivity
import com.ralnenor.module_main.R
import com.ralnenor.module_main.dialog.CommonDialogUtils
import com.ralnenor.module_main.dialog.privacydialog.PrivacyDialog
import com.ralnenor.module_main.dialog.privacydialog.getPrivacyContent
import com.ralnenor.module_main.manager.FROM_SPLASH
import com.ralnenor.module_main.manager.getAdShow
import com.ralnenor.module_main.manager.handleAdClick
import com.ralnenor.module_main.utils.dingLogSplash
import com.ralnenor.module_main.utils.dingPageViewLog
import com.gyf.immersionbar.ImmersionBar
import me.jessyan.autosize.internal.CancelAdapt
import me.drarebex.utils.ktx.onDebouncedClick
import android.app.Activity
import android.content.Context
import android.net.Uri
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.utils.AMapUtils
import com.ralnenor.lib_base.utils.logError
import com.ralnenor.module_community.activity.starPostDetail
import com.ralnenor.module_community.activity.startCircleDetail
import com.ralnenor.module_main.startAtMain
import com.ralnenor.module_main.little_report.LittleJournalistStationActivity
import com.ralnenor.module_main.little_report.LittleJournalistStationDetailActivity
import com.ralnenor.module_main.little_report.LittleReportHomeActivity
import com.ralnenor.module_main.utils.startDetailActivity
import com.ralnenor.module_main.utils.initShareData
import com.igexin.sdk.PushManager
import me.drarebex.utils.ktx.start
import org.jaaksi.rxcache.RxCache

class SplashActivity : AppCompatActivity(),CancelAdapt {

    /**
     * Local asset pages opened from the links in the consent dialog.
     */
    private val userPrivacy = "file:////android_asset/UserProtocol.html"
    private val privacy = "file:////android_asset/PrivacyPolicy.html"
    private lateinit var privacydialog: PrivacyDialog
    private lateinit var secondDialog: PrivacyDialog
    /**
     * 是否点击了广告返回
     */
    private var isAdClick = false

    /**
     * Any requested orientation is replaced with portrait, including the assignment in onCreate.
     */
    @SuppressLint("MissingSuperCall", "SourceLockedOrientationActivity")
    override fun setRequestedOrientation(requestedOrientation: Int) {
        //强制为竖屏
        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        setActivityColorIsGray(this)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Hides the navigation bar. With sticky immersive mode, the bar reappears only briefly
        // after a swipe.
        this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this).init()

        // The flag stays true until the user agrees in either dialog, so closing the app while a
        // dialog is showing brings the dialog back on the next start.
        if (getPreferencesBoolean("first_start", true)) {
            privacydialog = CommonDialogUtils.showPrivacyDialog(
                this,
                "用户协议和隐私政策",
                getPrivacyContent(this),
                "不同意",
                object : PrivacyDialog.PrivacyDialogInterface {
                    override fun onClickUserAgreement() {
                        startWebActivity("用户协议", userPrivacy)
                    }

                    override fun onClickPrivacyAgreement() {
                        startWebActivity("隐私政策", privacy)
                    }

                    override fun onClickAgree() {
                        // handleJump runs before the flag is cleared, so its own first_start check
                        // still sees true and initApp runs on this start.
                        handleJump()
                        putPreferencesBoolean("first_start", false)
                        privacydialog.dismiss()
                    }

                    override fun onClickDisagree() {
                        // Declining does not exit here; it leads to the second dialog, whose
                        // decline closes every activity.
                        privacydialog.dismiss()
                        showSecondDialog()
                    }
                }
            )
        } else {
            // 已有任务栈时从桌面再次启动则直接结束本页
            if (!isTaskRoot) {
                // Applies only to later starts. When a task already exists, a plain launcher tap
                // finishes this page instead of starting the app again. Intents with other actions
                // or categories still go through handleJump.
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == intent.action) {
                    finish()
                    return
                }
            }
            handleJump()
        }


    }

    /**
     * Agreeing here behaves as in the first dialog. Declining closes every activity, which exits
     * the app.
     */
    private fun showSecondDialog() {
        secondDialog =
            CommonDialogUtils.showPrivacyDialog(
                this,
                "温馨提示",
                "不同意将无法使用${AppUtils.getAppName()}提供的服务，并会退出APP。",
                "不同意并退出",
                object : PrivacyDialog.PrivacyDialogInterface {
                    override fun onClickAgree() {
                        handleJump()
                        putPreferencesBoolean("first_start", false)
                        secondDialog.dismiss()
                    }

                    override fun onClickDisagree() {
                        secondDialog.dismiss()
                        AppManager.finishAllActivity()
                    }

                })

    }

    /**
     * 处理app的正常启动打开
     */
    private fun handleJump() {
        // Only the start on which consent is given logs the install event and initialises services
        // here.
        if (getPreferencesBoolean("first_start", true)) {
            dingPageViewLog("app初次安装启动")
            initApp(applicationContext)
        }
        // The launching intent itself is redirected to MainActivity, so its extras, including the
        // payload, travel along. An empty payload falls through to the other routes.
        intent.getStringExtra("payload")?.let {
            if (it.isNotEmpty()) {
                //携带payload时直接进入首页
                intent.setClass(this@SplashActivity, MainActivity::class.java)
                startActivity(intent)
                finish()
                return
            }
        }
        // Deep-link data skips the ad. If routing throws, the main page opens instead.
        val data = intent.data
        if (data != null) {
            try {
                handleAppOpen(this@SplashActivity, data)
            } catch (e: Exception) {
                e.printStackTrace()
                startMain(this@SplashActivity)
            }
            return
        }
        afterSplashDelay()

    }

    /**
     * When this running instance receives a new intent, only a non-empty payload is acted on,
     * forwarded to MainActivity as in handleJump. Any other new intent is ignored.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val payload = intent?.getStringExtra("payload")
        if (!payload.isNullOrEmpty() && intent != null) {
            //携带payload时直接进入首页
            intent.setClass(this@SplashActivity, MainActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    /**
     * 展示开屏广告，结束后进入首页
     */
    private fun afterSplashDelay() {
        // A missing ad config, or an ad without an image, goes straight to the main page; the
        // splash layout is set only when there is an image. The ad stays up for time_length
        // seconds, or 5 when that is absent, so a value of 3 gives a 3000 ms timer. Skip and ad
        // taps both cancel the timer, so the main page is not started twice.
        getAdShow(1)?.let { adShow ->
            if (adShow.img.isNullOrEmpty()) {
                startMain(this)
            } else {
                setContentView(R.layout.activity_splash)
                findViewById<View>(R.id.ivSkip).onDebouncedClick {
                    handler.removeCallbacksAndMessages(null)
                    startMain(this)
                }
                val ivAd = findViewById<ImageView>(R.id.ivAd)
                ivAd.load(adShow.img)
                ivAd.onDebouncedClick {
                    dingLogSplash(adShow.id.toString(), 1)
                    //跳转
                    if (handleAdClick(this, adShow, FROM_SPLASH)) {
                        // A true result from handleAdClick defers the main page to onResume
                        // through isAdClick. A false result starts it at once.
                        isAdClick = true
                        handler.removeCallbacksAndMessages(null)
                    } else {
                        handler.removeCallbacksAndMessages(null)
                        startMain(this)
                    }
                }
                handler.postDelayed({
                    startMain(this)
                }, (adShow.time_length ?: 5) * 1000L)
            }
        } ?: run {
            startMain(this)
        }
    }

    /**
     * isAdClick is false on the first resume after onCreate, so this fires only on returning from
     * an ad target.
     */
    override fun onResume() {
        super.onResume()
        if (isAdClick) {
            startMain(this)
        }
    }

    /**
     * Removes the pending ad timer, so startMain is not called on a destroyed activity.
     */
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * Created with the instance, before onCreate, so the ad code can post to it. Every callback it
     * holds runs on the main thread.
     */
    val handler = Handler(Looper.getMainLooper())



}

/**
 * Same key as the first_start literals used by SplashActivity.
 */
const val FIRST_START = "first_start"
/**
 * Called by handleJump only on the start where consent is given. It initialises the map utilities,
 * RxCache, share data and the push SDK, in that order.
 */
fun initApp(context: Context) {
    AMapUtils.init(context)
    // TencentLocationManager.setUserAgreePrivacy(true): the newest served location SDK (7.2.8)
    // predates this consent switch and locates without it, so there is nothing to call.
    RxCache.initialize(context)
    initShareData(context)
    PushManager.getInstance().initialize(context)
}

/**
 * Writes push messages to the error log with a PUSH_LOG: prefix.
 */
private fun logPushMessage(s: String) {
    logError("PUSH_LOG: $s")
}
/**
 * Passes isLeaderMessage to MainActivity, false by default. The caller is finished only when it is
 * an Activity; from any other context the main page is just started.
 */
fun Context.startMain(isLeaderMessage: Boolean = false) {
    val intent = Intent(this, MainActivity::class.java)
    intent.putExtra("isLeaderMessage", isLeaderMessage)
    startActivity(intent)
    if (this is Activity)
        finish()
}

/**
 * 处理第三方跳转
 */
fun Activity.handleAppOpen(data: Uri, isFinish: Boolean = true) {
    // When MainActivity is not in the stack, the whole uri is handed to it with isThirdOpen set
    // instead of being routed here, and this activity finishes at once.
    if (!AppManager.hasMainActivity()) {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("isThirdOpen", true)
        intent.data = data
        startActivity(intent)
        finish()
        return
    }
    // Each type reads its own query parameters. Missing values become empty strings where an elvis
    // default is applied (types 5, 18, 20, 21, 24 and the seriesId of 16) and are passed as null
    // elsewhere.
    when (data.getQueryParameter("type")) {
        "1" -> {//用户
            startPersonalPageActivity(data.getQueryParameter("target"))
        }
        "2" -> {//话题
            startTopicActivity(data.getQueryParameter("id"), p_type = "外链")
        }
        "3" -> {//视频
            startDetailActivity(
                try {
                    data.getQueryParameter("ctype")?.toInt()
                } catch (e: Exception) {
                    1
                },
                data.getQueryParameter("id"),
                p_type = "外链"
            )
        }
        "4" -> {//直播
            startLiveVideoDetail(data.getQueryParameter("id"), p_type = "外链")
        }
        "5" -> {//话题评论
            startTopicConversationDetailActivity(data.getQueryParameter("id") ?: "", p_type = "外链")
        }
        "13" -> {//跳转Index页面内容页面
            // The target is taken by splitting the raw uri text rather than parsing a parameter.
            // Everything after the first url= is kept undecoded, including later & parameters. If
            // url= appears again, the text from that point on is dropped, and without url= nothing
            // opens.
            val s = data.toString()
            val list = s.split("url=")
            if (list.size >= 2) {
                startWebActivity("", list[1])
            }
        }
        "15" -> {//圈子首页
            startAtMain(this)
        }
        "16" -> {
            startAllMessageActivity(
                data.getQueryParameter("seriesId") ?: "",
                data.getQueryParameter("classifyIds")
            )
        }
        "18" -> {//话题广场动态
            startAtDetail(data.getQueryParameter("id") ?: "", p_type = "外链")
        }
        "20" -> {
            //帖子
            starPostDetail(data.getQueryParameter("id") ?: "", p_type = "外链")
        }
        "21" -> {
            //圈子
            startCircleDetail(data.getQueryParameter("id") ?: "", p_type = "外链")
        }
        "22" -> {
            //小记者首页
            startActivity(Intent(this, LittleReportHomeActivity::class.java))
        }
        "23" -> {
            //小记者站长列表
            start<LittleJournalistStationActivity>()
        }
        "24" -> {
            //小记者站长详情
            val intent = Intent(this, LittleJournalistStationDetailActivity::class.java)
            intent.putExtras(
                arrayOf<Pair<String, Any?>>(
                    "id" to (data.getQueryParameter("id") ?: ""),
                    "title" to ""
                ).toBundle()!!
            )
            startActivity(intent)
        }
        else -> {
            // An unknown type opens the main page, which also finishes this activity, but only
            // when isFinish is set.
            if (isFinish)
                startMain()
        }
    }
    // Finishing is delayed 300 ms, after the target activity has been started.
    if (isFinish)
        Handler(Looper.getMainLooper()).postDelayed({ finish() }, 300)
}

// Also called with the activity/context as first argument.
@JvmName("handleAppOpenOf") fun handleAppOpen(activity: Activity, data: Uri, isFinish: Boolean = true) = activity.handleAppOpen(data, isFinish)
/**
 * These function forms serve callers that pass the context or activity as the first argument, as
 * handleJump does. Each extension compiles to a static method with the same JVM signature, for
 * example startMain(Context, boolean), so the JvmName renames are needed for both forms to exist.
 */
@JvmName("startMainOf")
fun startMain(context: Context, isLeaderMessage: Boolean = false) = context.startMain(isLeaderMessage)
