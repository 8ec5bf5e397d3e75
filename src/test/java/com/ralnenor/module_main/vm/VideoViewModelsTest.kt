/*
 * Runs view models under Robolectric against the test server from ServerTest and checks what they
 * hand back through callbacks or LiveData. Requests are asynchronous, so each test starts a call
 * and then polls with waitFor until a result appears before asserting. The reservation test logs
 * in first. The paging test stops the server partway through to force a failed request.
 */
package com.ralnenor.module_main.vm

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.ralnenor.lib_network.request.RequestAction
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.LiveDetailModel
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.JobTest.waitFor
import com.ralnenor.testing.ServerTest
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Video tab feed, video detail lists, live room, live reservations: the view models against the server. */
@RunWith(RobolectricTestRunner::class)
class VideoViewModelsTest : ServerTest() {

    /**
     * Robolectric's application, fetched on each access, is passed to every view model
     * constructor.
     */
    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun videoTabListsOnlyVideos() {
        var list: List<HomeNewsBean>? = null
        // The list arrives only through the callback, so the test waits until it is set.
        VideoTabSelectViewModel(app).getDetailData(onSuccess = { list = it })
        waitFor { list != null }
        assertTrue(list!!.isNotEmpty())
        // Every returned item must have n_type 2, not just some of them.
        assertTrue(list!!.all { it.n_type == 2 })
    }

    @Test
    fun collectionDetailStartsAtTheOpenedVideo() {
        val vm = VideoDetailViewModel(app)
        // The first item of the loaded list must be the video id passed in, 5005.
        vm.getDetailDataByCollectionId("5005", "pack1")
        waitFor { vm.detailList.value != null }
        assertEquals("5005", vm.detailList.value!!.first().n_id)
    }

    @Test
    fun unknownCollectionReportsAnError() {
        val vm = VideoDetailViewModel(app)
        var code: Int? = null
        // Only the error callback is given. Any non-zero code counts as a failure, and detailList
        // must stay unset.
        vm.getDetailDataByCollectionId("5005", "no-such-pack") { c, _ -> code = c }
        waitFor { code != null }
        assertTrue(code != 0)
        assertEquals(null, vm.detailList.value)
    }

    @Test
    fun aFailedDetailPageIsAskedForAgain() {
        val vm = VideoDetailViewModel(app)
        // A lambda, so each run builds a new request that reads vm.pageNumber at that moment.
        val hot = { RequestAction<Any?>().api { vm.apiService.getHotVideoDetail(n_id = "5004", page = vm.pageNumber) } }
        runBlocking { DetailRequest(hot(), vm, null).run() }
        // One successful page moves pageNumber to 2.
        assertEquals(2, vm.pageNumber)
        server.stop()
        // With the server stopped, this request fails and pageNumber stays at 2, so the next load
        // asks for the same page again.
        runBlocking { DetailRequest(hot(), vm, null).run() }
        assertEquals(2, vm.pageNumber)
    }

    @Test
    fun liveRoomLoadsTheLive() {
        var live: LiveDetailModel? = null
        LiveVideoDetailViewModel(app).requestLiveVideoData("8001", null, { live = it }, { _, _ -> })
        waitFor { live != null }
        // The title must match the text the test server returns for live 8001.
        assertEquals("全市防汛工作新闻发布会", live!!.nmTitle)
    }

    @Test
    fun onlyUpcomingLivesCanBeReservedAndShowInMyList() {
        // Reservations are made as user 1001, the same user whose list is read at the end.
        JobTest.loginAs(server, "1001")
        val vm = SubscribeVM(app)
        var upcoming = false
        var started = false
        // Only the callback for 8002 is expected to run. The callback for 8001 must never set
        // started.
        vm.subscribe("8002", true) { upcoming = true }
        vm.subscribe("8001", true) { started = true }
        waitFor { upcoming }
        waitFor { false }
        assertTrue(upcoming)
        assertFalse(started)
        vm.tryToRefresh(2)
        waitFor { !vm.listData.value.isNullOrEmpty() }
        // After the refresh, the list holds only the live that was reserved successfully.
        assertEquals(listOf("8002"), vm.listData.value!!.map { it!!.nmId })
    }
}
