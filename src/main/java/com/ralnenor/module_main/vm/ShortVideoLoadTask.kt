/*
 * Runs one load of a short-video feed page and reports each stage to the ShortVideoViewModel. The
 * load first tries the action's cache loader and, if that yields a value, dispatches it and stops.
 * Otherwise it sends a start result, calls the action's api, converts the response through the
 * transformer, saves the page on the IO dispatcher, maps the page's result code to success or
 * error, and always finishes with a complete result. Each stage builds a ResultData and passes it
 * through the same status switch. On SUCCESS that switch writes the scroll paging fields and the
 * list into the view model; on ERROR it calls onLoadError. The local resultPage carries the
 * transformed page from the network step to the code check and the final complete result.
 */
package com.ralnenor.module_main.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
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
import com.ralnenor.module_main.model.HomeFeedModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import me.drarebex.utils.stability.L

/**
 * The casts of data to HomeFeedModel? in every dispatch block expect that type; any other non-null
 * type throws ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class ShortVideoLoadTask(private val action: RequestAction<Any?>, private val viewModel: ShortVideoViewModel, private vararg val params: Any) {
    suspend fun load() {
        // Stays null unless the response is a success and the transformer returns a page, so it
        // feeds null into both the code check and the complete result.
        var resultPage: AppResult? = null

        // With no cache loader, or a loader returning null, the method goes straight to the
        // network path.
        val cacheLiveData = action.mLoadCache?.invoke()
        if (cacheLiveData != null) {
            // The cached LiveData must already hold a value, because the !! throws otherwise; its
            // resultData is wrapped as a success with true as the second argument, where the
            // network path passes false.
            Transformations.map(MutableLiveData(cacheLiveData.value!!.resultData)) {
                ResultData.success(it, true)
            }.value?.run {
                when (requestStatus) {
                    RequestStatus.SUCCESS -> {
                        val homeFeedModel = data as HomeFeedModel?
                        if (!isCache) {
                            // Paging values are only copied from non-cache data; each missing
                            // field falls back to "0", and version falls back to an empty string.
                            viewModel.setFrom(
                                homeFeedModel?.scroll
                                    ?.from ?: "0"
                            )
                            viewModel.setStart_position(
                                homeFeedModel?.scroll
                                    ?.start_position ?: "0"
                            )
                            viewModel.setNormal_news_count(
                                homeFeedModel?.scroll
                                    ?.normal_news_count ?: "0"
                            )
                            viewModel.setVersion(homeFeedModel?.scroll?.version ?: "")
                        }
                        // Called after the paging setters, so the view model already holds the new
                        // paging values when the list is handled.
                        viewModel.handleListData(
                            homeFeedModel,
                            *params
                        )
                        // Runs only for cache data, after the list has been handled.
                        if (isCache) {
                            viewModel.setResultPageAdd(false)
                        }
                    }
                    RequestStatus.ERROR -> {
                        viewModel.onLoadError(error?.errCode, error?.errorMsg)
                    }
                    else -> {
                    }
                }
                // Returning here ends the load: no start result, network call, cache save or
                // complete result is produced for this call.
                return
            }
        }

        // Dispatched before the api call, so the view model hears about the start before any
        // network result arrives.
        ResultData.start().run {
            when (requestStatus) {
                RequestStatus.SUCCESS -> {
                    val homeFeedModel = data as HomeFeedModel?
                    if (!isCache) {
                        viewModel.setFrom(homeFeedModel?.scroll?.from ?: "0")
                        viewModel.setStart_position((data as HomeFeedModel?)?.scroll?.start_position ?: "0")
                        viewModel.setNormal_news_count((data as HomeFeedModel?)?.scroll?.normal_news_count ?: "0")
                        viewModel.setVersion((data as HomeFeedModel?)?.scroll?.version ?: "")
                    }
                    viewModel.handleListData(
                        data as HomeFeedModel?,
                        *params
                    )
                    if (isCache) {
                        viewModel.setResultPageAdd(false)
                    }
                }
                RequestStatus.ERROR -> {
                    viewModel.onLoadError(error?.errCode, error?.errorMsg)
                }
                else -> {
                }
            }
        }

        val apiResponse: ApiResponse<Any?> = try {
            // A missing api hook and an api returning null both yield null and lead to the same
            // create(null) call.
            val response: AppResult? = action.api?.invoke()
            if (response == null) {
                ApiResponse.create(null)
            } else {
                ApiResponse.create(response)
            }
        } catch (e: Throwable) {
            // Any Throwable raised by the api call is converted by ExceptionHandle and wrapped, so
            // the method itself does not throw here.
            ApiResponse.create(ExceptionHandle.handleException(e))
        }
        // An empty response matches no handling: resultPage stays null, the code check is skipped,
        // and only the complete result with null data follows.
        when (apiResponse) {
            is ApiEmptyResponse -> {
            }
            is ApiSuccessResponse -> {

                // With no transformer, loadedPage is null, no save happens, and the code check
                // takes its fallback branch.
                val loadedPage = action.transformer?.run { invoke(apiResponse.body) }
                loadedPage?.apply {
                    // withContext suspends until saveCache returns, so the page is saved before
                    // its result code is examined.
                    action.mSaveCache?.let { saveCache ->
                        withContext(Dispatchers.IO) {
                            saveCache(loadedPage)
                        }
                    }
                }
                resultPage = loadedPage
            }
            is ApiErrorResponse -> {
                // The error is logged and then dispatched below; because the response is not a
                // success, the code check is skipped and only the complete result follows.
                L.e("出错数据", apiResponse.toString())
                ResultData.error(apiResponse.exception).run {
                    when (requestStatus) {
                        RequestStatus.SUCCESS -> {
                            val homeFeedModel = data as HomeFeedModel?
                            if (!isCache) {
                                viewModel.setFrom(
                                    homeFeedModel?.scroll
                                        ?.from ?: "0"
                                )
                                viewModel.setStart_position(
                                    homeFeedModel?.scroll
                                        ?.start_position ?: "0"
                                )
                                viewModel.setNormal_news_count(
                                    homeFeedModel?.scroll
                                        ?.normal_news_count ?: "0"
                                )
                                viewModel.setVersion(homeFeedModel?.scroll?.version ?: "")
                            }
                            viewModel.handleListData(
                                homeFeedModel,
                                *params
                            )
                            if (isCache) {
                                viewModel.setResultPageAdd(false)
                            }
                        }
                        RequestStatus.ERROR -> {
                            viewModel.onLoadError(error?.errCode, error?.errorMsg)
                        }
                        else -> {
                        }
                    }
                }
            }
        }

        // Only a successful response has its result code checked: 0 is success, -1 and 488888888 are reported as code -1
        if (apiResponse is ApiSuccessResponse) {
            // The switch reads code, but the error branches build their exceptions from resultCode
            // and resultMessage. A null resultPage gives a null code and lands in the else branch.
            when (resultPage?.code) {
                0 -> {
                    // The page's msg is passed along with its resultData; false as the second
                    // argument sets this result apart from the cache path.
                    ResultData.success(resultPage.resultData, false, resultPage.msg).run {
                        when (requestStatus) {
                            RequestStatus.SUCCESS -> {
                                val homeFeedModel = data as HomeFeedModel?
                                if (!isCache) {
                                    viewModel.setFrom(
                                        homeFeedModel?.scroll
                                            ?.from ?: "0"
                                    )
                                    viewModel.setStart_position(
                                        homeFeedModel?.scroll
                                            ?.start_position ?: "0"
                                    )
                                    viewModel.setNormal_news_count(
                                        homeFeedModel?.scroll
                                            ?.normal_news_count ?: "0"
                                    )
                                    viewModel.setVersion(homeFeedModel?.scroll?.version ?: "")
                                }
                                viewModel.handleListData(
                                    homeFeedModel,
                                    *params
                                )
                                if (isCache) {
                                    viewModel.setResultPageAdd(false)
                                }
                            }
                            RequestStatus.ERROR -> {
                                viewModel.onLoadError(error?.errCode, error?.errorMsg)
                            }
                            else -> {
                            }
                        }
                    }
                }
                -1, 488888888 -> {
                    // Both matched codes collapse to error code -1, so the view model cannot tell
                    // which one the page carried.
                    ResultData.error(
                        AppException(
                            -1,
                            resultPage?.resultMessage
                        )
                    ).run {
                        when (requestStatus) {
                            RequestStatus.SUCCESS -> {
                                val homeFeedModel = data as HomeFeedModel?
                                if (!isCache) {
                                    viewModel.setFrom(
                                        homeFeedModel?.scroll
                                            ?.from ?: "0"
                                    )
                                    viewModel.setStart_position(
                                        homeFeedModel?.scroll
                                            ?.start_position ?: "0"
                                    )
                                    viewModel.setNormal_news_count(
                                        homeFeedModel?.scroll
                                            ?.normal_news_count ?: "0"
                                    )
                                    viewModel.setVersion(homeFeedModel?.scroll?.version ?: "")
                                }
                                viewModel.handleListData(
                                    homeFeedModel,
                                    *params
                                )
                                if (isCache) {
                                    viewModel.setResultPageAdd(false)
                                }
                            }
                            RequestStatus.ERROR -> {
                                viewModel.onLoadError(error?.errCode, error?.errorMsg)
                            }
                            else -> {
                            }
                        }
                    }
                }
                else -> {
                    // For example, a success response whose transformer returned null gives
                    // AppException(-100, null), and onLoadError receives that exception's fields.
                    ResultData.error(
                        AppException(
                            resultPage?.resultCode ?: -100,
                            resultPage?.resultMessage
                        )
                    ).run {
                        when (requestStatus) {
                            RequestStatus.SUCCESS -> {
                                val homeFeedModel = data as HomeFeedModel?
                                if (!isCache) {
                                    viewModel.setFrom(
                                        homeFeedModel?.scroll
                                            ?.from ?: "0"
                                    )
                                    viewModel.setStart_position(
                                        homeFeedModel?.scroll
                                            ?.start_position ?: "0"
                                    )
                                    viewModel.setNormal_news_count(
                                        homeFeedModel?.scroll
                                            ?.normal_news_count ?: "0"
                                    )
                                    viewModel.setVersion(homeFeedModel?.scroll?.version ?: "")
                                }
                                viewModel.handleListData(
                                    homeFeedModel,
                                    *params
                                )
                                if (isCache) {
                                    viewModel.setResultPageAdd(false)
                                }
                            }
                            RequestStatus.ERROR -> {
                                viewModel.onLoadError(error?.errCode, error?.errorMsg)
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }

        // Reached on every network path, whether the response was empty, a success or an error.
        // The data is the transformed page's resultData, or null when no page was produced.
        ResultData.complete(resultPage?.resultData).run {
            when (requestStatus) {
                RequestStatus.SUCCESS -> {
                    val homeFeedModel = data as HomeFeedModel?
                    if (!isCache) {
                        viewModel.setFrom(
                            homeFeedModel?.scroll
                                ?.from ?: "0"
                        )
                        viewModel.setStart_position(
                            homeFeedModel?.scroll
                                ?.start_position ?: "0"
                        )
                        viewModel.setNormal_news_count(
                            homeFeedModel?.scroll
                                ?.normal_news_count ?: "0"
                        )
                        viewModel.setVersion(homeFeedModel?.scroll?.version ?: "")
                    }
                    viewModel.handleListData(
                        homeFeedModel,
                        *params
                    )
                    if (isCache) {
                        viewModel.setResultPageAdd(false)
                    }
                }
                RequestStatus.ERROR -> {
                    viewModel.onLoadError(error?.errCode, error?.errorMsg)
                }
                else -> {
                }
            }
        }

    }

}
