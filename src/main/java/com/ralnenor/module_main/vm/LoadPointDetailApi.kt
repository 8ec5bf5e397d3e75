/*
 * A suspend function object that returns the AppResult from pointService().getMyPointDetail()
 * unchanged each time it is invoked.
 */
package com.ralnenor.module_main.vm

import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.module_main.model.MyPointDetailModel
import com.ralnenor.module_main.net.pointService

//接口调用
private class LoadPointDetailApi : suspend () -> AppResult<MyPointDetailModel> {
    override suspend fun invoke(): AppResult<MyPointDetailModel> {
        return pointService().getMyPointDetail()
    }
}
