/*
 * Shows a hot list of either posts or circles, chosen by listType, in a RecyclerView backed by
 * CommunityAdapter, and loads it through CommunitySearchViewModel. Observers replace the adapter's
 * data whenever the matching view model event fires. Taps open post, topic or circle detail
 * screens, and follow taps are sent to the view model together with the row index.
 * followCircleEvent carries that index back, so the row's isAttention can be updated. A post
 * detail result either refreshes the counters of one post or reloads the whole list.
 */
package com.ralnenor.module_community.fragment

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.blankj.utilcode.util.LogUtils
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.module_community.Constant
import com.ralnenor.module_community.activity.CommunityPostDetailActivity
import com.ralnenor.module_community.adapter.CommunityAdapter
import com.ralnenor.module_community.model.BaseCommunityModel
import com.ralnenor.module_community.model.CommunityCircleModel
import com.ralnenor.module_community.model.CommunityPostModel
import com.ralnenor.module_community.util.ShowWindowUtil
import com.ralnenor.module_community.util.startCommunityDetailActivity
import com.ralnenor.module_community.util.startPostDetailActivity
import com.ralnenor.module_community.util.startTopicDetailActivity
import com.ralnenor.module_community.vm.CommunitySearchViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.FragmentCommunitySearchHotBinding
import com.ralnenor.module_main.manager.checkLogin
import kotlin.math.abs

// listType: 4102 = hot posts, 4103 = hot circles
class CommunitySearchHotFragment(private val listType: Int = Constant.ListType.POST) : BaseFragment<CommunitySearchViewModel, FragmentCommunitySearchHotBinding>() {

    lateinit var mAdapter: CommunityAdapter

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_community_search_hot)
    }

    override fun initView(view: View) {
        super.initView(view)

        mBinding.rlvCommunity.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        (mBinding.rlvCommunity.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // In the first callback, a non-null item opens post detail by its uuid, and null shows the
        // Constant.ShowFragment.SQUARE_ACTIVITY_MORE_FRAGMENT window. The second callback opens
        // topic detail by topicId.
        mAdapter = CommunityAdapter({
            if (clickCheck()) {
                if (it != null) {
                    // 8888: request code for the post detail result
                    startPostDetailActivity(requireActivity(), it.uuid, targetFragmentId = getId(), requestCode = CommunityPostDetailActivity.POST_REQ)
                } else {
                    activity?.let { activity ->
                        ShowWindowUtil.show(activity, Constant.ShowFragment.SQUARE_ACTIVITY_MORE_FRAGMENT)
                    }
                }
            }
        }, {
            if (clickCheck()) {
                if (it != null) {
                    startTopicDetailActivity(requireActivity(), it.topicId)
                }
            }
        })
        mBinding.rlvCommunity.adapter = mAdapter
        // Registering this child id is what sends taps on the follow button to the child click
        // listener rather than the item click listener.
        mAdapter.addChildClickViewIds(R.id.tv_Attention_circle)
        // Post rows open post detail by postId and pass the row index, which onActivityResult
        // later reads back as the "position" extra. Circle rows open circle detail by uuid, and
        // other row types do nothing.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (clickCheck()) {
                (adapter.data[position] as? CommunityPostModel)?.let {
                    startPostDetailActivity(requireActivity(), it.postId, targetFragmentId = getId(),requestCode = CommunityPostDetailActivity.POST_REQ,viewPagerPosition = position)
                } ?: also {
                    (adapter.data[position] as? CommunityCircleModel)?.let {
                        startCommunityDetailActivity(requireActivity(), it.uuid)
                    }
                }
            }
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (clickCheck()) {
                if (view.id == R.id.tv_Attention_circle) {
                    if (activity?.checkLogin() == true) {
                        // The row is not changed here. It is updated only when followCircleEvent
                        // reports the new status for this position.
                        val model = mAdapter.data[position] as CommunityCircleModel
                        if (model.isAttention) {
                            mViewModel.cancelFollowCircle(model.uuid, position)
                        } else {
                            mViewModel.followCircle(model.uuid, position)
                        }
                    }
                }
            }
        }
        initData(listType)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        when (listType) {
            Constant.ListType.HOT_POST -> {
                mViewModel.hotPostEvent.observe(this) {
                    updateData(it)
                }
            }
            Constant.ListType.HOT_CIRCLE -> {
                mViewModel.hotCircleEvent.observe(this) {
                    updateData(it)
                }
            }
        }

        // The event's position indexes the current adapter data. Its status is written into the
        // circle model, and then that row is redrawn.
        mViewModel.followCircleEvent.observe(this) {
            if (mAdapter.data.size > 0) {
                (mAdapter.data[it.position] as? CommunityCircleModel)?.let { model ->
                    model.isAttention = it.status
                }
                mAdapter.notifyItemChanged(it.position)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Only the circle list is requested again on every resume. The post list is reloaded only
        // from initView or from a post detail result.
        if (listType == Constant.ListType.HOT_CIRCLE) {
            initData(listType)
        }
    }

    private fun updateData(list: List<BaseCommunityModel>) {
        // Replaces the whole adapter list with a mutable copy, so later edits to the adapter do
        // not touch the list the view model emitted.
        mAdapter.setNewInstance(list.toMutableList())
    }

    /**
     * Any type other than HOT_POST or HOT_CIRCLE sends no request.
     */
    fun initData(type: Int) {
        when (type) {
            Constant.ListType.HOT_POST -> {
                mViewModel.getHotPost()
            }
            Constant.ListType.HOT_CIRCLE -> {
                mViewModel.getHotCircle()
            }
        }
    }

    /**
     * Time of the most recent click attempt, starting at construction, so a click within one
     * second of creation is rejected.
     */
    var firstTime: Long = System.currentTimeMillis()

    var secondTime: Long = 0

    // Rejects clicks that follow the previous one within one second
    fun clickCheck(): Boolean {
        // Rejected clicks also move firstTime forward, so each click is measured against the
        // previous attempt, not the last accepted one. For example, clicks at 1000 ms and 1600 ms
        // give 600 < 1000, so the second is rejected, and one at 2400 ms then gives 800 and is
        // rejected too.
        secondTime=firstTime
        firstTime=System.currentTimeMillis()
        LogUtils.d("clickCheck first: ${firstTime} second: ${secondTime}")
        return abs(firstTime - secondTime) >= 1000
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == CommunityPostDetailActivity.POST_REQ) && (resultCode == Activity.RESULT_OK)) {
            if (data != null) {
                // A true "data" extra means only one post needs refreshing. Otherwise the whole
                // list is reloaded.
                if (data.getBooleanExtra("data", false)) {
                    val viewPagerPosition= data.getIntExtra("position",-1)
                    // An exception from the lookup or cast, such as one caused by the default
                    // position -1, is caught, and the row is left as it was.
                    try {
                        val model = mAdapter.data[viewPagerPosition] as CommunityPostModel

                    // The postId check makes sure the row at that index still holds the same post
                    // before its counters are overwritten.
                    if (model.postId == data.getStringExtra("postId")) {

                        mViewModel.refreshPost(model.postId){
                            // The boolean liked is stored as 1 or 0 in model.like.
                            model.like=if (it.liked) 1 else 0
                            model.commentCnt=it.commentCount
                            model.shareCount=it.shareCount
                            model.zanCnt=it.likeCount
                            model.showCnt=it.browseCount
                            mAdapter.notifyItemChanged(viewPagerPosition)
                        }
                    }
                }catch (e:Exception){

                }
                } else {
                    initData(listType)
                }
            }
        }

        LogUtils.d("onActivityResult -- ")
    }

}
