package com.ralnenor.module_main;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralnenor.module_main.databinding.FragmentCommonListBindingImpl;
import com.ralnenor.module_main.databinding.FragmentCommunity2BindingImpl;
import com.ralnenor.module_main.databinding.FragmentCommunityBindingImpl;
import com.ralnenor.module_main.databinding.FragmentCommunityCircleBindingImpl;
import com.ralnenor.module_main.databinding.FragmentCommunityDetailListBindingImpl;
import com.ralnenor.module_main.databinding.FragmentCommunityMineBindingImpl;
import com.ralnenor.module_main.databinding.FragmentCommunityRecommendPostBindingImpl;
import com.ralnenor.module_main.databinding.FragmentCommunitySearchCommonBindingImpl;
import com.ralnenor.module_main.databinding.FragmentCommunitySearchHotBindingImpl;
import com.ralnenor.module_main.databinding.FragmentCommunitySquareBindingImpl;
import com.ralnenor.module_main.databinding.FragmentConversationItemBindingImpl;
import com.ralnenor.module_main.databinding.FragmentDraftLibBindingImpl;
import com.ralnenor.module_main.databinding.FragmentFansFollowListBindingImpl;
import com.ralnenor.module_main.databinding.FragmentFollowBindingImpl;
import com.ralnenor.module_main.databinding.FragmentHelpBindingImpl;
import com.ralnenor.module_main.databinding.FragmentHomeBindingImpl;
import com.ralnenor.module_main.databinding.FragmentHomeCommunityBindingImpl;
import com.ralnenor.module_main.databinding.FragmentHomeFeedBindingImpl;
import com.ralnenor.module_main.databinding.FragmentHomeShanhaihaoBindingImpl;
import com.ralnenor.module_main.databinding.FragmentHomeTopicFeedBindingImpl;
import com.ralnenor.module_main.databinding.FragmentHotCommentsBindingImpl;
import com.ralnenor.module_main.databinding.FragmentHotReportBindingImpl;
import com.ralnenor.module_main.databinding.FragmentHotTopicFollowBindingImpl;
import com.ralnenor.module_main.databinding.FragmentHotTopicListBindingImpl;
import com.ralnenor.module_main.databinding.FragmentJournalistStationDesBindingImpl;
import com.ralnenor.module_main.databinding.FragmentLastestPostsBindingImpl;
import com.ralnenor.module_main.databinding.FragmentLeaderBoardBindingImpl;
import com.ralnenor.module_main.databinding.FragmentLeaderBoardHomeBindingImpl;
import com.ralnenor.module_main.databinding.FragmentLeaderBreadSelectBindingImpl;
import com.ralnenor.module_main.databinding.FragmentLeaderDataBindingImpl;
import com.ralnenor.module_main.databinding.FragmentLeaderDataListBindingImpl;
import com.ralnenor.module_main.databinding.FragmentLeaderMessageBindingImpl;
import com.ralnenor.module_main.databinding.FragmentLeaderTagBindingImpl;
import com.ralnenor.module_main.databinding.FragmentLittleJournalistStationBindingImpl;
import com.ralnenor.module_main.databinding.FragmentLittleReporterHomeBindingImpl;
import com.ralnenor.module_main.databinding.FragmentLiveVideoBindingImpl;
import com.ralnenor.module_main.databinding.FragmentLiveVideoChatBindingImpl;
import com.ralnenor.module_main.databinding.FragmentLiveVideoIamgeTextBindingImpl;
import com.ralnenor.module_main.databinding.FragmentLiveVideoIntroduceBindingImpl;
import com.ralnenor.module_main.databinding.FragmentLocateWeatherBindingImpl;
import com.ralnenor.module_main.databinding.FragmentMessageBindingImpl;
import com.ralnenor.module_main.databinding.FragmentMessageListBindingImpl;
import com.ralnenor.module_main.databinding.FragmentMineArticleBindingImpl;
import com.ralnenor.module_main.databinding.FragmentMineBindingImpl;
import com.ralnenor.module_main.databinding.FragmentMineLeaderMessageBindingImpl;
import com.ralnenor.module_main.databinding.FragmentMinePulishBindingImpl;
import com.ralnenor.module_main.databinding.FragmentMyAtMessageBindingImpl;
import com.ralnenor.module_main.databinding.FragmentMyCommunityBindingImpl;
import com.ralnenor.module_main.databinding.FragmentMyFollowCommunityBindingImpl;
import com.ralnenor.module_main.databinding.FragmentMyProduceBindingImpl;

/**
 * Maps a layout id to the binding class for that layout, checking first that the inflated view
 * carries the tag of the layout it claims to be. Each case pairs one id with one tag string and
 * one binding class; the three must be changed together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Handles only ids 251 through 300. Any other id returns null, so a caller can tell "not in this
   * range" apart from "in range but wrong tag", which throws instead. Example: id 253 with tag
   * "layout/fragment_community2_0" gives a FragmentCommunity2BindingImpl. Id 253 with
   * "layout/fragment_community_0" throws, even though that tag is valid for id 252.
   */
  private final ViewDataBinding internalGetViewDataBinding5(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // The ids run without gaps from 251 to 300, and the layout names follow alphabetical order.
    // For example, fragment_community (252) comes before fragment_community2 (253), and
    // fragment_mine (293) before fragment_mine_article (294). Renumbering one case without its
    // neighbours would bind a view to the class of a different layout.
    switch(localizedLayoutId) {
      case  251: {
        // The string constant is the receiver of equals, so a null tag compares as false and
        // reaches the throw below rather than raising a NullPointerException. The match is exact
        // and case-sensitive; the "_0" suffix is part of the expected tag.
        if ("layout/fragment_common_list_0".equals(tag)) {
          return new FragmentCommonListBindingImpl(component, view);
        }
        // A mismatch fails loudly with the received tag in the message instead of falling through
        // to another case or returning null. Returning null here would make the caller treat a
        // known id as unknown.
        throw new IllegalArgumentException("The tag for fragment_common_list is invalid. Received: " + tag);
      }
      case  252: {
        if ("layout/fragment_community_0".equals(tag)) {
          return new FragmentCommunityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community is invalid. Received: " + tag);
      }
      // fragment_community2 has its own binding class, separate from fragment_community at 252.
      // The tags differ only by the "2", so a typo between them would still be a valid tag of the
      // other layout and fail only at run time.
      case  253: {
        if ("layout/fragment_community2_0".equals(tag)) {
          return new FragmentCommunity2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community2 is invalid. Received: " + tag);
      }
      case  254: {
        if ("layout/fragment_community_circle_0".equals(tag)) {
          return new FragmentCommunityCircleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_circle is invalid. Received: " + tag);
      }
      case  255: {
        if ("layout/fragment_community_detail_list_0".equals(tag)) {
          return new FragmentCommunityDetailListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_detail_list is invalid. Received: " + tag);
      }
      case  256: {
        if ("layout/fragment_community_mine_0".equals(tag)) {
          return new FragmentCommunityMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_mine is invalid. Received: " + tag);
      }
      case  257: {
        if ("layout/fragment_community_recommend_post_0".equals(tag)) {
          return new FragmentCommunityRecommendPostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_recommend_post is invalid. Received: " + tag);
      }
      case  258: {
        if ("layout/fragment_community_search_common_0".equals(tag)) {
          return new FragmentCommunitySearchCommonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_search_common is invalid. Received: " + tag);
      }
      case  259: {
        if ("layout/fragment_community_search_hot_0".equals(tag)) {
          return new FragmentCommunitySearchHotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_search_hot is invalid. Received: " + tag);
      }
      case  260: {
        if ("layout/fragment_community_square_0".equals(tag)) {
          return new FragmentCommunitySquareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_community_square is invalid. Received: " + tag);
      }
      case  261: {
        if ("layout/fragment_conversation_item_0".equals(tag)) {
          return new FragmentConversationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_conversation_item is invalid. Received: " + tag);
      }
      case  262: {
        if ("layout/fragment_draft_lib_0".equals(tag)) {
          return new FragmentDraftLibBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_draft_lib is invalid. Received: " + tag);
      }
      case  263: {
        if ("layout/fragment_fans_follow_list_0".equals(tag)) {
          return new FragmentFansFollowListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_fans_follow_list is invalid. Received: " + tag);
      }
      case  264: {
        if ("layout/fragment_follow_0".equals(tag)) {
          return new FragmentFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_follow is invalid. Received: " + tag);
      }
      case  265: {
        if ("layout/fragment_help_0".equals(tag)) {
          return new FragmentHelpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
      }
      case  266: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new FragmentHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  267: {
        if ("layout/fragment_home_community_0".equals(tag)) {
          return new FragmentHomeCommunityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_community is invalid. Received: " + tag);
      }
      case  268: {
        if ("layout/fragment_home_feed_0".equals(tag)) {
          return new FragmentHomeFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_feed is invalid. Received: " + tag);
      }
      case  269: {
        if ("layout/fragment_home_shanhaihao_0".equals(tag)) {
          return new FragmentHomeShanhaihaoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_shanhaihao is invalid. Received: " + tag);
      }
      case  270: {
        if ("layout/fragment_home_topic_feed_0".equals(tag)) {
          return new FragmentHomeTopicFeedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home_topic_feed is invalid. Received: " + tag);
      }
      case  271: {
        if ("layout/fragment_hot_comments_0".equals(tag)) {
          return new FragmentHotCommentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hot_comments is invalid. Received: " + tag);
      }
      case  272: {
        if ("layout/fragment_hot_report_0".equals(tag)) {
          return new FragmentHotReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hot_report is invalid. Received: " + tag);
      }
      case  273: {
        if ("layout/fragment_hot_topic_follow_0".equals(tag)) {
          return new FragmentHotTopicFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hot_topic_follow is invalid. Received: " + tag);
      }
      case  274: {
        if ("layout/fragment_hot_topic_list_0".equals(tag)) {
          return new FragmentHotTopicListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hot_topic_list is invalid. Received: " + tag);
      }
      case  275: {
        if ("layout/fragment_journalist_station_des_0".equals(tag)) {
          return new FragmentJournalistStationDesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_journalist_station_des is invalid. Received: " + tag);
      }
      case  276: {
        if ("layout/fragment_lastest_posts_0".equals(tag)) {
          return new FragmentLastestPostsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lastest_posts is invalid. Received: " + tag);
      }
      case  277: {
        if ("layout/fragment_leader_board_0".equals(tag)) {
          return new FragmentLeaderBoardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_leader_board is invalid. Received: " + tag);
      }
      case  278: {
        if ("layout/fragment_leader_board_home_0".equals(tag)) {
          return new FragmentLeaderBoardHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_leader_board_home is invalid. Received: " + tag);
      }
      case  279: {
        if ("layout/fragment_leader_bread_select_0".equals(tag)) {
          return new FragmentLeaderBreadSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_leader_bread_select is invalid. Received: " + tag);
      }
      case  280: {
        if ("layout/fragment_leader_data_0".equals(tag)) {
          return new FragmentLeaderDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_leader_data is invalid. Received: " + tag);
      }
      case  281: {
        if ("layout/fragment_leader_data_list_0".equals(tag)) {
          return new FragmentLeaderDataListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_leader_data_list is invalid. Received: " + tag);
      }
      case  282: {
        if ("layout/fragment_leader_message_0".equals(tag)) {
          return new FragmentLeaderMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_leader_message is invalid. Received: " + tag);
      }
      case  283: {
        if ("layout/fragment_leader_tag_0".equals(tag)) {
          return new FragmentLeaderTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_leader_tag is invalid. Received: " + tag);
      }
      case  284: {
        if ("layout/fragment_little_journalist_station_0".equals(tag)) {
          return new FragmentLittleJournalistStationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_little_journalist_station is invalid. Received: " + tag);
      }
      case  285: {
        if ("layout/fragment_little_reporter_home_0".equals(tag)) {
          return new FragmentLittleReporterHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_little_reporter_home is invalid. Received: " + tag);
      }
      case  286: {
        if ("layout/fragment_live_video_0".equals(tag)) {
          return new FragmentLiveVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_video is invalid. Received: " + tag);
      }
      case  287: {
        if ("layout/fragment_live_video_chat_0".equals(tag)) {
          return new FragmentLiveVideoChatBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_video_chat is invalid. Received: " + tag);
      }
      case  288: {
        // The tag and class name both keep the spelling "iamge" as the layout name has it.
        // Changing one without the other makes every view for this id fail the check.
        if ("layout/fragment_live_video_iamge_text_0".equals(tag)) {
          return new FragmentLiveVideoIamgeTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_video_iamge_text is invalid. Received: " + tag);
      }
      case  289: {
        if ("layout/fragment_live_video_introduce_0".equals(tag)) {
          return new FragmentLiveVideoIntroduceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_live_video_introduce is invalid. Received: " + tag);
      }
      case  290: {
        if ("layout/fragment_locate_weather_0".equals(tag)) {
          return new FragmentLocateWeatherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_locate_weather is invalid. Received: " + tag);
      }
      case  291: {
        if ("layout/fragment_message_0".equals(tag)) {
          return new FragmentMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
      }
      case  292: {
        if ("layout/fragment_message_list_0".equals(tag)) {
          return new FragmentMessageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_list is invalid. Received: " + tag);
      }
      case  293: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  294: {
        if ("layout/fragment_mine_article_0".equals(tag)) {
          return new FragmentMineArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_article is invalid. Received: " + tag);
      }
      case  295: {
        if ("layout/fragment_mine_leader_message_0".equals(tag)) {
          return new FragmentMineLeaderMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_leader_message is invalid. Received: " + tag);
      }
      case  296: {
        // The spelling "pulish" in the tag must match the layout name exactly, for the same reason
        // as the other tags.
        if ("layout/fragment_mine_pulish_0".equals(tag)) {
          return new FragmentMinePulishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine_pulish is invalid. Received: " + tag);
      }
      case  297: {
        if ("layout/fragment_my_at_message_0".equals(tag)) {
          return new FragmentMyAtMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_at_message is invalid. Received: " + tag);
      }
      case  298: {
        if ("layout/fragment_my_community_0".equals(tag)) {
          return new FragmentMyCommunityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_community is invalid. Received: " + tag);
      }
      case  299: {
        if ("layout/fragment_my_follow_community_0".equals(tag)) {
          return new FragmentMyFollowCommunityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_follow_community is invalid. Received: " + tag);
      }
      case  300: {
        if ("layout/fragment_my_produce_0".equals(tag)) {
          return new FragmentMyProduceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_produce is invalid. Received: " + tag);
      }
    }
    // Reached only when the id is outside 251–300; every in-range case either returns a binding or
    // throws.
    return null;
  }

}
