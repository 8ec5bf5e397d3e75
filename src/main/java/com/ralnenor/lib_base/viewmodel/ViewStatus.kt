package com.ralnenor.lib_base.viewmodel

/**
 * Page states posted by BaseViewModel and BaseListViewModel for the view to render.
 */
enum class ViewStatus {
    /**
     * 首次打开列表，还没有数据，加载中
     */
    LOADING,

    /**
     * 返回空数据
     */
    EMPTY,

    /**
     * 显示已加载数据
     */
    SHOW_CONTENT,

    /**
     * 没有更多数据
     */
    NO_MORE_DATA,

    /**
     * 加载失败
     */
    REFRESH_ERROR,

    /**
     * 加载更多失败
     */
    LOAD_MORE_FAILED,

    /**
     * 网络错误
     */
    NETWORK_ERROR,

    /**
     * 有内容
     */
    CONTENT,

    /**
     * 搜索无数据
     */
    SEARCH_NO_DATA
}
