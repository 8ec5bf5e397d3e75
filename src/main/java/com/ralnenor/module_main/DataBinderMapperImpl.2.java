package com.ralnenor.module_main;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.databinding.ActivityAboutBindingImpl;
import com.ralnenor.module_main.databinding.ActivityAccountDeleteReasonBindingImpl;
import com.ralnenor.module_main.databinding.ActivityAccountSettingBindingImpl;
import com.ralnenor.module_main.databinding.ActivityActivitiesSquareBindingImpl;
import com.ralnenor.module_main.databinding.ActivityActivitySignUpSuccessBindingImpl;
import com.ralnenor.module_main.databinding.ActivityActivitySquareSearchBindingImpl;
import com.ralnenor.module_main.databinding.ActivityAddBandCardBindingImpl;
import com.ralnenor.module_main.databinding.ActivityAddHotTopicBindingImpl;
import com.ralnenor.module_main.databinding.ActivityAiAssistantBindingImpl;
import com.ralnenor.module_main.databinding.ActivityArticleDetailBindingImpl;
import com.ralnenor.module_main.databinding.ActivityAtDetailBindingImpl;
import com.ralnenor.module_main.databinding.ActivityAtFamousRecommendBindingImpl;
import com.ralnenor.module_main.databinding.ActivityAtMessageGroupListBindingImpl;
import com.ralnenor.module_main.databinding.ActivityAtMessageListBindingImpl;
import com.ralnenor.module_main.databinding.ActivityAtSeriesBindingImpl;
import com.ralnenor.module_main.databinding.ActivityAtSeriesGiveBindingImpl;
import com.ralnenor.module_main.databinding.ActivityAtSeriesGiveToListBindingImpl;
import com.ralnenor.module_main.databinding.ActivityAtSeriesManageBindingImpl;
import com.ralnenor.module_main.databinding.ActivityAtSeriesReplyBindingImpl;
import com.ralnenor.module_main.databinding.ActivityAttendanceCalendarBindingImpl;
import com.ralnenor.module_main.databinding.ActivityAttendanceChockInBindingImpl;
import com.ralnenor.module_main.databinding.ActivityAttendanceClockInMapBindingImpl;
import com.ralnenor.module_main.databinding.ActivityAttendanceListBindingImpl;
import com.ralnenor.module_main.databinding.ActivityAuditDetailBindingImpl;
import com.ralnenor.module_main.databinding.ActivityAuditOpinionBindingImpl;
import com.ralnenor.module_main.databinding.ActivityAuditPublishArticleBindingImpl;
import com.ralnenor.module_main.databinding.ActivityAuditPublishPhotosBindingImpl;
import com.ralnenor.module_main.databinding.ActivityAuditPublishVideoBindingImpl;
import com.ralnenor.module_main.databinding.ActivityChangePhoneOriginBindingImpl;
import com.ralnenor.module_main.databinding.ActivityChannelManageBindingImpl;
import com.ralnenor.module_main.databinding.ActivityCheckLoginBindingImpl;
import com.ralnenor.module_main.databinding.ActivityCircleNoticeBindingImpl;
import com.ralnenor.module_main.databinding.ActivityCodeVerifyBindingImpl;
import com.ralnenor.module_main.databinding.ActivityCommentInputBindingImpl;
import com.ralnenor.module_main.databinding.ActivityCommunityBindingImpl;
import com.ralnenor.module_main.databinding.ActivityCommunityCirclePublicBindingImpl;
import com.ralnenor.module_main.databinding.ActivityCommunityCommentBindingImpl;
import com.ralnenor.module_main.databinding.ActivityCommunityDetailBindingImpl;
import com.ralnenor.module_main.databinding.ActivityCommunityIntroduceBindingImpl;
import com.ralnenor.module_main.databinding.ActivityCommunityMemberBindingImpl;
import com.ralnenor.module_main.databinding.ActivityCommunityPostDetailBindingImpl;
import com.ralnenor.module_main.databinding.ActivityCommunityPostImagePublicBindingImpl;
import com.ralnenor.module_main.databinding.ActivityCommunityPostPublicBindingImpl;
import com.ralnenor.module_main.databinding.ActivityCommunityPostSignUpPublicBindingImpl;
import com.ralnenor.module_main.databinding.ActivityCommunityPostTextPublicBindingImpl;
import com.ralnenor.module_main.databinding.ActivityCommunityReportBindingImpl;
import com.ralnenor.module_main.databinding.ActivityCommunitySearchBindingImpl;
import com.ralnenor.module_main.databinding.ActivityCommunitySignUpBindingImpl;
import com.ralnenor.module_main.databinding.ActivityConfirmWithdrawalOfIncomeBindingImpl;
import com.ralnenor.module_main.databinding.ActivityConfirmWithdrawalOfIncomeSuccessBindingImpl;

/**
 * Resolves a layout's root view to its ViewDataBinding implementation for this module.
 * INTERNAL_LAYOUT_ID_LOOKUP turns a layout into a small local id, and the switch methods turn that
 * local id plus the view's tag into a binding instance.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Each LAYOUT_ constant is a local layout id, separate from the Android resource id. The
     * values shown run one by one from 534 to 583, 50 ids in all, and each must stay unique. If
     * two names shared a value, one layout's entry in the lookup would point at the other's
     * binding.
     */
    private static final int LAYOUT_JOURNALISTSTATIONITEMNEWSPIC0 = 534;

    private static final int LAYOUT_JOURNALISTSTATIONITEMNEWSPIC3 = 535;

    private static final int LAYOUT_JOURNALISTSTATIONITEMNEWSPICBIG = 536;

    private static final int LAYOUT_JOURNALISTSTATIONITEMUSERINFO = 537;

    private static final int LAYOUT_LAYOUTAUTHACTIVITY = 538;

    private static final int LAYOUT_LAYOUTBREADSELECT = 539;

    private static final int LAYOUT_LAYOUTCOMMUNITYAUTHOR = 540;

    private static final int LAYOUT_LAYOUTCONSUMERBOARDHEADER = 541;

    private static final int LAYOUT_LAYOUTCONSUMERBOARDSELECT = 542;

    private static final int LAYOUT_LAYOUTDETAILBOTTOMNOCOMMENT = 543;

    private static final int LAYOUT_LAYOUTLISTPLAYERDETAILVIEW = 544;

    private static final int LAYOUT_LAYOUTNESTEDSTAGGERED = 545;

    private static final int LAYOUT_LAYOUTPOPUPLEADER = 546;

    private static final int LAYOUT_LAYOUTPOPUPTHREECHECKTIME = 547;

    private static final int LAYOUT_LAYOUTPOPUPTHREECHECKTYPE = 548;

    private static final int LAYOUT_LAYOUTPOSTAUTHOR = 549;

    private static final int LAYOUT_LAYOUTRECYCLERVIEWITEM = 550;

    private static final int LAYOUT_LAYOUTWEATHERHEADER = 551;

    private static final int LAYOUT_LINKAGEDIALOGBOTTOM = 552;

    private static final int LAYOUT_NEWAPPPOPPICTURE = 553;

    private static final int LAYOUT_POPUPCOMMONGRAYBG = 554;

    private static final int LAYOUT_POPUPLEADERDATATIME = 555;

    private static final int LAYOUT_POPUPREADNEWSPLAYER = 556;

    private static final int LAYOUT_PUBLISHDIALOGHOTTOPICITEMRVIEW = 557;

    private static final int LAYOUT_THREECHECKDIALOGWRITECATEGORY = 558;

    private static final int LAYOUT_THREECHECKUSERSUBITEM = 559;

    private static final int LAYOUT_TOASTCOLLECTIONPOINT = 560;

    private static final int LAYOUT_TOPICITEMCOMMENTOP = 561;

    private static final int LAYOUT_TOPICITEMNEWSONEPIC1BIG = 562;

    private static final int LAYOUT_TOPICITEMNEWSPIC0 = 563;

    private static final int LAYOUT_TOPICITEMNEWSPIC1 = 564;

    private static final int LAYOUT_TOPICITEMNEWSPIC3 = 565;

    private static final int LAYOUT_TOPICITEMNEWSVIDEO = 566;

    private static final int LAYOUT_TOPICITEMNEWSVIDEORIGHT = 567;

    private static final int LAYOUT_VIEWADMAINFLOATING = 568;

    private static final int LAYOUT_VIEWADMANUSCRIPTBOTTOM = 569;

    private static final int LAYOUT_VIEWATSELECTINFO = 570;

    private static final int LAYOUT_VIEWFOLLOWNUM = 571;

    private static final int LAYOUT_VIEWFOLLOWNUMHORIZONTAL = 572;

    private static final int LAYOUT_VIEWFOLLOWNUMMEIN = 573;

    private static final int LAYOUT_VIEWFOLLOWNUMVERTICAL = 574;

    private static final int LAYOUT_VIEWINPUTINFO = 575;

    private static final int LAYOUT_VIEWLEADERBOARDSELECTINFO = 576;

    private static final int LAYOUT_VIEWNEWSRESOURCEPUBLISH = 577;

    private static final int LAYOUT_VIEWPUBLISHOPTIONSWITCH = 578;

    private static final int LAYOUT_VIEWRECOMMENDBOTTOM = 579;

    private static final int LAYOUT_VIEWREPORTERINFOITEM = 580;

    private static final int LAYOUT_VIEWREWARDBOTTOM = 581;

    private static final int LAYOUT_VIEWUSERINFOITEM = 582;

    /**
     * This is the last and highest local id, 583. The capacity of INTERNAL_LAYOUT_ID_LOOKUP below
     * uses the same number, so adding a layout past this point means raising both together.
     */
    private static final int LAYOUT_VIEWVIDEOLIST = 583;

    /**
     * The lookup starts with capacity 583, which equals the highest layout constant. If the table
     * holds one entry per id from 1 to 583, it never has to grow while the static block fills it.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(583);

    static {
        // The static block fills the lookup once, when the class is initialized, so the table is
        // complete before any instance can read it. Both populate calls must run. Dropping or
        // reordering either one leaves part of the ids unmapped, and views for those layouts would
        // then fail to resolve.
        internalPopulateLayoutIdLookup0();
        internalPopulateLayoutIdLookup1();
    }

    /**
     * Maps a local layout id and a view's tag to a concrete binding. Each case accepts exactly one
     * tag string and builds the matching binding class with the given component and view. It
     * throws IllegalArgumentException when the id is known but the tag does not match. It returns
     * null when the id is not one of the cases below.
     */
    private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
            View view, int localizedLayoutId, Object tag) {
        // The cases are the local ids 1 to 50 written as literals, not as the LAYOUT_ constants.
        // Renumbering the constants or the lookup entries without changing these literals would
        // send views to the wrong case. There the tag check would then throw.
        switch(localizedLayoutId) {
            // Every case follows the same pattern: check the tag, build the binding, or throw. The
            // only difference between cases is the tag string and the binding class, and these two
            // must name the same layout.
            case  1: {
                // A matching id alone is not enough. The view's tag must equal this exact string,
                // so a view inflated from a different layout is rejected even if its id lands on
                // this case. Calling equals on the literal means a null tag compares false and
                // ends in the throw below instead of a NullPointerException. The "_0" suffix is
                // part of the expected tag, so a tag that differs only in that suffix is rejected
                // too.
                if ("layout/activity_about_0".equals(tag)) {
                    return new ActivityAboutBindingImpl(component, view);
                }
                // The message gives both the expected layout name and the tag actually received,
                // so a mismatch can be traced from the log. A null tag appears here as "Received:
                // null".
                throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
            }
            case  2: {
                if ("layout/activity_account_delete_reason_0".equals(tag)) {
                    return new ActivityAccountDeleteReasonBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_account_delete_reason is invalid. Received: " + tag);
            }
            case  3: {
                if ("layout/activity_account_setting_0".equals(tag)) {
                    return new ActivityAccountSettingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_account_setting is invalid. Received: " + tag);
            }
            case  4: {
                if ("layout/activity_activities_square_0".equals(tag)) {
                    return new ActivityActivitiesSquareBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_activities_square is invalid. Received: " + tag);
            }
            case  5: {
                if ("layout/activity_activity_sign_up_success_0".equals(tag)) {
                    return new ActivityActivitySignUpSuccessBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_activity_sign_up_success is invalid. Received: " + tag);
            }
            case  6: {
                if ("layout/activity_activity_square_search_0".equals(tag)) {
                    return new ActivityActivitySquareSearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_activity_square_search is invalid. Received: " + tag);
            }
            case  7: {
                if ("layout/activity_add_band_card_0".equals(tag)) {
                    return new ActivityAddBandCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_band_card is invalid. Received: " + tag);
            }
            case  8: {
                if ("layout/activity_add_hot_topic_0".equals(tag)) {
                    return new ActivityAddHotTopicBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_hot_topic is invalid. Received: " + tag);
            }
            case  9: {
                if ("layout/activity_ai_assistant_0".equals(tag)) {
                    return new ActivityAiAssistantBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_ai_assistant is invalid. Received: " + tag);
            }
            case  10: {
                if ("layout/activity_article_detail_0".equals(tag)) {
                    return new ActivityArticleDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_article_detail is invalid. Received: " + tag);
            }
            case  11: {
                if ("layout/activity_at_detail_0".equals(tag)) {
                    return new ActivityAtDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_at_detail is invalid. Received: " + tag);
            }
            case  12: {
                if ("layout/activity_at_famous_recommend_0".equals(tag)) {
                    return new ActivityAtFamousRecommendBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_at_famous_recommend is invalid. Received: " + tag);
            }
            case  13: {
                if ("layout/activity_at_message_group_list_0".equals(tag)) {
                    return new ActivityAtMessageGroupListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_at_message_group_list is invalid. Received: " + tag);
            }
            case  14: {
                if ("layout/activity_at_message_list_0".equals(tag)) {
                    return new ActivityAtMessageListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_at_message_list is invalid. Received: " + tag);
            }
            case  15: {
                if ("layout/activity_at_series_0".equals(tag)) {
                    return new ActivityAtSeriesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_at_series is invalid. Received: " + tag);
            }
            case  16: {
                if ("layout/activity_at_series_give_0".equals(tag)) {
                    return new ActivityAtSeriesGiveBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_at_series_give is invalid. Received: " + tag);
            }
            case  17: {
                if ("layout/activity_at_series_give_to_list_0".equals(tag)) {
                    return new ActivityAtSeriesGiveToListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_at_series_give_to_list is invalid. Received: " + tag);
            }
            case  18: {
                if ("layout/activity_at_series_manage_0".equals(tag)) {
                    return new ActivityAtSeriesManageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_at_series_manage is invalid. Received: " + tag);
            }
            case  19: {
                if ("layout/activity_at_series_reply_0".equals(tag)) {
                    return new ActivityAtSeriesReplyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_at_series_reply is invalid. Received: " + tag);
            }
            case  20: {
                if ("layout/activity_attendance_calendar_0".equals(tag)) {
                    return new ActivityAttendanceCalendarBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_attendance_calendar is invalid. Received: " + tag);
            }
            case  21: {
                if ("layout/activity_attendance_chock_in_0".equals(tag)) {
                    return new ActivityAttendanceChockInBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_attendance_chock_in is invalid. Received: " + tag);
            }
            case  22: {
                if ("layout/activity_attendance_clock_in_map_0".equals(tag)) {
                    return new ActivityAttendanceClockInMapBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_attendance_clock_in_map is invalid. Received: " + tag);
            }
            case  23: {
                if ("layout/activity_attendance_list_0".equals(tag)) {
                    return new ActivityAttendanceListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_attendance_list is invalid. Received: " + tag);
            }
            case  24: {
                if ("layout/activity_audit_detail_0".equals(tag)) {
                    return new ActivityAuditDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_audit_detail is invalid. Received: " + tag);
            }
            case  25: {
                if ("layout/activity_audit_opinion_0".equals(tag)) {
                    return new ActivityAuditOpinionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_audit_opinion is invalid. Received: " + tag);
            }
            case  26: {
                if ("layout/activity_audit_publish_article_0".equals(tag)) {
                    return new ActivityAuditPublishArticleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_audit_publish_article is invalid. Received: " + tag);
            }
            case  27: {
                if ("layout/activity_audit_publish_photos_0".equals(tag)) {
                    return new ActivityAuditPublishPhotosBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_audit_publish_photos is invalid. Received: " + tag);
            }
            case  28: {
                if ("layout/activity_audit_publish_video_0".equals(tag)) {
                    return new ActivityAuditPublishVideoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_audit_publish_video is invalid. Received: " + tag);
            }
            case  29: {
                if ("layout/activity_change_phone_origin_0".equals(tag)) {
                    return new ActivityChangePhoneOriginBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_change_phone_origin is invalid. Received: " + tag);
            }
            case  30: {
                if ("layout/activity_channel_manage_0".equals(tag)) {
                    return new ActivityChannelManageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_channel_manage is invalid. Received: " + tag);
            }
            case  31: {
                if ("layout/activity_check_login_0".equals(tag)) {
                    return new ActivityCheckLoginBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_check_login is invalid. Received: " + tag);
            }
            case  32: {
                if ("layout/activity_circle_notice_0".equals(tag)) {
                    return new ActivityCircleNoticeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_circle_notice is invalid. Received: " + tag);
            }
            case  33: {
                if ("layout/activity_code_verify_0".equals(tag)) {
                    return new ActivityCodeVerifyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_code_verify is invalid. Received: " + tag);
            }
            case  34: {
                if ("layout/activity_comment_input_0".equals(tag)) {
                    return new ActivityCommentInputBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_comment_input is invalid. Received: " + tag);
            }
            case  35: {
                if ("layout/activity_community_0".equals(tag)) {
                    return new ActivityCommunityBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_community is invalid. Received: " + tag);
            }
            case  36: {
                if ("layout/activity_community_circle_public_0".equals(tag)) {
                    return new ActivityCommunityCirclePublicBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_community_circle_public is invalid. Received: " + tag);
            }
            case  37: {
                if ("layout/activity_community_comment_0".equals(tag)) {
                    return new ActivityCommunityCommentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_community_comment is invalid. Received: " + tag);
            }
            case  38: {
                if ("layout/activity_community_detail_0".equals(tag)) {
                    return new ActivityCommunityDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_community_detail is invalid. Received: " + tag);
            }
            case  39: {
                if ("layout/activity_community_introduce_0".equals(tag)) {
                    return new ActivityCommunityIntroduceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_community_introduce is invalid. Received: " + tag);
            }
            case  40: {
                if ("layout/activity_community_member_0".equals(tag)) {
                    return new ActivityCommunityMemberBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_community_member is invalid. Received: " + tag);
            }
            case  41: {
                if ("layout/activity_community_post_detail_0".equals(tag)) {
                    return new ActivityCommunityPostDetailBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_community_post_detail is invalid. Received: " + tag);
            }
            case  42: {
                if ("layout/activity_community_post_image_public_0".equals(tag)) {
                    return new ActivityCommunityPostImagePublicBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_community_post_image_public is invalid. Received: " + tag);
            }
            case  43: {
                if ("layout/activity_community_post_public_0".equals(tag)) {
                    return new ActivityCommunityPostPublicBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_community_post_public is invalid. Received: " + tag);
            }
            case  44: {
                if ("layout/activity_community_post_sign_up_public_0".equals(tag)) {
                    return new ActivityCommunityPostSignUpPublicBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_community_post_sign_up_public is invalid. Received: " + tag);
            }
            case  45: {
                if ("layout/activity_community_post_text_public_0".equals(tag)) {
                    return new ActivityCommunityPostTextPublicBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_community_post_text_public is invalid. Received: " + tag);
            }
            case  46: {
                if ("layout/activity_community_report_0".equals(tag)) {
                    return new ActivityCommunityReportBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_community_report is invalid. Received: " + tag);
            }
            case  47: {
                if ("layout/activity_community_search_0".equals(tag)) {
                    return new ActivityCommunitySearchBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_community_search is invalid. Received: " + tag);
            }
            case  48: {
                if ("layout/activity_community_sign_up_0".equals(tag)) {
                    return new ActivityCommunitySignUpBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_community_sign_up is invalid. Received: " + tag);
            }
            case  49: {
                if ("layout/activity_confirm_withdrawal_of_income_0".equals(tag)) {
                    return new ActivityConfirmWithdrawalOfIncomeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_confirm_withdrawal_of_income is invalid. Received: " + tag);
            }
            case  50: {
                if ("layout/activity_confirm_withdrawal_of_income_success_0".equals(tag)) {
                    return new ActivityConfirmWithdrawalOfIncomeSuccessBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_confirm_withdrawal_of_income_success is invalid. Received: " + tag);
            }
        }
        // Any localizedLayoutId outside 1 to 50 falls through to null, not an exception. A null
        // result therefore means this method does not handle that id, not that the view lacks a
        // binding. Callers must check for null before using the result.
        return null;
    }

}
