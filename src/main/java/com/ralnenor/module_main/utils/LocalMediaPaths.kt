/*
 * Read-only extension properties that call the matching functions on each access. @JvmName gives
 * the getters their own JVM names so they don't clash with those functions.
 */
package com.ralnenor.module_main.utils

import com.luck.picture.lib.entity.LocalMedia

// Property forms of getStringPaths/getCutPaths/getGifPaths (KUtils.kt), as the article editor reads them.
val List<LocalMedia>.stringPaths: ArrayList<String>
    @JvmName("stringPathsOf") get() = getStringPaths()

val List<LocalMedia>.cutPaths: ArrayList<String>
    @JvmName("cutPathsOf") get() = getCutPaths()

val List<LocalMedia>.gifPaths: ArrayList<String>
    @JvmName("gifPathsOf") get() = getGifPaths()
