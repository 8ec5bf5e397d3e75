/*
 * Callback pair that StaggeredRecyclerView forwards its refresh and load-more events to.
 */
package com.ralnenor.module_main.widget.staggered

interface LoadMoreAndRefresh {
    fun onRefresh()
    fun onLoadMore()
}
