/*
 * Shows H5 pages in a WebView screen and sends some H5 links to native screens instead.
 * WebActivity sets up the WebView and checks each navigation in handleOverride, which dials tel:
 * links, lets http and file loads through after bridgeFor attaches or removes the "android"
 * JavaScript bridge, and blocks every other scheme. The chrome client stores the page's file
 * callback in mFilePathCallback, and onRequestPermissionsResult and onActivityResult answer it
 * later. EventBus login events pass the user token into own pages, and payment events open the
 * success screen. The top-level matchers compare URLs against H5 host prefixes, handleToNative
 * tries them in a fixed order, and the startWebActivity helpers open WebActivity only when
 * handleToNative returns false.
 */
package com.ralnenor.module_main.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.app.ActivityCompat

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.ActivityConfiguration
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.module_main.R
import com.ralnenor.module_main.config.DEFAULT_LOGO_URL
import com.ralnenor.module_main.databinding.ActivityWebBinding
import com.ralnenor.module_main.event.LoginSuccessEvent
import com.ralnenor.module_main.event.PaySuccessEvent
import com.ralnenor.module_main.js.AndroidLoginInterface
import com.ralnenor.module_main.manager.getUserToken
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.model.ShareModel
import com.ralnenor.module_main.model.ThreeCheckSelectUserModel
import com.ralnenor.module_main.utils.goSelectPicsForLeaderMsg
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.utils.share.ShareEnum
import com.ralnenor.module_main.utils.share.basicShare
import com.ralnenor.module_main.vm.ActivityMySignUpListVM
import com.ralnenor.module_main.utils.CollectPointPostModel
import com.ralnenor.module_main.utils.collectionPoint
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.math.BigDecimal

import me.drarebex.utils.ktx.hasPermissions
import me.drarebex.utils.ktx.onDebouncedClick

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ralnenor.lib_network.ralneNorH5BaseUrl
import com.ralnenor.lib_network.hostHtml5ServeBase
import com.ralnenor.lib_network.hostHtml5ServerAtWithLevel1
import com.ralnenor.lib_network.hostHtml5ServerAtWithLevel1Old
import com.ralnenor.lib_network.hostHtml5ServerBaseWithLevel1
import com.ralnenor.lib_network.hostHtml5ServerBaseWithLevel1Old
import com.ralnenor.lib_network.isDev
import com.ralnenor.module_community.activity.startCircleDetail
import com.ralnenor.module_community.activity.starPostDetail
import com.ralnenor.module_main.net.myApiService
import com.ralnenor.module_main.startAtMain
import com.ralnenor.module_main.startServiceHallMain
import com.ralnenor.module_main.utils.CommonUtils
import com.ralnenor.module_main.utils.GlobalData
import com.ralnenor.module_main.utils.launchZhenghaoban
import com.ralnenor.module_main.utils.startDetailActivity
import java.io.Serializable
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@ActivityConfiguration(
    useEventBus = true
)
/**
 * The view model provides getActivityOrder for WeChat payment. The binding holds the WebView, the
 * toolbar title, the progress bar, the share, close and back buttons, and the fullVideo container
 * used for full-screen page content.
 */
class WebActivity : BaseActivity<ActivityMySignUpListVM, ActivityWebBinding>() {

    /**
     * Read from the intent in initParams. setWebTitle applies page titles only while this is true
     * and the intent carried no title.
     */
    private var isUseJSTitle: Boolean = false
    override fun getDataBindingConfig() = DataBindingConfig(R.layout.activity_web)

    /**
     * Holds the last URL handleOverride saw, so onRequestPermissionsResult can dial it once
     * CALL_PHONE is granted. Every navigation overwrites it, not only tel: links.
     */
    private var tel: String? = null
    /**
     * Set from the "share" extra or by showShare. shareWeb returns at once while this is null.
     */
    private var shareModel: ShareModel? = null
    /**
     * The order amount as a decimal string, set by payByWx and passed to the success screen as
     * "money". If success arrives before any order is fetched in this instance, the value sent is
     * "0".
     */
    private var payNum = "0"

    /**
     * An intent title always wins. With the extra "News", a page title "Detail" is ignored. With
     * no extra and isUseJSTitle true, "Detail" replaces the toolbar text, and an empty page title
     * changes nothing.
     */
    fun setWebTitle(title: String) {
        val intentTitle = intent.getStringExtra("title")
        if (intentTitle.isNullOrEmpty()) {
            if (title.isNotEmpty() && isUseJSTitle) {
                mBinding.toolbarTitle.text = title
            }
        }
    }

    /**
     * The chosen user comes back through onActivityResult, which matches
     * THREE_CHECK_SELECT_USE_REQUEST_CODE against the result code, not the request code.
     */
    fun selectUser() {
        selectThreeCheckUserSub()
    }

    /**
     * Created in onCreate. payByWx refuses to pay while this is null or WeChat is not installed.
     */
    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true)
    }

    override fun initParams() {
        // Defaults to false, so page titles are ignored unless the caller asks for them.
        isUseJSTitle = intent.getBooleanExtra("isUseJSTitle", false)
    }

    override fun initView() {
        setHandlePermissionResult(false)
        mBinding.webView.settings.apply {
            javaScriptEnabled = true
            // LOAD_NO_CACHE makes every load skip the HTTP cache. DOM storage is enabled so pages
            // can use localStorage and sessionStorage.
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true
            this.setSupportZoom(true);          //支持缩放
            this.builtInZoomControls = true;    //启用内置缩放装置
            // The marker is appended to the stock user agent, so servers see both the normal
            // WebView string and this suffix.
            this.userAgentString += "; DingduannewsNative"
        }

        mBinding.webView.webViewClient = object : WebViewClient() {
            // The WebView calls one of these two overloads depending on platform level, so both go
            // through handleOverride. Returning true stops the WebView from loading the URL.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                return if (handleOverride(request?.url?.toString())) {
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, request)
                }
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                return if (handleOverride(url)) {
                    true
                } else {
                    super.shouldOverrideUrlLoading(view, url)
                }
            }
        }

        mBinding.webView.webChromeClient = (object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Reaching 100 hides the bar. Any lower value shows it again and updates it, so a
                // new navigation brings it back.
                if (newProgress == 100) {
                    mBinding.progress.gone()
                } else {
                    mBinding.progress.visible()
                    mBinding.progress.progress = newProgress
                }
            }

            // Returning true tells the WebView the app will answer filePathCallback itself. The
            // WebView expects exactly one answer before another chooser can open.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                mFilePathCallback = filePathCallback
                val acceptTypes = fileChooserParams?.acceptTypes
                var isMedia = false
                if (acceptTypes != null) {
                    if (acceptTypes.contains(".jpg") || acceptTypes.contains(".jpeg") || acceptTypes.contains(".png") ||
                                acceptTypes.contains(".gif")
                    ) {
                        isMedia = true
                    }
                }
                // permission codes as defined by me.drarebex.utils
                if (!isMedia) {
                    // When the permissions are already held, the selector opens directly.
                    // Otherwise checkPermissionsWithDenied runs it after the request.
                    // onRequestPermissionsResult matches these same numbers as request codes and
                    // answers the callback with null on refusal.
                    if (hasPermissions(65281)) {
                        selectFile()
                    } else {
                        checkPermissionsWithDenied(
                            this@WebActivity, ::selectFile,
                            65281
                        )
                    }
                } else {
                    if (hasPermissions(65281, 65288)) {
                        selectMedia()
                    } else {
                        checkPermissionsWithDenied(
                            this@WebActivity, ::selectMedia,
                            65281, 65288
                        )
                    }
                }
                return true
            }

            // The full-screen view the page asked to show, such as a playing video. It is kept so
            // onHideCustomView can take it back out of fullVideo.
            private var myView: View? = null
            override fun onHideCustomView() {
                if (myView == null) {
                    return
                }
                mBinding.fullVideo.removeView(myView)
                mBinding.fullVideo.visibility = View.GONE
            }

            // The view goes into fullVideo, which is brought in front of the WebView so it covers
            // the page until onHideCustomView.
            override fun onShowCustomView(view: View, callback: CustomViewCallback?) {
                myView = view
                mBinding.fullVideo.visibility = View.VISIBLE
                mBinding.fullVideo.addView(myView)
                mBinding.fullVideo.bringToFront()
            }

        })

        // Loading a URL with loadUrl does not pass through shouldOverrideUrlLoading, so bridgeFor
        // is called here for the first page. Later pages get it through handleOverride.
        mBinding.webView.loadUrl(intent.getStringExtra("url") ?: "")
        bridgeFor(intent.getStringExtra("url"))
        mBinding.toolbarTitle.text = intent.getStringExtra("title") ?: ""
        // The extra is cast straight to ShareModel. Any other Serializable under "share" throws
        // ClassCastException.
        intent.getSerializableExtra("share")?.let {
            shareModel = it as ShareModel
            mBinding.ivShare.visible()
        }

        mBinding.ivShare.onDebouncedClick {
            shareWeb(shareModel)
        }

        // Close finishes the screen at once. Back first steps through WebView history via
        // onBackPressed.
        mBinding.ivClose.onDebouncedClick { finish() }
        mBinding.ivBack.onDebouncedClick { onBackPressed() }
    }

    private fun handleOverride(url: String?): Boolean {
        tel = url
        return when {
            url?.startsWith("tel:") == true -> {
                val permission =
                    ActivityCompat.checkSelfPermission(
                        this,
                        Manifest.permission.CALL_PHONE
                    )
                if (permission == PackageManager.PERMISSION_GRANTED) {
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
                } else {
                    // The answer arrives in onRequestPermissionsResult under
                    // PERMISSION_CALL_PHONE_REQUEST, which then dials the stored tel value.
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.CALL_PHONE), PERMISSION_CALL_PHONE_REQUEST
                    )
                }
                true
            }
            // This is a plain prefix test. A null url makes the run block skip, and the elvis
            // gives false, so null falls to the else branch.
            url?.run { startsWith("http") || startsWith("file") } ?: false -> {
                bridgeFor(url)
                // bridgeFor runs before the load so the target page gets or loses the bridge
                // according to its own host.
                false
            }
            else -> {
                true
            }
        }
    }

    /** The native bridge (token, login, payment) goes only to the app's own H5 pages; any other page loads without it. */
    private fun bridgeFor(url: String?) {
        if (url?.isOwnH5Page() == true) {
            mBinding.webView.addJavascriptInterface(AndroidLoginInterface(this, mBinding.webView), "android")
        } else {
            mBinding.webView.removeJavascriptInterface("android")
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == PERMISSION_CALL_PHONE_REQUEST) {
            // grantResults is empty when the request was interrupted, and that case shows the
            // refusal toast.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    // Any exception from parsing tel or starting the dialer is printed and
                    // dropped.
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(tel)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                toastShort("请先允许拨号权限再试")
            }
        }
        // A refused file chooser permission answers the waiting chooser once, with no file.
        if ((requestCode == 65281 || requestCode == 65288) && (grantResults.isEmpty() || grantResults.any { it != PackageManager.PERMISSION_GRANTED })) {
            mFilePathCallback?.onReceiveValue(null)
            mFilePathCallback = null
        }
        // super still receives every result after the local handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * A model is accepted only when both title and url are non-empty. Otherwise the call is
     * ignored, and any earlier model and button state stay as they were.
     */
    fun showShare(shareParam: ShareModel) {
        if (shareParam.title?.isNotEmpty() == true && shareParam.url?.isNotEmpty() == true) {
            mBinding.ivShare.visible()
            shareModel = shareParam
        }
    }

    /**
     * Builds ShareSDK parameters from the model. A missing or empty icon falls back to
     * DEFAULT_LOGO_URL so the share card always has an image URL.
     */
    private fun shareWeb(shareParam: ShareModel?) {
        shareParam ?: return
        val params = Platform.ShareParams()
        params.title = shareParam.title
        params.text = shareParam.des
        if (!TextUtils.isEmpty(shareParam.icon)) {
            params.imageUrl = shareParam.icon
        } else {
            params.imageUrl = DEFAULT_LOGO_URL
        }
        params.url = shareParam.url
        basicShare(
            params,
            onShareClick = {
                if (shareParam.zServiceId != null) {
                    when (it) {
                        ShareEnum.COPY -> {}
                        ShareEnum.QQ -> {}
                        ShareEnum.WECHAT -> {}
                        ShareEnum.WECHAT_CIRCLE -> {}
                        ShareEnum.DINGDING -> {}
                        ShareEnum.WEIBO -> {}
                        else -> {}
                    }
                }
            },
            onShareFinishCallback = object : PlatformActionListener {
                override fun onComplete(
                    platform: Platform?,
                    action: Int,
                    res: HashMap<String, Any>?
                ) {
                    // A finished share is recorded only for models with an activityId, using that
                    // id as relationCode. Cancel and error record nothing.
                    if (!shareParam.activityId.isNullOrEmpty()) {
                        collectionPoint(
                            CollectPointPostModel(
                                bizCode = "EB1009",
                                eventCode = "UE0008",
                                relationCode = shareParam.activityId.toString()
                            )
                        )
                    }
                }

                override fun onCancel(platform: Platform?, action: Int) {
                }

                override fun onError(platform: Platform?, action: Int, t: Throwable?) {
                }
            })
    }

    /**
     * This runs only while logged in and showing an own H5 page, so the token never reaches other
     * hosts. The page receives the token first and then its real-name function.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(event: LoginSuccessEvent) {
        if (isLogin() && mBinding.webView.url?.isOwnH5Page() == true) {
            mBinding.webView.evaluateJavascript(
                "javescript:ddWebToNativeGetToken('${getUserToken()}')",
                null
            )
            mBinding.webView.evaluateJavascript("javascript:ddWebToNativeRealNameAuth()", null)
        }
    }

    /**
     * Request codes that onActivityResult uses to tell the two selectors apart. They differ from
     * REQUEST_REALNAME (102) and PERMISSION_CALL_PHONE_REQUEST (100).
     */
    private val REQUEST_MEDIA = 5
    private val REQUEST_FILE = 6

    /**
     * The selection comes back under REQUEST_MEDIA and is read with
     * PictureSelector.obtainMultipleResult.
     */
    private fun selectMedia() {
        goSelectPicsForLeaderMsg(
            REQUEST_MEDIA,
            PictureMimeType.ofAll(),
            1,
            0,
            1
        )
    }

    private fun selectFile() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_FILE)
    }

    /**
     * Set by onShowFileChooser and cleared after each answer, so one chooser request is answered
     * once.
     */
    private var mFilePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Checks run in order. First, the user-selection result code returns early. Next,
     * REQUEST_REALNAME re-runs the page's real-name function and then continues. Then any result
     * other than OK answers a pending chooser with null. Last, OK results fill it. For example,
     * REQUEST_FILE with RESULT_CANCELED gives the page null, and the chooser can open again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == THREE_CHECK_SELECT_USE_REQUEST_CODE) {
            // The list holds one entry, which is null when the result has no "user" extra. It is
            // passed through toJsonStr twice before being placed in the script.
            val selectUserModel: ArrayList<ThreeCheckSelectUserModel?> =
                arrayListOf(data?.getSerializableExtra("user") as ThreeCheckSelectUserModel?)
            mBinding.webView.evaluateJavascript(
                "javascript:ddWebToNativeOrganizeUserList(${
                    selectUserModel.toJsonStr().toJsonStr()
                })",
                null
            )
            return
        }

        if (requestCode == REQUEST_REALNAME) {
            mBinding.webView.evaluateJavascript("javascript:ddWebToNativeRealNameAuth()", null)
        }
        if (resultCode != Activity.RESULT_OK) {
            mFilePathCallback?.onReceiveValue(null)
            mFilePathCallback = null
            return
        }
        if (data == null) {
            mFilePathCallback?.onReceiveValue(null)
            return
        }

        if (requestCode == REQUEST_MEDIA) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            val uris: MutableList<Uri> = mutableListOf()
            for (media in selectList) {
                // Each selected item is turned into a URI from its media id and mime type, so the
                // page receives content URIs rather than file paths.
                val uri = Uri.parse(PictureMimeType.getRealPathUri(media.id, media.mimeType))
                uris.add(uri)
            }

            mFilePathCallback?.onReceiveValue(uris.toTypedArray())
            mFilePathCallback = null
        }
        if (requestCode == REQUEST_FILE && resultCode == Activity.RESULT_OK) {
            val result = data.data
            if (result != null) {
                val uris: MutableList<Uri> = mutableListOf()
                uris.add(result)
                mFilePathCallback?.onReceiveValue(uris.toTypedArray())
                mFilePathCallback = null
            }

        }
    }

    /**
     * Going back inside the page reveals the close button, so the user can leave in one tap
     * instead of walking the whole history.
     */
    override fun onBackPressed() {
        if (mBinding.webView.canGoBack()) {
            mBinding.ivClose.visible()
            mBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Steps: checkLogin, a WeChat install check, then the order request. An amount that is zero or
     * less skips WeChat and goes straight to success. Otherwise a PayReq is filled and sent, and
     * completion returns later as a PaySuccessEvent.
     */
    fun payByWx(orderNo: String, payWay: String) {
        if (!checkLogin())
            return
        if (api == null || !api!!.isWXAppInstalled) {
            toastShort("抱歉，您尚未安装微信")
            return
        }
        mViewModel.getActivityOrder(orderNo, payWay, {
            payNum = it.amount
            // BigDecimal compares values, not text, so "0.00" counts as free. A non-numeric amount
            // makes BigDecimal throw NumberFormatException.
            if (BigDecimal(payNum) <= BigDecimal.ZERO) {
                startSuccess()
                return@getActivityOrder
            }
            val req = PayReq()
            // A missing wxAppPayReq or an empty appId ends with a toast and no request. The
            // order's packageStr goes into PayReq.packageValue.
            if (it.payData.wxAppPayReq?.appId.isNullOrEmpty()) {
                toastShort("创建订单失败")
                return@getActivityOrder
            } else {
                it.payData.wxAppPayReq?.run {
                    req.appId = appId
                    req.partnerId = partnerId
                    req.prepayId = prepayId
                    req.packageValue = packageStr
                    req.nonceStr = nonceStr
                    req.timeStamp = timestamp
                    req.sign = sign
                }
            }

            api?.sendReq(req)
        }, {
            // The error lambda shows the message it receives.
            toastShort(it)
        })
    }


    /**
     * Any PaySuccessEvent delivered while this screen is registered opens the success screen with
     * the current payNum.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaySuccess(event: PaySuccessEvent) {
        startSuccess()
    }

    /**
     * The screen finishes after starting the success page, so back does not return to the paid
     * page. The !! assumes toBundle returns a Bundle for this array.
     */
    private fun startSuccess() {
        val intent = Intent(this, ActivitySignUpSuccessActivity::class.java)
        intent.putExtras(arrayOf("money" to payNum).toBundle()!!)
        startActivity(intent)
        finish()
    }
}

/**
 * A one-argument call resolves to this overload rather than the one with a default title, because
 * Kotlin prefers the candidate that needs no defaults. Both end in the same routing with a null
 * title.
 */
fun Activity.handleToNative(url: String): Boolean{
    return handleToNative(url, null)
}

/** A page of the app's own H5 server (hostHtml5ServeBase), not merely one whose text starts with its host. */
fun String.isOwnH5Page(): Boolean = startsWith(hostHtml5ServeBase() + "/")

/**
 * The old host prefix is matched only outside dev, so dev builds recognise the current host only.
 */
fun String.isShanHaiBaseUrl(tailStr: String): Boolean{
    return (startsWith(hostHtml5ServerBaseWithLevel1() + tailStr) ||
            (!isDev() && startsWith(hostHtml5ServerBaseWithLevel1Old() + tailStr)))
}

fun String.isShanHaiAtUrl(tailStr: String): Boolean {
    // The same rule as isShanHaiBaseUrl, applied to the At host and its old form.
    return (startsWith(hostHtml5ServerAtWithLevel1() + tailStr) ||
            (!isDev() && startsWith(hostHtml5ServerAtWithLevel1Old() + tailStr)))
}

fun String.isArticle(): Boolean{
    // This is a prefix test, so any URL continuing past "#/detail" also counts as an article.
    return (isShanHaiBaseUrl("index.html#/detail"))
}

fun String.isTopic(): Boolean{
    //专题（话题/组团）
   return (isShanHaiBaseUrl("index.html#/theme?id=") ||
   startsWith(ralneNorH5BaseUrl() + "/dd-sharepage/theme/index.html"))
}

fun String.isLive(): Boolean{
    // Matches either the H5 live route or the share-page live URL on ralneNorH5BaseUrl.
    return (isShanHaiBaseUrl("index.html#/live?id=") ||
            startsWith(ralneNorH5BaseUrl() + "/dd-sharepage/live/index.html"))
}

fun String.isTopicDetail(): Boolean{
    return (isShanHaiBaseUrl("index.html#/topic") ||
            startsWith(ralneNorH5BaseUrl() + "/dd-sharepage/topic/index.html"))
}

fun String.isPersonalPage(): Boolean{
    return (isShanHaiBaseUrl("index.html#/home"))
}

fun String.isServicePage(): Boolean{
    return (isShanHaiBaseUrl("index.html#/service"))
}

fun String.isAtSeriesPage(): Boolean{
    // This and the other At matchers are tested against the rewritten string in handleToNative,
    // except isAtMainPage.
    return (isShanHaiAtUrl("index.html#/pages/messagelist/index?seriesId"))
}

fun String.isAtDetailPage(): Boolean{
    return (isShanHaiAtUrl("index.html#/pages/messagelist/detail"))
}

fun String.isWriteAtSeriesPage(): Boolean{
    return (isShanHaiAtUrl("index.html#/pages/my/addmessage?seriesId="))
}

fun String.isAtMainPage(): Boolean{
    // "index.html#/?seriesId=" contains "#/?", which the rewrite turns into "&". That is why
    // handleToNative tests this matcher on rawUrl.
    return (isShanHaiAtUrl("index.html#/?seriesId="))
}

fun String.isPostDetailPage(): Boolean{
    return (isShanHaiBaseUrl("index.html#/community/article?id="))
}

fun String.isCircleDetailPage(): Boolean{
    return (isShanHaiBaseUrl("index.html#/community/circle?id="))
}

//如果是需要跳到 App 原生页面的则返回 true
fun Activity.handleToNative(rawUrl: String, title: String? = null): Boolean{
    // Rewriting "#/?" to "&" turns a fragment-style query into part of the ordinary query string,
    // so tryGetUriParameter can read ids that sat after the hash. The At matchers below are tested
    // against this rewritten string, except the main page matcher, which is tested against rawUrl.
    val loadUrlStr = rawUrl.replace("#/?", "&")

    //文章
    if (loadUrlStr.isArticle()) {
        // A true result here only means the URL was claimed. The detail page opens later, after
        // getNewsInfo succeeds, and only when this is an AppCompatActivity. For any other Activity
        // nothing opens, yet true is still returned.
        val newsId = CommonUtils.tryGetUriParameter(loadUrlStr, "id") ?: return false
        // lifecycleScope cancels the request when the activity is destroyed, so a late reply opens
        // nothing.
        if (this is AppCompatActivity) {
            lifecycleScope.launch {
                val result = myApiService().getNewsInfo(newsId)
                val data = result.data
                withContext(Dispatchers.Main) {
                    if (result.isResultSuccess()) {
                        // The detail screen is picked from the type and first channel that the
                        // news response returns, not from the URL. Code 41001 gets its own toast,
                        // and any other failure shows the server message or a fallback.
                        this@handleToNative.startDetailActivity(data.n_type, newsId, data.n_first_channel)
                    }
                    else if(result.code == 41001){
                        "此稿件已下线".toastShort()
                    }
                    else {
                        "${result.resultMessage ?: "获取稿件失败"}".toastShort()
                    }
                }
            }
        }
        return true
    }
    //专题（话题/组团）
    else if (loadUrlStr.isTopic()) {
        // In every branch that reads an id, a missing id returns false, so the caller opens the
        // URL in WebActivity instead.
        val topicId = CommonUtils.tryGetUriParameter(loadUrlStr, "id") ?: return false
        startTopicConversationDetailActivity(topicId)
        return true
    }
    //大型直播
    else if (loadUrlStr.isLive()) {
        val topicId = CommonUtils.tryGetUriParameter(loadUrlStr, "id") ?: return false
        // The 6 is the detail type passed for large live broadcasts.
        startDetailActivity(6, topicId)
        return true
    }
    //个人主页
    else if(loadUrlStr.isPersonalPage()){
        // The own-profile H5 link carries the user in "id", while the share-page link below
        // carries it in "target".
        val targetId = CommonUtils.tryGetUriParameter(loadUrlStr, "id") ?: return false
        startPersonalPageActivity(targetId)
        return true
    }
    //他人主页
    else if(loadUrlStr.startsWith(ralneNorH5BaseUrl() + "/dd-sharepage/home/index.html")){
        val targetId = CommonUtils.tryGetUriParameter(loadUrlStr, "target") ?: return false
        startPersonalPageActivity(targetId)
        return true
    }
    //话题
    else if(loadUrlStr.isTopicDetail()){
        val topicId = CommonUtils.tryGetUriParameter(loadUrlStr, "id") ?: return false
        startTopicActivity(topicId)
        return true
    }
    //服务
    else if(loadUrlStr.isServicePage()){
        // The service route needs no id and always opens the service hall.
        startServiceHallMain(this)
        return true
    }
    //@消息系列
    else if(loadUrlStr.isAtSeriesPage()){
        // The @ series branch reads seriesId from the fragment of the rewritten URL, parsed as its
        // own URI, because the parameters sit after "#" rather than in the real query. URL throws
        // MalformedURLException on a string it cannot parse.
        val seriesId = Uri.parse(URL(loadUrlStr).ref).getQueryParameter("seriesId") ?: return false
        // classifyIds is optional and may be null.
        val classifyIds = Uri.parse(URL(loadUrlStr).ref).getQueryParameter("classifyIds")
        // Only this branch and the msgboard-h5 series branch pass the caller's title on.
        startAllMessageActivity(this, seriesId, classifyIds, title)
        return true
    }
    else if(loadUrlStr.startsWith(ralneNorH5BaseUrl() + "/msgboard-h5/index.html#/pages/messagelist/index")){
        val seriesId = CommonUtils.tryGetUriParameter(loadUrlStr, "seriesId") ?: return false
        val classifyIds = CommonUtils.tryGetUriParameter(loadUrlStr, "classifyIds")
        startAllMessageActivity(this, seriesId, classifyIds, title)
        return true
    }
    //@消息详情
    else if(loadUrlStr.isAtDetailPage()){
        // For ".../index.html#/pages/messagelist/detail?id=7", URL.ref is
        // "/pages/messagelist/detail?id=7", and parsing that gives id "7".
        val id = Uri.parse(URL(loadUrlStr).ref).getQueryParameter("id") ?: return false
        startAtDetail(id,
            isManager = GlobalData.atSeriesIsManager)
        return true
    }
    else if(loadUrlStr.startsWith(ralneNorH5BaseUrl() + "/msgboard-h5/index.html#/pages/messagelist/detail")){
        val id = CommonUtils.tryGetUriParameter(loadUrlStr, "id") ?: return false
        startAtDetail(id, isManager = GlobalData.atSeriesIsManager)
        return true
    }
    //写 @消息
    else if(loadUrlStr.isWriteAtSeriesPage()){
        // The second argument is null in both write branches.
        val seriesId = CommonUtils.tryGetUriParameter(loadUrlStr, "seriesId") ?: return false
        writeAtSeries(seriesId, null)
        return true
    }
    else if(loadUrlStr.startsWith(ralneNorH5BaseUrl() + "/msgboard-h5/index.html#/pages/my/addmessage")){
        val id = CommonUtils.tryGetUriParameter(loadUrlStr, "seriesId") ?: return false
        writeAtSeries(id, null)
        return true
    }
    //@消息推荐页
    else if(rawUrl.isAtMainPage()){
        startAtMain(this)
        return true
    }
    //领域报告
    else if(loadUrlStr.startsWith(hostHtml5ServeBase() + "/#/group?id=")){
        val id = CommonUtils.tryGetUriParameter(loadUrlStr, "id") ?: return false
        openHotReport(id)
        return true
    }else if(loadUrlStr.startsWith(ralneNorH5BaseUrl() + "/#/group?id=")){
        val id = CommonUtils.tryGetUriParameter(loadUrlStr, "id") ?: return false
        openHotReport(id)
        return true
    }
    //帖子详情
    else if(loadUrlStr.isPostDetailPage()){
        val id = CommonUtils.tryGetUriParameter(loadUrlStr, "id") ?: return false
        starPostDetail(id)
        return true
    }
    else if(loadUrlStr.startsWith(ralneNorH5BaseUrl() + "/community-sharepage/index.html#/article-share")){
        // Post share links carry the post id in "topicId", and circle share links carry it in
        // "circleId".
        val id = CommonUtils.tryGetUriParameter(loadUrlStr, "topicId") ?: return false
        starPostDetail(id)
        return true
    }
    //圈子详情
    else if(loadUrlStr.isCircleDetailPage()){
        val id = CommonUtils.tryGetUriParameter(loadUrlStr, "id") ?: return false
        startCircleDetail(id)
        return true
    }else if(loadUrlStr.startsWith(ralneNorH5BaseUrl() + "/community-sharepage/index.html#/circle-share")){
        val id = CommonUtils.tryGetUriParameter(loadUrlStr, "circleId") ?: return false
        startCircleDetail(id)
        return true
    }
    else if (loadUrlStr.startsWith("zhb://")) {
        launchZhenghaoban(this, loadUrlStr)
        return true
    }else{
        // False tells the caller to show the URL as a web page.
        return false
    }
}

fun Context.startWebActivity(title: String, url: String, shareParam: ShareModel? = null, isUseJSTitle: Boolean = false, canFull: Boolean = false, isNeedLogin: Boolean = false){
    // An empty URL opens nothing and is not routed natively.
    if(url.isEmpty())
        return
    // A page that needs a login opens the login flow instead when nobody is logged in.
    if (isNeedLogin && !checkLogin())
        return
    // Native routing needs an Activity. From any other Context the URL always opens in
    // WebActivity.
    if(this is Activity && handleToNative(url, title))
        return
    // The canFull extra is written alongside the others.
    val intent = Intent(this, WebActivity::class.java)
    intent.putExtra("title", title)
    intent.putExtra("url", url)
    // The share model goes in as Serializable, so ShareModel must stay serializable.
    shareParam?.also { intent.putExtra("share", it as Serializable) }
    intent.putExtra("isUseJSTitle", isUseJSTitle)
    intent.putExtra("canFull", canFull)
    startActivity(intent)
}

/**
 * Unlike startWebActivity, this has no login check and sends no canFull extra. The extras are
 * built through toBundle instead of putExtra.
 */
fun Context.startWebActivityWithFlag(
    title: String, url: String, shareParam: ShareModel? = null, isUseJSTitle: Boolean = false){
    if(url.isEmpty())
        return
    if(this is Activity && handleToNative(url, title))
        return
    val params = arrayOf("title" to title, "url" to url, "share" to shareParam, "isUseJSTitle" to
            isUseJSTitle)
    val intent = Intent(this, WebActivity::class.java)
    // Starting an activity from a non-Activity Context needs a new task.
    if(this !is Activity)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // The !! assumes toBundle returns a Bundle for this array, including when share is null.
    intent.putExtras(params.toBundle()!!)
    startActivity(intent)
}

fun Activity.openDefaultWeb(url: String){
    // Links that are not handled natively go to whatever app handles ACTION_VIEW for the URI.
    // startActivity throws when no app resolves it.
    if(handleToNative(url))
        return
    val uri = Uri.parse(url)
    val intent = Intent(Intent.ACTION_VIEW, uri)
    startActivity(intent)
}

/**
 * onActivityResult matches this request code and re-runs the page's real-name function when the
 * user comes back.
 */
const val REQUEST_REALNAME = 102
/**
 * The request code for CALL_PHONE, used by handleOverride and matched in
 * onRequestPermissionsResult.
 */
private const val PERMISSION_CALL_PHONE_REQUEST = 100

// Also called with the context as first argument.
@JvmName("startWebActivityOf") fun startWebActivity(context: Context, title: String, url: String, shareParam: ShareModel? = null, isUseJSTitle: Boolean = false) =
    context.startWebActivity(title, url, shareParam, isUseJSTitle)

// The static form some screens call (openDefaultWeb(this, url)).
@JvmName("openDefaultWebOf")
fun openDefaultWeb(activity: Activity, url: String) = activity.openDefaultWeb(url)
