/*
 * Shows a paged list of follow-message items whose query is chosen by the isRead constructor flag.
 * Pull-to-refresh, load-more and lazy loading all pass that flag to the view model. Tapping a row
 * or its avatar opens the sender's personal page, and the attention button toggles following that
 * sender. Every insert replaces the adapter's data with the whole list.
 */
package com.ralnenor.module_main.fragment

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ObservableList
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startPersonalPageActivity
import com.ralnenor.module_main.adapter.MessageFollowListAdapter
import com.ralnenor.module_main.databinding.FragmentFansFollowListBinding
import com.ralnenor.module_main.model.MessageItemModel
import com.ralnenor.module_main.vm.MessageItemViewModel

class MessageFollowListFragment(private val isRead: Boolean = false) :
    BaseListFragment<MessageItemViewModel, FragmentFansFollowListBinding, MessageItemModel>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_fans_follow_list)
    }

    override fun initView(view: View) {
        super.initView(view)
        // The RecyclerView is the loadSir target, and the empty state is customised with a "no
        // follows" text and image.
        loadSir = mBinding.rv
        mAdapter = MessageFollowListAdapter()
        mBinding.rv.adapter = mAdapter
        refreshLayout = mBinding.refresh

        mLoadService?.setCallBack(EmptyCallback::class.java) { context, view ->
            view?.findViewById<TextView?>(R.id.text_empty)?.text = "暂无关注"
            view?.findViewById<ImageView?>(R.id.img_empty)
                ?.setImageDrawable(resources.getDrawable(R.drawable.base_no_follow))
        }
    }

    override fun initViewObservable() {
        mBinding.refresh.setOnRefreshListener {
            mViewModel.tryToRefresh(isRead)
        }

        mBinding.refresh.setOnLoadMoreListener {
            mViewModel.tryToNextPage(isRead)
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = (mAdapter.data[position]) as MessageItemModel
            activity?.let { startPersonalPageActivity(it, item.senderUserId) }

        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = (mAdapter.data[position]) as MessageItemModel
            if (view.id == R.id.tvAttention) {
                // Sends 2 when the sender is already followed and 1 otherwise. On success, the
                // local flag is set from the returned status (1 means followed), and only that row
                // is redrawn.
                mViewModel.postFollow(item.senderUserId,
                    if (item.messageContent?.hasFollow == true) 2 else 1) { isSuccess, status, msg ->
                    if (isSuccess) {
                        item.messageContent?.hasFollow = status == 1
                        mAdapter.notifyItemChanged(position)
                    } else {
                        // On failure the item is left unchanged and the message is shown as a
                        // toast.
                        ToastUtils.showShort(msg)
                    }
                }
            } else if (view.id == R.id.img_header) {
                activity?.let { startPersonalPageActivity(it, item.senderUserId) }
            }
        }
    }

    /**
     * Created in initView; any use before initView throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: MessageFollowListAdapter

    override fun lazyLoadData() {
        super.lazyLoadData()
        mViewModel.tryToRefresh(isRead)
    }

    override fun onListItemInserted(
        totalData: ObservableList<MessageItemModel>,
        nowData: ArrayList<MessageItemModel>,
        isRefresh: Boolean
    ) {
        // nowData and isRefresh are ignored, because the adapter always takes the full totalData
        // list, whether it is a refresh or an appended page.
        mAdapter.setNewInstance(totalData)
    }


}
