/*
 * Shows a user's profile as a shareable card and lets the viewer save it or send it to WeChat
 * chats or Moments. Another screen starts it through sharePersonCard, which puts the profile under
 * the "userInfo" extra that initView reads back. initView fills the card, draws a QR code from the
 * profile's share URL and builds a row of share targets. A tap captures clTarget as a bitmap, runs
 * share after a permission check and closes the screen. share writes the bitmap to a file first,
 * and the WeChat and save branches both work from that path.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.getTransformText
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.setDrawable
import com.ralnenor.lib_base.ext.setDrawableLeft
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.saveBitmap
import com.ralnenor.lib_base.view.GridSpacingItemDecoration
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_community.model.UserProfileModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.ArrayRecyclerAdapter
import com.ralnenor.module_main.databinding.ActivityPersonShareBinding
import com.ralnenor.module_main.model.getIdentifyIconRes
import com.ralnenor.module_main.model.isDingIdentify
import com.ralnenor.module_main.utils.captureView
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.utils.deleteSingleFile
import com.ralnenor.module_main.utils.onSuccessful
import com.ralnenor.module_main.utils.saveBitmapIntoLocal
import com.ralnenor.module_main.utils.share.ShareEnum
import com.ralnenor.module_main.utils.share.showShareImg
import com.gyf.immersionbar.ImmersionBar
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsBuildBitmapOption
import com.huawei.hms.ml.scan.HmsScan
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast

class PersonShareActivity : BaseActivity<EmptyViewModel, ActivityPersonShareBinding>() {

    private var user: UserProfileModel? = null

    override fun getDataBindingConfig() = DataBindingConfig(R.layout.activity_person_share)

    /**
     * Returning false opts out of the common theme, and each call also hands the translucent theme
     * and its font variant to setFontTheme as a side effect.
     */
    override fun isCommonTheme() =
        false.also {
            setFontTheme(
                R.style.ActivityTranslucentTheme,
                R.style.ActivityTranslucentThemeFontSong
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Android 8.0 throws when a translucent activity like this one requests a fixed
        // orientation, which is why that release keeps the default.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            //Android 8.0 上不锁定竖屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        ImmersionBar.with(this).init()
        // Everything below depends on the profile and its nested userInfo; if either is null the
        // card stays empty and even the cancel button gets no click handler.
        user = intent.getSerializableExtra("userInfo") as UserProfileModel?
        user?.userInfo?.let { info ->
            mBinding.ivAvatar.load(info.avatar, R.drawable.default_avatar)
            mBinding.tvName.text = info.nickName
            if (info.isDingIdentify()) {
                mBinding.tvCertification.apply {
                    visible()
                    setDrawableLeft(info.getIdentifyIconRes())
                    text = info.authentication?.info
                }
            } else {
                mBinding.tvCertification.gone()
            }

            // Counts come from the outer profile rather than info, and show as empty text when
            // absent.
            mBinding.tvFollow.setText(user?.followNum?.getTransformText() ?: "")
            mBinding.tvFans.setText(user?.fansNum?.getTransformText() ?: "")
            mBinding.tvLike.setText(user?.beLikedNum?.getTransformText() ?: "")


            mBinding.tvDesc.text =
                if (info.description.isNullOrEmpty()) "期待你的关注" else info.description

            // Inside run, this is the share URL string, so the QR code encodes that URL as a 60dp
            // square, black on white with no margin; with no URL the QR view is left unset.
            info.share_h5_url?.run {
                val options = HmsBuildBitmapOption.Creator()
                    .setBitmapMargin(0)
                    .setBitmapColor(Color.BLACK)
                    .setBitmapBackgroundColor(Color.WHITE)
                    .create()
                val bitmap = ScanUtil.buildBitmap(
                    this,
                    HmsScan.QRCODE_SCAN_TYPE,
                    60.dp,
                    60.dp,
                    options
                )
                mBinding.ivScan.load(bitmap)
            }


            // The decoration gets the same span count, 5, as the grid's columns.
            mBinding.rvItem.apply {
                layoutManager = GridLayoutManager(this@PersonShareActivity, 5)
                addItemDecoration(
                    GridSpacingItemDecoration(
                        5,
                        30.dp,
                        0,
                        false
                    )
                )
            }
            // Each entry pairs an action with its label and top icon; the adapter indexes this
            // same list for both binding and clicks, so its order decides what each cell shows and
            // does.
            val list = arrayListOf(
                ShareEnum.SAVE to ("保存" to R.drawable.save_share_icon),
                ShareEnum.WECHAT to ("微信" to R.drawable.icon_share_wechat),
                ShareEnum.WECHAT_CIRCLE to ("朋友圈" to R.drawable.icon_share_wechat_circle)
            )
            mBinding.rvItem.adapter = ArrayRecyclerAdapter(
                list, R.layout.item_share,
                { i ->
                    onShareClick(list[i].first)
                    finish()
                }
            ) { view, i ->
                if (view is TextView) {
                    view.text = list[i].second.first
                    view.setDrawable(topResourceId = list[i].second.second)
                }
            }
            mBinding.btnCancel.onDebouncedClick {
                finish()
            }
        }
    }


    private fun onShareClick(type: ShareEnum) {
        // The bitmap is taken before the permission check, so the callback shares this snapshot
        // rather than the live view.
        val bitmap = mBinding.clTarget.captureView()
        checkPermissionsWithDenied({
            share(type, bitmap)
        }, 0xff01)
    }

    //分享文件
    fun share(type: ShareEnum, bitmap: Bitmap?) {
        // A failed capture ends the share without any message.
        if (bitmap == null) return
        val path = saveBitmap(bitmap)
        val params = Platform.ShareParams().apply {
            // Because apply is inline, this return leaves share itself, so neither the platform
            // call nor recordShare happens when the file could not be written.
            if (path.isNullOrEmpty()) {
                toast("名片未生成，无法分享")
                return
            }
            imagePath = path
        }
        // Only the two WeChat targets have a platform name in this map.
        val shareMap = mapOf(
            ShareEnum.WECHAT to Wechat.NAME,
            ShareEnum.WECHAT_CIRCLE to WechatMoments.NAME,
        )
        when (type) {
            ShareEnum.WECHAT,
            ShareEnum.WECHAT_CIRCLE,
            ShareEnum.WEIBO,
            ShareEnum.QQ, ShareEnum.DINGDING -> {
                // The temporary image is removed once the platform reports completion, an error or
                // a cancel.
                showShareImg(shareMap[type] ?: "", shareParams = params,
                    object : PlatformActionListener {
                        override fun onComplete(
                            platform: Platform?,
                            i: Int,
                            mapObj: HashMap<String, Any>?
                        ) {
                            path.deleteSingleFile()
                        }

                        override fun onError(platform: Platform?, i: Int, throwable: Throwable?) {
                            path.deleteSingleFile()
                        }

                        override fun onCancel(platform: Platform?, i: Int) {
                            path.deleteSingleFile()
                        }
                    })
            }
            ShareEnum.SAVE -> {
                saveImg(path, bitmap)
            }
            else -> {
            }
        }
        // Reached for every target unless share returned early.
        recordShare(type, params)
    }

    private fun saveImg(path: String?, bitmap: Bitmap) {
        //保存图片辅助路径，不需要保存到图库；
        path.deleteSingleFile()
        // The bitmap is stored through saveBitmapIntoLocal after the permission check, separately
        // from the staging file deleted above.
        checkPermissionsWithDenied({
            saveBitmapIntoLocal(bitmap)
            onSuccessful(path.orEmpty())
        }, 0xff01)
    }

    private fun recordShare(type: ShareEnum, shareParam: Platform.ShareParams) {
    }
}

/**
 * The extra key must stay "userInfo" to match initView, and the model must be Serializable because
 * initView reads it back with getSerializableExtra.
 */
fun Activity.sharePersonCard(userInfo: UserProfileModel) {
    startActivity(Intent(this, PersonShareActivity::class.java).apply {
        putExtra("userInfo", userInfo)
    })
}

// Callers pass the activity as the first argument.
@JvmName("sharePersonCardWith")
fun sharePersonCard(activity: Activity, userInfo: UserProfileModel) = activity.sharePersonCard(userInfo)
