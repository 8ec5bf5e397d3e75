/*
 * Holds typed, final references to the views of the activity_dd_interest_identification layout and
 * provides static factories that create them. Each overload without a component argument fills in
 * DataBindingUtil.getDefaultComponent() and delegates to its component-taking twin. For inflate,
 * that twin calls ViewDataBinding.inflateInternal with this layout's id; for bind, it calls
 * ViewDataBinding.bind on a view tree that already exists. The abstract class never looks views up
 * itself: a concrete subclass finds them and hands them to the protected constructor, which stores
 * each one once.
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

import com.ralnenor.module_main.R;
import com.ralnenor.module_main.view.CurrencySelectImageView;
import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class ActivityDdInterestIdentificationBinding extends ViewDataBinding {
  /**
   * Every view field is final and non-null, so once a binding exists callers can use them without
   * null checks. The MaterialCheckBox and CurrencySelectImageView types require the matching
   * layout views to be those classes, or the subclass cast fails.
   */
  @NonNull
  public final MaterialCheckBox cbAgreement;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final CurrencySelectImageView rvSelectImage;

  @NonNull
  public final TextView tvJobHint;

  @NonNull
  public final TextView tvJobName;

  @NonNull
  public final TextView tvJobType;

  @NonNull
  public final TextView tvJobTypeHint;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvUploadFileHint;

  @NonNull
  public final TextView tvUploadTitle;

  /**
   * Parameter order is the contract with ActivityDdInterestIdentificationBindingImpl, which passes
   * views cast from its bindings array in exactly this order, so any change here must be mirrored
   * there. _localFieldCount is the number of observable fields tracked; that subclass passes 0.
   */
  protected ActivityDdInterestIdentificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCheckBox cbAgreement, ConstraintLayout clContent, View line1,
      View line2, CurrencySelectImageView rvSelectImage, TextView tvJobHint, TextView tvJobName,
      TextView tvJobType, TextView tvJobTypeHint, TextView tvSubmit, TextView tvUploadFileHint,
      TextView tvUploadTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgreement = cbAgreement;
    this.clContent = clContent;
    this.line1 = line1;
    this.line2 = line2;
    this.rvSelectImage = rvSelectImage;
    this.tvJobHint = tvJobHint;
    this.tvJobName = tvJobName;
    this.tvJobType = tvJobType;
    this.tvJobTypeHint = tvJobTypeHint;
    this.tvSubmit = tvSubmit;
    this.tvUploadFileHint = tvUploadFileHint;
    this.tvUploadTitle = tvUploadTitle;
  }

  @NonNull
  public static ActivityDdInterestIdentificationBinding inflate(
      @NonNull final LayoutInflater inflater) {
    // The delegate uses a null root and attachToRoot false, so the returned tree has no parent and
    // the caller must attach it, for example with setContentView(binding.getRoot()).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityDdInterestIdentificationBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final Object bindingComponent) {
    return (ActivityDdInterestIdentificationBinding)ViewDataBinding.<ActivityDdInterestIdentificationBinding>inflateInternal(inflater, R.layout.activity_dd_interest_identification, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityDdInterestIdentificationBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters for the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityDdInterestIdentificationBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot, @Nullable final Object bindingComponent) {
    return (ActivityDdInterestIdentificationBinding)ViewDataBinding.<ActivityDdInterestIdentificationBinding>inflateInternal(inflater, R.layout.activity_dd_interest_identification, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityDdInterestIdentificationBinding bind(@NonNull final View view) {
    // view must be the top of an inflated activity_dd_interest_identification tree, because the
    // layout id passed on below tells the base class which binding to build.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDdInterestIdentificationBinding bind(@NonNull final View view,
      @Nullable final Object bindingComponent) {
    return (ActivityDdInterestIdentificationBinding)bind(bindingComponent, view, R.layout.activity_dd_interest_identification);
  }
}
