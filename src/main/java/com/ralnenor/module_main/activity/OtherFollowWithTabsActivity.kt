/*
 * The intent's type and userId are copied into the view model before anything loads, and type also
 * picks the title and the adapter's mode. Refresh and load-more go through the view model's
 * paging. Each page arrives in onListItemInserted, which hands the whole accumulated list to the
 * adapter. Follow buttons toggle through postFollow and redraw only the tapped row.
 */
package com.ralnenor.module_main.activity

import android.content.Context
import android.content.Intent
import androidx.databinding.ObservableList
import com.ralnenor.lib_base.activity.BaseListActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.OtherFansFollowListAdapter
import com.ralnenor.module_main.databinding.ActivityOtherFollowBinding
import com.ralnenor.module_main.manager.checkLogin
import com.ralnenor.module_main.model.PersonFollowModel
import com.ralnenor.module_main.vm.OtherFollowViewModel
import me.drarebex.utils.ktx.toast

/**
 * Another user's follows (type 0, the default) or fans (type 1), from their personal page.
 */
class OtherFollowWithTabsActivity :
    BaseListActivity<OtherFollowViewModel, ActivityOtherFollowBinding, PersonFollowModel>() {

    private lateinit var mAdapter: OtherFansFollowListAdapter

    override fun getDataBindingConfig(): DataBindingConfig = DataBindingConfig(R.layout.activity_other_follow)

    override fun initView() {
        // Missing extras give type 0 and an empty user id.
        mViewModel.type = intent.getIntExtra("type", 0)
        mViewModel.uId = intent.getStringExtra("userId") ?: ""
        setTitleText(if (mViewModel.type == 1) "TA的粉丝" else "TA的关注")
        setLoadSir(mBinding.rvFollowList)
        mAdapter = OtherFansFollowListAdapter(mViewModel.type)
        mBinding.rvFollowList.adapter = mAdapter
        setRefreshLayout(mBinding.refresh)
    }

    override fun initViewObservable() {
        mBinding.refresh.setOnRefreshListener { mViewModel.tryToRefresh() }
        mBinding.refresh.setOnLoadMoreListener { mViewModel.tryToNextPage() }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item = mAdapter.data[position]
            // Avatar taps open the user's page; checkLogin is called only for follow taps, which
            // need a logged-in user.
            if (view.id == R.id.img_header) {
                startPersonalPageActivity(item.userId)
            } else if (view.id == R.id.cb_follow && checkLogin()) {
                // An already followed user sends 2, otherwise 1; the callback's type tells which
                // one was applied, so hasFollow becomes true only for 1.
                mViewModel.postFollow(item.userId ?: "", if (item.hasFollow) 2 else 1) { success, type, msg ->
                    if (success) item.hasFollow = type == 1 else msg?.toast()
                    // The row is redrawn on failure too, so it always shows hasFollow as it now
                    // stands.
                    mAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    override fun initData() {
        mViewModel.tryToRefresh()
    }

    override fun onListItemInserted(
        totalData: ObservableList<PersonFollowModel>,
        nowData: java.util.ArrayList<PersonFollowModel>,
        isRefresh: Boolean
    ) {
        // totalData is the whole list so far, not just nowData, so setNewInstance replaces the
        // adapter's data on every page.
        mAdapter.setNewInstance(totalData)
    }
}

/** Opens a user's follows (type 0) or fans (type 1). */
fun startFollowFansActivity(context: Context, type: Int, userId: String?) {
    // A null userId ends up as an empty id once initView reads it.
    context.startActivity(
        Intent(context, OtherFollowWithTabsActivity::class.java)
            .putExtra("type", type)
            .putExtra("userId", userId)
    )
}
