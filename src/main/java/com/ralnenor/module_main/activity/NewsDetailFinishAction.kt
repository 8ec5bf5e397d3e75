/*
 * Closes the detail screen when invoked as a no-argument callback.
 */
package com.ralnenor.module_main.activity

internal class NewsDetailFinishAction (private val activity: NewsDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
