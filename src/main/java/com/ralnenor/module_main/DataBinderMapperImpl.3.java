package com.ralnenor.module_main;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralnenor.module_main.databinding.ActivityConsumerRightBoardBindingImpl;
import com.ralnenor.module_main.databinding.ActivityConsumerRightsDetailBindingImpl;
import com.ralnenor.module_main.databinding.ActivityConsumerWriteBindingImpl;
import com.ralnenor.module_main.databinding.ActivityCreativeCenterBindingImpl;
import com.ralnenor.module_main.databinding.ActivityCreativeCrashListBindingImpl;
import com.ralnenor.module_main.databinding.ActivityCreativeLegalRightBindingImpl;
import com.ralnenor.module_main.databinding.ActivityCreativeLegalRightDetailBindingImpl;
import com.ralnenor.module_main.databinding.ActivityDdInterestIdentificationBindingImpl;
import com.ralnenor.module_main.databinding.ActivityDdInterestIdentificationSuccessBindingImpl;
import com.ralnenor.module_main.databinding.ActivityDdgovernmentIdentificationBindingImpl;
import com.ralnenor.module_main.databinding.ActivityDdgovernmentIdentificationSuccessBindingImpl;
import com.ralnenor.module_main.databinding.ActivityDdidentificationBindingImpl;
import com.ralnenor.module_main.databinding.ActivityDdmcnidentificationSuccessBindingImpl;
import com.ralnenor.module_main.databinding.ActivityDdmediaIdentificationActivityBindingImpl;
import com.ralnenor.module_main.databinding.ActivityDdmediaIdentificationSuccessBindingImpl;
import com.ralnenor.module_main.databinding.ActivityDdotherOrgansIdentificationBindingImpl;
import com.ralnenor.module_main.databinding.ActivityDdotherOrgansIdentificationSuccessBindingImpl;
import com.ralnenor.module_main.databinding.ActivityDdpersonalIdentificationBindingImpl;
import com.ralnenor.module_main.databinding.ActivityDdpersonalIdentificationSuccessBindingImpl;
import com.ralnenor.module_main.databinding.ActivityDeleteAccountBindingImpl;
import com.ralnenor.module_main.databinding.ActivityDemoListBindingImpl;
import com.ralnenor.module_main.databinding.ActivityDescriptionBindingImpl;
import com.ralnenor.module_main.databinding.ActivityDraftLibBindingImpl;
import com.ralnenor.module_main.databinding.ActivityDraftListBindingImpl;
import com.ralnenor.module_main.databinding.ActivityFanListBindingImpl;
import com.ralnenor.module_main.databinding.ActivityFansFollowListBindingImpl;
import com.ralnenor.module_main.databinding.ActivityFeedBackBindingImpl;
import com.ralnenor.module_main.databinding.ActivityFieldPersonnelClockInBindingImpl;
import com.ralnenor.module_main.databinding.ActivityFollowNewBindingImpl;
import com.ralnenor.module_main.databinding.ActivityFontSetBindingImpl;
import com.ralnenor.module_main.databinding.ActivityHomeMoreVideoBindingImpl;
import com.ralnenor.module_main.databinding.ActivityHotListBindingImpl;
import com.ralnenor.module_main.databinding.ActivityHotReportBindingImpl;
import com.ralnenor.module_main.databinding.ActivityIdIdentifiedBindingImpl;
import com.ralnenor.module_main.databinding.ActivityIdIdentifyBindingImpl;
import com.ralnenor.module_main.databinding.ActivityIdentifyPicAddBindingImpl;
import com.ralnenor.module_main.databinding.ActivityIdentifyPicShowBindingImpl;
import com.ralnenor.module_main.databinding.ActivityLeaderBoardSearchBindingImpl;
import com.ralnenor.module_main.databinding.ActivityLeaderDataBindingImpl;
import com.ralnenor.module_main.databinding.ActivityLeaderMessageDetailBindingImpl;
import com.ralnenor.module_main.databinding.ActivityLeaderMessageListBindingImpl;
import com.ralnenor.module_main.databinding.ActivityLittleJournalistStationDetailBindingImpl;
import com.ralnenor.module_main.databinding.ActivityLittleReportHoneBindingImpl;
import com.ralnenor.module_main.databinding.ActivityLiveVideoDetailBindingImpl;
import com.ralnenor.module_main.databinding.ActivityLoginBindingImpl;
import com.ralnenor.module_main.databinding.ActivityMainBindingImpl;
import com.ralnenor.module_main.databinding.ActivityMcnAccountAddBindingImpl;
import com.ralnenor.module_main.databinding.ActivityMcnAccountCheckingBindingImpl;
import com.ralnenor.module_main.databinding.ActivityMcnIdentifyBindingImpl;
import com.ralnenor.module_main.databinding.ActivityMessageCommentListBindingImpl;

/**
 * Turns a layout id plus the tag found on the inflated root view into the matching binding class.
 * Each id is paired with exactly one layout name, and the tag must name that same layout. A
 * matching id with a wrong tag is an error. An id with no case here is reported as null, not as an
 * error.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps layout IDs 51 to 100 to their binding implementations after checking the layout tag;
  // returns null for any other ID.
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    // The case ids 51 to 100 follow the alphabetical order of the layout names, with "_" sorting
    // before letters (activity_dd_interest_identification comes before
    // activity_ddgovernment_identification). If a case is moved or renumbered, its id, tag string,
    // error text and binding class must change together, or a view gets bound by the wrong class.
    switch (layoutId) {
      // Every case has the same shape. Calling equals on the string literal means a null tag
      // simply fails the check and reaches the throw, reporting "Received: null", instead of
      // causing a NullPointerException. The match is exact: the "layout/" prefix, the layout name
      // and the "_0" suffix must all be present, so "activity_consumer_right_board_0" without the
      // prefix is rejected.
      case  51: {
        if ("layout/activity_consumer_right_board_0".equals(tag)) {
          // The component and view are handed to the binding constructor unchecked. Whatever that
          // constructor requires of a null component or an untagged child view applies here
          // unchanged.
          return new ActivityConsumerRightBoardBindingImpl(component, view);
        }
        // Throwing here, not returning null, keeps a known id whose view carries a different or
        // missing tag apart from an id that this method does not handle at all. The message uses
        // the bare layout name so the failing layout can be found even when the tag is null.
        throw new IllegalArgumentException("The tag for activity_consumer_right_board is invalid. Received: " + tag);
      }
      case  52: {
        if ("layout/activity_consumer_rights_detail_0".equals(tag)) {
          return new ActivityConsumerRightsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consumer_rights_detail is invalid. Received: " + tag);
      }
      case  53: {
        if ("layout/activity_consumer_write_0".equals(tag)) {
          return new ActivityConsumerWriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_consumer_write is invalid. Received: " + tag);
      }
      case  54: {
        if ("layout/activity_creative_center_0".equals(tag)) {
          return new ActivityCreativeCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_creative_center is invalid. Received: " + tag);
      }
      case  55: {
        if ("layout/activity_creative_crash_list_0".equals(tag)) {
          return new ActivityCreativeCrashListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_creative_crash_list is invalid. Received: " + tag);
      }
      case  56: {
        if ("layout/activity_creative_legal_right_0".equals(tag)) {
          return new ActivityCreativeLegalRightBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_creative_legal_right is invalid. Received: " + tag);
      }
      case  57: {
        if ("layout/activity_creative_legal_right_detail_0".equals(tag)) {
          return new ActivityCreativeLegalRightDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_creative_legal_right_detail is invalid. Received: " + tag);
      }
      case  58: {
        if ("layout/activity_dd_interest_identification_0".equals(tag)) {
          return new ActivityDdInterestIdentificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dd_interest_identification is invalid. Received: " + tag);
      }
      case  59: {
        if ("layout/activity_dd_interest_identification_success_0".equals(tag)) {
          return new ActivityDdInterestIdentificationSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dd_interest_identification_success is invalid. Received: " + tag);
      }
      // Ids 60 and 61 form a form/success pair, like 58/59, 64/65, 66/67 and 68/69. Each half has
      // its own tag and binding class, so a success view inflated under the form's id fails the
      // tag check.
      case  60: {
        if ("layout/activity_ddgovernment_identification_0".equals(tag)) {
          return new ActivityDdgovernmentIdentificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ddgovernment_identification is invalid. Received: " + tag);
      }
      case  61: {
        if ("layout/activity_ddgovernment_identification_success_0".equals(tag)) {
          return new ActivityDdgovernmentIdentificationSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ddgovernment_identification_success is invalid. Received: " + tag);
      }
      case  62: {
        if ("layout/activity_ddidentification_0".equals(tag)) {
          return new ActivityDdidentificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ddidentification is invalid. Received: " + tag);
      }
      case  63: {
        if ("layout/activity_ddmcnidentification_success_0".equals(tag)) {
          return new ActivityDdmcnidentificationSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ddmcnidentification_success is invalid. Received: " + tag);
      }
      // The layout name itself ends in "_activity", so the expected tag is
      // "layout/activity_ddmedia_identification_activity_0" and the binding class name carries
      // "Activity" twice.
      case  64: {
        if ("layout/activity_ddmedia_identification_activity_0".equals(tag)) {
          return new ActivityDdmediaIdentificationActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ddmedia_identification_activity is invalid. Received: " + tag);
      }
      case  65: {
        if ("layout/activity_ddmedia_identification_success_0".equals(tag)) {
          return new ActivityDdmediaIdentificationSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ddmedia_identification_success is invalid. Received: " + tag);
      }
      case  66: {
        if ("layout/activity_ddother_organs_identification_0".equals(tag)) {
          return new ActivityDdotherOrgansIdentificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ddother_organs_identification is invalid. Received: " + tag);
      }
      case  67: {
        if ("layout/activity_ddother_organs_identification_success_0".equals(tag)) {
          return new ActivityDdotherOrgansIdentificationSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ddother_organs_identification_success is invalid. Received: " + tag);
      }
      case  68: {
        if ("layout/activity_ddpersonal_identification_0".equals(tag)) {
          return new ActivityDdpersonalIdentificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ddpersonal_identification is invalid. Received: " + tag);
      }
      case  69: {
        if ("layout/activity_ddpersonal_identification_success_0".equals(tag)) {
          return new ActivityDdpersonalIdentificationSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ddpersonal_identification_success is invalid. Received: " + tag);
      }
      case  70: {
        if ("layout/activity_delete_account_0".equals(tag)) {
          return new ActivityDeleteAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_delete_account is invalid. Received: " + tag);
      }
      case  71: {
        if ("layout/activity_demo_list_0".equals(tag)) {
          return new ActivityDemoListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_demo_list is invalid. Received: " + tag);
      }
      case  72: {
        if ("layout/activity_description_0".equals(tag)) {
          return new ActivityDescriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_description is invalid. Received: " + tag);
      }
      case  73: {
        if ("layout/activity_draft_lib_0".equals(tag)) {
          return new ActivityDraftLibBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_draft_lib is invalid. Received: " + tag);
      }
      // Ids 73 and 74 differ only in the last word of the layout name (draft_lib, draft_list).
      // Because the tag check is exact, swapping the two case bodies would throw on every view
      // instead of binding the wrong class without notice.
      case  74: {
        if ("layout/activity_draft_list_0".equals(tag)) {
          return new ActivityDraftListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_draft_list is invalid. Received: " + tag);
      }
      case  75: {
        if ("layout/activity_fan_list_0".equals(tag)) {
          return new ActivityFanListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fan_list is invalid. Received: " + tag);
      }
      case  76: {
        if ("layout/activity_fans_follow_list_0".equals(tag)) {
          return new ActivityFansFollowListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fans_follow_list is invalid. Received: " + tag);
      }
      case  77: {
        if ("layout/activity_feed_back_0".equals(tag)) {
          return new ActivityFeedBackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
      }
      case  78: {
        if ("layout/activity_field_personnel_clock_in_0".equals(tag)) {
          return new ActivityFieldPersonnelClockInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_field_personnel_clock_in is invalid. Received: " + tag);
      }
      case  79: {
        if ("layout/activity_follow_new_0".equals(tag)) {
          return new ActivityFollowNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_follow_new is invalid. Received: " + tag);
      }
      case  80: {
        if ("layout/activity_font_set_0".equals(tag)) {
          return new ActivityFontSetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_font_set is invalid. Received: " + tag);
      }
      case  81: {
        if ("layout/activity_home_more_video_0".equals(tag)) {
          return new ActivityHomeMoreVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_home_more_video is invalid. Received: " + tag);
      }
      case  82: {
        if ("layout/activity_hot_list_0".equals(tag)) {
          return new ActivityHotListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hot_list is invalid. Received: " + tag);
      }
      case  83: {
        if ("layout/activity_hot_report_0".equals(tag)) {
          return new ActivityHotReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hot_report is invalid. Received: " + tag);
      }
      // Ids 84 and 85 (activity_id_identified, activity_id_identify) and 86 and 87
      // (activity_identify_pic_add, activity_identify_pic_show) are near-identical names. Only the
      // full tag string tells them apart.
      case  84: {
        if ("layout/activity_id_identified_0".equals(tag)) {
          return new ActivityIdIdentifiedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_id_identified is invalid. Received: " + tag);
      }
      case  85: {
        if ("layout/activity_id_identify_0".equals(tag)) {
          return new ActivityIdIdentifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_id_identify is invalid. Received: " + tag);
      }
      case  86: {
        if ("layout/activity_identify_pic_add_0".equals(tag)) {
          return new ActivityIdentifyPicAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_identify_pic_add is invalid. Received: " + tag);
      }
      case  87: {
        if ("layout/activity_identify_pic_show_0".equals(tag)) {
          return new ActivityIdentifyPicShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_identify_pic_show is invalid. Received: " + tag);
      }
      case  88: {
        if ("layout/activity_leader_board_search_0".equals(tag)) {
          return new ActivityLeaderBoardSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_leader_board_search is invalid. Received: " + tag);
      }
      case  89: {
        if ("layout/activity_leader_data_0".equals(tag)) {
          return new ActivityLeaderDataBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_leader_data is invalid. Received: " + tag);
      }
      case  90: {
        if ("layout/activity_leader_message_detail_0".equals(tag)) {
          return new ActivityLeaderMessageDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_leader_message_detail is invalid. Received: " + tag);
      }
      case  91: {
        if ("layout/activity_leader_message_list_0".equals(tag)) {
          return new ActivityLeaderMessageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_leader_message_list is invalid. Received: " + tag);
      }
      case  92: {
        if ("layout/activity_little_journalist_station_detail_0".equals(tag)) {
          return new ActivityLittleJournalistStationDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_little_journalist_station_detail is invalid. Received: " + tag);
      }
      case  93: {
        if ("layout/activity_little_report_hone_0".equals(tag)) {
          return new ActivityLittleReportHoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_little_report_hone is invalid. Received: " + tag);
      }
      case  94: {
        if ("layout/activity_live_video_detail_0".equals(tag)) {
          return new ActivityLiveVideoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_live_video_detail is invalid. Received: " + tag);
      }
      case  95: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  96: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  97: {
        if ("layout/activity_mcn_account_add_0".equals(tag)) {
          return new ActivityMcnAccountAddBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mcn_account_add is invalid. Received: " + tag);
      }
      case  98: {
        if ("layout/activity_mcn_account_checking_0".equals(tag)) {
          return new ActivityMcnAccountCheckingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mcn_account_checking is invalid. Received: " + tag);
      }
      case  99: {
        if ("layout/activity_mcn_identify_0".equals(tag)) {
          return new ActivityMcnIdentifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mcn_identify is invalid. Received: " + tag);
      }
      // 100 is the highest id handled here. Id 101 or above falls through to the null return
      // below, just like id 50 or below, zero or a negative id.
      case  100: {
        if ("layout/activity_message_comment_list_0".equals(tag)) {
          return new ActivityMessageCommentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_comment_list is invalid. Received: " + tag);
      }
    }
    // Reached only when the id matched no case. A null result means "not in this range", never
    // "tag mismatch", because a mismatch always throws inside its case first.
    return null;
  }
}
