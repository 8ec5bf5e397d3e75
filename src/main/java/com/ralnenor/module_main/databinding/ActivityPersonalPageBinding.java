/*
 * Holds final references to the 20 views of activity_personal_page, including the
 * CoordinatorLayout root as cl. Static factories inflate that layout or bind to an existing view.
 * Each inflate overload ends in inflateInternal and each bind overload in ViewDataBinding.bind,
 * with the layout id fixed. ActivityPersonalPageBindingImpl finds the views and passes them to the
 * protected constructor. Because the fields are final, a binding always points at the tree it was
 * made for.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralnenor.module_main.R;
import com.ralnenor.module_main.widget.FollowNumHorizontalView;
import com.ralnenor.module_main.widget.PersonalFollowBlackTextView;
import com.ralnenor.module_main.widget.expandabletextview.ExpandableTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityPersonalPageBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The layout's root view; ActivityPersonalPageBindingImpl passes slot 0 here instead of keeping
   * the root in a private field.
   */
  @NonNull
  public final CoordinatorLayout cl;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  /**
   * line and line2 are plain Views with no widget type, so only View methods apply.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCertification;

  @NonNull
  public final ExpandableTextView tvDescription;

  /**
   * tvFans, tvFollow and tvLikes share FollowNumHorizontalView and differ only in the layout view
   * each one points to.
   */
  @NonNull
  public final FollowNumHorizontalView tvFans;

  @NonNull
  public final FollowNumHorizontalView tvFollow;

  @NonNull
  public final PersonalFollowBlackTextView tvFollowAction;

  @NonNull
  public final FollowNumHorizontalView tvLikes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTop;

  @NonNull
  public final View viewBgToolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Assigns each argument to the field of the same name without null checks. _localFieldCount goes
   * to the parent, and ActivityPersonalPageBindingImpl sets it to 0 because nothing is observed.
   */
  protected ActivityPersonalPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout cl, ConstraintLayout clInfo,
      CollapsingToolbarLayout collapsingLayout, ShapeableImageView ivAvatar, ImageView ivBg,
      View line, View line2, TabLayout tabLayout, Toolbar toolbar, TextView tvCertification,
      ExpandableTextView tvDescription, FollowNumHorizontalView tvFans,
      FollowNumHorizontalView tvFollow, PersonalFollowBlackTextView tvFollowAction,
      FollowNumHorizontalView tvLikes, TextView tvName, TextView tvNameTop, View viewBgToolbar,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.cl = cl;
    this.clInfo = clInfo;
    this.collapsingLayout = collapsingLayout;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.line = line;
    this.line2 = line2;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvCertification = tvCertification;
    this.tvDescription = tvDescription;
    this.tvFans = tvFans;
    this.tvFollow = tvFollow;
    this.tvFollowAction = tvFollowAction;
    this.tvLikes = tvLikes;
    this.tvName = tvName;
    this.tvNameTop = tvNameTop;
    this.viewBgToolbar = viewBgToolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityPersonalPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root provides layout params for the inflated root view. attachToRoot decides whether the
    // tree is also added to root, the same rule LayoutInflater follows.
    return ViewDataBinding.<ActivityPersonalPageBinding>inflateInternal(inflater, R.layout.activity_personal_page, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonalPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, but with no parent, so the result is a detached tree.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonalPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root's layout_ attributes without parent
    // params until the caller adds getRoot() to a container.
    return ViewDataBinding.<ActivityPersonalPageBinding>inflateInternal(inflater, R.layout.activity_personal_page, null, false, component);
  }

  public static ActivityPersonalPageBinding bind(@NonNull View view) {
    // view should be the root of an already inflated activity_personal_page tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalPageBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding for view under this layout id; the cast assumes that id
    // maps to this type.
    return (ActivityPersonalPageBinding)bind(component, view, R.layout.activity_personal_page);
  }
}
