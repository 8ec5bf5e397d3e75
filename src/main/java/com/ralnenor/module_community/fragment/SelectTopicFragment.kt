/*
 * Lets the user pick a topic for a community post and returns it to the host activity as a result.
 * Typing in the search field toggles the clear icon and reruns the query: a blank query shows the
 * default topic square list under a header, and any other text runs a topic search through the
 * view model. Tapping a topic row, or pressing Done with typed text, puts a new
 * CommunityTopicModel holding only a display name under the "model" key of the result intent and
 * finishes the activity.
 */
package com.ralnenor.module_community.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.lib_common.utils.KeyBoardUtils
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.activity.CommunityActivity
import com.ralnenor.module_community.model.CommunityTopicModel
import com.ralnenor.module_community.vm.CommunitySearchViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.FragmentSelectTopicFragmentBinding
import com.lxj.androidktx.core.dividerInset
import me.drarebex.utils.ktx.onDebouncedClick

class SelectTopicFragment :
    BaseCommunityListFragment2<CommunitySearchViewModel, FragmentSelectTopicFragmentBinding>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_select_topic_fragment)
    }


    override fun initView(view: View) {
        // The refresh layout and list are handed to the base class before its own initView runs.
        viewRefresh = mBinding.refresh
        viewRv = mBinding.rlvCommunity

        super.initView(view)

        setTitle("添加热点", true)
        // The empty state for this screen shows a no-results message and image.
        mLoadService?.setCallBack(
            EmptyCallback::class.java
        ) { context, view ->
            view?.findViewById<TextView>(R.id.text_empty)?.text = "无搜索结果"
            view?.findViewById<ImageView>(R.id.img_empty)?.let {
                it.setImageDrawable(
                    requireActivity().getDrawable(R.drawable.base_empty)
                )
            }
        }

        mBinding.rlvCommunity.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The divider inset is 18 converted through getDp, not raw pixels.
        mBinding.rlvCommunity.dividerInset(inset = 18.getDp())
        mBinding.rlvCommunity.adapter = mAdapter

        (mBinding.rlvCommunity.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        //选择话题后带回结果
        mAdapter.setOnItemClickListener { adapter, view, position ->
            adapter.data[position].let {
                // Only topic rows react; the returned model is a fresh object that carries just
                // the display name, so topicId and other fields of the tapped row are not passed
                // back.
                if (it is CommunityTopicModel) {
                    Log.e("TopicSquareActivity", it.topicId)
                    activity?.let { activity ->
                        val intent = Intent()
                        val bundle = Bundle()
                        val communityTopicModel = CommunityTopicModel()
                        communityTopicModel.displayName = it.displayName
                        bundle.putSerializable("model", communityTopicModel)
                        intent.putExtras(bundle)
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }
                }
            }
        }

        mBinding.tvCancel.onDebouncedClick {
            activity?.finish()
        }

        mBinding.etSearch.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // The clear icon is shown only while the field holds text.
                if (s.isNullOrEmpty()) {
                    mBinding.ivClear.gone()
                } else {
                    mBinding.ivClear.visible()
                }

                // Every text change triggers a refresh, with no delay between keystrokes.
                tryToRefresh()
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })

        // Only the Done action is handled; returning false for other actions leaves them to the
        // default editor handling.
        mBinding.etSearch.setOnEditorActionListener { v, actionId, event ->
            return@setOnEditorActionListener when(actionId){
                EditorInfo.IME_ACTION_DONE -> {
                    // Returning true for a null view or empty text consumes Done without returning
                    // a result, so the screen stays open.
                    if (v == null){
                        return@setOnEditorActionListener true
                    }

                    val text = v.text?.toString()
                    if (text.isNullOrEmpty()){
                        return@setOnEditorActionListener true
                    }

                    activity?.let { activity ->
                        val intent = Intent()
                        val bundle = Bundle()
                        val communityTopicModel = CommunityTopicModel()
                        // Typed text becomes a custom topic wrapped in hashes, e.g. abc becomes
                        // #abc#; whitespace-only text passes the empty check and is wrapped as is.
                        communityTopicModel.displayName = "#$text#"
                        bundle.putSerializable("model", communityTopicModel)
                        intent.putExtras(bundle)
                        activity.setResult(Activity.RESULT_OK, intent)
                        activity.finish()
                    }
                    // The keyboard is closed after finish has been requested on the activity.
                    KeyBoardUtils.closeKeybord(mBinding.etSearch, context)

                    true
                }
                else -> false
            }
        }

        // Clearing the text hides the icon and refreshes, which brings back the default list.
        mBinding.ivClear.onDebouncedClick {
            it.gone()
            mBinding.etSearch.setText("")
            tryToRefresh()
        }

        // The search field gets focus and the keyboard opens as soon as the view is set up.
        initShowKeyboard()
    }

    private fun initShowKeyboard() {
        mBinding.etSearch.requestFocus()
        KeyBoardUtils.openKeybord(mBinding.etSearch, context)
    }

    /**
     * Requires the host activity to be a CommunityActivity because of the casts below; a resIcon
     * of 0 keeps the default up indicator.
     */
    fun setTitle(titleStr: String, displayBack: Boolean = false, @DrawableRes resIcon: Int = com.ralnenor.lib_base.R.drawable.base_nav_back) {
        setHasOptionsMenu(true)

        val toolbar = mBinding.toolbar
        // The activity title is blanked so the toolbar shows only the text set below.
        activity?.title = ""
        (activity as CommunityActivity).setSupportActionBar(toolbar)
        (activity as CommunityActivity).supportActionBar?.setDisplayHomeAsUpEnabled(displayBack)
        if (resIcon != 0) {
            (activity as CommunityActivity).supportActionBar?.setHomeAsUpIndicator(resIcon)
        }

        toolbar.isVisible = true
        val toolBarChild = toolbar.getChildAt(0)
        // The title is set only when the toolbar's first child is a TextView; otherwise titleStr
        // is ignored.
        if (toolBarChild is TextView) {
            val toolBarTitle = toolBarChild as TextView?
            toolBarTitle?.text = titleStr
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // The toolbar back arrow finishes with RESULT_CANCELED, so no topic is returned.
                activity?.setResult(Activity.RESULT_CANCELED)
                activity?.finish()
                true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    fun showDefault() {
        mViewModel.requestTopicSquareListData()
    }

    override fun tryToRefresh() {
        var value = mBinding.etSearch.text.toString()
        // A whitespace-only query counts as empty. The default list is skipped only when the
        // header is visible and rows exist; e.g. typing a hides the header, and deleting it makes
        // the header check fail, so the default list reloads.
        if (value.trim().isEmpty()) {
            if (mBinding.listHead.isVisible && mAdapter.data.size != 0) return
            mBinding.listHead.visible()
            showDefault()
        } else {
            mBinding.listHead.gone()
            // The untrimmed query text is sent to the search.
            mViewModel.searchRefresh(value, Constant.ListType.TOPIC, false, true)
        }
    }

    /**
     * Load more follows the same split, so with a blank query it never pages the default list: it
     * either returns or reloads it from the start.
     */
    override fun tryToLoadMore() {
        var value = mBinding.etSearch.text.toString()
        if (value.trim().isEmpty()) {
            if (mBinding.listHead.isVisible && mAdapter.data.size != 0) return
            mBinding.listHead.visible()
            showDefault()
        } else {
            mBinding.listHead.gone()
            // Paging of search results uses the same untrimmed query as the refresh.
            mViewModel.onLoadMore(value, Constant.ListType.TOPIC, false)
        }
    }
}
