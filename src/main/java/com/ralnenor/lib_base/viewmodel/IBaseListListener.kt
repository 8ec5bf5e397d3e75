/*
 * Callback contract with a single load-finished notification.
 */
package com.ralnenor.lib_base.viewmodel

interface IBaseListListener<D> {
    fun oLoadFinish()
}
