/*
 * Holds typed, non-null references to the ten views of the
 * activity_little_journalist_station_detail layout and offers static ways to obtain them. Callers
 * either inflate the layout through one of the inflate overloads, which all end in
 * ViewDataBinding.inflateInternal with that layout id, or wrap an already inflated root with bind.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to their
 * deprecated counterparts, so both kinds of call reach the same code. The concrete subclass fills
 * the fields through the protected constructor, and nothing here changes them after that.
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
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityLittleJournalistStationDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout cl;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNameTop;

  @NonNull
  public final View viewBgToolbar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Called by the subclass with views already found in the hierarchy. The fields are final, so the
   * set of views is fixed for the life of the binding. _localFieldCount is forwarded unchanged,
   * and the base class sizes its tracking of observable fields from it.
   */
  protected ActivityLittleJournalistStationDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBarLayout, CoordinatorLayout cl,
      ConstraintLayout clInfo, CollapsingToolbarLayout collapsingLayout, ImageView ivBg,
      TabLayout tabLayout, Toolbar toolbar, TextView tvNameTop, View viewBgToolbar,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.cl = cl;
    this.clInfo = clInfo;
    this.collapsingLayout = collapsingLayout;
    this.ivBg = ivBg;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvNameTop = tvNameTop;
    this.viewBgToolbar = viewBgToolbar;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityLittleJournalistStationDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new hierarchy is added to root. With false, root supplies only
    // the layout parameters for the top view, if root is given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ActivityLittleJournalistStationDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLittleJournalistStationDetailBinding>inflateInternal(inflater, R.layout.activity_little_journalist_station_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLittleJournalistStationDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ActivityLittleJournalistStationDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the top view gets no parent layout parameters until it is
    // added somewhere.
    return ViewDataBinding.<ActivityLittleJournalistStationDetailBinding>inflateInternal(inflater, R.layout.activity_little_journalist_station_detail, null, false, component);
  }

  public static ActivityLittleJournalistStationDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityLittleJournalistStationDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding by this layout id for a view that was inflated from it. The cast
    // narrows the base-class result to this type.
    return (ActivityLittleJournalistStationDetailBinding) bind(component, view, R.layout.activity_little_journalist_station_detail);
  }
}
