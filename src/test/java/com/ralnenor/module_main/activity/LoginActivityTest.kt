/*
 * Drives the login screen against the test server through three paths: SMS-code login, WeChat
 * sign-in that falls through to phone binding, and two refusals. Each test types into the screen's
 * fields and taps its buttons. It then waits on server state (the sent codes) or the outcome (the
 * activity finishing, a toast). Success is judged by the stored token and user info read back
 * through getUserToken and getUserInfo.
 */
package com.ralnenor.module_main.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.ralnenor.module_main.R
import com.ralnenor.module_main.manager.getUserInfo
import com.ralnenor.module_main.manager.getUserToken
import com.ralnenor.run.RunApp
import com.ralnenor.testing.JobTest
import com.ralnenor.testing.JobTest.handBack
import com.ralnenor.testing.JobTest.startedForResult
import com.ralnenor.testing.JobTest.waitFor
import com.ralnenor.testing.ServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** Log in with the SMS code the server sends; the token is kept. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest : ServerTest() {

    @Test
    fun smsCodeLogsIn() {
        // Robolectric's setup drives the activity through create, start and resume, so its views
        // are ready for input.
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etNumber).setText("13800000001")
        // Tapping cvPhone asks the server to send a code, recorded in server.db.smsCodes under the
        // phone number.
        activity.findViewById<TextView>(R.id.cvPhone).performClick()
        assertTrue(waitFor { server.db.smsCodes.containsKey("13800000001") })
        // The send button's text turning into a countdown that ends in "s" shows the resend timer
        // started after the request.
        assertTrue(waitFor { activity.findViewById<TextView>(R.id.cvPhone).text.endsWith("s") })  // the resend countdown runs
        // The "SMS" the server printed: a fresh code for the phone is as good as the printed one.
        activity.findViewById<EditText>(R.id.etCode).setText(server.db.sendCode("13800000001"))
        // cbPhone is the agreement checkbox; without it the login button only toasts, as
        // loginNeedsTheAgreement shows.
        activity.findViewById<TextView>(R.id.cbPhone).performClick()
        activity.findViewById<TextView>(R.id.btnPhoneLogin).performClick()
        // The login screen finishes itself once the server accepts the code.
        assertTrue(waitFor { activity.isFinishing })
        assertTrue(getUserToken().isNotEmpty())
        // User info arrives after the token, so it is waited on; the phone 13800000001 belongs to
        // user 1001 in the seeded data.
        assertTrue(waitFor { getUserInfo().u_id == "1001" })
    }

    /** WeChat sign-in of an account no user holds goes through 绑定手机号, then signs in as that phone's user. */
    @Test
    fun wechatSignInBindsAPhone() {
        RunApp.installWeChat(RuntimeEnvironment.getApplication())  // the device's WeChat client, as the host has it
        val login = JobTest.launch(LoginActivity::class.java)
        // The agreement is ticked first here too, or the WeChat button would be refused like the
        // phone login.
        login.findViewById<View>(R.id.cbPhone).performClick()
        login.findViewById<View>(R.id.ivLoginWx).performClick()
        // The WeChat sign-in finds no user for the account, so the login screen starts the
        // phone-binding screen for a result.
        val bind = login.startedForResult()
        assertEquals("绑定手机号", bind.findViewById<TextView>(R.id.tvTitle).text.toString())
        bind.findViewById<EditText>(R.id.etNumber).setText("13800000001")
        bind.findViewById<View>(R.id.cv).performClick()
        assertTrue(waitFor { server.db.smsCodes.containsKey("13800000001") })
        // Reads the exact code the server stored for the phone rather than minting a fresh one.
        bind.findViewById<EditText>(R.id.etCode).setText(server.db.smsCodes["13800000001"])  // the code the server printed
        bind.findViewById<View>(R.id.btn).performClick()
        // Returns the binding screen's result to the login screen, which then completes the
        // sign-in.
        bind.handBack()
        // Finishing and the user id must both hold, showing the WeChat account now signs in as the
        // phone's user 1001.
        assertTrue(waitFor { login.isFinishing && getUserInfo().u_id == "1001" })
    }

    /**
     * The agreement box is never ticked, so the login is refused before any request goes out.
     */
    @Test
    fun loginNeedsTheAgreement() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etNumber).setText("13800000001")
        activity.findViewById<EditText>(R.id.etCode).setText("123456")
        activity.findViewById<TextView>(R.id.btnPhoneLogin).performClick()
        // This wait's result is not asserted; the exact message is checked on the next line
        // instead.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("请阅读并同意《用户协议》与《隐私政策》", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun wrongCodeIsRefused() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.etNumber).setText("13800000001")
        // The server holds a real code for the phone, so the refusal comes from the code not
        // matching, not from a missing code.
        server.db.sendCode("13800000001")
        // take(6) cuts "000000x" to the six characters "000000".
        activity.findViewById<EditText>(R.id.etCode).setText("000000x".take(6))
        activity.findViewById<TextView>(R.id.cbPhone).performClick()
        activity.findViewById<TextView>(R.id.btnPhoneLogin).performClick()
        assertTrue(waitFor { ShadowToast.getTextOfLatestToast() != null })
        // No token may be stored after a refused code, and the screen must stay open.
        assertTrue(getUserToken().isEmpty())
        assertTrue(!activity.isFinishing)
    }
}
