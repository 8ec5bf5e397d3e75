/*
 * A fragment factory that keeps a list type but builds fragments exactly as the default factory
 * does.
 */
package com.ralnenor.module_community.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory

class DataFragmentFacotry(listType: Int) :FragmentFactory() {

     val listType = listType

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {

       return super.instantiate(classLoader, className)
    }
}
