/*
 * Base activity whose subclasses supply a layout id and a setup hook, with a helper to show a
 * toolbar title. BaseActivity builds the binding and view model during super.onCreate; onCreate
 * then caches both in binding and vm and calls doCreateView, so subclasses may use them there.
 * setTitle makes the layout's toolbar the support action bar, and onOptionsItemSelected closes the
 * activity when its up arrow is tapped.
 */
package com.ralnenor.module_main.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ViewDataBinding
import com.ralnenor.lib_base.R
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.viewmodel.BaseViewModel

abstract class AppActivity<VM : BaseViewModel, DB : ViewDataBinding> : BaseActivity<VM, DB>() {
    protected lateinit var binding: DB
    protected lateinit var vm: VM
    protected abstract fun getLayoutResId(): Int
    protected abstract fun doCreateView(savedInstanceState: Bundle?)

    /**
     * Wraps the subclass layout id in the config handed back to BaseActivity.
     */
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(getLayoutResId())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must follow super.onCreate; reading binding or vm before this line throws, since both
        // are lateinit.
        binding = getMBinding()
        vm = getMViewModel()
        doCreateView(savedInstanceState)
    }

    fun setTitle(
        titleStr: String,
        displayBack: Boolean = false,
        resIcon: Int = R.drawable.base_nav_back
    ) {
        // The !! throws if the layout has no view with id toolbar.
        binding.root.findViewById<Toolbar>(R.id.toolbar)!!.run {
            // Clear the activity title; the toolbar's own TextView shows titleStr
            this@AppActivity.title = ""
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(displayBack)
            // A resIcon of 0 keeps the default up indicator.
            if (resIcon != 0) {
                supportActionBar?.setHomeAsUpIndicator(resIcon)
            }
            visibility = View.VISIBLE
            // Only a TextView placed as the toolbar's first child gets titleStr; any other layout
            // leaves the title unshown.
            getChildAt(0)?.run {
                if (this is TextView) {
                    this.text = titleStr
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is the up arrow that displayBack enables.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initView() {
        super.initView()
    }

    override fun initParams() {
        super.initParams()
    }

    override fun initData() {
        super.initData()
    }

    override fun initViewObservable() {
        super.initViewObservable()
    }

    override fun pageTitle(): String? {
        return super.pageTitle()
    }
}
