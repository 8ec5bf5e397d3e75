/*
 * Declares typed references to the views of the activity_ddmcnidentification_success layout, plus
 * static inflate and bind entry points that produce a binding for it. Overloads without a
 * component use DataBindingUtil.getDefaultComponent() and delegate to @Deprecated overloads that
 * pass the layout id to ViewDataBinding. A subclass supplies every view through the protected
 * constructor, which assigns each final field once.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;
import com.ralnenor.module_main.view.CurrencySelectImageView;

public abstract class ActivityDdmcnidentificationSuccessBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  /**
   * ivLA and rvSelectImage are both CurrencySelectImageView from this module; only rvHot is a
   * RecyclerView.
   */
  @NonNull
  public final CurrencySelectImageView ivLA;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final View line5;

  @NonNull
  public final RecyclerView rvHot;

  @NonNull
  public final CurrencySelectImageView rvSelectImage;

  @NonNull
  public final TextView tvCancelApply;

  @NonNull
  public final TextView tvEditCer;

  @NonNull
  public final TextView tvHotPeople;

  @NonNull
  public final TextView tvJobHint;

  @NonNull
  public final TextView tvJobName;

  @NonNull
  public final TextView tvLATitle;

  @NonNull
  public final TextView tvOrganHint;

  @NonNull
  public final TextView tvOrganName;

  @NonNull
  public final TextView tvUploadTitle;

  /**
   * The view parameters are positional and several share a type, such as four plain View lines and
   * eight TextViews. A subclass must pass them in exactly this order, or fields silently receive
   * the wrong views.
   */
  protected ActivityDdmcnidentificationSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContent, CurrencySelectImageView ivLA, View line2,
      View line3, View line4, View line5, RecyclerView rvHot,
      CurrencySelectImageView rvSelectImage, TextView tvCancelApply, TextView tvEditCer,
      TextView tvHotPeople, TextView tvJobHint, TextView tvJobName, TextView tvLATitle,
      TextView tvOrganHint, TextView tvOrganName, TextView tvUploadTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.ivLA = ivLA;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.rvHot = rvHot;
    this.rvSelectImage = rvSelectImage;
    this.tvCancelApply = tvCancelApply;
    this.tvEditCer = tvEditCer;
    this.tvHotPeople = tvHotPeople;
    this.tvJobHint = tvJobHint;
    this.tvJobName = tvJobName;
    this.tvLATitle = tvLATitle;
    this.tvOrganHint = tvOrganHint;
    this.tvOrganName = tvOrganName;
    this.tvUploadTitle = tvUploadTitle;
  }

  @NonNull
  public static ActivityDdmcnidentificationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDdmcnidentificationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout by its id through inflateInternal. root and attachToRoot keep the usual
    // LayoutInflater meaning.
    return ViewDataBinding.<ActivityDdmcnidentificationSuccessBinding>inflateInternal(inflater, R.layout.activity_ddmcnidentification_success, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDdmcnidentificationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDdmcnidentificationSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the result is inflated detached and gets no parent layout params.
    return ViewDataBinding.<ActivityDdmcnidentificationSuccessBinding>inflateInternal(inflater, R.layout.activity_ddmcnidentification_success, null, false, component);
  }

  public static ActivityDdmcnidentificationSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDdmcnidentificationSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding of an already inflated view for this layout id, and the cast assumes it
    // is of this type.
    return (ActivityDdmcnidentificationSuccessBinding)bind(component, view, R.layout.activity_ddmcnidentification_success);
  }
}
