/*
 * Shows one of several community post lists for the current user, picked by listType: in the POST
 * and POST_CENTER modes it builds a row of status radio buttons, while the liked, collected and
 * collected-topic modes hide that row and fix a status string. The selected status lives in the
 * fragment arguments as topicStatus, and every refresh and load-more passes it to
 * ProduceCenterViewModel. Child clicks on a post row lead to follow, like, comment, share, delete
 * or edit actions, each passing the row position or the item itself back to the view model or
 * adapter.
 */
package com.ralnenor.module_community.fragment

import android.view.Gravity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.activity.CommunityPostDetailActivity
import com.ralnenor.module_community.manager.createPostCheckIDIdentify
import com.ralnenor.module_community.model.CommunityPostModel
import com.ralnenor.module_community.util.shareCommunity
import com.ralnenor.module_community.util.startPostDetailActivity
import com.ralnenor.module_community.util.ShowWindowUtil
import com.ralnenor.module_community.vm.ProduceCenterViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startPersonalPageActivity
import com.ralnenor.module_main.databinding.FragmentProduceBinding
import com.ralnenor.module_main.utils.showConfirmDialog
import com.lxj.androidktx.core.divider

/**

 * 我的生产
 */

class ProduceFragment(listType: Int = Constant.ProduceType.POST, topicStatus: String = "undefined") : BaseCommunityListFragment2<ProduceCenterViewModel, FragmentProduceBinding>() {
    init {
        arguments = Bundle().apply {
            putInt("listType", listType)
            putString("topicStatus", topicStatus)
        }
    }
    /**
     * Both are kept in the arguments, which the system keeps when it recreates the fragment (with
     * no constructor arguments).
     */
    private val listType by lazy { requireArguments().getInt("listType") }
    /**
     * Reads and writes go straight to the arguments bundle, so a value assigned in initView (such
     * as "liked") is what tryToRefresh and tryToLoadMore later send. It falls back to "undefined"
     * if the key is absent.
     */
    private var topicStatus: String
        get() = requireArguments().getString("topicStatus", "undefined")
        set(value) = requireArguments().putString("topicStatus", value)

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_produce)
    }

    /**
     * The order of these labels matters: refreshTopicStatus maps button index 0, 1, 2 to the
     * status "1", "0", "2".
     */
    val radioPost = listOf("已发布", "审核中", "未通过")

    val radioCollect = listOf("文章", "帖子")

    override fun initView(view: View) {
        setViewRefresh(mBinding.refresh)
        setViewRv(mBinding.rlv)
        //判断是哪个列表进来的
        super.initView(view)
        // POST and POST_CENTER get three radios. LIKED, COLLECTED and COLLECTED_TOPIC hide the
        // group and overwrite topicStatus. Any other type adds no radios and keeps the status
        // passed to the constructor.
        when (listType) {
            Constant.ProduceType.POST -> radioPost.forEachIndexed { index, it -> addRadio(it, index) }
            Constant.ProduceType.LIKED -> {
                mBinding.rgProduce.visibility =View.GONE//隐藏发布状态
                topicStatus = "liked"//点过赞的
            }
            Constant.ProduceType.COLLECTED -> {
                mBinding.rgProduce.visibility = View.GONE//隐藏发布状态状态
                topicStatus = "collect"//点过收藏
            }
            Constant.ProduceType.POST_CENTER -> {
                // The centre list shows one fixed page: load-more is off, and tryToRefresh passes
                // 10 for this type.
                mBinding.refresh.setEnableLoadMore(false)
                radioPost.forEachIndexed { index, it -> addRadio(it, index) }
            }
            Constant.ProduceType.COLLECTED_TOPIC -> {
                //获取帖子收藏
                mBinding.rgProduce.visibility = View.GONE
                topicStatus = "collectTopic"
            }
            else -> {
            }
        }
        // This runs only when radios were added. A POST list created with status "0" opens on the
        // second button and keeps "0". Every other case selects the first button and sets "1". The
        // check listener is attached further down, so this first selection does not trigger
        // tryToRefresh.
        if (mBinding.rgProduce.childCount != 0) {
            val children = mBinding.rgProduce.children
            if (Constant.ProduceType.POST == listType && topicStatus == "0") {
               // Index 1 exists because radioPost always adds three buttons.
               mBinding.rgProduce.check(children.toList()[1].id)
                refreshTopicStatus(1)
            }else{
                children.first().let { mBinding.rgProduce.check(it.id) }
                //默认刷新 已发布状态的帖子
                refreshTopicStatus(0)
            }
        }
        mBinding.rlv.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        mBinding.rlv.divider(0, 8.dp)
        mBinding.rlv.adapter = mAdapter
        (mBinding.rlv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mAdapter.addChildClickViewIds(R.id.tv_Attention, R.id.iv_author, R.id.iv_like, R.id.tv_like, R.id.iv_del, R.id.iv_modify, R.id.iv_share, R.id.tv_share, R.id.iv_comment, R.id.tv_comment)
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (clickCheck().not()) return@setOnItemChildClickListener
            when (view.id) {
                R.id.iv_author -> {
                    val data = (mAdapter.data[position] as CommunityPostModel).author
                    requireActivity().startPersonalPageActivity(data.userId)
                }
                R.id.tv_Attention -> {
                    val item = mAdapter.data[position] as CommunityPostModel
                    // Posts with publishStatus "2" ignore follow, like and comment clicks. Share,
                    // delete and edit still go ahead for them.
                    if ("2" ==(item.publishStatus)) return@setOnItemChildClickListener
                    // The author's attention flag picks the action. The row position is passed so
                    // the view model can update that row.
                    if (item.author.attention) {
                        //取消关注
                        mViewModel.cancelFollowUser(item.author.userId, position)
                    } else {
                        //关注
                        mViewModel.followUser(item.author.userId, position)
                    }
                }
                R.id.iv_like, R.id.tv_like -> {
                    (mAdapter.data[position] as CommunityPostModel).let {
                        if ("2" ==(it.publishStatus)) return@setOnItemChildClickListener
                        // An isLike of 0 sends a like. Any other value cancels it.
                        if (it.isLike == 0) {
                            mViewModel.likePost(it.postId, position)
                        } else {
                            mViewModel.cancelLikePost(it.postId, position)
                        }
                    }
                }
                R.id.iv_comment, R.id.tv_comment -> {
                    val item = mAdapter.data[position] as CommunityPostModel
                    if ("2" == (item.publishStatus)) return@setOnItemChildClickListener
                    // The detail screen gets the position, this fragment's id and POST_REQ, so its
                    // result can be tied back to this row.
                    requireActivity().startPostDetailActivity(item.postId, true, position = position, fragmentId = id, requestCode = CommunityPostDetailActivity.POST_REQ)
                }
                R.id.iv_share, R.id.tv_share -> {
                    shareCommunity(requireActivity(), mBinding.rlv, mAdapter.data[position] as CommunityPostModel)
                }
                R.id.iv_del -> {
                    //删除
                    showConfirmDialog(requireContext(), "确定删除该帖子吗", {
                        // The item is looked up only after the dialog is confirmed, using the
                        // position captured at click time. On success it is removed by object, not
                        // by index. On failure the errorMsg is toasted only if an error object is
                        // given.
                        val item = mAdapter.data[position] as CommunityPostModel
                        mViewModel.deleteTopic(item.circle.uuid, item.postId, {
                            mAdapter.remove(item)
                        }, { it?.let { it1 -> toastShort(it1.errorMsg) } })
                    })
                }
                R.id.iv_modify -> {
                    //跳转编辑页面 ShowWindow.PUBLIC_POST_ATY
                    view.context?.let {
                        // The edit window opens only if createPostCheckIDIdentify returns true for
                        // this context.
                        if (createPostCheckIDIdentify(it)) {
                            val item = mAdapter.data[position] as CommunityPostModel
                            ShowWindowUtil.show(Constant.ShowWindow.PUBLIC_POST_ATY, postId = item.postId)
                        }
                    }
                }
            }
        }
        mAdapter.setNewInstance(data)
        // On each check change, this finds the index of the checked button among the group's
        // children, maps it to a status, and reloads. For example, tapping "审核中" at index 1 sets
        // "0" and then refreshes.
        mBinding.rgProduce.setOnCheckedChangeListener { group, _ ->
            group?.children?.forEachIndexed { index, view ->
                if (view is RadioButton && view.isChecked) {
                    refreshTopicStatus(index)
                    tryToRefresh()
                }
            }
        }
    }

    /**
     * Each button has no indicator drawable and a fixed 80×33 dp size. It is appended in call
     * order, so its child index equals its position in radioPost.
     */
    private fun addRadio(name: String, index: Int) {
        val radioButton = RadioButton(activity)
        radioButton.setBackgroundResource(R.drawable.bg_my_community_audit)
        radioButton.layoutParams = ViewGroup.LayoutParams(80.dp, 33.dp)
        radioButton.gravity = Gravity.CENTER
        radioButton.buttonDrawable = null
        radioButton.textSize = 13f
        radioButton.buttonDrawable = null
        radioButton.setTextColor(ContextCompat.getColorStateList(requireContext(), R.drawable.bg_my_community_audit_color))
        radioButton.text = name
        mBinding.rgProduce.addView(radioButton)
    }

    /**
     * Turns a radio index into the status string sent to the view model. An index outside 0 to 2
     * gives "undefined".
     */
    fun refreshTopicStatus(index: Int) {
        when (index) {
            0 -> {
                topicStatus = "1"
            }
            1 -> {
                topicStatus = "0"
            }
            2 -> {
                topicStatus = "2"
            }
            else -> topicStatus = "undefined"
        }
    }

    /**
     * Only POST_CENTER passes the extra value 10. Every other type relies on the view model's own
     * default for that parameter.
     */
    override fun tryToRefresh() {
        if (listType == Constant.ProduceType.POST_CENTER) {
            mViewModel.onRefresh(topicStatus, 10)
        } else {
            mViewModel.onRefresh(topicStatus)

        }
    }

    /**
     * Load-more reuses the current topicStatus. It is not reached for POST_CENTER, where load-more
     * is switched off in initView.
     */
    override fun tryToLoadMore() {
        mViewModel.onLoadMore(topicStatus)
    }

}
