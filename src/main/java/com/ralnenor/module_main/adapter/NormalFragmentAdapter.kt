/*
 * Feeds a fixed list of fragments, with optional titles, to a ViewPager, and can strip those
 * fragments from the FragmentManager. The clear method builds each page's tag the same way
 * FragmentPagerAdapter does, removes every fragment it finds and commits at once.
 */
package com.ralnenor.module_main.adapter

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction

open class NormalFragmentAdapter(
    private val fm:FragmentManager ,
    private val fragments: List<Fragment>,
    private val titles: List<String>?=null
): FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragments.size
    override fun getItem(position: Int): Fragment = fragments[position]
    override fun getPageTitle(position: Int): CharSequence? {
        // titles needs at least as many entries as fragments, or a later page throws
        // IndexOutOfBoundsException.
        return if (titles==null) super.getPageTitle(position) else titles[position]
    }
    override fun isViewFromObject(view: View, `object`: Any): Boolean = (`object` as Fragment).view == view

    private var mCurTransaction: FragmentTransaction? = null

    /**
     * Pass the container the pager is attached to, because its id is part of every fragment tag.
     */
    fun clear(container: ViewGroup) {
        if (mCurTransaction == null) {
           mCurTransaction = fm.beginTransaction()
        }
        for (i in 0 until fragments.size) {
            // By default getItemId returns the position, so page 2 in a container with id 7 maps
            // to "android:switcher:7:2".
            val itemId = getItemId(i)
            val name = makeFragmentName(container.id, itemId)
            val fragment = fm.findFragmentByTag(name)
            if (fragment != null) {
                mCurTransaction!!.remove(fragment)
            }
        }
        // Commits synchronously, even after state has been saved, so the fragments are gone when
        // clear returns. The field is then reset so that the next call starts a new transaction.
        mCurTransaction!!.commitNowAllowingStateLoss()
        mCurTransaction = null
    }

    fun makeFragmentName(viewId: Int, id: Int): String = makeFragmentName(viewId, id.toLong())

    fun makeFragmentName(viewId: Int, id: Long): String {
        return "android:switcher:$viewId:$id"
    }
}
