/*
 * Holds typed references to the views of the activity_at_detail layout and provides inflate and
 * bind entry points through the Android data binding library. The views include Material app bar
 * widgets inside a coordinator layout, two toolbars, a nested scroll view, two recycler views and
 * project views for comments and the bottom bar. All are final public fields set once by the
 * protected constructor. The inflate overloads without a component argument pass DataBindingUtil's
 * default component to the deprecated ones, which call inflateInternal with
 * R.layout.activity_at_detail; bind follows the same path for a view that already exists.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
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
import com.google.android.material.chip.ChipGroup;

public abstract class ActivityAtDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView btManagerHide2;

  @NonNull
  public final CoordinatorLayout cl;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  /**
   * commentList is an AtCommentListView, a project view type, so comment-list behaviour is reached
   * through its own methods rather than those of a plain list.
   */
  @NonNull
  public final AtCommentListView commentList;

  /**
   * detailBottom and viewNoComment have different types, DetailBottomView and
   * DetailBottomNoCommentView, so they cannot be handled through one field or swapped for each
   * other.
   */
  @NonNull
  public final DetailBottomView detailBottom;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ChipGroup groupHotTopic;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivManageLineStatus;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llAnswer;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llManagerMenu;

  @NonNull
  public final LinearLayout llManagerMenu2;

  /**
   * recyclerView and rvContent are both RecyclerView, so mixing them up still compiles but drives
   * the wrong list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final NestedScrollView svContent;

  /**
   * toolbar and toolbarTop share the Toolbar type; the compiler cannot catch code that uses one
   * where the other is meant.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final Toolbar toolbarTop;

  @NonNull
  public final TextView tvCommentTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvManageLineStatus;

  @NonNull
  public final TextView tvManagerGiveTo;

  @NonNull
  public final TextView tvManagerGiveTo2;

  @NonNull
  public final TextView tvManagerHide;

  /**
   * tvManagerOnLine is a LinearLayout while tvManagerOnLine2 is a TextView, so TextView methods
   * such as setText work only on the second, and casting the first to TextView fails at run time.
   */
  @NonNull
  public final LinearLayout tvManagerOnLine;

  @NonNull
  public final TextView tvManagerOnLine2;

  @NonNull
  public final TextView tvManagerReply;

  @NonNull
  public final TextView tvManagerReply2;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToSomeone;

  @NonNull
  public final TextView tvTotalAnswer;

  @NonNull
  public final View vCommentTopSpace;

  @NonNull
  public final View viewBgToolbar;

  @NonNull
  public final DetailBottomNoCommentView viewNoComment;

  /**
   * Parameters follow the field names in alphabetical order. Most are TextView or LinearLayout, so
   * a subclass passing views in another order still compiles but binds the wrong views.
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass watches.
   */
  protected ActivityAtDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, TextView btManagerHide2, CoordinatorLayout cl,
      CollapsingToolbarLayout collapsingLayout, AtCommentListView commentList,
      DetailBottomView detailBottom, View emptyView, ChipGroup groupHotTopic, ImageView ivBg,
      ImageView ivManageLineStatus, View line, LinearLayout llAnswer, LinearLayout llComment,
      LinearLayout llContent, LinearLayout llManagerMenu, LinearLayout llManagerMenu2,
      RecyclerView recyclerView, RecyclerView rvContent, NestedScrollView svContent, Toolbar toolbar,
      Toolbar toolbarTop, TextView tvCommentTitle, TextView tvContent, TextView tvDefault,
      TextView tvManageLineStatus, TextView tvManagerGiveTo, TextView tvManagerGiveTo2,
      TextView tvManagerHide, LinearLayout tvManagerOnLine, TextView tvManagerOnLine2,
      TextView tvManagerReply, TextView tvManagerReply2, TextView tvName, TextView tvNew,
      TextView tvTime, TextView tvTitle, TextView tvToSomeone, TextView tvTotalAnswer,
      View vCommentTopSpace, View viewBgToolbar, DetailBottomNoCommentView viewNoComment) {
    // Each final field below is assigned exactly once, here, and nothing reassigns it later.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.btManagerHide2 = btManagerHide2;
    this.cl = cl;
    this.collapsingLayout = collapsingLayout;
    this.commentList = commentList;
    this.detailBottom = detailBottom;
    this.emptyView = emptyView;
    this.groupHotTopic = groupHotTopic;
    this.ivBg = ivBg;
    this.ivManageLineStatus = ivManageLineStatus;
    this.line = line;
    this.llAnswer = llAnswer;
    this.llComment = llComment;
    this.llContent = llContent;
    this.llManagerMenu = llManagerMenu;
    this.llManagerMenu2 = llManagerMenu2;
    this.recyclerView = recyclerView;
    this.rvContent = rvContent;
    this.svContent = svContent;
    this.toolbar = toolbar;
    this.toolbarTop = toolbarTop;
    this.tvCommentTitle = tvCommentTitle;
    this.tvContent = tvContent;
    this.tvDefault = tvDefault;
    this.tvManageLineStatus = tvManageLineStatus;
    this.tvManagerGiveTo = tvManagerGiveTo;
    this.tvManagerGiveTo2 = tvManagerGiveTo2;
    this.tvManagerHide = tvManagerHide;
    this.tvManagerOnLine = tvManagerOnLine;
    this.tvManagerOnLine2 = tvManagerOnLine2;
    this.tvManagerReply = tvManagerReply;
    this.tvManagerReply2 = tvManagerReply2;
    this.tvName = tvName;
    this.tvNew = tvNew;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvToSomeone = tvToSomeone;
    this.tvTotalAnswer = tvTotalAnswer;
    this.vCommentTopSpace = vCommentTopSpace;
    this.viewBgToolbar = viewBgToolbar;
    this.viewNoComment = viewNoComment;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityAtDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use a  custom DataBindingComponent to tell which method the generated code call.
   */
  @Deprecated
  @NonNull
  public static ActivityAtDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_at_detail and returns the binding created for it,
    // typed as this class.
    return ViewDataBinding.<ActivityAtDetailBinding>inflateInternal(inflater, R.layout.activity_at_detail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root, for example by passing
   * getRoot() to setContentView.
   */
  @NonNull
  public static ActivityAtDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use a  custom DataBindingComponent to tell which method the generated code call.
   */
  @Deprecated
  @NonNull
  public static ActivityAtDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the root gets no layout parameters from a
    // container until the caller adds it somewhere.
    return ViewDataBinding.<ActivityAtDetailBinding>inflateInternal(inflater, R.layout.activity_at_detail, null, false, component);
  }

  /**
   * For a view already inflated from activity_at_detail; it delegates to the overload below using
   * the default component.
   */
  public static ActivityAtDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type, Use a  custom DataBindingComponent to tell which method the generated code call.
   */
  @Deprecated
  public static ActivityAtDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The library picks the binding by the layout id, and the cast assumes view really belongs to
    // activity_at_detail.
    return (ActivityAtDetailBinding)bind(component, view, R.layout.activity_at_detail);
  }
}
