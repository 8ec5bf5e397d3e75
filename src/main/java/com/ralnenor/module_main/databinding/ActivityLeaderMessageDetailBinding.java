/*
 * Exposes typed, final handles to the 36 ID'd views of activity_leader_message_detail, plus static
 * entry points that create the binding. Among the views are app-bar and toolbar views, text and
 * image views, two RecyclerViews, a comment list and two bottom-bar views from the module's own
 * view package. Inflate overloads reach ViewDataBinding.inflateInternal and bind overloads reach
 * ViewDataBinding.bind, both with R.layout.activity_leader_message_detail. The forms without a
 * component argument pass DataBindingUtil.getDefaultComponent(), and each returns a subtype whose
 * fields were set once through the protected constructor.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;
import com.ralnenor.module_main.view.DetailBottomNoCommentView;
import com.ralnenor.module_main.view.DetailBottomView;
import com.ralnenor.module_main.view.comment.CommentListView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ActivityLeaderMessageDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout cl;

  @NonNull
  public final ConstraintLayout clThumb;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  /**
   * Typed as the module's CommentListView, so the view at this ID must be that class or the
   * subclass's cast fails.
   */
  @NonNull
  public final CommentListView commentList;

  /**
   * Like viewNoComment below, this is a module view type, so the layout must place exactly that
   * class at its ID for the cast to succeed.
   */
  @NonNull
  public final DetailBottomView detailBottom;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBrief;

  @NonNull
  public final ImageView ivBriefPlay;

  @NonNull
  public final ImageView ivExpandView;

  @NonNull
  public final ImageView ivMessageStatus;

  @NonNull
  public final View line;

  @NonNull
  public final View lineForStatement;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llViewFull;

  @NonNull
  public final NestedScrollView nsDetailBg;

  @NonNull
  public final RelativeLayout rlBeforeViewFull;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final RecyclerView rvReply;

  @NonNull
  public final TextView statement;

  /**
   * toolbar and toolbarTop are two distinct Toolbar views under different IDs, set independently.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Toolbar toolbarTop;

  @NonNull
  public final TextView tvBriefContent;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvExpandView;

  @NonNull
  public final TextView tvLeaderReply;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToSomeone;

  @NonNull
  public final View vCommentTopSpace;

  @NonNull
  public final View viewBgToolbar;

  @NonNull
  public final DetailBottomNoCommentView viewNoComment;

  /**
   * Field assignments follow the parameter order one to one. The views include ten TextViews, five
   * ImageViews, two Toolbars and two RecyclerViews, so swapping two parameters of the same type
   * still compiles yet wires the wrong view. Any edit here must be mirrored in the subclass's
   * super call.
   */
  protected ActivityLeaderMessageDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, CoordinatorLayout cl,
      ConstraintLayout clThumb, CollapsingToolbarLayout collapsingLayout,
      CommentListView commentList, DetailBottomView detailBottom, View emptyView, ImageView ivBg,
      ImageView ivBrief, ImageView ivBriefPlay, ImageView ivExpandView, ImageView ivMessageStatus,
      View line, View lineForStatement, LinearLayout llComment, LinearLayout llContent,
      LinearLayout llViewFull, NestedScrollView nsDetailBg, RelativeLayout rlBeforeViewFull,
      RecyclerView rvContent, RecyclerView rvReply, TextView statement, Toolbar toolbar,
      Toolbar toolbarTop, TextView tvBriefContent, TextView tvCommentTitle, TextView tvContent,
      TextView tvExpandView, TextView tvLeaderReply, TextView tvName, TextView tvTime,
      TextView tvTitle, TextView tvToSomeone, View vCommentTopSpace, View viewBgToolbar,
      DetailBottomNoCommentView viewNoComment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.cl = cl;
    this.clThumb = clThumb;
    this.collapsingLayout = collapsingLayout;
    this.commentList = commentList;
    this.detailBottom = detailBottom;
    this.emptyView = emptyView;
    this.ivBg = ivBg;
    this.ivBrief = ivBrief;
    this.ivBriefPlay = ivBriefPlay;
    this.ivExpandView = ivExpandView;
    this.ivMessageStatus = ivMessageStatus;
    this.line = line;
    this.lineForStatement = lineForStatement;
    this.llComment = llComment;
    this.llContent = llContent;
    this.llViewFull = llViewFull;
    this.nsDetailBg = nsDetailBg;
    this.rlBeforeViewFull = rlBeforeViewFull;
    this.rvContent = rvContent;
    this.rvReply = rvReply;
    this.statement = statement;
    this.toolbar = toolbar;
    this.toolbarTop = toolbarTop;
    this.tvBriefContent = tvBriefContent;
    this.tvCommentTitle = tvCommentTitle;
    this.tvContent = tvContent;
    this.tvExpandView = tvExpandView;
    this.tvLeaderReply = tvLeaderReply;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvToSomeone = tvToSomeone;
    this.vCommentTopSpace = vCommentTopSpace;
    this.viewBgToolbar = viewBgToolbar;
    this.viewNoComment = viewNoComment;
  }

  @NonNull
  public static ActivityLeaderMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the four-argument overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is not recommended for use.
   */
  @Deprecated
  @NonNull
  public static ActivityLeaderMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout under root, attaching it when attachToRoot is true, and
    // returns the binding the library creates for it.
    return ViewDataBinding.<ActivityLeaderMessageDetailBinding>inflateInternal(inflater, R.layout.activity_leader_message_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityLeaderMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is not recommended for use.
   */
  @Deprecated
  @NonNull
  public static ActivityLeaderMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null parent and false: the root comes back detached, for the caller to add to a hierarchy
    // itself.
    return ViewDataBinding.<ActivityLeaderMessageDetailBinding>inflateInternal(inflater, R.layout.activity_leader_message_detail, null, false, bindingComponent);
  }

  public static ActivityLeaderMessageDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is not recommended for use.
   */
  @Deprecated
  public static ActivityLeaderMessageDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Binds a view already inflated from this layout; the cast narrows the base ViewDataBinding
    // the library returns.
    return (ActivityLeaderMessageDetailBinding)bind(bindingComponent, view, R.layout.activity_leader_message_detail);
  }
}
