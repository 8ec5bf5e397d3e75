/*
 * A RecyclerView that swaps visibility with an external empty view. setAdapter registers an
 * observer and runs it once at once. With zero items the observer shows the empty view and hides
 * the list; otherwise it does the reverse. It does nothing while either the adapter or the empty
 * view is null.
 */
package com.ralnenor.module_main.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewEmptySupport : RecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private var emptyView: View? = null
    /**
     * Only onChanged is overridden, so only full-change notifications recheck emptiness.
     */
    private val emptyObserver: AdapterDataObserver = object : AdapterDataObserver() {
        override fun onChanged() {
            val adapter = getAdapter()
            if (adapter != null && emptyView != null) {
                if (adapter.itemCount == 0) {
                    emptyView?.visibility = VISIBLE
                    this@RecyclerViewEmptySupport.visibility = GONE
                } else {
                    emptyView?.visibility = GONE
                    this@RecyclerViewEmptySupport.visibility = VISIBLE
                }
            }
        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter)
        adapter?.registerAdapterDataObserver(emptyObserver)
        emptyObserver.onChanged()
    }

    /**
     * Call this before setAdapter, or the immediate check in setAdapter finds no empty view and
     * does nothing.
     */
    fun setEmptyView(emptyView: View?) {
        this.emptyView = emptyView
    }

}
