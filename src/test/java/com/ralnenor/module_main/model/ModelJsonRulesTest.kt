/*
 * Checks how the app's models map server JSON keys to fields, using Gson and Java object
 * serialization. Each test builds a model from a literal JSON string or in code, then asserts the
 * fields that the feed, post and detail screens read. One shared Gson instance does all the
 * parsing. roundTrip writes a model out and reads it back, the way a Bundle extra would, to show
 * that nested data survives.
 */
package com.ralnenor.module_main.model

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.ralnenor.lib_base.model.ThemeConfigModel
import com.ralnenor.lib_network.base.AppListResult
import com.ralnenor.module_community.model.CommunityBannerModel
import com.ralnenor.module_community.model.CommunityBannerType
import com.ralnenor.module_community.model.CommunityBaseBannerModel
import com.ralnenor.module_community.net.entiy.PostActivityDetailEntity
import com.ralnenor.module_community.net.entiy.PostPageEntity
import com.ralnenor.module_main.body.NewsListVO
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/** Rules of the models that the feeds, posts and detail pages rest on. */
class ModelJsonRulesTest {
    /**
     * A default Gson with no adapters registered, so any key aliasing must come from the model
     * classes themselves.
     */
    private val gson = Gson()

    @Test
    fun appListResultTakesItsListFromAnyOfItsKeys() {
        // The TypeToken keeps the String type argument, which a plain class literal would erase,
        // so returnData parses as a list of strings.
        val type = object : TypeToken<AppListResult<String>>() {}.type
        // Each alias key in turn must land in returnData. The key is passed as the assertion
        // message, so a failure names the key.
        for (key in listOf("returnData", "list", "news", "activityList", "data")) {
            // For example, "news":["a","b"] must give returnData [a, b], and "total":7 must give
            // count 7 whichever list key is used.
            val page: AppListResult<String> = gson.fromJson("""{"$key":["a","b"],"total":7,"page":2}""", type)
            assertEquals(key, listOf("a", "b"), page.returnData)
            assertEquals(7, page.count)
        }
    }

    @Test
    fun postPageTakesItsPostsFromContentOrList() {
        // One empty object under list must count as one post. totalPages is present but not
        // checked.
        assertEquals(1, gson.fromJson("""{"list":[{}],"totalPages":3}""", PostPageEntity::class.java).content.size)
        assertEquals(2, gson.fromJson("""{"content":[{},{}]}""", PostPageEntity::class.java).content.size)
    }

    @Test
    fun activityStateIsReadFromIsExpireAndIsVote() {
        // Both flags arrive as strings and must come back unchanged through the accessors.
        val activity = gson.fromJson("""{"isExpire":"2","isVote":"1"}""", PostActivityDetailEntity::class.java)
        assertEquals("2", activity.isExpire())
        assertEquals("1", activity.isVote())
    }

    @Test
    fun newsListKeepsTheServersPagingKeys() {
        // The model is serialized and then reparsed as a tree, so the test sees the actual JSON
        // key names rather than the Kotlin property names.
        val json = JsonParser.parseString(gson.toJson(NewsListVO(pageNumber = 3, pageSize = 20, u_id = "9"))).asJsonObject
        // pageNumber must go out as pageNum and u_id as userId. pageSize is set but not checked.
        assertEquals(3, json["pageNum"].asInt)
        assertEquals("9", json["userId"].asString)
    }

    @Test
    fun messageBottomBarShowsTheMessagesLikeAndCollectionState() {
        // Booleans become 1 or 0 flags and counts copy across: hasLike true gives is_like 1, and
        // hasFavorite false gives is_collection 0.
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

    /** Written and read back as a Bundle's Serializable extra is. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> roundTrip(model: T): T = ObjectInputStream(ByteArrayInputStream(
        ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(model) } }.toByteArray())).readObject() as T

    @Test
    fun loadedFeedThemeAndBannerModelsSerializeWithWhatTheyHold() {
        // The feed JSON fills the nested scroll, banner and news parts, so serialization has to
        // cover every nested type, not only the top level.
        val feed = gson.fromJson("""{"scroll":{"from":"1","normal_news_count":"10","start_position":"5","version":"1"},
            "banner":[{"id":1,"nmType":1,"nmCoverUrl":"c","nmTitle":"t","jumpLink":"u"}],
            "news":[{"authentication":{"info":"a"},"cardUserList":[{}],"conversationTopicList":[{}],
            "leaderMessageList":[{"mbId":1,"mbTitle":"t","createByName":"n","createTime":"c","mbReplyStatus":0}]}]}""", HomeFeedModel::class.java)
        assertEquals("5", roundTrip(feed).scroll?.start_position)
        val theme = gson.fromJson("""{"tc_id":2,"tc_theme_info":{"home":{"is_open":"1","info":[{"category_id":"3"}]}}}""", ThemeConfigModel::class.java)
        assertEquals("3", roundTrip(theme).tc_theme_info?.home?.info?.get(0)?.category_id)
        // The banner is built in code, so the enum value must also survive serialization.
        val banner = CommunityBannerModel().apply { bannerList = listOf(CommunityBaseBannerModel(CommunityBannerType.POST)) }
        assertEquals(CommunityBannerType.POST, roundTrip(banner).bannerList?.get(0)?.bannerType)
    }
}
