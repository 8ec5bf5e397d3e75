package com.ralnenor.module_main.adapter

/**
 * Shared play tag used by every follow video player.
 */
val PLAYVIEDOTAG = "FollowVideoViewHolder"
