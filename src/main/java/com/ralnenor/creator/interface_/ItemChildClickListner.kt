/*
 * Callback contract for a tap on a child view inside an adapter row, given the view and the row
 * position.
 */
package com.ralnenor.creator.interface_

import android.view.View

/** Told of a tap on a view inside a row (e.g. its delete icon) of the image and vote adapters. */
interface ItemChildClickListner {
    fun onItemChildClicked(view: View, pos: Int)
}
