/*
 * Each test runs under Robolectric against a JDK HttpServer on a loopback port, whose /api/item
 * handler replies with whatever JSON `answer` holds at the time of the request. The port is
 * published as a system property before `api()` builds a Retrofit service for `nmServer()`.
 * `request()` runs `simpleRequestData` to the end and collects every emitted ResultData, so tests
 * can assert on the order of states and on error codes. Other tests count how often an api lambda
 * runs, to show that a cache holding a value skips the network and an empty one does not. The last
 * test uses RxCache through `simpleCacheRequest`.
 */
package com.ralnenor.lib_network.request

import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.Utils
import com.ralnenor.lib_base.application.BaseApplication
import com.ralnenor.lib_base.viewmodel.BaseViewModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.lib_network.base.AppResult
import com.ralnenor.lib_network.nmServer
import com.ralnenor.module_community.vm.updateCircleRequest
import com.ralnenor.module_main.activity.DislikeFeedbackRequest
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.MonthlySignIn
import com.ralnenor.module_main.vm.AtSeriesManagerVM
import com.ralnenor.module_main.vm.DraftListViewModel
import com.ralnenor.module_main.vm.NewsDetailViewModel
import com.ralnenor.module_main.vm.loadListRequest
import com.ralnenor.module_main.vm.loadMonthSignInfoRequest
import com.ralnenor.module_main.vm.postFollowRequest
import com.ralnenor.module_main.vm.requestDetailData
import com.ralnenor.module_main.vm.simpleRequestData
import com.ralnenor.module_main.vm.simpleRequestData as draftListRequest
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.jaaksi.rxcache.RxCache
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.http.GET
import java.net.InetSocketAddress

/** The request pipeline (Retrofit, interceptors, RequestDataBlock, ExceptionHandle, RxCache) against a loopback server. */
@RunWith(RobolectricTestRunner::class)
class RequestPipelineTest {

    /**
     * Shape of the object under "data" in the JSON answers; `seen[1].data?.name` reads its name.
     */
    data class Item(val name: String)

    /**
     * Retrofit service with a suspending call, so the request suspends rather than returning a
     * Call.
     */
    interface Api {
        @GET("/api/item")
        suspend fun item(): AppResult<Item>
    }

    /**
     * A bare BaseViewModel subclass, giving the RxCache test a view model to call
     * `simpleCacheRequest` on.
     */
    class TestViewModel(application: Application) : BaseViewModel(application)

    private var server: HttpServer? = null
    /**
     * Read on every request, so a test can change the reply between two calls, as
     * serverErrorCodeBecomesAnErrorWithItsMessage does.
     */
    private var answer = ""

    @Before
    fun startServer() {
        // What the app's Application sets up in onCreate, for these tests that run without it.
        BaseApplication.mAppContext = RuntimeEnvironment.getApplication()
        Utils.init(RuntimeEnvironment.getApplication())
        // Port 0 lets the system pick a free port, and a backlog of 0 takes the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/api/item") { exchange ->
                val body = answer.toByteArray()
                // The status is always 200 and the length is the body's byte count; server-side
                // failures are expressed only through the JSON "code".
                exchange.sendResponseHeaders(200, body.size.toLong())
                // Closing the response body ends the exchange.
                exchange.responseBody.use { it.write(body) }
            }
            start()
        }
        // Read after start(), when the bound port is known.
        System.setProperty("ralnenor.server.port", server!!.address.port.toString())
    }

    @After
    fun stopServer() {
        server?.stop(0)
        // Cleared so that the port does not leak into the next test.
        System.clearProperty("ralnenor.server.port")
    }

    private fun api() = NewRetrofitHelper.getService(Api::class.java, nmServer())

    /**
     * runBlocking returns only after the request has finished, so `seen` holds every emission in
     * order.
     */
    private fun request(): List<ResultData<Item>> {
        val seen = mutableListOf<ResultData<Item>>()
        runBlocking { simpleRequestData<Item>({ api { api().item() } }) { seen += it } }
        return seen
    }

    @Test
    fun successEmitsStartDataAndComplete() {
        answer = """{"code":0,"data":{"name":"news"},"msg":"ok"}"""
        val seen = request()
        // Index 1 is the SUCCESS emission, which carries the parsed data.
        assertEquals(listOf(RequestStatus.START, RequestStatus.SUCCESS, RequestStatus.COMPLETE), seen.map { it.requestStatus })
        assertEquals("news", seen[1].data?.name)
    }

    @Test
    fun serverErrorCodeBecomesAnErrorWithItsMessage() {
        // A nonzero code is passed through as errCode, with "msg" as errorMsg.
        answer = """{"code":40001,"msg":"unknown id"}"""
        val error = request().single { it.requestStatus == RequestStatus.ERROR }.error!!
        assertEquals(40001, error.errCode)
        assertEquals("unknown id", error.errorMsg)
        answer = """{"code":488888888,"msg":"signed out"}"""
        // Code 488888888 is reported as error code -1.
        assertEquals(-1, request().single { it.requestStatus == RequestStatus.ERROR }.error!!.errCode)
    }

    @Test
    fun networkFailureGoesThroughExceptionHandle() {
        // With the server stopped the connection fails; ExceptionHandle maps the failure to
        // NETWORK_ERROR, and COMPLETE is still the last emission.
        server!!.stop(0)
        val seen = request()
        assertEquals(Error.NETWORK_ERROR.key, seen.single { it.requestStatus == RequestStatus.ERROR }.error!!.errCode)
        assertEquals(RequestStatus.COMPLETE, seen.last().requestStatus)
    }

    @Test
    fun aCachedAnswerIsUsedWithoutAskingTheNetwork() {
        var asked = false
        // The cache LiveData already holds a value, so the api lambda must never run.
        val action = RequestAction<Any?>().api { asked = true; AppResult(0, 0, null, "", "") }
            .loadCache { MutableLiveData(AppResult<Any?>(0, 0, "cached", "ok", "")) }
        runBlocking { DislikeFeedbackRequest(action).execute() }
        assertFalse(asked)
    }

    @Test
    fun theDetailDraftAndListRequestsUseTheirCachedAnswer() {
        var asked = 0
        // A fresh action per helper, each caching a value of the type that helper reads.
        fun action(cached: Any) = RequestAction<Any?>().api { asked++; AppResult(0, 0, null, "", "") }
            .loadCache { MutableLiveData(AppResult<Any?>(0, 0, cached, "ok", "")) }
        val app = RuntimeEnvironment.getApplication()
        runBlocking {
            NewsDetailViewModel(app).requestDetailData(action("cached"), {}, {})
            DraftListViewModel(app).draftListRequest(action(arrayListOf<HomeNewsBean>()))
            loadListRequest<Any>(action(AppListResult<Any>(arrayListOf(), 0, 1, null, null, null, null)), AtSeriesManagerVM(app), {}, true)
            (action(MonthlySignIn(null, null, null, null, null, null)) as RequestAction<MonthlySignIn>).loadMonthSignInfoRequest({}, {})
        }
        assertEquals(0, asked)
    }

    @Test
    fun aCacheWithNoValueYetStillAsksTheNetwork() {
        var asked = 0
        // A LiveData created with no value fails the cache check, so all seven calls below reach
        // the api and `asked` ends at 7.
        val action = RequestAction<Any?>().api { asked++; AppResult(0, 0, null, "", "") }.loadCache { MutableLiveData() }
        val app = RuntimeEnvironment.getApplication()
        runBlocking {
            DraftListViewModel(app).draftListRequest(action)
            loadListRequest<Any>(action, AtSeriesManagerVM(app), {}, true)
            postFollowRequest(action)
            DislikeFeedbackRequest(action).execute()
            (action as RequestAction<MonthlySignIn>).loadMonthSignInfoRequest({}, {})
            simpleRequestData<Any?>(action)
            updateCircleRequest(action, {}, {})
        }
        assertEquals(7, asked)
    }

    @Test
    fun anErrorAnswerWithABodyIsNotCachedAsASuccess() {
        var asked = 0
        var succeeded = false
        // Each action has its own `saved`, which only saveCache fills; loadCache serves it once it
        // is set.
        fun action(body: Any): RequestAction<Any?> {
            var saved: AppResult<Any?>? = null
            return RequestAction<Any?>().api { asked++; AppResult(40001, 0, body, "refused", "") }
                .saveCache { saved = it }.loadCache { saved?.let { MutableLiveData(it) } }
        }
        val sign = action(MonthlySignIn(null, null, null, null, null, null)) as RequestAction<MonthlySignIn>
        val list = action(AppListResult<Any>(arrayListOf(), 0, 1, null, null, null, null))
        val app = RuntimeEnvironment.getApplication()
        runBlocking {
            repeat(2) {
                sign.loadMonthSignInfoRequest({}, { succeeded = true })
                loadListRequest<Any>(list, AtSeriesManagerVM(app), { succeeded = true }, true)
            }
        }
        // Two rounds of two helpers give 4 api calls, so the refused answer with code 40001 was
        // never served from the cache in the second round.
        assertEquals(4, asked)
        assertFalse(succeeded)
    }

    @Test
    fun firstRemoteFallsBackToTheCachedAnswer() {
        // RxCache has to be initialised before `simpleCacheRequest` can use it.
        RxCache.initialize(RuntimeEnvironment.getApplication())
        val vm = TestViewModel(RuntimeEnvironment.getApplication())
        val seen = mutableListOf<ResultData<Item?>>()
        // Pumps the main looper up to 50 times, sleeping 20 ms between rounds, until COMPLETE
        // arrives or about one second has passed.
        fun load() {
            vm.simpleCacheRequest<Item>("item", { api().item() as AppResult<Item?> }) { seen += it }
            repeat(50) {
                shadowOf(Looper.getMainLooper()).idle()
                if (seen.any { it.requestStatus == RequestStatus.COMPLETE }) return
                Thread.sleep(20)
            }
        }
        answer = """{"code":0,"data":{"name":"fresh"},"msg":"ok"}"""
        load()
        val remote = seen.first { it.requestStatus == RequestStatus.SUCCESS }
        // The first load comes from the network, so isCache is false.
        assertEquals("fresh" to false, remote.data?.name to remote.isCache)

        seen.clear()
        // With the server stopped, the second load can only succeed from the answer cached under
        // key "item" by the first load.
        server!!.stop(0)
        load()
        val cached = seen.first { it.requestStatus == RequestStatus.SUCCESS }
        assertEquals("fresh", cached.data?.name)
        assertTrue(cached.isCache)
    }
}
