package com.ralnenor.module_main.fragment

private const val CODE_CHANNEL_MANAGER = 1

/**
 * Fixed channel ids are negative strings so they never match a real positive id.
 */
const val NEWS_CHANNEL_ID = "-1"
const val RECOMMEND_CHANNEL_ID = "-2"
const val VIDEO_CHANNEL_ID = "-3"
const val LIVE_CHANNEL_ID = "-4"
const val TOPIC_CHANNEL_ID = "-5"
const val SHANHAIHAO_CHANNEL_ID = "-10"
