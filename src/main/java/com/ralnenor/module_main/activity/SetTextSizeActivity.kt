/*
 * Lets the user pick one of four text scales on a seek bar, previews the choice on sample text,
 * and on confirmation saves it and restarts the app from the splash screen. Releasing the bar maps
 * its position to a scale in changeFont. changeTextSize then rescales the preview against lastFont
 * and enables confirm only when the two differ, and changeTextStatus highlights the matching
 * label. initIndicatorStatus runs in onCreate so the bar starts at the position for the current
 * scale.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.application.AppManager
import com.ralnenor.lib_base.application.BaseApplication
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivitySetTextSizeBinding
import com.ralnenor.module_main.manager.getFontScale
import com.ralnenor.module_main.manager.saveFontScale
import com.ralnenor.module_main.utils.showConfirmDialog
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import me.drarebex.utils.ktx.onDebouncedClick

class SetTextSizeActivity :
    BaseActivity<EmptyViewModel, ActivitySetTextSizeBinding>() {
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_set_text_size)
    }

    override fun pageTitle() = "文字大小"

    /**
     * Starts at the saved scale, so confirming before any change keeps it; the release of the seek
     * bar sets the chosen one.
     */
    var changeFont: Float = getFontScale(BaseApplication.mAppContext.resources.configuration)
    /**
     * Scale in effect when the page opened. It is the divisor for the preview ratio and the
     * baseline that decides whether confirming would change anything.
     */
    private var lastFont: Float = 0f
    /**
     * Seek bar positions 1 to 4, which map to the scales 0.85, 1, 1.15 and 1.3 when the bar is
     * released.
     */
    private val PROGRESS_INDEX_SMALL = 1
    private val PROGRESS_INDEX_CUSTOM = 2
    private val PROGRESS_INDEX_BIG = 3
    private val PROGRESS_INDEX_BIGX = 4


    /**
     * Keeps lastFont across recreation, so the preview ratio still uses the opening scale.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putFloat("lastFont", lastFont)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A restored bundle without the key falls back to the current configuration's scale
        // through getFloat's default.
        lastFont = savedInstanceState?.getFloat("lastFont", getFontScale(resources.configuration))
            ?: getFontScale(resources.configuration)
        initIndicatorStatus()
        mBinding.indicator.onSeekChangeListener = object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {

            }

            // A position outside 1 to 4 leaves changeFont as it was. For example, releasing at
            // position 3 sets 1.15.
            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar) {
                if (seekBar.progress == PROGRESS_INDEX_SMALL) {
                    changeFont = 0.85f
                }
                if (seekBar.progress == PROGRESS_INDEX_CUSTOM) {
                    changeFont = 1f
                }
                if (seekBar.progress == PROGRESS_INDEX_BIG) {
                    changeFont = 1.15f
                }
                if (seekBar.progress == PROGRESS_INDEX_BIGX) {
                    changeFont = 1.3f
                }

                changeTextSize()
                changeTextStatus(seekBar.progress)
            }
        }

        mBinding.tvConfirm.onDebouncedClick {
            showConfirmDialog(this@SetTextSizeActivity, "字号调整后需要重启才能生效",
                {
                    // Every activity is closed before the scale is saved and the app is
                    // relaunched, because the dialog states that a new size applies only after a
                    // restart.
                    AppManager.finishAllActivity()
                    saveFontScale(changeFont)
                    // 重新从启动页打开应用
                    val mAppContext = BaseApplication.mAppContext
                    val intent = Intent(mAppContext, SplashActivity::class.java)
                    // The application context is not an Activity, so NEW_TASK is required to start
                    // an activity from it.
                    if (mAppContext !is Activity) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    mAppContext.startActivity(intent)
                })
        }
    }

    private fun initIndicatorStatus() {
        val fontScale = getFontScale(resources.configuration)
        // Branch order matters. Exactly 1 matches the second branch before the range test, so 1
        // maps to position 2 and only values in (1, 1.15] map to 3. Values strictly between 0.85
        // and 1, or below 0, reach the final branch and also show position 2. For example, 0.9
        // shows the default position.
        if (fontScale >= 0f && fontScale <= 0.85f) {
            mBinding.indicator.setProgress(PROGRESS_INDEX_SMALL)
        } else if (fontScale == 1f) {
            mBinding.indicator.setProgress(PROGRESS_INDEX_CUSTOM)
        } else if (fontScale >= 1f && fontScale <= 1.15f) {
            mBinding.indicator.setProgress(PROGRESS_INDEX_BIG)
        } else if (fontScale > 1.15f) {
            mBinding.indicator.setProgress(PROGRESS_INDEX_BIGX)
        } else {
            mBinding.indicator.setProgress(PROGRESS_INDEX_CUSTOM)
        }
    }

    private fun changeTextSize() {
        // For example, opening at 1.0 and choosing 1.3 gives 1.3, so the 17 sp list title becomes
        // 22.1 sp. Choosing the opening scale gives 1 and restores the base sizes.
        val holdFont = (changeFont / lastFont)
        //按所选字号与当前字号的比例缩放预览文字
        mBinding.tvListTitle.textSize = 17 * holdFont
        mBinding.tvDetailTitle.textSize = 22 * holdFont
        mBinding.tvContent.textSize = 18 * holdFont
        mBinding.tvTime.textSize = 12 * holdFont
        // Confirm is selected and clickable only when the choice differs from the opening scale,
        // so moving back to that scale disables confirming again.
        mBinding.tvConfirm.isSelected = changeFont != lastFont
        mBinding.tvConfirm.isClickable = mBinding.tvConfirm.isSelected
    }

    /**
     * Selects exactly one of the four labels for positions 1 to 4. Any other index leaves all
     * labels unchanged.
     */
    fun changeTextStatus(index: Int) {
        if (index == PROGRESS_INDEX_SMALL) {
            mBinding.tvSmall.isSelected = true
            mBinding.tvCustom.isSelected = false
            mBinding.tvBig.isSelected = false
            mBinding.tvVeryBig.isSelected = false
        } else if (index == PROGRESS_INDEX_CUSTOM) {
            mBinding.tvSmall.isSelected = false
            mBinding.tvCustom.isSelected = true
            mBinding.tvBig.isSelected = false
            mBinding.tvVeryBig.isSelected = false
        } else if (index == PROGRESS_INDEX_BIG) {
            mBinding.tvSmall.isSelected = false
            mBinding.tvCustom.isSelected = false
            mBinding.tvBig.isSelected = true
            mBinding.tvVeryBig.isSelected = false
        } else if (index == PROGRESS_INDEX_BIGX) {
            mBinding.tvSmall.isSelected = false
            mBinding.tvCustom.isSelected = false
            mBinding.tvBig.isSelected = false
            mBinding.tvVeryBig.isSelected = true
        }

    }


    override fun finish() {
        super.finish()
    }
}
