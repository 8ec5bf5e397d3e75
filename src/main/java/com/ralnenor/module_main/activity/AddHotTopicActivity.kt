/*
 * Shows a fixed list of hot topics loaded once through the view model, plus a paged search-result
 * list driven by the search field. Typing non-empty text shows the result layout and asks the view
 * model to refresh with that text. Load-more asks for the next page with the current text. Pages
 * come back through onListItemInserted, which either replaces or appends to searchList. When
 * launched with the "isFormPublish" flag, picking a topic opens its conversation detail; otherwise
 * selectTopic returns it to the caller. Clearing the text hides the results, so cancel and back
 * clear an active search before leaving.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.loadsir.ContentLoseCallback
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.lib_base.loadsir.ErrorCallback
import com.ralnenor.lib_base.loadsir.LoadingCallback
import com.ralnenor.lib_base.loadsir.NetWorkErrorCallback
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.HotTopicAdapter
import com.ralnenor.module_main.databinding.ActivityAddHotTopicBinding
import com.ralnenor.module_main.model.HotTopicModel
import com.ralnenor.module_main.vm.AddHotTopicVM
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.lxj.androidktx.core.divider
import me.drarebex.utils.ktx.onDebouncedClick

/**
 * Key under which selectTopic stores the chosen HotTopicModel as a Serializable in the result
 * intent.
 */
const val RESULT_HOT_TOPIC = "result_hot_topic"

/**
 * 打开热门列表-列表跳转
 */
fun Activity.openHotTopicList() {
    val intent = Intent(this, AddHotTopicActivity::class.java)
    // Setting this flag makes initView show the toolbar, hide the search group and open details on
    // item click instead of returning a result.
    intent.putExtra("isFormPublish", true)
    startActivity(intent)
}

class AddHotTopicActivity :
    BaseListActivity<AddHotTopicVM, ActivityAddHotTopicBinding, HotTopicModel>() {

    /**
     * Wraps rvHotTopic so the loading, empty and error views replace the hot-topic list; lateinit,
     * so initView must register it before initData calls showCallback.
     */
    private lateinit var loadService: LoadService<Any>

    private lateinit var hotTopicAdapter: HotTopicAdapter
    private lateinit var searchResultAdapter: HotTopicAdapter

    /**
     * Both lists are handed to the adapters at construction and afterwards only mutated in place,
     * followed by an adapter notify call.
     */
    private val searchList = ArrayList<HotTopicModel>()
    private val hotTopicList = ArrayList<HotTopicModel>()

    private var isFromPublish = false

    override fun pageTitle(): String {
        return "热议话题"
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_add_hot_topic)
    }

    override fun initView() {
        // Read with the same key spelling openHotTopicList writes; any other launcher gets false,
        // which is the search-and-return mode.
        isFromPublish = intent.getBooleanExtra("isFormPublish", false)

        if (isFromPublish) {
            toolbar?.visible()
            mBinding.searchGroup.gone()
        } else {
            toolbar?.gone()
            mBinding.searchGroup.visible()
        }

        // This refresh layout hosts the search results, so its refresh and load-more callbacks
        // page the search, not the hot list.
        setRefreshLayout(mBinding.layoutResultTopic)
        loadService = LoadSir.getDefault().register(mBinding.rvHotTopic)

        mBinding.rvResultTopic.let { rv ->
            rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            searchResultAdapter = HotTopicAdapter(
                true,
                searchList
            ) { i ->
                val data = searchList[i]
                if (isFromPublish) {
                    hotTopicList[i].id?.let { startTopicConversationDetailActivity(it) }
                } else {
                    selectTopic(data)
                }
            }
            rv.adapter = searchResultAdapter
            rv.divider(0, 8.dp)
        }

        mBinding.rvHotTopic.let { rv ->
            rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            hotTopicAdapter = HotTopicAdapter(
                false,
                hotTopicList
            ) { i ->
                if (isFromPublish) {
                    hotTopicList[i].id?.let { startTopicConversationDetailActivity(it) }
                } else {
                    selectTopic(hotTopicList[i])
                }
            }
            rv.adapter = hotTopicAdapter
            rv.divider(0, 8.dp)
        }

        // Re-reads the field on each load-more, so the next-page request uses whatever text is
        // typed at that moment.
        mBinding.layoutResultTopic.setOnLoadMoreListener {
            mViewModel.tryToNextPage(mBinding.etSearch.text.toString())
        }
    }

    /**
     * Puts the model into this activity's own launch intent and returns that intent, so the caller
     * gets any original extras plus RESULT_HOT_TOPIC.
     */
    private fun selectTopic(data: HotTopicModel) {
        val bundle = Bundle()
        bundle.putSerializable(RESULT_HOT_TOPIC, data)
        intent.putExtras(bundle)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun initData() {
        // Loading shows first; success swaps in the empty or content view, while a null data list
        // skips the let block and leaves the loading view showing.
        loadService.showCallback(LoadingCallback::class.java)
        mViewModel.getHotTopic(onSuccess = { data ->
            data?.let {
                hotTopicList.clear()
                hotTopicList.addAll(data)
                hotTopicAdapter.notifyDataSetChanged()

                if (hotTopicList.isEmpty()) {
                    loadService.showCallback(EmptyCallback::class.java)
                } else {
                    loadService.showSuccess()
                }
            }
        }, onError = { code, _ ->
            when (code) {
                // Codes 1006 and 50001 get their own network-error and content-lost views; any
                // other code falls back to the generic error view.
                1006 -> loadService.showCallback(NetWorkErrorCallback::class.java)
                50001 -> loadService.showCallback(ContentLoseCallback::class.java)
                else -> loadService.showCallback(ErrorCallback::class.java)
            }
        })
    }

    override fun initViewObservable() {
        mBinding.ivClear.onDebouncedClick {
            mBinding.etSearch.setText("")
        }
        mBinding.tvCancel.onDebouncedClick {
            // Mirrors onBackPressed: with results visible it only clears the field, which hides
            // them through the watcher; otherwise it returns RESULT_OK with no topic and finishes.
            if (mBinding.layoutResultTopic.visibility == View.VISIBLE) {
                mBinding.etSearch.setText("")
            } else {
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

        mBinding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    mBinding.ivClear.gone()
                } else {
                    mBinding.ivClear.visible()
                }

                // Empty text hides the results without a request; non-empty text refreshes on
                // every change, so typing "ab" issues two refreshes, for "a" then "ab".
                if (s.isNullOrEmpty()) {
                    mBinding.layoutResultTopic.gone()
                } else {
                    mBinding.layoutResultTopic.visible()
                    mViewModel.tryToRefresh(s)
                }
            }
        })
    }

    override fun onListItemInserted(
        totalData: ObservableList<HotTopicModel>,
        nowData: ArrayList<HotTopicModel>,
        isRefresh: Boolean,
    ) {
        // Both finish calls run on every delivery, so whichever indicator is active stops, whether
        // the page came from a refresh or a load-more.
        mBinding.layoutResultTopic.finishRefresh()
        mBinding.layoutResultTopic.finishLoadMore()

        // A refresh replaces the whole search list; a later page is appended after the existing
        // rows.
        if (isRefresh) {
            searchList.clear()
            searchList.addAll(nowData)
            searchResultAdapter.notifyDataSetChanged()
        } else {
            // With 20 rows shown and a 10-item page, this notifies an insert at position 20 of 10
            // rows, so only the new rows are bound.
            val itemCount = searchList.size
            searchList.addAll(nowData)
            searchResultAdapter.notifyItemRangeInserted(itemCount, nowData.size)
        }
    }

    override fun onBackPressed() {
        when {
            // Back first closes an active search; only a second press with results hidden returns
            // RESULT_OK and leaves.
            mBinding.layoutResultTopic.visibility == View.VISIBLE -> {
                mBinding.etSearch.setText("")
            }

            else -> {
                setResult(Activity.RESULT_OK, intent)
                super.onBackPressed()
            }
        }
    }
}
