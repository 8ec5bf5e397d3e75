/*
 * Stages a ResultData reports; on COMPLETE, addSource detaches its source.
 */
package com.ralnenor.lib_network.request

enum class RequestStatus {
    START,
    SUCCESS,
    COMPLETE,
    ERROR
}
