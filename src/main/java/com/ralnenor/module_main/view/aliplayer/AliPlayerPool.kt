/*
 * Keeps one pool per tag in a static map, and in each pool one AliyunRenderView per view type,
 * created the first time that type is asked for. init must run for a tag before getInstance, which
 * throws otherwise; release removes the pool and releases every player in it.
 */
package com.ralnenor.module_main.view.aliplayer

import android.content.Context

/**
 * The players of each video list (by tag): three per list, one for each view type, so
 * neighbouring items never share a player.
 */
class AliPlayerPool private constructor(private val context: Context) {

    private val players = HashMap<Int, AliyunRenderView>()

    fun getPlayer(viewType: Int): AliyunRenderView =
        players.getOrPut(viewType) { AliyunRenderView(context) }

    private fun releaseAll() {
        players.values.forEach { it.release() }
        players.clear()
    }

    companion object {
        private val pools = HashMap<String, AliPlayerPool>()

        fun init(tag: String, context: Context) {
            // A repeated init for the same tag keeps the first pool and its context.
            if (!pools.containsKey(tag)) pools[tag] = AliPlayerPool(context)
        }

        /** The pool of this tag; init must have been called for it. */
        fun getInstance(tag: String): AliPlayerPool =
            pools[tag] ?: throw IllegalStateException("AliPlayerPool not initialised for $tag")

        fun release(tag: String) {
            pools.remove(tag)?.releaseAll()
        }
    }
}
