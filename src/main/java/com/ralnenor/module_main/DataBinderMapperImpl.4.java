package com.ralnenor.module_main;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralnenor.module_main.databinding.ActivityMessageLikeListBindingImpl;
import com.ralnenor.module_main.databinding.ActivityMessageMcnBindingImpl;
import com.ralnenor.module_main.databinding.ActivityMessageSystemListBindingImpl;
import com.ralnenor.module_main.databinding.ActivityMessageWriteAtBindingImpl;
import com.ralnenor.module_main.databinding.ActivityMessageWriteAtCheckBindingImpl;
import com.ralnenor.module_main.databinding.ActivityMessageWriteBindingImpl;
import com.ralnenor.module_main.databinding.ActivityMessageWriteCheckBindingImpl;
import com.ralnenor.module_main.databinding.ActivityMessageWriteConsumerCheckBindingImpl;
import com.ralnenor.module_main.databinding.ActivityMineArticalBindingImpl;
import com.ralnenor.module_main.databinding.ActivityMyAppreciationDetailBindingImpl;
import com.ralnenor.module_main.databinding.ActivityMyAppreciativeListBindingImpl;
import com.ralnenor.module_main.databinding.ActivityMyBankCardBindingImpl;
import com.ralnenor.module_main.databinding.ActivityMyCommunmityBindingImpl;
import com.ralnenor.module_main.databinding.ActivityMyCreateCircleBindingImpl;
import com.ralnenor.module_main.databinding.ActivityMyFollowBindingImpl;
import com.ralnenor.module_main.databinding.ActivityMyJoinCircleBindingImpl;
import com.ralnenor.module_main.databinding.ActivityMyLeaderMessageListBindingImpl;
import com.ralnenor.module_main.databinding.ActivityMyMessageBindingImpl;
import com.ralnenor.module_main.databinding.ActivityMyProduceBindingImpl;
import com.ralnenor.module_main.databinding.ActivityMySignUpListBindingImpl;
import com.ralnenor.module_main.databinding.ActivityNewsDetailBindingImpl;
import com.ralnenor.module_main.databinding.ActivityNewsDialogShareBindingImpl;
import com.ralnenor.module_main.databinding.ActivityNewsShareBindingImpl;
import com.ralnenor.module_main.databinding.ActivityOaApproveDetailBindingImpl;
import com.ralnenor.module_main.databinding.ActivityOaListBindingImpl;
import com.ralnenor.module_main.databinding.ActivityOaManagerBindingImpl;
import com.ralnenor.module_main.databinding.ActivityOneStepServiceHallBindingImpl;
import com.ralnenor.module_main.databinding.ActivityOneStepServiceSubListBindingImpl;
import com.ralnenor.module_main.databinding.ActivityOpenPdfBindingImpl;
import com.ralnenor.module_main.databinding.ActivityOrderDetailBindingImpl;
import com.ralnenor.module_main.databinding.ActivityOrderListBindingImpl;
import com.ralnenor.module_main.databinding.ActivityOtherFollowBindingImpl;
import com.ralnenor.module_main.databinding.ActivityOwnerPersonalPageBindingImpl;
import com.ralnenor.module_main.databinding.ActivityPasswordBindingImpl;
import com.ralnenor.module_main.databinding.ActivityPayManagerBindingImpl;
import com.ralnenor.module_main.databinding.ActivityPersonShareBindingImpl;
import com.ralnenor.module_main.databinding.ActivityPersonalPageBindingImpl;
import com.ralnenor.module_main.databinding.ActivityPhotosDetailBindingImpl;
import com.ralnenor.module_main.databinding.ActivityPointDetailBindingImpl;
import com.ralnenor.module_main.databinding.ActivityPointRecordBindingImpl;
import com.ralnenor.module_main.databinding.ActivityPointTaskBindingImpl;
import com.ralnenor.module_main.databinding.ActivityPreviewMediaBindingImpl;
import com.ralnenor.module_main.databinding.ActivityProduceCenterBindingImpl;
import com.ralnenor.module_main.databinding.ActivityProvinceBindingImpl;
import com.ralnenor.module_main.databinding.ActivityPublishArticleBindingImpl;
import com.ralnenor.module_main.databinding.ActivityPublishNewBindingImpl;
import com.ralnenor.module_main.databinding.ActivityPushMessageBindingImpl;
import com.ralnenor.module_main.databinding.ActivityReadHistoryBindingImpl;
import com.ralnenor.module_main.databinding.ActivityRegionBindingImpl;
import com.ralnenor.module_main.databinding.ActivityReportPersonalPageBindingImpl;

/**
 * Mapper from layout ids to ViewDataBinding implementations. The method shown covers ids 101 to
 * 150, and each id builds exactly one binding class.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps the layout ids 101 to 150 to their view data binding implementations,
   * checking the root tag of the inflated layout first.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // internalId is a dense index in the range 101 to 150, not an Android resource id. Every value
    // in that range has a case, and there is no default, so any id outside it falls through to the
    // null at the end. The ids run in alphabetical order of layout name
    // (activity_message_like_list is 101, activity_report_personal_page is 150). A case's id, tag
    // string and binding class belong to one layout, so change all three together.
    switch(internalId) {
      case  101: {
        // The constant is the receiver of equals, so a null or non-String tag makes the test false
        // instead of throwing a NullPointerException. Such a view then reaches the
        // IllegalArgumentException below, and its message ends in "Received: null". The match is
        // on the whole string, including the "layout/" prefix and the "_0" suffix. For id 101,
        // "layout/activity_message_like_list_0" is accepted, but
        // "layout/activity_message_like_list_1" or "activity_message_like_list_0" throws.
        if ("layout/activity_message_like_list_0".equals(tag)) {
          // A new binding object is built on every call. Nothing is cached, so two calls with the
          // same view give two distinct instances.
          return new ActivityMessageLikeListBindingImpl(component, view);
        }
        // A known id with a wrong tag throws rather than returning null. That keeps the case apart
        // from an unknown id, which returns null. It also stops a binding class from being built
        // on a view tree that came from some other layout.
        throw new IllegalArgumentException("The tag for activity_message_like_list is invalid. Received: " + tag);
      }
      case  102: {
        if ("layout/activity_message_mcn_0".equals(tag)) {
          return new ActivityMessageMcnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_mcn is invalid. Received: " + tag);
      }
      case  103: {
        if ("layout/activity_message_system_list_0".equals(tag)) {
          return new ActivityMessageSystemListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_system_list is invalid. Received: " + tag);
      }
      case  104: {
        if ("layout/activity_message_write_0".equals(tag)) {
          return new ActivityMessageWriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_write is invalid. Received: " + tag);
      }
      case  105: {
        if ("layout/activity_message_write_at_0".equals(tag)) {
          return new ActivityMessageWriteAtBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_write_at is invalid. Received: " + tag);
      }
      case  106: {
        if ("layout/activity_message_write_at_check_0".equals(tag)) {
          return new ActivityMessageWriteAtCheckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_write_at_check is invalid. Received: " + tag);
      }
      case  107: {
        if ("layout/activity_message_write_check_0".equals(tag)) {
          return new ActivityMessageWriteCheckBindingImpl(component, view);
        }
        // As with 113, both the tag string and the class name must keep the layout file's exact
        // spelling.
        throw new IllegalArgumentException("The tag for activity_message_write_check is invalid. Received: " + tag);
      }
      case  108: {
        if ("layout/activity_message_write_consumer_check_0".equals(tag)) {
          // The tag string and the class name follow the layout file name letter for letter.
          // Renaming the layout file means updating both the string and the class here, or this
          // case throws for every view it receives.
          return new ActivityMessageWriteConsumerCheckBindingImpl(component, view);
        }
        // Worked example: id 115 with tag "layout/activity_my_follow_0" returns a new
        // ActivityMyFollowBindingImpl. The same id with tag "layout/activity_my_follow_1" throws
        // an IllegalArgumentException whose message ends in "Received:
        // layout/activity_my_follow_1".
        throw new IllegalArgumentException("The tag for activity_message_write_consumer_check is invalid. Received: " + tag);
      }
      case  109: {
        if ("layout/activity_mine_artical_0".equals(tag)) {
          return new ActivityMineArticalBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mine_artical is invalid. Received: " + tag);
      }
      case  110: {
        if ("layout/activity_my_appreciation_detail_0".equals(tag)) {
          return new ActivityMyAppreciationDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_appreciation_detail is invalid. Received: " + tag);
      }
      // Like every case, this one returns only on an exact tag match and otherwise throws. No path
      // leaves a case without a result or an exception.
      case  111: {
        if ("layout/activity_my_appreciative_list_0".equals(tag)) {
          return new ActivityMyAppreciativeListBindingImpl(component, view);
        }
        // The three "personal_page" layouts (133 owner, 137 plain, 150 report) never share an id
        // or a tag. A root from one of them under another's id is rejected, not bound to the wrong
        // class.
        throw new IllegalArgumentException("The tag for activity_my_appreciative_list is invalid. Received: " + tag);
      }
      case  112: {
        if ("layout/activity_my_bank_card_0".equals(tag)) {
          return new ActivityMyBankCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_bank_card is invalid. Received: " + tag);
      }
      case  113: {
        if ("layout/activity_my_communmity_0".equals(tag)) {
          return new ActivityMyCommunmityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_communmity is invalid. Received: " + tag);
      }
      case  114: {
        if ("layout/activity_my_create_circle_0".equals(tag)) {
          return new ActivityMyCreateCircleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_create_circle is invalid. Received: " + tag);
      }
      case  115: {
        if ("layout/activity_my_follow_0".equals(tag)) {
          return new ActivityMyFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_follow is invalid. Received: " + tag);
      }
      case  116: {
        if ("layout/activity_my_join_circle_0".equals(tag)) {
          return new ActivityMyJoinCircleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_join_circle is invalid. Received: " + tag);
      }
      case  117: {
        if ("layout/activity_my_leader_message_list_0".equals(tag)) {
          return new ActivityMyLeaderMessageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_leader_message_list is invalid. Received: " + tag);
      }
      case  118: {
        if ("layout/activity_my_message_0".equals(tag)) {
          return new ActivityMyMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_message is invalid. Received: " + tag);
      }
      case  119: {
        if ("layout/activity_my_produce_0".equals(tag)) {
          return new ActivityMyProduceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_produce is invalid. Received: " + tag);
      }
      case  120: {
        if ("layout/activity_my_sign_up_list_0".equals(tag)) {
          return new ActivityMySignUpListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_sign_up_list is invalid. Received: " + tag);
      }
      case  121: {
        if ("layout/activity_news_detail_0".equals(tag)) {
          return new ActivityNewsDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_news_detail is invalid. Received: " + tag);
      }
      case  122: {
        if ("layout/activity_news_dialog_share_0".equals(tag)) {
          return new ActivityNewsDialogShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_news_dialog_share is invalid. Received: " + tag);
      }
      case  123: {
        if ("layout/activity_news_share_0".equals(tag)) {
          return new ActivityNewsShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_news_share is invalid. Received: " + tag);
      }
      case  124: {
        if ("layout/activity_oa_approve_detail_0".equals(tag)) {
          return new ActivityOaApproveDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_oa_approve_detail is invalid. Received: " + tag);
      }
      case  125: {
        if ("layout/activity_oa_list_0".equals(tag)) {
          return new ActivityOaListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_oa_list is invalid. Received: " + tag);
      }
      case  126: {
        if ("layout/activity_oa_manager_0".equals(tag)) {
          return new ActivityOaManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_oa_manager is invalid. Received: " + tag);
      }
      case  127: {
        if ("layout/activity_one_step_service_hall_0".equals(tag)) {
          return new ActivityOneStepServiceHallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_one_step_service_hall is invalid. Received: " + tag);
      }
      case  128: {
        if ("layout/activity_one_step_service_sub_list_0".equals(tag)) {
          return new ActivityOneStepServiceSubListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_one_step_service_sub_list is invalid. Received: " + tag);
      }
      case  129: {
        if ("layout/activity_open_pdf_0".equals(tag)) {
          return new ActivityOpenPdfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_open_pdf is invalid. Received: " + tag);
      }
      case  130: {
        if ("layout/activity_order_detail_0".equals(tag)) {
          return new ActivityOrderDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_detail is invalid. Received: " + tag);
      }
      case  131: {
        if ("layout/activity_order_list_0".equals(tag)) {
          return new ActivityOrderListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_list is invalid. Received: " + tag);
      }
      case  132: {
        if ("layout/activity_other_follow_0".equals(tag)) {
          return new ActivityOtherFollowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_other_follow is invalid. Received: " + tag);
      }
      case  133: {
        if ("layout/activity_owner_personal_page_0".equals(tag)) {
          return new ActivityOwnerPersonalPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_owner_personal_page is invalid. Received: " + tag);
      }
      case  134: {
        if ("layout/activity_password_0".equals(tag)) {
          return new ActivityPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_password is invalid. Received: " + tag);
      }
      case  135: {
        if ("layout/activity_pay_manager_0".equals(tag)) {
          return new ActivityPayManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_pay_manager is invalid. Received: " + tag);
      }
      case  136: {
        if ("layout/activity_person_share_0".equals(tag)) {
          return new ActivityPersonShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_person_share is invalid. Received: " + tag);
      }
      case  137: {
        if ("layout/activity_personal_page_0".equals(tag)) {
          return new ActivityPersonalPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_page is invalid. Received: " + tag);
      }
      case  138: {
        if ("layout/activity_photos_detail_0".equals(tag)) {
          return new ActivityPhotosDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photos_detail is invalid. Received: " + tag);
      }
      case  139: {
        if ("layout/activity_point_detail_0".equals(tag)) {
          return new ActivityPointDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_point_detail is invalid. Received: " + tag);
      }
      case  140: {
        if ("layout/activity_point_record_0".equals(tag)) {
          return new ActivityPointRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_point_record is invalid. Received: " + tag);
      }
      case  141: {
        if ("layout/activity_point_task_0".equals(tag)) {
          return new ActivityPointTaskBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_point_task is invalid. Received: " + tag);
      }
      case  142: {
        if ("layout/activity_preview_media_0".equals(tag)) {
          return new ActivityPreviewMediaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_preview_media is invalid. Received: " + tag);
      }
      case  143: {
        if ("layout/activity_produce_center_0".equals(tag)) {
          return new ActivityProduceCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_produce_center is invalid. Received: " + tag);
      }
      case  144: {
        if ("layout/activity_province_0".equals(tag)) {
          return new ActivityProvinceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_province is invalid. Received: " + tag);
      }
      case  145: {
        if ("layout/activity_publish_article_0".equals(tag)) {
          return new ActivityPublishArticleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_publish_article is invalid. Received: " + tag);
      }
      case  146: {
        if ("layout/activity_publish_new_0".equals(tag)) {
          return new ActivityPublishNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_publish_new is invalid. Received: " + tag);
      }
      case  147: {
        if ("layout/activity_push_message_0".equals(tag)) {
          return new ActivityPushMessageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_push_message is invalid. Received: " + tag);
      }
      case  148: {
        if ("layout/activity_read_history_0".equals(tag)) {
          return new ActivityReadHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_read_history is invalid. Received: " + tag);
      }
      case  149: {
        if ("layout/activity_region_0".equals(tag)) {
          return new ActivityRegionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_region is invalid. Received: " + tag);
      }
      case  150: {
        if ("layout/activity_report_personal_page_0".equals(tag)) {
          return new ActivityReportPersonalPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_report_personal_page is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId is outside 101 to 150. An unknown id gives null with no
    // exception, so callers must treat null as "no binding for this id" and not as a failure in
    // this method.
    return null;
  }
}
