package com.ralnenor.module_main.little_report

import android.os.Bundle
import android.view.View
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.FragmentJournalistStationDesBinding
import com.ralnenor.module_main.little_report.vm.ReporterHomeVM

/**
 * Takes the description through its constructor and keeps it in the arguments, which the system
 * keeps when it recreates the fragment (with no constructor argument).
 */
class JournalistStationDesFragment(des: String = ""): BaseFragment<ReporterHomeVM, FragmentJournalistStationDesBinding>() {
    init {
        arguments = Bundle().apply { putString("des", des) }
    }
    val des by lazy { requireArguments().getString("des", "") }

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
