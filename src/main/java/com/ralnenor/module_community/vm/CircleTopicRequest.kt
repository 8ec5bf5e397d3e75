/*
 * Runs one paged load of a circle's topic list and reports each stage to
 * CommunityDetailListViewModel through onLoadListSuccess or onLoadError. A cached value from
 * action.mLoadCache, when it maps to a non-null state, is reported and ends the call. Otherwise a
 * start state is reported, action.api is called, and its response is transformed, cached and
 * classified by code before a final complete state is reported. Each ResultData is handled the
 * same way: SUCCESS with non-null data becomes a topic model list, ERROR becomes an error
 * callback, and any other status produces no callback.
 */
package com.ralnenor.module_community.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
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
import com.ralnenor.module_community.net.communitySearchTopicToModel
import com.ralnenor.module_community.net.entiy.SubjectEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * The cache hooks, API call and transformer all come from action, and each outcome is reported to
 * viewModel.
 */
class CircleTopicRequest(
    private val action: RequestAction<AppListResult<SubjectEntity>>,
    private val viewModel: CommunityDetailListViewModel
) : suspend (CoroutineScope) -> Unit {
    /**
     * Callbacks run in the caller's coroutine context; only the cache save switches to
     * Dispatchers.IO.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // A cached value, when present, is delivered instead of a network request
        action.mLoadCache?.invoke()?.let { cache ->
            val map =
                Transformations.map(MutableLiveData(cache.value!!.resultData), CircleTopicMapper)
            // Only a non-null mapped value counts as a cache hit; if it is null, control falls
            // through to the network request below. cache.value must be non-null here, or the !!
            // throws.
            map.value?.let {
                if (map.value!!.requestStatus == RequestStatus.SUCCESS) {
                    if (map.value!!.data != null) {
                        val model = communitySearchTopicToModel(
                            "undefined",
                            (map.value!!.data as AppListResult<SubjectEntity>).returnData
                                ?: emptyList()
                        )
                        viewModel.onLoadListSuccess(model.data)
                    }
                } else if (map.value!!.requestStatus == RequestStatus.ERROR) {
                    viewModel.onLoadError(map.value!!.error?.errCode, map.value!!.error?.errorMsg)
                }
                // Returns after handling the cached state, whatever its status was, so no start,
                // network or complete stage follows a cache hit.
                return
            }
        }
        // The start state goes through the same status check as the later stages, so it triggers a
        // callback only if it is SUCCESS with data or ERROR.
        val start = ResultData.start<AppListResult<SubjectEntity>>()
        if (start.requestStatus == RequestStatus.SUCCESS) {
            if (start.data != null) {
                val model = communitySearchTopicToModel(
                    "undefined",
                    start.data!!.returnData ?: emptyList()
                )
                viewModel.onLoadListSuccess(model.data)
            }
        } else if (start.requestStatus == RequestStatus.ERROR) {
            viewModel.onLoadError(start.error?.errCode, start.error?.errorMsg)
        }
        // A throwable from the API call is turned into a response built from ExceptionHandle's
        // result instead of escaping this function.
        val response = try {
          ApiResponse.create(action.api?.invoke())
        } catch (e: Throwable) {
          ApiResponse.create<AppResult<AppListResult<SubjectEntity>>>(ExceptionHandle.handleException(e))
      }

      // result keeps the transformed body for a success response and is null for empty or error
      // responses; it feeds the complete stage at the end.
      val result =
          when (response) {
            is ApiEmptyResponse -> null
            is ApiSuccessResponse -> {
              val r = action.transformer?.invoke(response.body)
              if (r != null) {
                // Any non-null transformed result is saved on Dispatchers.IO before its code is
                // checked, so bodies carrying error codes are cached as well.
                action.mSaveCache?.let { save ->
                  withContext(Dispatchers.IO) { save(r) }
                }
              }
              when {
                // Code 0 is success: the body's resultData is reported with false as the second
                // flag and r.msg as the message.
                r != null && r.code == 0 -> {
                  val data =
                      ResultData.success(r.resultData, false, r.msg)
                  if (data.requestStatus == RequestStatus.SUCCESS) {
                    if (data.data != null) {
                      val model =
                          communitySearchTopicToModel(
                              "undefined",
                              (data.data!! as AppListResult<SubjectEntity>).returnData
                                  ?: emptyList()
                          )
                      viewModel.onLoadListSuccess(model.data)
                    }
                  } else if (data.requestStatus == RequestStatus.ERROR) {
                    viewModel.onLoadError(data.error?.errCode, data.error?.errorMsg)
                  }
                }

                // Codes -1 and 488888888 both become AppException(-1, resultMessage), so the view
                // model sees -1 for either one.
                r?.code == -1 || r?.code == 488888888 -> {
                  val data =
                      ResultData.error<AppListResult<SubjectEntity>>(
                          AppException(-1, r?.resultMessage)
                      )
                  if (data.requestStatus == RequestStatus.SUCCESS) {
                    if (data.data != null) {
                      val model =
                          communitySearchTopicToModel(
                              "undefined",
                              (data.data!! as AppListResult<SubjectEntity>).returnData
                                  ?: emptyList()
                          )
                      viewModel.onLoadListSuccess(model.data)
                    }
                  } else if (data.requestStatus == RequestStatus.ERROR) {
                    viewModel.onLoadError(data.error?.errCode, data.error?.errorMsg)
                  }
                }

                else -> {
                  // Any other code reports r.resultCode. If r is null because no transformer is
                  // set or it returned null, the code falls back to -100. Example: resultCode 7
                  // with message m leads to onLoadError(7, m) when the error ResultData has status
                  // ERROR.
                  val data =
                      ResultData.error<AppListResult<SubjectEntity>>(
                          AppException(r?.resultCode ?: -100, r?.resultMessage)
                      )
                  if (data.requestStatus == RequestStatus.SUCCESS) {
                    if (data.data != null) {
                      val model =
                          communitySearchTopicToModel(
                              "undefined",
                              (data.data!! as AppListResult<SubjectEntity>).returnData
                                  ?: emptyList()
                          )
                      viewModel.onLoadListSuccess(model.data)
                    }
                  } else if (data.requestStatus == RequestStatus.ERROR) {
                    viewModel.onLoadError(data.error?.errCode, data.error?.errorMsg)
                  }
                }
              }
              // The transformed result is returned even when it carried an error code, so its
              // resultData still reaches the complete stage.
              r
            }

            is ApiErrorResponse -> {
              // Logs the whole error response before its exception is reported.
              L.e("出错数据", response.toString())
              val data =
                  ResultData.error<AppListResult<SubjectEntity>>(response.exception)
              if (data.requestStatus == RequestStatus.SUCCESS) {
                if (data.data != null) {
                  val model =
                      communitySearchTopicToModel(
                          "undefined",
                          (data.data!! as AppListResult<SubjectEntity>).returnData
                              ?: emptyList()
                      )
                  viewModel.onLoadListSuccess(model.data)
                }
              } else if (data.requestStatus == RequestStatus.ERROR) {
                viewModel.onLoadError(data.error?.errCode, data.error?.errorMsg)
              }
              null
            }
          }
      // After empty or error responses the complete state gets null data, so a SUCCESS status then
      // reports nothing. After a code-0 body, a SUCCESS complete state reports the same list a
      // second time.
      val end = ResultData.complete(result?.resultData)
      if (end.requestStatus == RequestStatus.SUCCESS) {
        if (end.data != null) {
          val model =
              communitySearchTopicToModel(
                  "undefined",
                  (end.data!! as AppListResult<SubjectEntity>).returnData ?: emptyList()
              )
          viewModel.onLoadListSuccess(model.data)
        }
      } else if (end.requestStatus == RequestStatus.ERROR) {
        viewModel.onLoadError(end.error?.errCode, end.error?.errorMsg)
      }
  }
}
