package com.ralnenor.lib_base.config

/** Read by BaseListViewModel: the first page number and the page size. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ListViewModelConfiguration(val defaultPageNumber: Int = 1, val defaultPageSize: Int = 20)
