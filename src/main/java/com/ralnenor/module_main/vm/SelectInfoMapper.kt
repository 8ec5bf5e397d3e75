/*
 * Wraps a raw cached payload as a successful ResultData marked as cached, for the cache path of
 * loadListRequest.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

/**
 * PackageName: com.ralnenor.module_main.vm
 * Description: 缓存数据
 */
object SelectInfoMapper : Function<Any?, ResultData<Any?>> {

    /**
     * Every input, including null, is passed to ResultData.success with the cache flag set to
     * true.
     */
    override fun apply(appResult: Any?): ResultData<Any?> {
        //包装为缓存的成功结果
        return ResultData.success(appResult, true)

    }

}
