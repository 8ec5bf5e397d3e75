package com.ralnenor.lib_base.config

/** Read by BaseActivity: whether it registers on the EventBus and whether its loading dialog can be cancelled. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class ActivityConfiguration(val useEventBus: Boolean = true, val loadingCancel: Boolean = true)
