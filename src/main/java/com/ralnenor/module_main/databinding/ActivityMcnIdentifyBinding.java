/*
 * Exposes the views of the activity_mcn_identify layout as typed public fields and offers static
 * factories that inflate that layout or attach to a view already inflated from it. Each factory
 * without a component argument fetches DataBindingUtil's default component and forwards to the
 * overload that takes one. That overload hands the layout id to the ViewDataBinding base class,
 * which builds the concrete instance. The constructor only stores the views it is given, so all
 * sixteen fields are fixed once the binding exists.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;
import com.ralnenor.module_main.view.CurrencySelectImageView;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * The class is abstract, so the factories always return a subclass instance that locates the views
 * and passes them up through the constructor.
 */
public abstract class ActivityMcnIdentifyBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCheckBox cbAgreement;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etJobName;

  /**
   * The separator views line2, line3 and line4 are typed as plain View, so callers get no
   * widget-specific API on them.
   */
  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  /**
   * rvAuth and rvSelectImage share the CurrencySelectImageView type, so only the field name tells
   * the two upload areas apart.
   */
  @NonNull
  public final CurrencySelectImageView rvAuth;

  @NonNull
  public final CurrencySelectImageView rvSelectImage;

  @NonNull
  public final TextView tvApply;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvJobHint;

  @NonNull
  public final TextView tvLAHint;

  @NonNull
  public final TextView tvLATitle;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvUploadFileHint;

  @NonNull
  public final TextView tvUploadTitle;

  /**
   * Argument order must match what subclasses pass, because several parameters share a type (two
   * EditText, three View, eight TextView); a swapped pair would still compile and silently bind
   * the wrong view.
   */
  protected ActivityMcnIdentifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCheckBox cbAgreement, EditText etCode, EditText etJobName, View line2, View line3,
      View line4, CurrencySelectImageView rvAuth, CurrencySelectImageView rvSelectImage,
      TextView tvApply, TextView tvCode, TextView tvJobHint, TextView tvLAHint, TextView tvLATitle,
      TextView tvPre, TextView tvUploadFileHint, TextView tvUploadTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAgreement = cbAgreement;
    this.etCode = etCode;
    this.etJobName = etJobName;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.rvAuth = rvAuth;
    this.rvSelectImage = rvSelectImage;
    this.tvApply = tvApply;
    this.tvCode = tvCode;
    this.tvJobHint = tvJobHint;
    this.tvLAHint = tvLAHint;
    this.tvLATitle = tvLATitle;
    this.tvPre = tvPre;
    this.tvUploadFileHint = tvUploadFileHint;
    this.tvUploadTitle = tvUploadTitle;
  }

  @NonNull
  public static ActivityMcnIdentifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; with attachToRoot true and a non-null root, the inflated tree is added to
    // root as well as returned.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMcnIdentifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMcnIdentifyBinding>inflateInternal(inflater, R.layout.activity_mcn_identify, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMcnIdentifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, forwarding to the overload that passes a null root and false for
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMcnIdentifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMcnIdentifyBinding>inflateInternal(inflater, R.layout.activity_mcn_identify, null, false, component);
  }

  public static ActivityMcnIdentifyBinding bind(@NonNull View view) {
    // Use this for a view already inflated from activity_mcn_identify instead of inflating a
    // second copy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMcnIdentifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class check which layout the view came from; the cast assumes
    // the binding it returns is this type.
    return (ActivityMcnIdentifyBinding)bind(component, view, R.layout.activity_mcn_identify);
  }
}
