/*
 * Exposes each id-bearing view of the audit detail layout as a public final field and offers
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Every factory ends in ViewDataBinding: the inflate overloads go through inflateInternal with
 * R.layout.activity_audit_detail, and the bind overloads resolve a binding for an existing view of
 * that layout. The overloads without a component fetch DataBindingUtil.getDefaultComponent() and
 * pass it on, so callers normally need only an inflater or a view. A subclass supplies the view
 * instances through the protected constructor, and after that the fields never change.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralnenor.module_main.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract because it only holds view references and factories; ActivityAuditDetailBindingImpl
 * finds the views in the inflated tree and passes them up through the constructor.
 */
public abstract class ActivityAuditDetailBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CheckBox cbAudit;

  /**
   * Despite its cb prefix this field is typed TextView, not CheckBox.
   */
  @NonNull
  public final TextView cbAuditText;

  @NonNull
  public final CoordinatorLayout cl;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final FrameLayout flAuditFragment;

  @NonNull
  public final FrameLayout fullVideo;

  @NonNull
  public final ImageView imgNavBack;

  @NonNull
  public final ImageView ivCoverItem1;

  @NonNull
  public final ImageView ivCoverItem2;

  @NonNull
  public final ImageView ivCoverItem3;

  @NonNull
  public final LinearLayout llCover;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LinearLayout llWeb;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAuditAbstract;

  @NonNull
  public final TextView tvAuditAuthor;

  @NonNull
  public final TextView tvAuditLevel;

  @NonNull
  public final TextView tvAuditStatus;

  @NonNull
  public final TextView tvAuditTime;

  @NonNull
  public final TextView tvAuditTitle;

  @NonNull
  public final TextView tvCoverTitle;

  @NonNull
  public final TextView tvNavTitle;

  @NonNull
  public final TextView tvTitleRight;

  @NonNull
  public final ViewPager vpAudit;

  /**
   * Views arrive in the same alphabetical order as the fields, so a subclass must pass each one in
   * its matching position; swapping two views of the same type, such as the three cover ImageViews
   * or any of the nine TextViews, still compiles but wires the wrong view to the field.
   * _localFieldCount is handed to ViewDataBinding to size its tracking of observable fields.
   */
  protected ActivityAuditDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CheckBox cbAudit, TextView cbAuditText, CoordinatorLayout cl,
      CollapsingToolbarLayout collapsingLayout, FrameLayout flAuditFragment, FrameLayout fullVideo,
      ImageView imgNavBack, ImageView ivCoverItem1, ImageView ivCoverItem2, ImageView ivCoverItem3,
      LinearLayout llCover, LinearLayout llTab, LinearLayout llWeb, RelativeLayout rlTopBar,
      TabLayout tabLayout, TextView tvAuditAbstract, TextView tvAuditAuthor, TextView tvAuditLevel,
      TextView tvAuditStatus, TextView tvAuditTime, TextView tvAuditTitle, TextView tvCoverTitle,
      TextView tvNavTitle, TextView tvTitleRight, ViewPager vpAudit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.cbAudit = cbAudit;
    this.cbAuditText = cbAuditText;
    this.cl = cl;
    this.collapsingLayout = collapsingLayout;
    this.flAuditFragment = flAuditFragment;
    this.fullVideo = fullVideo;
    this.imgNavBack = imgNavBack;
    this.ivCoverItem1 = ivCoverItem1;
    this.ivCoverItem2 = ivCoverItem2;
    this.ivCoverItem3 = ivCoverItem3;
    this.llCover = llCover;
    this.llTab = llTab;
    this.llWeb = llWeb;
    this.rlTopBar = rlTopBar;
    this.tabLayout = tabLayout;
    this.tvAuditAbstract = tvAuditAbstract;
    this.tvAuditAuthor = tvAuditAuthor;
    this.tvAuditLevel = tvAuditLevel;
    this.tvAuditStatus = tvAuditStatus;
    this.tvAuditTime = tvAuditTime;
    this.tvAuditTitle = tvAuditTitle;
    this.tvCoverTitle = tvCoverTitle;
    this.tvNavTitle = tvNavTitle;
    this.tvTitleRight = tvTitleRight;
    this.vpAudit = vpAudit;
  }

  /**
   * With attachToRoot true the new layout is added to root; with false, root only supplies layout
   * parameters and the caller adds the view itself.
   */
  @NonNull
  public static ActivityAuditDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuditDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the layout id lets the base class inflate the tree and build the binding in one
    // call; the explicit type argument fixes the return type without a cast.
    return ViewDataBinding.<ActivityAuditDetailBinding>inflateInternal(inflater, R.layout.activity_audit_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAuditDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAuditDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root view gets no layout parameters until the caller adds it to a
    // container.
    return ViewDataBinding.<ActivityAuditDetailBinding>inflateInternal(inflater, R.layout.activity_audit_detail, null, false, component);
  }

  /**
   * Attaches to a view already inflated from activity_audit_detail instead of creating a new view
   * tree.
   */
  public static ActivityAuditDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAuditDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for that layout id, so the cast narrows it
    // to this type.
    return (ActivityAuditDetailBinding)bind(component, view, R.layout.activity_audit_detail);
  }
}
