/*
 * Extension helpers build an explicit Intent for the reified type T from an Activity, Fragment,
 * Context or View, optionally add flags and extras converted by toBundle, then start it either
 * normally or for a result. Each variant repeats the same build steps, so a change to flag or
 * extra handling has to be made in every one.
 */
package com.ralnenor.lib_base.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment

/**
 * 启动 Activity 的扩展方法：
 * flag 为 -1 时不添加 Intent flag；bundle 不为空时作为 extras 传入目标 Activity。
 */

inline fun <reified T> Activity.start(
    flag: Int = -1, bundle: Array<Pair<String, Any>>? = null
) {
    val intent = Intent(this, T::class.java)
    if (flag != -1) {
        intent.addFlags(flag)
    }
    if (bundle != null) {
        // The !! throws NullPointerException if toBundle yields null for this array, so the launch
        // aborts before startActivity is reached.
        intent.putExtras(bundle.toBundle()!!)
    }
    startActivity(intent)
}

inline fun <reified T> Fragment.start(
    flag: Int = -1, bundle: Array<Pair<String, Any>>? = null
) {
    // The host activity is the Intent's context and the fragment's own startActivity launches it,
    // so the fragment must be attached when this runs.
    val intent = Intent(activity, T::class.java)
    if (flag != -1) {
        intent.addFlags(flag)
    }
    if (bundle != null) {
        intent.putExtras(bundle.toBundle()!!)
    }
    startActivity(intent)
}

inline fun <reified T> Activity.startForResult(
    flag: Int = -1, bundle: Array<Pair<String, Any>>? = null, requestCode: Int = -1
) {
    val intent = Intent(this, T::class.java)
    if (flag != -1) {
        intent.addFlags(flag)
    }
    if (bundle != null) {
        intent.putExtras(bundle.toBundle()!!)
    }
    // requestCode defaults to -1, and with a negative code Android treats the launch as a plain
    // start and delivers no result to onActivityResult.
    startActivityForResult(intent, requestCode)
}

inline fun <reified T> Fragment.startForResult(
    flag: Int = -1, bundle: Array<Pair<String, Any>>? = null, requestCode: Int = -1
) {
    val intent = Intent(activity, T::class.java)
    if (flag != -1) {
        intent.addFlags(flag)
    }
    if (bundle != null) {
        intent.putExtras(bundle.toBundle()!!)
    }
    startActivityForResult(intent, requestCode)
}

inline fun <reified T> Context.startActivity(
    flag: Int = -1, bundle: Array<Pair<String, Any>>? = null
) {
    val intent = Intent(this, T::class.java)
    if (flag != -1) {
        intent.addFlags(flag)
    }
    // Starting an activity from a non-Activity context such as an Application or Service requires
    // FLAG_ACTIVITY_NEW_TASK, added on top of any caller flag.
    if (this !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }

    if (bundle != null) {
        intent.putExtras(bundle.toBundle()!!)
    }
    startActivity(intent)
}

inline fun <reified T> View.startActivity(
    flag: Int = -1, bundle: Array<Pair<String, Any>>? = null
) {
    val intent = Intent(context, T::class.java)
    if (flag != -1) {
        intent.addFlags(flag)
    }
    if (context !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    if (bundle != null) {
        intent.putExtras(bundle.toBundle()!!)
    }
    context.startActivity(intent)
}

inline fun <reified T> View.startForResult(
    flag: Int = -1, bundle: Array<Pair<String, Any>>? = null, requestCode: Int = -1
) {
    // The cast throws ClassCastException when the view's context is not an Activity itself, for
    // example a wrapper around one.
    val activity = context as Activity
    val intent = Intent(activity, T::class.java)
    if (flag != -1) {
        intent.addFlags(flag)
    }
    if (bundle != null) {
        intent.putExtras(bundle.toBundle()!!)
    }
    activity.startActivityForResult(intent, requestCode)
}

/** Starts activity T with the given extras. */
inline fun <reified T> Context.startActivity(extra: Pair<String, Any?>, vararg extras: Pair<String, Any?>) {
    // Unlike the array variants, the toBundle result is passed without !!, and pair values may be
    // null.
    val intent = Intent(this, T::class.java).putExtras(arrayOf(extra, *extras).toBundle())
    if (this !is Activity) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    startActivity(intent)
}

/** Starts activity T from a fragment, with the given extras. */
inline fun <reified T> Fragment.startActivity(vararg extras: Pair<String, Any?>) {
    // requireContext throws IllegalStateException when the fragment is not attached; no flags are
    // added here.
    startActivity(Intent(requireContext(), T::class.java).putExtras(extras.toBundle()))
}
