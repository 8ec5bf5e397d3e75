package com.ralnenor.module_main;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralnenor.module_main.databinding.ItemLiveVideoBindingImpl;
import com.ralnenor.module_main.databinding.ItemMainTopTextBindingImpl;
import com.ralnenor.module_main.databinding.ItemMcnCheckingBindingImpl;
import com.ralnenor.module_main.databinding.ItemMcnPeapleBindingImpl;
import com.ralnenor.module_main.databinding.ItemMediaLinkBindingImpl;
import com.ralnenor.module_main.databinding.ItemMessageMcnBindingImpl;
import com.ralnenor.module_main.databinding.ItemMinePointSignInBindingImpl;
import com.ralnenor.module_main.databinding.ItemMyAppreciativeListBindingImpl;
import com.ralnenor.module_main.databinding.ItemNewsPic0BindingImpl;
import com.ralnenor.module_main.databinding.ItemNewsPic1BindingImpl;
import com.ralnenor.module_main.databinding.ItemNewsPic3BindingImpl;
import com.ralnenor.module_main.databinding.ItemNewsPicBannerBindingImpl;
import com.ralnenor.module_main.databinding.ItemNewsPicBigBindingImpl;
import com.ralnenor.module_main.databinding.ItemNewsPicMultipleBindingImpl;
import com.ralnenor.module_main.databinding.ItemNewsPicVideoBindingImpl;
import com.ralnenor.module_main.databinding.ItemNewsServiceMoreBindingImpl;
import com.ralnenor.module_main.databinding.ItemOaApproveBindingImpl;
import com.ralnenor.module_main.databinding.ItemOaApproveCarbonCopyBindingImpl;
import com.ralnenor.module_main.databinding.ItemOaApproveStartBindingImpl;
import com.ralnenor.module_main.databinding.ItemOaCarbonCopyItemBindingImpl;
import com.ralnenor.module_main.databinding.ItemOaDateBindingImpl;
import com.ralnenor.module_main.databinding.ItemOaFileBindingImpl;
import com.ralnenor.module_main.databinding.ItemOaFileItemBindingImpl;
import com.ralnenor.module_main.databinding.ItemOaHeaderBindingImpl;
import com.ralnenor.module_main.databinding.ItemOaHintBindingImpl;
import com.ralnenor.module_main.databinding.ItemOaListItemBindingImpl;
import com.ralnenor.module_main.databinding.ItemOaMultipleChoiceBindingImpl;
import com.ralnenor.module_main.databinding.ItemOaMultipleChoiceItemBindingImpl;
import com.ralnenor.module_main.databinding.ItemOaNormalBindingImpl;
import com.ralnenor.module_main.databinding.ItemOaSubListBindingImpl;
import com.ralnenor.module_main.databinding.ItemOneStepServiceBindingImpl;
import com.ralnenor.module_main.databinding.ItemOneStepServiceSubItemBindingImpl;
import com.ralnenor.module_main.databinding.ItemOneStepServiceSubItemListItemBindingImpl;
import com.ralnenor.module_main.databinding.ItemOneSubsBindingImpl;
import com.ralnenor.module_main.databinding.ItemOrderListBindingImpl;
import com.ralnenor.module_main.databinding.ItemPointMallBindingImpl;
import com.ralnenor.module_main.databinding.ItemPointRecordBindingImpl;
import com.ralnenor.module_main.databinding.ItemPointTaskBindingImpl;
import com.ralnenor.module_main.databinding.ItemPointTaskTypeBindingImpl;
import com.ralnenor.module_main.databinding.ItemQuickNewsBindingImpl;
import com.ralnenor.module_main.databinding.ItemRcvPhotoImgBindingImpl;
import com.ralnenor.module_main.databinding.ItemRcvRectangleImgBindingImpl;
import com.ralnenor.module_main.databinding.ItemRcvVoteTextImageBindingImpl;
import com.ralnenor.module_main.databinding.ItemRecentAreaBindingImpl;
import com.ralnenor.module_main.databinding.ItemRegionSelectBindingImpl;
import com.ralnenor.module_main.databinding.ItemResultHotTopicBindingImpl;
import com.ralnenor.module_main.databinding.ItemResultNewsPic0BindingImpl;
import com.ralnenor.module_main.databinding.ItemResultNewsPic1BindingImpl;
import com.ralnenor.module_main.databinding.ItemResultNewsPic3BindingImpl;
import com.ralnenor.module_main.databinding.ItemResultNewsPicBigBindingImpl;

/**
 * Resolves one layout's binding class from its layout id and the tag on the root view. Each id is
 * mapped to exactly one binding class, so the id and tag must name the same layout for a binding
 * to come back.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps localized layout ids in the 451 to 500 range to their binding implementations,
     * checking the layout tag before creating each binding.
     */
    private final ViewDataBinding internalGetViewDataBinding9(DataBindingComponent component, View view,
            int localizedLayoutId, Object tag) {
        // The switch has no default branch. An id outside 451 to 500 falls through to the null
        // return below without looking at the tag. An id inside the range is always settled here:
        // it either returns a new binding or throws.
        switch(localizedLayoutId) {
            // Ids run without gaps from 451 to 500, one case per layout. The cases are in the same
            // order as the layout names, so an added or removed layout shifts every later id.
            // Check this table against the ids it is called with, not just the case that was
            // edited.
            case  451: {
                // The tag must equal the whole string exactly. Equality is checked on the literal,
                // so a null tag simply fails the match and reaches the throw, with no
                // NullPointerException. The same goes for a tag of any other type, a different
                // layout name or a different numeric suffix.
                if ("layout/item_live_video_0".equals(tag)) {
                    // A new binding is built on every call with nothing cached. Two calls for the
                    // same view give two separate binding objects over that view.
                    return new ItemLiveVideoBindingImpl(component, view);
                }
                // A matching id with a wrong tag is an error, not a miss. The id claims this
                // layout but the view was not tagged for it, so the view and binding class do not
                // agree. The message holds the layout name without the "layout/" prefix or "_0"
                // suffix, plus the tag as received, which prints "null" when the tag is null.
                throw new IllegalArgumentException("The tag for item_live_video is invalid. Received: " + tag);
            }
            case  452: {
                if ("layout/item_main_top_text_0".equals(tag)) {
                    return new ItemMainTopTextBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_main_top_text is invalid. Received: " + tag);
            }
            case  453: {
                if ("layout/item_mcn_checking_0".equals(tag)) {
                    return new ItemMcnCheckingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mcn_checking is invalid. Received: " + tag);
            }
            case  454: {
                if ("layout/item_mcn_peaple_0".equals(tag)) {
                    return new ItemMcnPeapleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mcn_peaple is invalid. Received: " + tag);
            }
            case  455: {
                if ("layout/item_media_link_0".equals(tag)) {
                    return new ItemMediaLinkBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_media_link is invalid. Received: " + tag);
            }
            case  456: {
                if ("layout/item_message_mcn_0".equals(tag)) {
                    return new ItemMessageMcnBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_message_mcn is invalid. Received: " + tag);
            }
            case  457: {
                if ("layout/item_mine_point_sign_in_0".equals(tag)) {
                    return new ItemMinePointSignInBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_mine_point_sign_in is invalid. Received: " + tag);
            }
            case  458: {
                if ("layout/item_my_appreciative_list_0".equals(tag)) {
                    return new ItemMyAppreciativeListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_my_appreciative_list is invalid. Received: " + tag);
            }
            case  459: {
                // The layout name itself ends in "_0", so the full tag ends in "_0_0". Keep both
                // parts, because trimming one suffix gives a tag that matches nothing and throws.
                // Cases 497 to 499 follow the same pattern with their own digit.
                if ("layout/item_news_pic_0_0".equals(tag)) {
                    return new ItemNewsPic0BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_news_pic_0 is invalid. Received: " + tag);
            }
            case  460: {
                if ("layout/item_news_pic_1_0".equals(tag)) {
                    return new ItemNewsPic1BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_news_pic_1 is invalid. Received: " + tag);
            }
            case  461: {
                if ("layout/item_news_pic_3_0".equals(tag)) {
                    return new ItemNewsPic3BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_news_pic_3 is invalid. Received: " + tag);
            }
            case  462: {
                if ("layout/item_news_pic_banner_0".equals(tag)) {
                    return new ItemNewsPicBannerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_news_pic_banner is invalid. Received: " + tag);
            }
            case  463: {
                if ("layout/item_news_pic_big_0".equals(tag)) {
                    return new ItemNewsPicBigBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_news_pic_big is invalid. Received: " + tag);
            }
            case  464: {
                if ("layout/item_news_pic_multiple_0".equals(tag)) {
                    return new ItemNewsPicMultipleBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_news_pic_multiple is invalid. Received: " + tag);
            }
            case  465: {
                if ("layout/item_news_pic_video_0".equals(tag)) {
                    return new ItemNewsPicVideoBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_news_pic_video is invalid. Received: " + tag);
            }
            case  466: {
                if ("layout/item_news_service_more_0".equals(tag)) {
                    return new ItemNewsServiceMoreBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_news_service_more is invalid. Received: " + tag);
            }
            case  467: {
                if ("layout/item_oa_approve_0".equals(tag)) {
                    return new ItemOaApproveBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_oa_approve is invalid. Received: " + tag);
            }
            case  468: {
                if ("layout/item_oa_approve_carbon_copy_0".equals(tag)) {
                    return new ItemOaApproveCarbonCopyBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_oa_approve_carbon_copy is invalid. Received: " + tag);
            }
            case  469: {
                if ("layout/item_oa_approve_start_0".equals(tag)) {
                    return new ItemOaApproveStartBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_oa_approve_start is invalid. Received: " + tag);
            }
            case  470: {
                if ("layout/item_oa_carbon_copy_item_0".equals(tag)) {
                    return new ItemOaCarbonCopyItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_oa_carbon_copy_item is invalid. Received: " + tag);
            }
            case  471: {
                if ("layout/item_oa_date_0".equals(tag)) {
                    return new ItemOaDateBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_oa_date is invalid. Received: " + tag);
            }
            case  472: {
                if ("layout/item_oa_file_0".equals(tag)) {
                    return new ItemOaFileBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_oa_file is invalid. Received: " + tag);
            }
            case  473: {
                if ("layout/item_oa_file_item_0".equals(tag)) {
                    return new ItemOaFileItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_oa_file_item is invalid. Received: " + tag);
            }
            case  474: {
                if ("layout/item_oa_header_0".equals(tag)) {
                    return new ItemOaHeaderBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_oa_header is invalid. Received: " + tag);
            }
            case  475: {
                if ("layout/item_oa_hint_0".equals(tag)) {
                    return new ItemOaHintBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_oa_hint is invalid. Received: " + tag);
            }
            case  476: {
                if ("layout/item_oa_list_item_0".equals(tag)) {
                    return new ItemOaListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_oa_list_item is invalid. Received: " + tag);
            }
            case  477: {
                if ("layout/item_oa_multiple_choice_0".equals(tag)) {
                    return new ItemOaMultipleChoiceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_oa_multiple_choice is invalid. Received: " + tag);
            }
            case  478: {
                if ("layout/item_oa_multiple_choice_item_0".equals(tag)) {
                    return new ItemOaMultipleChoiceItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_oa_multiple_choice_item is invalid. Received: " + tag);
            }
            case  479: {
                if ("layout/item_oa_normal_0".equals(tag)) {
                    return new ItemOaNormalBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_oa_normal is invalid. Received: " + tag);
            }
            case  480: {
                if ("layout/item_oa_sub_list_0".equals(tag)) {
                    return new ItemOaSubListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_oa_sub_list is invalid. Received: " + tag);
            }
            case  481: {
                if ("layout/item_one_step_service_0".equals(tag)) {
                    return new ItemOneStepServiceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_one_step_service is invalid. Received: " + tag);
            }
            case  482: {
                if ("layout/item_one_step_service_sub_item_0".equals(tag)) {
                    return new ItemOneStepServiceSubItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_one_step_service_sub_item is invalid. Received: " + tag);
            }
            case  483: {
                if ("layout/item_one_step_service_sub_item_list_item_0".equals(tag)) {
                    return new ItemOneStepServiceSubItemListItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_one_step_service_sub_item_list_item is invalid. Received: " + tag);
            }
            case  484: {
                if ("layout/item_one_subs_0".equals(tag)) {
                    return new ItemOneSubsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_one_subs is invalid. Received: " + tag);
            }
            case  485: {
                if ("layout/item_order_list_0".equals(tag)) {
                    return new ItemOrderListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_order_list is invalid. Received: " + tag);
            }
            case  486: {
                if ("layout/item_point_mall_0".equals(tag)) {
                    return new ItemPointMallBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_point_mall is invalid. Received: " + tag);
            }
            case  487: {
                if ("layout/item_point_record_0".equals(tag)) {
                    return new ItemPointRecordBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_point_record is invalid. Received: " + tag);
            }
            case  488: {
                if ("layout/item_point_task_0".equals(tag)) {
                    return new ItemPointTaskBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_point_task is invalid. Received: " + tag);
            }
            case  489: {
                if ("layout/item_point_task_type_0".equals(tag)) {
                    return new ItemPointTaskTypeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_point_task_type is invalid. Received: " + tag);
            }
            case  490: {
                if ("layout/item_quick_news_0".equals(tag)) {
                    return new ItemQuickNewsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_quick_news is invalid. Received: " + tag);
            }
            case  491: {
                if ("layout/item_rcv_photo_img_0".equals(tag)) {
                    return new ItemRcvPhotoImgBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_rcv_photo_img is invalid. Received: " + tag);
            }
            case  492: {
                if ("layout/item_rcv_rectangle_img_0".equals(tag)) {
                    return new ItemRcvRectangleImgBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_rcv_rectangle_img is invalid. Received: " + tag);
            }
            case  493: {
                if ("layout/item_rcv_vote_text_image_0".equals(tag)) {
                    return new ItemRcvVoteTextImageBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_rcv_vote_text_image is invalid. Received: " + tag);
            }
            case  494: {
                if ("layout/item_recent_area_0".equals(tag)) {
                    return new ItemRecentAreaBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_recent_area is invalid. Received: " + tag);
            }
            case  495: {
                if ("layout/item_region_select_0".equals(tag)) {
                    return new ItemRegionSelectBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_region_select is invalid. Received: " + tag);
            }
            case  496: {
                // The layout name here ends in an underscore. Adding the "_0" suffix gives a
                // double underscore, so the tag reads "item_result_hot_topic__0". The message
                // below names the layout as "item_result_hot_topic_", keeping that trailing
                // underscore.
                if ("layout/item_result_hot_topic__0".equals(tag)) {
                    return new ItemResultHotTopicBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_result_hot_topic_ is invalid. Received: " + tag);
            }
            case  497: {
                // This layout and the one for case 459 differ only in the "item_result_" and
                // "item_news_" prefixes. Each id is tied to its own binding class, so swapping
                // these ids between the two groups would build the wrong binding over a view whose
                // tag check would then fail.
                if ("layout/item_result_news_pic_0_0".equals(tag)) {
                    return new ItemResultNewsPic0BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_result_news_pic_0 is invalid. Received: " + tag);
            }
            case  498: {
                if ("layout/item_result_news_pic_1_0".equals(tag)) {
                    return new ItemResultNewsPic1BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_result_news_pic_1 is invalid. Received: " + tag);
            }
            case  499: {
                if ("layout/item_result_news_pic_3_0".equals(tag)) {
                    return new ItemResultNewsPic3BindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_result_news_pic_3 is invalid. Received: " + tag);
            }
            case  500: {
                if ("layout/item_result_news_pic_big_0".equals(tag)) {
                    return new ItemResultNewsPicBigBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_result_news_pic_big is invalid. Received: " + tag);
            }
        }
        // Reached only for ids outside 451 to 500. Null means this method has no binding for the
        // id, while a wrong tag for an id it owns throws above. A caller can therefore use null to
        // move on to other id ranges, but should not read it as a tag failure.
        return null;
    }
}
