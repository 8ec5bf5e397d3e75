/*
 * Forwards each ResultData from a source into the mediator, detaching the source after forwarding
 * its COMPLETE value.
 */
package com.ralnenor.lib_network.request

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

fun <T> MediatorLiveData<ResultData<T>>.addSource(liveData: LiveData<ResultData<T>>) {
    addSource(liveData) {
        if (it.requestStatus == RequestStatus.COMPLETE) {
            removeSource(liveData)
        }
        value = it
    }
}
