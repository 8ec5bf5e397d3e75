/*
 * Opens a user's personal page by delegating to startPersonalPageActivity, in both extension and
 * plain-function form.
 */
package com.ralnenor.module_main.activity

import android.content.Context

/** Opens the personal page of userId; a null id opens nothing. */
fun Context.startUserPage(userId: String?) = startPersonalPageActivity(userId)

/**
 * The extension above already compiles to a static method taking (Context, String), so this second
 * form needs its own JVM name to avoid a signature clash.
 */
@JvmName("startUserPageOf") fun startUserPage(context: Context, userId: String?) = context.startUserPage(userId)
