/*
 * Grid of items shown as the content of a BeautyDialog. Builder collects a list, a span count
 * (default 4) and a click callback, and build copies them onto a new instance, so Builder calls
 * made after build do not affect it. doCreateView then creates the adapter from itemLayout,
 * converter and that list, and lays it out with a GridLayoutManager.
 */
package com.ralnenor.lib_base.view

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ralnenor.lib_base.ext.getAdapter
import me.drarebex.uix.widget.databinding.UixDialogContentListSimpleBinding
import me.drarebex.uix.widget.dialog.BeautyDialog
import me.drarebex.uix.widget.dialog.content.ViewBindingDialogContent

class SimpleGrid<T> private constructor(
    private val itemLayout: Int,
    private val converter: (BaseViewHolder, T) -> Unit
) : ViewBindingDialogContent<UixDialogContentListSimpleBinding>() {

    private var list: List<T> = ArrayList()
    private var spanCount = 4
    private var itemClickListener: ((BeautyDialog, T) -> Unit)? = null
    private lateinit var dialog: BeautyDialog

    override fun doCreateView(ctx: Context) {
        val adapter =
            getAdapter(itemLayout, converter, list)
        binding.rv.adapter = adapter
        binding.rv.layoutManager = GridLayoutManager(ctx, spanCount)
        // The item is looked up in the adapter's own data by the tapped position. The stored
        // dialog is passed to the callback, so setDialog must have run before any tap, or reading
        // the lateinit field throws. When no callback was set, taps do nothing.
        adapter.setOnItemClickListener { _, _, position ->
            itemClickListener?.invoke(dialog, adapter.data[position])
        }
    }

    override fun setDialog(dialog: BeautyDialog) {
        this.dialog = dialog
    }

    class Builder<T>(val itemLayout: Int, private val converter: (BaseViewHolder, T) -> Unit) {
        private var list: List<T> = ArrayList()
        private var spanCount = 4
        private var itemClickListener: ((BeautyDialog, T) -> Unit)? = null

        fun setSpanCount(spanCount: Int): Builder<T> {
            this.spanCount = spanCount
            return this
        }

        fun setList(list: List<T>): Builder<T> {
            this.list = list
            return this
        }

        fun setOnItemClickListener(itemClickListener: (BeautyDialog, T) -> Unit): Builder<T> {
            this.itemClickListener = itemClickListener
            return this
        }

        fun build(): SimpleGrid<T> {
            return SimpleGrid(itemLayout, converter).apply {
                this.list = this@Builder.list
                this.spanCount = this@Builder.spanCount
                this.itemClickListener = this@Builder.itemClickListener
            }
        }
    }
}
