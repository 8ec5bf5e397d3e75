/*
 * Reuses all of StaggeredRecyclerView's behaviour but inflates a different layout resource.
 */
package com.ralnenor.module_main.widget.staggered

import android.content.Context
import android.util.AttributeSet

import com.ralnenor.module_main.R

class NestedStaggeredRecyclerView(
    context: Context, attr: AttributeSet?
) : StaggeredRecyclerView(
    context, attr
) {
    /**
     * Called from the base class's init block, before this subclass has been constructed, so it
     * must not read instance state.
     */
    override fun getLayoutId(): Int {
        return R.layout.layout_nested_staggered
    }
}
