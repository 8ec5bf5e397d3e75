/*
 * Shows another user's profile page: the launcher at the bottom sends a user id either to the
 * owner's own page or here, passing it with p_type as extras. initParams reads those extras, and
 * the tab fragments capture targetId when initView creates them, so the extras must be read first.
 * initData asks the view model for the profile, the certification and the share info. Observers
 * then fill the header from the user LiveData and rerun initData after each follow change.
 * userInfo and shareUtil keep the last loaded profile for the avatar preview, the description and
 * the share actions.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Context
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
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_network.BuildConfig
import com.ralnenor.module_community.fragment.CommunityDetailListFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.NormalFragmentAdapter
import com.ralnenor.module_main.databinding.ActivityPersonalPageBinding
import com.ralnenor.module_main.fragment.PersonPageFragment
import com.ralnenor.module_main.fragment.TAB_PERSONAL_ALL
import com.ralnenor.module_main.fragment.TAB_PERSONAL_VIDEO
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.manager.isLogin
import com.ralnenor.module_main.model.UserInfoModel
import com.ralnenor.module_main.utils.share.PersonShareUtil
import com.ralnenor.module_main.vm.PersonalPageViewModel
import com.ralnenor.module_main.widget.expandabletextview.app.StatusType
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import me.drarebex.utils.ktx.onDebouncedClick
import me.drarebex.utils.ktx.toast
import kotlin.math.abs

class PersonalPageActivity : BaseActivity<PersonalPageViewModel, ActivityPersonalPageBinding>() {

    /**
     * Null until the user LiveData emits a profile with userInfo set; until then the avatar click
     * does nothing.
     */
    private var userInfo: UserInfoModel? = null
    /**
     * Empty when the extra is absent; passed unchanged to the fragments and every view-model call.
     */
    private var targetId = ""
    /**
     * Defaults to "-", the same default the launcher uses for pType.
     */
    private var p_type = "-"

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.activity_personal_page)
    }

    override fun initParams() {
        targetId = intent.getStringExtra("target_id") ?: ""
        p_type = intent.getStringExtra("p_type") ?: "-"
    }

    override fun initView() {
        ImmersionBar.with(this).init()
        // The fixed 50dp toolbar grows by the status bar height, so its content sits below the
        // bar; for example, a 24dp status bar gives a 74dp toolbar.
        val statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        mBinding.viewBgToolbar.setPadding(0, statusBarHeight, 0, 0)
        mBinding.viewBgToolbar.height(50.dp + statusBarHeight)
        mBinding.toolbar.setPadding(0, statusBarHeight, 0, 0)
        mBinding.toolbar.height(50.dp + statusBarHeight)
        // The header collapses down to the toolbar, so the pinned tabs stay below it.
        mBinding.collapsingLayout.minimumHeight = 50.dp + statusBarHeight
        mBinding.ivAvatar.margin(16.dp, 60.dp + statusBarHeight, 0, 0)
        val titles: List<String>
        val fragments: List<Fragment>
        // titles and fragments must have the same length and order, because the adapter pairs them
        // and the tab listener indexes titles by the selected position.
        if (BuildConfig.SHOW_COMMUNITY) {
            titles = listOf("全部", "视频", "帖子")
            fragments = listOf(
                PersonPageFragment(TAB_PERSONAL_ALL, targetId),
                PersonPageFragment(TAB_PERSONAL_VIDEO, targetId),
                CommunityDetailListFragment(
                    CommunityDetailListFragment.CommunityDetailListType.GET_POST_BY_ME,
                    "",
                    "",
                    targetId,
                    false
                )
            )
        } else {
            titles = listOf("全部", "视频")
            fragments = listOf(
                PersonPageFragment(TAB_PERSONAL_ALL, targetId),
                PersonPageFragment(TAB_PERSONAL_VIDEO, targetId)
            )
        }

        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.customView = null
                // The selected tab shows its title in a bold custom view
                val textView = LayoutInflater.from(this@PersonalPageActivity)
                    .inflate(R.layout.item_tab_16_bold, mBinding.tabLayout, false) as TextView
                // When a tab is selected, selectedTabPosition is that tab's index, so the bold
                // view gets the matching title.
                textView.text = titles[mBinding.tabLayout.selectedTabPosition]
                tab?.setText(titles[mBinding.tabLayout.selectedTabPosition])?.customView = textView
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                // The unselected tab falls back to TabLayout's default text rendering.
                tab?.customView = null
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // setupWithViewPager below rebuilds the tabs from the adapter's page titles, so the
        // adapter's titles decide what is finally shown.
        for (title in titles) {
            mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().setText(title))
        }
        mBinding.viewPager.adapter = NormalFragmentAdapter(supportFragmentManager, fragments, titles)
        // With autoRefresh false, the tabs are not rebuilt if the adapter's data set changes
        // later.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewPager, false)


        mBinding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_more) {
                // The safe call covers shareUtil, which stays null until it is assigned a few
                // lines below.
                shareUtil?.shareCard()
            }
            // Returning true marks every menu item click as consumed, not just the more action.
            return@setOnMenuItemClickListener true
        }

        // Its userModel and shareLink are filled in later by the user observer and the share-info
        // callback.
        shareUtil = PersonShareUtil(this, mBinding.cl)


        for (i in titles.indices) {
            // The minimum width is 16dp per character, so the two-character title "全部" gets at
            // least 32dp.
            mBinding.tabLayout.getTabAt(i)?.view?.minimumWidth = 16.dp * titles[i].length
        }
    }


    override fun initData() {
        // The follow observer calls initData again, so all three loads rerun after every follow
        // attempt, which refreshes the counts.
        mViewModel.loadPersonalInfo(targetId)
        mViewModel.loadUserCert(targetId) {
            // The certification label appears only when auditStatus equals 2, and nothing here
            // hides it again.
            if (it.auditStatus == 2) {
                mBinding.tvCertification.visibility = View.VISIBLE
                mBinding.tvCertification.text = it.authName
            }
        }
        mViewModel.loadShareInfo {
            if (it.user_share_link.isNullOrEmpty().not()) {
                // targetId is appended directly to the link, with no separator. If the profile has
                // not loaded yet, userModel is null and the share_h5_url copy is skipped.
                shareUtil?.shareLink = it.user_share_link + targetId
                shareUtil?.userModel?.userInfo?.share_h5_url = shareUtil?.shareLink
            }
        }
    }

    override fun initViewObservable() {

        mBinding.ivAvatar.onDebouncedClick {
            val avatar = userInfo?.avatar
            if (!avatar.isNullOrEmpty()) {
                val intent = Intent(this, MediaPreviewActivity::class.java)
                intent.putExtra("path", avatar)
                startActivity(intent)
            }
        }

        mBinding.tvFollow.onDebouncedClick {
            if (checkLogin()) {
                val intent = Intent(this@PersonalPageActivity, OtherFollowWithTabsActivity::class.java)
                // The bundle from toBundle is force-unwrapped, so a null result throws here.
                intent.putExtras(arrayOf("userId" to targetId).toBundle()!!)
                startActivity(intent)
            }
        }

        mBinding.tvFans.onDebouncedClick {
            if (checkLogin()) {
                startFollowFansActivity(this@PersonalPageActivity, 1, targetId)
            }
        }

        mBinding.toolbar.setNavigationOnClickListener {
            finish()
        }


        mBinding.tvFollowAction.onDebouncedClick {
            if (checkLogin()) {
                // Sends 1 when the button is not in the followed state and 2 when it is; the
                // outcome comes back through isFollowLiveData.
                mViewModel.updateFollow(
                    targetId, if (mBinding.tvFollowAction.isFollow.not()) 1 else 2
                )
            }
        }

        mBinding.tvDescription.setExpandOrContractClickListener(
            { status ->
                if (status == StatusType.STATUS_EXPAND) {
                    // Expanding opens a separate description screen rather than expanding in
                    // place, and it falls back to the placeholder text when the description is
                    // empty.
                    startDescription(
                        this@PersonalPageActivity,
                        if (userInfo?.description.isNullOrEmpty())
                            "这人很懒，什么都没写哦~" else userInfo?.description ?: ""
                    )
                }
            },
            false
        )


        // Fades in the toolbar background and top name as the header collapses
        mBinding.appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
           if(verticalOffset<=(-130).dp){
               // Once the header has collapsed past 130dp, the top name and the toolbar background
               // are fully opaque.
               mBinding.tvNameTop.alpha =1.0f
               mBinding.viewBgToolbar.alpha =1.0f
           }else{
               // The alpha grows linearly with the collapse; an offset of -65dp gives 0.5.
               mBinding.viewBgToolbar.alpha = abs(verticalOffset * 1.0f / 130.dp)
           }
            // toolbarInTop makes the icon color and name alpha change only when the offset crosses
            // 100dp, not on every callback. At that crossing the name alpha is
            // (offset+100dp)/30dp, so a crossing at -115dp gives 0.5, and it stays there until
            // -130dp sets it to 1.
            if (verticalOffset <= (-100).dp) {
                if (toolbarInTop.not()) {
                    mBinding.tvNameTop.alpha = abs((verticalOffset + 100.dp) * 1.0f / 30.dp)
                    toolbarInTop = true
                    mBinding.toolbar.setIconColor(R.color.black)
                }
            } else {
                if (toolbarInTop) {
                    // Scrolling back above 100dp hides the top name and restores the white icons.
                    mBinding.tvNameTop.alpha = 0f
                    toolbarInTop = false
                    mBinding.toolbar.setIconColor(R.color.white)
                }
            }
        }

        mViewModel.isFollowLiveData().observe(this) {
            // first is nullable. A null value falls to the failure toast, which uses the button's
            // current state to choose the action word and appends second when present.
            when (it.first) {
                true -> {
                    mBinding.tvFollowAction.isFollow = true
                }
                false -> {
                    mBinding.tvFollowAction.isFollow = false
                }
                else -> {
                    "${if (mBinding.tvFollowAction.isFollow) "取消关注" else "关注"}失败 ${it.second ?: ""}".toast()
                }
            }
            // Reloads after every outcome, failures included.
            initData()
        }
        mViewModel.getUserLiveData().observe(this) {
            // An emission without userInfo is ignored entirely, counts included.
            val user = it.userInfo ?: return@observe
            userInfo = user
            shareUtil?.userModel = it
            mBinding.ivBg.load(user.bgImage, R.drawable.default_bg_mine)
            mBinding.ivAvatar.load(user.avatar, R.drawable.default_avatar)
            mBinding.tvName.text = user.nickName
            mBinding.tvNameTop.text = user.nickName
            // On your own profile the follow button is hidden; otherwise its state comes from
            // hasFollow, where null counts as not followed.
            val isMySelf = getUserInfo().u_id == user.u_id
            if (isMySelf) {
                mBinding.tvFollowAction.gone()
            } else {
                mBinding.tvFollowAction.visible()
                mBinding.tvFollowAction.isFollow = it.hasFollow == true
            }
            val content = if (user.description.isNullOrEmpty())
                "这人很懒，什么都没写哦~" else user.description
            mBinding.tvDescription.setContent(content)
            // An empty description still gets the placeholder as content, but the view itself is
            // gone.
            if (user.description.isNullOrEmpty()) {
                mBinding.tvDescription.gone()
            }
            // A null count shows as "0".
            mBinding.tvFollow.setText(it.followNum?.getTransformText() ?: "0")
            mBinding.tvFans.setText(it.fansNum?.getTransformText() ?: "0")
            mBinding.tvLikes.setText(it.beLikedNum?.getTransformText() ?: "0")
        }
    }

    private var shareUtil: PersonShareUtil? = null
    /**
     * Tracks whether the toolbar is in its collapsed state with black icons, so the offset
     * listener switches colors only at the threshold.
     */
    private var toolbarInTop = false
}

/**
 * 跳转到个人页面
 *
 * [flag] 额外添加的 Intent flag，-1 表示不添加
 */
fun Context.startPersonalPageActivity(targetId: String?, flag: Int = -1, pType: String = "-") {
    // A null id starts nothing.
    if (targetId == null) return

    // "0" 或长度为 24 的 id 不跳转
    if (targetId == "0") {
        return
    }
    // Ids of exactly 24 characters start nothing.
    if (targetId.toString().length == 24) {
        return
    }

    // 跳转个人页面
    if (isLogin() && targetId == getUserInfo().u_id) {
        // 我的个人页
        val intent = Intent(this, OwnerPersonalPageActivity::class.java)
        // -1 is the marker for "no extra flag", so it cannot be passed as a real flag.
        if (flag != -1) intent.addFlags(flag)
        // 必须存在，否则在 Application 环境无法跳转
        if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    } else {
        // 别人个人页
        val pairs = arrayOf(
            "target_id" to targetId,
            "p_type" to pType
        )
        val intent = Intent(this, PersonalPageActivity::class.java)
        if (flag != -1) intent.addFlags(flag)
        if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // These extras are what initParams reads; the owner's page gets none.
        intent.putExtras(pairs.toBundle()!!)
        startActivity(intent)
    }
}

/**
 * Java callers use startPersonalPageActivityOf(context, id), which uses the default flag -1 and
 * p_type "-".
 */
@JvmName("startPersonalPageActivityOf")
fun startPersonalPageActivity(context: Context, targetId: String?): Unit = context.startPersonalPageActivity(targetId)
