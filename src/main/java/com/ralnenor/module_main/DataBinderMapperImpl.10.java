package com.ralnenor.module_main;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralnenor.module_main.databinding.ItemGridImageBindingImpl;
import com.ralnenor.module_main.databinding.ItemHeadCardPic0BindingImpl;
import com.ralnenor.module_main.databinding.ItemHeadCardPic1BindingImpl;
import com.ralnenor.module_main.databinding.ItemHeadCardPic3BindingImpl;
import com.ralnenor.module_main.databinding.ItemHeadCardPicBigBindingImpl;
import com.ralnenor.module_main.databinding.ItemHomeConversationTopicDetailBindingImpl;
import com.ralnenor.module_main.databinding.ItemHomeFollowNewsBindingImpl;
import com.ralnenor.module_main.databinding.ItemHomeFollowNewsBottomBindingImpl;
import com.ralnenor.module_main.databinding.ItemHomeFollowNewsTopBindingImpl;
import com.ralnenor.module_main.databinding.ItemHomeLeaderMessageDetailBindingImpl;
import com.ralnenor.module_main.databinding.ItemHomeLeaderMessageDetailSingleBindingImpl;
import com.ralnenor.module_main.databinding.ItemHomeLivingDetailBindingImpl;
import com.ralnenor.module_main.databinding.ItemHomeTopNumberDetailBindingImpl;
import com.ralnenor.module_main.databinding.ItemHomeTopicDetailBindingImpl;
import com.ralnenor.module_main.databinding.ItemHomeVerticalVideoDetailBindingImpl;
import com.ralnenor.module_main.databinding.ItemHomeVideoDetailBindingImpl;
import com.ralnenor.module_main.databinding.ItemHotCircleBindingImpl;
import com.ralnenor.module_main.databinding.ItemHotListBindingImpl;
import com.ralnenor.module_main.databinding.ItemHotListTitleBindingImpl;
import com.ralnenor.module_main.databinding.ItemHotTopicBindingImpl;
import com.ralnenor.module_main.databinding.ItemHotTopicDetailBindingImpl;
import com.ralnenor.module_main.databinding.ItemHotTopicFollowBindingImpl;
import com.ralnenor.module_main.databinding.ItemHotTopicPhotoBindingImpl;
import com.ralnenor.module_main.databinding.ItemHotTopicPhotoEditBindingImpl;
import com.ralnenor.module_main.databinding.ItemHotTopicSearchBindingImpl;
import com.ralnenor.module_main.databinding.ItemHotTopicVideoBindingImpl;
import com.ralnenor.module_main.databinding.ItemItemImageLiveVideoBindingImpl;
import com.ralnenor.module_main.databinding.ItemItemNewsPicMultBindingImpl;
import com.ralnenor.module_main.databinding.ItemJournalistStationBindingImpl;
import com.ralnenor.module_main.databinding.ItemKingkongCardBindingImpl;
import com.ralnenor.module_main.databinding.ItemLayoutPushMessageBindingImpl;
import com.ralnenor.module_main.databinding.ItemLeaderDataListBindingImpl;
import com.ralnenor.module_main.databinding.ItemLeaderDetailBottomBindingImpl;
import com.ralnenor.module_main.databinding.ItemLeaderDetailImagBindingImpl;
import com.ralnenor.module_main.databinding.ItemLeaderDetailReplyBindingImpl;
import com.ralnenor.module_main.databinding.ItemLeaderLevelBindingImpl;
import com.ralnenor.module_main.databinding.ItemLeaderMessageBindingImpl;
import com.ralnenor.module_main.databinding.ItemLinkageFirstBindingImpl;
import com.ralnenor.module_main.databinding.ItemLinkageOnlyOneBindingImpl;
import com.ralnenor.module_main.databinding.ItemLinkageSecondBindingImpl;
import com.ralnenor.module_main.databinding.ItemListAtMessageBindingImpl;
import com.ralnenor.module_main.databinding.ItemListAtMessageReplyBindingImpl;
import com.ralnenor.module_main.databinding.ItemListAtSelectBindingImpl;
import com.ralnenor.module_main.databinding.ItemListAtSelectGreyBindingImpl;
import com.ralnenor.module_main.databinding.ItemListFamousBindingImpl;
import com.ralnenor.module_main.databinding.ItemLittleReporterNewsBindingImpl;
import com.ralnenor.module_main.databinding.ItemLiveBannerBindingImpl;
import com.ralnenor.module_main.databinding.ItemLiveChatCommentBindingImpl;
import com.ralnenor.module_main.databinding.ItemLiveChatNoticeBindingImpl;
import com.ralnenor.module_main.databinding.ItemLiveSubsBindingImpl;

/**
 * Turns a layout id and the root view's tag into a concrete binding object. This part handles ids
 * 401 to 450. Each id accepts exactly one tag string and builds exactly one binding type. Adding
 * or renaming a layout therefore means changing the case label, the tag literal, the constructor
 * and the error text together.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout ids 401 to 450 to their binding implementations after checking the view's tag.
  private final ViewDataBinding internalGetViewDataBinding8(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case ends in either a return or a throw, so control never falls from one case into the
    // next. A new case must keep that shape. Otherwise a mismatched tag would drop into the
    // following id's check and fail with the wrong layout name in the message.
    switch(internalId) {
      // The ids run without gaps from 401 to 450, in the same order as the layout names sort as
      // plain strings. Keeping that order makes a skipped or repeated id easy to spot. Java
      // rejects a duplicate case label at compile time.
      case  401: {
        // The literal is the receiver of equals, so a null tag compares false instead of raising
        // NullPointerException. A known id with a null tag therefore ends in the
        // IllegalArgumentException below. The only accepted form is "layout/" plus the layout name
        // plus "_0". Any other prefix or suffix is rejected, and so is a tag of another type.
        if ("layout/item_grid_image_0".equals(tag)) {
          // The component and view are handed to the constructor unchanged. This method never
          // inspects either, so a null component reaches the binding as is.
          return new ItemGridImageBindingImpl(component, view);
        }
        // A known id with a mismatched tag is a hard error, not a null result. A wrong view for an
        // id in this range is reported here instead of looking like an id the method does not
        // handle. String concatenation turns a null tag into "null" in the message, so building
        // the message cannot itself fail.
        throw new IllegalArgumentException("The tag for item_grid_image is invalid. Received: " + tag);
      }
      case  402: {
        // The "_0" suffix goes after the full layout name, so a name that already ends in a digit
        // keeps it. For example, item_head_card_pic_0 must be tagged
        // "layout/item_head_card_pic_0_0". The error text below uses the bare name, without
        // "layout/" and without the suffix.
        if ("layout/item_head_card_pic_0_0".equals(tag)) {
          return new ItemHeadCardPic0BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_head_card_pic_0 is invalid. Received: " + tag);
      }
      case  403: {
        // The same rule gives "layout/item_head_card_pic_1_0" here, and
        // "layout/item_head_card_pic_3_0" for id 404. Only the last "_0" is the suffix.
        if ("layout/item_head_card_pic_1_0".equals(tag)) {
          return new ItemHeadCardPic1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_head_card_pic_1 is invalid. Received: " + tag);
      }
      case  404: {
        if ("layout/item_head_card_pic_3_0".equals(tag)) {
          return new ItemHeadCardPic3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_head_card_pic_3 is invalid. Received: " + tag);
      }
      case  405: {
        if ("layout/item_head_card_pic_big_0".equals(tag)) {
          return new ItemHeadCardPicBigBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_head_card_pic_big is invalid. Received: " + tag);
      }
      case  406: {
        if ("layout/item_home_conversation_topic_detail_0".equals(tag)) {
          return new ItemHomeConversationTopicDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_conversation_topic_detail is invalid. Received: " + tag);
      }
      case  407: {
        if ("layout/item_home_follow_news_0".equals(tag)) {
          return new ItemHomeFollowNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_follow_news is invalid. Received: " + tag);
      }
      case  408: {
        if ("layout/item_home_follow_news_bottom_0".equals(tag)) {
          return new ItemHomeFollowNewsBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_follow_news_bottom is invalid. Received: " + tag);
      }
      case  409: {
        if ("layout/item_home_follow_news_top_0".equals(tag)) {
          return new ItemHomeFollowNewsTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_follow_news_top is invalid. Received: " + tag);
      }
      case  410: {
        if ("layout/item_home_leader_message_detail_0".equals(tag)) {
          return new ItemHomeLeaderMessageDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_leader_message_detail is invalid. Received: " + tag);
      }
      case  411: {
        if ("layout/item_home_leader_message_detail_single_0".equals(tag)) {
          return new ItemHomeLeaderMessageDetailSingleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_leader_message_detail_single is invalid. Received: " + tag);
      }
      case  412: {
        if ("layout/item_home_living_detail_0".equals(tag)) {
          return new ItemHomeLivingDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_living_detail is invalid. Received: " + tag);
      }
      case  413: {
        if ("layout/item_home_top_number_detail_0".equals(tag)) {
          return new ItemHomeTopNumberDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_top_number_detail is invalid. Received: " + tag);
      }
      case  414: {
        if ("layout/item_home_topic_detail_0".equals(tag)) {
          return new ItemHomeTopicDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_topic_detail is invalid. Received: " + tag);
      }
      case  415: {
        if ("layout/item_home_vertical_video_detail_0".equals(tag)) {
          return new ItemHomeVerticalVideoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_vertical_video_detail is invalid. Received: " + tag);
      }
      case  416: {
        if ("layout/item_home_video_detail_0".equals(tag)) {
          return new ItemHomeVideoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_video_detail is invalid. Received: " + tag);
      }
      case  417: {
        if ("layout/item_hot_circle_0".equals(tag)) {
          return new ItemHotCircleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hot_circle is invalid. Received: " + tag);
      }
      case  418: {
        if ("layout/item_hot_list_0".equals(tag)) {
          return new ItemHotListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hot_list is invalid. Received: " + tag);
      }
      case  419: {
        if ("layout/item_hot_list_title_0".equals(tag)) {
          return new ItemHotListTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hot_list_title is invalid. Received: " + tag);
      }
      case  420: {
        if ("layout/item_hot_topic_0".equals(tag)) {
          return new ItemHotTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hot_topic is invalid. Received: " + tag);
      }
      case  421: {
        if ("layout/item_hot_topic_detail_0".equals(tag)) {
          return new ItemHotTopicDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hot_topic_detail is invalid. Received: " + tag);
      }
      case  422: {
        if ("layout/item_hot_topic_follow_0".equals(tag)) {
          return new ItemHotTopicFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hot_topic_follow is invalid. Received: " + tag);
      }
      case  423: {
        if ("layout/item_hot_topic_photo_0".equals(tag)) {
          return new ItemHotTopicPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hot_topic_photo is invalid. Received: " + tag);
      }
      case  424: {
        if ("layout/item_hot_topic_photo_edit_0".equals(tag)) {
          return new ItemHotTopicPhotoEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hot_topic_photo_edit is invalid. Received: " + tag);
      }
      case  425: {
        if ("layout/item_hot_topic_search_0".equals(tag)) {
          return new ItemHotTopicSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hot_topic_search is invalid. Received: " + tag);
      }
      case  426: {
        if ("layout/item_hot_topic_video_0".equals(tag)) {
          return new ItemHotTopicVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hot_topic_video is invalid. Received: " + tag);
      }
      // The doubled "item_item" is part of the layout name as written. The tag must match it
      // character for character, so shortening it here alone would make every matching view fail
      // the check.
      case  427: {
        if ("layout/item_item_image_live_video_0".equals(tag)) {
          return new ItemItemImageLiveVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_item_image_live_video is invalid. Received: " + tag);
      }
      case  428: {
        if ("layout/item_item_news_pic_mult_0".equals(tag)) {
          return new ItemItemNewsPicMultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_item_news_pic_mult is invalid. Received: " + tag);
      }
      case  429: {
        if ("layout/item_journalist_station_0".equals(tag)) {
          return new ItemJournalistStationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_journalist_station is invalid. Received: " + tag);
      }
      // The tag has to match the layout name exactly, including spelling and letter case. equals
      // does no normalization, so "Layout/..." or a trailing space is rejected.
      case  430: {
        if ("layout/item_kingkong_card_0".equals(tag)) {
          return new ItemKingkongCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_kingkong_card is invalid. Received: " + tag);
      }
      case  431: {
        if ("layout/item_layout_push_message_0".equals(tag)) {
          return new ItemLayoutPushMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_layout_push_message is invalid. Received: " + tag);
      }
      case  432: {
        if ("layout/item_leader_data_list_0".equals(tag)) {
          return new ItemLeaderDataListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_leader_data_list is invalid. Received: " + tag);
      }
      case  433: {
        if ("layout/item_leader_detail_bottom_0".equals(tag)) {
          return new ItemLeaderDetailBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_leader_detail_bottom is invalid. Received: " + tag);
      }
      case  434: {
        if ("layout/item_leader_detail_imag_0".equals(tag)) {
          return new ItemLeaderDetailImagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_leader_detail_imag is invalid. Received: " + tag);
      }
      case  435: {
        if ("layout/item_leader_detail_reply_0".equals(tag)) {
          return new ItemLeaderDetailReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_leader_detail_reply is invalid. Received: " + tag);
      }
      case  436: {
        if ("layout/item_leader_level_0".equals(tag)) {
          return new ItemLeaderLevelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_leader_level is invalid. Received: " + tag);
      }
      case  437: {
        if ("layout/item_leader_message_0".equals(tag)) {
          return new ItemLeaderMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_leader_message is invalid. Received: " + tag);
      }
      case  438: {
        if ("layout/item_linkage_first_0".equals(tag)) {
          return new ItemLinkageFirstBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_linkage_first is invalid. Received: " + tag);
      }
      case  439: {
        if ("layout/item_linkage_only_one_0".equals(tag)) {
          return new ItemLinkageOnlyOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_linkage_only_one is invalid. Received: " + tag);
      }
      case  440: {
        if ("layout/item_linkage_second_0".equals(tag)) {
          return new ItemLinkageSecondBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_linkage_second is invalid. Received: " + tag);
      }
      case  441: {
        if ("layout/item_list_at_message_0".equals(tag)) {
          return new ItemListAtMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_at_message is invalid. Received: " + tag);
      }
      case  442: {
        if ("layout/item_list_at_message_reply_0".equals(tag)) {
          return new ItemListAtMessageReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_at_message_reply is invalid. Received: " + tag);
      }
      case  443: {
        if ("layout/item_list_at_select_0".equals(tag)) {
          return new ItemListAtSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_at_select is invalid. Received: " + tag);
      }
      case  444: {
        if ("layout/item_list_at_select_grey_0".equals(tag)) {
          return new ItemListAtSelectGreyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_at_select_grey is invalid. Received: " + tag);
      }
      case  445: {
        if ("layout/item_list_famous_0".equals(tag)) {
          return new ItemListFamousBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_list_famous is invalid. Received: " + tag);
      }
      case  446: {
        if ("layout/item_little_reporter_news_0".equals(tag)) {
          return new ItemLittleReporterNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_little_reporter_news is invalid. Received: " + tag);
      }
      case  447: {
        if ("layout/item_live_banner_0".equals(tag)) {
          return new ItemLiveBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_banner is invalid. Received: " + tag);
      }
      case  448: {
        if ("layout/item_live_chat_comment_0".equals(tag)) {
          return new ItemLiveChatCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_chat_comment is invalid. Received: " + tag);
      }
      case  449: {
        if ("layout/item_live_chat_notice_0".equals(tag)) {
          return new ItemLiveChatNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_chat_notice is invalid. Received: " + tag);
      }
      // 450 is the last id handled here. Any larger id skips every case and reaches the null
      // return below.
      case  450: {
        if ("layout/item_live_subs_0".equals(tag)) {
          return new ItemLiveSubsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_live_subs is invalid. Received: " + tag);
      }
    }
    // This is reached only for ids outside 401 to 450, because every listed case either returns or
    // throws. Null here means this range has no entry for the id. It never means the tag was
    // wrong, since that always throws above.
    return null;
  }
}
