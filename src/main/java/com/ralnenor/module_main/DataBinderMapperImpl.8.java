package com.ralnenor.module_main;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralnenor.module_main.databinding.FragmentNestedFeedBindingImpl;
import com.ralnenor.module_main.databinding.FragmentNestedStaggeredBindingImpl;
import com.ralnenor.module_main.databinding.FragmentNewsBindingImpl;
import com.ralnenor.module_main.databinding.FragmentOaSubListBindingImpl;
import com.ralnenor.module_main.databinding.FragmentOriginalWorksBindingImpl;
import com.ralnenor.module_main.databinding.FragmentOwnerAllNewsBindingImpl;
import com.ralnenor.module_main.databinding.FragmentProduceBindingImpl;
import com.ralnenor.module_main.databinding.FragmentReportBlickNewsListBindingImpl;
import com.ralnenor.module_main.databinding.FragmentResultAtMessageBindingImpl;
import com.ralnenor.module_main.databinding.FragmentResultAtUserBindingImpl;
import com.ralnenor.module_main.databinding.FragmentResultListBindingImpl;
import com.ralnenor.module_main.databinding.FragmentSelectFragmentBindingImpl;
import com.ralnenor.module_main.databinding.FragmentSelectTopicFragmentBindingImpl;
import com.ralnenor.module_main.databinding.FragmentServiceCenterBindingImpl;
import com.ralnenor.module_main.databinding.FragmentServiceHallBindingImpl;
import com.ralnenor.module_main.databinding.FragmentServiceHomeBindingImpl;
import com.ralnenor.module_main.databinding.FragmentShortVideoBindingImpl;
import com.ralnenor.module_main.databinding.FragmentSquareActivityBindingImpl;
import com.ralnenor.module_main.databinding.FragmentSquareMoreActivityBindingImpl;
import com.ralnenor.module_main.databinding.FragmentStaggeredBindingImpl;
import com.ralnenor.module_main.databinding.FragmentSubsidizedProceedsBindingImpl;
import com.ralnenor.module_main.databinding.FragmentTabVideoBindingImpl;
import com.ralnenor.module_main.databinding.FragmentTopicArticalBindingImpl;
import com.ralnenor.module_main.databinding.FragmentTopicHotBindingImpl;
import com.ralnenor.module_main.databinding.FragmentTopicListBindingImpl;
import com.ralnenor.module_main.databinding.FragmentTotalIncomeBindingImpl;
import com.ralnenor.module_main.databinding.FragmentUserFollowBindingImpl;
import com.ralnenor.module_main.databinding.FragmentVerticalShortVideoBindingImpl;
import com.ralnenor.module_main.databinding.FragmentVideoAppreciationBindingImpl;
import com.ralnenor.module_main.databinding.FragmentVideoDetailItemBindingImpl;
import com.ralnenor.module_main.databinding.FragmentVideoHotBindingImpl;
import com.ralnenor.module_main.databinding.FragmentVideoRecommendBindingImpl;
import com.ralnenor.module_main.databinding.FragmentVideoTabSelectBindingImpl;
import com.ralnenor.module_main.databinding.HeaderFollowNewBindingImpl;
import com.ralnenor.module_main.databinding.HomeItemLiveVideoBindingImpl;
import com.ralnenor.module_main.databinding.HomeItemShortVideoBindingImpl;
import com.ralnenor.module_main.databinding.HomeItemVerticalShortVideoBindingImpl;
import com.ralnenor.module_main.databinding.HomeKingkongTagBindingImpl;
import com.ralnenor.module_main.databinding.ItemAdCardPic1BindingImpl;
import com.ralnenor.module_main.databinding.ItemAdCardPic3BindingImpl;
import com.ralnenor.module_main.databinding.ItemAdCardPicBigBindingImpl;
import com.ralnenor.module_main.databinding.ItemAdPic1BindingImpl;
import com.ralnenor.module_main.databinding.ItemAdPic3BindingImpl;
import com.ralnenor.module_main.databinding.ItemAdPicBigBindingImpl;
import com.ralnenor.module_main.databinding.ItemAddBankCardBindingImpl;
import com.ralnenor.module_main.databinding.ItemAreaBindingImpl;
import com.ralnenor.module_main.databinding.ItemArticleCoverBindingImpl;
import com.ralnenor.module_main.databinding.ItemAtDetailTagBindingImpl;
import com.ralnenor.module_main.databinding.ItemAtMessageDetailReplyBindingImpl;
import com.ralnenor.module_main.databinding.ItemAtSeriesManagerBindingImpl;

/**
 * Turns a layout id plus the tag on that layout's root view into the binding class for that
 * layout. A known id with the wrong tag is an error. An id with no case is not an error.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Handles the internal layout ids 301 to 350.
  private final ViewDataBinding internalGetViewDataBinding6(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case either returns a new binding or throws, so no case falls through into the next.
    // Only an id with no case at all reaches the final return.
    switch(internalId) {
      // All fifty cases follow one rule. The id picks exactly one layout, and the root view's tag
      // must equal "layout/" plus that layout's name plus "_0". Moving a layout to another id
      // means moving its tag literal, its constructor and its message together, or the id will
      // build the wrong class.
      case  301: {
        // The literal is the receiver of equals, so a null tag compares false instead of raising a
        // NullPointerException. It then reaches the throw below, with "null" in the message. A tag
        // that is not a String also compares false.
        if ("layout/fragment_nested_feed_0".equals(tag)) {
          // Each call builds a new binding object, and nothing is cached or reused here. The
          // component is passed on unchanged, and the view is not examined beyond its tag.
          return new FragmentNestedFeedBindingImpl(component, view);
        }
        // Reached when the id is known but the tag does not match. Only the plain "layout/" form
        // is accepted, so a tag from a qualified resource folder such as "layout-land/" also ends
        // up here. The message names the layout without the "layout/" prefix and the "_0" suffix.
        throw new IllegalArgumentException("The tag for fragment_nested_feed is invalid. Received: " + tag);
      }
      case  302: {
        if ("layout/fragment_nested_staggered_0".equals(tag)) {
          return new FragmentNestedStaggeredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_nested_staggered is invalid. Received: " + tag);
      }
      case  303: {
        if ("layout/fragment_news_0".equals(tag)) {
          return new FragmentNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_news is invalid. Received: " + tag);
      }
      case  304: {
        if ("layout/fragment_oa_sub_list_0".equals(tag)) {
          return new FragmentOaSubListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_oa_sub_list is invalid. Received: " + tag);
      }
      case  305: {
        if ("layout/fragment_original_works_0".equals(tag)) {
          return new FragmentOriginalWorksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_original_works is invalid. Received: " + tag);
      }
      case  306: {
        if ("layout/fragment_owner_all_news_0".equals(tag)) {
          return new FragmentOwnerAllNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_owner_all_news is invalid. Received: " + tag);
      }
      case  307: {
        if ("layout/fragment_produce_0".equals(tag)) {
          return new FragmentProduceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_produce is invalid. Received: " + tag);
      }
      case  308: {
        // The tag must keep this exact spelling, because it has to equal the layout file name
        // character for character. The same holds for "fragment_topic_artical" at case 323.
        // Renaming the file means changing the tag, the message and the class name in step.
        if ("layout/fragment_report_blick_news_list_0".equals(tag)) {
          return new FragmentReportBlickNewsListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_report_blick_news_list is invalid. Received: " + tag);
      }
      case  309: {
        if ("layout/fragment_result_at_message_0".equals(tag)) {
          return new FragmentResultAtMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_result_at_message is invalid. Received: " + tag);
      }
      case  310: {
        if ("layout/fragment_result_at_user_0".equals(tag)) {
          return new FragmentResultAtUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_result_at_user is invalid. Received: " + tag);
      }
      case  311: {
        if ("layout/fragment_result_list_0".equals(tag)) {
          return new FragmentResultListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_result_list is invalid. Received: " + tag);
      }
      case  312: {
        if ("layout/fragment_select_fragment_0".equals(tag)) {
          return new FragmentSelectFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_fragment is invalid. Received: " + tag);
      }
      case  313: {
        if ("layout/fragment_select_topic_fragment_0".equals(tag)) {
          return new FragmentSelectTopicFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_select_topic_fragment is invalid. Received: " + tag);
      }
      case  314: {
        if ("layout/fragment_service_center_0".equals(tag)) {
          return new FragmentServiceCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_service_center is invalid. Received: " + tag);
      }
      case  315: {
        if ("layout/fragment_service_hall_0".equals(tag)) {
          return new FragmentServiceHallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_service_hall is invalid. Received: " + tag);
      }
      case  316: {
        if ("layout/fragment_service_home_0".equals(tag)) {
          return new FragmentServiceHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_service_home is invalid. Received: " + tag);
      }
      case  317: {
        if ("layout/fragment_short_video_0".equals(tag)) {
          return new FragmentShortVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_short_video is invalid. Received: " + tag);
      }
      case  318: {
        if ("layout/fragment_square_activity_0".equals(tag)) {
          return new FragmentSquareActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_square_activity is invalid. Received: " + tag);
      }
      case  319: {
        if ("layout/fragment_square_more_activity_0".equals(tag)) {
          return new FragmentSquareMoreActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_square_more_activity is invalid. Received: " + tag);
      }
      case  320: {
        if ("layout/fragment_staggered_0".equals(tag)) {
          return new FragmentStaggeredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_staggered is invalid. Received: " + tag);
      }
      case  321: {
        if ("layout/fragment_subsidized_proceeds_0".equals(tag)) {
          return new FragmentSubsidizedProceedsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subsidized_proceeds is invalid. Received: " + tag);
      }
      case  322: {
        if ("layout/fragment_tab_video_0".equals(tag)) {
          return new FragmentTabVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_video is invalid. Received: " + tag);
      }
      case  323: {
        if ("layout/fragment_topic_artical_0".equals(tag)) {
          return new FragmentTopicArticalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_topic_artical is invalid. Received: " + tag);
      }
      case  324: {
        if ("layout/fragment_topic_hot_0".equals(tag)) {
          return new FragmentTopicHotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_topic_hot is invalid. Received: " + tag);
      }
      case  325: {
        if ("layout/fragment_topic_list_0".equals(tag)) {
          return new FragmentTopicListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_topic_list is invalid. Received: " + tag);
      }
      case  326: {
        if ("layout/fragment_total_income_0".equals(tag)) {
          return new FragmentTotalIncomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_total_income is invalid. Received: " + tag);
      }
      case  327: {
        if ("layout/fragment_user_follow_0".equals(tag)) {
          return new FragmentUserFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_follow is invalid. Received: " + tag);
      }
      case  328: {
        if ("layout/fragment_vertical_short_video_0".equals(tag)) {
          return new FragmentVerticalShortVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_vertical_short_video is invalid. Received: " + tag);
      }
      case  329: {
        if ("layout/fragment_video_appreciation_0".equals(tag)) {
          return new FragmentVideoAppreciationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_appreciation is invalid. Received: " + tag);
      }
      case  330: {
        if ("layout/fragment_video_detail_item_0".equals(tag)) {
          return new FragmentVideoDetailItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_detail_item is invalid. Received: " + tag);
      }
      case  331: {
        if ("layout/fragment_video_hot_0".equals(tag)) {
          return new FragmentVideoHotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_hot is invalid. Received: " + tag);
      }
      case  332: {
        if ("layout/fragment_video_recommend_0".equals(tag)) {
          return new FragmentVideoRecommendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_recommend is invalid. Received: " + tag);
      }
      case  333: {
        if ("layout/fragment_video_tab_select_0".equals(tag)) {
          return new FragmentVideoTabSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video_tab_select is invalid. Received: " + tag);
      }
      case  334: {
        if ("layout/header_follow_new_0".equals(tag)) {
          return new HeaderFollowNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_follow_new is invalid. Received: " + tag);
      }
      case  335: {
        if ("layout/home_item_live_video_0".equals(tag)) {
          return new HomeItemLiveVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_item_live_video is invalid. Received: " + tag);
      }
      case  336: {
        if ("layout/home_item_short_video_0".equals(tag)) {
          return new HomeItemShortVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_item_short_video is invalid. Received: " + tag);
      }
      case  337: {
        if ("layout/home_item_vertical_short_video_0".equals(tag)) {
          return new HomeItemVerticalShortVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_item_vertical_short_video is invalid. Received: " + tag);
      }
      case  338: {
        if ("layout/home_kingkong_tag_0".equals(tag)) {
          return new HomeKingkongTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for home_kingkong_tag is invalid. Received: " + tag);
      }
      case  339: {
        // The digit belongs to the layout name, and only the trailing "_0" is the suffix. So
        // item_ad_card_pic_1 gives "layout/item_ad_card_pic_1_0", and item_ad_card_pic_3 at case
        // 340 gives "layout/item_ad_card_pic_3_0". Dropping either part of the ending makes every
        // view of this layout fail the check.
        if ("layout/item_ad_card_pic_1_0".equals(tag)) {
          return new ItemAdCardPic1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_card_pic_1 is invalid. Received: " + tag);
      }
      case  340: {
        if ("layout/item_ad_card_pic_3_0".equals(tag)) {
          return new ItemAdCardPic3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_card_pic_3 is invalid. Received: " + tag);
      }
      case  341: {
        if ("layout/item_ad_card_pic_big_0".equals(tag)) {
          return new ItemAdCardPicBigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_card_pic_big is invalid. Received: " + tag);
      }
      case  342: {
        if ("layout/item_ad_pic_1_0".equals(tag)) {
          return new ItemAdPic1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_pic_1 is invalid. Received: " + tag);
      }
      case  343: {
        if ("layout/item_ad_pic_3_0".equals(tag)) {
          return new ItemAdPic3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_pic_3 is invalid. Received: " + tag);
      }
      case  344: {
        if ("layout/item_ad_pic_big_0".equals(tag)) {
          return new ItemAdPicBigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_pic_big is invalid. Received: " + tag);
      }
      case  345: {
        if ("layout/item_add_bank_card_0".equals(tag)) {
          return new ItemAddBankCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_bank_card is invalid. Received: " + tag);
      }
      // From here on, the layout names no longer start with "fragment_". The ids still run in
      // alphabetical order of layout name, so header_ follows every fragment_ layout, home_
      // follows header_, and item_ follows home_.
      case  346: {
        if ("layout/item_area_0".equals(tag)) {
          return new ItemAreaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_area is invalid. Received: " + tag);
      }
      case  347: {
        if ("layout/item_article_cover_0".equals(tag)) {
          return new ItemArticleCoverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_article_cover is invalid. Received: " + tag);
      }
      case  348: {
        if ("layout/item_at_detail_tag_0".equals(tag)) {
          return new ItemAtDetailTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_at_detail_tag is invalid. Received: " + tag);
      }
      case  349: {
        if ("layout/item_at_message_detail_reply_0".equals(tag)) {
          return new ItemAtMessageDetailReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_at_message_detail_reply is invalid. Received: " + tag);
      }
      case  350: {
        if ("layout/item_at_series_manager_0".equals(tag)) {
          return new ItemAtSeriesManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_at_series_manager is invalid. Received: " + tag);
      }
    }
    // An id outside 301 to 350 lands here and yields null instead of an exception. So null from
    // this method means only that the id has no case here. That differs from the exception thrown
    // for a known id with a bad tag, and callers that test for null depend on that difference.
    return null;
  }

}
