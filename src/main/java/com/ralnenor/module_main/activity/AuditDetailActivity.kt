/*
 * Shows one audited manuscript, looked up by the "id" extra, with its header fields, covers and
 * body, plus two paged history lists. initView starts three independent view-model fetches. The
 * model callback stores mAuditModel, which the operation dialog, the cover previews and the remark
 * filter all read later. The body is either HTML in an AgentWeb-hosted WebView or a video or photo
 * fragment, chosen by nmType. The title-right button builds the allowed operations from GlobalData
 * permissions and the draft's status, and auditOperation routes the chosen one. For HTML bodies,
 * page-finished scripts collect image URLs and send image taps back to the big-image preview.
 */
package com.ralnenor.module_main.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.Adapter
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.tryToInt
import com.ralnenor.lib_base.utils.getAssertString
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivityAuditDetailBinding
import com.ralnenor.module_main.fragment.AuditPhotoDetailFragment
import com.ralnenor.module_main.fragment.AuditVideoDetailFragment
import com.ralnenor.module_main.js.AndroidInterface
import com.ralnenor.module_main.manager.isFontSong
import com.ralnenor.module_main.manager.getFontScale
import com.ralnenor.module_main.model.AuditHistoryItem
import com.ralnenor.module_main.model.AuditOperation
import com.ralnenor.module_main.model.AuditOperation.Companion.AUDIT_OPERATION_DELETE
import com.ralnenor.module_main.model.AuditOperation.Companion.AUDIT_OPERATION_LAST_AUDIT
import com.ralnenor.module_main.model.AuditOperation.Companion.AUDIT_OPERATION_MODIFY
import com.ralnenor.module_main.model.AuditOperation.Companion.AUDIT_OPERATION_PUBLISH
import com.ralnenor.module_main.model.AuditOperation.Companion.AUDIT_OPERATION_RETURN
import com.ralnenor.module_main.model.AuditOperation.Companion.AUDIT_OPERATION_SELF_RETURN
import com.ralnenor.module_main.model.AuditOperation.Companion.AUDIT_OPERATION_SUBMIT
import com.ralnenor.module_main.model.PublishSuccessEvent
import com.ralnenor.module_main.model.ThreeCheckNewsModel
import com.ralnenor.module_main.utils.GlobalData
import com.ralnenor.module_main.utils.showSelfDefineLayoutBottomDialog
import com.ralnenor.module_main.utils.showConfirmDialogNewStyleTwoButton
import com.ralnenor.module_main.utils.toBigImgPreview
import com.ralnenor.module_main.view.webview.VideoWebChromeClient
import com.ralnenor.module_main.vm.AuditDetailVM
import com.just.agentweb.AgentWeb
import com.just.agentweb.MiddlewareWebClientBase
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import me.drarebex.utils.ktx.onDebouncedClick
import org.greenrobot.eventbus.Subscribe

/**
 * The generic parameters fix the view model and binding types that BaseActivity exposes as
 * mViewModel and mBinding.
 */
class AuditDetailActivity : BaseActivity<AuditDetailVM, ActivityAuditDetailBinding>() {

    /**
     * Parsed on first use from the string extra "id" through tryToInt. The same value drives the
     * three fetches, the opinion screen and deletion.
     */
    private val mId: Int by lazy {
        intent.getStringExtra("id").tryToInt()
    }
    /**
     * Stays null until getModel's callback runs. Before that, cover previews get a null list,
     * genOperationList matches no status branch, and showHistoryWithRemark returns early.
     */
    private var mAuditModel: ThreeCheckNewsModel? = null
    /**
     * Binds rows of the operation history page. Both adapters start with empty lists and are
     * filled by the history callbacks through setNewInstance.
     */
    private val mAdapterOperation: Adapter<AuditHistoryItem> by lazy {
        getAdapter(R.layout.item_audit_history, { holder, item ->
            holder.setText(R.id.tvHistoryTime, item.createTime)
            // For status 2 or 3 with a target user, the author cell shows both names; for example,
            // users A and B give "A  >  B". Otherwise it shows the acting username alone.
            val currentAuthorTxt = if (item.status == 2 || item.status == 3) {
                if (item.toUsername.isNullOrEmpty())
                    item.username
                else
                    item.username + "  >  " + item.toUsername

            } else {
                item.username
            }
            holder.setText(R.id.tvHistoryAuthor, currentAuthorTxt)
            holder.getView<TextView>(R.id.tvHistoryOperation).apply {
                // Only statuses 1 and 2 get the #F32432 text colour; every other status is shown
                // in grey.
                val colorTxt = if (item.status == 1 || item.status == 2) {
                    """#F32432"""
                } else {
                    """#999999"""
                }

                setTextColor(Color.parseColor(colorTxt))
                text = item.operationStr
            }
            // The remark row is collapsed when the reason is null or empty, so rows without a
            // reason take less height.
            if (item.reason.isNullOrEmpty()) {
                holder.setGone(R.id.tvHistoryRemark, true)
            } else {
                holder.setGone(R.id.tvHistoryRemark, false)
                holder.setText(R.id.tvHistoryRemark, item.reason.toString())
            }
            // The shared row layout has a version slot that this page never uses; the divider
            // follows the item's hideLine flag.
            holder.setGone(R.id.tvHistoryVersion, true)
            holder.setGone(R.id.lineHistory, item.hideLine)

        }, mutableListOf())
    }
    /**
     * Uses the same row layout as the operation page, but shows the version number and hides the
     * operation text. The author cell is always the plain username.
     */
    private val mAdapterModify: Adapter<AuditHistoryItem> by lazy {
        getAdapter(R.layout.item_audit_history, { holder, item ->
            holder.setText(R.id.tvHistoryTime, item.createTime)
            holder.setText(R.id.tvHistoryAuthor, item.username)
            if (item.reason.isNullOrEmpty()) {
                holder.setGone(R.id.tvHistoryRemark, true)
            } else {
                holder.setGone(R.id.tvHistoryRemark, false)
                holder.setText(R.id.tvHistoryRemark, item.reason)

            }
            holder.setGone(R.id.tvHistoryVersion, false)
            holder.setText(R.id.tvHistoryVersion, "版本号：${item.version}")
            holder.setGone(R.id.tvHistoryOperation, true)
            holder.setGone(R.id.lineHistory, item.hideLine)

        }, mutableListOf())
    }
    /**
     * Filled in getHistoryOperate with items that have a non-empty reason other than "创建稿件" and a
     * status other than -1 and -2. It shares its item objects with mOperationList, so a hideLine
     * change made through one list shows in the other.
     */
    private val mOperationListWithOption = mutableListOf<AuditHistoryItem>()
    /**
     * The complete operation history from the last fetch, used when the remark filter is off.
     */
    private val mOperationList = mutableListOf<AuditHistoryItem>()
    private var mWebViewClient: WebViewClient? = null
    private lateinit var mWebChromeClient: WebChromeClient
    /**
     * Image src values from the loaded page, in document order. It stays null until getImages
     * returns a non-empty result and is read by the showBigImg bridge.
     */
    private var imageDataSource: List<String>? = null
    /**
     * Also marks whether the AgentWeb instance has been built; loadHtmlWebView builds one only
     * while this is null.
     */
    private var mWebView: WebView? = null
    private var mAgentWeb: AgentWeb? = null
    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_audit_detail)
    }

    override fun initView() {
        super.initView()
        // The pager pages are these two RecyclerViews, not fragments. Index 0 must stay the
        // operation list and index 1 the modify list to match the titles below.
        val fragments = mutableListOf<RecyclerView>(
            RecyclerView(this).apply {
                layoutManager = LinearLayoutManager(this@AuditDetailActivity)
                adapter = mAdapterOperation
            },
            RecyclerView(this).apply {
                layoutManager = LinearLayoutManager(this@AuditDetailActivity)
                adapter = mAdapterModify
            })
        // Tapping a modify record opens its detailUrl in the web activity, passing an empty string
        // when the URL is null.
        mAdapterModify.setOnItemClickListener { _, _, position ->
            val modifyItem = mAdapterModify.data[position]
            startWebActivity("", modifyItem.detailUrl ?: "", null, true)
        }

        mBinding.vpAudit.apply {
            val titles = mutableListOf<String>("操作记录", "修改记录")
            adapter = AuditViewPagerAdapter(titles, fragments)
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                // The remark filter applies only to the operation page, so its check box and label
                // are hidden whenever page 1 is shown.
                override fun onPageSelected(position: Int) {
                    if (position == 0) {
                        mBinding.cbAudit.visibility = View.VISIBLE
                        mBinding.cbAuditText.visibility = View.VISIBLE
                    } else {
                        mBinding.cbAudit.visibility = View.GONE
                        mBinding.cbAuditText.visibility = View.GONE
                    }
                }

            })
        }
        // The tab labels come from the pager adapter's getPageTitle, so they follow the titles
        // list order.
        mBinding.tabLayout.setupWithViewPager(mBinding.vpAudit)
        // Checked shows only records with a remark; unchecked restores the full history.
        mBinding.cbAudit.setOnCheckedChangeListener { _, isChecked ->
            showHistoryWithRemark(isChecked)
        }
        mBinding.tvTitleRight.onDebouncedClick {
            showBottomDialog()
        }

        // Fills the header and chooses the body renderer from nmType. Types 1 and 9 are HTML, 2 is
        // the video fragment and 3 is the photo fragment; any other type leaves the body area
        // empty.
        mViewModel.getModel(mId) {
            mAuditModel = it
            mBinding.tvAuditTitle.text = it.nmTitle
            it.renderLevel(mBinding.tvAuditLevel)
            mBinding.tvAuditTime.text = it.createTime
            mBinding.tvAuditAuthor.text = it.username.toString()
            it.renderStatus(mBinding.tvAuditStatus)
            // Shows up to three covers. With two URLs, for example, slots 1 and 2 load indexes 0
            // and 1 and slot 3 is hidden; with one URL, slots 2 and 3 are both hidden.
            if (it.nmCoverUrls.isNullOrEmpty()) {
                mBinding.apply {
                    tvCoverTitle.visibility = View.GONE
                    llCover.visibility = View.GONE
                }
            } else {
                mBinding.apply {
                    tvCoverTitle.visibility = View.VISIBLE
                    llCover.visibility = View.VISIBLE
                }
                mBinding.ivCoverItem1.load(it.nmCoverUrls.tryGet(0), roundingRadius = 4.dp)
                if ((it?.nmCoverUrls?.size ?: 0) > 1) {
                    mBinding.ivCoverItem2.load(it.nmCoverUrls.tryGet(1), roundingRadius = 4.dp)
                } else {
                    mBinding.ivCoverItem2.visibility = View.GONE
                }
                if ((it?.nmCoverUrls?.size ?: 0) > 2) {
                    mBinding.ivCoverItem3.load(it.nmCoverUrls.tryGet(2), roundingRadius = 4.dp)
                } else {
                    mBinding.ivCoverItem3.visibility = View.GONE
                }
            }

            if (it.nmAbstract.isNullOrEmpty()) {
                mBinding.tvAuditAbstract.visibility = View.GONE
            } else {
                mBinding.tvAuditAbstract.text = it.nmAbstract
            }
            when (it.nmType) {
                1, 9 -> {
                    loadHtmlWebView(it.nmContent ?: "")
                }
                2 -> {

                    val videoFragment = AuditVideoDetailFragment().apply {
                        setInfo(
                            it.nmContent ?: "",
                            it.nmCoverUrls?.tryGet(0) ?: "",
                            it.nmResourceUrls?.tryGet(0) ?: "",
                            it.topics
                        )
                    }
                    // commitAllowingStateLoss lets the replace go through even if this callback
                    // arrives after the activity state has been saved.
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.flAuditFragment, videoFragment)
                        .commitAllowingStateLoss()

                }
                3 -> {
                    val photosFragment = AuditPhotoDetailFragment().apply {
                        setInfo(it.nmContent ?: "", it.nmResourceUrls ?: mutableListOf(), it.topics)
                    }
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.flAuditFragment, photosFragment)
                        .commitAllowingStateLoss()
                }
            }

        }
        // Rebuilds the full list and also appends qualifying items to the remark-only list.
        mViewModel.getHistoryOperate(mId) {
            mOperationList.clear()
            val totalSize = it.size
            // Only the last raw item gets hideLine; with 5 items, index 4 hides its divider.
            it.forEachIndexed { realIndex, data ->
                if (!data.reason.isNullOrEmpty() && data.reason != "创建稿件" && data.status != -1 && data.status != -2)
                    mOperationListWithOption.add(data)
                if (realIndex == totalSize - 1) {
                    data.hideLine = true //最后一项需要隐藏
                }
            }
            // mOperationList holds the response's own item objects, and that list is handed to the
            // adapter as its data.
            mOperationList.addAll(it)
            mAdapterOperation.setNewInstance(mOperationList)
        }
        // Sets hideLine on the last modify record before a mutable copy goes to the adapter. An
        // empty response sets no flag and shows an empty page.
        mViewModel.getHistoryModify(mId) {
            it.lastOrNull()?.hideLine = true
            mAdapterModify.setNewInstance(it.toMutableList())
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Each cover opens the preview at its own index into nmCoverUrls, e.g. the third cover
        // starts at index 2.
        mBinding.ivCoverItem1.onDebouncedClick {
            toBigImgPreview(this, 0, mAuditModel?.nmCoverUrls)
        }
        mBinding.ivCoverItem2.onDebouncedClick {
            toBigImgPreview(this, 1, mAuditModel?.nmCoverUrls)

        }
        mBinding.ivCoverItem3.onDebouncedClick {
            toBigImgPreview(this, 2, mAuditModel?.nmCoverUrls)
        }
    }

    override fun onResume() {
        super.onResume()
        // Forwards the resume to AgentWeb's web lifecycle. This does nothing unless an HTML body
        // created mAgentWeb.
        mAgentWeb?.apply {
            webLifeCycle?.onResume()
        }

    }

    override fun onDestroy() {
        // The web view is released before super.onDestroy tears down the activity.
        mAgentWeb?.apply {
            webLifeCycle?.onDestroy()
        }
        super.onDestroy()
    }

    private fun showBottomDialog() {
        val list = genOperationList()
        // With an empty list, only a "暂无相关权限" toast is shown and no dialog opens.
        if (list.isEmpty()) {
            toastShort("暂无相关权限")
            return
        }
        // The single-choice state, read by both the row binder and the click listener; -1 means
        // nothing is chosen yet. Clicking refreshes only the previous and new rows, so moving from
        // row 1 to row 3 rebinds exactly those two.
        var lastSelectedIndex: Int = -1
        val currentAdapter = getAdapter(
            R.layout.item_audit_dialog_operation,
            { holder: BaseViewHolder, item: AuditOperation ->
                holder.setText(R.id.tvItemOperation, item.operationStr)
                holder.getView<TextView>(R.id.tvItemOperation)
                    .setSelected(holder.layoutPosition == lastSelectedIndex)
            },
            list
        )
        currentAdapter.setOnItemClickListener { _, _, position ->
            val oldSelect = lastSelectedIndex
            lastSelectedIndex = position
            if (oldSelect >= 0) {
                currentAdapter.notifyItemChanged(oldSelect)
            }
            currentAdapter.notifyItemChanged(lastSelectedIndex)
        }
        showSelfDefineLayoutBottomDialog(
            this,
            R.layout.dialog_audit_operation,
            { view, mDialog ->
                val button = view.findViewById<TextView>(R.id.tvDialogConfirm)
                // Confirming without a choice shows "请选择操作" and keeps the dialog open. Otherwise
                // it runs the chosen operation type and then cancels the dialog.
                button.onDebouncedClick {
                    if (lastSelectedIndex < 0) {
                        toastShort("请选择操作")
                    } else {
                        val selectedItem = list[lastSelectedIndex]
                        auditOperation(selectedItem.type)
                        mDialog.cancel()
                    }
                }
                val rvDialogContent = view.findViewById<RecyclerView>(R.id.rvDialogContent)
                rvDialogContent.layoutManager = LinearLayoutManager(this)
                rvDialogContent.adapter = currentAdapter
                view.findViewById<ImageView>(R.id.ivDialogClose).onDebouncedClick {
                    mDialog.cancel()
                }
            })

    }

    /**
     * EventBus subscriber: when a PublishSuccessEvent is posted to a registered instance, this
     * screen finishes.
     */
    @Subscribe
    fun onGetMessage(simpleEvent: PublishSuccessEvent) {
        finish()
    }

    internal fun auditOperation(type: Int) {
        // Routes a menu choice: publish and modify pick a screen from nmType, submit opens the
        // first-check screen, and the opinion types open the opinion screen. Delete asks for
        // confirmation first. With a null model, the nmType branches match nothing.
        when (type) {
            AUDIT_OPERATION_PUBLISH -> {
                when (mAuditModel?.nmType) {
                    2 -> {
                        // The whole model goes in the bundle under "artBean". toBundle()!! throws
                        // if the helper returns null.
                        val params = arrayOf("artBean" to mAuditModel)
                        val intent = Intent(this, AuditPublishVideoActivity::class.java)
                        intent.putExtras(params.toBundle()!!)
                        startActivity(intent)
                    }
                    3 -> {
                        val params = arrayOf("artBean" to mAuditModel)
                        val intent = Intent(this, AuditPublishPhotosActivity::class.java)
                        intent.putExtras(params.toBundle()!!)
                        startActivity(intent)
                    }
                    // Article types share one screen. The third argument is true here for publish
                    // and false for modify, and the last one is true only for nmType 9.
                    1, 9 -> {
                        ThreeCheckPublishActivity.goPublishArticle(
                            this,
                            mAuditModel,
                            true,
                            mAuditModel?.nmType == 9
                        )
                    }
                }
            }
            AUDIT_OPERATION_MODIFY -> {
                when (mAuditModel?.nmType) {
                    2 -> {
                        ThreeCheckVideoPublishActivity.goArtDetailWithVideo(this, mAuditModel)
                    }
                    3 -> {
                        ThreeCheckArticleDetailActivity.goArtDetailWithPics(this, mAuditModel)
                    }
                    1, 9 -> {
                        ThreeCheckPublishActivity.goPublishArticle(
                            this,
                            mAuditModel,
                            false,
                            mAuditModel?.nmType == 9
                        )
                    }
                }
            }
            AUDIT_OPERATION_SUBMIT -> {
                ThreeCheckFirstActivity.goThreeCheckFirst(this, mAuditModel)
            }
            // All three opinion operations pass their own type as "opinionType", so one screen
            // serves final audit, return and self-return.
            AUDIT_OPERATION_LAST_AUDIT, AUDIT_OPERATION_RETURN, AUDIT_OPERATION_SELF_RETURN -> {
                val params = arrayOf(
                    "opinionType" to type,
                    "id" to mId,
                    "userId" to mAuditModel?.userId,
                    "userName" to mAuditModel?.username
                )
                val intent = Intent(this, AuditPublishOpinionActivity::class.java)
                intent.putExtras(params.toBundle()!!)
                startActivity(intent)
            }
            AUDIT_OPERATION_DELETE -> {
                showConfirmDialogNewStyleTwoButton(
                    this,
                    "确认删除",
                    "删除后稿件无法恢复，是否确认删除？",
                    null,
                    {
                        // After confirmation, the view model deletes the draft by id, and its
                        // callback closes this screen.
                        mViewModel.operateDelete(mId) {
                            finish()
                        }
                    }
                )
            }
        }

    }

    /**
     * Builds the dialog menu from the permission strings "post", "review", "terminate" and
     * "publish", the draft's nmStatus and whether the current user is its author (userId) or its
     * next assignee.
     */
    private fun genOperationList(): MutableList<AuditOperation> {
        val postOperation =
            GlobalData.threeCheckPermission.contains("post")
        val checkOperation =
            GlobalData.threeCheckPermission.contains("review")//审核权限
        val degradeOperation =
            GlobalData.threeCheckPermission.contains("terminate")
        val publishOperation =
            GlobalData.threeCheckPermission.contains("publish")
        val mTransferList: MutableList<AuditOperation> = mutableListOf()
        // Modify is always the first entry, whatever the status or permissions.
        mTransferList.add(AuditOperation(AUDIT_OPERATION_MODIFY, "修改"))
        when (mAuditModel?.nmStatus) {
            // For status 4, publish permission adds publish plus withdraw or return. Without it,
            // review or terminate permission adds only withdraw or return. Withdraw (SELF_RETURN)
            // is used when the current user is the author; otherwise it is return.
            4 -> {
                if (publishOperation) {
                    mTransferList.add(AuditOperation(AUDIT_OPERATION_PUBLISH, "发布"))
                    if (GlobalData.threeCheckUserId == mAuditModel?.userId) {
                        mTransferList.add(AuditOperation(AUDIT_OPERATION_SELF_RETURN, "撤回"))
                    } else {
                        mTransferList.add(AuditOperation(AUDIT_OPERATION_RETURN, "退回"))
                    }
                } else {
                    if (checkOperation || degradeOperation) {
                        if (GlobalData.threeCheckUserId == mAuditModel?.userId) {
                            mTransferList.add(AuditOperation(AUDIT_OPERATION_SELF_RETURN, "撤回"))
                        } else {
                            mTransferList.add(AuditOperation(AUDIT_OPERATION_RETURN, "退回"))
                        }
                    }
                }
            }
            // For statuses 0 to 2, only the author with post permission gets submit and delete.
            0, 1, 2 -> {
                if (GlobalData.threeCheckUserId == mAuditModel?.userId) {
                    if (postOperation) {
                        mTransferList.add(AuditOperation(AUDIT_OPERATION_SUBMIT, "提交审核"))
                        mTransferList.add(AuditOperation(AUDIT_OPERATION_DELETE, "删除"))
                    }
                }

            }
            // For status 3, the assignee gets submit with review, final audit with terminate, and
            // withdraw or return with either. For example, a non-author assignee with only
            // terminate sees modify, final audit and return. A non-assignee author with post
            // permission can only withdraw.
            3 -> {
                if (mAuditModel?.nextAudit?.toUserId == GlobalData.threeCheckUserId) {
                    if (checkOperation)
                        mTransferList.add(AuditOperation(AUDIT_OPERATION_SUBMIT, "提交审核"))
                    if (degradeOperation)
                        mTransferList.add(AuditOperation(AUDIT_OPERATION_LAST_AUDIT, "终审"))
                    if (checkOperation || degradeOperation) {
                        if (GlobalData.threeCheckUserId == mAuditModel?.userId) {
                            mTransferList.add(AuditOperation(AUDIT_OPERATION_SELF_RETURN, "撤回"))
                        } else {
                            mTransferList.add(AuditOperation(AUDIT_OPERATION_RETURN, "退回"))
                        }
                    }
                } else if (GlobalData.threeCheckUserId == mAuditModel?.userId && postOperation) {
                    mTransferList.add(AuditOperation(AUDIT_OPERATION_SELF_RETURN, "撤回"))
                }
            }
        }
        return mTransferList
    }

    private fun showHistoryWithRemark(show: Boolean) {
        // Without a loaded model, the check box change is ignored and the current list stays.
        mAuditModel ?: return
        val showList =
            if (show) {
                mOperationListWithOption
            } else {
                mOperationList
            }
        // Every divider in the chosen list is reset before the last one is hidden. Items are
        // shared between the two lists, so a record last in the filtered list may not be last in
        // the full one.
        showList.forEach { data ->
            data.hideLine = false
        }
        showList.lastOrNull()?.hideLine = true
        mAdapterOperation.setNewInstance(showList)

    }

    /**
     * Serves the prebuilt RecyclerViews as pages and takes its titles from a parallel list, so
     * both lists must have the same length and order.
     */
    private class AuditViewPagerAdapter(
        private val titleList: List<String>,
        private val rvList: List<RecyclerView>
    ) : PagerAdapter() {
        override fun getPageTitle(position: Int): CharSequence? {
            return titleList[position]
        }

        override fun getCount() = titleList.size

        /**
         * Pages are the views themselves, so matching a view to its page object is an identity
         * check.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        /**
         * A page view may still be attached from an earlier instantiate, so it is detached first;
         * adding a view that already has a parent throws IllegalStateException.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = rvList[position]
            //先判断是否被添加过
            if (fragment.parent != null) {
                val viewGroup = fragment.parent as ViewGroup
                viewGroup.removeView(fragment)
            }
            // The page is appended with match-parent width and wrap-content height.
            container.addView(fragment, -1, -2)
            return fragment
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }

    private var currentMS: Long = 0L
    private var DownX: Float = 0f
    private var moveX: Float = 0f
    private var DownY: Float = 0f
    private var moveY: Float = 0f

    private fun loadHtmlWebView(htmlStr: String) {
        // Wraps the body fragment in a full HTML page. The head holds asset CSS and forced text
        // rules for section, body, div, p, span and strong, with the font size scaled from 18px.
        val baseCss = getAssertString(this, "dd_news_detail.css")
        val currentConfiguration = resources.configuration
        val fontScale = currentConfiguration.getFontScale()
        // The scaled size is truncated to whole pixels; for example, a scale of 1.15 gives 20.7,
        // written as "20px".
        val fontSizes = (18 * fontScale).toInt().toString() + "px"
        // An empty string here leaves the font family unchanged; otherwise every text rule is
        // forced to custom_song_font.
        val pingFangFontTxt =
            if (isFontSong()) {
                "font-family:" + "custom_song_font" + " !important;"
            } else {
                ""
            }
        val sb = StringBuilder()
        //相关视频/直播重写div
        val hasCntvPlayer =
            htmlStr.contains("<p style=\"text-align: center;\"><span id=\"myFlash\" style=\"width: 1000px;height: 563px;display: inline-block;\"></span><script type=\"text/javascript\" src=\"//js.player.cntv.cn/creator/swfobject.js\"></script><script type=\"text/javascript\" src=\"//js.player.cntv.cn/creator/vodplayer.js\">")
        var newHtmlStr = htmlStr
        // When the body contains this exact embedded player block, it is swapped for a copy with a
        // full-width, auto-height span whose second player script loads from the app's assets. The
        // same flag adds an external script to the head.
        if (hasCntvPlayer) {
            newHtmlStr =
                htmlStr.replace(
                    "<p style=\"text-align: center;\"><span id=\"myFlash\" style=\"width: 1000px;height: 563px;display: inline-block;\"></span><script type=\"text/javascript\" src=\"//js.player.cntv.cn/creator/swfobject.js\"></script><script type=\"text/javascript\" src=\"//js.player.cntv.cn/creator/vodplayer.js\">",
                    "<p style=\"text-align: center;\"><span id=\"myFlash\" style=\"width: 100%;height: auto;display: inline-block;\"></span><script type=\"text/javascript\" src=\"//js.player.cntv.cn/creator/swfobject.js\"></script><script type=\"text/javascript\" src=\"file:///android_asset/vodplayer.js\">"
                )
        }
        // Removes every occurrence of the text "height" and "overflow-y" from the body, which
        // breaks those inline declarations so the injected rules decide size and scrolling.
        newHtmlStr = newHtmlStr.replace("height", "").replace("overflow-y", "")
        // These replacements run on the finished page. They give every img an onerror handler and
        // full-width style, and add controls to every video. dingErrorImg removes an image that
        // fails to load.
        val htmlFull =
            sb
                .append("<html>\n")
                .append("    <head>\n")
                .append("        <meta name=\"viewport\" content=\"width=device-width, initial-scale=1,maximum-scale=1.0, user-scalable=no\"> <meta name=\"referrer\" content=\"no-referrer\" />\n")
                .append(
                    if (hasCntvPlayer) {
                        "<script type=\"text/javascript\" src=\"https://p.data.cctv.com/ge.js\">function dingErrorImg() { var img = event.srcElement;\n" +
                                "img.error = null;\n" + "img.remove(); }</script>"
                    } else {
                        "<script type=\"text/javascript\" >function dingErrorImg() { var img = event.srcElement;\n" +
                                "img.error = null;\n" + "img.remove(); }</script>"
                    }
                )
                .append("<style type=\"text/css\"> ")
                .append(baseCss)
                .append("section {font-size: " + fontSizes + " !important;" + pingFangFontTxt + " }body{font-size:" + fontSizes + " !important;color:#333;" + pingFangFontTxt + " letter-spacing:0.8px !important;line-height: 1.7em !important;padding-top:0px;margin-top: 0px;margin-bottom: 5px !important;margin-left: 0px !important;margin-right: 0px !important;text-align: justify;")
                .append("} div {font-size:" + fontSizes + " !important;color:#333 ;" + pingFangFontTxt + " letter-spacing:0.8px !important;line-height: 1.7em !important;text-align: justify;")
                .append("} p {font-size:" + fontSizes + " !important;color:#333 ;" + pingFangFontTxt + " letter-spacing:0.8px !important;line-height: 1.7em !important;text-align: justify;")
                .append("} span {font-size:" + fontSizes + " !important;color:#333 ;" + pingFangFontTxt + " letter-spacing:0.8px !important;line-height: 1.7em !important;text-align: justify;")
                .append("} *{word-wrap: break-word;}* {max-width: 100%;}* {box-sizing: border-box;}" + "figure.image {margin: 0;}figure.image figcaption {color: #999; display: block; margin-top: 0.25em; text-align: center; font-size: 16px;}" + "strong {font-size: " + fontSizes + " !important;" + pingFangFontTxt + " }")
                .append("    </style>")
                .append("</head>\n")
                .append("    <body>")
                .append(newHtmlStr)
                .append("<div style=\"clear: both;\"></div></body>\n")
                .append("</html>")
                .toString()
                .replace("<img", "<img onerror=\"dingErrorImg()\" style=\"width:100%;height:auto\"")
                .replace("<video", "<video style=\"width:100%;height:auto\" controls=\"controls\"")

        // The first call builds AgentWeb inside llWeb at full size and registers both script
        // bridges before loading the page.
        if (mWebView == null) {
            initWebViewClient()
            mAgentWeb =
                AgentWeb.with(this)
                    .setAgentWebParent(
                        mBinding.llWeb,
                        LinearLayout.LayoutParams(-1, -1)
                    )
                    .closeIndicator()
                    .setWebViewClient(object : WebViewClient() {
                        // Both overloads use the hit-test type of what was touched. When
                        // handleClickJump returns true, the WebView does not navigate itself;
                        // other URLs go to AgentWeb's default handling.
                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            request: WebResourceRequest?
                        ): Boolean {
                            val result = view?.hitTestResult
                            if (handleClickJump(result?.type, request?.url?.toString())) {
                                return true
                            }
                            return super.shouldOverrideUrlLoading(view, request)
                        }

                        // Older WebView versions call this String overload instead of the request
                        // one.
                        @Deprecated("Deprecated in Java")
                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            url: String?
                        ): Boolean {
                            val result = view?.hitTestResult
                            if (handleClickJump(result?.type, url)) {
                                return true
                            }
                            return super.shouldOverrideUrlLoading(view, url)
                        }
                    })
                    .setWebChromeClient(mWebChromeClient)
                    .useMiddlewareWebClient(
                        object : MiddlewareWebClientBase() {
                            // The image scripts need the page's DOM, so they run only after
                            // loading finishes. This also reports success to the view model and
                            // defines a global clickTopic that forwards to the "android" bridge.
                            override fun onPageFinished(view: WebView?, url: String?) {
                                super.onPageFinished(view, url)
                                mViewModel.onLoadSuccess()
                                mAgentWeb?.urlLoader?.loadUrl(
                                    "javascript:function clickTopic(e) { android.clickTopic(e)}"
                                )
                                getWebViewImage()
                                setWebImageClick()

                            }
                        }
                    )
                    .createAgentWeb()
                    .ready()
                    .get()
            // "android" is the name the injected clickTopic function calls.
            mAgentWeb?.jsInterfaceHolder?.addJavaObject("android", AndroidInterface(this))
            mWebView = mAgentWeb?.webCreator?.webView
            mWebView?.isVerticalScrollBarEnabled = false
            mWebView?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            // Exposed to page scripts as window.jsCallJavaObj for the image click handlers. The
            // preview falls back to index 0 only when no image list has been collected yet.
            mWebView?.addJavascriptInterface(
                object : JsCallJavaObj {
                    @JavascriptInterface
                    override fun showBigImg(url: String) {
                        toBigImgPreview(this@AuditDetailActivity, imageDataSource?.indexOf(url) ?: 0, imageDataSource)
                    }

                },
                "jsCallJavaObj"
            )
            // The page is loaded as a string with a null base URL, so relative paths in the body
            // have no page address to resolve against.
            mAgentWeb?.urlLoader?.loadDataWithBaseURL(null, htmlFull, "text/html", "UTF-8", null)

            mWebView?.isLongClickable = true
            if (Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP..Build.VERSION_CODES.O_MR1) {
                mWebView?.setLayerType(
                    View.LAYER_TYPE_NONE,
                    null
                )
            }
        } else {
            mWebView?.loadData(htmlStr, "text/html", "UTF-8")
        }
    }

    /**
     * Defines getImages in the page and then calls it. The script joins every img src with "---",
     * so a.png and b.png come back as "a.png---b.png".
     */
    private fun getWebViewImage() {
        val method =
            "function getImages() { var imgs = document.getElementsByTagName('img'); var imgScr = '';" +
                    "for (var i = 0; i < imgs.length; i++) {" +
                    "if (i == 0) {" +
                    "imgScr = imgs[i].src; " +
                    "} else {" +
                    "imgScr = imgScr + '---' + imgs[i].src; }" +
                    "}return imgScr; };"
        mWebView?.apply {
            evaluateJavascript(method, null)
            evaluateJavascript(
                "javascript:getImages()"
            ) { value ->
                if (value != null && value != "" && value != "null") {
                    // The callback receives a JSON string literal, so its quotes are removed
                    // before splitting. Trailing empty pieces are dropped, and a null, empty or
                    // "null" result leaves the previous list.
                    val originSrc = value.replace("\"", "")
                    val imageSrc = originSrc.split("---".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                    imageDataSource = listOf(*imageSrc)
                }
            }
        }
    }

    private interface JsCallJavaObj {

        fun showBigImg(url: String)
    }

    /**
     * Sets onclick only on the img elements present when this runs, sending each image's src to
     * showBigImg; images added later get no handler.
     */
    private fun setWebImageClick() {
        mWebView?.loadUrl(
            "javascript:(function(){var imgs=document.getElementsByTagName(\"img\");for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){window.jsCallJavaObj.showBigImg(this.src);}}})()"
        )
    }

    /**
     * Must run before the AgentWeb builder reads mWebChromeClient, since reading that lateinit
     * field unassigned throws. The chrome client is built around the fullVideo view.
     */
    fun initWebViewClient() {
        mWebViewClient = WebViewClient()
        mWebChromeClient = VideoWebChromeClient(mBinding.fullVideo)
    }

    /**
     * Returns true when the WebView should not load the URL itself.
     */
    private fun handleClickJump(type: Int?, url: String?): Boolean {
        when (type) {
            WebView.HitTestResult.SRC_ANCHOR_TYPE, WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE -> {

                // The "http" prefix also matches https. Such link and image-link taps open the web
                // activity; other schemes fall through to default loading.
                if (url != null && url.startsWith("http")) {

                    startWebActivity("", url)
                    return true

                }
            }
            // For an unknown hit type, any non-empty URL is blocked without opening anything.
            WebView.HitTestResult.UNKNOWN_TYPE -> {
                if (!url.isNullOrEmpty()) {
                    return true
                }
            }
        }
        return false
    }

}
