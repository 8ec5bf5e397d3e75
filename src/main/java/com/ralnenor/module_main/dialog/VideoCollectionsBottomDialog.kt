/*
 * Shows a full-screen bottom dialog that lists the videos of one collection, loaded page by page
 * from the news API into a RecyclerView. The caller must call setParams with the series id before
 * the dialog is first shown, because onCreate starts the first refresh and refresh does nothing
 * while the parameter map is empty. Pull-to-refresh goes back to page one and replaces the list,
 * and load-more asks for the next page and appends it. Picking an item passes it to the
 * constructor callback and closes the dialog, and closing cancels the job of the latest request.
 */
package com.ralnenor.module_main.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.utils.setDialogPopupColorIsGray
import com.ralnenor.lib_network.request.NewRetrofitHelper
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.simpleRequestData
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.goCollectionDetail
import com.ralnenor.module_main.adapter.VideoCollectionsAdapter
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.VideoCollectionDetailModel
import com.ralnenor.module_main.net.NewsApiService
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import me.drarebex.utils.ktx.onDebouncedClick

/**
 * onClickListener receives the item the user taps in the list; the dialog dismisses itself right
 * after calling it.
 */
class VideoCollectionsBottomDialog(private val mContext: Context,private val onClickListener: ((HomeNewsBean) -> Unit)) : Dialog(mContext, R.style.common_style_dialog) {

    lateinit var tvTitle: TextView
    lateinit var cancelImage: ImageView
    private lateinit var bgLayout : LinearLayout
    private lateinit var commentBg: ConstraintLayout
    /**
     * 存储合集列表请求参数
     */
    private val commentParams = mutableMapOf<String, Any?>()
    var smartRefreshLayout: SmartRefreshLayout? = null
    private var adapter: VideoCollectionsAdapter? = null
    var commentScope: CoroutineScope? = null
    private var dialogJob: Job? = null
    val apiService: NewsApiService = NewRetrofitHelper.getService(NewsApiService::class.java)
    /**
     * Holds the next page to request: it is reset to 1 by setParams and refresh(true), and raised
     * by one after each successful response.
     */
    internal var page = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_bottom_collections)
        // The window fills the screen so that the rl_bg background covers everything around the
        // content, which lets a tap outside the content close the dialog.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        initView()
    }

    private fun initView() {
        val rlBg: View = findViewById(R.id.rl_bg)
        setDialogPopupColorIsGray(rlBg)
        cancelImage = findViewById(R.id.img_comment_cancel)
        tvTitle = findViewById(R.id.tvTitle)
        commentBg = findViewById(R.id.comment_bg)
        bgLayout = findViewById(R.id.rl_bg)
        val commentRecyclerView: RecyclerView= findViewById(R.id.recyclerView)
        adapter = VideoCollectionsAdapter { newsBean ->
            onClickListener.invoke(newsBean)
            dismiss()
        }
        commentRecyclerView.adapter = adapter
        smartRefreshLayout =  findViewById(R.id.smartRefreshLayout)
        smartRefreshLayout?.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                refresh(true)
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                refresh(false)
            }
        })

        cancelImage.onDebouncedClick {
            dismiss()
        }

        // 拦截内容区域的点击，避免触发背景的关闭
        commentBg.onDebouncedClick {

        }
        // bgLayout is the same rl_bg view as rlBg above, so a tap anywhere outside the content
        // panel dismisses the dialog.
        bgLayout.onDebouncedClick{
            dismiss()
        }
        val tvCollectionsDetail: View = findViewById(R.id.tvCollectionsDetail)
        // Opens the detail screen for the series id stored by setParams, then closes this dialog.
        tvCollectionsDetail.onDebouncedClick{
            (mContext as Activity).goCollectionDetail(commentParams["nvpl_series_id"] as String)
            dismiss()
        }

        // First load when the dialog is created; it is skipped if setParams was not called before
        // show.
        refresh(true)
    }

    public fun setParams(nvpl_series_id: String) {
        commentParams["nvpl_series_id"] = nvpl_series_id
        page = 1
    }

    /**
     * 刷新合集列表数据
     */
    fun refresh(isRefresh: Boolean = true) {
        // With no series id there is nothing to query, so the request is skipped and the refresh
        // indicators are left as they are.
        if (commentParams.isEmpty()) {
            return
        }
        if (isRefresh) page = 1
        commentParams["page"] = page
        commentParams["size"] = 20
        // A fresh Job and scope are made per call, so dismiss cancels only the request started
        // most recently.
        dialogJob = Job()
        commentScope = CoroutineScope(Dispatchers.Main + dialogJob!!)
        commentScope?.simpleRequestData<VideoCollectionDetailModel>({
            api { apiService.getVideoCollectionsDetail(commentParams) }
        }) {
            when (it.requestStatus) {
                RequestStatus.SUCCESS -> {
                    smartRefreshLayout?.finishRefresh()
                    smartRefreshLayout?.finishLoadMore()
                    // For example, refresh(true) sends page 1, and success sets page to 2; the
                    // next load-more sends page 2 and then leaves page at 3.
                    page += 1
                    // The title is set only on a refresh, so load-more pages never change it.
                    if (isRefresh) tvTitle.text = it.data?.title?:""
                    // A null list leaves the adapter as it was, though the page number has already
                    // advanced.
                    it.data?.list?.let { list -> loadSuccess(isRefresh,list) }
                }
                RequestStatus.ERROR -> {
                    smartRefreshLayout?.finishRefresh()
                    smartRefreshLayout?.finishLoadMore()
                    // Page was not incremented on failure, so it stays on the failed page and the
                    // next request asks for that page again.
                    ToastUtils.showShort(it.error?.errorMsg)
                }
                else ->{}
            }
        }
    }

    internal fun loadSuccess(isRefresh:Boolean,data:ArrayList<HomeNewsBean>) {
        smartRefreshLayout?.finishRefresh()
        smartRefreshLayout?.finishLoadMore()
        // A refresh replaces the adapter contents, while load-more appends to them.
        if (isRefresh) adapter?.setData(data)
        else adapter?.addData(data)
    }

    override fun dismiss() {
        // Cancelling the request job stops a pending response from updating the views after the
        // dialog closes.
        dialogJob?.cancel()
        super.dismiss()
    }
}
