/*
 * Passes the result unchanged to the supplied action, adding no storing or conversion itself.
 */
package com.ralnenor.module_community.vm

import com.ralnenor.lib_network.base.AppResult

/**
 * 这是保存真实数据的
 */
suspend fun searchCirclePostsSave(action: (AppResult<ArrayList<CirclePostsEntity>?>) -> Unit, result: AppResult<ArrayList<CirclePostsEntity>?>){

    action.invoke(result)


}
