/*
 * Wraps a cached circle post list, null included, as a successful ResultData flagged as cache.
 */
package com.ralnenor.module_community.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

//把缓存数据转换成成功结果，并标记为缓存
object SearchCirclePostsMapper : Function<ArrayList<CirclePostsEntity>?, ResultData<Any?>> {


    override fun apply(t: ArrayList<CirclePostsEntity>?): ResultData<Any?>= ResultData.success(t,isCache = true)

}
