/*
 * Lets the user pick a place near given coordinates. The caller's lat/lng arrive as extras, a POI
 * request around them fills the list, and typing in etSearch switches to a keyword search in the
 * current region. mList is the data handed to the adapter and is changed in place, each time
 * followed by notifyDataSetChanged. Tapping a row sends its title and coordinates back to the
 * caller through setResult and closes the screen.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralnenor.lib_base.ext.Adapter
import com.ralnenor.lib_base.ext.getAdapter
import com.ralnenor.module_main.R
import com.ralnenor.module_main.databinding.ActivitySearchLocationBinding
import com.ralnenor.module_main.model.LocalItem
import com.ralnenor.module_main.model.Location
import com.ralnenor.module_main.vm.SearchLocationModel
import me.drarebex.utils.ktx.onDebouncedClick

class SearchLocationActivity :
    AppActivity<SearchLocationModel, ActivitySearchLocationBinding>() {

    companion object {
        fun goLocationActivity(ctx: Activity, lat: Double, lng: Double) {
            val intent = Intent(ctx, SearchLocationActivity::class.java)
            intent.putExtra("lat", lat)
            intent.putExtra("lng", lng)
            // The caller receives the chosen place in onActivityResult under request code 4.
            ctx.startActivityForResult(intent, 4)
        }
        const val DEFAULT_NO_ADDRESS = "不显示位置"
    }
    private lateinit var mLocaltion: Location
    val noLocationItem = LocalItem("", Location(0.0, 0.0), DEFAULT_NO_ADDRESS)
    /**
     * Region for keyword searches. It starts as a fixed city and is replaced by the city of the
     * first POI result when that result carries ad_info.
     */
    private var mRegion : String? = "郑州市"
    private val mList = mutableListOf<LocalItem>()
    private lateinit var mAdapter: Adapter<LocalItem>
    override fun doCreateView(savedInstanceState: Bundle?) {
        val lat = intent.getDoubleExtra("lat", 0.0)
        val lng = intent.getDoubleExtra("lng", 0.0)
        mLocaltion = Location(lat, lng)

        init2View()
        init2Data()
        observaData()

    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_search_location
    }

    fun init2View() {
        // The no-location entry takes index 0 before any POI results are appended after it.
        mList.add(0, noLocationItem)
        mAdapter = getAdapter(R.layout.item_search_location, { h, it ->
            h.setText(R.id.tvSubTitle, it.address)
            h.setText(R.id.tvTitle, it.title)
            h.setGone(R.id.tvSubTitle, it.address.isNullOrEmpty())
        }, data = mList)
        mBinding.rvResult.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        mBinding.rvResult.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        mBinding.rvResult.adapter = mAdapter
        mBinding.etSearch.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                binding.tvCancel.visibility = if (s == null || s.isEmpty()) View.GONE else View.VISIBLE
                // Clearing the text resets the list to just the no-location entry and asks again
                // for POIs around the original coordinates. The poiLiveData observer then appends
                // the results.
                if (s == null || s.isEmpty()) {
                    mList.clear()
                    mList.add(0, noLocationItem)
                    mAdapter.notifyDataSetChanged()
                    init2Data()
                } else {
                    // No search is issued while mRegion is null.
                    mRegion?.let { region -> vm.search(s.toString(), region) }
                }

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        mBinding.tvCancel.onDebouncedClick {
            mBinding.etSearch.setText("")
        }
        mBinding.tvClose.onDebouncedClick {
            finish()
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            val intent = Intent()
            // position indexes mList directly, which matches the rows because the adapter was
            // built over mList. The coordinates go back as one string, e.g. lat 34.7 and lng 113.6
            // give "34.7,113.6".
            intent.putExtra("locationName", mList[position].title)
            intent.putExtra("locaiton", mList[position].location.lat.toString() + "," + mList[position].location.lng.toString())
            setResult(RESULT_OK, intent)
            finish()
        }

    }


    fun init2Data(){

        vm.poi(mLocaltion)
    }
    fun observaData(){
        vm.poiLiveData.observe(this){
            // POI results are appended rather than replacing the list, so they follow whatever is
            // already there, normally the no-location entry.
            if(!it.data.isNullOrEmpty()){
                it.data[0].ad_info?.let { adInfo -> mRegion = adInfo.city }
                mList.addAll(it.data)
            }
            mAdapter.notifyDataSetChanged()
        }
        vm.searchLiveData.observe(this){
            // Search results replace the whole list, including the no-location entry. An empty
            // result leaves the list empty.
            mList.clear()
            if(!it.data.isNullOrEmpty()){
                mList.addAll(it.data)
            }
            mAdapter.notifyDataSetChanged()
        }
    }
}
