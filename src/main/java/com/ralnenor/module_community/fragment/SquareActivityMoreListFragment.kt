/*
 * Shows the full activity list with a search bar above it. initView sets up the toolbar, adds the
 * child list once and wires the search input. Typing only toggles the clear icon. The search
 * itself runs from the Enter key (on key-up) or from tvCancel, both through searchLayout.
 * searchLayout fills a one-page pager with results for the current text. setTitle installs the
 * binding's toolbar as the host's action bar, so its home button arrives in onOptionsItemSelected.
 */
package com.ralnenor.module_community.fragment

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.click
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.util.ShowWindowUtil
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.SearchFragmentAdapter
import com.ralnenor.module_main.databinding.FragmentSquareMoreActivityBinding
import com.ralnenor.module_main.manager.checkLogin
import me.drarebex.utils.ktx.gone
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.visible

class SquareActivityMoreListFragment :
    BaseFragment<EmptyViewModel, FragmentSquareMoreActivityBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_square_more_activity)
    }

    /**
     * 初始化
     */
    override fun initView(view: View) {
        super.initView(view)
        // setTitle casts the host activity to AppCompatActivity, so this fragment must be hosted
        // by one or the cast throws.
        setTitle(
            "活动广场",
            true
        )
        // Without this flag the fragment would not receive onOptionsItemSelected, and the back
        // arrow set by setTitle would do nothing here.
        setHasOptionsMenu(true)

        // Adds the list under R.id.content unless one is already there; the argument
        // ActivityListType.ALL is passed through to ActivityListFragment unchanged.
        if (childFragmentManager.findFragmentById(R.id.content) == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.content, ActivityListFragment(Constant.ActivityListType.ALL)).commit()
        }
        mBinding.toolbarMyActivity.click {
            activity?.let {
                // The my-activity window opens only when checkLogin returns true for the host
                // activity.
                if (checkLogin(it)){
                    ShowWindowUtil.show(it, Constant.ShowFragment.MY_ACTIVITY_FRAGMENT)
                }
            }
        }
        mBinding.tvCancel.onDebouncedClick {
            // Both views are shown before searchLayout runs; if the text is empty, searchLayout
            // hides them again, so the net effect is nothing.
            mBinding.searchCircleLayout.visible()
            mBinding.ivClear.visible()
            searchLayout()
        }
        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Deleting the text by hand hides the clear icon and results, matching what
                // ivClear does.
                if (text.isNullOrEmpty()) {
                    mBinding.ivClear.gone()
                    mBinding.searchCircleLayout.gone()
                } else {
                    mBinding.ivClear.visible()
                }
            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })
        mBinding.etSearch.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && mBinding.etSearch.text.toString().isNotEmpty()) {
                // With non-empty text, ACTION_DOWN of Enter falls through to false and only
                // ACTION_UP searches and consumes the key, so one press runs one search.
                if (event.action == KeyEvent.ACTION_UP) {
                    searchLayout()
                    return@setOnKeyListener true
                }
            }
            return@setOnKeyListener false
        }
        mBinding.ivClear.onDebouncedClick {
            it.gone()
            mBinding.searchCircleLayout.gone()
            // Clearing the text also fires onTextChanged with empty text, which hides the same two
            // views a second time.
            mBinding.etSearch.setText("")
        }
    }

    private fun searchLayout() {
        if (mBinding.etSearch.text.toString().isNotEmpty()) {
            activity?.let {
                // The pager adapter gets the activity's fragment manager, not this fragment's
                // childFragmentManager.
                val fragmentManager = it.supportFragmentManager
                mBinding.searchCircleLayout.visible()
                // Each search replaces the old adapter with a new one holding a single result page
                // for the text at the time of the call.
                mBinding.searchCircleViewPage.removeAllViews()
                val fragmentList = listOf(
                    CommunitySearchCommonFragment(
                        Constant.ListType.ACTIVITY,
                        mBinding.etSearch.text.toString()
                    )
                )
                val titleList = arrayListOf("活动")

                val fragmentAdapter = SearchFragmentAdapter(
                    fragmentManager,
                    fragmentList,
                    titleList
                )
                mBinding.searchCircleViewPage.adapter = fragmentAdapter
                mBinding.searchCircleViewPage.setOffscreenPageLimit(1)
            }
        } else {
            mBinding.ivClear.gone()
            mBinding.searchCircleLayout.gone()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // Home finishes the whole host activity rather than popping this fragment.
            activity?.finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    fun setTitle(
        titleStr: String,
        displayBack: Boolean = false,
        resIcon: Int = com.ralnenor.lib_base.R.drawable.base_nav_back
    ) {
        val toolbar: Toolbar = mBinding.toolbar
        // Blanking the activity title leaves the toolbar's own TextView as the only visible title.
        activity?.setTitle("")
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar?.setDisplayHomeAsUpEnabled(displayBack)
        // Passing 0 for resIcon keeps the action bar's default up indicator.
        if (resIcon != 0) {
            (activity as AppCompatActivity).supportActionBar?.setHomeAsUpIndicator(resIcon)
        }
        toolbar.visibility = View.VISIBLE
        val child = toolbar.getChildAt(0)
        // The title is written only if the toolbar's first child is a TextView; otherwise titleStr
        // is silently ignored.
        if (child is TextView) {
            child.text = titleStr
        }
    }
}
