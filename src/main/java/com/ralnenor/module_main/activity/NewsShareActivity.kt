/*
 * Builds a bottom sheet that turns news content into one image and then shares it to WeChat or
 * WeChat Moments, or saves it to the device. The image comes from one of three sources. It can be
 * a Base64 string placed in the companion by another component, a network image downloaded to a
 * temp file for the weekly-vision style, or a bitmap captured from a template view inside
 * shareContentFake. initView builds the preview and the option list, and a tap routes through
 * onShareClick or onShareBase64StrImg into share, which resolves an image file path. The companion
 * string is static state that is read at click time and cleared in finish.
 */
package com.ralnenor.module_main.activity

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.event.CommonEventData
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.utils.setActivityColorIsGray
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityNewsShareBinding
import com.ralnenor.module_main.utils.DDFileUtils
import com.ralnenor.module_main.utils.DefaultAnimatorListener
import com.ralnenor.module_main.utils.captureViewHighQuality
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.utils.deleteSingleFile
import com.ralnenor.module_main.utils.saveBitmapIntoLocal
import com.ralnenor.module_main.utils.share.ShareEnum
import com.ralnenor.module_main.utils.share.showShareImg
import com.ralnenor.module_main.view.share.NewsShareNewStyle1View
import com.ralnenor.module_main.view.share.NewsShareNewStyle2View
import com.ralnenor.module_main.view.share.NewsShareNewStyle3View
import com.gyf.immersionbar.ImmersionBar
import com.lxj.androidktx.core.divider

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import java.io.File

import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

import org.greenrobot.eventbus.EventBus

/**
 * EmptyViewModel serves only as the owner of viewModelScope, which runs the download and decode
 * coroutines below.
 */
class NewsShareActivity :
    BaseActivity<EmptyViewModel, ActivityNewsShareBinding>() {

    companion object {


        /**
         * Styles 1 to 3 add a template view to shareContentFake whose capture fills the preview.
         * Styles 4 and 5 get an ImageView with no template added here. Style 6 loads imgUrl
         * straight into the preview.
         */
        const val SHARE_INDEX_NEWS_ALL = 1       //新闻 图片 内容

        const val SHARE_INDEX_NEWS_PIC = 2      //新闻 图片

        const val SHARE_INDEX_NEWS_CONTENT = 3  //新闻 内容

        const val SHARE_INDEX_TOPIC = 4         //专题

        const val SHARE_INDEX_AI_QUICK_NEWS = 5         //AI快讯

        const val SHARE_INDEX_WEEKLY_VISION = 6         //视点

        /**
         * 该参数用于跨组件跳转 有一些图片 通过 base64 在本地 直接分享
         */
        var shareBase64StrImg: String? = null
    }

    /**
     * Set in initView before any option can be tapped. onShareClick reads it to choose between
     * downloading imgUrl to a file and capturing shareContentFake.
     */
    private var useImageUrl = false     //周刊视点的图片直接网络下载

    /**
     * A missing extra falls back to SHARE_INDEX_NEWS_ALL. A value outside 1 to 6 shows
     * NewsShareNewStyle1View directly as the preview and adds no template to capture.
     */
    private val styleIndex by lazy { intent.getIntExtra("styleIndex", SHARE_INDEX_NEWS_ALL) }
    private val newsTitle by lazy { intent.getStringExtra("title") ?: "" }          //标题
    private val content by lazy { intent.getStringExtra("content") ?: "" }          //内容
    private val imgUrl by lazy { intent.getStringExtra("imgUrl") ?: "" }            //图片的url
    private val link by lazy { intent.getStringExtra("link") ?: "" }                //详情链接
    private val isGray by lazy { intent.getBooleanExtra("isGray", false) }          //是否是悲伤相同模式
    private val textList by lazy { intent.getStringArrayListExtra("textList") ?: arrayListOf() }  //文本列表
    private val authorStrList by lazy { intent.getStringArrayListExtra("authorStrList")}
    private val author by lazy { intent.getStringExtra("author") ?: ""}
    private val bgColor by lazy { intent.getIntExtra("bgColor", 0)}
    private val dateStr by lazy { intent.getStringExtra("dateStr") ?: ""}
    /**
     * When true, a share that reports completion posts a CommonEventData("action_share") on the
     * default EventBus. Errors and cancels post nothing.
     */
    private val sendShareAction by lazy { intent.getBooleanExtra("sendShareAction", false)}
    /**
     * Holds the downloaded temp file of imgUrl between taps and stays empty until the first
     * weekly-vision share.
     */
    private var imgSavePath = ""      //保存到本地的图片路径

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_news_share)
    }

    /**
     * Applies the translucent theme pair through setFontTheme as a side effect of this query.
     */
    override fun isCommonTheme(): Boolean {
        setFontTheme(R.style.ActivityTranslucentTheme, R.style.ActivityTranslucentThemeFontSong)
        return false
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Android 8.0 rejects a fixed orientation from a translucent activity, and this one uses a
        // translucent theme, so the portrait lock is skipped only on that level. It is set before
        // super.onCreate.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate and greys the activity only when the isGray extra is true.
        setActivityColorIsGray(this, isGray)
    }

    override fun initView() {

        useImageUrl = styleIndex == SHARE_INDEX_WEEKLY_VISION
        //状态栏透明
        ImmersionBar.with(this)
            .init()
        // If the Base64 string is null or empty, the preview is built from templates. Otherwise
        // nothing is added to shareContent, and only the mask and bottom-root handlers are
        // attached.
        if (shareBase64StrImg.isNullOrEmpty()) { //走通过组件内生成图片
            //先构建模板，后生成bitmap
            val view = when (styleIndex) {
                SHARE_INDEX_NEWS_ALL -> ImageView(this).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
                SHARE_INDEX_NEWS_PIC -> ImageView(this).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
                SHARE_INDEX_NEWS_CONTENT -> ImageView(this).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
                SHARE_INDEX_TOPIC -> ImageView(this).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }
                SHARE_INDEX_AI_QUICK_NEWS ->
                    ImageView(this).apply {
                        scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                SHARE_INDEX_WEEKLY_VISION -> ImageView(this).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    load(imgUrl)
                }
                else -> NewsShareNewStyle1View(this).apply {
                    setInfo(newsTitle, content, imgUrl, link, isGray)
                }
            }

            if (!useImageUrl) {
                //用于生成图片
                val viewScreenShot = when (styleIndex) {
                    SHARE_INDEX_NEWS_ALL -> NewsShareNewStyle1View(this).apply {
                        setInfo(newsTitle, content, imgUrl, link, isGray) {
                            (view as ImageView).setImageBitmap(captureViewHighQuality(mBinding.shareContentFake))
                        }
                    }
                    SHARE_INDEX_NEWS_PIC -> NewsShareNewStyle2View(this).apply {
                        setInfo(newsTitle, content, imgUrl, link, isGray) {
                            (view as ImageView).setImageBitmap(captureViewHighQuality(mBinding.shareContentFake))
                        }
                    }
                    SHARE_INDEX_NEWS_CONTENT -> NewsShareNewStyle3View(this).apply {
                        setInfo(newsTitle, content, imgUrl, link, isGray) {
                            (view as ImageView).setImageBitmap(captureViewHighQuality(mBinding.shareContentFake))
                        }
                    }
                    else -> null
                }

                // 内容长度比较长 直接给固定的高度
                if (styleIndex == SHARE_INDEX_TOPIC) {
                    val layoutParams = mBinding.shareContentFake.layoutParams
                    layoutParams.height = 1331.dp

                    mBinding.shareContentFake.layoutParams = layoutParams
                }

                // -1 is MATCH_PARENT, so the template fills shareContentFake. That container is
                // what onShareClick captures later.
                if (viewScreenShot != null) mBinding.shareContentFake.addView(
                    viewScreenShot,
                    FrameLayout.LayoutParams(-1, -1)
                )
            }

            // 周刊视点
            if (styleIndex == SHARE_INDEX_WEEKLY_VISION) {
                // The weekly-vision preview is a single network image, so shareContent gets a
                // fixed 308.dp height instead of a template's size.
                val layoutParams = mBinding.shareContent.layoutParams
                layoutParams.height = 308.dp

                mBinding.shareContent.layoutParams = layoutParams
            }

            mBinding.shareContent.addView(view, FrameLayout.LayoutParams(-1, -1))
        } else { //直接将base64String构建图片
            // In Base64 mode a tap on the mask closes the sheet. The empty handler makes
            // clBottomRoot clickable, so taps on it are consumed there.
            mBinding.viewMask.onDebouncedClick {
                finishWithAnim()
            }
            mBinding.clBottomRoot.onDebouncedClick {
            }
        }

        mBinding.rvItem.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        mBinding.rvItem.divider(0, 0, startMargin = 9.dp, endMargin = 9.dp)
        // Each entry pairs a ShareEnum with a label and an icon resource. The order fixes the
        // positions used by the item click listener.
        val list = arrayListOf(
            ShareEnum.SAVE to ("保存" to R.drawable.save_share_icon),
            ShareEnum.WECHAT to ("微信" to R.drawable.icon_share_wechat),
            ShareEnum.WECHAT_CIRCLE to ("朋友圈" to R.drawable.icon_share_wechat_circle)
        )
        mBinding.rvItem.adapter =
            getAdapter<Pair<ShareEnum, Pair<String, Int>>>(R.layout.item_share_news,
                convert = { helper, item ->
                    helper.setText(R.id.tvShare, item.second.first)
                    helper.setImageResource(R.id.ivShare, item.second.second)
                }, data = list
            ).apply {
                // shareBase64StrImg is checked at click time, so the route follows its current
                // value, not its value when the list was built.
                setOnItemClickListener { adapter, view, position ->
                    if (shareBase64StrImg.isNullOrEmpty()) {
                        onShareClick(list[position].first)
                    } else {
                        onShareBase64StrImg(list[position].first)
                    }

                }
            }

        mBinding.btnCancel.onDebouncedClick {
            finishWithAnim()
        }
    }

    /**
     * Back does not call super. It always slides the sheet out first.
     */
    override fun onBackPressed() {
        finishWithAnim()
    }

    /**
     * Hides the mask, then moves flContent down by the full screen height over 500 ms. finish runs
     * only when the animation ends, and overridePendingTransition(0, 0) suppresses the system exit
     * transition.
     */
    private fun finishWithAnim() {
        mBinding.viewMask.gone()
        mBinding.flContent.animate().translationY(
            ScreenUtils.getScreenHeight().toFloat()
        ).setDuration(500).setListener(object : DefaultAnimatorListener() {
            override fun onAnimationEnd(animation: Animator) {
                finish()
                overridePendingTransition(0, 0)
            }

        }).start()
    }

    private fun onShareClick(type: ShareEnum) {
        if (useImageUrl) { //需要将图片先保存到本地
            // The download runs on the IO dispatcher of the view model scope. share is then called
            // back on the main thread.
            mViewModel.viewModelScope.launch(Dispatchers.IO) {
                // The download happens again only when the saved temp file is missing; later taps
                // reuse the saved temp file path while the file exists.
                if (imgSavePath.isEmpty() || !File(imgSavePath).exists()) {
                    // A null result from saveImageToTmp becomes "", which stops this tap with a
                    // failure toast and keeps imgSavePath empty.
                    imgSavePath =
                        DDFileUtils.saveImageToTmp(this@NewsShareActivity, imgUrl) ?: ""
                    if (imgSavePath.isEmpty()) {
                        toastShort("图片保存失败")
                        return@launch
                    }
                }
                withContext(Dispatchers.Main) {
                    // Only the file path is passed, so share uses the downloaded file as is. This
                    // branch does not close the sheet after sharing.
                    share(type, null, imgSavePath)
                }
            }
        } else {
            // The capture is taken from the hidden template container, not the preview, and before
            // the permission check. The shared image is therefore the template as it looks at tap
            // time.
            val viewScreenShot: View = mBinding.shareContentFake
            val bitmap = captureViewHighQuality(viewScreenShot)
            //显示的截图
            checkPermissionsWithDenied(this, isGranted = {
                share(type, bitmap)
                finishWithAnim()
            }, 65281)
        }
    }

    /**
     * Decodes the companion string on IO each time it is tapped. decodeByteArray returns null for
     * bytes that are not an image, and share then returns at once while finishWithAnim still runs.
     */
    private fun onShareBase64StrImg(type: ShareEnum) {
        mViewModel.viewModelScope.launch {
            launch(Dispatchers.IO) {
                shareBase64StrImg?.let {
                    val decode = Base64.decode(it, Base64.DEFAULT)
                    val bitmap: Bitmap? = BitmapFactory.decodeByteArray(decode, 0, decode.size)
                    // The permission check and share are moved to the main thread because they
                    // show UI.
                    launch(Dispatchers.Main) {
                        checkPermissionsWithDenied(this@NewsShareActivity, isGranted = {
                            share(type, bitmap)
                            finishWithAnim()
                        }, 65281)
                    }
                }
            }

        }
    }

    /**
     * At least one of bitmap or filePath must be present. A bitmap takes precedence and is written
     * to a temp file, and otherwise filePath is used. For example, share(WECHAT, null, p) shares p
     * unchanged.
     */
    fun share(type: ShareEnum, bitmap: Bitmap? = null, filePath: String? = null) {
        if (bitmap == null && filePath.isNullOrEmpty()) {
            return
        }
        val path: String? = if (bitmap != null) DDFileUtils.saveTmpBitmap(bitmap) else filePath ?: ""
        val sp = Platform.ShareParams()
        // Covers saveTmpBitmap giving no path. The toast explains why nothing is shared.
        if (path.isNullOrEmpty()) {
            "图片未生成，无法分享".toast()
            return
        }
        sp.imagePath = path
        // Only the two WeChat options appear in initView's list. This map covers exactly those,
        // and any other type in this branch looks up "".
        val map =
            mapOf(ShareEnum.WECHAT to Wechat.NAME, ShareEnum.WECHAT_CIRCLE to WechatMoments.NAME)
        when (type) {
            ShareEnum.WECHAT,
            ShareEnum.WECHAT_CIRCLE,
            ShareEnum.WEIBO,
            ShareEnum.QQ,
            ShareEnum.DINGDING -> {
                // The elvis makes platform non-null, so the let block always runs.
                val platform: String? = map[type] ?: ""
                platform?.let {
                    showShareImg(platform, sp, object : PlatformActionListener {
                        override fun onComplete(
                            platform: Platform?,
                            action: Int,
                            data: HashMap<String, Any>?
                        ) {
                            // The temp file is deleted on completion, error and cancel, so every
                            // outcome cleans it up. With useImageUrl this deletes the cached
                            // download, and onShareClick downloads it again on the next tap.
                            deleteSingleFile(path)
                            if (sendShareAction) {
                                EventBus.getDefault()
                                    .post(CommonEventData("action_share"))
                            }
                        }

                        override fun onError(platform: Platform?, action: Int, t: Throwable?) {
                            deleteSingleFile(path)
                        }

                        override fun onCancel(platform: Platform?, action: Int) {
                            deleteSingleFile(path)
                        }

                    })
                }
            }
            // A bitmap from the capture or decode path is saved directly. In weekly-vision mode
            // the image is reloaded from the downloaded file.
            ShareEnum.SAVE -> {
                if (bitmap != null) {
                    saveImgBitmap(bitmap)
                } else {
                    saveImgBitmap(ImageUtils.getBitmap(path))
                }
            }
            else -> {
            }
        }
    }


    /**
     * A null bitmap, for example when ImageUtils.getBitmap cannot read the file, returns without
     * any toast. Otherwise saving and the success toast run only after permission is granted.
     */
    private fun saveImgBitmap(bitmap: Bitmap?) {
        if (bitmap == null) {
            return
        }
        checkPermissionsWithDenied(this@NewsShareActivity, isGranted = {
            saveBitmapIntoLocal(this, bitmap)
            toastShort("保存成功")
        }, 65281)
    }

    /**
     * Clearing the static string on every finish means a later launch without it falls back to
     * building the image from templates.
     */
    override fun finish() {
        super.finish()
        shareBase64StrImg = null
    }
}
