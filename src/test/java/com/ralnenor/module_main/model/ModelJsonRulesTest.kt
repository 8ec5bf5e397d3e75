/*
 * Parses and writes JSON with a plain Gson to pin down how the models map the server's keys. No
 * network or Android runtime is involved. AppListResult and PostPageEntity accept a list under
 * more than one key. The activity entity exposes its state fields as strings. NewsListVO writes
 * its paging fields under the server's names. The message model converts its boolean flags into
 * the ints of the bean that the bottom bar reads.
 */
package com.ralnenor.module_main.model

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.module_community.net.entiy.PostActivityDetailEntity
import com.ralnenor.module_community.net.entiy.PostPageEntity
import com.ralnenor.module_main.body.NewsListVO
import org.junit.Assert.assertEquals
import org.junit.Test

/** Rules of the models that the feeds, posts and detail pages rest on. */
class ModelJsonRulesTest {
    private val gson = Gson()

    @Test
    fun appListResultTakesItsListFromAnyOfItsKeys() {
        // The TypeToken keeps the String element type, which a bare class literal would lose to
        // erasure.
        val type = object : TypeToken<AppListResult<String>>() {}.type
        // The same body is parsed once under each of the five keys. Every key has to yield the
        // same list, and the key name is the assertion's message when one fails.
        for (key in listOf("returnData", "list", "news", "activityList", "data")) {
            val page: AppListResult<String> = gson.fromJson("""{"$key":["a","b"],"total":7,"page":2}""", type)
            assertEquals(key, listOf("a", "b"), page.returnData)
            // "total" in the JSON is what count reads, whichever key held the list.
            assertEquals(7, page.count)
        }
    }

    @Test
    fun postPageTakesItsPostsFromContentOrList() {
        // A body with only "list" still fills content. Here one element under "list" gives a
        // content size of 1.
        assertEquals(1, gson.fromJson("""{"list":[{}],"totalPages":3}""", PostPageEntity::class.java).content.size)
        assertEquals(2, gson.fromJson("""{"content":[{},{}]}""", PostPageEntity::class.java).content.size)
    }

    @Test
    fun activityStateIsReadFromIsExpireAndIsVote() {
        val activity = gson.fromJson("""{"isExpire":"2","isVote":"1"}""", PostActivityDetailEntity::class.java)
        assertEquals("2", activity.isExpire())
        assertEquals("1", activity.isVote())
    }

    @Test
    fun newsListKeepsTheServersPagingKeys() {
        // Serialising the model shows the names on the wire: pageNumber is written as pageNum and
        // u_id as userId.
        val json = JsonParser.parseString(gson.toJson(NewsListVO(pageNumber = 3, pageSize = 20, u_id = "9"))).asJsonObject
        assertEquals(3, json["pageNum"].asInt)
        assertEquals("9", json["userId"].asString)
    }

    @Test
    fun messageBottomBarShowsTheMessagesLikeAndCollectionState() {
        val bean = AtMessageDetailModel().apply {
            hasLike = true
            likeCount = 5
            hasFavorite = false
            commentCount = 2
        }.toNewsExtraBean()
        assertEquals(1, bean.is_like)
        assertEquals(5, bean.like_num)
        assertEquals(0, bean.is_collection)
        assertEquals(2, bean.comment_num)
    }
}
