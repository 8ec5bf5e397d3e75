/*
 * Shows a list of hot topics with a search box, and swaps the list for a search-results fragment
 * while a query is active. initParams records where the screen was opened from. initView wires the
 * search box, the clear button and the list adapter. initData then loads the list, and the
 * observer fills the adapter. The shared currentModel field decides what switchLayout shows and
 * what loadData fetches. Tapping a topic either opens its detail screen or sends the topic back to
 * the caller as an activity result, depending on fromWhere.
 */
package com.ralnenor.module_community.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_common.utils.KeyBoardUtils
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.adapter.TopicSquareAdapter
import com.ralnenor.module_community.fragment.CommunitySearchCommonFragment
import com.ralnenor.module_community.model.CommunityTopicModel
import com.ralnenor.module_community.model.TopicSquareEntity
import com.ralnenor.module_community.util.startTopicDetailActivity
import com.ralnenor.module_community.vm.TopicSquareViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityTopicSquareBinding
import com.lxj.androidktx.core.vertical
import me.drarebex.utils.ui.ToastUtils
import java.io.Serializable

class TopicSquareActivity : BaseActivity<TopicSquareViewModel, ActivityTopicSquareBinding>() {

    companion object {
        const val FROM_HOME = 1
        const val FROM_CREATE_POST = 2

        const val FROM_WHERE = "from_where"
    }

    var fromWhere = 0

    lateinit var topicSquareAdater: TopicSquareAdapter

    /**
     * Set to SEARCH by search() and back to DISPLAY when the search box becomes blank;
     * switchLayout and loadData both read it.
     */
    var currentModel = MODEL.DISPLAY

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_topic_square)
    }

    override fun initParams() {
        // A missing extra falls back to 1, so the screen behaves as if opened from home.
        fromWhere = intent.getIntExtra(FROM_WHERE, 1)
    }

    override fun initView() {
        mBinding.tvTitle.text = "热点广场"
        mBinding.imgBack.setOnClickListener {
            finish()
        }

        if (mBinding.etSearch.text.toString().isNullOrBlank()) {
            mBinding.ivClear.gone()
        }

        mBinding.search.setOnClickListener {
            search()
        }

        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // strip any spaces typed or pasted into the search box
                if (s.toString().contains(" ")){
                    // Splitting on spaces and joining the pieces removes every space, e.g. "ab c"
                    // becomes "abc". The setText call fires this watcher again, but the new text
                    // has no spaces, so it stops there.
                    val arr = s?.toString()?.split(" ")
                    val sb = StringBuffer()
                    arr!!.forEach {
                        sb.append(it)
                    }
                    mBinding.etSearch.setText(sb.toString())
                    // Puts the cursor back where the edit began.
                    mBinding.etSearch.setSelection(start)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Clearing the text only switches visibility back to the hot list; it does not
                // reload that list, so rows loaded earlier stay.
                if (s.isNullOrBlank()) {
                    mBinding.ivClear.gone()
                    currentModel = MODEL.DISPLAY
                    switchLayout()
                } else {
                    mBinding.ivClear.visible()
                }
            }

        })

        // Every editor action runs a search whatever its actionId, and returning true consumes the
        // event.
        mBinding.etSearch.setOnEditorActionListener { v, actionId, event ->
            search()
            return@setOnEditorActionListener true
        }

        mBinding.ivClear.setOnClickListener {
            if (!mBinding.etSearch.text.isNullOrBlank()) {
                // Setting empty text also triggers afterTextChanged, which switches the screen
                // back to display mode.
                mBinding.etSearch.setText("")
                mBinding.ivClear.gone()
            }
        }

        topicSquareAdater = TopicSquareAdapter()
        mBinding.hotTopicList.vertical()
        mBinding.hotTopicList.adapter = topicSquareAdater
        topicSquareAdater.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.topicItem -> {
                    // Only clicks on the R.id.topicItem child are handled, and the row is read as
                    // a TopicSquareEntity.
                    val topic = adapter.data[position] as TopicSquareEntity
                    Log.e("TopicSquareActivity",topic.uuid)
                    when (fromWhere) {
                        FROM_HOME -> startTopicDetailActivity(this, topic.uuid)
                        // The caller gets a CommunityTopicModel under the key "model" that carries
                        // only the topic's displayName.
                        FROM_CREATE_POST -> {
                            val intent = Intent()
                            val bundle = Bundle()
                            val topicModel = CommunityTopicModel()
                            topicModel.displayName = topic.displayName
                            bundle.putSerializable("model", topicModel)
                            intent.putExtras(bundle)

                            setResult(Activity.RESULT_OK,intent);
                            finish();
                        }
                    }
                }
            }
        }
    }

    private fun search() {
        val key = mBinding.etSearch.text.toString()
        // A blank query only shows a toast and leaves the current mode unchanged.
        if (key.isNullOrBlank()) {
            ToastUtils.showShort("请输入搜索内容")
        } else {
            currentModel = MODEL.SEARCH
            loadData(key)
        }
    }

    private fun switchLayout() {
        when (currentModel) {
            MODEL.DISPLAY -> {
                mBinding.hotTopicList.visible()
                mBinding.searchLayout.gone()

                mBinding.hotTopicText.visible()
            }
            MODEL.SEARCH -> {
                mBinding.hotTopicList.gone()
                mBinding.searchLayout.visible()

                mBinding.hotTopicText.gone()
            }
        }
    }

    override fun initData() {
        loadData()
    }

    /**
     * The key is used only in search mode; display mode ignores it, so the empty default is enough
     * for initData.
     */
    private fun loadData(key: String = "") {
        switchLayout()
        when (currentModel) {
            MODEL.DISPLAY -> {
                mViewModel.requestTopicSquareListData()
            }
            MODEL.SEARCH -> {
                KeyBoardUtils.closeKeybord(mBinding.etSearch,this)
                // replace drops the previous search fragment, so each query gets a fresh fragment
                // for topic results built from the key.
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.searchLayout,
                        CommunitySearchCommonFragment(
                            Constant.ListType.TOPIC, key, false
                        )
                    )
                    .commit()
            }
        }
    }

    override fun initViewObservable() {
        mViewModel.topicSquareListData.observe(this) {
            // addData appends, so each emission adds its content to the rows already shown instead
            // of replacing them.
            topicSquareAdater.addData(it.content)
            topicSquareAdater.notifyDataSetChanged()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    enum class MODEL {SEARCH, DISPLAY}
}
