/*
 * Request helpers that each apply the caller's dsl to a fresh RequestAction or
 * TransformRequestAction, then run the configured request in one of two ways. Callback variants
 * launch a coroutine, in viewModelScope for BaseViewModel receivers or in the receiver scope
 * otherwise, and hand the action and callback to requestDataBlock or requestDataNetworkBlock.
 * LiveData variants pass the action's liveDataBlock to the liveData builder. The keyed
 * simpleRequestData instead sends the action's api to simpleCacheRequest, which reports a start
 * state and then feeds the api's result through an RxCache RequestApi keyed by cacheKey. Nothing
 * runs until the dsl has been applied.
 */
package com.ralnenor.lib_network.request

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.base.AppResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import org.jaaksi.rxcache.ICacheable
import org.jaaksi.rxcache.RequestApi
import org.jaaksi.rxcache.stategy.CacheStrategy
import org.jaaksi.rxcache.type.CacheType

/**
 * 数据请求扩展方法类（包含网络+缓存+伪缓存）
 */

/**
 * 类说明：使用ViewModel和LiveData建立数据可观察模型（有缓存）
 * @param dsl 请求方法体
 */
fun <ResponseType, ResultType> CoroutineScope.requestLiveData(
    dsl: TransformRequestAction<AppResult<ResponseType>, AppResult<ResultType>>.() -> Unit
): LiveData<ResultData<ResultType>> {
    //使用协程提供的liveData函数，内部会自动切换到主线程调用emit函数发射最新值
    return TransformRequestAction<AppResult<ResponseType>, AppResult<ResultType>>().apply(dsl)
        .also {
            // Logs the receiver's coroutine context at error level on every call.
            Log.e("context","$coroutineContext")
        }
        .liveDataBlock.let {
        // liveData runs this block in the receiver's context only once the LiveData has an active
        // observer, so the request does not start when this function returns.
        liveData(context = coroutineContext, block = it)
    }
}

/**
 * 数据请求,直接将简单数据类型对象返回（有缓存）
 * @param dsl 请求方法体
 * @param block 数据响应体
 */
fun <ResultType> BaseViewModel.simpleRequestData(
    dsl: RequestAction<ResultType>.() -> Unit,
    block: (ResultData<ResultType>) -> Unit
) {
    //实例化请求体对象就可以配置请求参数
    RequestAction<ResultType>().apply(dsl)
        .let {
            // Launched in viewModelScope, so the request is cancelled when the ViewModel is
            // cleared.
            viewModelScope.launch{
                requestDataBlock(it, block)
            }
        }
}

/**
 *
 * 类说明：在当前协程作用域中发起数据请求*/
fun <ResultType> CoroutineScope.simpleRequestData(
    dsl: RequestAction<ResultType>.() -> Unit,
    block: (ResultData<ResultType>) -> Unit
) {
    RequestAction<ResultType>().apply(dsl)
        .let {
            // The receiver scope owns this coroutine, so cancelling that scope cancels the
            // request.
            launch{
                requestDataBlock(it, block)
            }
        }
}

/** A request whose answer nobody waits for (a click or a report). */
fun <ResultType> CoroutineScope.simpleRequestData(dsl: RequestAction<ResultType>.() -> Unit) =
    simpleRequestData(dsl) {}

/**
 * 类说明：使用ViewModel和LiveData建立数据可观察模型 , 直接将简单数据类型对象返回（有缓存）*/
fun <ResultType> CoroutineScope.simpleRequestLiveData(
    dsl: RequestAction<ResultType>.() -> Unit
): LiveData<ResultData<ResultType>> {
    //使用协程提供的liveData函数，内部会自动切换到主线程调用emit函数发射最新值
    return RequestAction<ResultType>().apply(dsl)
        .also {
            // Logs the receiver's coroutine context at error level on every call.
            Log.e("context","$coroutineContext")
        }
        .liveDataBlock.let {
            // The block starts in the receiver's context only when the LiveData is observed.
            liveData(context = coroutineContext, block = it)
        }
}

/**
 * 简单数据请求
 * @param cacheKey 缓存KEY*/
fun <ResultType> BaseViewModel.simpleRequestData(
    cacheKey: String? = null,
    dsl: RequestAction<ResultType?>.() -> Unit,
    block: (ResultData<ResultType?>) -> Unit
) {
    //判断是否设置了缓存KEY
    if (cacheKey.isNullOrEmpty()) {
        // A null or empty cacheKey, such as "", takes this uncached path.
        RequestAction<ResultType?>().apply(dsl)
            .let {
                viewModelScope.launch {
                    requestDataBlock(it, block)
                }
            }
    } else {
        //如果设置了缓存KEY，则先调用缓存方法
        val requestParam = RequestAction<ResultType?>().apply(dsl)
        // If the dsl never set api, nothing is launched and block is never called, not even with a
        // start state.
        requestParam.api?.let {
            // Only the api lambda is used here, so other settings made in the dsl have no effect
            // on the cached path.
            simpleCacheRequest(cacheKey, it, block)
        }
    }

}

/**
 * 简单缓存数据请求
 * @param cacheKey 缓存KEY*/
inline fun <ResultType> BaseViewModel.simpleCacheRequest(
    cacheKey: String,
    noinline dsl: suspend () -> AppResult<ResultType?>,
    noinline block: (ResultData<ResultType?>) -> Unit,
) {
    //先回调一个空数据,使数据处在加载中
    block(ResultData.start())
    //在本方法范围内启动一个协程做数据请求
    viewModelScope.launch {
        //创建一个flow数据流
        flow { emit(dsl()) }
            //使用RequestApi配置缓存
            .let {
                // The flow emits the api result once; flowOn then moves the api call and caching
                // to Dispatchers.IO. Errors go to block as ResultData.error, and collected results
                // reach block on viewModelScope's dispatcher.
                RequestApi(it)
                    .cacheStrategy(CacheStrategy.FIRST_REMOTE)
                    .cacheKey(cacheKey)
                    .cacheable(object : ICacheable<AppResult<ResultType?>> {
                        //仅缓存非空数据
                        override fun cacheable(data: AppResult<ResultType?>): Boolean = data != null
                    })
                    .buildCacheWithCacheResult(object : CacheType<AppResult<ResultType?>>() {})
            }
            //修改数据发送的线程
            .flowOn(Dispatchers.IO)
            //处理异常
            .catch { block(ResultData.error(it)) }
            //从数据流中收集数据
            .collect(RequestResultCollector {
                //数据回调，主线程
                block(it as ResultData<ResultType?>)
            })
    }
}

/**
 * 类说明: 主动向网络请求数据*/
fun <ResponseType, ResultType> CoroutineScope.requestDataNetwork(
    dsl: TransformRequestAction<AppResult<ResponseType>, AppResult<ResultType>>.() -> Unit,
    block: (ResultData<ResultType>) -> Unit
) {
    // The receiver scope owns this network-only request, so cancelling the scope cancels it.
    TransformRequestAction<AppResult<ResponseType>, AppResult<ResultType>>().apply(dsl)
        .let {
            launch{
                requestDataNetworkBlock(it, block)
            }
        }
}

/**直接向网络请求数据*/
fun <ResponseType, ResultType> BaseViewModel.requestDataNetwork(
    dsl: TransformRequestAction<AppResult<ResponseType>, AppResult<ResultType>>.() -> Unit,
    block: (ResultData<ResultType>) -> Unit
) {
    // Same network-only path as the scope variant, but tied to viewModelScope and so cancelled
    // when the ViewModel is cleared.
    TransformRequestAction<AppResult<ResponseType>, AppResult<ResultType>>().apply(dsl)
        .let {
            viewModelScope.launch{
                requestDataNetworkBlock(it, block)
            }
        }
}

/**
 * Transforming request tied to viewModelScope; the dsl configures mapping from AppResult of
 * ResponseType to AppResult of ResultType, and block receives the ResultData.
 */
fun <ResponseType, ResultType> BaseViewModel.requestData(
    dsl: TransformRequestAction<AppResult<ResponseType>, AppResult<ResultType>>.() -> Unit,
    block: (ResultData<ResultType>) -> Unit
) {
    TransformRequestAction<AppResult<ResponseType>, AppResult<ResultType>>().apply(dsl)
        .let {
            viewModelScope.launch{
                requestDataBlock(it, block)
            }
        }
}

/**
 * Same as the ViewModel variant, but the receiver scope owns the coroutine and its cancellation.
 */
fun <ResponseType, ResultType> CoroutineScope.requestData(
    dsl: TransformRequestAction<AppResult<ResponseType>, AppResult<ResultType>>.() -> Unit,
    block: (ResultData<ResultType>) -> Unit
) {
        TransformRequestAction<AppResult<ResponseType>, AppResult<ResultType>>().apply(dsl)
            .let {
                launch{
                    requestDataBlock(it, block)
                }
        }
}
