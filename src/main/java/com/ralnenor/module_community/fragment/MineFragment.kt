package com.ralnenor.module_community.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.application.BaseApplication
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.Adapter
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.ext.getTransformText
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.height
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.margin
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_base.ext.tryGet
import com.ralnenor.lib_base.ext.tryToInt
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.lib_base.view.GridSpacingItemDecoration
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.activity.MyCommunityActivity
import com.ralnenor.module_community.util.ShowWindowUtil
import com.ralnenor.module_main.MainActivity
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.AtSeriesManageActivity
import com.ralnenor.module_main.activity.AttendanceClockInActivity
import com.ralnenor.module_main.activity.CreativeCenterActivity
import com.ralnenor.module_main.activity.CreativeLegalRightActivity
import com.ralnenor.module_main.activity.DraftListActivity
import com.ralnenor.module_main.activity.FansFollowListActivity
import com.ralnenor.module_main.activity.MessageCommentListActivity
import com.ralnenor.module_main.activity.MyFollowActivity
import com.ralnenor.module_main.activity.OAManagerActivity
import com.ralnenor.module_main.activity.OneStepServiceHallActivity
import com.ralnenor.module_main.activity.PointTaskActivity
import com.ralnenor.module_main.activity.PushMessageActivity
import com.ralnenor.module_main.activity.ReadHistoryActivity
import com.ralnenor.module_main.activity.ScanActivity
import com.ralnenor.module_main.activity.SettingActivity
import com.ralnenor.module_main.activity.YouthModePasswordActivity
import com.ralnenor.module_main.activity.YouthModeShowActivity
import com.ralnenor.module_main.activity.YouthModeStartActivity
import com.ralnenor.module_main.activity.goCollectionPage
import com.ralnenor.module_main.activity.goLikedPage
import com.ralnenor.module_main.activity.openCashOutActivity
import com.ralnenor.module_main.activity.parseLoginResult
import com.ralnenor.module_main.activity.startDraftLibActivity
import com.ralnenor.module_main.activity.startMyMessageActivity
import com.ralnenor.module_main.activity.startOwnerPageActivity
import com.ralnenor.module_main.activity.startPublishDraftLibActivity
import com.ralnenor.module_main.activity.startReviewDraftLibActivity
import com.ralnenor.module_main.activity.startWebActivity
import com.ralnenor.module_main.databinding.FragmentMineBinding
import com.ralnenor.module_main.little_report.LittleReportHomeActivity
import com.ralnenor.module_main.manager.checkIDIdentify
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.model.OAListModel
import com.ralnenor.module_main.model.UserInfoModel
import com.ralnenor.module_main.utils.GlobalData
import com.ralnenor.module_main.utils.checkPermissionsWithDenied
import com.ralnenor.module_main.utils.handleScan
import com.ralnenor.module_main.utils.setCurrentSortId
import com.ralnenor.module_main.utils.setCurrentSortName
import com.ralnenor.module_main.utils.showToast
import com.ralnenor.module_main.vm.MainViewModel
import com.ralnenor.module_main.vm.MineViewModel
import com.gyf.immersionbar.ImmersionBar
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.start
import kotlin.math.abs

class MineFragment : BaseFragment<MineViewModel, FragmentMineBinding>() {

    companion object {
        /**
         * 跳转扫一扫的请求码
         */
        const val REQUEST_CODE_SCAN = 1
    }

    private var mActivityResult: ActivityResultLauncher<Intent>? = null
    private var mSignDaysNum = 0

    private var mainViewModel = MainViewModel(BaseApplication.getInstance())
    var mScanScene = ""  //二维码场景值
    var mScanContent = ""  //二维码内容

    private val recommendList: MutableList<UserCenterItemBean> = mutableListOf(
        UserCenterItemBean(
            id = UserCenterItemBean.CENTER_ID_MINE_COMMENT,
            resId = R.drawable.icon_mine_comment_svg,
            title = "评论",
        ), UserCenterItemBean(
            id = UserCenterItemBean.CENTER_ID_MINE_LIKE,
            resId = R.drawable.icon_mine_like_svg,
            title = "赞过",
        ), UserCenterItemBean(
            id = UserCenterItemBean.CENTER_ID_MINE_COLLECTION,
            resId = R.drawable.icon_mine_collection_svg,
            title = "收藏",
        ), UserCenterItemBean(
            id = UserCenterItemBean.CENTER_ID_READ_RECORDER,
            resId = R.drawable.icon_mine_history_svg,
            title = "浏览历史",
            isNoLoginShow = false
        )
    )

    private val centersList: MutableList<UserCenterItemBean> = mutableListOf(
        UserCenterItemBean(
            id = UserCenterItemBean.CENTER_ID_CREATION,
            resId = R.drawable.icon_mine_create_svg,
            title = "创作中心",
        ), UserCenterItemBean(
            id = UserCenterItemBean.CENTER_ID_EQUITY,
            resId = R.drawable.icon_mine_equity_svg,
            title = "创作权益",
        ), UserCenterItemBean(
            id = UserCenterItemBean.CENTER_ID_PLAN,
            resId = R.drawable.icon_mine_plan_svg,
            title = "扶持计划",
        ), UserCenterItemBean(
            id = UserCenterItemBean.CENTER_ID_INCOME,
            resId = R.drawable.icon_mine_money_svg,
            title = "收益提现",
        )
    )

    private val serviceList: MutableList<UserCenterItemBean> = mutableListOf(
        UserCenterItemBean(
            id = UserCenterItemBean.CENTER_ID_MESSAGE,
            resId = R.drawable.icon_message_notice_svg,
            title = "消息通知",
        ),
        UserCenterItemBean(
            id = UserCenterItemBean.CENTER_ID_HISTORY,
            resId = R.drawable.icon_push_history_svg,
            title = "历史推送",
        ), UserCenterItemBean(
            id = UserCenterItemBean.CENTER_ID_BOARD,
            resId = R.drawable.icon_mine_leader_board_svg,
            title = "我的留言",
        ), UserCenterItemBean(
            id = UserCenterItemBean.CENTER_ID_REPORTER,
            resId = R.drawable.icon_mine_reporter,
            title = "小记者",
        ), UserCenterItemBean(
            id = UserCenterItemBean.CENTER_ID_OFFICE,
            resId = R.drawable.icon_mine_office_hall_svg,
            title = "办事大厅",
        ), UserCenterItemBean(
            id = UserCenterItemBean.CENTER_ID_TASK,
            resId = R.drawable.icon_mine_point_svg,
            title = "任务中心",
        )
    )

    private val oAList: MutableList<UserCenterItemBean> = mutableListOf(
        UserCenterItemBean(
            id = UserCenterItemBean.CENTER_OA_MANAGER,
            resId = R.drawable.mine_oa_manger_icon,
            title = "审批管理",
        ),
        UserCenterItemBean(
            id = UserCenterItemBean.CENTER_ATTENDANCE_CLOCK_IN,
            resId = R.drawable.mine_attendance_clock_in_icon,
            title = "考勤打卡",
        ),
    )

    private val recommendAdapter: Adapter<UserCenterItemBean> by lazy { centerItemBeanAdapter() }
    private val createAdapter: Adapter<UserCenterItemBean> by lazy { centerItemBeanAdapter() }
    private val serviceAdapter: Adapter<UserCenterItemBean> by lazy { centerItemBeanAdapter() }
    private val oAAdapter: Adapter<UserCenterItemBean> by lazy { centerItemBeanAdapter() }

    private val oATemplateAdapter: Adapter<OAListModel> by lazy {
        getAdapter(R.layout.item_mine_oa_template, { holder, item: OAListModel ->
            holder.setText(R.id.tvTitle, item.name)
        }, ArrayList())
    }


    private fun initToolItem() {
        createAdapter.setNewInstance(centersList)
        createAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(createAdapter.data[position])
        }
        // the creator list has no field in this binding class
        mBinding.root.findViewById<RecyclerView>(R.id.rvCreate).apply {
            adapter = createAdapter
            layoutManager = GridLayoutManager(activity, 4, RecyclerView.VERTICAL, false)
            addItemDecoration(GridSpacingItemDecoration(4, 16.getDp(), 0, false))
        }


        recommendAdapter.setNewInstance(recommendList)
        // Items are looked up by position in the adapter's current data, so clicks stay correct
        // after cells are inserted or removed.
        recommendAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(recommendAdapter.data[position])
        }
        mBinding.rvRecommend.adapter = recommendAdapter
        mBinding.rvRecommend.layoutManager = GridLayoutManager(activity, 4, RecyclerView.VERTICAL, false)
        mBinding.rvRecommend.addItemDecoration(
            GridSpacingItemDecoration(4, 16.getDp(), 0, false)
        )

        serviceAdapter.setNewInstance(serviceList)
        serviceAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(serviceAdapter.data[position])
        }
        mBinding.rvService.adapter = serviceAdapter
        mBinding.rvService.layoutManager = GridLayoutManager(activity, 4, RecyclerView.VERTICAL, false)
        mBinding.rvService.addItemDecoration(
            GridSpacingItemDecoration(4, 16.getDp(), 0, false)
        )

        //OA item
        oAAdapter.setNewInstance(oAList)
        oAAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(oAAdapter.data[position])
        }
        mBinding.rvOA.adapter = oAAdapter
        mBinding.rvOA.layoutManager = GridLayoutManager(activity, 4, RecyclerView.VERTICAL, false)
        mBinding.rvOA.addItemDecoration(
            GridSpacingItemDecoration(4, 16.getDp(), 0, false)
        )
    }


    private fun onItemClick(userCenterItemBean: UserCenterItemBean) {
        when (userCenterItemBean.id) {
            UserCenterItemBean.CENTER_ID_MESSAGE -> {
                ShowWindowUtil.show(requireActivity(), Constant.ShowFragment.MESSAGE_CENTRE_FRAGMENT)
            }

            UserCenterItemBean.CENTER_ID_HISTORY -> { //历史推送
                activity?.let {
                    if (it.checkLogin()) {
                        startActivity(Intent(it, PushMessageActivity::class.java))
                    }
                }
            }

            UserCenterItemBean.CENTER_ID_COMMUNITY -> { //我的社区
                activity?.let {
                    if (it.checkLogin()) {
                        startActivity(Intent(it, MyCommunityActivity::class.java))
                    }
                }
            }

            UserCenterItemBean.CENTER_ID_BOARD -> { //我的留言
                activity?.let {
                    if (it.checkLogin()) {
                        // Message boards open with type 1.
                        activity?.let { startMyMessageActivity(it, 1) }
                    }
                }
            }

            // The service hall opens without a login check, unlike the other entries.
            UserCenterItemBean.CENTER_ID_OFFICE -> {
                activity?.let {
                    it.startActivity(Intent(it, OneStepServiceHallActivity::class.java))
                }
            }

            UserCenterItemBean.CENTER_ID_READ_RECORDER -> {
                activity?.let {
                    if (it.checkLogin()) {
                        // The history page opens on tab 2.
                        startActivity(Intent(it, ReadHistoryActivity::class.java).putExtras(arrayOf<Pair<String, Any?>>("tab" to 2).toBundle()!!))
                    }
                }
            }

            UserCenterItemBean.CENTER_ID_TASK -> {
                activity?.let {
                    if (it.checkLogin()) {
                        startActivity(Intent(it, PointTaskActivity::class.java))
                    }
                }
            }

            UserCenterItemBean.CENTER_ID_REPORTER -> {
                if (requireActivity().checkLogin()) {
                    requireActivity().start(LittleReportHomeActivity::class.java)
                }
            }

            UserCenterItemBean.CENTER_ID_CREATION -> {
                activity?.let {
                    if (it.checkLogin()) {
                        startActivity(Intent(it, CreativeCenterActivity::class.java))
                    }
                }

            }

            UserCenterItemBean.CENTER_ID_DRAFT -> {
                activity?.let {
                    if (it.checkLogin()) {
                        // Drafts need a login and also identity verification through
                        // checkIDIdentify.
                        activity?.let { if (checkIDIdentify(it)) startActivity(Intent(it, DraftListActivity::class.java)) }
                    }
                }

            }

            UserCenterItemBean.CENTER_ID_EQUITY -> { //创作权益
                activity?.let {
                    if (it.checkLogin()) {
                        startActivity(Intent(it, CreativeLegalRightActivity::class.java))
                    }
                }
            }

            UserCenterItemBean.CENTER_ID_INCOME -> { //收益提现
                activity?.let {
                    if (it.checkLogin()) {
                        activity?.let { it.openCashOutActivity() }
                    }
                }
            }

            UserCenterItemBean.CENTER_ID_AT_MANAGE -> {
                activity?.let {
                    if (it.checkLogin()) {
                        startActivity(Intent(it, AtSeriesManageActivity::class.java))//留言管理
                    }
                }
            }

            UserCenterItemBean.CENTER_DRAFT_LIB -> {
                //稿库
                activity?.let {
                    if (it.checkLogin()) {
                        activity?.let { startDraftLibActivity(it) }
                    }
                }
            }

            UserCenterItemBean.CENTER_REVIEW_DRAFT -> {
                //审稿库
                activity?.let {
                    if (it.checkLogin()) {
                        activity?.let { startReviewDraftLibActivity(it) }
                    }
                }
            }

            UserCenterItemBean.CENTER_PUBLISH_DRAFT_LIB -> {
                //发布库
                activity?.let {
                    if (it.checkLogin()) {
                        activity?.let { startPublishDraftLibActivity(it) }
                    }
                }
            }

            UserCenterItemBean.CENTER_ID_MINE_COMMENT -> { //评论Item
                activity?.let {
                    if (it.checkLogin()) {
                        // This opens the comment list filtered to the user's own comments.
                        startActivity(Intent(it, MessageCommentListActivity::class.java).putExtras(arrayOf<Pair<String, Any?>>("isMyComment" to true).toBundle()!!))
                    }
                }
            }

            UserCenterItemBean.CENTER_ID_MINE_LIKE -> { //赞过Item
                if (requireActivity().checkLogin()) {
                    goLikedPage(requireActivity())
                }
            }

            UserCenterItemBean.CENTER_ID_MINE_COLLECTION -> { //收藏Item
                if (requireActivity().checkLogin()) {
                    goCollectionPage(requireActivity())
                }
            }

            UserCenterItemBean.CENTER_OA_MANAGER -> { //审批管理
                if (requireActivity().checkLogin()) {
                    startActivity(Intent(requireActivity(), OAManagerActivity::class.java))
                }
            }

            UserCenterItemBean.CENTER_ATTENDANCE_CLOCK_IN -> { //考勤打卡
                if (requireActivity().checkLogin()) {
                    startActivity(Intent(requireActivity(), AttendanceClockInActivity::class.java))
                }
            }
        }
    }


    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_mine)
    }

    override fun initView(view: View) {
        ImmersionBar.with(this).init()

        mBinding.ivScan.onDebouncedClick {
            // This does nothing when the host is not a MainActivity, because the permission check
            // is an extension that depends on it.
            val mainActivity = activity as MainActivity? ?: return@onDebouncedClick
            mainActivity.checkPermissionsWithDenied({
                // The scan result comes back through onActivityResult under REQUEST_CODE_SCAN, not
                // through mActivityResult.
                startActivityForResult(Intent(activity, ScanActivity::class.java), REQUEST_CODE_SCAN)
            }, 65288)
        }

        mBinding.ivSetting.onDebouncedClick {
            startActivity(Intent(requireActivity(), SettingActivity::class.java))
        }

        initToolItem()

        //初始化后需要更新状态栏的高度
        val statusBarH = ImmersionBar.getStatusBarHeight(this)
        mBinding.clTop.height(50.getDp() + statusBarH)
        mBinding.cvAvatar.margin(16.getDp(), 66.getDp() + statusBarH, 0, 0)
        mBinding.tvLogin.margin(0, 66.getDp() + statusBarH, 0, 0)

        showUserInfo(getUserInfo())

        // The manager check runs once all series have loaded, and again on every resume while
        // logged in.
        mainViewModel.loadAllSeries({
            //获取系列列表后
            checkAtSeriesIsManager()
        }, { })

        mBinding.ivProtect.onDebouncedClick {
            context?.let {
                if (it.checkLogin()) {
                    // Youth mode has three paths. When it has never been set up, this opens the
                    // start page. When it is set up and enabled, it opens the show page, where
                    // back is allowed. When it is set up but disabled, it opens the password
                    // check.
                    if (GlobalData.youthModeConfig?.ym_init == true) {
                        if (GlobalData.youthModeConfig?.ym_enabled == true) {
                            startActivity(
                                Intent(requireContext(), YouthModeShowActivity::class.java).putExtras(
                                    arrayOf<Pair<String, Any?>>("isCanBack" to true).toBundle()!!
                                )
                            )
                        } else {
                            startActivity(
                                Intent(requireContext(), YouthModePasswordActivity::class.java).putExtras(
                                    arrayOf<Pair<String, Any?>>("isCheck" to true).toBundle()!!
                                )
                            )
                        }
                    } else {
                        startActivity(Intent(requireContext(), YouthModeStartActivity::class.java))
                    }
                }
            }
        }
    }

    //是否需要显示审批item，如果没有审核权限，不显示
    private fun showOAItem() {
        // The OA section is shown only when the permission list contains "appApproval". An empty
        // list hides it.
        var permissionList = GlobalData.threeCheckPermission
        val oAItem = mBinding.clOA
        if (permissionList.contains("appApproval") == true) {
            oAItem.visible()
        } else {
            oAItem.gone()
        }
    }

    override fun onResume() {
        super.onResume()
        // When this page comes to the front, the current sort is set to this page's fixed id and
        // name.
        setCurrentSortId("-500")
        setCurrentSortName("我的")
        if (isLogin()) {
            mainViewModel.getNoReadNums { num ->
                val countNum = when {
                    num.isNullOrEmpty() -> 0
                    num == "99+" -> 100
                    else -> num.tryToInt()
                }
                setUnReadNum(countNum)
            }

            //检查留言管理是否显示
            checkAtSeriesIsManager()

            //检查稿库一体化item是否需要显示
            checkThreeCheckItem()
        } else {
            // Logging out clears every login-only state shown on this page. That covers the
            // manager flag, the unread badge, the 留言管理 cell, the draft-library cells and the OA
            // section.
            GlobalData.atSeriesIsManager = false //当前是未登录状态，不是留言管理
            setUnReadNum(0)
            showLeaderManager(false)
            showThreeCheckItem(false, null)
            mBinding.clOA.gone()
        }
    }

    //检查稿库一体化item是否需要显示
    private fun checkThreeCheckItem() {
        // The permissions are stored in GlobalData before showOAItem runs, because showOAItem
        // reads GlobalData.threeCheckPermission to decide whether the OA section is visible.
        mViewModel.loadEditPermission {
            showThreeCheckItem(true, it.permissions)
            GlobalData.threeCheckPermission = it.permissions ?: arrayListOf()
            GlobalData.threeCheckUserId = it.u_id

            showOAItem()
            getOaList()
        }
    }

    //检查留言管理是否显示
    private fun checkAtSeriesIsManager() {
        mainViewModel.checkAtSeriesIsManager {
            GlobalData.atSeriesIsManager = it
            showLeaderManager(it)
        }
    }

    private fun showLeaderManager(isShow: Boolean) {
        if (!isShow) {
            // At most one 留言管理 entry exists, so the loop returns right after removing it.
            // Returning also stops the loop from iterating over a list that was just changed.
            for (item in serviceAdapter.data) {
                if (item.id == UserCenterItemBean.CENTER_ID_AT_MANAGE) {
                    serviceAdapter.remove(item)
                    return
                }
            }
        } else {
            // This returns early when the entry is already present, because onResume and the
            // loadAllSeries callback can both call this method. Adding it twice would show two
            // 留言管理 cells.
            for (item in serviceAdapter.data) {
                if (item.id == UserCenterItemBean.CENTER_ID_AT_MANAGE) {
                    return
                }
            }
            // With more than four service items the 留言管理 entry goes in at index 3, the last cell
            // of the first row of four. Otherwise it is appended.
            if (serviceAdapter.data.size > 4) {
                serviceAdapter.addData(3, UserCenterItemBean(id = UserCenterItemBean.CENTER_ID_AT_MANAGE, resId = R.drawable.icon_mine_at_manager, title = "留言管理"))
            } else {
                serviceAdapter.addData(UserCenterItemBean(id = UserCenterItemBean.CENTER_ID_AT_MANAGE, resId = R.drawable.icon_mine_at_manager, title = "留言管理"))
            }
        }
    }

    //稿库一体化相关Item
    private fun showThreeCheckItem(isShow: Boolean, permission: ArrayList<String>?) {
        val draftLib = UserCenterItemBean(id = UserCenterItemBean.CENTER_DRAFT_LIB, resId = R.drawable.icon_draft_lib, title = "稿库")
        val reviewDraft = UserCenterItemBean(id = UserCenterItemBean.CENTER_REVIEW_DRAFT, resId = R.drawable.icon_review_draft, title = "审稿")
        val publishDraftLib = UserCenterItemBean(id = UserCenterItemBean.CENTER_PUBLISH_DRAFT_LIB, resId = R.drawable.icon_publish_draft, title = "发布库")

        // Item equality compares only id, so removing a freshly built bean drops the existing
        // entry with the same id even if its cornerCnt differs. The three groups are always
        // removed and re-added at the end, so permission changes never leave stale entries.
        serviceList.remove(draftLib)
        if ((permission?.contains("post") == true) && !serviceList.contains(draftLib)) {
            serviceList.add(draftLib)
        }
        serviceList.remove(reviewDraft)
        // The review library appears for either the "review" permission or the "terminate"
        // permission.
        if ((permission?.contains("review") == true || permission?.contains("terminate") == true) && !serviceList.contains(reviewDraft)) {
            serviceList.add(reviewDraft)
        }
        serviceList.remove(publishDraftLib)
        if ((permission?.contains("publish") == true) && !serviceList.contains(publishDraftLib)) {
            serviceList.add(publishDraftLib)
        }
        // Items may be added or removed anywhere in the list, so the whole list is refreshed.
        serviceAdapter.notifyDataSetChanged()
    }

    private fun setUnReadNum(num: Int) {
        serviceAdapter.data.forEachIndexed { index, item ->
            if (item.id == UserCenterItemBean.CENTER_ID_MESSAGE) {
                item.cornerCnt = num
                serviceAdapter.notifyItemChanged(index)
            }
        }
    }

    override fun initViewObservable() {
        mBinding.tvIntoPersonInfo.onDebouncedClick {
            if (requireActivity().checkLogin()) {
                startOwnerPageActivity(requireActivity())
            }
        }

        mBinding.llCreate.onDebouncedClick {
            if (requireActivity().checkLogin()) {
                startOwnerPageActivity(requireActivity())
            }
        }

        mBinding.llFollow.onDebouncedClick {
            if (requireActivity().checkLogin()) {
                startActivity(Intent(requireActivity(), MyFollowActivity::class.java))
            }
        }

        mBinding.llFans.onDebouncedClick {
            if (requireActivity().checkLogin()) {
                // FansFollowListActivity opens with TYPE 1.
                startActivity(Intent(requireActivity(), FansFollowListActivity::class.java).putExtras(arrayOf<Pair<String, Any?>>(FansFollowListActivity.TYPE to 1).toBundle()!!))
            }
        }

        mBinding.llLike.onDebouncedClick { }
        mBinding.tvName.onDebouncedClick {
            requireActivity().checkLogin()
        }

        mBinding.tvLogin.onDebouncedClick {
            requireActivity().checkLogin()
        }

        mBinding.ivAvatar.onDebouncedClick {
            if (requireActivity().checkLogin()) {
                startOwnerPageActivity(requireActivity())
            }
        }

        mBinding.clSign.onDebouncedClick {
            startActivity(Intent(requireContext(), PointTaskActivity::class.java))
        }

        // The toolbar background fades in linearly over the first 100dp of scroll. For example,
        // 50dp scrolled gives alpha 0.5. The name in the top bar switches fully on at 80dp, with
        // no fade.
        mBinding.scrollView.setScrollDistanceListener { scrollY ->
            if (scrollY >= 100.getDp()) {
                mBinding.viewBgToolbar.alpha = 1f
            } else {
                mBinding.viewBgToolbar.alpha = abs(scrollY * 1f / 100.getDp())
            }

            if (scrollY >= 80.getDp()) {
                mBinding.tvNameTop.alpha = 1f
            } else {
                mBinding.tvNameTop.alpha = 0f
            }
        }

        // This launcher is handed to handleScan. When a login it starts finishes, parseLoginResult
        // decides whether to call reloadData.
        mActivityResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            it.data?.parseLoginResult(it.resultCode) { reloadData() }
        }

        mViewModel.userLiveData.observe(this) { result ->
            result.userInfo?.let {
                showUserInfo(it)
            }

            mBinding.tvFollowNum.text = result.followNum?.getTransformText() ?: "0"
            mBinding.tvFansNum.text = result.fansNum?.getTransformText() ?: "0"
            mBinding.tvLikeNum.text = result.beLikedNum?.getTransformText() ?: "0"
            // The number of releases is shown as a plain integer. The follow, fans and like counts
            // go through getTransformText instead.
            mBinding.tvCreateNum.text = (result.releasesNum?.toInt() ?: 0).toString()
        }

    }


    private fun showUserInfo(user: UserInfoModel?) {
        if (isLogin()) {
            mBinding.clSign.visible()
            mBinding.tvNameTop.visible()
            mBinding.notLoginGroup.gone()
            mBinding.hasLoginGroup.visible()
            // This branch assumes that whenever isLogin is true, a user object is present. A null
            // user here throws.
            mBinding.ivAvatar.load(user!!.avatar, R.drawable.default_avatar)
            mBinding.tvName.text = user.nickName
            mBinding.tvNameTop.text = user.nickName
        } else {
            mBinding.clSign.gone()
            mBinding.notLoginGroup.visible()
            mBinding.hasLoginGroup.gone()
            mBinding.tvNameTop.gone()
        }
    }

    override fun lazyLoadData() {
        if (isLogin()) {
            refreshUserInfo()
        }
    }

    override fun reloadData() {
        showUserInfo(getUserInfo())
        if (isLogin()) {
            refreshUserInfo()
        }
    }

    //获取Oa审批模版列表
    private fun getOaList() {
        mViewModel.getOAList { it ->
            oATemplateAdapter.setNewInstance(it)
            // The listener reads from the list handed to this callback, not from adapter.data.
            // tryGet returns null for an index out of range, and the URL then falls back to empty.
            oATemplateAdapter.setOnItemClickListener { adapter, view, position ->
                val url = it.tryGet(position)?.jumpUrl ?: ""
                requireActivity().startWebActivity("", url, isNeedLogin = true)
            }
            mBinding.rvOATemplate.adapter = oATemplateAdapter
            mBinding.rvOATemplate.layoutManager = GridLayoutManager(activity, 4, RecyclerView.VERTICAL, false)

            // getOaList runs on every resume. Removing the previous decoration first keeps the
            // spacing from being added once more each time.
            if (mBinding.rvOATemplate.itemDecorationCount > 0) {
                mBinding.rvOATemplate.removeItemDecorationAt(0)
            }

            mBinding.rvOATemplate.addItemDecoration(
                GridSpacingItemDecoration(4, 16.getDp(), 0, true)
            )
        }
    }

    /**
     * The new streak is worked out locally as the last loaded count plus one, without reloading.
     * For example, a stored count of 4 shows as 5 days. The button is then rebound so it opens the
     * task center.
     */
    fun signInToday() {
        mViewModel.signIn(false, {
            mBinding.tvSignRight.text = "做任务"
            mBinding.tvSignBottom.text = "您已连续签到${mSignDaysNum + 1}天"
            it?.let { it1 ->
                showToast(arrayListOf(it1), R.drawable.ic_toast_point_sign)
            }
            // This replaces the listener set in refreshUserInfo, so the button no longer signs in
            // a second time.
            mBinding.tvSignRight.onDebouncedClick {
                startActivity(Intent(requireContext(), PointTaskActivity::class.java))
            }
        }, { })
    }

    private fun refreshUserInfo() {
        mViewModel.loadUserInfo()
        mViewModel.loadUserCert {
            mBinding.tvCert.text = it.statusStr
            // The certification arrow is hidden only when auditStatus is 2.
            mBinding.ivCert.visibility = if (it.auditStatus == 2) View.GONE else View.VISIBLE
            mBinding.llCert.onDebouncedClick {
                checkIDIdentify(requireActivity())
            }
        }
        mViewModel.loadSignInfo({
            mBinding.tvSignBottom.text = "您已连续签到${it.signDayNum ?: 0}天"
            // Only an explicit false means the user has already signed in today. A null
            // todayCanSign still offers sign-in.
            mBinding.tvSignRight.text = if (it.todayCanSign == false) "做任务" else "去签到"
            // The listener captures this response, so it keeps acting on the state loaded here
            // until the next refresh.
            mBinding.tvSignRight.onDebouncedClick { _ ->
                // 今日已签到则去任务中心，否则直接签到
                if (it.todayCanSign == false) {
                    startActivity(Intent(requireContext(), PointTaskActivity::class.java))
                } else {
                    signInToday()
                }
            }
            // The streak is cached here so that signInToday can show the new count right after a
            // successful sign-in.
            mSignDaysNum = it.signDayNum ?: 0
        }, { })
    }

    private fun centerItemBeanAdapter(): Adapter<UserCenterItemBean> =
        getAdapter(R.layout.item_mine_user_center, { holder, item: UserCenterItemBean ->
            holder.setImageResource(R.id.ivIcon, item.resId)
            holder.setText(R.id.tvTitle, item.title)
            // The badge is hidden when the count is zero or negative.
            holder.setGone(R.id.tvCornerCnt, item.cornerCnt <= 0)
            holder.setText(R.id.tvCornerCnt, if (item.cornerCnt > 99) "99+" else item.cornerCnt.toString())
        }, ArrayList())

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled scans and results with no data are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                REQUEST_CODE_SCAN -> {
                    activity?.handleScan(data, mActivityResult) { scene, content ->
                        mScanScene = scene
                        mScanContent = content
                    }
                }
            }
        }
    }

    data class UserCenterItemBean(
        val id: Int,
        val resId: Int,
        val title: String,
        var cornerCnt: Int = 0,
        val isNoLoginShow: Boolean = true
    ) {
        companion object {
            const val CENTER_DRAFT_LIB = 28 //稿库
            const val CENTER_REVIEW_DRAFT = 29 //审稿
            const val CENTER_PUBLISH_DRAFT_LIB = 30 //发布库


            const val CENTER_ID_MESSAGE = 1 //消息通知
            const val CENTER_ID_HISTORY = 2 //历史推送
            const val CENTER_ID_ACTIVITY = 3 //热门活动
            const val CENTER_ID_COMMUNITY = 4 //我的社区
            const val CENTER_ID_INVITE = 14 //好友邀请
            const val CENTER_ID_MINE_LIKE = 23 //赞过

            const val CENTER_ID_BOARD = 5 //我的留言
            const val CENTER_ID_OFFICE = 6 //办事大厅
            const val CENTER_ID_SHOPPING = 7 //在线商城
            const val CENTER_ID_ONLINE = 8 //线上参会
            const val CENTER_ID_READ_RECORDER = 9 //浏览历史
            const val CENTER_ID_TASK = 10 //任务中心
            const val CENTER_ID_REPORTER = 11 //小记者

            const val CENTER_ID_DRAFT = 15 //草稿


            const val CENTER_ID_MINE_COLLECTION = 24 //收藏Item
            const val CENTER_ID_MINE_COMMENT = 22 //评论Item
            const val CENTER_ID_COMPANY = 20 //所属企业


            const val CENTER_ID_MCN = 25 //MCN服务

            const val CENTER_ID_YOUTH_PAGER = 26 //青少年模式

            const val CENTER_ID_AT_MANAGE = 27 //留言管理

            const val CENTER_ID_WELFARE = 12
            const val CENTER_ID_CREATION = 13 //创作中心
            const val CENTER_ID_PLAN = 17 //扶持计划
            const val CENTER_ID_EQUITY = 16 //创作权益
            const val CENTER_ID_INCOME = 18 //收益提现
            const val CENTER_ID_MEET = 19
            const val CENTER_ID_MORE = 21 //更多...
            const val CENTER_OA_MANAGER = 31 //OA 审批管理
            const val CENTER_ATTENDANCE_CLOCK_IN = 32 //OA 考勤打卡

        }

        /**
         * Two beans are equal when their ids match, whatever their icon, title or badge count.
         * Lists use this in remove and contains, so lookups work with a newly constructed bean.
         */
        override fun equals(other: Any?): Boolean {
            if (other is UserCenterItemBean) {
                return this.id == other.id
            }
            return super.equals(other)
        }

        /**
         * The hash mixes every field while equality checks only id. Two beans that are equal can
         * therefore hash differently, for example one with cornerCnt 0 and one with cornerCnt 5.
         */
        override fun hashCode(): Int {
            var result = id
            result = 31 * result + resId
            result = 31 * result + title.hashCode()
            result = 31 * result + cornerCnt
            result = 31 * result + (if (isNoLoginShow) 1 else 0)
            return result
        }
    }
}
