package com.ralnenor.module_main;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralnenor.module_main.databinding.ItemResultNewsVideoBigBindingImpl;
import com.ralnenor.module_main.databinding.ItemResultTopicBindingImpl;
import com.ralnenor.module_main.databinding.ItemResultVideoBindingImpl;
import com.ralnenor.module_main.databinding.ItemSearchHistoryBindingImpl;
import com.ralnenor.module_main.databinding.ItemSelectAgeBindingImpl;
import com.ralnenor.module_main.databinding.ItemSelectCircleBindingImpl;
import com.ralnenor.module_main.databinding.ItemSelectCircleNoneBindingImpl;
import com.ralnenor.module_main.databinding.ItemSelectInterestBindingImpl;
import com.ralnenor.module_main.databinding.ItemShapeableImageR4BindingImpl;
import com.ralnenor.module_main.databinding.ItemSignUpAddCustomItemBindingImpl;
import com.ralnenor.module_main.databinding.ItemSignUpAddPicBindingImpl;
import com.ralnenor.module_main.databinding.ItemSignUpCustomItemBindingImpl;
import com.ralnenor.module_main.databinding.ItemSingleChoiceBindingImpl;
import com.ralnenor.module_main.databinding.ItemStaggeredDraftBindingImpl;
import com.ralnenor.module_main.databinding.ItemStaggeredPublishBindingImpl;
import com.ralnenor.module_main.databinding.ItemSubsBindingImpl;
import com.ralnenor.module_main.databinding.ItemThreeCheckDepartmentBindingImpl;
import com.ralnenor.module_main.databinding.ItemThreeCheckNewsPic0BindingImpl;
import com.ralnenor.module_main.databinding.ItemThreeCheckNewsPic1BindingImpl;
import com.ralnenor.module_main.databinding.ItemThreeCheckNewsPic3BindingImpl;
import com.ralnenor.module_main.databinding.ItemThreeCheckNewsPicBigBindingImpl;
import com.ralnenor.module_main.databinding.ItemThreeCheckUserBindingImpl;
import com.ralnenor.module_main.databinding.ItemThreePicBindingImpl;
import com.ralnenor.module_main.databinding.ItemThumbItemBindingImpl;
import com.ralnenor.module_main.databinding.ItemTopicBindingImpl;
import com.ralnenor.module_main.databinding.ItemTopicDetailBindingImpl;
import com.ralnenor.module_main.databinding.ItemVideoCollectionRightImgBindingImpl;
import com.ralnenor.module_main.databinding.ItemVideoCollectionsBindingImpl;
import com.ralnenor.module_main.databinding.ItemVideoHotBindingImpl;
import com.ralnenor.module_main.databinding.ItemZhengServiceBindingImpl;
import com.ralnenor.module_main.databinding.ItemZhengServiceImageBindingImpl;
import com.ralnenor.module_main.databinding.ItemZhengServiceItemBindingImpl;
import com.ralnenor.module_main.databinding.JourbalistStationItemNewsPic1BindingImpl;
import com.ralnenor.module_main.databinding.JournalistStationItemNewsPic0BindingImpl;
import com.ralnenor.module_main.databinding.JournalistStationItemNewsPic3BindingImpl;
import com.ralnenor.module_main.databinding.JournalistStationItemNewsPicBigBindingImpl;
import com.ralnenor.module_main.databinding.JournalistStationItemUserInfoBindingImpl;
import com.ralnenor.module_main.databinding.LayoutAuthActivityBindingImpl;
import com.ralnenor.module_main.databinding.LayoutBreadSelectBindingImpl;
import com.ralnenor.module_main.databinding.LayoutCommunityAuthorBindingImpl;
import com.ralnenor.module_main.databinding.LayoutConsumerBoardHeaderBindingImpl;
import com.ralnenor.module_main.databinding.LayoutConsumerBoardSelectBindingImpl;
import com.ralnenor.module_main.databinding.LayoutDetailBottomNoCommentBindingImpl;
import com.ralnenor.module_main.databinding.LayoutListPlayerDetailViewBindingImpl;
import com.ralnenor.module_main.databinding.LayoutNestedStaggeredBindingImpl;
import com.ralnenor.module_main.databinding.LayoutPopupLeaderBindingImpl;
import com.ralnenor.module_main.databinding.LayoutPopupThreeCheckTimeBindingImpl;
import com.ralnenor.module_main.databinding.LayoutPopupThreeCheckTypeBindingImpl;
import com.ralnenor.module_main.databinding.LayoutPostAuthorBindingImpl;
import com.ralnenor.module_main.databinding.LayoutRecyclerViewItemBindingImpl;

/**
 * Maps layout ids to generated binding classes, one id per layout. Each id, expected tag and
 * binding class must agree. A mismatch either throws at inflation time or builds the wrong binding
 * for a view.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Creates the binding for layout ids 501 to 550 after checking the view's layout tag.
  private final ViewDataBinding internalGetViewDataBinding10(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Only ids 501 to 550 are handled here, all consecutive. Any other id, including zero or
    // negative values, skips every case and reaches the null return at the end instead of
    // throwing.
    switch(internalId) {
      // Every case sits in its own braced block that ends in a return or a throw, so no case can
      // fall through into the next one. Keep that shape when adding or moving a case.
      case 501: {
        // The constant goes on the left of equals so a null or non-String tag just fails the
        // comparison rather than raising a NullPointerException. The comparison is exact and
        // case-sensitive, so the "layout/" prefix and the trailing "_0" are both required.
        if ("layout/item_result_news_video_big_0".equals(tag)) {
          // The component and view are passed straight to the binding constructor. This method
          // keeps no reference to either, so the returned binding is the only owner created here.
          return new ItemResultNewsVideoBigBindingImpl(component, view);
        }
        // A known id with the wrong tag throws instead of returning null. That keeps "this id is
        // not handled here" separate from "this view was inflated from a different layout". The
        // message includes the received tag, so a null tag shows up as "Received: null".
        throw new IllegalArgumentException("The tag for item_result_news_video_big is invalid. Received: " + tag);
      }
      case 502: {
        if ("layout/item_result_topic_0".equals(tag)) {
          return new ItemResultTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_result_topic is invalid. Received: " + tag);
      }
      case 503: {
        if ("layout/item_result_video_0".equals(tag)) {
          return new ItemResultVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_result_video is invalid. Received: " + tag);
      }
      case 504: {
        if ("layout/item_search_history_0".equals(tag)) {
          return new ItemSearchHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_search_history is invalid. Received: " + tag);
      }
      case 505: {
        if ("layout/item_select_age_0".equals(tag)) {
          return new ItemSelectAgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_age is invalid. Received: " + tag);
      }
      case 506: {
        if ("layout/item_select_circle_0".equals(tag)) {
          return new ItemSelectCircleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_circle is invalid. Received: " + tag);
      }
      case 507: {
        if ("layout/item_select_circle_none_0".equals(tag)) {
          return new ItemSelectCircleNoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_circle_none is invalid. Received: " + tag);
      }
      case 508: {
        if ("layout/item_select_interest_0".equals(tag)) {
          return new ItemSelectInterestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_interest is invalid. Received: " + tag);
      }
      case 509: {
        if ("layout/item_shapeable_image_r4_0".equals(tag)) {
          return new ItemShapeableImageR4BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shapeable_image_r4 is invalid. Received: " + tag);
      }
      case 510: {
        if ("layout/item_sign_up_add_custom_item_0".equals(tag)) {
          return new ItemSignUpAddCustomItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sign_up_add_custom_item is invalid. Received: " + tag);
      }
      case 511: {
        if ("layout/item_sign_up_add_pic_0".equals(tag)) {
          return new ItemSignUpAddPicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sign_up_add_pic is invalid. Received: " + tag);
      }
      case 512: {
        if ("layout/item_sign_up_custom_item_0".equals(tag)) {
          return new ItemSignUpCustomItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sign_up_custom_item is invalid. Received: " + tag);
      }
      case 513: {
        if ("layout/item_single_choice_0".equals(tag)) {
          return new ItemSingleChoiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_single_choice is invalid. Received: " + tag);
      }
      case 514: {
        if ("layout/item_staggered_draft_0".equals(tag)) {
          return new ItemStaggeredDraftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_staggered_draft is invalid. Received: " + tag);
      }
      case 515: {
        if ("layout/item_staggered_publish_0".equals(tag)) {
          return new ItemStaggeredPublishBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_staggered_publish is invalid. Received: " + tag);
      }
      case 516: {
        if ("layout/item_subs_0".equals(tag)) {
          return new ItemSubsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subs is invalid. Received: " + tag);
      }
      case 517: {
        if ("layout/item_three_check_department_0".equals(tag)) {
          return new ItemThreeCheckDepartmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_three_check_department is invalid. Received: " + tag);
      }
      // The layout name itself ends in "_0", and the tag form adds another "_0", giving
      // "item_three_check_news_pic_0_0". Removing what looks like a duplicate suffix would make
      // every view of this layout fail the check. The same applies to case 534.
      case 518: {
        if ("layout/item_three_check_news_pic_0_0".equals(tag)) {
          return new ItemThreeCheckNewsPic0BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_three_check_news_pic_0 is invalid. Received: " + tag);
      }
      case 519: {
        if ("layout/item_three_check_news_pic_1_0".equals(tag)) {
          return new ItemThreeCheckNewsPic1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_three_check_news_pic_1 is invalid. Received: " + tag);
      }
      case 520: {
        if ("layout/item_three_check_news_pic_3_0".equals(tag)) {
          return new ItemThreeCheckNewsPic3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_three_check_news_pic_3 is invalid. Received: " + tag);
      }
      case 521: {
        if ("layout/item_three_check_news_pic_big_0".equals(tag)) {
          return new ItemThreeCheckNewsPicBigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_three_check_news_pic_big is invalid. Received: " + tag);
      }
      case 522: {
        if ("layout/item_three_check_user_0".equals(tag)) {
          return new ItemThreeCheckUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_three_check_user is invalid. Received: " + tag);
      }
      case 523: {
        if ("layout/item_three_pic_0".equals(tag)) {
          return new ItemThreePicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_three_pic is invalid. Received: " + tag);
      }
      case 524: {
        if ("layout/item_thumb_item_0".equals(tag)) {
          return new ItemThumbItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_thumb_item is invalid. Received: " + tag);
      }
      case 525: {
        if ("layout/item_topic_0".equals(tag)) {
          return new ItemTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_topic is invalid. Received: " + tag);
      }
      case 526: {
        if ("layout/item_topic_detail_0".equals(tag)) {
          return new ItemTopicDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_topic_detail is invalid. Received: " + tag);
      }
      case 527: {
        if ("layout/item_video_collection_right_img_0".equals(tag)) {
          return new ItemVideoCollectionRightImgBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_collection_right_img is invalid. Received: " + tag);
      }
      case 528: {
        if ("layout/item_video_collections_0".equals(tag)) {
          return new ItemVideoCollectionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_collections is invalid. Received: " + tag);
      }
      case 529: {
        if ("layout/item_video_hot_0".equals(tag)) {
          return new ItemVideoHotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_hot is invalid. Received: " + tag);
      }
      case 530: {
        if ("layout/item_zheng_service_0".equals(tag)) {
          return new ItemZhengServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_zheng_service is invalid. Received: " + tag);
      }
      case 531: {
        if ("layout/item_zheng_service_image_0".equals(tag)) {
          return new ItemZhengServiceImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_zheng_service_image is invalid. Received: " + tag);
      }
      case 532: {
        if ("layout/item_zheng_service_item_0".equals(tag)) {
          return new ItemZhengServiceItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_zheng_service_item is invalid. Received: " + tag);
      }
      // The name "jourbalist_station_item_news_pic_1" is used as written in both the tag string
      // and the class name. Its neighbours in cases 534 to 537 use "journalist". Because the check
      // is an exact string match, changing the spelling on one side only would make this case
      // always throw.
      case 533: {
        if ("layout/jourbalist_station_item_news_pic_1_0".equals(tag)) {
          return new JourbalistStationItemNewsPic1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for jourbalist_station_item_news_pic_1 is invalid. Received: " + tag);
      }
      case 534: {
        if ("layout/journalist_station_item_news_pic_0_0".equals(tag)) {
          return new JournalistStationItemNewsPic0BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for journalist_station_item_news_pic_0 is invalid. Received: " + tag);
      }
      case 535: {
        if ("layout/journalist_station_item_news_pic_3_0".equals(tag)) {
          return new JournalistStationItemNewsPic3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for journalist_station_item_news_pic_3 is invalid. Received: " + tag);
      }
      case 536: {
        if ("layout/journalist_station_item_news_pic_big_0".equals(tag)) {
          return new JournalistStationItemNewsPicBigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for journalist_station_item_news_pic_big is invalid. Received: " + tag);
      }
      case 537: {
        if ("layout/journalist_station_item_user_info_0".equals(tag)) {
          return new JournalistStationItemUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for journalist_station_item_user_info is invalid. Received: " + tag);
      }
      case 538: {
        if ("layout/layout_auth_activity_0".equals(tag)) {
          return new LayoutAuthActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_auth_activity is invalid. Received: " + tag);
      }
      case 539: {
        if ("layout/layout_bread_select_0".equals(tag)) {
          return new LayoutBreadSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bread_select is invalid. Received: " + tag);
      }
      case 540: {
        if ("layout/layout_community_author_0".equals(tag)) {
          return new LayoutCommunityAuthorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_community_author is invalid. Received: " + tag);
      }
      case 541: {
        if ("layout/layout_consumer_board_header_0".equals(tag)) {
          return new LayoutConsumerBoardHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_board_header is invalid. Received: " + tag);
      }
      case 542: {
        if ("layout/layout_consumer_board_select_0".equals(tag)) {
          return new LayoutConsumerBoardSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_consumer_board_select is invalid. Received: " + tag);
      }
      case 543: {
        if ("layout/layout_detail_bottom_no_comment_0".equals(tag)) {
          return new LayoutDetailBottomNoCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_detail_bottom_no_comment is invalid. Received: " + tag);
      }
      case 544: {
        if ("layout/layout_list_player_detail_view_0".equals(tag)) {
          return new LayoutListPlayerDetailViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_player_detail_view is invalid. Received: " + tag);
      }
      case 545: {
        if ("layout/layout_nested_staggered_0".equals(tag)) {
          return new LayoutNestedStaggeredBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_nested_staggered is invalid. Received: " + tag);
      }
      case 546: {
        if ("layout/layout_popup_leader_0".equals(tag)) {
          return new LayoutPopupLeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_popup_leader is invalid. Received: " + tag);
      }
      case 547: {
        if ("layout/layout_popup_three_check_time_0".equals(tag)) {
          return new LayoutPopupThreeCheckTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_popup_three_check_time is invalid. Received: " + tag);
      }
      case 548: {
        if ("layout/layout_popup_three_check_type_0".equals(tag)) {
          return new LayoutPopupThreeCheckTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_popup_three_check_type is invalid. Received: " + tag);
      }
      case 549: {
        if ("layout/layout_post_author_0".equals(tag)) {
          return new LayoutPostAuthorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_post_author is invalid. Received: " + tag);
      }
      // This is the highest id handled here. A new layout numbered 551 or above would not match
      // any case and would get null rather than a binding or an exception.
      case 550: {
        if ("layout/layout_recycler_view_item_0".equals(tag)) {
          return new LayoutRecyclerViewItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_recycler_view_item is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches no case. A matching id never gets here, because every
    // case either returns a binding or throws. A null result therefore always means the id is
    // outside 501 to 550.
    return null;
  }

}
