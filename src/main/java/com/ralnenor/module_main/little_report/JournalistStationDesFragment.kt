package com.ralnenor.module_main.little_report

import android.view.View
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.FragmentJournalistStationDesBinding
import com.ralnenor.module_main.little_report.vm.ReporterHomeVM

/**
 * Takes the description through its constructor instead of arguments.
 */
class JournalistStationDesFragment(var des: String = ""): BaseFragment<ReporterHomeVM, FragmentJournalistStationDesBinding>() {

    private var tryLoadData = false

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(
            R.layout.fragment_journalist_station_des
        )
    }

    override fun initView(view: View) {
        // The description is wrapped as HTML for this activity and loaded with no base URL.
        val txt = getHtmlString(requireActivity(), des)
        mBinding.webView.loadDataWithBaseURL(null, txt, "text/html", "UTF-8", null)
    }
}
