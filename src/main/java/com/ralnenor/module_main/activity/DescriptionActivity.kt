/*
 * A translucent full-screen viewer for a block of text, opened and closed with fade scene
 * transitions. onCreate installs the same fade for every window transition before the base class
 * runs. Tapping the text or pressing back finishes through the return transition. startDescription
 * does nothing when the content or the activity is null.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.transition.TransitionInflater
import android.view.Window
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.performTouchClick
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityDescriptionBinding

class DescriptionActivity : BaseActivity<EmptyViewModel, ActivityDescriptionBinding>() {
    /**
     * This override has a side effect: it selects the translucent themes before returning false.
     */
    override fun isCommonTheme(): Boolean {
        setFontTheme(
            R.style.Theme_AppCompat_Translucent,
            R.style.Theme_AppCompat_TranslucentFontSong
        )
        return false
    }

    override fun getDataBindingConfig(): DataBindingConfig =
        DataBindingConfig(R.layout.activity_description)

    override fun onCreate(savedInstanceState: Bundle?) {
        val inflater = TransitionInflater.from(this)
        // The same fade is used for exit, return, enter and reenter.
        val exitTransition = inflater.inflateTransition(R.transition.fade)
        window.setExitTransition(exitTransition)
        window.setReturnTransition(exitTransition)
        window.setEnterTransition(exitTransition)
        window.setReenterTransition(exitTransition)
        // Android requires requestFeature before any content is set, so all of this setup has to
        // come before super.onCreate.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        super.onCreate(savedInstanceState)
    }

    override fun initView() {
        super.initView()
        // If the extra is missing, the view shows empty text instead of null.
        mBinding.tvContent.text = intent.getStringExtra("content") ?: ""
        // Lets long text scroll inside the TextView itself.
        mBinding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        mBinding.tvContent.performTouchClick {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        // Plays the return transition before closing, instead of finishing immediately.
        finishAfterTransition()
    }
}

/**
 * Content is checked first, then the receiver. If either is null, the call returns without
 * starting anything.
 */
fun Activity?.startDescription(content: String?) {
    if (content == null) {
        return
    }
    this ?: return
    val intent = Intent(this, DescriptionActivity::class.java)
    intent.putExtra("content", content)
    // No shared elements are passed, so the options only enable the window transitions set up in
    // onCreate.
    startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this).toBundle())
}

// Callers pass the activity as the first argument.
@JvmName("startDescriptionWith")
fun startDescription(activity: Activity?, content: String?) = activity.startDescription(content)
