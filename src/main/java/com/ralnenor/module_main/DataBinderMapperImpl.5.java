package com.ralnenor.module_main;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralnenor.module_main.databinding.ActivityReporterInfoInputBindingImpl;
import com.ralnenor.module_main.databinding.ActivityReporterPeopleDetailBindingImpl;
import com.ralnenor.module_main.databinding.ActivityRewardBindingImpl;
import com.ralnenor.module_main.databinding.ActivityRewardSuccessBindingImpl;
import com.ralnenor.module_main.databinding.ActivityScanLoginBindingImpl;
import com.ralnenor.module_main.databinding.ActivityScanTextResultBindingImpl;
import com.ralnenor.module_main.databinding.ActivitySearchAtBindingImpl;
import com.ralnenor.module_main.databinding.ActivitySearchBindingImpl;
import com.ralnenor.module_main.databinding.ActivitySearchCircleBindingImpl;
import com.ralnenor.module_main.databinding.ActivitySearchLocationBindingImpl;
import com.ralnenor.module_main.databinding.ActivitySearchMemeberBindingImpl;
import com.ralnenor.module_main.databinding.ActivitySearchOaBindingImpl;
import com.ralnenor.module_main.databinding.ActivitySelectAgeBindingImpl;
import com.ralnenor.module_main.databinding.ActivitySelectAreaForChannelBindingImpl;
import com.ralnenor.module_main.databinding.ActivitySelectBankBindingImpl;
import com.ralnenor.module_main.databinding.ActivitySelectCircleBindingImpl;
import com.ralnenor.module_main.databinding.ActivitySelectCommunityBindingImpl;
import com.ralnenor.module_main.databinding.ActivitySelectInterestBindingImpl;
import com.ralnenor.module_main.databinding.ActivitySelectSexBindingImpl;
import com.ralnenor.module_main.databinding.ActivitySelectVideoThumbBindingImpl;
import com.ralnenor.module_main.databinding.ActivitySelectorBindingImpl;
import com.ralnenor.module_main.databinding.ActivitySetCoverAtlasBindingImpl;
import com.ralnenor.module_main.databinding.ActivitySetTextSizeBindingImpl;
import com.ralnenor.module_main.databinding.ActivitySettingBindingImpl;
import com.ralnenor.module_main.databinding.ActivitySubscribeBindingImpl;
import com.ralnenor.module_main.databinding.ActivityThreeCheckArticleDetailBindingImpl;
import com.ralnenor.module_main.databinding.ActivityThreeCheckFirstBindingImpl;
import com.ralnenor.module_main.databinding.ActivityThreeCheckPublishArticleNextBindingImpl;
import com.ralnenor.module_main.databinding.ActivityThreeCheckSearchBindingImpl;
import com.ralnenor.module_main.databinding.ActivityThreeCheckSearchCreatorBindingImpl;
import com.ralnenor.module_main.databinding.ActivityThreeCheckSearchUserBindingImpl;
import com.ralnenor.module_main.databinding.ActivityThreeCheckSelectChannelBindingImpl;
import com.ralnenor.module_main.databinding.ActivityThreeCheckSelectCreatorBindingImpl;
import com.ralnenor.module_main.databinding.ActivityThreeCheckSelectUserBindingImpl;
import com.ralnenor.module_main.databinding.ActivityThreeCheckUserSubBindingImpl;
import com.ralnenor.module_main.databinding.ActivityThreeCheckVideoPublishBindingImpl;
import com.ralnenor.module_main.databinding.ActivityTopicBindingImpl;
import com.ralnenor.module_main.databinding.ActivityTopicConversationDetailBindingImpl;
import com.ralnenor.module_main.databinding.ActivityTopicDetailBindingImpl;
import com.ralnenor.module_main.databinding.ActivityTopicListBindingImpl;
import com.ralnenor.module_main.databinding.ActivityTopicSearchBindingImpl;
import com.ralnenor.module_main.databinding.ActivityTopicSquareBindingImpl;
import com.ralnenor.module_main.databinding.ActivityUserInfoBindingImpl;
import com.ralnenor.module_main.databinding.ActivityUserInfoInputBindingImpl;
import com.ralnenor.module_main.databinding.ActivityVideoCollectionDetialBindingImpl;
import com.ralnenor.module_main.databinding.ActivityVideoCoverSelectBindingImpl;
import com.ralnenor.module_main.databinding.ActivityVideoDetailBindingImpl;
import com.ralnenor.module_main.databinding.ActivityVideoPublishBindingImpl;
import com.ralnenor.module_main.databinding.ActivityVpImgeditBindingImpl;
import com.ralnenor.module_main.databinding.ActivityWebBindingImpl;

/**
 * Turns a layout id and the tag on a view's root into the binding class for that layout. This part
 * covers ids 151 to 200, one id per layout, listed in layout-name order.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps layout ids 151 to 200 to their binding implementation, after checking the view's tag.
   * Returns null for any other id.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Every case block ends in a return or a throw, so no case falls through to the next. A new
    // case must end the same way, or a bad tag would go on to be checked against the following
    // layout.
    switch(internalId) {
        // This is the first id of the range; the last is 200, below. Any id outside the range
        // skips every case and reaches the null return at the end.
        case  151: {
          // The tag must equal this String exactly, since equals is case-sensitive. A null tag, or
          // a tag that is not a String, never matches, so it reaches the throw instead of
          // returning null. For example, a view tagged "Layout/activity_reporter_info_input_0"
          // with a capital L throws.
          if ("layout/activity_reporter_info_input_0".equals(tag)) {
            // A new binding object is built on every call. Nothing here caches or reuses one, so
            // two calls for the same view give two separate objects.
            return new ActivityReporterInfoInputBindingImpl(component, view);
          }
          // The tag is joined to the message by string concatenation, so a null tag reads as
          // "Received: null". The message names the layout this id belongs to, not the layout the
          // view came from.
          throw new IllegalArgumentException("The tag for activity_reporter_info_input is invalid. Received: " + tag);
        }
        case  152: {
          if ("layout/activity_reporter_people_detail_0".equals(tag)) {
            return new ActivityReporterPeopleDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reporter_people_detail is invalid. Received: " + tag);
        }
        case  153: {
          if ("layout/activity_reward_0".equals(tag)) {
            return new ActivityRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reward is invalid. Received: " + tag);
        }
        case  154: {
          if ("layout/activity_reward_success_0".equals(tag)) {
            return new ActivityRewardSuccessBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reward_success is invalid. Received: " + tag);
        }
        case  155: {
          if ("layout/activity_scan_login_0".equals(tag)) {
            return new ActivityScanLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_login is invalid. Received: " + tag);
        }
        case  156: {
          if ("layout/activity_scan_text_result_0".equals(tag)) {
            return new ActivityScanTextResultBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_text_result is invalid. Received: " + tag);
        }
        case  157: {
          // The match is on the whole string, not a prefix. A view tagged
          // "layout/activity_search_at_0" does not pass here, even though it starts with the same
          // words. That view is accepted only under id 158.
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  158: {
          if ("layout/activity_search_at_0".equals(tag)) {
            return new ActivitySearchAtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_at is invalid. Received: " + tag);
        }
        case  159: {
          if ("layout/activity_search_circle_0".equals(tag)) {
            return new ActivitySearchCircleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_circle is invalid. Received: " + tag);
        }
        case  160: {
          if ("layout/activity_search_location_0".equals(tag)) {
            return new ActivitySearchLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_location is invalid. Received: " + tag);
        }
        case  161: {
          // The tag string and the class name both spell "memeber". The tag must match the view's
          // tag character for character, so correcting the spelling in this string alone makes
          // every view with that layout throw.
          if ("layout/activity_search_memeber_0".equals(tag)) {
            return new ActivitySearchMemeberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_memeber is invalid. Received: " + tag);
        }
        case  162: {
          if ("layout/activity_search_oa_0".equals(tag)) {
            return new ActivitySearchOaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_oa is invalid. Received: " + tag);
        }
        case  163: {
          if ("layout/activity_select_age_0".equals(tag)) {
            return new ActivitySelectAgeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_age is invalid. Received: " + tag);
        }
        case  164: {
          if ("layout/activity_select_area_for_channel_0".equals(tag)) {
            return new ActivitySelectAreaForChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_area_for_channel is invalid. Received: " + tag);
        }
        case  165: {
          if ("layout/activity_select_bank_0".equals(tag)) {
            return new ActivitySelectBankBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_bank is invalid. Received: " + tag);
        }
        case  166: {
          if ("layout/activity_select_circle_0".equals(tag)) {
            return new ActivitySelectCircleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_circle is invalid. Received: " + tag);
        }
        case  167: {
          if ("layout/activity_select_community_0".equals(tag)) {
            return new ActivitySelectCommunityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_community is invalid. Received: " + tag);
        }
        case  168: {
          if ("layout/activity_select_interest_0".equals(tag)) {
            return new ActivitySelectInterestBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_interest is invalid. Received: " + tag);
        }
        case  169: {
          if ("layout/activity_select_sex_0".equals(tag)) {
            return new ActivitySelectSexBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_sex is invalid. Received: " + tag);
        }
        case  170: {
          if ("layout/activity_select_video_thumb_0".equals(tag)) {
            return new ActivitySelectVideoThumbBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_video_thumb is invalid. Received: " + tag);
        }
        case  171: {
          if ("layout/activity_selector_0".equals(tag)) {
            return new ActivitySelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_selector is invalid. Received: " + tag);
        }
        case  172: {
          if ("layout/activity_set_cover_atlas_0".equals(tag)) {
            return new ActivitySetCoverAtlasBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_cover_atlas is invalid. Received: " + tag);
        }
        case  173: {
          // As with the other cases, only the id and the exact tag decide which binding is built.
          // Two layouts with similar names, such as activity_set_cover_atlas and
          // activity_set_text_size, share nothing here.
          if ("layout/activity_set_text_size_0".equals(tag)) {
            return new ActivitySetTextSizeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_set_text_size is invalid. Received: " + tag);
        }
        case  174: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  175: {
          if ("layout/activity_subscribe_0".equals(tag)) {
            return new ActivitySubscribeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_subscribe is invalid. Received: " + tag);
        }
        case  176: {
          // The three_check layouts run from 176 to 186 under their own ids. Each one needs its
          // own exact tag; they do not share a case or a binding class.
          if ("layout/activity_three_check_article_detail_0".equals(tag)) {
            return new ActivityThreeCheckArticleDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_three_check_article_detail is invalid. Received: " + tag);
        }
        case  177: {
          if ("layout/activity_three_check_first_0".equals(tag)) {
            return new ActivityThreeCheckFirstBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_three_check_first is invalid. Received: " + tag);
        }
        case  178: {
          if ("layout/activity_three_check_publish_article_next_0".equals(tag)) {
            return new ActivityThreeCheckPublishArticleNextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_three_check_publish_article_next is invalid. Received: " + tag);
        }
        case  179: {
          if ("layout/activity_three_check_search_0".equals(tag)) {
            return new ActivityThreeCheckSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_three_check_search is invalid. Received: " + tag);
        }
        case  180: {
          if ("layout/activity_three_check_search_creator_0".equals(tag)) {
            return new ActivityThreeCheckSearchCreatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_three_check_search_creator is invalid. Received: " + tag);
        }
        case  181: {
          if ("layout/activity_three_check_search_user_0".equals(tag)) {
            return new ActivityThreeCheckSearchUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_three_check_search_user is invalid. Received: " + tag);
        }
        case  182: {
          if ("layout/activity_three_check_select_channel_0".equals(tag)) {
            return new ActivityThreeCheckSelectChannelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_three_check_select_channel is invalid. Received: " + tag);
        }
        case  183: {
          if ("layout/activity_three_check_select_creator_0".equals(tag)) {
            return new ActivityThreeCheckSelectCreatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_three_check_select_creator is invalid. Received: " + tag);
        }
        case  184: {
          if ("layout/activity_three_check_select_user_0".equals(tag)) {
            return new ActivityThreeCheckSelectUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_three_check_select_user is invalid. Received: " + tag);
        }
        case  185: {
          if ("layout/activity_three_check_user_sub_0".equals(tag)) {
            return new ActivityThreeCheckUserSubBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_three_check_user_sub is invalid. Received: " + tag);
        }
        case  186: {
          if ("layout/activity_three_check_video_publish_0".equals(tag)) {
            return new ActivityThreeCheckVideoPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_three_check_video_publish is invalid. Received: " + tag);
        }
        case  187: {
          if ("layout/activity_topic_0".equals(tag)) {
            return new ActivityTopicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic is invalid. Received: " + tag);
        }
        case  188: {
          if ("layout/activity_topic_conversation_detail_0".equals(tag)) {
            return new ActivityTopicConversationDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_conversation_detail is invalid. Received: " + tag);
        }
        case  189: {
          if ("layout/activity_topic_detail_0".equals(tag)) {
            return new ActivityTopicDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_detail is invalid. Received: " + tag);
        }
        case  190: {
          if ("layout/activity_topic_list_0".equals(tag)) {
            return new ActivityTopicListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_list is invalid. Received: " + tag);
        }
        case  191: {
          if ("layout/activity_topic_search_0".equals(tag)) {
            return new ActivityTopicSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_search is invalid. Received: " + tag);
        }
        case  192: {
          if ("layout/activity_topic_square_0".equals(tag)) {
            return new ActivityTopicSquareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_topic_square is invalid. Received: " + tag);
        }
        case  193: {
          if ("layout/activity_user_info_0".equals(tag)) {
            return new ActivityUserInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info is invalid. Received: " + tag);
        }
        case  194: {
          if ("layout/activity_user_info_input_0".equals(tag)) {
            return new ActivityUserInfoInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_info_input is invalid. Received: " + tag);
        }
        case  195: {
          // The tag string and the class name both spell "detial". Changing the spelling in this
          // string alone, without the view's tag, turns every such view into an
          // IllegalArgumentException.
          if ("layout/activity_video_collection_detial_0".equals(tag)) {
            return new ActivityVideoCollectionDetialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_collection_detial is invalid. Received: " + tag);
        }
        case  196: {
          if ("layout/activity_video_cover_select_0".equals(tag)) {
            return new ActivityVideoCoverSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_cover_select is invalid. Received: " + tag);
        }
        case  197: {
          if ("layout/activity_video_detail_0".equals(tag)) {
            return new ActivityVideoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_detail is invalid. Received: " + tag);
        }
        case  198: {
          if ("layout/activity_video_publish_0".equals(tag)) {
            return new ActivityVideoPublishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_publish is invalid. Received: " + tag);
        }
        case  199: {
          if ("layout/activity_vp_imgedit_0".equals(tag)) {
            return new ActivityVpImgeditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_vp_imgedit is invalid. Received: " + tag);
        }
        // This is the last id this method accepts. An id of 201 or more is not matched here and
        // gets null, not an exception.
        case  200: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
    }
    // A null result from this method always means the id was outside 151 to 200. A known id with a
    // wrong tag never gets here, because it throws in its own case. The two outcomes stay distinct
    // for anyone reading the result.
    return null;
  }

}
