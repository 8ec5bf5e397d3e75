package com.ralnenor.module_main.vm

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.ralnenor.module_main.manager.userToken
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.model.LiveDetailModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StubServer

/** J23 video tab feed, J24 video detail lists, J26 live room, J27 live reservations: the view models against the server. */
@RunWith(RobolectricTestRunner::class)
class VideoViewModelsTest {

    private val port = 18500

    private lateinit var server: StubServer

    private val app: Application get() = ApplicationProvider.getApplicationContext()

    @Before
    fun start() {
        server = StubServer.start("127.0.0.1", port)
        System.setProperty("ralnenor.server.port", port.toString())
    }

    @After
    fun stop() {
        userToken = ""
        server.stop()
        System.clearProperty("ralnenor.server.port")
    }

    /** Lets the requests (OkHttp threads) and their main-thread callbacks run until done holds. */
    private fun waitFor(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(30)
        }
    }

    @Test
    fun videoTabListsOnlyVideos() {
        var list: List<HomeNewsBean>? = null
        VideoTabSelectViewModel(app).getDetailData(onSuccess = { list = it })
        waitFor { list != null }
        assertTrue(list!!.isNotEmpty())
        assertTrue(list!!.all { it.n_type == 2 })
    }

    @Test
    fun collectionDetailStartsAtTheOpenedVideo() {
        val vm = VideoDetailViewModel(app)
        vm.getDetailDataByCollectionId("5005", "pack1")
        waitFor { vm.detailList.value != null }
        assertEquals("5005", vm.detailList.value!!.first().n_id)
    }

    @Test
    fun unknownCollectionReportsAnError() {
        val vm = VideoDetailViewModel(app)
        var code: Int? = null
        vm.getDetailDataByCollectionId("5005", "no-such-pack") { c, _ -> code = c }
        waitFor { code != null }
        assertTrue(code != 0)
        assertEquals(null, vm.detailList.value)
    }

    @Test
    fun liveRoomLoadsTheLive() {
        var live: LiveDetailModel? = null
        LiveVideoDetailViewModel(app).requestLiveVideoData("8001", null, { live = it }, { _, _ -> })
        waitFor { live != null }
        assertEquals("全市防汛工作新闻发布会", live!!.nmTitle)
    }

    @Test
    fun onlyUpcomingLivesCanBeReservedAndShowInMyList() {
        userToken = server.db.newToken("1001")
        val vm = SubscribeVM(app)
        var upcoming = false
        var started = false
        vm.subscribe("8002", true) { upcoming = true }
        vm.subscribe("8001", true) { started = true }
        waitFor { upcoming }
        waitFor { false }
        assertTrue(upcoming)
        assertFalse(started)
        vm.tryToRefresh(2)
        waitFor { !vm.listData.value.isNullOrEmpty() }
        assertEquals(listOf("8002"), vm.listData.value!!.map { it!!.nmId })
    }
}
