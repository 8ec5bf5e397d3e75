/*
 * Generic page of results: the items, a count and an optional totalPage.
 */
package com.ralnenor.module_main.model

data class ResultList <T>(val list: ArrayList<T>, var count: Int, var totalPage: Int?)
