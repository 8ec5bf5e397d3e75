/*
 * Loads the service-hall entries through `ServiceHallViewModel` and shows them with a new
 * `OneStepServiceHallAdapter` on each successful load. An empty list, or a failure with code -1,
 * shows the empty state instead; any other failure shows a toast. Pull-to-refresh simply reruns
 * `lazyLoadData`, and both result paths end the refresh animation. `BuildConfig.SHOW_COMMUNITY`
 * decides whether this fragment draws its own status-bar spacer and top bar. Each resume writes
 * this screen's sort id and name through the shared `setCurrentSortId`/`setCurrentSortName`
 * helpers.
 */
package com.ralnenor.module_main.fragment

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.ext.gone
import com.ralnenor.lib_base.ext.visible
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.lib_network.BuildConfig
import com.ralnenor.module_main.R
import com.ralnenor.module_main.adapter.OneStepServiceHallAdapter
import com.ralnenor.module_main.databinding.FragmentServiceHallBinding
import com.ralnenor.module_main.model.OneStepServiceHallModel
import com.ralnenor.module_main.utils.setCurrentSortId
import com.ralnenor.module_main.utils.setCurrentSortName
import com.ralnenor.module_main.vm.ServiceHallViewModel
import com.ralnenor.module_main.widget.PublishDialogHelper
import com.gyf.immersionbar.ImmersionBar
import me.drarebex.utils.ktx.toast

class ServiceHallFragment : BaseFragment<ServiceHallViewModel,FragmentServiceHallBinding>(){

    private var adapter: OneStepServiceHallAdapter? = null

    /**
     * Built on first access, which must happen while the fragment is attached because
     * requireActivity throws otherwise; the cast requires the host to be an AppCompatActivity.
     */
    private val publishDialogHelper: PublishDialogHelper by lazy {
        PublishDialogHelper(requireActivity() as AppCompatActivity)
    }

    private var loginActivityResult: ActivityResultLauncher<Intent>? = null


    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_service_hall)
    }

    override fun lazyLoadData() {
        mViewModel.loadInfo({
            // Refresh is finished on both the success and the failure path.
            mBinding.smartRefreshLayout.finishRefresh()
            loadSuccess(it)
        }){ code,msg->
            mBinding.smartRefreshLayout.finishRefresh()
            // Code -1 is treated as no data rather than an error, so it shows the empty state
            // without a toast.
            if (code ==-1){
                mViewModel.onLoadEmpty()
            } else{
                // Falls back to a fixed message when the failure carries no text.
                toast(msg?:"请求出错")
            }
        }
    }

    override fun initView(view: View) {
        super.initView(view)
        // When the flag is set the top bar and status spacer are hidden; otherwise ImmersionBar
        // uses `viewStatus` as the status-bar spacer with dark status icons.
        if (BuildConfig.SHOW_COMMUNITY){
            mBinding.viewStatus.gone()
            mBinding.layoutTop.gone()
        }else{
            mBinding.viewStatus.visible()
            mBinding.layoutTop.visible()
            ImmersionBar.with(this).statusBarDarkFont(true).statusBarView(mBinding.viewStatus).init()
        }
        setLoadSir(mBinding.rv)
        mBinding.smartRefreshLayout.setOnRefreshListener {
            lazyLoadData()
        }
    }

    private fun loadSuccess(model: ArrayList<OneStepServiceHallModel>?) {
        // On empty data the previous adapter is left attached and only the empty state is shown.
        if (model.isNullOrEmpty()){
            mViewModel.onLoadEmpty()
            return
        }
        adapter = OneStepServiceHallAdapter(requireActivity(), model)
        mBinding.rv.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen restores its sort id and name in the
        // shared current-sort state.
        setCurrentSortId("-400")
        setCurrentSortName("服务")
    }

    override fun initViewObservable() {
        super.initViewObservable()
    }

}
