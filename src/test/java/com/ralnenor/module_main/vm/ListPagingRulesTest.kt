/*
 * Checks the paging rules shared by the list view models, using OrderListVM's wallet records as a
 * real case. The test seeds income records on the server, refreshes, and then asks for the next
 * pages. It checks the list size, the view status, and the page number after each step. A second
 * test covers a user with no records and a stopped server. settle waits until listViewStatus
 * reaches the given status.
 */
package com.ralnenor.module_main.vm

import org.robolectric.RuntimeEnvironment
import com.ralnenor.lib_base.viewmodel.ViewStatus
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.JobTest.waitFor
import com.ralnenor.testing.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.Store.obj

/** Paging of the list view models (BaseListViewModel) through a real one, the wallet records of OrderListVM. */
@RunWith(RobolectricTestRunner::class)
class ListPagingRulesTest : ServerTest() {

    private val app = RuntimeEnvironment.getApplication()

    private fun OrderListVM.settle(expected: ViewStatus): Boolean = waitFor { listViewStatus.value == expected }

    @Test
    fun pagesAppendUntilAnEmptyPageEndsTheList() {
        JobTest.loginAs(server, "1002")
        // Adds 25 reward records for user 1002. Their days cycle through the first nine of the
        // month (it % 9 + 1), so each record stays a valid day.
        repeat(25) { server.db.add("incomes", obj("userId", "1002", "amount", "1.00", "day", "2026-01-0${it % 9 + 1}", "kind", "reward")) }
        val vm = OrderListVM(app)
        vm.tryToRefresh()
        assertTrue(vm.settle(ViewStatus.SHOW_CONTENT))
        // The first page holds 20 records.
        assertEquals(20, vm.listData.value!!.size)
        vm.tryToNextPage()
        // The second page brings the remaining 5, which are appended after the first 20 rather
        // than replacing them.
        assertTrue(waitFor { vm.listData.value!!.size == 25 })
        // A short page does not end the list by itself, so the status stays SHOW_CONTENT.
        assertEquals(ViewStatus.SHOW_CONTENT, vm.listViewStatus.value)
        vm.tryToNextPage()
        // Only the third page, which comes back empty, sets NO_MORE_DATA. The list keeps its 25
        // rows.
        assertTrue(vm.settle(ViewStatus.NO_MORE_DATA))
        assertEquals(25, vm.listData.value!!.size)
        // The page number still counts the empty third page that was asked for.
        assertEquals(3, vm.pageNumber)
    }

    @Test
    fun anEmptyFirstPageShowsEmptyAndAFailureShowsANetworkError() {
        // Seeded user 1005 has no income records, so the very first page is empty and the status
        // becomes EMPTY rather than NO_MORE_DATA.
        JobTest.loginAs(server, "1005")
        val vm = OrderListVM(app)
        vm.tryToRefresh()
        assertTrue(vm.settle(ViewStatus.EMPTY))
        // With the server stopped, a new view model's refresh fails at the connection and reports
        // NETWORK_ERROR.
        server.stop()
        val offline = OrderListVM(app)
        offline.tryToRefresh()
        assertTrue(offline.settle(ViewStatus.NETWORK_ERROR))
    }
}
