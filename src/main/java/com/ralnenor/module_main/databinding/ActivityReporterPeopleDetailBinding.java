/*
 * Holds final references to nineteen views of the reporter people detail layout. These are four
 * ConstraintLayout containers, a ShapeableImageView and two ImageViews, five TextViews, a plain
 * status view and six ReportInfoItemView rows. Views reach the fields only through the protected
 * constructor, so the subclass that builds the binding decides which view lands in each field. The
 * static inflate overloads create a new tree from R.layout.activity_reporter_people_detail, and
 * the bind overloads wrap an existing tree. Each overload without a component argument forwards
 * the default component to a deprecated counterpart.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;
import com.ralnenor.module_main.little_report.ReportInfoItemView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ActivityReporterPeopleDetailBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clMobile;

  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clReport;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ConstraintLayout layoutTop;

  /**
   * reportName, type, viewClass, viewFather, viewMother and viewSchool all share the
   * ReportInfoItemView type; only the field name tells them apart.
   */
  @NonNull
  public final ReportInfoItemView reportName;

  @NonNull
  public final TextView tvCell;

  @NonNull
  public final TextView tvCellNum;

  @NonNull
  public final TextView tvNameTop;

  @NonNull
  public final TextView tvReporterID;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final ReportInfoItemView type;

  @NonNull
  public final ReportInfoItemView viewClass;

  @NonNull
  public final ReportInfoItemView viewFather;

  @NonNull
  public final ReportInfoItemView viewMother;

  @NonNull
  public final ReportInfoItemView viewSchool;

  /**
   * Declared as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View viewStatus;

  /**
   * Nineteen views are passed by position, including four ConstraintLayouts and six
   * ReportInfoItemViews. Swapping two arguments of the same type still compiles and binds the
   * wrong view to a field.
   */
  protected ActivityReporterPeopleDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clMobile, ConstraintLayout clParent,
      ConstraintLayout clReport, ShapeableImageView ivAvatar, ImageView ivBack, ImageView ivMore,
      ConstraintLayout layoutTop, ReportInfoItemView reportName, TextView tvCell, TextView tvCellNum,
      TextView tvNameTop, TextView tvReporterID, TextView tvSubmit, ReportInfoItemView type,
      ReportInfoItemView viewClass, ReportInfoItemView viewFather, ReportInfoItemView viewMother,
      ReportInfoItemView viewSchool, View viewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clMobile = clMobile;
    this.clParent = clParent;
    this.clReport = clReport;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.layoutTop = layoutTop;
    this.reportName = reportName;
    this.tvCell = tvCell;
    this.tvCellNum = tvCellNum;
    this.tvNameTop = tvNameTop;
    this.tvReporterID = tvReporterID;
    this.tvSubmit = tvSubmit;
    this.type = type;
    this.viewClass = viewClass;
    this.viewFather = viewFather;
    this.viewMother = viewMother;
    this.viewSchool = viewSchool;
    this.viewStatus = viewStatus;
  }

  @NonNull
  public static ActivityReporterPeopleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReporterPeopleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflation path ends here or in the detached variant below, both with
    // R.layout.activity_reporter_people_detail.
    return ViewDataBinding.<ActivityReporterPeopleDetailBinding>inflateInternal(inflater, R.layout.activity_reporter_people_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReporterPeopleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReporterPeopleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityReporterPeopleDetailBinding>inflateInternal(inflater, R.layout.activity_reporter_people_detail, null, false, component);
  }

  public static ActivityReporterPeopleDetailBinding bind(@NonNull View view) {
    // Wraps a view tree inflated elsewhere instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReporterPeopleDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of an activity_reporter_people_detail layout.
    return (ActivityReporterPeopleDetailBinding)bind(component, view, R.layout.activity_reporter_people_detail);
  }
}
