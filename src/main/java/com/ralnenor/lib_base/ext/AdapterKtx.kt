/*
 * Factory functions wrap the Adapter and MultiItemAdapter constructors, and goneIf switches a
 * holder view between GONE and VISIBLE.
 */
package com.ralnenor.lib_base.ext

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder


fun <ITEM> getAdapter(
    @LayoutRes layoutResId: Int, convert: (BaseViewHolder, ITEM) -> Unit, data: List<ITEM>
): Adapter<ITEM> {
    return Adapter(layoutResId, convert, data)
}



fun <ITEM : MultiItemEntity> getMultiItemAdapter(
    converters: Map<Int, Pair<Int, (BaseViewHolder, ITEM) -> Unit>>, data: List<ITEM>
): MultiItemAdapter<ITEM> {
    return MultiItemAdapter(converters, data)
}
/**
 * 传入一个条件，根据条件显示或者隐藏view
 */
fun BaseViewHolder.goneIf(@IdRes id: Int, goneIf: Boolean) {
    // GONE frees the view's layout space; otherwise it becomes VISIBLE, so a view left INVISIBLE
    // is shown again.
    this.getView<View>(id).visibility = if (goneIf) View.GONE else View.VISIBLE
}
