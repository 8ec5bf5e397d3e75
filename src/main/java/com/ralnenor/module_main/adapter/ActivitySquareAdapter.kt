/*
 * Uses one item type for every position, so ActivityProvider draws every row. The adapter passes
 * its key to that provider for title highlighting, and the default empty key is used when none is
 * given.
 */
package com.ralnenor.module_main.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.ralnenor.module_main.model.ActivitySquareModel
import com.ralnenor.module_main.model.HomeNewsType

class ActivitySquareAdapter(val key: String = "") :
    BaseProviderMultiAdapter<ActivitySquareModel>(), LoadMoreModule {

	init {
		addItemProvider(ActivityProvider(key))
	}

	override fun getItemType(data: List<ActivitySquareModel>, position: Int): Int {
		return HomeNewsType.HOME_ACTIVITY_SQUARE.value
	}
}
