package com.ralnenor.module_main;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralnenor.module_main.databinding.ItemAttendanceCalendarBindingImpl;
import com.ralnenor.module_main.databinding.ItemBankCardBindingImpl;
import com.ralnenor.module_main.databinding.ItemCardHomeActivitySquareBindingImpl;
import com.ralnenor.module_main.databinding.ItemCardHomeFollowNoPicBindingImpl;
import com.ralnenor.module_main.databinding.ItemCardHomeFollowPic1BindingImpl;
import com.ralnenor.module_main.databinding.ItemCardHomeFollowPic3BindingImpl;
import com.ralnenor.module_main.databinding.ItemCardHomeFollowPicBigBindingImpl;
import com.ralnenor.module_main.databinding.ItemCardHomeLeaderMessageBindingImpl;
import com.ralnenor.module_main.databinding.ItemCardHomeOneCircleBindingImpl;
import com.ralnenor.module_main.databinding.ItemCardHomeQuickNewsBindingImpl;
import com.ralnenor.module_main.databinding.ItemCardHomeUsersNewsBindingImpl;
import com.ralnenor.module_main.databinding.ItemCardHotBindingImpl;
import com.ralnenor.module_main.databinding.ItemCardLeaderBindingImpl;
import com.ralnenor.module_main.databinding.ItemCardNewsBindingImpl;
import com.ralnenor.module_main.databinding.ItemCardOneStepServiceBindingImpl;
import com.ralnenor.module_main.databinding.ItemCardPic0BindingImpl;
import com.ralnenor.module_main.databinding.ItemCardPic1BindingImpl;
import com.ralnenor.module_main.databinding.ItemCardPic3BindingImpl;
import com.ralnenor.module_main.databinding.ItemCardPicBannerBindingImpl;
import com.ralnenor.module_main.databinding.ItemCardPicBigBindingImpl;
import com.ralnenor.module_main.databinding.ItemCardPicBigVideoBindingImpl;
import com.ralnenor.module_main.databinding.ItemCardPostBigImageBindingImpl;
import com.ralnenor.module_main.databinding.ItemCardPostImageBindingImpl;
import com.ralnenor.module_main.databinding.ItemCardTopicBindingImpl;
import com.ralnenor.module_main.databinding.ItemCardUserNewsDetailBindingImpl;
import com.ralnenor.module_main.databinding.ItemCardUsersDetailBindingImpl;
import com.ralnenor.module_main.databinding.ItemCardZhengServiceBindingImpl;
import com.ralnenor.module_main.databinding.ItemChipTopicBindingImpl;
import com.ralnenor.module_main.databinding.ItemCircleBindingImpl;
import com.ralnenor.module_main.databinding.ItemCircleCardBindingImpl;
import com.ralnenor.module_main.databinding.ItemCollectionPointBindingImpl;
import com.ralnenor.module_main.databinding.ItemCommunitSearchHistoryBindingImpl;
import com.ralnenor.module_main.databinding.ItemCommunityBannerBindingImpl;
import com.ralnenor.module_main.databinding.ItemCommunityHomePostBindingImpl;
import com.ralnenor.module_main.databinding.ItemCommunityHomePostUnpassBindingImpl;
import com.ralnenor.module_main.databinding.ItemConsumerDetailReplyBindingImpl;
import com.ralnenor.module_main.databinding.ItemConsumerRightBindingImpl;
import com.ralnenor.module_main.databinding.ItemCovidListBindingImpl;
import com.ralnenor.module_main.databinding.ItemDialogGridCreatorViewBindingImpl;
import com.ralnenor.module_main.databinding.ItemDialogIdentificationSelectTypeBindingImpl;
import com.ralnenor.module_main.databinding.ItemDraftBigPicBindingImpl;
import com.ralnenor.module_main.databinding.ItemDraftNoPicBindingImpl;
import com.ralnenor.module_main.databinding.ItemDraftRightPicBindingImpl;
import com.ralnenor.module_main.databinding.ItemDraftThreePicBindingImpl;
import com.ralnenor.module_main.databinding.ItemEmptyLayoutBindingImpl;
import com.ralnenor.module_main.databinding.ItemFeedTopBindingImpl;
import com.ralnenor.module_main.databinding.ItemFragmentImageLiveVideoBindingImpl;
import com.ralnenor.module_main.databinding.ItemFragmentImageTextLiveVideoBindingImpl;
import com.ralnenor.module_main.databinding.ItemFragmentLiveVideoBindingImpl;
import com.ralnenor.module_main.databinding.ItemFragmentTextLiveVideoBindingImpl;

/**
 * Data binding mapper that turns a layout entry and its inflated root view into the generated
 * binding class for that layout. Each id pairs with exactly one tag string and one binding class,
 * and the three must change together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout IDs 351 to 400 to their generated binding implementations, checking
  // each layout tag and returning null for any other ID.
  private final ViewDataBinding internalGetViewDataBinding7(DataBindingComponent component, View view,
      int internalId, Object tag) {
    // Every case below ends in a return or a throw, so no case falls through into the next. The
    // braces only scope each case.
    switch(internalId) {
      case 351: {
        // The literal is on the left of equals, so a null tag compares false and reaches the throw
        // below instead of raising a NullPointerException. The tag must match exactly, including
        // case and the "layout/" prefix.
        if ("layout/item_attendance_calendar_0".equals(tag)) {
          // A new binding object is built on every call. Nothing here caches or reuses bindings
          // for the same view.
          return new ItemAttendanceCalendarBindingImpl(component, view);
        }
        // A known id with a wrong or missing tag is an error, not a null result. Null is kept for
        // ids this method does not handle, so the caller can tell "not mine" apart from "mine but
        // mismatched".
        throw new IllegalArgumentException("The tag for item_attendance_calendar is invalid. Received: " + tag);
      }
      case 352: {
        if ("layout/item_bank_card_0".equals(tag)) {
          return new ItemBankCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bank_card is invalid. Received: " + tag);
      }
      case 353: {
        if ("layout/item_card_home_activity_square_0".equals(tag)) {
          return new ItemCardHomeActivitySquareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_home_activity_square is invalid. Received: " + tag);
      }
      case 354: {
        if ("layout/item_card_home_follow_no_pic_0".equals(tag)) {
          return new ItemCardHomeFollowNoPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_home_follow_no_pic is invalid. Received: " + tag);
      }
      case 355: {
        // The layout name here already ends in "_1", so the tag ends in "_1_0". Only the last "_0"
        // is the tag suffix that is compared.
        if ("layout/item_card_home_follow_pic_1_0".equals(tag)) {
          return new ItemCardHomeFollowPic1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_home_follow_pic_1 is invalid. Received: " + tag);
      }
      case 356: {
        if ("layout/item_card_home_follow_pic_3_0".equals(tag)) {
          return new ItemCardHomeFollowPic3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_home_follow_pic_3 is invalid. Received: " + tag);
      }
      case 357: {
        if ("layout/item_card_home_follow_pic_big_0".equals(tag)) {
          return new ItemCardHomeFollowPicBigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_home_follow_pic_big is invalid. Received: " + tag);
      }
      case 358: {
        if ("layout/item_card_home_leader_message_0".equals(tag)) {
          return new ItemCardHomeLeaderMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_home_leader_message is invalid. Received: " + tag);
      }
      case 359: {
        if ("layout/item_card_home_one_circle_0".equals(tag)) {
          return new ItemCardHomeOneCircleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_home_one_circle is invalid. Received: " + tag);
      }
      case 360: {
        if ("layout/item_card_home_quick_news_0".equals(tag)) {
          return new ItemCardHomeQuickNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_home_quick_news is invalid. Received: " + tag);
      }
      case 361: {
        if ("layout/item_card_home_users_news_0".equals(tag)) {
          return new ItemCardHomeUsersNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_home_users_news is invalid. Received: " + tag);
      }
      case 362: {
        if ("layout/item_card_hot_0".equals(tag)) {
          return new ItemCardHotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_hot is invalid. Received: " + tag);
      }
      case 363: {
        if ("layout/item_card_leader_0".equals(tag)) {
          return new ItemCardLeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_leader is invalid. Received: " + tag);
      }
      case 364: {
        if ("layout/item_card_news_0".equals(tag)) {
          return new ItemCardNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_news is invalid. Received: " + tag);
      }
      case 365: {
        if ("layout/item_card_one_step_service_0".equals(tag)) {
          return new ItemCardOneStepServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_one_step_service is invalid. Received: " + tag);
      }
      case 366: {
        // This layout's own name ends in "_0", so the tag reads "item_card_pic_0_0". The message
        // below drops just the final suffix and names item_card_pic_0.
        if ("layout/item_card_pic_0_0".equals(tag)) {
          return new ItemCardPic0BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_pic_0 is invalid. Received: " + tag);
      }
      case 367: {
        if ("layout/item_card_pic_1_0".equals(tag)) {
          return new ItemCardPic1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_pic_1 is invalid. Received: " + tag);
      }
      case 368: {
        if ("layout/item_card_pic_3_0".equals(tag)) {
          return new ItemCardPic3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_pic_3 is invalid. Received: " + tag);
      }
      case 369: {
        if ("layout/item_card_pic_banner_0".equals(tag)) {
          return new ItemCardPicBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_pic_banner is invalid. Received: " + tag);
      }
      case 370: {
        if ("layout/item_card_pic_big_0".equals(tag)) {
          return new ItemCardPicBigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_pic_big is invalid. Received: " + tag);
      }
      case 371: {
        if ("layout/item_card_pic_big_video_0".equals(tag)) {
          return new ItemCardPicBigVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_pic_big_video is invalid. Received: " + tag);
      }
      case 372: {
        if ("layout/item_card_post_big_image_0".equals(tag)) {
          return new ItemCardPostBigImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_post_big_image is invalid. Received: " + tag);
      }
      case 373: {
        if ("layout/item_card_post_image_0".equals(tag)) {
          return new ItemCardPostImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_post_image is invalid. Received: " + tag);
      }
      case 374: {
        if ("layout/item_card_topic_0".equals(tag)) {
          return new ItemCardTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_topic is invalid. Received: " + tag);
      }
      case 375: {
        if ("layout/item_card_user_news_detail_0".equals(tag)) {
          return new ItemCardUserNewsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_user_news_detail is invalid. Received: " + tag);
      }
      case 376: {
        if ("layout/item_card_users_detail_0".equals(tag)) {
          return new ItemCardUsersDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_users_detail is invalid. Received: " + tag);
      }
      case 377: {
        if ("layout/item_card_zheng_service_0".equals(tag)) {
          return new ItemCardZhengServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_card_zheng_service is invalid. Received: " + tag);
      }
      case 378: {
        if ("layout/item_chip_topic_0".equals(tag)) {
          return new ItemChipTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_chip_topic is invalid. Received: " + tag);
      }
      case 379: {
        if ("layout/item_circle_0".equals(tag)) {
          return new ItemCircleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_circle is invalid. Received: " + tag);
      }
      case 380: {
        if ("layout/item_circle_card_0".equals(tag)) {
          return new ItemCircleCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_circle_card is invalid. Received: " + tag);
      }
      case 381: {
        if ("layout/item_collection_point_0".equals(tag)) {
          return new ItemCollectionPointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_collection_point is invalid. Received: " + tag);
      }
      case 382: {
        // The spelling "communit" must match the tag string and the binding class name exactly.
        // Correcting it in only one place makes this case always throw.
        if ("layout/item_communit_search_history_0".equals(tag)) {
          return new ItemCommunitSearchHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_communit_search_history is invalid. Received: " + tag);
      }
      case 383: {
        if ("layout/item_community_banner_0".equals(tag)) {
          return new ItemCommunityBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_community_banner is invalid. Received: " + tag);
      }
      case 384: {
        if ("layout/item_community_home_post_0".equals(tag)) {
          return new ItemCommunityHomePostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_community_home_post is invalid. Received: " + tag);
      }
      case 385: {
        if ("layout/item_community_home_post_unpass_0".equals(tag)) {
          return new ItemCommunityHomePostUnpassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_community_home_post_unpass is invalid. Received: " + tag);
      }
      case 386: {
        if ("layout/item_consumer_detail_reply_0".equals(tag)) {
          return new ItemConsumerDetailReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_consumer_detail_reply is invalid. Received: " + tag);
      }
      case 387: {
        if ("layout/item_consumer_right_0".equals(tag)) {
          return new ItemConsumerRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_consumer_right is invalid. Received: " + tag);
      }
      case 388: {
        if ("layout/item_covid_list_0".equals(tag)) {
          return new ItemCovidListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_covid_list is invalid. Received: " + tag);
      }
      case 389: {
        if ("layout/item_dialog_grid_creator_view_0".equals(tag)) {
          return new ItemDialogGridCreatorViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_grid_creator_view is invalid. Received: " + tag);
      }
      case 390: {
        if ("layout/item_dialog_identification_select_type_0".equals(tag)) {
          return new ItemDialogIdentificationSelectTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dialog_identification_select_type is invalid. Received: " + tag);
      }
      case 391: {
        if ("layout/item_draft_big_pic_0".equals(tag)) {
          return new ItemDraftBigPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_draft_big_pic is invalid. Received: " + tag);
      }
      case 392: {
        if ("layout/item_draft_no_pic_0".equals(tag)) {
          return new ItemDraftNoPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_draft_no_pic is invalid. Received: " + tag);
      }
      case 393: {
        if ("layout/item_draft_right_pic_0".equals(tag)) {
          return new ItemDraftRightPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_draft_right_pic is invalid. Received: " + tag);
      }
      case 394: {
        if ("layout/item_draft_three_pic_0".equals(tag)) {
          return new ItemDraftThreePicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_draft_three_pic is invalid. Received: " + tag);
      }
      case 395: {
        // The empty-item layout follows the same rule as every other layout. A view whose tag is
        // not exactly this string throws rather than falling back to an empty binding.
        if ("layout/item_empty_layout_0".equals(tag)) {
          return new ItemEmptyLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_empty_layout is invalid. Received: " + tag);
      }
      case 396: {
        if ("layout/item_feed_top_0".equals(tag)) {
          return new ItemFeedTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_top is invalid. Received: " + tag);
      }
      case 397: {
        if ("layout/item_fragment_image_live_video_0".equals(tag)) {
          return new ItemFragmentImageLiveVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_image_live_video is invalid. Received: " + tag);
      }
      case 398: {
        if ("layout/item_fragment_image_text_live_video_0".equals(tag)) {
          return new ItemFragmentImageTextLiveVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_image_text_live_video is invalid. Received: " + tag);
      }
      case 399: {
        if ("layout/item_fragment_live_video_0".equals(tag)) {
          return new ItemFragmentLiveVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_live_video is invalid. Received: " + tag);
      }
      case 400: {
        // The ids in this method increase in the same order as the layout names sort
        // alphabetically, from item_attendance_calendar at 351 to item_fragment_text_live_video at
        // 400. New entries keep that order only if the id and the tag are updated together.
        if ("layout/item_fragment_text_live_video_0".equals(tag)) {
          return new ItemFragmentTextLiveVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment_text_live_video is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is outside 351 to 400. Matched ids inside that range never get
    // here, because every case either returns a binding or throws.
    return null;
  }
}
