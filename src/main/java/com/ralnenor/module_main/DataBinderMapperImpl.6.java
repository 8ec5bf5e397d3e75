package com.ralnenor.module_main;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralnenor.module_main.databinding.ActivityWebAgentBindingImpl;
import com.ralnenor.module_main.databinding.ActivityWithdrawalOfIncomBindingImpl;
import com.ralnenor.module_main.databinding.ActivityYouthModeForgetPasswordBindingImpl;
import com.ralnenor.module_main.databinding.ActivityYouthModeForgetResetBindingImpl;
import com.ralnenor.module_main.databinding.ActivityYouthModeMobileBindingImpl;
import com.ralnenor.module_main.databinding.ActivityYouthModePasswordBindingImpl;
import com.ralnenor.module_main.databinding.ActivityYouthModeShowBindingImpl;
import com.ralnenor.module_main.databinding.ActivityYouthModeStartBindingImpl;
import com.ralnenor.module_main.databinding.ActivityZhengServiceBindingImpl;
import com.ralnenor.module_main.databinding.AlivcEditorActivityCoverEditBindingImpl;
import com.ralnenor.module_main.databinding.BannerItemCardHotBindingImpl;
import com.ralnenor.module_main.databinding.CommonDialogAddNewsBindingImpl;
import com.ralnenor.module_main.databinding.CommonOaDialogInputBindingImpl;
import com.ralnenor.module_main.databinding.DdActivityOneStepServiceHallBindingImpl;
import com.ralnenor.module_main.databinding.DdItemOneStepServiceSubItemBindingImpl;
import com.ralnenor.module_main.databinding.DialogAdMainBindingImpl;
import com.ralnenor.module_main.databinding.DialogCircleUserDetailBindingImpl;
import com.ralnenor.module_main.databinding.DialogCommunityShareBindingImpl;
import com.ralnenor.module_main.databinding.DialogConfirmRedButtonStyleBindingImpl;
import com.ralnenor.module_main.databinding.DialogIdFailedBindingImpl;
import com.ralnenor.module_main.databinding.DialogIdSuccessBindingImpl;
import com.ralnenor.module_main.databinding.DialogIdentificationFailStyleBindingImpl;
import com.ralnenor.module_main.databinding.DialogIdentificationSelectTypeBindingImpl;
import com.ralnenor.module_main.databinding.DialogLeaderSelectBindingImpl;
import com.ralnenor.module_main.databinding.DialogMcnInputBindingImpl;
import com.ralnenor.module_main.databinding.DialogPointMallBindingImpl;
import com.ralnenor.module_main.databinding.DialogSelectBankBindingImpl;
import com.ralnenor.module_main.databinding.DialogShareBindingImpl;
import com.ralnenor.module_main.databinding.DialogWriteCategoryBindingImpl;
import com.ralnenor.module_main.databinding.DiaologOaAttendanceChockInBindingImpl;
import com.ralnenor.module_main.databinding.FollowItemCommenTopBindingImpl;
import com.ralnenor.module_main.databinding.FollowItemNewsPic0BindingImpl;
import com.ralnenor.module_main.databinding.FollowItemNewsPic1BindingImpl;
import com.ralnenor.module_main.databinding.FollowItemNewsPicMultBindingImpl;
import com.ralnenor.module_main.databinding.FollowItemNewsVideoBindingImpl;
import com.ralnenor.module_main.databinding.FragmentActivitiesBindingImpl;
import com.ralnenor.module_main.databinding.FragmentActivityJoinBindingImpl;
import com.ralnenor.module_main.databinding.FragmentActivityListBindingImpl;
import com.ralnenor.module_main.databinding.FragmentActivityOngoingBindingImpl;
import com.ralnenor.module_main.databinding.FragmentActivitySquareBindingImpl;
import com.ralnenor.module_main.databinding.FragmentAllCommunityBindingImpl;
import com.ralnenor.module_main.databinding.FragmentAppreciativeIncomeBindingImpl;
import com.ralnenor.module_main.databinding.FragmentArticleAppreciationBindingImpl;
import com.ralnenor.module_main.databinding.FragmentAtHomeSeriesBindingImpl;
import com.ralnenor.module_main.databinding.FragmentAtMessageReplyListBindingImpl;
import com.ralnenor.module_main.databinding.FragmentAtSeriesBindingImpl;
import com.ralnenor.module_main.databinding.FragmentAuditPhotoDetailBindingImpl;
import com.ralnenor.module_main.databinding.FragmentAuditVideoDetailBindingImpl;
import com.ralnenor.module_main.databinding.FragmentCareSelectBindingImpl;
import com.ralnenor.module_main.databinding.FragmentCircleTypeListBindingImpl;

/**
 * Maps layout ids to binding classes. Each id is tied to one layout name and one binding class,
 * and the tag check keeps a view from being bound by the wrong class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps layout IDs 201 through 250 to their generated binding implementations,
   * checking each layout tag before creating the binding.
   */
  private final ViewDataBinding internalGetViewDataBinding4(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Each id from 201 to 250 appears exactly once. Every case either returns a new binding or
    // throws, so no case falls through to the next one or to the default branch. The ids follow
    // the alphabetical order of the layout names, from activity_web_agent at 201 to
    // fragment_circle_type_list at 250.
    switch(localizedLayoutId) {
      case 201: {
        // The tag must equal the whole string exactly, including the "layout/" prefix and the
        // trailing "_0". A tag that names the same layout with any other prefix or suffix is
        // rejected like a wrong one. The literal sits on the left of equals, so a view with no tag
        // (null) reaches the throw below with "Received: null" instead of failing with a
        // NullPointerException.
        if ("layout/activity_web_agent_0".equals(tag)) {
          return new ActivityWebAgentBindingImpl(component, view);
        }
        // When the id is known but the tag doesn't match, the method throws rather than returning
        // null. A caller can therefore tell an unknown layout (null) apart from a view that
        // belongs to a different layout than its id claims (exception). The message repeats the
        // received tag, so a bad value shows up directly in the stack trace.
        throw new IllegalArgumentException("The tag for activity_web_agent is invalid. Received: " + tag);
      }
      case 202: {
        if ("layout/activity_withdrawal_of_incom_0".equals(tag)) {
          return new ActivityWithdrawalOfIncomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_withdrawal_of_incom is invalid. Received: " + tag);
      }
      case 203: {
        if ("layout/activity_youth_mode_forget_password_0".equals(tag)) {
          return new ActivityYouthModeForgetPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_youth_mode_forget_password is invalid. Received: " + tag);
      }
      case 204: {
        if ("layout/activity_youth_mode_forget_reset_0".equals(tag)) {
          return new ActivityYouthModeForgetResetBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_youth_mode_forget_reset is invalid. Received: " + tag);
      }
      case 205: {
        if ("layout/activity_youth_mode_mobile_0".equals(tag)) {
          return new ActivityYouthModeMobileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_youth_mode_mobile is invalid. Received: " + tag);
      }
      case 206: {
        if ("layout/activity_youth_mode_password_0".equals(tag)) {
          return new ActivityYouthModePasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_youth_mode_password is invalid. Received: " + tag);
      }
      case 207: {
        if ("layout/activity_youth_mode_show_0".equals(tag)) {
          return new ActivityYouthModeShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_youth_mode_show is invalid. Received: " + tag);
      }
      case 208: {
        if ("layout/activity_youth_mode_start_0".equals(tag)) {
          return new ActivityYouthModeStartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_youth_mode_start is invalid. Received: " + tag);
      }
      case 209: {
        if ("layout/activity_zheng_service_0".equals(tag)) {
          return new ActivityZhengServiceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_zheng_service is invalid. Received: " + tag);
      }
      case 210: {
        if ("layout/alivc_editor_activity_cover_edit_0".equals(tag)) {
          return new AlivcEditorActivityCoverEditBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for alivc_editor_activity_cover_edit is invalid. Received: " + tag);
      }
      case 211: {
        if ("layout/banner_item_card_hot_0".equals(tag)) {
          return new BannerItemCardHotBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for banner_item_card_hot is invalid. Received: " + tag);
      }
      case 212: {
        if ("layout/common_dialog_add_news_0".equals(tag)) {
          return new CommonDialogAddNewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_dialog_add_news is invalid. Received: " + tag);
      }
      case 213: {
        if ("layout/common_oa_dialog_input_0".equals(tag)) {
          return new CommonOaDialogInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for common_oa_dialog_input is invalid. Received: " + tag);
      }
      case 214: {
        if ("layout/dd_activity_one_step_service_hall_0".equals(tag)) {
          return new DdActivityOneStepServiceHallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dd_activity_one_step_service_hall is invalid. Received: " + tag);
      }
      case 215: {
        if ("layout/dd_item_one_step_service_sub_item_0".equals(tag)) {
          return new DdItemOneStepServiceSubItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dd_item_one_step_service_sub_item is invalid. Received: " + tag);
      }
      case 216: {
        if ("layout/dialog_ad_main_0".equals(tag)) {
          return new DialogAdMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_ad_main is invalid. Received: " + tag);
      }
      case 217: {
        if ("layout/dialog_circle_user_detail_0".equals(tag)) {
          return new DialogCircleUserDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_circle_user_detail is invalid. Received: " + tag);
      }
      case 218: {
        if ("layout/dialog_community_share_0".equals(tag)) {
          return new DialogCommunityShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_community_share is invalid. Received: " + tag);
      }
      case 219: {
        if ("layout/dialog_confirm_red_button_style_0".equals(tag)) {
          return new DialogConfirmRedButtonStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm_red_button_style is invalid. Received: " + tag);
      }
      case 220: {
        if ("layout/dialog_id_failed_0".equals(tag)) {
          return new DialogIdFailedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_id_failed is invalid. Received: " + tag);
      }
      case 221: {
        if ("layout/dialog_id_success_0".equals(tag)) {
          return new DialogIdSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_id_success is invalid. Received: " + tag);
      }
      case 222: {
        if ("layout/dialog_identification_fail_style_0".equals(tag)) {
          return new DialogIdentificationFailStyleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_identification_fail_style is invalid. Received: " + tag);
      }
      case 223: {
        if ("layout/dialog_identification_select_type_0".equals(tag)) {
          // A new binding object is created on every call that gets past the check. Nothing is
          // cached here, so two calls with the same view return two separate instances.
          return new DialogIdentificationSelectTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_identification_select_type is invalid. Received: " + tag);
      }
      case 224: {
        if ("layout/dialog_leader_select_0".equals(tag)) {
          return new DialogLeaderSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_leader_select is invalid. Received: " + tag);
      }
      case 225: {
        if ("layout/dialog_mcn_input_0".equals(tag)) {
          return new DialogMcnInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_mcn_input is invalid. Received: " + tag);
      }
      case 226: {
        if ("layout/dialog_point_mall_0".equals(tag)) {
          return new DialogPointMallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_point_mall is invalid. Received: " + tag);
      }
      case 227: {
        if ("layout/dialog_select_bank_0".equals(tag)) {
          return new DialogSelectBankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_bank is invalid. Received: " + tag);
      }
      case 228: {
        // "diaolog" and "chock" are spelled exactly as in the layout name and class. The tag
        // comparison is character for character, so correcting the spelling in only one place
        // breaks the match.
        if ("layout/dialog_share_0".equals(tag)) {
          // "commen" is spelled as the layout name has it. The tag literal and the class name must
          // keep the same spelling.
          return new DialogShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
      }
      case 229: {
        if ("layout/dialog_write_category_0".equals(tag)) {
          return new DialogWriteCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_write_category is invalid. Received: " + tag);
      }
      case 230: {
        // The tag string, the binding class and the message name must all change together.
        // Renaming only the layout file leaves the old string here, and every view of that layout
        // then throws.
        if ("layout/diaolog_oa_attendance_chock_in_0".equals(tag)) {
          return new DiaologOaAttendanceChockInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for diaolog_oa_attendance_chock_in is invalid. Received: " + tag);
      }
      case 231: {
        if ("layout/follow_item_commen_top_0".equals(tag)) {
          return new FollowItemCommenTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for follow_item_commen_top is invalid. Received: " + tag);
      }
      case 232: {
        // This layout's name already ends in "_0", and the check still appends its own "_0". For
        // layout follow_item_news_pic_0 the expected tag is therefore
        // "layout/follow_item_news_pic_0_0". Case 233 works the same way, giving
        // "layout/follow_item_news_pic_1_0". Don't trim either suffix when editing these two
        // strings.
        if ("layout/follow_item_news_pic_0_0".equals(tag)) {
          return new FollowItemNewsPic0BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for follow_item_news_pic_0 is invalid. Received: " + tag);
      }
      case 233: {
        if ("layout/follow_item_news_pic_1_0".equals(tag)) {
          return new FollowItemNewsPic1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for follow_item_news_pic_1 is invalid. Received: " + tag);
      }
      case 234: {
        if ("layout/follow_item_news_pic_mult_0".equals(tag)) {
          return new FollowItemNewsPicMultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for follow_item_news_pic_mult is invalid. Received: " + tag);
      }
      case 235: {
        if ("layout/follow_item_news_video_0".equals(tag)) {
          return new FollowItemNewsVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for follow_item_news_video is invalid. Received: " + tag);
      }
      case 236: {
        if ("layout/fragment_activities_0".equals(tag)) {
          return new FragmentActivitiesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_activities is invalid. Received: " + tag);
      }
      case 237: {
        if ("layout/fragment_activity_join_0".equals(tag)) {
          return new FragmentActivityJoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_activity_join is invalid. Received: " + tag);
      }
      case 238: {
        if ("layout/fragment_activity_list_0".equals(tag)) {
          return new FragmentActivityListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_activity_list is invalid. Received: " + tag);
      }
      case 239: {
        if ("layout/fragment_activity_ongoing_0".equals(tag)) {
          return new FragmentActivityOngoingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_activity_ongoing is invalid. Received: " + tag);
      }
      case 240: {
        if ("layout/fragment_activity_square_0".equals(tag)) {
          return new FragmentActivitySquareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_activity_square is invalid. Received: " + tag);
      }
      case 241: {
        if ("layout/fragment_all_community_0".equals(tag)) {
          return new FragmentAllCommunityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_all_community is invalid. Received: " + tag);
      }
      case 242: {
        if ("layout/fragment_appreciative_income_0".equals(tag)) {
          return new FragmentAppreciativeIncomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_appreciative_income is invalid. Received: " + tag);
      }
      case 243: {
        if ("layout/fragment_article_appreciation_0".equals(tag)) {
          return new FragmentArticleAppreciationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_article_appreciation is invalid. Received: " + tag);
      }
      case 244: {
        if ("layout/fragment_at_home_series_0".equals(tag)) {
          return new FragmentAtHomeSeriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_at_home_series is invalid. Received: " + tag);
      }
      case 245: {
        if ("layout/fragment_at_message_reply_list_0".equals(tag)) {
          return new FragmentAtMessageReplyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_at_message_reply_list is invalid. Received: " + tag);
      }
      case 246: {
        if ("layout/fragment_at_series_0".equals(tag)) {
          return new FragmentAtSeriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_at_series is invalid. Received: " + tag);
      }
      case 247: {
        if ("layout/fragment_audit_photo_detail_0".equals(tag)) {
          return new FragmentAuditPhotoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_audit_photo_detail is invalid. Received: " + tag);
      }
      case 248: {
        if ("layout/fragment_audit_video_detail_0".equals(tag)) {
          return new FragmentAuditVideoDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_audit_video_detail is invalid. Received: " + tag);
      }
      case 249: {
        if ("layout/fragment_care_select_0".equals(tag)) {
          return new FragmentCareSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_care_select is invalid. Received: " + tag);
      }
      // This is the upper end of the range this method handles. An id of 251 or above falls to the
      // default branch and gets null, even if a layout with that id exists.
      case 250: {
        if ("layout/fragment_circle_type_list_0".equals(tag)) {
          return new FragmentCircleTypeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_circle_type_list is invalid. Received: " + tag);
      }
      // Any id outside 201 to 250, including zero and negative values, returns null without
      // checking the tag. Null here means only that this block has no entry for the id, not that a
      // tag check failed. Tag failures always throw instead.
      default:
        return null;
    }
  }
}
