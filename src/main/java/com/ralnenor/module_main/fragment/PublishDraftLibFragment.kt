package com.ralnenor.module_main.fragment

/** The publish library's tab: the manuscripts of one status (5: published), without filters. */
class PublishDraftLibFragment(status: Int = 5) : DraftLibFragment("publish", status)
