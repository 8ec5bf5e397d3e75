/*
 * Loads one page of list data for an AtSeriesManagerVM, trying a cache first and otherwise calling
 * the request's api. A cached payload is wrapped by SelectInfoMapper as a cached success and, when
 * present, ends the call with no network access. A network result becomes an ApiResponse, its body
 * passes through the request's transformer, and a code-0 result is stored through mSaveCache on
 * the IO dispatcher. Every outcome is handled the same way: on success the view model's page is
 * advanced and callback gets the list, and on error the message is toasted and, only while
 * refreshing, passed to onLoadError.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.MutableLiveData
import com.ralnenor.lib_base.utils.toastShort
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.lib_network.request.ApiEmptyResponse
import com.ralnenor.lib_network.request.ApiErrorResponse
import com.ralnenor.lib_network.request.ApiResponse
import com.ralnenor.lib_network.request.ApiSuccessResponse
import com.ralnenor.lib_network.request.AppException
import com.ralnenor.lib_network.request.ExceptionHandle
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.lib_network.request.RequestStatus
import com.ralnenor.lib_network.request.ResultData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * PackageName: com.ralnenor.module_main.vm
 * Description: 刷新 请求
 */
suspend inline fun <reified T : Any> loadListRequest(request: RequestAction<Any?>, viewModel: AtSeriesManagerVM,
                                crossinline callback: (ArrayList<T>) -> Unit, isRefresh: Boolean) {

    //读取缓存
    request.mLoadCache?.invoke()?.let { loadCache ->
        // The cached payload is mapped at once (a Transformations.map result holds no value until
        // it is observed); a cache with no value or a null payload skips this branch and the
        // network request runs.
        val cache = MutableLiveData(loadCache.value?.resultData?.let(SelectInfoMapper::apply))
        if (cache.value != null) {
            val cacheData = cache.value!!
            if (cacheData.requestStatus == RequestStatus.SUCCESS) {
                // The page is advanced once per successful delivery, before callback runs, so a
                // callback that reads page already sees the new value.
                viewModel.page = viewModel.page + 1
                //查询成功返回，数据
                callback((cacheData.data as AppListResult<T>?)?.returnData ?: ArrayList())
            } else if (cacheData.requestStatus == RequestStatus.ERROR) {
                // A failed refresh is reported to the view model; a failed load-more is shown only
                // by the toast below.
                if (isRefresh) viewModel.onLoadError(cacheData.error?.errCode, cacheData.error?.errorMsg)
                cacheData.error?.errorMsg.toastShort()
            }
            // A cache hit, whether success or error, returns here and so never reaches the api
            // call or mSaveCache.
            return
        }
    }

    /**
     * 启动请求
     */
    var data = ResultData.start<AppListResult<T>?>()
    // The status tested here is whatever ResultData.start reports; callback or onLoadError runs
    // only if that status is SUCCESS or ERROR.
    if (data.requestStatus == RequestStatus.SUCCESS) {
        viewModel.page = viewModel.page + 1
        //查询成功返回，数据
        callback(data.data?.returnData ?: ArrayList())
    } else if (data.requestStatus == RequestStatus.ERROR) {
        if (isRefresh) viewModel.onLoadError(data.error?.errCode, data.error?.errorMsg)
        data.error?.errorMsg.toastShort()
    }

    /**
     * 请求结果类
     */
    val response = try {
        //传递到create方法中进行处理
        ApiResponse.create(request.api?.invoke())
    } catch (e: Throwable) {
        //请求异常转换为错误结果
        ApiResponse.create(ExceptionHandle.handleException(e))
    }

    /**
     * 接口返回数据全部放在result内了，和后台商定过，并切抛出的异常也屏蔽掉了
     *
     * 请阅读：
     *
     * 1、返回数据分为三段，字段的名称（code,data,message）都是任意的，根据接口文档实际情况而定；推荐定义统一命名
     * 2、code：status为正常服务器返回的标识，异常状况一般是由于未登录等逻辑异常产生；异常请注意状态定义细节，区分错误原因（如登录错误，是账号密码错误，还是账号被封，被删除了)
     * 3、data: 服务器返回的数据；
     *      可以是List<T>，可以是T（T可为int,string,bean 等类型，默认使用AppListResult<T>处理了）,如果另有其他特殊要求，同时更改AppResult,和AppListResult的属性定义
     * 4、message：服务器返回的消息；
     *      分两种，一种是请求异常，需提示用户的消息；另一种是正常的返回，比如数据为空等;（参见下面的书写说明）
     * 5、分两种结果
     *    1)请求异常，是指的网络状态，和数据解析异常等导致的数据获取失败的，程序内部将用户的请求终止
     *    2）正常状况，是指服务器正常返回状态，请自行解析状态和消息，来执行后续步骤
     */
    data = when (response) {

        //数据为空
        is ApiEmptyResponse -> {

            //设置返回结果为空
            null

        }

        //数据成功
        is ApiSuccessResponse -> {

            //获取数据
            // The transformer must return an AppResult or null; any other type makes this cast
            // throw.
            val transformResponse = request.transformer?.invoke(response.body) as AppResult<Any?>?

            //数据不为空
            transformResponse?.takeIf { it.code == 0 }?.let {

                //获取保存缓存的方法

                //保存缓存的方法存在
                request.mSaveCache?.let { saveCache ->

                    //在IO线程中存入缓存
                    withContext(Dispatchers.IO) {

                        // Only a code-0 result is cached, so an error response with a body is
                        // never read back as a cached success.
                        saveCache(it)

                    }
                }
            }

            //返回码
            val code = transformResponse?.code

            //返回码异常
            if (code != 0) {

                //按返回码处理错误
                when (code) {
                    //操作失败
                    -1, 488888888 -> data =
                        ResultData.error(AppException(-1, transformResponse?.resultMessage))
                    else -> //其他错误码
                        data = ResultData.error(
                            AppException(transformResponse?.resultCode ?: -100, transformResponse?.resultMessage))
                }

                //查询提示，弹出了提示框
                if (data.requestStatus == RequestStatus.SUCCESS) {
                    viewModel.page = viewModel.page + 1
                    //查询成功返回，数据
                    callback(data.data?.returnData ?: ArrayList())
                } else if (data.requestStatus == RequestStatus.ERROR) {
                    // The error code is chosen as follows: code -1 or 488888888 gives errCode -1;
                    // any other nonzero code gives resultCode, so code 5 with resultCode 7 gives
                    // 7; a null transformResponse has a null code and gets -100.
                    if (isRefresh) viewModel.onLoadError(data.error?.errCode, data.error?.errorMsg)
                    data.error?.errorMsg.toastShort()
                }
            } else {
                //转换自定义对象
                data = ResultData.success(transformResponse!!.resultData as AppListResult<T>?, isCache = false, msg = transformResponse.msg.orEmpty())

                //查询提示，弹出了提示框
                if (data.requestStatus == RequestStatus.SUCCESS) {
                    // A code-0 result is wrapped with isCache = false; if resultData is not an
                    // AppListResult, the cast above throws.
                    viewModel.page = viewModel.page + 1
                    //查询成功返回，数据
                    callback(data.data?.returnData ?: ArrayList())
                } else if (data.requestStatus == RequestStatus.ERROR) {
                    if (isRefresh) viewModel.onLoadError(data.error?.errCode, data.error?.errorMsg)
                    data.error?.errorMsg.toastShort()
                }
            }

            //转换自定义对象
            transformResponse

        }



        //数据失败
        is ApiErrorResponse -> {
            //一般异常错误信息
            L.e("出错数据", response.toString())
            //一般异常抛出
            val errorMessage = response.exception

            // The exception carried by the ApiErrorResponse goes through the same error handling
            // as a bad return code.
            data = ResultData.error(errorMessage)

            //查询提示，弹出了提示框
            if (data.requestStatus == RequestStatus.SUCCESS) {
                viewModel.page = viewModel.page + 1
                //查询成功返回，数据
                callback(data.data?.returnData ?: ArrayList())
            } else if (data.requestStatus == RequestStatus.ERROR) {
                if (isRefresh) viewModel.onLoadError(data.error?.errCode, data.error?.errorMsg)
                data.error?.errorMsg.toastShort()
            }

            //取消转换
            null


        }
    }.let {
        // Only the success branch yields a non-null value, the transformed AppResult. An empty
        // response, an error response and a null transformResponse therefore all end in
        // ResultData.complete(null).
        if (it != null) it.resultData else null
    }?.let {
        // The cast checks that resultData is an AppListResult; a null resultData skips this let
        // and takes the complete(null) path.
        ResultData.complete(it as AppListResult<T>?)
    } ?: ResultData.complete(null)


    //查询提示，弹出了提示框
    if (data.requestStatus == RequestStatus.SUCCESS) {
        // This last check acts on the status of the complete result, after the branch above has
        // already handled its own success or error.
        viewModel.page = viewModel.page + 1
        //查询成功返回，数据
        callback(data.data?.returnData ?: ArrayList())
    } else if (data.requestStatus == RequestStatus.ERROR) {
        if (isRefresh) viewModel.onLoadError(data.error?.errCode, data.error?.errorMsg)
        // The toast is shown for any error, refresh or not; toastShort is called even when the
        // message is null.
        data.error?.errorMsg.toastShort()
    }
}
