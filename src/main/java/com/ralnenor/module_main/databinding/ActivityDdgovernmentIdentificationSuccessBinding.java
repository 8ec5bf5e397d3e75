/*
 * Exposes the views of activity_ddgovernment_identification_success as final fields and offers
 * inflate and bind factories for that layout. The short factory overloads add
 * DataBindingUtil.getDefaultComponent() and forward to deprecated overloads. Those pass the layout
 * id to ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the result to this type.
 * A subclass locates the nine views and hands them to the protected constructor, which assigns
 * each field exactly once.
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

public abstract class ActivityDdgovernmentIdentificationSuccessBinding extends ViewDataBinding {
  /**
   * clContent and clLoading share the ConstraintLayout type, so passing them in swapped order
   * would compile yet bind each name to the wrong view.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clLoading;

  /**
   * ivLA is typed as CurrencySelectImageView, so the layout view with this id must be that class,
   * or the cast in the subclass fails.
   */
  @NonNull
  public final CurrencySelectImageView ivLA;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvCancelApply;

  @NonNull
  public final TextView tvEditCer;

  @NonNull
  public final TextView tvJobHint;

  @NonNull
  public final TextView tvJobName;

  @NonNull
  public final TextView tvLATitle;

  /**
   * A subclass must pass the nine views in this parameter order; _localFieldCount goes to
   * ViewDataBinding as the number of observable fields to track.
   */
  protected ActivityDdgovernmentIdentificationSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContent, ConstraintLayout clLoading,
      CurrencySelectImageView ivLA, View line2, TextView tvCancelApply, TextView tvEditCer,
      TextView tvJobHint, TextView tvJobName, TextView tvLATitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.clLoading = clLoading;
    this.ivLA = ivLA;
    this.line2 = line2;
    this.tvCancelApply = tvCancelApply;
    this.tvEditCer = tvEditCer;
    this.tvJobHint = tvJobHint;
    this.tvJobName = tvJobName;
    this.tvLATitle = tvLATitle;
  }

  @NonNull
  public static ActivityDdgovernmentIdentificationSuccessBinding inflate(
      @NonNull final LayoutInflater inflater) {
    // The result is not attached to any parent; the caller places binding.getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityDdgovernmentIdentificationSuccessBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final Object bindingComponent) {
    return (ActivityDdgovernmentIdentificationSuccessBinding)ViewDataBinding.<ActivityDdgovernmentIdentificationSuccessBinding>inflateInternal(inflater, R.layout.activity_ddgovernment_identification_success, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityDdgovernmentIdentificationSuccessBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot) {
    // root may be null; attachToRoot only adds the tree to root when root is not null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityDdgovernmentIdentificationSuccessBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot, @Nullable final Object bindingComponent) {
    return (ActivityDdgovernmentIdentificationSuccessBinding)ViewDataBinding.<ActivityDdgovernmentIdentificationSuccessBinding>inflateInternal(inflater, R.layout.activity_ddgovernment_identification_success, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityDdgovernmentIdentificationSuccessBinding bind(@NonNull final View view) {
    // Use this overload to wrap views that were inflated elsewhere, with view as the root of this
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDdgovernmentIdentificationSuccessBinding bind(@NonNull final View view,
      @Nullable final Object bindingComponent) {
    // Passing this layout's id lets the base class produce the binding for it, which is then cast
    // to this type.
    return (ActivityDdgovernmentIdentificationSuccessBinding)bind(bindingComponent, view, R.layout.activity_ddgovernment_identification_success);
  }
}
