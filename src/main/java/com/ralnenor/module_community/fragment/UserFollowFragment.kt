/*
 * Shows a user's follow list, pages it through ResultFollowUserViewModel and lets each row be
 * followed or unfollowed. getInstance stores an optional userId in the arguments, and userId reads
 * it lazily. initView passes a non-empty id to the view model, sets up the adapter and starts the
 * first refresh. After a successful follow toggle, the row is removed when the list is the current
 * user's own and redrawn otherwise. Each page insertion replaces the adapter data with the full
 * accumulated list.
 */
package com.ralnenor.module_community.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ObservableList
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.lib_base.viewmodel.ViewStatus
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startPersonalPageActivity
import com.ralnenor.module_main.adapter.FansFollowListAdapter
import com.ralnenor.module_main.databinding.FragmentUserFollowBinding
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.model.PersonFollowModel
import com.ralnenor.module_main.vm.ResultFollowUserViewModel
import me.drarebex.utils.app.ResUtils

class UserFollowFragment : BaseListFragment<ResultFollowUserViewModel, FragmentUserFollowBinding, PersonFollowModel>() {

    /**
     * Read once on first access, after the arguments are attached; it is empty when no id was
     * given.
     */
    private val userId:String by lazy {
        arguments?.getString("userId")?:""
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_user_follow)
    }

    lateinit var mAdapter: FansFollowListAdapter

    override fun initView(view: View) {
        super.initView(view)
        // loadSir and shimmerRecyclerView both point at the same RecyclerView and are set after
        // super.initView.
        loadSir = mBinding.rvFansList
        refreshLayout = mBinding.refresh
        shimmerRecyclerView = mBinding.rvFansList
        // An empty id leaves the view model's userId untouched.
        if(userId.isNotEmpty()){
            mViewModel.userId = userId
        }
        mAdapter = FansFollowListAdapter(0)

        mBinding.rvFansList.adapter = mAdapter

        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.data[position].let {
                requireActivity().startPersonalPageActivity(it.userId)
            }
        }

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            mAdapter.data[position].let { resultFollow->
                when(view.id){
                    R.id.tvAttention -> {
                        // 2: unfollow, 1: follow
                        mViewModel.postFollow(
                            resultFollow.userId?:"",
                            if(resultFollow.hasFollow) 2 else 1
                        ){ isSucceed, data, msg ->
                            if(isSucceed){
                                // hasFollow flips only after a successful request; a failure
                                // leaves the row as it was and shows the server message.
                                resultFollow.hasFollow = !resultFollow.hasFollow
                                // Finds the row again by identity, because removals can shift
                                // positions after the click; -1 means the item is gone and is
                                // skipped.
                                val index = mAdapter.data.indexOfFirst { it === resultFollow }
                                if(isMine()){
                                    // On the user's own list, any successful toggle removes the
                                    // row, and removing the last row switches the view status to
                                    // EMPTY.
                                    if(index >= 0) mAdapter.removeAt(index)
                                    if(mAdapter.data.size ==0 ){
                                        mViewModel.listViewStatus.value = ViewStatus.EMPTY
                                    }
                                }else{
                                    if(index >= 0) mAdapter.notifyItemChanged(index)
                                }
                            }else{
                                ToastUtils.showShort(msg)
                            }
                        }
                    }
                }
            }
        }
        mViewModel.tryToRefresh()
    }

    internal fun isMine():Boolean{
        // True for an empty id or an id equal to the logged-in user's u_id.
        return userId.isEmpty() ||  userId == getUserInfo().u_id
    }

    override fun onEmptyViewCallback(emptyRootView: View) {
        emptyRootView.findViewById<TextView?>(R.id.text_empty)?.apply {
            text = "暂无关注"
        }
        emptyRootView.findViewById<ImageView>(R.id.img_empty)?.apply {
            setImageDrawable(ResUtils.getDrawable(R.drawable.base_no_follow))
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Pull-to-refresh reloads from the first page, and load-more asks the view model for the
        // next page.
        mBinding.refresh.setOnRefreshListener {
            mViewModel.tryToRefresh()
        }
        mBinding.refresh.setOnLoadMoreListener{
            mViewModel.tryToNextPage()
        }
    }

    override fun onListItemInserted(
        totalData: ObservableList<PersonFollowModel>,
        nowData: ArrayList<PersonFollowModel>,
        isRefresh: Boolean
    ) {
        // nowData and isRefresh are unused; the whole accumulated list is handed to the adapter
        // each time.
        mAdapter.setNewInstance(totalData)
    }

    companion object{
        /**
         * @param userId 用户ID
         */
        fun getInstance(userId:String = ""): UserFollowFragment {
            // The default empty userId makes isMine true, so the fragment shows the current user's
            // own list.
            return UserFollowFragment().apply {
                arguments = Bundle().apply {
                    putString("userId",userId )
                }
            }
        }
    }
}
