/*
 * A tab page that places an AtSeriesFragment for the parent ServiceHomeFragment's current series
 * into flSeries the first time its view is set up.
 */
package com.ralnenor.module_main.fragment

import android.view.View
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.lib_base.fragment.BaseFragment
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.FragmentAtHomeSeriesBinding
import com.ralnenor.module_main.vm.AtHomeVM

/**
 * The "service" tab of [ServiceHomeFragment]: the page of the series the tab shell loaded
 * (its currentSeriesId), shown by an [AtSeriesFragment] in this tab's container.
 */
class AtHomeFragment : BaseFragment<AtHomeVM, FragmentAtHomeSeriesBinding>() {

    override fun getDataBindingConfig() = DataBindingConfig(R.layout.fragment_at_home_series)

    override fun initView(view: View) {
        // If flSeries already holds a fragment, for example one restored after recreation, the
        // method returns so no second copy is added.
        if (childFragmentManager.findFragmentById(R.id.flSeries) != null) return
        // An empty id is used when there is no ServiceHomeFragment parent or its series id is
        // null.
        val seriesId = (parentFragment as? ServiceHomeFragment)?.currentSeriesId ?: ""
        // commitNow adds the fragment synchronously, so the findFragmentById check sees it on any
        // later initView.
        childFragmentManager.beginTransaction()
            .replace(R.id.flSeries, AtSeriesFragment(seriesId))
            .commitNow()
    }
}
