/*
 * Page lifecycle callbacks for a pager, each giving the page's position and View.
 */
package com.ralnenor.module_main.view

import android.view.View

interface OnViewPagerListener {
    fun onInitComplete()// 第一次进入执行
    fun onPageRelease(isNext: Boolean, position: Int, view: View)// 释放的时候执行 ， 判断是向上还是向下划
    fun onPageSelected(position: Int, bottom: Boolean, view: View)// 选中的时候执行，判断是否滑动到底部
}
