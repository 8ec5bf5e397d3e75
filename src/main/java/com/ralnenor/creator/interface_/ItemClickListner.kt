/*
 * Callback contract for a tap on a whole adapter row, given the tapped view and its position.
 */
package com.ralnenor.creator.interface_

import android.view.View

/** Told of a tap on a row of the image and vote adapters. */
interface ItemClickListner {
    fun onItemClicked(view: View, pos: Int)
}
