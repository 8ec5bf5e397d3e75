/*
 * Activity that shows the activity_selector layout with an empty view model; its doCreateView adds
 * no setup of its own.
 */
package com.ralnenor.module_main.activity

import android.os.Bundle
import com.ralnenor.lib_base.viewmodel.EmptyViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivitySelectorBinding

class ArticleSelectMediaActivity() : AppActivity<EmptyViewModel, ActivitySelectorBinding>() {
    override fun getLayoutResId(): Int {
        return R.layout.activity_selector
    }

    override fun doCreateView(savedInstanceState: Bundle?) {

    }
}
