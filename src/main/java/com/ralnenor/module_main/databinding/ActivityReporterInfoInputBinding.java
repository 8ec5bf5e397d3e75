/*
 * Holds final references to the reporter info input layout's EditText, ImageView and TextView, and
 * gives static ways to get a binding for R.layout.activity_reporter_info_input. The inflate
 * overloads produce a new tree, while the bind overloads wrap an existing one. Each overload
 * without a component hands the default component to its deprecated counterpart.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public abstract class ActivityReporterInfoInputBinding extends ViewDataBinding {
  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final TextView tvComplete;

  /**
   * The views are passed in already found, and the base class receives _localFieldCount unchanged.
   */
  protected ActivityReporterInfoInputBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etInput, ImageView ivClear, TextView tvComplete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etInput = etInput;
    this.ivClear = ivClear;
    this.tvComplete = tvComplete;
  }

  @NonNull
  public static ActivityReporterInfoInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReporterInfoInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new tree is added to root; when it is false, root, if not
    // null, only provides layout params.
    return ViewDataBinding.<ActivityReporterInfoInputBinding>inflateInternal(inflater, R.layout.activity_reporter_info_input, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityReporterInfoInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityReporterInfoInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root has no parent.
    return ViewDataBinding.<ActivityReporterInfoInputBinding>inflateInternal(inflater, R.layout.activity_reporter_info_input, null, false, component);
  }

  public static ActivityReporterInfoInputBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityReporterInfoInputBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of an activity_reporter_info_input layout.
    return (ActivityReporterInfoInputBinding)bind(component, view, R.layout.activity_reporter_info_input);
  }
}
