/*
 * Exposes the views of the activity_dd_interest_identification_success layout as final fields and
 * supplies inflate and bind factories for it. The factories form pairs: the short form supplies
 * DataBindingUtil.getDefaultComponent() and forwards to the long, deprecated form. The long form
 * inflates through ViewDataBinding.inflateInternal, or wraps an existing tree through
 * ViewDataBinding.bind, using this layout's id. A concrete subclass finds the views and passes
 * them to the protected constructor, which assigns each field once.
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

public abstract class ActivityDdInterestIdentificationSuccessBinding extends ViewDataBinding {
  /**
   * This layout has two ConstraintLayout fields, clContent and clLoading. Swapping their arguments
   * in the constructor would compile but bind each name to the other view.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final CurrencySelectImageView rvSelectImage;

  @NonNull
  public final TextView tvCancelApply;

  @NonNull
  public final TextView tvEditCer;

  @NonNull
  public final TextView tvJobHint;

  @NonNull
  public final TextView tvJobName;

  @NonNull
  public final TextView tvJobType;

  @NonNull
  public final TextView tvJobTypeHint;

  @NonNull
  public final TextView tvUploadTitle;

  /**
   * ActivityDdInterestIdentificationSuccessBindingImpl passes views in exactly this parameter
   * order, so the two must change together. The count passed through to ViewDataBinding is 0 from
   * that subclass because nothing is observed.
   */
  protected ActivityDdInterestIdentificationSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContent, ConstraintLayout clLoading, View line1,
      View line2, CurrencySelectImageView rvSelectImage, TextView tvCancelApply, TextView tvEditCer,
      TextView tvJobHint, TextView tvJobName, TextView tvJobType, TextView tvJobTypeHint,
      TextView tvUploadTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clLoading = clLoading;
    this.line1 = line1;
    this.line2 = line2;
    this.rvSelectImage = rvSelectImage;
    this.tvCancelApply = tvCancelApply;
    this.tvEditCer = tvEditCer;
    this.tvJobHint = tvJobHint;
    this.tvJobName = tvJobName;
    this.tvJobType = tvJobType;
    this.tvJobTypeHint = tvJobTypeHint;
    this.tvUploadTitle = tvUploadTitle;
  }

  @NonNull
  public static ActivityDdInterestIdentificationSuccessBinding inflate(
      @NonNull final LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller owns placement of
    // binding.getRoot().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityDdInterestIdentificationSuccessBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final Object bindingComponent) {
    // The cast is unchecked because inflateInternal is generic in its return type; the layout id
    // decides which binding object comes back.
    return (ActivityDdInterestIdentificationSuccessBinding)ViewDataBinding.<ActivityDdInterestIdentificationSuccessBinding>inflateInternal(inflater, R.layout.activity_dd_interest_identification_success, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityDdInterestIdentificationSuccessBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot) {
    // root may be null; attachToRoot only has an effect when root is not null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityDdInterestIdentificationSuccessBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot, @Nullable final Object bindingComponent) {
    return (ActivityDdInterestIdentificationSuccessBinding)ViewDataBinding.<ActivityDdInterestIdentificationSuccessBinding>inflateInternal(inflater, R.layout.activity_dd_interest_identification_success, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityDdInterestIdentificationSuccessBinding bind(@NonNull final View view) {
    // Wraps views that are already inflated instead of creating new ones; view should be the root
    // of this layout's tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDdInterestIdentificationSuccessBinding bind(@NonNull final View view,
      @Nullable final Object bindingComponent) {
    return (ActivityDdInterestIdentificationSuccessBinding)bind(bindingComponent, view, R.layout.activity_dd_interest_identification_success);
  }
}
