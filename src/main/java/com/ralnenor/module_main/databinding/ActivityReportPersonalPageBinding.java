/*
 * Gives typed, final access to fifteen views of the personal page layout. They run from the
 * AppBarLayout and CollapsingToolbarLayout, through the header image, avatar, name and description
 * views, to the TabLayout and ViewPager. The class only stores the views: finding them is the
 * subclass's job, and it passes each one through the protected constructor. All static inflate and
 * bind overloads resolve to R.layout.activity_report_personal_page, either building a fresh tree
 * or wrapping an existing one. Those without a component argument forward the default component to
 * the deprecated variants.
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
import com.ralnenor.module_main.widget.expandabletextview.ExpandableTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityReportPersonalPageBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Filled from slot 0 of the subclass's bindings array, which is the root slot of the view-tree
   * walk.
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

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBrokeNews;

  /**
   * Typed as ExpandableTextView rather than TextView, so callers reach that widget's own API
   * without a cast.
   */
  @NonNull
  public final ExpandableTextView tvDescription;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTop;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final View viewBgToolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The parameters follow the alphabetical field order, not the slot order the subclass registers,
   * so each argument must be matched by type and name rather than by position in the layout.
   */
  protected ActivityReportPersonalPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, CoordinatorLayout cl,
      ConstraintLayout clInfo, CollapsingToolbarLayout collapsingLayout,
      ShapeableImageView ivAvatar, ImageView ivBg, TabLayout tabLayout, Toolbar toolbar,
      TextView tvBrokeNews, ExpandableTextView tvDescription, TextView tvName, TextView tvNameTop,
      TextView tvReport, View viewBgToolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.cl = cl;
    this.clInfo = clInfo;
    this.collapsingLayout = collapsingLayout;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvBrokeNews = tvBrokeNews;
    this.tvDescription = tvDescription;
    this.tvName = tvName;
    this.tvNameTop = tvNameTop;
    this.tvReport = tvReport;
    this.viewBgToolbar = viewBgToolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityReportPersonalPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportPersonalPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the tree is added to root; otherwise root, if not null, only
    // supplies layout params and the tree comes back detached.
    return ViewDataBinding.<ActivityReportPersonalPageBinding>inflateInternal(inflater, R.layout.activity_report_personal_page, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReportPersonalPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReportPersonalPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReportPersonalPageBinding>inflateInternal(inflater, R.layout.activity_report_personal_page, null, false, component);
  }

  public static ActivityReportPersonalPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReportPersonalPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from activity_report_personal_page.
    return (ActivityReportPersonalPageBinding)bind(component, view, R.layout.activity_report_personal_page);
  }
}
