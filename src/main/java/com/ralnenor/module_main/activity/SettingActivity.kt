/*
 * Builds the settings screen. initView reads the current state of each option into the views and
 * attaches a handler to each row. onResume refreshes the two values that can change while the user
 * is away: the system notification permission and the youth mode status. Most rows open another
 * activity. The push switch routes to system settings through a confirmation dialog. The version
 * row asks the view model for the latest release and hands any newer package to the update
 * download manager. The personalised recommendation flag lives in preferences, behind the two
 * functions after the class.
 */
package com.ralnenor.module_main.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import com.azhon.appupdate.config.UpdateConfiguration
import com.azhon.appupdate.manager.DownloadManager
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.appVersionCode
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.ext.versionName
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.utils.clearAllCache
import com.ralnenor.lib_base.utils.colorIsGray
import com.ralnenor.lib_base.utils.getAllCacheSize
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.module_main.R
import com.ralnenor.module_main.config.PRIVACY_POLICY_URL
import com.ralnenor.module_main.databinding.ActivitySettingBinding
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.manager.invalidateLogin
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.utils.GlobalData
import com.ralnenor.module_main.utils.showConfirmDialog
import com.ralnenor.module_main.vm.SettingViewModel
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.start
import me.drarebex.utils.ktx.toast
import com.ralnenor.lib_base.utils.getPreferencesBoolean
import com.ralnenor.lib_base.utils.putPreferencesBoolean

/**
 * 设置
 */
class SettingActivity : BaseActivity<SettingViewModel, ActivitySettingBinding>() {

    override fun pageTitle(): String = "设置"

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_setting)
    }

    override fun initView() {
        // The switch starts from the stored preference, and every toggle writes the new value back
        // at once.
        mBinding.switchPersonalRecommend.setChecked(isPersonalRecommend())
        mBinding.switchPersonalRecommend.setOnCheckedChangeListener { buttonView, isChecked ->
            setPersonalRecommend(isChecked)
        }
        // The push switch mirrors the system notification permission, which the app cannot change
        // itself, so a tap only offers to open the system screen.
        val pushEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        mBinding.switchPush.setChecked(pushEnabled)
        mBinding.switchPush.setOnClickListener {
            // The switch has already toggled when the click listener runs. Checked therefore means
            // the user is trying to enable notifications, and that case gets the enable prompt.
            val content = if (mBinding.switchPush.isChecked) {
                "开启消息通知后将获得我们精心为您挑选的精彩推送哦~建议前往\"设置-通知\"，开启允许通知"
            } else {
                "请前往\"设置-通知\"控制关闭通知~"
            }
            // Confirming opens system settings. Cancelling resets the switch to the real
            // permission, which undoes the toggle from the tap.
            showConfirmDialog(this, content,
                {
                    // The app notification settings screen is tried first, with the package and
                    // uid supplied under several extra names. If starting it throws, the general
                    // app details screen for this package opens instead.
                    try {
                        val notificationIntent = Intent()
                        notificationIntent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        notificationIntent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                        notificationIntent.putExtra("android.intent.extra.CHANNEL_ID", applicationInfo.uid)
                        notificationIntent.putExtra("app_package", packageName)
                        notificationIntent.putExtra("app_uid", applicationInfo.uid)
                        startActivity(notificationIntent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        val intent = Intent()
                        intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        intent.data = Uri.fromParts("package", packageName, null)
                        startActivity(intent)
                    }

                },
                onCancelListener = {
                    val status = NotificationManagerCompat.from(this).areNotificationsEnabled()
                    mBinding.switchPush.setChecked(status)
                })
        }
        // Account and logout rows are shown only to a logged-in user. This is decided once in
        // initView and is not re-evaluated in onResume.
        if (isLogin()) {
            mBinding.tvAccountSetting.visible()
            mBinding.tvLogout.visible()
        } else {
            mBinding.tvAccountSetting.gone()
            mBinding.tvLogout.gone()
        }
        //账号与个人信息
        mBinding.tvAccountSetting.onDebouncedClick {
            start(AccountSettingActivity::class.java)
        }
        //清除缓存
        mBinding.tvCacheSize.setText(getAllCacheSize(this))
        // Re-reads the size after clearing, so the label shows what remains.
        mBinding.tvClearCache.setOnClickListener {
            clearAllCache(this)
            mBinding.tvCacheSize.setText(getAllCacheSize(this))
        }
        //支付管理
        mBinding.tvPayManager.onDebouncedClick {
            // Opens payment management only when checkLogin returns true.
            if (checkLogin()) {
                start(PayManagerActivity::class.java)
            }
        }
        //版本号
        mBinding.tvVersion.setText(versionName().toString())
        //关于丁段
        mBinding.tvAbout.onDebouncedClick {
            start(AboutActivity::class.java)
        }
        //隐私政策
        mBinding.tvPrivacy.onDebouncedClick {
            startWebActivity("隐私政策", PRIVACY_POLICY_URL)
        }
        //退出登录
        mBinding.tvLogout.onDebouncedClick {
            // Logout runs only after the user confirms the dialog.
            showConfirmDialog(this, "确认退出登录吗", {
                invalidateLogin(true)
            })
        }
        //反馈
        mBinding.tvFeedback.onDebouncedClick {
            start(FeedBackActivity::class.java)
        }
        //个性化设置
        mBinding.tvInterest.onDebouncedClick {
            // A successful call that returns a null tag list is reported as a failure. A non-null
            // list goes to checkSex, and the error callback shows its message.
            mViewModel.getUserTag({
                if (it == null) {
                    toast("获取标签失败")
                } else {
                    checkSex(this, it)
                }
            }, {
                toast(it)
            })
        }
        //检查版本
        mBinding.tvCheckVersion.onDebouncedClick {
            // The loading indicator is hidden in both the success callback and the error callback.
            showLoading()
            mViewModel.checkVersion({
                hideLoading()
                // An update is offered only when the server's version code is greater than the
                // installed one. For example, server 120 against installed 118 starts the
                // download, while 118, a lower code or a null result shows the up-to-date toast.
                if (it == null || it.version_code_num <= appVersionCode()) {
                    toastShort("已经是最新版本")
                } else {
                    // A newer version without a file URL is also reported as up to date.
                    if (!it.file_url.isNullOrEmpty()) {
                        // The dialog image, button color and progress bar color all follow the
                        // gray mode flag and switch to the grey variants together.
                        val dialogBg =
                            if (colorIsGray) R.drawable.ic_update_dialog_top_gray_bg else R.drawable.ic_update_dialog_top_bg
                        val buttonBg = if (colorIsGray) {
                            resources.getColor(R.color.app_color_grey)
                        } else {
                            resources.getColor(R.color.color_primary)
                        }
                        val progressBar =
                            if (colorIsGray) R.color.app_color_grey else R.color.color_primary
                        // Forced upgrade comes from the server's is_force. The built configuration
                        // goes to the download manager together with the file URL, version code,
                        // version name, description and MD5 from the same response.
                        val configuration: UpdateConfiguration = UpdateConfiguration()
                            //输出错误日志
                            .setEnableLog(true)
                            //下载完成自动跳动安装页面
                            .setJumpInstallPage(true)
                            //设置对话框背景图片
                            .setDialogImage(dialogBg)
                            //设置按钮的颜色
                            .setDialogButtonColor(buttonBg)
                            //设置进度条的颜色
                            .setDialogProgressBarColor(progressBar)
                            //设置强制更新
                             .setForcedUpgrade(it.is_force)

                        //直接调用该方法下载
                        DownloadManager.getInstance(this)
                            .setApkName("ddNews.apk")
                            .setApkUrl(it.file_url)
                            .setSmallIcon(R.drawable.ic_launcher)
                            .setConfiguration(configuration)
                            .setApkVersionCode(it.version_code_num)
                            .setApkVersionName(it.version_code)
                            .setApkDescription(it.content)
                            .setApkMD5(it.file_md5)
                            .download()
                    } else {
                        toastShort("已经是最新版本")
                    }
                }
            }, {
                hideLoading()
                toastShort(it)
            })
        }

        mBinding.tvFontSet.onDebouncedClick {
            start(FontSetActivity::class.java)
        }

        mBinding.tvFontSize.onDebouncedClick {
            start(SetTextSizeActivity::class.java)
        }

        // A null youth config counts as not initialized and opens the start page. Initialized and
        // enabled opens the status page with isCanBack set. Initialized but disabled opens the
        // password page with isCheck set.
        mBinding.llYouthMode.onDebouncedClick {
            if (GlobalData.youthModeConfig?.ym_init == true) {
                if (GlobalData.youthModeConfig?.ym_enabled == true) {
                    val intent = Intent(this, YouthModeShowActivity::class.java)
                    intent.putExtras(arrayOf<Pair<String, Any?>>("isCanBack" to true).toBundle()!!)
                    startActivity(intent)
                } else {
                    val intent = Intent(this, YouthModePasswordActivity::class.java)
                    intent.putExtras(arrayOf<Pair<String, Any?>>("isCheck" to true).toBundle()!!)
                    startActivity(intent)
                }
            } else {
                start(YouthModeStartActivity::class.java)
            }
        }
    }

    /**
     * Re-reads the notification permission, so the switch is correct after returning from the
     * system settings screen.
     */
    override fun onResume() {
        super.onResume()
        val pushEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled()
        mBinding.switchPush.setChecked(pushEnabled)
        // The callback reads GlobalData.youthModeConfig rather than a result argument, so the
        // label shows whatever that holds when the request completes.
        mViewModel.getYouthConfig {
            mBinding.tvYouthStatus.text =
                if (GlobalData.youthModeConfig?.ym_enabled == true) "已开启" else "未开启"
        }
    }
}

// 个性化推荐开关的存储键
private const val PERSONAL_RECOMMEND = "dd_personal_recommend"


/**
 * Defaults to true when the key has never been written.
 */
fun isPersonalRecommend() = getPreferencesBoolean(PERSONAL_RECOMMEND, true)

fun setPersonalRecommend(boolean: Boolean) = putPreferencesBoolean(PERSONAL_RECOMMEND, boolean)
