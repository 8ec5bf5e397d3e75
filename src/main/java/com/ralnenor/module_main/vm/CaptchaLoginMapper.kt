/*
 * Maps any captcha login value to a ResultData success with the same true flag bindDDUserRequest
 * uses for cached data.
 */
package com.ralnenor.module_main.vm

import androidx.arch.core.util.Function

import com.ralnenor.lib_network.request.ResultData

private object CaptchaLoginMapper : Function<Any?, ResultData<*>> {
    override fun apply(captchaLogin: Any?): ResultData<Any?> {
        return ResultData.success(captchaLogin, true)
    }
}
