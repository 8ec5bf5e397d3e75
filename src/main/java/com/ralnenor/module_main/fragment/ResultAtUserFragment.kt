/*
 * Shows a paged list of people for the serialId, keyword and classifyId passed to the constructor.
 * Pull-to-refresh and load-more call the view model with those three values. The fragment owns the
 * data list it shares with FamousListAdapter, so onListItemInserted edits that list directly and
 * then notifies the adapter. Tapping a row opens that person's page by u_id. The write action
 * calls writeAtSeries with the login launcher, and a login result also leads back to
 * writeAtSeries.
 */
package com.ralnenor.module_main.fragment

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.ObservableList
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.dp
import com.ralnenor.lib_base.fragment.BaseListFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.parseLoginResult
import com.ralnenor.module_main.activity.startPersonalPageActivity
import com.ralnenor.module_main.activity.writeAtSeries
import com.ralnenor.module_main.adapter.FamousListAdapter
import com.ralnenor.module_main.databinding.FragmentResultAtUserBinding
import com.ralnenor.module_main.model.FamousPeopleModel
import com.ralnenor.module_main.vm.ResultAtUserVM
import com.lxj.androidktx.core.dividerInset

class ResultAtUserFragment(
    val serialId: String = "",
    private val keyword: String = "",
    private val classifyId: String = ""
) :
    BaseListFragment<ResultAtUserVM, FragmentResultAtUserBinding, FamousPeopleModel>() {
    /**
     * Assigned in initView; the write click and the login callback read it, so neither may run
     * before initView.
     */
    lateinit var loginActivityResult: ActivityResultLauncher<Intent>

    /**
     * The adapter gets this same list instance, so changes here appear only after a notify call;
     * clicks index into it by position.
     */
    private val data = ArrayList<FamousPeopleModel>()
    private val adapter: FamousListAdapter = FamousListAdapter(data)

    override fun initView(view: View) {
        super.initView(view)
        setLoadSir(mBinding.rvList)
        setRefreshLayout(mBinding.refresh)

        mBinding.rvList.adapter = adapter
        mBinding.rvList.dividerInset(inset = 12.dp)

        // The first page is requested here during view setup, not on a lazy load.
        mViewModel.tryToRefresh(serialId, keyword, classifyId)

        // The Activity Result API requires registration before the fragment reaches the STARTED
        // state, so this call must stay in the setup path.
        loginActivityResult =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // A null intent skips everything; otherwise parseLoginResult checks the result and
                // its callback repeats writeAtSeries with the same launcher.
                it.data?.parseLoginResult(it.resultCode) {
                    activity?.writeAtSeries(serialId, loginActivityResult)
                }
            }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mBinding.refresh.setOnRefreshListener {
            mViewModel.tryToRefresh(serialId, keyword, classifyId)
        }
        mBinding.refresh.setOnLoadMoreListener {
            mViewModel.tryToNextPage(serialId, keyword, classifyId)
        }
        adapter.setOnItemClick {
            activity?.startPersonalPageActivity(data[it].u_id)
        }
        adapter.setOnWriteClick {
            activity?.writeAtSeries(serialId, loginActivityResult)
        }
    }

    override fun onListItemInserted(
        totalData: ObservableList<FamousPeopleModel>,
        nowData: ArrayList<FamousPeopleModel>,
        isRefresh: Boolean
    ) {
        mBinding.refresh.finishRefresh()
        mBinding.refresh.finishLoadMore()
        // A refresh replaces every row and redraws the whole list.
        if (isRefresh) {
            data.clear()
            data.addAll(nowData)
            mBinding.rvList.adapter?.notifyDataSetChanged()
        } else {
            // Read before addAll; with 20 rows and 10 new ones this gives
            // notifyItemRangeInserted(20, 10).
            val lastPosition = data.size
            data.addAll(nowData)
            mBinding.rvList.adapter?.notifyItemRangeInserted(lastPosition, nowData.size)
        }
    }

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_result_at_user)
    }
}
