/*
 * Serves a fixed list of fragments as ViewPager pages, resuming only the current one, with
 * optional titles indexed in the same order as the fragments.
 */
package com.ralnenor.module_main.adapter

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class SearchFragmentAdapter(fm:FragmentManager, private val fragments:List<Fragment>, private val titles: List<String>? = null) :FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int {
        return fragments.size
    }


    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Without a titles list, the superclass default title is returned.
        return titles?.let {
            titles[position]
        } ?: kotlin.run {
            super.getPageTitle(position)
        }
    }

    /**
     * A page owns a view only when that view is the fragment's root view.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return (obj as Fragment).view == view
    }
}
