package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function
import com.ralnenor.lib_network.request.ResultData

/**
 * 将缓存中的数据包装为成功的 ResultData
 */
internal val RefreshRewardMapper = Function<Any?, ResultData<Any?>> { ResultData.success(it, true) }
