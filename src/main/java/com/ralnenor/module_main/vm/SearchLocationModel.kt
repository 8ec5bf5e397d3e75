/*
 * Fetches three kinds of location data from the location service: the place at a coordinate,
 * nearby points of interest, and a keyword search. Each call starts its own coroutine in
 * viewModelScope and posts the result to its own LiveData. Failures go to the shared handler and
 * post nothing.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.module_main.model.Location
import com.ralnenor.module_main.model.LocationCrrentResult
import com.ralnenor.module_main.model.PoiResult
import com.ralnenor.module_main.net.locationRecService
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import me.drarebex.utils.stability.L

class SearchLocationModel(application: Application) : BaseViewModel(application) {
    /**
     * Shared by all three launches; a failed request is only logged, so observers keep the
     * previous value.
     */
    private val errorHandler = CoroutineExceptionHandler { _, e ->
        L.e("出错数据", e.toString())
    }
    var locationLiveData = MutableLiveData<LocationCrrentResult>()
    fun location(loc: Location) {
        viewModelScope.launch(errorHandler) {
            // The coordinate is sent as "lat,lng", e.g. lat 34.7 and lng 113.6 give "34.7,113.6".
            locationRecService()
                .location("${loc.lat},${loc.lng}")
                .apply {
                    locationLiveData.postValue(this)
                }

        }
    }

    var poiLiveData = MutableLiveData<PoiResult>()
    /**
     * Kept apart from poiLiveData so a keyword search never replaces the nearby list.
     */
    var searchLiveData = MutableLiveData<PoiResult>()
    fun poi(loc: Location) {
        viewModelScope.launch(errorHandler) {
            // Wraps the coordinate in a query string, e.g. "nearby(34.7,113.6,1000)".
            locationRecService()
                .poi("nearby(${loc.lat},${loc.lng},1000)")
                .apply {
                    poiLiveData.postValue(this)
                }

        }
    }

    fun search(key: String, region: String) {
        viewModelScope.launch(errorHandler) {
            locationRecService()
                // Falls back to a default city when no region is given
                .search(region ?: "郑州市", "$key")
                .apply {
                    searchLiveData.postValue(this)
                }

        }
    }
}
