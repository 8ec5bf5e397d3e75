/*
 * Shows the chat comments for a video in one of two modes: a plain live list (chatRVLiving) or a
 * playback list inside a refresh layout that supports paging. SetLivingDataEvent, delivered on the
 * main thread, sets the video id and picks the mode. Live mode starts an executor that asks for
 * the first chat page again every 30 seconds. Playback mode resets paging and loads page 1. Every
 * first-page load puts a notice item built from videoNotice at the top. currentPage is shared by
 * onRefresh, loadNext and the event handler, and loadNext moves it back when a page is empty or
 * fails.
 */
package com.ralnenor.module_main.fragment

import android.view.View
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.config.FragmentConfiguration
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.LiveVideoChatAdapter
import com.ralnenor.module_main.databinding.FragmentLiveVideoChatBinding
import com.ralnenor.module_main.model.AtCommentModel
import com.ralnenor.module_main.model.SetLivingDataEvent
import com.ralnenor.module_main.vm.LiveVideoChatViewModel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import me.drarebex.utils.ui.ToastUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

@FragmentConfiguration(useEventBus = true)
class LiveVideoChatFragment(
    var videoNId: String = "",
    var videoNotice: String = ""
) : BaseFragment<LiveVideoChatViewModel, FragmentLiveVideoChatBinding>() {

    /**
     * Each mode has its own adapter and backing list, so switching modes never mixes live and
     * playback items.
     */
    private var chatAdapter: LiveVideoChatAdapter? = null
    private var chatAdapterForPlayBack: LiveVideoChatAdapter? = null
    /**
     * Exists only while live mode is on. It is shut down on each event and in onDestroy.
     */
    private var scheduled: ScheduledThreadPoolExecutor? = null
    /**
     * Starts as true, so a lazy load that comes before any event takes the live path.
     */
    private var videoLiving: Boolean = true
    var dataForLiving = mutableListOf<AtCommentModel>()
    var dataForPlayback = mutableListOf<AtCommentModel>()
    var dataList = mutableListOf<AtCommentModel>()
    /**
     * Page index for playback, counting from 1.
     */
    var currentPage = 1
    /**
     * A null notice becomes an empty string. It shows up only after the next first-page load, when
     * createNoticeModel runs.
     */
    fun setNotice(notice : String?) {
        this.videoNotice = notice ?: ""
    }
    override fun getDataBindingConfig() =
        DataBindingConfig(R.layout.fragment_live_video_chat)


    override fun initView(view: View) {
        chatAdapter = LiveVideoChatAdapter()
        chatAdapterForPlayBack = LiveVideoChatAdapter()
        mBinding.chatRVLiving.adapter = chatAdapter
        mBinding.chatRecyclerView.adapter = chatAdapterForPlayBack
        mBinding.chatRefreshLayout.setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadNext()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                currentPage = 1
                refreshChatListForPlayBack()
            }

        })
    }

    /**
     * Nothing loads while videoNId is empty, that is, until the constructor or an event sets it.
     */
    override fun lazyLoadData() {
        if (videoNId.isNotEmpty()) {
            if (videoLiving) {
                mBinding.chatRefreshLayout.visibility = View.GONE
                mBinding.chatRVLiving.visibility = View.VISIBLE
                refreshChatList(false)
            } else {
                mBinding.chatRefreshLayout.visibility = View.VISIBLE
                mBinding.chatRVLiving.visibility = View.GONE
                refreshChatListForPlayBack()
            }
        }
    }

    /**
     * With isScrollToNew true the list jumps to its last item. For example, 1 notice plus 20
     * comments scrolls to position 20.
     */
    fun refreshChatList(isScrollToNew: Boolean) {
        mBinding.chatRefreshLayout.visibility = View.GONE
        mBinding.chatRVLiving.visibility = View.VISIBLE
        mViewModel.requestFirstChatList(videoNId,{
            mBinding.chatRefreshLayout.finishRefresh()
            mBinding.chatRefreshLayout.finishLoadMore()

            // The notice goes in at index 0 of the list the view model returned, so it stays first
            // after every reload.
            it.add(0, createNoticeModel())
            dataForLiving = it
            chatAdapter!!.setNewInstance(dataForLiving)
            if(isScrollToNew) {
                mBinding.chatRVLiving.scrollToPosition(chatAdapter!!.itemCount - 1)
            }
        },{
            // On failure only the indicators stop, and the items already shown stay in place.
            mBinding.chatRefreshLayout.finishRefresh()
            mBinding.chatRefreshLayout.finishLoadMore()
        })
    }

    fun refreshChatListForPlayBack() {
        mBinding.chatRefreshLayout.visibility = View.VISIBLE
        mBinding.chatRVLiving.visibility = View.GONE
        mViewModel.requestFirstChatListPlayBack(videoNId,{
            mBinding.chatRefreshLayout.finishRefresh()
            mBinding.chatRefreshLayout.finishLoadMore()

            it.add(0, createNoticeModel())
            dataForPlayback = it
            chatAdapterForPlayBack!!.setNewInstance(dataForPlayback)
        },{
            mBinding.chatRefreshLayout.finishRefresh()
            mBinding.chatRefreshLayout.finishLoadMore()
        })
    }

    fun loadNext() {
        // Paging waits until a first page has been shown. The notice makes itemCount at least 1
        // after any successful first load.
        if (chatAdapterForPlayBack!!.itemCount <= 0) return
        // The counter goes up before the request. After page 1, this asks for page 2. If page 2
        // comes back empty, the counter drops back to 1, so the next pull asks for page 2 again.
        currentPage++
        mViewModel.requestBeforeChatList(videoNId,currentPage,{
            if (it.isEmpty()) {
                currentPage--
            }
            // Older comments go after the notice and the pages already loaded. The adapter is then
            // given the list again.
            dataForPlayback.addAll(it)
            chatAdapterForPlayBack!!.setNewInstance(dataForPlayback)
            mBinding.chatRefreshLayout.finishLoadMore()
        },{
            // The error message is shown as a toast, and the counter is moved back so the same
            // page is requested next time.
            ToastUtils.showShort(it)
            mBinding.chatRefreshLayout.finishLoadMore()
            currentPage--
        })
    }

    private fun createNoticeModel(): AtCommentModel {
        // A new notice item is built for each load from the current videoNotice text, with type
        // set to 1.
        return AtCommentModel(videoNotice).apply { type = 1 }
    }

    override fun onDestroy() {
        // Cancels the live polling when the fragment is destroyed.
        scheduled?.shutdownNow()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun isLiving(event: SetLivingDataEvent) {
        // The event's id replaces any id given in the constructor.
        this.videoNId = event.videoNId
        this.videoLiving = event.isLiving
        // Stop any earlier polling before switching mode
        scheduled?.shutdownNow()
        if (videoLiving) {
            mBinding.chatRefreshLayout.visibility = View.GONE
            mBinding.chatRVLiving.visibility = View.VISIBLE
            // A new executor is needed because the earlier one was shut down above, and a
            // shut-down executor accepts no new tasks.
            scheduled = ScheduledThreadPoolExecutor(2)
            refreshChatList(false)
            // Poll the live chat every 30 seconds
            scheduled?.scheduleAtFixedRate({ refreshChatList(false) }, 0, 30, TimeUnit.SECONDS)
        } else {
            mBinding.chatRefreshLayout.visibility = View.VISIBLE
            mBinding.chatRVLiving.visibility = View.GONE
            // Playback always starts again from page 1 when the mode switches.
            currentPage = 1
            refreshChatListForPlayBack()
        }
    }
}
