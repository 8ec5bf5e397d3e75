/*
 * Drives the user-centre screens under Robolectric against the server that ServerTest provides,
 * then checks the effect of each tap in that server's database (server.db) or on screen. Screens
 * are chained by hand: the next activity is built with Robolectric.buildActivity from the Intent
 * the previous one queued, read through shadowOf(...).nextStartedActivity. Server answers arrive
 * after the tap, so most assertions wrap their condition in JobTest.waitFor instead of checking it
 * once. The @Before login as user 1001 runs before any screen opens, and tests needing another
 * seeded user call loginAs again first.
 */
package com.ralnenor.module_main.activity

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.contrarywind.view.WheelView
import com.google.android.material.tabs.TabLayout
import com.ralnenor.module_main.R
import com.ralnenor.module_main.fragment.TYPE_PUBLISHED
import com.ralnenor.module_main.manager.getUserToken
import com.ralnenor.module_main.model.HomeNewsBean
import com.ralnenor.module_main.vm.MinePublishViewModel
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.JobTest.lists
import com.ralnenor.testing.JobTest.handBack
import com.ralnenor.testing.JobTest.pick
import com.ralnenor.testing.JobTest.shows
import com.ralnenor.testing.JobTest.startedForResult
import com.ralnenor.testing.JobTest.waitFor
import com.ralnenor.testing.ServerTest
import java.io.File
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.Store

/** The user centre's screens, logged in as a seeded user, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class UserCentreScreensTest : ServerTest() {

    /**
     * Runs before every test, so each screen opens with user 1001's session.
     */
    @Before
    fun start() {
        JobTest.loginAs(server, "1001")
    }

    /**
     * Builds the activity with the given string extras and runs it through setup(), that is
     * create, start, resume and visible. It then advances the main looper one second so work
     * posted on opening runs before the caller asserts. Each pair becomes one extra, e.g. "key" to
     * "pc-1" gives intent.putExtra("key", "pc-1").
     */
    private fun <T : Activity> open(type: Class<T>, vararg extras: Pair<String, String>): T {
        val intent = Intent(RuntimeEnvironment.getApplication(), type)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(type, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) } // a second on screen: lazy loads start
    }

    /**
     * Clicks the view with this id; an id missing from the layout gives a null view and fails the
     * test with an exception.
     */
    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    /**
     * Class name of the next activity this one started, or null when none was started. Reading it
     * takes the Intent off the shadow's queue, so a second call sees the following start.
     */
    private fun Activity.started(): String? = shadowOf(this).nextStartedActivity?.component?.className

    @Test
    fun passwordIsChangedWithTheSmsCode() {
        val settings = open(AccountSettingActivity::class.java)
        settings.tap(R.id.tvPassword)
        // Built from the Intent the tvPassword tap queued, not launched by the system.
        val password = Robolectric.buildActivity(PasswordActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        password.findViewById<EditText>(R.id.etPassword1).setText("abc12345")
        password.findViewById<EditText>(R.id.etPassword2).setText("abc12345")
        password.tap(R.id.btn)
        // PasswordActivity starts the code screen for a result, so its Intent is read from
        // nextStartedActivityForResult.
        val verify = Robolectric.buildActivity(CodeVerifyActivity::class.java, shadowOf(password).nextStartedActivityForResult.intent).setup().get()
        // A code for 13800000001 appears in smsCodes only once an SMS was requested, so the test
        // waits for the key before typing the code.
        assertTrue(waitFor { server.db.smsCodes.containsKey("13800000001") })
        verify.findViewById<EditText>(R.id.code).setText(server.db.smsCodes["13800000001"])
        verify.tap(R.id.btn)
        // Success is checked in the users table, not on screen: user 1001's password must equal
        // the value typed twice above.
        assertTrue(waitFor { Store.str(server.db.get("users", "id", "1001"), "password") == "abc12345" })
    }

    @Test
    fun logoutEndsTheSessionOnTheServer() {
        // Read before the tap so the check below can look up the same session after logout.
        val token = getUserToken()
        val settings = open(SettingActivity::class.java)
        settings.tap(R.id.tvLogout)
        // Logout goes through a confirm dialog. The latest dialog's tvConfirm is clicked, so any
        // other dialog shown in between would take the click instead.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        // userOfToken returning null for the old token shows the server dropped the session.
        assertTrue(waitFor { server.db.userOfToken(token) == null })
    }

    @Test
    fun scanConfirmsThePcLogin() {
        // The key extra pc-1 names the scan-login row; the test later finds that row by the same
        // key.
        val activity = open(ScanLoginActivity::class.java, "key" to "pc-1")
        activity.findViewById<CompoundButton>(R.id.cbPhone).isChecked = true
        activity.tap(R.id.tvLogin)
        // Finishing marks the server's answer; after it, the scanLogins row for pc-1 must carry
        // user 1001's id.
        assertTrue(waitFor { activity.isFinishing })
        assertEquals("1001", Store.str(server.db.find("scanLogins", "key", "pc-1"), "userId"))
    }

    @Test
    fun profileShowsAndSavesTheUsersSex() {
        val activity = open(UserInfoActivity::class.java)
        val sex = activity.findViewById<View>(R.id.viewSex).findViewById<TextView>(R.id.tvContent)
        assertTrue(waitFor { activity.mViewModel.userLiveData.value != null && sex.text.toString() == "女" })  // the profile as loaded
        // Changed on the wheel: the new sex is saved on the server and shown.
        activity.tap(R.id.viewSex)
        val dialog = ShadowDialog.getLatestDialog()
        // Wheel item 0, per the assertions below, is stored as "01" and shown as 男.
        dialog.findViewById<WheelView>(R.id.wheelView).setCurrentItem(0)
        dialog.findViewById<View>(R.id.tvConfirm).performClick()
        // The server value is checked before the label, and both must change.
        assertTrue(waitFor { Store.str(server.db.get("users", "id", "1001"), "sex") == "01" })
        assertTrue(waitFor { sex.text.toString() == "男" })
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the crop screen crops the bitmap as a phone's graphics do
    fun avatarPickedOnTheProfileIsUploadedAndSaved() {
        // Called before opening the picker, as in the other tests here that pick a photo.
        JobTest.photos()
        val activity = open(UserInfoActivity::class.java)
        activity.tap(R.id.layoutAvatar)
        val picker = activity.pick(1)
        val crop = picker.startedForResult()  // a 1:1 crop of the photo picked
        // The crop menu can only be clicked once the crop screen has it, so the click is retried
        // inside waitFor until clickMenuItem reports true.
        assertTrue(waitFor { shadowOf(crop).clickMenuItem(R.id.menu_crop) })
        // Results are handed back innermost first: the crop screen to the picker, then the picker
        // to the profile screen.
        crop.handBack()
        picker.handBack()
        // An /oss/image/ path in the avatar field shows the cropped image was uploaded before the
        // profile was saved.
        assertTrue(waitFor { Store.str(server.db.get("users", "id", "1001"), "avatar").contains("/oss/image/") })
        assertTrue(waitFor { activity.findViewById<View>(R.id.tvAvatarVerifyStatus).isShown })  // 审核中 beside the new avatar, once the save has answered
    }

    @Test
    fun personalisationStepsSubmitTheTags() {
        val settings = open(SettingActivity::class.java)
        settings.tap(R.id.tvInterest)
        var next: Intent? = null
        // Captured inside waitFor because the settings screen may start the next screen after the
        // tap rather than on it.
        assertTrue(waitFor { shadowOf(settings).nextStartedActivity?.also { next = it } != null })
        // sex, then age, then three interests
        val sex = Robolectric.buildActivity(SelectSexActivity::class.java, next).setup().get()
        assertEquals(SelectSexActivity::class.java.name, next?.component?.className)
        sex.tap(R.id.tvTwo)
        val age = Robolectric.buildActivity(SelectAgeActivity::class.java, shadowOf(sex).nextStartedActivity).setup().get()
        // lists()[0] is the first list under the age screen's window. Its rows appear only after
        // loading, hence the wait on childCount.
        val ages = age.window.decorView.lists()[0]
        assertTrue(waitFor { ages.childCount > 0 })
        ages.getChildAt(0).performClick()
        val interest = Robolectric.buildActivity(SelectInterestActivity::class.java, shadowOf(age).nextStartedActivity).setup().get()
        val tags = interest.window.decorView.lists()[0]
        // At least three tag rows must be laid out, because the first three are each ticked
        // through their ivItem.
        assertTrue(waitFor { tags.childCount >= 3 })
        (0 until 3).forEach { tags.getChildAt(it).findViewById<View>(R.id.ivItem).performClick() }
        interest.tap(R.id.tvSub)
        // Submitting writes a tags field onto user 1001; the screen finishing is checked only
        // after it.
        assertTrue(waitFor { server.db.get("users", "id", "1001").has("tags") })
        assertTrue(waitFor { interest.isFinishing })  // once the answer is in
    }

    @Test
    fun feedbackFromTheSettingsSendsItsPicture() {
        val settings = open(SettingActivity::class.java)
        settings.tap(R.id.tvFeedback)
        // The feedback tap starts FeedBackActivity at once, so nextStartedActivity is read without
        // waiting.
        val next = shadowOf(settings).nextStartedActivity
        assertEquals(FeedBackActivity::class.java.name, next.component?.className)
        val activity = Robolectric.buildActivity(FeedBackActivity::class.java, next).setup().get()
        activity.findViewById<EditText>(R.id.etContent).setText("字体太小")
        activity.findViewById<EditText>(R.id.etPhone).setText("13800000001")
        activity.tap(R.id.tvSubmit)
        // With text and phone filled but no picture, submit must be refused with this toast.
        assertEquals("请选择图片说明", ShadowToast.getTextOfLatestToast())
        // A photo picked in the gallery: uploaded to object storage, its URL sent with the feedback.
        JobTest.photos()
        activity.tap(R.id.ivItem)
        activity.pick(1).handBack()  // the newest photo first
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the button takes one tap a second
        activity.tap(R.id.tvSubmit)
        assertTrue(waitFor { server.db.all("feedback").isNotEmpty() })
        // imgList of the first feedback row is used as one URL, so with one picture it holds just
        // that address.
        val url = Store.str(server.db.all("feedback")[0], "imgList")
        assertTrue(url.contains("/oss/image/"))
        // The bytes fetched from that URL must match photo3.png in the app's Pictures directory,
        // the file the pick handed back.
        val photo = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo3.png")
        assertArrayEquals(photo.readBytes(), URL(url).readBytes())
    }

    @Test
    fun youthModeNeedsThePolicyTicked() {
        val activity = open(YouthModeStartActivity::class.java)
        // With the policy unticked, the tap starts nothing, so started() returns null.
        activity.tap(R.id.btYouthStart)
        assertNull(activity.started())
        activity.findViewById<CompoundButton>(R.id.cbYouthStart).isChecked = true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)) // the button takes one tap each half second
        activity.tap(R.id.btYouthStart)
        assertEquals(YouthModePasswordActivity::class.java.name, activity.started())
    }

    @Test
    fun followFromAPersonalPage() {
        // target_id 1002 opens user 1002's page; after the tap, the follow table must link 1001 to
        // 1002.
        val activity = open(PersonalPageActivity::class.java, "target_id" to "1002")
        activity.tap(R.id.tvFollowAction)
        assertTrue(waitFor { server.db.has("follow", "1001", "1002") })
    }

    @Test
    fun collectionsPageListsTheCollectedNews() {
        val activity = open(MineArticalActivity::class.java, "title" to "我的收藏")
        assertEquals("资讯", activity.findViewById<TabLayout>(R.id.tabLayout).getTabAt(0)?.text)
        val list = activity.window.decorView.lists()[0]
        // Checks the adapter's data, not laid-out rows, for news 5002; the cast assumes every item
        // is a HomeNewsBean.
        assertTrue(waitFor { (list.adapter as? BaseQuickAdapter<*, *>)?.data?.any { (it as HomeNewsBean).n_id == "5002" } == true })
        assertTrue(waitFor { activity.shows("一季度全市经济运行稳中向好") })
    }

    @Test
    fun commentMessagesAreListed() {
        val activity = open(MessageCommentListActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.rv_comment_list)
        // Exactly one comment message is expected for user 1001.
        assertTrue(waitFor { (list.adapter as BaseQuickAdapter<*, *>).data.size == 1 })
        // Once listed, the comment messages turn read; the row's article opens by its type number.
        assertTrue(waitFor { server.db.has("noticeRead", "1001", "1") })
        list.getChildAt(0).findViewById<View>(R.id.ll_content_bg).performClick()
        assertEquals(NewsDetailActivity::class.java.name, activity.started())
        // A comment liked on its row reads 已赞 as the list opens again.
        list.getChildAt(0).findViewById<View>(R.id.cb_like).performClick()
        assertTrue(waitFor { list.getChildAt(0).findViewById<TextView>(R.id.cb_like).text.toString() == "已赞" })
        // A second, fresh instance of the screen, so 已赞 on its single row must come from the
        // server and not from the first list's state.
        val again = open(MessageCommentListActivity::class.java).findViewById<RecyclerView>(R.id.rv_comment_list)
        assertTrue(waitFor { again.childCount == 1 && again.getChildAt(0).findViewById<TextView>(R.id.cb_like).text.toString() == "已赞" })
    }

    @Test
    fun pushHistoryRowOpensThePushedArticle() {
        val activity = open(PushMessageActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.rv)
        assertTrue(waitFor { activity.shows("城东新建社区公园今日开放") && list.childCount == 1 })
        list.getChildAt(0).findViewById<View>(R.id.tvTitle).performClick()
        assertEquals(NewsDetailActivity::class.java.name, activity.started())
    }

    @Test
    fun realNameVerificationIsRecorded() {
        val activity = open(IDIdentifyActivity::class.java)
        activity.findViewById<EditText>(R.id.etRealName).setText("张晓")
        activity.findViewById<EditText>(R.id.etID).setText("330100199504120021")
        activity.tap(R.id.tvUpload)
        // Success is read from the users table: idCardName must hold the name typed above.
        assertTrue(waitFor { Store.str(server.db.get("users", "id", "1001"), "idCardName") == "张晓" })
    }

    @Test
    fun certificationAsksForRealNameFirst() {
        val activity = open(DDIdentificationActivity::class.java)
        activity.tap(R.id.tvGoPersonalCer)
        // For user 1001 the tap must show a dialog rather than open the certification form.
        assertTrue(ShadowDialog.getLatestDialog()?.isShowing == true)
    }

    @Test
    fun certificationMessageOpensTheForms() {
        val activity = open(MessageMcnActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.rvList)
        assertTrue(waitFor { list.childCount == 1 })
        // The single row's tvIdentifyAction must start DDIdentificationActivity.
        list.getChildAt(0).findViewById<View>(R.id.tvIdentifyAction).performClick()
        assertEquals(DDIdentificationActivity::class.java.name, activity.started())
    }

    @Test
    fun professionCertificationIsSubmittedAndUnderReview() {
        JobTest.loginAs(server, "1006") // real-name verified
        val page = JobTest.launch(DDIdentificationActivity::class.java)
        assertTrue(waitFor { page.shows("实名认证已完成") })
        page.tap(R.id.tvGoPersonalCer)
        val activity = page.startedForResult() as DDPersonalIdentificationActivity
        activity.tap(R.id.tvSubmit)
        // The first submit, before anything is picked, must be refused with this toast.
        assertEquals("请选择职业类型", ShadowToast.getTextOfLatestToast())
        assertTrue(waitFor { activity.professionList.isNotEmpty() })  // the categories the page loads as it opens
        // Both pickers run the same steps: open the picker, wait for its rows, take the first row
        // and confirm with tvSub.
        for (picker in listOf(R.id.tvJobType, R.id.tvJobName)) {
            // Idles one second before each picker so the click debounce lets the next tap through.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            activity.tap(picker)
            val dialog = ShadowDialog.getLatestDialog()
            val rows = dialog.findViewById<RecyclerView>(R.id.recyclerView)
            assertTrue(waitFor { rows.childCount > 0 })
            rows.getChildAt(0).performClick()
            dialog.findViewById<View>(R.id.tvSub).performClick()
        }
        JobTest.photos()
        activity.tap(R.id.ivItem)
        activity.pick(1).handBack()
        // cbAgreement is tapped rather than set, so its click handling runs as for a user.
        activity.tap(R.id.cbAgreement)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        activity.tap(R.id.tvSubmit)
        // The stand-in keeps the application under review; the page then closes.
        assertTrue(waitFor { activity.isFinishing })
        // The certs row for 1006 must hold user_cert_type 11.
        assertEquals(11, Store.num(server.db.find("certs", "u_id", "1006"), "user_cert_type"))
        assertSame(page, activity.startedForResult())  // the 顶端认证 page below takes the return (no second one opens) and closes
        assertTrue(page.isFinishing)
    }

    @Test
    fun creationRightsShowTheCreatorsState() {
        JobTest.loginAs(server, "1006")
        val activity = open(CreativeLegalRightDetailActivity::class.java)
        // Waits for both the loaded legalModel and the selected tvLegalStatus; the ?. lets the
        // wait keep polling while the view is absent.
        assertTrue(waitFor { activity.legalModel != null && activity.findViewById<View>(R.id.tvLegalStatus)?.isSelected == true })
    }

    @Test
    fun creatorCentreOpensTheFans() {
        val activity = open(CreativeCenterActivity::class.java)
        activity.tap(R.id.llFans)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(FansFollowListActivity::class.java.name, next.component?.className)
        // The fans entry must pass TYPE 1; 0 is only the fallback when the extra is missing.
        assertEquals(1, next.getIntExtra(FansFollowListActivity.TYPE, 0))
    }

    @Test
    fun creatorCentreTabsKeepTheirListsWhenTheScreenIsRestored() {
        // The controller is kept, not just the activity, so its lifecycle can be driven to save
        // state and destroy.
        val centre = Robolectric.buildActivity(CreativeCenterActivity::class.java).setup()
        assertTrue(waitFor { centre.get().shows("资讯") })  // the tabs of the 赞过 and 收藏 pages
        // as the system gives the screen back after the app's process was killed in the background: made anew from its saved state
        val state = Bundle()
        // Pauses, saves the instance state into the bundle, then stops and destroys, in that
        // order.
        centre.pause().saveInstanceState(state).stop().destroy()
        // A new activity built with setup(state) restores its pages from the bundle.
        val again = Robolectric.buildActivity(CreativeCenterActivity::class.java).setup(state).get()
        assertTrue(waitFor { again.shows("资讯") })
        // Clicking the tab's view follows the same path as a finger tap.
        again.findViewById<TabLayout>(R.id.tabLayout).getTabAt(4)!!.view.performClick()  // 收藏: its 资讯 list
        assertTrue(waitFor { again.shows("一季度全市经济运行稳中向好") })
    }

    @Test
    fun worksListAsksForTheSubCategorySetBeforeLoading() {
        JobTest.loginAs(server, "1006")
        // Drives the view model directly, with no screen, for user 1006.
        val vm = MinePublishViewModel(RuntimeEnvironment.getApplication())
        vm.type = TYPE_PUBLISHED
        vm.tryToRefresh()
        // Expects news 5003 then 5005 in that order; the !! assumes the list holds no null
        // entries.
        assertTrue(waitFor { vm.listData.value?.map { it!!.n_id } == listOf("5003", "5005") })
    }

    @Test
    fun myFollowedTopicsShowTheLoadingPopupOnTheTurnedScreen() {
        val follows = Robolectric.buildActivity(MyFollowActivity::class.java).setup()
        follows.get().findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick()  // 话题
        assertTrue(waitFor { follows.get().shows("你家门口有哪些好去处") })
        follows.recreate()  // the phone is turned: the screen is made anew and keeps its retained pages
        val again = follows.get()
        assertTrue(waitFor { again.shows("你家门口有哪些好去处") })
        again.tap(R.id.cbFollow)  // unfollows the topic, its loading popup shown meanwhile
        // The topicFollow row from 1001 to 7001 must be gone and the empty text 暂无关注 shown.
        assertTrue(waitFor { !server.db.has("topicFollow", "1001", "7001") && again.shows("暂无关注") })
        assertSame(again, (ShadowDialog.getLatestDialog().context as ContextWrapper).baseContext)  // shown on this screen
    }

    @Test
    fun bankCardsAreListed() {
        JobTest.loginAs(server, "1003")
        val activity = open(MyBankCardActivity::class.java)
        // The seeded card, then the add-card cell.
        assertTrue(waitFor { activity.findViewById<RecyclerView>(R.id.rvBank).adapter?.itemCount == 2 })
    }

    @Test
    fun aNewWithdrawalIsListedAsUnderway() {
        JobTest.loginAs(server, "1003")
        // The extras give the amount 100 and bank card 1; a code for 13800000003 must appear once
        // the screen opens.
        val verify = open(CrashCodeVerifyActivity::class.java, "withdraw_amount" to "100", "user_bankcard" to "1")
        assertTrue(waitFor { server.db.smsCodes.containsKey("13800000003") })
        verify.findViewById<EditText>(R.id.code).setText(server.db.smsCodes["13800000003"])
        verify.tap(R.id.btn)
        assertTrue(waitFor { verify.isFinishing })
        val records = open(CreativeCashOutListActivity::class.java)
        // The records screen opened afterwards must show 提现中 for the new withdrawal.
        assertTrue(waitFor { records.shows("提现中") })
    }

    @Test
    fun walletRecordsAreListed() {
        JobTest.loginAs(server, "1003")
        val list = open(OrderListActivity::class.java).findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(waitFor { list.childCount == 2 }) // the two seeded incomes, laid out as rows
    }
}
