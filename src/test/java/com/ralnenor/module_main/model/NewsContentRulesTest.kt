/*
 * Unit checks of the small rules behind the news screens. They cover which channels can be edited
 * or count as city channels, how like, collect and follow flags read back, when a reward is on,
 * how large counts are shortened, how search marks are stripped, and what a share type is called.
 * Each test builds a model or calls a helper directly. Robolectric runs them because some helpers
 * build Android text.
 */
package com.ralnenor.module_main.model

import com.ralnenor.module_main.adapter.provider.searchHighLight
import com.ralnenor.module_main.utils.share.getShareNewsTypeText
import com.ralnenor.module_main.utils.transformNumForW
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules the news jobs rest on: channel flags, like/collect/follow state, counts, search marks, share type. */
@RunWith(RobolectricTestRunner::class)
class NewsContentRulesTest {

    @Test
    fun onlyAnExplicitlyFixedChannelIsLocked() {
        // A channel built without fixedPosition can be edited. Setting fixedPosition to true locks
        // it, even for the recommend channel's id "-2".
        assertTrue(ChannelItem("1", "时政").canEdit())
        assertFalse(ChannelItem("-2", "推荐", fixedPosition = true).canEdit())
    }

    @Test
    fun cityChannelAndChannelIconFollowTypeAndIconLength() {
        assertTrue(ChannelItem("9", "城市", type = "city").isCityChannel)
        // A bare file name does not count as an icon to show, while a full URL does.
        assertFalse(ChannelItem("9", "时政", icon = "a.png").isShowImage)
        assertTrue(ChannelItem("9", "时政", icon = "http://x/a.png").isShowImage)
    }

    @Test
    fun likeCollectAndFollowIntsAreViewsOfTheFlags() {
        val bean = HomeNewsBean()
        // set_like(1) turns the like flag on, and both isLike and the int read back 1 from that
        // one flag.
        bean.set_like(1)
        bean.is_collection = 1
        // The follow flag only turns on for 1, so set_attention(2) leaves it off and is_attention
        // reads 0.
        bean.set_attention(2)
        assertTrue(bean.isLike)
        assertEquals(1, bean.is_like())
        assertTrue(bean.isCollect)
        assertEquals(0, bean.is_attention)
    }

    @Test
    fun rewardIsOnOnlyForTheExactTextOne() {
        assertTrue(HomeNewsBean(n_reward = "1").isReward)
        // The check compares the whole text, so a leading space already makes the reward off.
        assertFalse(HomeNewsBean(n_reward = " 1").isReward())
    }

    @Test
    fun countsFromTenThousandAreShownInTenThousands() {
        assertEquals("9999", transformNumForW(9999))
        // From ten thousand up, the number is divided by 10000 and kept to one decimal with a "w"
        // after it. For example, 123456 gives 12.3456, shown as "12.3w", while 9999 stays as
        // written.
        assertEquals("12.3w", 123456.transformNumForW())
    }

    @Test
    fun searchMarksBecomeColouredTextAndShareTypesHaveNames() {
        // The <em> marks the server puts around the matched word are removed, so the visible text
        // is the plain title.
        assertEquals("两会新闻", searchHighLight("两会<em>新闻</em>").toString())
        assertEquals("视频", getShareNewsTypeText(2))
        // A type with no name, 9 here, shows as "-".
        assertEquals("-", 9.getShareNewsTypeText())
    }
}
