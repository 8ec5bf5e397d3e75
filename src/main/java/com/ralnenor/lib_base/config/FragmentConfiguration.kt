package com.ralnenor.lib_base.config

/** Read by BaseFragment: whether it registers on the EventBus. */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class FragmentConfiguration(val useEventBus: Boolean = true)
