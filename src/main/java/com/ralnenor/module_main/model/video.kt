/*
 * An ArrayList of videoItem whose removeItemAt returns the element removed at that position.
 */
package com.ralnenor.module_main.model

class video : ArrayList<videoItem>() {
    fun removeItemAt(index: Int): videoItem {
        return removeAt(index)
    }
}
