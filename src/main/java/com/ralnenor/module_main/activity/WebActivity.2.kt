package com.ralnenor.module_main.activity

import android.app.Activity
import com.ralnenor.module_main.manager.checkLogin
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_network.ralneNorH5BaseUrl
import com.ralnenor.lib_network.hostHtml5ServeBase
import com.ralnenor.lib_network.hostHtml5ServerAtWithLevel1
import com.ralnenor.lib_network.hostHtml5ServerAtWithLevel1Old
import com.ralnenor.lib_network.hostHtml5ServerBaseWithLevel1
import com.ralnenor.lib_network.hostHtml5ServerBaseWithLevel1Old
import com.ralnenor.lib_network.isDev
import com.ralnenor.module_community.activity.startCircleDetail
import com.ralnenor.module_community.activity.starPostDetail
import com.ralnenor.module_main.model.ShareModel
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

fun Activity.handleToNative(url: String): Boolean{
    return handleToNative(url, null)
}

/**
 * The old host prefix is matched only outside dev, so dev builds recognise the current host only.
 */
fun String.isShanHaiBaseUrl(tailStr: String): Boolean{
    return (startsWith(hostHtml5ServerBaseWithLevel1() + tailStr) ||
            (!isDev() && startsWith(hostHtml5ServerBaseWithLevel1Old() + tailStr)))
}

fun String.isShanHaiAtUrl(tailStr: String): Boolean {
    return (startsWith(hostHtml5ServerAtWithLevel1() + tailStr) ||
            (!isDev() && startsWith(hostHtml5ServerAtWithLevel1Old() + tailStr)))
}

fun String.isArticle(): Boolean{
    return (isShanHaiBaseUrl("index.html#/detail"))
}

fun String.isTopic(): Boolean{
    //专题（话题/组团）
   return (isShanHaiBaseUrl("index.html#/theme?id=") ||
   startsWith(ralneNorH5BaseUrl() + "/dd-sharepage/theme/index.html"))
}

fun String.isLive(): Boolean{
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
    return (isShanHaiAtUrl("index.html#/pages/messagelist/index?seriesId"))
}

fun String.isAtDetailPage(): Boolean{
    return (isShanHaiAtUrl("index.html#/pages/messagelist/detail"))
}

fun String.isWriteAtSeriesPage(): Boolean{
    return (isShanHaiAtUrl("index.html#/pages/my/addmessage?seriesId="))
}

fun String.isAtMainPage(): Boolean{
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
        if (this is AppCompatActivity) {
            lifecycleScope.launch {
                val result = myApiService().getNewsInfo(newsId)
                val data = result.data
                withContext(Dispatchers.Main) {
                    if (result.isResultSuccess()) {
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
    val intent = Intent(this, WebActivity::class.java)
    intent.putExtra("title", title)
    intent.putExtra("url", url)
    // The share model goes in as Serializable, so ShareModel must stay serializable.
    shareParam?.also { intent.putExtra("share", it as Serializable) }
    intent.putExtra("isUseJSTitle", isUseJSTitle)
    intent.putExtra("canFull", canFull)
    startActivity(intent)
}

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

const val REQUEST_REALNAME = 102
private const val PERMISSION_CALL_PHONE_REQUEST = 100

// Also called with the context as first argument.
@JvmName("startWebActivityOf") fun startWebActivity(context: Context, title: String, url: String, shareParam: ShareModel? = null, isUseJSTitle: Boolean = false) =
    context.startWebActivity(title, url, shareParam, isUseJSTitle)

// The static form some screens call (openDefaultWeb(this, url)).
@JvmName("openDefaultWebOf")
fun openDefaultWeb(activity: Activity, url: String) = activity.openDefaultWeb(url)
