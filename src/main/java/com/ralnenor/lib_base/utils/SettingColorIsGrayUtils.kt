/*
 * Keeps four gray-display switches (overall, home, news detail and a per-channel list) in
 * in-memory caches backed by stored values, and applies a zero-saturation color filter to views,
 * dialogs, fragments and activities. setColorIsGray takes a ThemeConfigModel, writes each changed
 * switch to storage and to its cache together, and posts an EventBus event so listeners can
 * repaint. The getters read the cache first and load from storage only while the cache is null, so
 * every write must update cache and storage together or the getters go stale. The view helpers
 * consult those getters and install the filter as a hardware layer paint.
 */
package com.ralnenor.lib_base.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.view.View
import androidx.fragment.app.Fragment
import com.ralnenor.lib_base.event.SetChannelGrayColorEvent
import com.ralnenor.lib_base.event.SetDetailGrayColorEvent
import com.ralnenor.lib_base.event.SetGrayColorEvent
import com.ralnenor.lib_base.event.SetHomeGrayColorEvent
import com.ralnenor.lib_base.ext.toJsonStr
import com.ralnenor.lib_base.model.ConfigInfo
import com.ralnenor.lib_base.model.ThemeConfigModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.greenrobot.eventbus.EventBus

/**
 * 灰色模式的设置，和灰色视图的显示效果
 */

const val SET_IS_COLOR_GRAY = "set_is_color_gray"//整体

const val SET_IS_HOME_COLOR_GRAY = "set_is_home_color_gray"//首页

const val SET_CHANNEL_COLOR_GRAY_JSON = "set_channel_color_gray_json"//频道

const val SET_IS_NEWS_COLOR_GRAY = "set_is_news_color_gray"//资讯详情

/**
 * In-memory caches for the getters below; null means not yet loaded, and the next getter call then
 * reads storage.
 */
private var isAllGray: Boolean? = null


private var isHomeGray: Boolean? = null

private var isChannelGray: List<ConfigInfo>? = null

private var isNewsDetailsGray: Boolean? = null

/**
 * 灰色模式的设置
 */
fun setColorIsGray(model: ThemeConfigModel?) {
    //私有的配置信息
    val itemEnable = model?.itemEnable == true
    // The private switch is applied first and on its own; when tc_id is 2, the overall flag below
    // may overwrite it in the same call.
    if (getColorIsGray() != itemEnable) {
        putPreferencesBooleanCommit(SET_IS_COLOR_GRAY, itemEnable)
        isAllGray = itemEnable
        EventBus.getDefault().post(SetGrayColorEvent(itemEnable))
    }
    //主题切换的配置信息
    if (model != null && model.tc_id == 2) {
        //整体去色
        val isAllGray =
            if (model.tc_theme_info != null) model.tc_theme_info?.whole?.is_open == "1" else true
        // A missing tc_theme_info turns overall gray on: a model with tc_id 2 and a null
        // tc_theme_info stores true, and posts SetGrayColorEvent(true) only if the flag was off.
        if (getColorIsGray() != isAllGray) {
            putPreferencesBooleanCommit(SET_IS_COLOR_GRAY, isAllGray)
            // The local isAllGray shadows the file-level cache, so the cache is set through its
            // fully qualified name; the same holds for isHomeGray below.
            isAllGray.also { com.ralnenor.lib_base.utils.isAllGray = it }
            EventBus.getDefault().post(SetGrayColorEvent(isAllGray))
        }
        //首页去色
        val isHomeGray = model.tc_theme_info?.home?.is_open == "1"
        // Unlike the other flags, the home flag is stored again and its event re-posted on every
        // call while home gray is on, even when the value is unchanged.
        if (getHomeColorIsGray() != isHomeGray || isHomeGray) {
            isHomeGray.also { com.ralnenor.lib_base.utils.isHomeGray = it }
            putPreferencesBooleanCommit(
                SET_IS_HOME_COLOR_GRAY,
                isHomeGray
            )
            EventBus.getDefault().post(SetHomeGrayColorEvent(isHomeGray))
        }
        //资讯去色
        val isNewsGray = model.tc_theme_info?.describe_share?.is_open == "1"
        if (getDetailColorIsGray() != isNewsGray) {
            isNewsGray.also { isNewsDetailsGray = it }
            putPreferencesBooleanCommit(
                SET_IS_NEWS_COLOR_GRAY,
                isNewsGray
            )
            EventBus.getDefault().post(SetDetailGrayColorEvent(isNewsGray))
        }
        //相关频道栏目要去色
        val channelGrayJson = model.tc_theme_info?.category?.info?.toJsonStr()
        val channelList = Gson().fromJson<List<ConfigInfo>>(
            channelGrayJson,
            object : TypeToken<List<ConfigInfo>>() {

            }.type
        )
        putPreferencesString(
            SET_CHANNEL_COLOR_GRAY_JSON,
            channelGrayJson
        )
        isChannelGray = channelList
        EventBus.getDefault().post(SetChannelGrayColorEvent())
    } else {
        // Any tc_id other than 2, or a null model, clears every gray flag except an overall flag
        // kept on by the private switch. Events are posted only for flags that were on.
        if (!itemEnable && getColorIsGray()) {
            putPreferencesBooleanCommit(SET_IS_COLOR_GRAY, false)
            isAllGray = false
            EventBus.getDefault().post(SetGrayColorEvent(false))
        }
        if (getHomeColorIsGray()) {
            putPreferencesBooleanCommit(
                SET_IS_HOME_COLOR_GRAY,
                false
            )
            isHomeGray = false
            EventBus.getDefault().post(SetHomeGrayColorEvent(false))
        }
        if (getDetailColorIsGray()) {
            putPreferencesBooleanCommit(
                SET_IS_NEWS_COLOR_GRAY,
                false
            )
            isNewsDetailsGray = false
            EventBus.getDefault().post(SetDetailGrayColorEvent(false))
        }
        // Checked through getChannelGrayList so a list not yet cached is loaded from storage
        // first; clearing stores an empty string and caches an empty list rather than null.
        if (getChannelGrayList().isNotEmpty()) {
            putPreferencesString(
                SET_CHANNEL_COLOR_GRAY_JSON,
                ""
            )
            isChannelGray = listOf()
            EventBus.getDefault().post(SetChannelGrayColorEvent())
        }
    }
}

/**
 * Returns the cached flag, or on first use reads the stored value (false when absent) and caches
 * it; after that, storage is not read again.
 */
fun getColorIsGray(): Boolean {
    return isAllGray ?: getPreferencesBoolean(
        SET_IS_COLOR_GRAY,
        false
    ).also {
        isAllGray = it
    }
}

// Read as properties by the callers.
val colorIsGray: Boolean @JvmName("colorIsGrayValue") get() = getColorIsGray()
/**
 * JvmName is needed because the default getter names would clash on the JVM with getColorIsGray()
 * and getDetailColorIsGray().
 */
val detailColorIsGray: Boolean @JvmName("detailColorIsGrayValue") get() = getDetailColorIsGray()

/**
 * Same cache-first pattern; if the stored JSON parses to null, an empty list is cached, so later
 * calls skip parsing.
 */
fun getChannelGrayList(): List<ConfigInfo> {
    return isChannelGray ?: (Gson().fromJson<List<ConfigInfo>>(
        getPreferencesString(SET_CHANNEL_COLOR_GRAY_JSON, ""),
        object : TypeToken<List<ConfigInfo>>() {

        }.type
    ) ?: listOf<ConfigInfo>()).also {
        isChannelGray = it
    }
}

/**
 * True only when a non-null id equals an item's category_id and that item's is_open is "1"; a null
 * id gives false.
 */
fun isChannelGray(channelId: String?): Boolean {
    return channelId?.let {
        getChannelGrayList().any { item ->
            item.category_id == channelId && item.is_open == "1"
        }
    } ?: false
}

fun getDetailColorIsGray(): Boolean {
    return isNewsDetailsGray ?: getPreferencesBoolean(
        SET_IS_NEWS_COLOR_GRAY,
        false
    ).also {
        isNewsDetailsGray = it
    }
}

fun getHomeColorIsGray(): Boolean {
    return isHomeGray ?: getPreferencesBoolean(
        SET_IS_HOME_COLOR_GRAY,
        false
    ).also {
        isHomeGray = it
    }
}

/**
 * Without gray the paint carries no filter, but the view still gets a hardware layer; the default
 * argument reads the overall flag at call time.
 */
fun setViewColorIsGray(view: View, isGray: Boolean = getColorIsGray()) {
    val paint = Paint()
    // 0-饱和度 0
    // 1-饱和度 1
    if (isGray) {
        val cm = ColorMatrix()
        cm.setSaturation(0f)//设置饱和度为0，变成灰度图片
        paint.colorFilter = ColorMatrixColorFilter(cm)
    }
    // 给控件添加灰色滤镜
    view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
}

//弹窗和popup统一的设置
fun setDialogPopupColorIsGray(view: View) {
    setColorGray(getColorIsGray(), view)
}

/**
 * Renamed on the JVM because this extension would otherwise compile to the same static signature,
 * taking one View, as the function above; the same applies to the other renamed extensions here.
 */
@JvmName("setDialogPopupColorIsGrayOf")
fun View.setDialogPopupColorIsGray() = setDialogPopupColorIsGray(this)

//fragment的统一设置
fun setFragmentColorIsGray(fragment: Fragment) {
    setColorGray(getColorIsGray(), fragment.view)
}

@JvmName("setActivityColorIsGrayExt")
fun Activity.setActivityColorIsGray(isDetailGray: Boolean = false) = setActivityColorIsGray(this, isDetailGray)

//Activity的统一设置
@SuppressLint("RestrictedApi")
fun setActivityColorIsGray(activity: Activity, isDetailGray: Boolean = false) {
    // Matches on the runtime class name. The first four classes are left untouched here. The
    // detail-style classes go gray when the detail, overall or argument flag is on, and all others
    // only on the overall or argument flag. For example, NewsDetailActivity with only the detail
    // flag on turns gray, while an activity in the else branch with the same flags stays in color.
    when (activity.javaClass.name) {
        "com.ralnenor.module_main.activity.VideoDetailActivity",
        "com.ralnenor.module_main.activity.LiveVideoDetailActivity",
        "com.ralnenor.module_main.MainActivity",
        "com.ralnenor.module_main.activity.WebNoGrayActivity",
            -> {
        }
        "com.ralnenor.module_main.activity.NewsDetailActivity",
        "com.ralnenor.module_main.activity.PhotosDetailActivity",
        "com.ralnenor.module_main.activity.TopicActivity",
        "com.ralnenor.module_main.activity.NewsShareActivity",
            -> {
            setColorGray(
                getDetailColorIsGray() || getColorIsGray() || isDetailGray,
                activity.window.decorView
            )
        }
        else -> {
            setColorGray(getColorIsGray() || isDetailGray, activity.window.decorView)
        }
    }
}

//主页的单独设置
@JvmName("setHomeViewGrayExt")
fun View.setHomeViewGray() = setHomeViewGray(this)

@JvmName("setViewColorIsGrayExt")
fun View.setViewColorIsGray(isGray: Boolean = getColorIsGray()) = setViewColorIsGray(this, isGray)

fun setHomeViewGray(view: View) {
    // When overall gray is on, the view is left as it is and the home flag is not read.
    if (getColorIsGray()) {
        return
    } else {
        setColorGray(getHomeColorIsGray(), view)
    }
}

//频道的单独设置
fun setChannelViewGray(id: String?, fragment: Fragment?) {
    // When overall gray is on, the view is left as it is and the channel list is not read.
    if (getColorIsGray()) {
        return
    }
    // Only the first item whose category_id equals id decides the result. With no match the view
    // is left unchanged, and an empty list resets the filter to full color.
    getChannelGrayList().apply {
        if (isNotEmpty()) {
            forEach {
                if (it.category_id == id) {
                    setColorGray(it.is_open == "1", fragment?.view)
                    return@apply
                }
            }
        } else {
            setColorGray(false, fragment?.view)
        }
    }
}

/**
 * When not gray, the matrix stays identity, so the filter leaves colors unchanged; unlike
 * setViewColorIsGray, a filter is always set here, which replaces an earlier gray one. A null view
 * is skipped.
 */
private fun setColorGray(isGray: Boolean, view: View?) {
    val paint = Paint()
    val cm = ColorMatrix()
    // 0-饱和度 0
    // 1-饱和度 1
    if (isGray) {
        cm.setSaturation(0f)//设置饱和度为0，变成灰度图片
    }
    paint.colorFilter = ColorMatrixColorFilter(cm)
    // 给控件添加灰色滤镜
    view?.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
}
