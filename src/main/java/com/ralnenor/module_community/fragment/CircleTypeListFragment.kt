/*
 * Shows a vertical list of circle types and hands the one the user taps back to the calling
 * activity as a result, then closes. Data arrives through the view model: lazyLoadData and
 * reloadData both request the types, and the observer set up in initViewObservable replaces the
 * adapter's contents with each new result. setTitle installs the fragment's toolbar as the host's
 * action bar and enables the back arrow that onOptionsItemSelected handles.
 */
package com.ralnenor.module_community.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.config.DataBindingConfig
import com.ralnenor.module_community.activity.CommunityActivity
import com.ralnenor.module_community.model.CommonCircleTypeModel
import com.ralnenor.module_community.vm.CommunitPublicViewModel
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.FragmentCircleTypeListBinding

class CircleTypeListFragment : BaseCommunityListFragment<CommunitPublicViewModel,FragmentCircleTypeListBinding>(){

    override fun getDataBindingConfig(): DataBindingConfig {
        return DataBindingConfig(R.layout.fragment_circle_type_list)
    }

    override fun initView(view: View) {
        super.initView(view)
        // The host activity must be a CommunityActivity, because setTitle casts to it and the cast
        // throws otherwise.
        setTitle("圈子分类",true)
        mBinding.rvResult.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL, false)
        mBinding.rvResult.addItemDecoration(
            DividerItemDecoration(
                context,
                DividerItemDecoration.VERTICAL
            )
        )

        mBinding.rvResult.adapter = mAdapter
        // The caller gets RESULT_OK with the tapped model serialized under the key "model" and
        // must read it back with that same key.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val intent = Intent()
            val b = Bundle()
            // The cast assumes every item in the adapter is a CommonCircleTypeModel; any other
            // item type throws here.
            val item = adapter.data[position] as CommonCircleTypeModel
            b.putSerializable("model", item)
            intent.putExtras(b)
            activity?.setResult(Activity.RESULT_OK,intent)
            activity?.finish()
        }
    }



    override fun lazyLoadData() {
        super.lazyLoadData()
        mViewModel.getCircleType()
    }

    override fun reloadData() {
        super.reloadData()
        mViewModel.getCircleType()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        mViewModel.circleTypeResult.observe(this, Observer {
           // Clearing before addData replaces the list, so a reload shows only the latest result
           // and not a duplicated list.
           mAdapter.data.clear()
           mAdapter.addData(it)
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home item is the back arrow enabled by setTitle(..., true); it finishes without
        // calling setResult, so the caller receives RESULT_CANCELED.
        return if(item.itemId == android.R.id.home){
            activity?.finish()
            true
        }else{
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * 设置标题
     */
     fun setTitle(
        titleStr: String,
        displayBack: Boolean = false,
        @DrawableRes resIcon: Int = com.ralnenor.lib_base.R.drawable.base_nav_back
    ) {
        // Without this call the fragment's onOptionsItemSelected would not receive the home click.
        setHasOptionsMenu(true)
        val toolbar: Toolbar = mBinding.toolbar
        // Blanks the activity title so the action bar shows no default title; the visible text
        // goes into the toolbar's first child instead.
        activity?.title = ""
        (activity as CommunityActivity).setSupportActionBar(toolbar)
        (activity as CommunityActivity).supportActionBar?.setDisplayHomeAsUpEnabled(displayBack)
        // A resIcon of 0 keeps the platform's default up indicator.
        if (resIcon != 0)
            (activity as CommunityActivity).supportActionBar?.setHomeAsUpIndicator(resIcon)
        toolbar.visibility = View.VISIBLE
        // This relies on the layout placing a TextView as the toolbar's first child; if it does
        // not, the title is silently left unset.
        val title = toolbar.getChildAt(0)
        if (title is TextView) {
            title.text = titleStr
        }
    }
}
