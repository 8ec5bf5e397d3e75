/*
 * Shows the signed-in owner's personal page: a collapsing header with avatar, background,
 * nickname, description, follow/fan/like counts and certification status, above tabs bound to a
 * pager of feed fragments. initView sizes the toolbar around the status bar and builds the tabs
 * and pager. initData shows the stored user info and fills in the share link. onResume reloads
 * user and certification data, and the userLiveData observer redraws the header from each result.
 * userInfo and shareUtil are shared across these paths, and shareUtil is null until the end of
 * initView, so every use goes through a null-safe call.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ralnenor.lib_base.activity.BaseActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.ext.getTransformText
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.height
import com.ralnenor.lib_base.ext.load
import com.ralnenor.lib_base.ext.margin
import com.ralnenor.lib_base.ext.setIconColor
import com.ralnenor.lib_base.ext.toBundle
import com.ralnenor.lib_network.BuildConfig
import com.ralnenor.lib_network.hostHtml5ServerBaseWithLevel1
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.fragment.ArticleFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.ActivityOwnerPersonalPageBinding
import com.ralnenor.module_main.fragment.OwnerAllNewsFragment
import com.ralnenor.module_main.fragment.PersonPageFragment
import com.ralnenor.module_main.fragment.TAB_PERSONAL_VIDEO
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.model.UserInfoModel
import com.ralnenor.module_main.utils.share.PersonShareUtil
import com.ralnenor.module_main.utils.showNormalDialog
import com.ralnenor.module_main.vm.MineViewModel
import com.ralnenor.module_main.widget.expandabletextview.app.StatusType
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import me.drarebex.utils.ktx.onDebouncedClick
import kotlin.math.abs

class OwnerPersonalPageActivity : BaseActivity<MineViewModel, ActivityOwnerPersonalPageBinding>() {

    /**
     * Latest user model: set from getUserInfo in initData, then replaced by each userLiveData
     * emission; the avatar preview, description expand and share link all read it.
     */
    private var userInfo: UserInfoModel? = null
    /**
     * True once the header has collapsed past 100dp, so the icon color and top name change only
     * when that line is crossed, not on every offset event.
     */
    private var toolbarInTop = false
    private var shareUtil: PersonShareUtil? = null

    override fun getDataBindingConfig() =
        DataBindingConfig(R.layout.activity_owner_personal_page)

    override fun initView() {
        ImmersionBar.with(this).init()
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        mBinding.viewBgToolbar.setPadding(0, statusBarHeight, 0, 0)
        // The toolbar is padded by the status bar height, so its height adds that height to keep
        // 50dp of usable toolbar.
        mBinding.viewBgToolbar.height(50.dp + statusBarHeight)
        mBinding.toolbar.setPadding(0, statusBarHeight, 0, 0)
        mBinding.toolbar.height(50.dp + statusBarHeight)
        // The header collapses down to the toolbar, so the pinned tabs stay below it.
        mBinding.collapsingLayout.minimumHeight = 50.dp + statusBarHeight
        // Places the avatar 10dp below the 50dp toolbar plus status bar.
        mBinding.cvAvatar.margin(16.dp, 60.dp + statusBarHeight, 0, 0)

        val titles: List<String>
        val fragments: List<Fragment>

        // titles and fragments must have the same length and order, because onTabSelected looks up
        // titles by the selected position.
        if (BuildConfig.SHOW_COMMUNITY) {
            titles = listOf("全部", "视频", "帖子")
            fragments = listOf(
                OwnerAllNewsFragment(),
                PersonPageFragment(TAB_PERSONAL_VIDEO, getUserInfo().u_id),
                ArticleFragment(Constant.ProduceType.POST)
            )
        } else {
            titles = listOf("全部", "视频")
            fragments = listOf(
                OwnerAllNewsFragment(),
                PersonPageFragment(TAB_PERSONAL_VIDEO, getUserInfo().u_id)
            )
        }

        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // Drops the bold custom view so an unselected tab falls back to its plain text.
                tab?.customView = null
            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView = null
                // Each selection inflates a fresh bold label for the selected tab only.
                val tabText = LayoutInflater.from(this@OwnerPersonalPageActivity)
                    .inflate(R.layout.item_tab_16_bold, mBinding.tabLayout, false) as TextView
                tabText.text = titles[mBinding.tabLayout.selectedTabPosition]
                tab?.setText(titles[mBinding.tabLayout.selectedTabPosition])?.customView = tabText
            }
        })

        (0 until titles.size).forEach {
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(titles[it]))
        }
        // The adapter gets the same titles list as the manual tabs.
        mBinding.viewPager.adapter = NormalFragmentAdapter(supportFragmentManager, fragments, titles)
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, false)

        mBinding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_more) {
                // Sharing does nothing until shareUtil has been created at the end of initView.
                shareUtil?.shareCard()
            }
            true
        }

        shareUtil = PersonShareUtil(this, mBinding.cl)
    }

    override fun initData() {
        userInfo = getUserInfo()
        showUserInfo(getUserInfo())

        mViewModel.loadShareInfo {
            if (!it.user_share_link.isNullOrEmpty()) {
                // The link is the server prefix followed by the user id, so a prefix "P" with u_id
                // 42 gives "P42"; an empty or null prefix leaves the previous link in place.
                shareUtil?.shareLink = it.user_share_link + userInfo?.u_id
                shareUtil?.userModel?.userInfo?.share_h5_url = shareUtil?.shareLink
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so edits made in the pages opened from here show up on return.
        refreshUserInfo()
    }

    private fun refreshUserInfo() {
        mViewModel.loadUserInfo()

        mViewModel.loadUserCert {
            mBinding.tvCert.text = it.statusStr
            // auditStatus 2 hides the arrow icon; status 1 shows the "under review" dialog on
            // click; any other status opens the web authentication page.
            mBinding.ivCert.visibility = if (it.auditStatus == 2) View.GONE else View.VISIBLE
            // The click listener is set again on each load so it uses the latest certification
            // result.
            mBinding.llCert.onDebouncedClick { _ ->
                if (it.auditStatus == 1) {
                    showNormalDialog(
                        this,
                        "认证审核中",
                        1,
                        {},
                        false
                    )
                } else {
                    startWebActivity(
                        "",
                        "${hostHtml5ServerBaseWithLevel1()}index.html#/authentication"
                    )
                }
            }
        }
    }

    override fun initViewObservable() {
        // 头像预览
        mBinding.ivAvatar.onDebouncedClick {
            if (checkLogin()) {
                // Opens the preview only for a signed-in user with a non-empty avatar path.
                userInfo?.avatar?.let { avatar ->
                    if (!avatar.isNullOrEmpty()) {
                        val intent = Intent(
                            this@OwnerPersonalPageActivity,
                            MediaPreviewActivity::class.java
                        )
                        intent.putExtra("path", avatar)
                        startActivity(intent)
                    }
                }
            }
        }

        // 展开、收起简介
        mBinding.tvDescription.setExpandOrContractClickListener({
            when (it) {
                StatusType.STATUS_EXPAND -> {
                    // Uses the same placeholder text as showUserInfo when the description is
                    // empty.
                    val content =
                        if (userInfo?.description.isNullOrEmpty()) "这人很懒，什么都没写哦~" else userInfo?.description ?: ""
                    startDescription(this, content)
                }
                else -> {}
            }
        }, false)

        // 粉丝信息
        mBinding.tvFollow.onDebouncedClick {
            // 关注列表
            startActivity(Intent(this, MyFollowActivity::class.java))
        }
        mBinding.tvFans.onDebouncedClick {
            if (checkLogin()) {
                val intent = Intent(this, FansFollowListActivity::class.java)
                // Passes TYPE = 1 so the list page knows which list to show.
                intent.putExtras(arrayOf<Pair<String, Any?>>(FansFollowListActivity.TYPE to 1).toBundle()!!)
                startActivity(intent)
            }
        }

        // 编辑资料
        mBinding.tvEdit.onDebouncedClick {
            val intent = Intent(this, UserInfoActivity::class.java)
            if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            this.startActivity(intent)
        }

        // 监听
        initListener()

        // 设置值
        mViewModel.userLiveData.observe(this) { userModel ->
            userInfo = userModel.userInfo
            shareUtil?.userModel = userModel
            // The counts fall back to "0" when the server sends null.
            userInfo?.let { showUserInfo(it) }

            mBinding.tvFollow.setText(userModel.followNum?.getTransformText() ?: "0")
            mBinding.tvFans.setText(userModel.fansNum?.getTransformText() ?: "0")
            mBinding.tvLikes.setText(userModel.beLikedNum?.getTransformText() ?: "0")
        }
    }

    private fun initListener() {
        // 返回键
        mBinding.toolbar.setNavigationOnClickListener {
            finish()
        }

        // 监听toolbar的显示隐藏
        mBinding.appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            if (verticalOffset <= (-130).dp) {
                mBinding.tvNameTop.alpha = 1f
                mBinding.viewBgToolbar.alpha = 1f
            } else {
                // Fades the background in linearly; for example, at -65dp the alpha is 65/130 =
                // 0.5.
                mBinding.viewBgToolbar.alpha = abs(verticalOffset * 1.0f / 130.dp)
            }

            if (verticalOffset <= (-100).dp) {
                if (!toolbarInTop) {
                    // 从底部滑上去的
                    mBinding.tvNameTop.alpha = abs((verticalOffset + 100.dp) * 1.0f / 30.dp)
                    toolbarInTop = true
                    mBinding.toolbar.setIconColor(R.color.black)
                }
            } else {
                // Going back above -100dp hides the top name and switches the icons back to white
                // over the image.
                if (toolbarInTop) {
                    // 从顶部滑下来的
                    mBinding.tvNameTop.alpha = 0f
                    toolbarInTop = false
                    mBinding.toolbar.setIconColor(R.color.white)
                }
            }
        }
    }

    private fun showUserInfo(userInfo: UserInfoModel) {
        mBinding.run {
            ivAvatar.load(userInfo.avatar, R.drawable.default_avatar)
            ivBg.load(userInfo.bgImage, R.drawable.default_bg_mine)
            // The placeholder is set as content, but the view is hidden when the description is
            // empty, so the placeholder does not appear in the header.
            tvDescription.setContent(if (userInfo.description.isNullOrEmpty()) "这人很懒，什么都没写哦~" else userInfo.description)
            if (userInfo.description.isNullOrEmpty()) {
                tvDescription.gone()
            } else {
                tvDescription.visibility = View.VISIBLE
            }
            tvName.text = userInfo.nickName
            tvNameTop.text = userInfo.nickName
        }
    }
}
