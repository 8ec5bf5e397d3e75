/*
 * Gives a post detail screen typed, final references to the views of the
 * activity_community_post_detail layout, plus two bindable variables: a CommunityPostViewModel and
 * a CommunityPostModel. The static inflate and bind factories all end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout id. The concrete
 * subclass fills the view fields through the protected constructor. The view fields never change
 * after construction. The two variables are replaced through the abstract setters, whose
 * implementation below stores them in mVm and mPostModel and schedules a rebind.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_community.model.CommunityPostModel;
import com.ralnenor.module_community.view.comment.CommunityCommentListView;
import com.ralnenor.module_community.view.more_text.interfaces.ListTextView;
import com.ralnenor.module_community.vm.CommunityPostViewModel;
import com.ralnenor.module_main.view.DetailBottomView;
import com.ralnenor.module_main.view.DetailCoverVideo;

import me.drarebex.uix.widget.image.CircleImageView;

public abstract class ActivityCommunityPostDetailBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout clGone;

    @NonNull
    public final ConstraintLayout clSign;

    @NonNull
    public final ConstraintLayout clSignResult;

    @NonNull
    public final LinearLayout clTitle;

    @NonNull
    public final ConstraintLayout clVote;

    @NonNull
    public final CommunityCommentListView commentList;

    @NonNull
    public final DetailBottomView detailBottom;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final CircleImageView ivCircle;

    @NonNull
    public final ImageView ivShare;

    /**
     * Not a View but the binding of an included layout, so the header's own variables are set
     * through this object rather than on its views directly.
     */
    @NonNull
    public final LayoutPostAuthorBinding layoutHead;

    @NonNull
    public final LinearLayout layoutRoot;

    @NonNull
    public final ConstraintLayout layoutTop;

    @NonNull
    public final ConstraintLayout linkContainer;

    @NonNull
    public final ImageView linkImage;

    @NonNull
    public final TextView linkTitle;

    @NonNull
    public final ImageView linkVideoPlay;

    @NonNull
    public final ConstraintLayout llComment;

    @NonNull
    public final LinearLayout llParent;

    @NonNull
    public final NestedScrollView nsContent;

    @NonNull
    public final RelativeLayout rlTitleHome;

    @NonNull
    public final RecyclerView rlvPostImg;

    @NonNull
    public final RecyclerView rlvSign;

    @NonNull
    public final RecyclerView rlvVote;

    @NonNull
    public final TextView tvCircle;

    @NonNull
    public final TextView tvCommentTitle;

    @NonNull
    public final ListTextView tvContent;

    @NonNull
    public final TextView tvLocation;

    @NonNull
    public final TextView tvMsg;

    @NonNull
    public final TextView tvSignBtn;

    @NonNull
    public final TextView tvSignName;

    @NonNull
    public final TextView tvSignNo;

    @NonNull
    public final TextView tvSignOther;

    @NonNull
    public final TextView tvSignPhone;

    @NonNull
    public final TextView tvSignResult;

    @NonNull
    public final TextView tvVoteBtn;

    @NonNull
    public final TextView tvVoteMsg;

    @NonNull
    public final TextView tvWatchContent;

    @NonNull
    public final View vCommentTopSpace;

    @NonNull
    public final DetailCoverVideo video;

    /**
     * Protected so the subclass setter can write it directly. The getter below returns whatever
     * was last set, or null before any setVm call.
     */
    @Bindable
    protected CommunityPostViewModel mVm;

    @Bindable
    protected CommunityPostModel mPostModel;

    /**
     * Arguments arrive in a fixed order that the subclass constructor must match exactly. Many
     * share a type (TextView, ConstraintLayout, RecyclerView), so a swap would still compile but
     * wire the wrong view to a field. _localFieldCount tells the base class how many observable
     * slots to reserve for change tracking.
     */
    protected ActivityCommunityPostDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clGone, ConstraintLayout clSign, ConstraintLayout clSignResult, LinearLayout clTitle, ConstraintLayout clVote
        , CommunityCommentListView commentList, DetailBottomView detailBottom, ImageView ivBack, CircleImageView ivCircle, ImageView ivShare
        , LayoutPostAuthorBinding layoutHead, LinearLayout layoutRoot, ConstraintLayout layoutTop, ConstraintLayout linkContainer, ImageView linkImage
        , TextView linkTitle, ImageView linkVideoPlay, ConstraintLayout llComment, LinearLayout llParent, NestedScrollView nsContent
        , RelativeLayout rlTitleHome, RecyclerView rlvPostImg, RecyclerView rlvSign, RecyclerView rlvVote, TextView tvCircle
        , TextView tvCommentTitle, ListTextView tvContent, TextView tvLocation, TextView tvMsg, TextView tvSignBtn
        , TextView tvSignName, TextView tvSignNo, TextView tvSignOther, TextView tvSignPhone, TextView tvSignResult
        , TextView tvVoteBtn, TextView tvVoteMsg, TextView tvWatchContent, View vCommentTopSpace, DetailCoverVideo video
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clGone = clGone;
        this.clSign = clSign;
        this.clSignResult = clSignResult;
        this.clTitle = clTitle;
        this.clVote = clVote;
        this.commentList = commentList;
        this.detailBottom = detailBottom;
        this.ivBack = ivBack;
        this.ivCircle = ivCircle;
        this.ivShare = ivShare;
        this.layoutHead = layoutHead;
        this.layoutRoot = layoutRoot;
        this.layoutTop = layoutTop;
        this.linkContainer = linkContainer;
        this.linkImage = linkImage;
        this.linkTitle = linkTitle;
        this.linkVideoPlay = linkVideoPlay;
        this.llComment = llComment;
        this.llParent = llParent;
        this.nsContent = nsContent;
        this.rlTitleHome = rlTitleHome;
        this.rlvPostImg = rlvPostImg;
        this.rlvSign = rlvSign;
        this.rlvVote = rlvVote;
        this.tvCircle = tvCircle;
        this.tvCommentTitle = tvCommentTitle;
        this.tvContent = tvContent;
        this.tvLocation = tvLocation;
        this.tvMsg = tvMsg;
        this.tvSignBtn = tvSignBtn;
        this.tvSignName = tvSignName;
        this.tvSignNo = tvSignNo;
        this.tvSignOther = tvSignOther;
        this.tvSignPhone = tvSignPhone;
        this.tvSignResult = tvSignResult;
        this.tvVoteBtn = tvVoteBtn;
        this.tvVoteMsg = tvVoteMsg;
        this.tvWatchContent = tvWatchContent;
        this.vCommentTopSpace = vCommentTopSpace;
        this.video = video;
    }

    /**
     * The subclass stores the model, marks it dirty and requests a rebind. Null is accepted: the
     * visibility flags then read as false, which hides the vote and sign sections.
     */
    public abstract void setVm(@Nullable CommunityPostViewModel vm);

    @Nullable
    public CommunityPostViewModel getVm() {
        return mVm;
    }

    /**
     * As with setVm, null is accepted. The views bound to the post text, location and circle name
     * then receive null text.
     */
    public abstract void setPostModel(@Nullable CommunityPostModel postModel);

    @Nullable
    public CommunityPostModel getPostModel() {
        return mPostModel;
    }

    /**
     * Inflates with the default binding component. With attachToRoot false, the parent only
     * supplies layout parameters, so the caller must add the returned root view itself.
     */
    @NonNull
    public static ActivityCommunityPostDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passing an explicit component lets binding adapters come from a DataBindingComponent other
     * than the default one. The three-argument overload above delegates here.
     */
    @Deprecated
    @NonNull
    public static ActivityCommunityPostDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityCommunityPostDetailBinding>inflateInternal(inflater, com.ralnenor.module_main.R.layout.activity_community_post_detail, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so layout parameters on the layout's root element are not applied
     * until the view is added to a container.
     */
    @NonNull
    public static ActivityCommunityPostDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCommunityPostDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCommunityPostDetailBinding>inflateInternal(inflater, com.ralnenor.module_main.R.layout.activity_community_post_detail, null, false, component);
    }

    /**
     * Binds to a view that was already inflated from activity_community_post_detail. A view from
     * any other layout does not match the layout id passed below.
     */
    public static ActivityCommunityPostDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCommunityPostDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind returns a general ViewDataBinding for the given layout id, hence the cast
        // to this type.
        return (ActivityCommunityPostDetailBinding)bind(component, view, com.ralnenor.module_main.R.layout.activity_community_post_detail);
    }
}
