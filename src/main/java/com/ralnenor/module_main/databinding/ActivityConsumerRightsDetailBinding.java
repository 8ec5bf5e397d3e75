/*
 * Declares typed view fields for the consumer rights detail screen, together with static entry
 * points that inflate or bind the activity_consumer_rights_detail layout. Each field is final and
 * is set once by the constructor from views the concrete subclass pulls out of the inflated tree.
 * Callers read views directly through these fields instead of looking them up by id. The overloads
 * without a component argument fill in DataBindingUtil's default component and pass through to the
 * two-step forms. Those forms call inflateInternal, or the base bind, with this layout's resource
 * id.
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
import com.ralnenor.module_main.view.comment.AtCommentListView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Abstract, so only a subclass that maps the inflated views can construct it. Its fields are the
 * public surface that activity code uses.
 */
public abstract class ActivityConsumerRightsDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout cl;

  @NonNull
  public final ConstraintLayout clThumb;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  /**
   * A custom comment list view from this module. Its behaviour is defined in its own class, not
   * here.
   */
  @NonNull
  public final AtCommentListView commentList;

  @NonNull
  public final DetailBottomView detailBottom;

  /**
   * Held as a plain View, so callers get only View methods without a cast. The same holds for
   * line, lineForStatement, vCommentTopSpace and viewBgToolbar.
   */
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
   * There are two Toolbar fields, toolbar and toolbarTop. They are separate views and are
   * distinguished only by which argument position the subclass fills.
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

  /**
   * Like detailBottom, this is a custom bottom view, but of a different type.
   */
  @NonNull
  public final DetailBottomNoCommentView viewNoComment;

  /**
   * Apart from the first three, every argument is a view matched by position. Several share a
   * type, for example nine TextViews and five ImageViews, so swapping two of them still compiles
   * but binds the wrong views. _localFieldCount tells the base class how many observable fields to
   * track.
   */
  protected ActivityConsumerRightsDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, CoordinatorLayout cl,
      ConstraintLayout clThumb, CollapsingToolbarLayout collapsingLayout,
      AtCommentListView commentList, DetailBottomView detailBottom, View emptyView, ImageView ivBg,
      ImageView ivBrief, ImageView ivBriefPlay, ImageView ivExpandView, ImageView ivMessageStatus,
      View line, View lineForStatement, LinearLayout llComment, LinearLayout llContent,
      LinearLayout llViewFull, NestedScrollView nsDetailBg, RelativeLayout rlBeforeViewFull,
      RecyclerView rvContent, RecyclerView rvReply, TextView statement, Toolbar toolbar,
      Toolbar toolbarTop, TextView tvBriefContent, TextView tvCommentTitle, TextView tvContent,
      TextView tvExpandView, TextView tvLeaderReply, TextView tvName, TextView tvTime,
      TextView tvTitle, TextView tvToSomeone, View vCommentTopSpace, View viewBgToolbar,
      DetailBottomNoCommentView viewNoComment) {
    // The base class must be initialised before any field is assigned. It receives the component,
    // the root and the field count.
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
  public static ActivityConsumerRightsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the layout is inflated detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsumerRightsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so layout parameters from a container are not
    // applied to the root.
    return ViewDataBinding.<ActivityConsumerRightsDetailBinding>inflateInternal(inflater, R.layout.activity_consumer_rights_detail, null, false, component);
  }

  @NonNull
  public static ActivityConsumerRightsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConsumerRightsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is non-null, the inflated view is added to root.
    // Otherwise root only supplies layout parameters.
    return ViewDataBinding.<ActivityConsumerRightsDetailBinding>inflateInternal(inflater, R.layout.activity_consumer_rights_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConsumerRightsDetailBinding bind(@NonNull View view) {
    // Binds to a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConsumerRightsDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind is given this layout's id, and its result is cast to this binding type.
    return (ActivityConsumerRightsDetailBinding)bind(component, view, R.layout.activity_consumer_rights_detail);
  }
}
