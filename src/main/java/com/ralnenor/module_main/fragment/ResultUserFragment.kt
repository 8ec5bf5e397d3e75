/*
 * Lists user search results for the query wd and lets the user follow or unfollow each person or
 * open their personal page. The first load starts directly from initView. Refresh and load-more
 * send the same type and query through ResultUserViewModel, and each result arrives in
 * onListItemInserted as the full list, which replaces the adapter data. Both type and wd are saved
 * and then restored before super.onCreate, so initView and the list requests use the restored
 * values.
 */
package com.ralnenor.module_main.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.ObservableList
import com.blankj.utilcode.util.ToastUtils
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.getDp
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.lib_base.loadsir.EmptyCallback
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.startPersonalPageActivity
import com.ralnenor.module_main.adapter.ResultUserListAdapter
import com.ralnenor.module_main.databinding.FragmentResultListBinding
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.model.PersonFollowModel
import com.ralnenor.module_main.vm.ResultUserViewModel
import com.lxj.androidktx.core.divider

class ResultUserFragment(private var type: Int = 5, private var wd: String = "", private val from: String = "") :
    BaseListFragment<ResultUserViewModel, FragmentResultListBinding, PersonFollowModel>() {

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_result_list)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("type", type)
        outState.putString("wd", wd)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            type = savedInstanceState.getInt("type", type)
            wd = savedInstanceState.getString("wd", wd)
        }
        super.onCreate(savedInstanceState)
    }


    lateinit var mAdapter: ResultUserListAdapter

    override fun initView(view: View) {
        super.initView(view)
        setLoadSir(mBinding.rvList)
        setRefreshLayout(mBinding.refresh)
        setShimmerRecyclerView(mBinding.rvList)
        mLoadService?.setCallBack(EmptyCallback::class.java) {
                _, view ->
            view?.findViewById<TextView>(R.id.text_empty)?.text = "无搜索结果"
            view?.findViewById<ImageView>(R.id.img_empty)?.setImageDrawable(requireActivity().getDrawable(R.drawable.base_empty))
        }
        mAdapter = ResultUserListAdapter(0, wd)
        mBinding.rvList.divider(0, 6.getDp())
        mBinding.rvList.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            val data = mAdapter.data[position]
            requireActivity().startPersonalPageActivity(data.userId)
        }
        // Child clicks are told apart by view id: the follow box posts a follow change, and the
        // header opens the profile.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val data = mAdapter.data[position]
            if (view.id == R.id.cb_follow) {
                // A false result, or a null activity, fails the comparison, so the click does
                // nothing.
                if (activity?.checkLogin() != true) {
                    return@setOnItemChildClickListener
                }
                // The action depends on the current state: a followed user (hasFollow true) sends
                // 2, and an unfollowed one sends 1.
                mViewModel.postFollow(data.userId ?: "", if (data.hasFollow) 2 else 1) {
                    success, code, msg ->
                    if (success) {
                        // The flag is set from the returned code: with code 1 the row shows as
                        // followed, and with any other code as not followed. Only that row is
                        // redrawn.
                        data.hasFollow = code == 1
                        mAdapter.notifyItemChanged(position)
                    } else {
                        // On failure the row stays unchanged and the returned message is shown as
                        // a short toast.
                        ToastUtils.showShort(msg)
                    }
                }
            } else if (view.id == R.id.img_header) {
                // Inside the community screen the header does not open the profile
                if (from != "community") {
                    requireActivity().startPersonalPageActivity(data.userId)
                }
            }
        }
        // The first request is sent only after the adapter and its click listeners are set up.
        mViewModel.tryToRefresh(type, wd)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mBinding.refresh.setOnRefreshListener {
            mViewModel.tryToRefresh(type, wd)
        }
        mBinding.refresh.setOnLoadMoreListener {
            mViewModel.tryToNextPage(type, wd)
        }
    }

    override fun onListItemInserted(
        totalData: ObservableList<PersonFollowModel>,
        nowData: ArrayList<PersonFollowModel>,
        isRefresh: Boolean
    ) {
        mAdapter.setNewInstance(totalData)
    }
}

const val TYPE_USER_SEARCH = 1

const val TYPE_USER_FOLLOW = 2
