/*
 * Tracks live activities in one process-wide stack, newest last, which BaseApplication's lifecycle
 * callbacks fill on creation and empty on destruction. Queries read that stack, and every finish
 * path goes through finishActivity(Activity?), which skips null or already finishing activities.
 */
package com.ralnenor.lib_base.application

import android.app.Activity
import androidx.fragment.app.Fragment
import com.ralnenor.lib_base.activity.BaseActivity
import java.util.Stack

object AppManager {
    private var activityStackOrNull: Stack<Activity>? = null
    private var fragmentStackOrNull: Stack<Fragment>? = null

    /**
     * Until addActivity first runs, each read returns a new empty Stack, so changes made to it are
     * not kept.
     */
    val activityStack: Stack<Activity>
        get() = activityStackOrNull ?: Stack()
    val fragmentStack: Stack<Fragment>
        get() = fragmentStackOrNull ?: Stack()

    fun addActivity(activity: Activity?) {
        if (activityStackOrNull == null) {
            activityStackOrNull = Stack()
        }
        activity?.let { activityStackOrNull?.add(it) }
    }

    fun removeActivity(activity: Activity?) {
        activity?.let { activityStackOrNull?.remove(it) }
    }

    fun hasMainActivity(): Boolean {
        // Compares the exact class name, so a subclass of that activity does not match.
        return activityStackOrNull?.any { it.javaClass.name == "com.ralnenor.module_main.MainActivity" } ?: false
    }

    fun isActivity(): Boolean {
        return activityStackOrNull?.isNotEmpty() ?: false
    }

    fun currentActivity(): Activity? {
        return activityStackOrNull?.lastOrNull()
    }

    // Searches below the topmost activity for the nearest BaseActivity
    fun lastActivityEnsureSelf(): BaseActivity<*, *>? {
        activityStackOrNull?.let {
            // Starts at size - 2 to skip the top entry; for [A (BaseActivity), B, C] it checks B,
            // then A, and returns A, and with fewer than two entries the loop never runs.
            for (i in it.size - 2 downTo 0) {
                val activity = it.elementAt(i)
                if (activity is BaseActivity<*, *>) {
                    return activity
                }
            }
        }
        return null
    }


    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    fun finishActivity() {
        activityStackOrNull?.let { finishActivity(it.lastElement()) }
    }

    /**
     * 结束指定的Activity
     */
    fun finishActivity(activity: Activity?) {
        activity?.takeIf { !it.isFinishing }?.finish()
    }

    /**
     * 结束所有Activity
     */
    fun finishAllActivity() {
        // finish() only requests finishing, and each removeActivity comes later from
        // onActivityDestroyed, so clear() empties the stack at once.
        activityStackOrNull?.forEach {
            finishActivity(it)
        }
        activityStackOrNull?.clear()
    }


    /**
     * 结束指定类名的Activity
     */
    fun finishActivity(cls: Class<*>) {
        activityStackOrNull?.let {
            for (activity in it) {
                if (activity.javaClass == cls) {
                    finishActivity(activity)
                    break
                }
            }
        }
    }


}
