/*
 * Lets the user pick between the "song" and "normal" font settings and applies the choice by
 * restarting the app. The font property holds the pending choice, and its setter enables confirm
 * only when that choice differs from the stored one. The row clicks swap the check icons.
 * Confirming through a dialog saves the choice, closes every activity through AppManager and
 * relaunches SplashActivity.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.application.AppManager
import com.ralnenor.lib_base.application.BaseApplication
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.setDrawableRight
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityFontSetBinding
import com.ralnenor.module_main.manager.getFont
import com.ralnenor.module_main.manager.isFontSong
import com.ralnenor.module_main.manager.setFontNormal
import com.ralnenor.module_main.manager.setFontSong
import com.ralnenor.module_main.utils.showConfirmDialog
import me.drarebex.utils.ktx.onDebouncedClick

class FontSetActivity : BaseActivity<EmptyViewModel, ActivityFontSetBinding>() {

    // Confirm is only enabled when the chosen font differs from the saved one
    private var font: String = getFont()
        set(value) {
            // Assignments in the click handlers run this setter, but the property initializer
            // writes the backing field directly, so nothing touches mBinding before the binding
            // exists.
            field = value
            // Example: with "normal" saved, tapping the song row sets "song", which differs, so
            // confirm becomes clickable; tapping normal again makes it unclickable.
            mBinding.tvConfirm.isClickable = value != getFont()
            mBinding.tvConfirm.isSelected = mBinding.tvConfirm.isClickable
        }

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_font_set)

    override fun initView() {
        super.initView()
        // The icons start from the stored setting, which matches the initial value of font.
        if (isFontSong()) {
            mBinding.tvSong.setDrawableRight(R.drawable.ic_font_select)
            mBinding.tvNormal.setDrawableRight(R.drawable.ic_font_unselect)
        } else {
            mBinding.tvSong.setDrawableRight(R.drawable.ic_font_unselect)
            mBinding.tvNormal.setDrawableRight(R.drawable.ic_font_select)
        }
        mBinding.tvSong.onDebouncedClick {
            font = "song"
            mBinding.tvSong.setDrawableRight(R.drawable.ic_font_select)
            mBinding.tvNormal.setDrawableRight(R.drawable.ic_font_unselect)
        }
        mBinding.tvNormal.onDebouncedClick {
            font = "normal"
            mBinding.tvSong.setDrawableRight(R.drawable.ic_font_unselect)
            mBinding.tvNormal.setDrawableRight(R.drawable.ic_font_select)
        }
        mBinding.tvConfirm.onDebouncedClick {
            showConfirmDialog(
                this,
                "字号调整后需要重启才能生效",
                {
                    // Any value other than "song" is saved as the normal font. Saving happens
                    // before the restart so the relaunched app reads the new setting.
                    if (font == "song") {
                        setFontSong()
                    } else {
                        setFontNormal()
                    }
                    AppManager.finishAllActivity()
                    val mContext = BaseApplication.mAppContext
                    val intent = Intent(mContext, SplashActivity::class.java)
                    // Starting an activity from a non-Activity context, such as the application
                    // context, requires FLAG_ACTIVITY_NEW_TASK. The flag is left off only when the
                    // context is an Activity.
                    if (mContext !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    mContext.startActivity(intent)
                }
            )
        }
    }

    override fun pageTitle(): String = "字体设置"
}
