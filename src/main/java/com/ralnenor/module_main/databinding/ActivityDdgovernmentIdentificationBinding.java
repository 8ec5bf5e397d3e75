/*
 * Holds typed, final references to the views of activity_ddgovernment_identification and provides
 * the standard inflate and bind factories. Short overloads supply the default binding component
 * and call the long overloads. The long overloads pass this layout's id to
 * ViewDataBinding.inflateInternal, or to ViewDataBinding.bind for an existing tree. The views are
 * looked up by a concrete subclass and arrive through the protected constructor, which stores them
 * once. Unlike the interest layouts, the name field here is an EditText, so it accepts user input
 * rather than only showing text.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;
import com.ralnenor.module_main.view.CurrencySelectImageView;
import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class ActivityDdgovernmentIdentificationBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox cbAgreement;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Text typed by the user is read from this EditText; it must be an EditText in the layout or the
   * subclass cast fails.
   */
  @NonNull
  public final EditText etJobName;

  @NonNull
  public final View line2;

  @NonNull
  public final CurrencySelectImageView rvSelectImage;

  @NonNull
  public final TextView tvJobHint;

  @NonNull
  public final TextView tvLAHint;

  @NonNull
  public final TextView tvLAHint2;

  @NonNull
  public final TextView tvLATitle;

  @NonNull
  public final TextView tvSubmit;

  /**
   * ActivityDdgovernmentIdentificationBindingImpl supplies these ten views in this exact order,
   * with a local field count of 0, so the signature and that call must change together.
   */
  protected ActivityDdgovernmentIdentificationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialCheckBox cbAgreement, ConstraintLayout clContent,
      EditText etJobName, View line2, CurrencySelectImageView rvSelectImage, TextView tvJobHint,
      TextView tvLAHint, TextView tvLAHint2, TextView tvLATitle, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgreement = cbAgreement;
    this.clContent = clContent;
    this.etJobName = etJobName;
    this.line2 = line2;
    this.rvSelectImage = rvSelectImage;
    this.tvJobHint = tvJobHint;
    this.tvLAHint = tvLAHint;
    this.tvLAHint2 = tvLAHint2;
    this.tvLATitle = tvLATitle;
    this.tvSubmit = tvSubmit;
  }

  @NonNull
  public static ActivityDdgovernmentIdentificationBinding inflate(
      @NonNull final LayoutInflater inflater) {
    // Inflates detached: root is null and attachToRoot false, so the caller must add the returned
    // root to the window or a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityDdgovernmentIdentificationBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final Object bindingComponent) {
    return (ActivityDdgovernmentIdentificationBinding)ViewDataBinding.<ActivityDdgovernmentIdentificationBinding>inflateInternal(inflater, R.layout.activity_ddgovernment_identification, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityDdgovernmentIdentificationBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot) {
    // If attachToRoot is true the tree is added to root; otherwise root, when not null, only
    // provides layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityDdgovernmentIdentificationBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup root,
      final boolean attachToRoot, @Nullable final Object bindingComponent) {
    return (ActivityDdgovernmentIdentificationBinding)ViewDataBinding.<ActivityDdgovernmentIdentificationBinding>inflateInternal(inflater, R.layout.activity_ddgovernment_identification, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityDdgovernmentIdentificationBinding bind(@NonNull final View view) {
    // Builds a binding over an already inflated tree whose top is view; the layout id below lets
    // the base class choose the matching binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDdgovernmentIdentificationBinding bind(@NonNull final View view,
      @Nullable final Object bindingComponent) {
    return (ActivityDdgovernmentIdentificationBinding)bind(bindingComponent, view, R.layout.activity_ddgovernment_identification);
  }
}
