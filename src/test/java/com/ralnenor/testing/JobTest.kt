/*
 * Shared setup for the screen and view-model tests. The first part is the StubServer on loopback
 * with one port for the whole JVM, and a login that goes through the real login screen. The second
 * is waitFor, which runs the main looper and real time together until a condition holds, plus
 * view-tree helpers that read texts and find lists. The third part drives activities as a host
 * would: launch keeps each controller, startedForResult follows an activity started for a result
 * and answers permission requests on the way, and handBack returns the result and resumes the
 * caller. callers and controllers are weak maps keyed by activity, so finished activities can be
 * collected. ServerTest resets the app's in-memory and stored state and starts a fresh server
 * before every test.
 */
package com.ralnenor.testing

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.thread.PictureThreadUtils
import com.ralnenor.lib_base.application.AppManager
import com.ralnenor.lib_base.utils.putPreferencesBoolean
import com.ralnenor.lib_base.utils.setColorIsGray
import com.ralnenor.module_main.R
import com.ralnenor.module_main.activity.LoginActivity
import com.ralnenor.module_main.manager.AD_TYPE_MAIN
import com.ralnenor.module_main.manager.AD_TYPE_SPLASH
import com.ralnenor.module_main.manager.FONT_SIZE_NORMAL
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.manager.saveAd
import com.ralnenor.module_main.manager.saveFontScale
import com.ralnenor.module_main.manager.updateUserInfo
import com.ralnenor.module_main.manager.userToken
import com.ralnenor.module_main.utils.GlobalData
import com.ralnenor.run.DevicePhotos
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import server.StubServer
import java.time.Duration
import java.util.WeakHashMap
import java.util.concurrent.ThreadPoolExecutor
import kotlin.random.Random

/**
 * What the job tests share: the backend stand-in (stubs/server) on loopback, fresh for each test but on one port family
 * for the whole JVM (the API services keep the base URL of their first request), a login, and waiting for the requests
 * that run in the background.
 */
object JobTest {

    /**
     * The port is chosen once per JVM and kept in a system property, so later tests reuse it. For
     * example, nextInt(3000) giving 100 yields 20000 + 1300 = 21300. Every possible value lies
     * between 20000 and 58987, in steps of 13.
     */
    private val port: Int
        get() = System.getProperty("ralnenor.jobtest.port")?.toInt()
            ?: (20000 + Random.nextInt(3000) * 13).also { System.setProperty("ralnenor.jobtest.port", it.toString()) }

    /** Starts the server with its seed data; nobody is logged in ([ServerTest] starts and stops it for each test). */
    fun startServer(): StubServer {
        // The port is published as a system property before the server starts.
        System.setProperty("ralnenor.server.port", port.toString())
        // Clears the token, the user info, and the login flag, so each test starts logged out
        // until loginAs runs.
        userToken = ""
        updateUserInfo(null)
        putPreferencesBoolean("login_success", false)
        return StubServer.start("127.0.0.1", port)
    }

    /** Logs the seeded user in on the login screen as the user does: password login with the seed's password, the agreement ticked. */
    fun loginAs(server: StubServer, userId: String): String {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The login type switch moves the screen from its default mode to password login.
        login.findViewById<View>(R.id.tvLoginType).performClick()
        login.findViewById<TextView>(R.id.etNumber).text = server.db.find("users", "id", userId)!!.get("phone").asString
        login.findViewById<TextView>(R.id.etPassword).text = "123456"
        // Ticking the agreement box before pressing login is needed for the login to go ahead.
        login.findViewById<View>(R.id.cbPhone).performClick()
        login.findViewById<View>(R.id.btnPhoneLogin).performClick()
        // Login counts as done only when the screen is finishing and the stored user is the one
        // asked for. check throws IllegalStateException with the message otherwise.
        check(waitFor { login.isFinishing && getUserInfo().u_id == userId }) { "$userId did not log in" }
        // The token stored by the login is returned to the caller.
        return userToken
    }

    /**
     * Lets the main looper and the background requests run until cond holds (about 10 s of real time at most); the looper's
     * clock moves on with it, so delayed work (a fragment's lazy load) runs too.
     */
    fun waitFor(cond: () -> Boolean): Boolean {
        // 500 rounds, each moving the looper's clock 20 ms and sleeping 20 ms. That gives
        // background threads about 10 s of real time while delayed main-thread work comes due.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (cond()) return true
            // The real sleep lets work on background threads finish. Idling the looper alone would
            // not wait for it.
            Thread.sleep(20)
        }
        // The condition is checked one last time after the rounds run out, and its value is what
        // the caller gets.
        return cond()
    }

    /**
     * Collects, depth-first, the text of every TextView under this view. Buttons and edit texts
     * are TextViews, so their text is collected too.
     */
    fun View.texts(): List<String> = when (this) {
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        is TextView -> listOf(text.toString())
        else -> emptyList()
    }

    /**
     * Substring match: any text on screen that contains the given text counts.
     */
    fun Activity.shows(text: String) = window.decorView.texts().any { it.contains(text) }

    fun View.withText(text: String): View? = when {
        // Unlike shows, this needs the whole text to match, and it returns the first such view in
        // depth-first order.
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    /** A tap on the text's row: the nearest clickable view that holds it. */
    fun View.tapText(text: String) {
        var v = withText(text)
        // Climbs to the nearest clickable ancestor. If none exists, or no view holds the text, v
        // ends as null and the !! fails the test.
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
    }

    /**
     * Finds every RecyclerView, stopping at each one without looking inside it for nested lists.
     */
    fun View.lists(): List<RecyclerView> = when (this) {
        is RecyclerView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).lists() }
        else -> emptyList()
    }

    /** The rows of all the lists on the screen. */
    fun Activity.rows() = window.decorView.lists().sumOf { it.adapter?.itemCount ?: 0 }

    /** The activities [launch] started, as the host keeps them to pause and resume. */
    private val controllers = WeakHashMap<Activity, ActivityController<out Activity>>()

    /** Starts an activity as the start command's host does: created, resumed and shown, then its window given focus as a phone does. */
    fun <T : Activity> launch(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true).also { controllers[it.get()] = it }.get()

    /** Text typed into an editor that is no text field (a web page's editable body), as the host's `type` does: through its input connection. */
    fun View.typeIn(text: String) {
        // Focus first, since the input connection belongs to the view that is being typed into.
        requestFocus()
        // commitText with 1 places the cursor after the new text, as typing would. The !! fails if
        // the view offers no input connection.
        onCreateInputConnection(EditorInfo())!!.commitText(text, 1)
    }

    /** The device's photos, as the start command's host has them (com.ralnenor.run.DevicePhotos). */
    fun photos() = DevicePhotos.install(RuntimeEnvironment.getApplication())

    /** Activities started for a result: who started each, with its request code. */
    private val callers = WeakHashMap<Activity, Pair<Activity, Int>>()

    /**
     * What this activity starts for a result (or starts and waits to come back to), followed as the start command's host
     * does: permission requests on the way (and those of the activity started) are answered as a user who allows them;
     * this activity (if [launch] started it) pauses under the one started, which is launched and returned (or, if singleTask
     * and already below, brought back).
     */
    fun Activity.startedForResult(): Activity {
        var asked: ShadowActivity.IntentForResult? = null
        // Every round answers any pending permission request first, so the real start can surface.
        // The check then takes that start off Robolectric's list, and fails the test if none comes
        // within the wait.
        check(waitFor { allow(); shadowOf(this).nextStartedActivityForResult?.also { asked = it } != null }) { "nothing started for a result" }
        val intent = asked!!.intent
        // taken off the list of started activities too (it stands in both), so a later nextStartedActivity does not meet it
        if (shadowOf(this).peekNextStartedActivity() === intent) shadowOf(this).nextStartedActivity
        // A start for a result is also recorded as a plain start, so it is removed there too. The
        // starting activity then loses focus and pauses, if launch built it.
        controllers[this]?.windowFocusChanged(false)?.pause()
        // A singleTask activity already below this one takes the intent (onNewIntent) and comes back on top, as the host hands it.
        val below = generateSequence(callers[this]?.first) { callers[it]?.first }.firstOrNull { it.javaClass.name == intent.component!!.className }
        // The activity chain is walked upward through callers. Only a singleTask activity already
        // below this one is brought back, with the intent delivered to it. This activity is then
        // dropped from callers and finished.
        if (below != null && packageManager.getActivityInfo(intent.component!!, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
            callers.remove(this)
            finish()
            return controllers[below]!!.newIntent(intent).resume().postResume().windowFocusChanged(true).get()
        }
        // Any other target is launched fresh. Its caller and request code are remembered for
        // handBack, and the new activity answers its own first permission requests.
        @Suppress("UNCHECKED_CAST")
        return launch(Class.forName(intent.component!!.className) as Class<Activity>, intent).also { callers[it] = this to asked!!.requestCode; it.allow() }
    }

    /**
     * Picks these tiles (the camera's is 0) in the photo picker this activity opened and taps its 完成, as a user does once
     * the picker has loaded its photos: it loads its pages on its IO pool, and each page's answer cancels whatever else runs
     * there (the compression that 完成 starts, which then never finishes the picker), so the tap comes after the last answer
     * (the next page, asked for as the grid first shows). The picker's crop screen opens through its double-tap guard (800 ms
     * of the wall clock since the picker opened): a user's tap comes later than that. Returns the picker.
     */
    fun Activity.pick(vararg tiles: Int): Activity {
        // The picker is already running when this returns, with its own permission requests
        // answered.
        val picker = startedForResult()
        // Wall-clock time is measured from here, because the picker's double-tap guard counts real
        // milliseconds, not the looper's clock.
        val opened = System.currentTimeMillis()
        val grid = picker.findViewById<RecyclerView>(R.id.picture_recycler)
        // The picker's IO pool is read as a ThreadPoolExecutor, so the test can see when it has no
        // work running or queued.
        val io = PictureThreadUtils.getIoPool() as ThreadPoolExecutor
        check(waitFor {
            // The grid must hold the highest tile index asked for. For example, tiles 1 and 3 need
            // at least four children. The IO pool and main looper must be idle, and more than 800
            // ms must have passed since the picker opened.
            grid.childCount > tiles.max() && io.activeCount == 0 && io.queue.isEmpty() && shadowOf(Looper.getMainLooper()).isIdle &&
                System.currentTimeMillis() - opened > 800
        }) { "the picker did not load its photos" }
        // Tiles are ticked in the order given, through each tile's check button.
        tiles.forEach { grid.getChildAt(it).findViewById<View>(R.id.btnCheck).performClick() }
        // The picker's right-hand toolbar button finishes the selection.
        picker.findViewById<View>(R.id.picture_right).performClick()
        return picker
    }

    /** Answers this activity's permission requests as the host does: as a user who allows them (granted, the result handed back). */
    fun Activity.allow() {
        // Runs pending main-thread work first, so a permission request that has been posted but
        // not yet started shows up.
        shadowOf(Looper.getMainLooper()).idle()
        // Only permission requests are consumed. The loop stops at the first start that is
        // anything else and leaves it for startedForResult.
        while (shadowOf(this).peekNextStartedActivityForResult()?.intent?.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
            val asked = shadowOf(this).nextStartedActivityForResult
            val names = asked.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
            // The permissions are granted in the application's shadow first, so checks made while
            // the result is handled already see them as granted.
            shadowOf(application).grantPermissions(*names)
            // The results array is all zeros, which is PERMISSION_GRANTED for every name. The
            // "@android:requestPermissions:" tag makes the activity treat the result as a
            // permission answer.
            shadowOf(this).internalCallDispatchActivityResult("@android:requestPermissions:", asked.requestCode, Activity.RESULT_OK,
                Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, IntArray(names.size)))  // all granted (0)
            // Idled again so the handling runs and any follow-up request is in the queue before
            // the next loop test.
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Once this activity (from [startedForResult]) finishes, its result goes back to the one that started it (if it asked
     * for one), which comes back on top, as the host hands it.
     */
    fun Activity.handBack() {
        // Fails if the activity does not finish within the wait.
        check(waitFor { isFinishing }) { "${javaClass.simpleName} did not finish" }
        // The !! fails if this activity was not started through startedForResult, since only those
        // are in callers.
        val (caller, code) = callers.remove(this)!!
        // A negative request code means no result was asked for, so nothing is handed back.
        if (code >= 0) shadowOf(caller).internalCallDispatchActivityResult(null, code, shadowOf(this).resultCode, shadowOf(this).resultIntent)
        // The caller comes back to the front only if launch built it, since only those have a
        // controller.
        controllers[caller]?.resume()?.postResume()?.windowFocusChanged(true)
    }
}

/** A job test's base: the backend stand-in runs for each test, started as [JobTest.startServer] does, and stops after it. */
abstract class ServerTest {
    /**
     * Set in the rule's before, so it is only read inside a test or in after.
     */
    lateinit var server: StubServer

    @get:Rule
    val serverRule = object : ExternalResource() {
        // The order matters: state is reset before the server starts, and the server is started
        // last so a test's first request finds it.
        override fun before() {
            // As in a new process on a fresh install: no activity of an earlier test is on the app's stack, and nothing it
            // left in what the app keeps in memory (GlobalData, the gray theme, the router) or in preferences it holds open (font, ads).
            AppManager.activityStack.clear()
            // Each GlobalData field gets the value a fresh process would start with.
            GlobalData.certStatus = 0
            GlobalData.atSeriesId = ""
            GlobalData.threeCheckUserId = null
            GlobalData.threeCheckPermission = arrayListOf()
            // Clears the gray setting so screens start in their normal colours.
            setColorIsGray(null)
            saveFontScale(FONT_SIZE_NORMAL)
            // Removes the stored splash and main ads, so no ad screen or dialog appears ahead of
            // what a test expects.
            saveAd(AD_TYPE_SPLASH, null)
            saveAd(AD_TYPE_MAIN, null)
            // The router starts screens from the application it was first set up with (its set-up runs once a JVM): this one.
            Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext")
                .apply { isAccessible = true }.set(null, RuntimeEnvironment.getApplication())
            // JobTest.startServer also logs out, so every test begins with nobody logged in.
            server = JobTest.startServer()
        }
        // Stopping the server after every test frees the port for the next test's server.
        override fun after() = server.stop()
    }
}
