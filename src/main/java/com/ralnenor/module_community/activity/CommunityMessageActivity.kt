/*
 * Shows a paged list of community messages with pull-to-refresh and load-more, and asks the view
 * model to record the messages as read when the screen is built. initView wires the adapter, the
 * refresh layout and the empty-state view. initData then loads the first page, and each delivered
 * page resets the adapter to the whole list gathered so far.
 */
package com.ralnenor.module_community.activity

import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ObservableList
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.module_community.model.CommunityMessageItem
import com.ralnenor.module_community.vm.CommunityMessageVM
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.CommunityMessageAdapter
import com.ralnenor.module_main.databinding.ActivityMessageSystemListBinding

class CommunityMessageActivity : BaseListActivity<CommunityMessageVM, ActivityMessageSystemListBinding, CommunityMessageItem>() {
    /**
     * Created in initView, which must run before onListItemInserted uses it.
     */
    private lateinit var mAdapter: CommunityMessageAdapter

    override fun getDataBindingConfig(): DataBindingConfig {
        return  DataBindingConfig(R.layout.activity_message_system_list)
    }

    override fun initView() {
        setLoadSir(mBinding.rvSystemList)
        mAdapter = CommunityMessageAdapter()
        mBinding.rvSystemList.adapter = mAdapter

        setRefreshLayout(mBinding.refresh)
        setTitleText("社区消息")

        // Sets a no-messages text and image on the empty-state view. If mLoadService is null, the
        // call is skipped.
        mLoadService?.setCallBack(EmptyCallback::class.java) { _, view ->
            view?.findViewById<TextView?>(R.id.text_empty)?.text = "暂无消息"
            view?.findViewById<ImageView?>(R.id.img_empty)?.setImageDrawable(mContext.getDrawable(R.drawable.base_no_message))
        }

        // Issued before initData requests the first page.
        mViewModel.putReadMessageInfo()
    }

    override fun initViewObservable() {
        mBinding.refresh.setOnRefreshListener {
            mViewModel.tryToRefresh()
        }

        mBinding.refresh.setOnLoadMoreListener {
            mViewModel.tryToNextPage()
        }
    }

    override fun initData() {
        mViewModel.tryToRefresh()
    }

    override fun onListItemInserted(
        totalData: ObservableList<CommunityMessageItem>,
        nowData: ArrayList<CommunityMessageItem>,
        isRefresh: Boolean
    ) {
        // Passes totalData, the full list so far, rather than nowData. This way refresh and
        // load-more both show every page, with the adapter reset each time instead of notified of
        // a range.
        mAdapter.setNewInstance(totalData)
    }

}
