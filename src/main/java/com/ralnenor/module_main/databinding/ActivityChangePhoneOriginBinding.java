/*
 * Holds final references to the eight views of the activity_change_phone_origin layout and
 * provides static factories to inflate that layout or bind a view already built from it. Each
 * factory reaches inflateInternal or bind with that layout id, and the library creates the
 * concrete subclass, which feeds the found views into the protected constructor. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated ones.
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
import com.ralnenor.module_main.widget.CountdownView;

import me.drarebex.uix.widget.button.LoadingButton;

public abstract class ActivityChangePhoneOriginBinding extends ViewDataBinding {
  @NonNull
  public final LoadingButton btn;

  @NonNull
  public final CountdownView cv;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvPrefix;

  @NonNull
  public final TextView tvTitle;

  /**
   * Views are stored by parameter position. Because etCode and etNumber are both EditText, and
   * line1 and line2 are both View, reordering the arguments still compiles but swaps which view
   * each field refers to.
   */
  protected ActivityChangePhoneOriginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LoadingButton btn, CountdownView cv, EditText etCode, EditText etNumber,
      View line1, View line2, TextView tvPrefix, TextView tvTitle) {
    // The subclass passes 0 as the count of observable fields for the base class to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btn = btn;
    this.cv = cv;
    this.etCode = etCode;
    this.etNumber = etNumber;
    this.line1 = line1;
    this.line2 = line2;
    this.tvPrefix = tvPrefix;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityChangePhoneOriginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component comes from DataBindingUtil and is null when unset.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePhoneOriginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root provides only layout parameters. With true, the inflated tree
    // becomes its child.
    return ViewDataBinding.<ActivityChangePhoneOriginBinding>inflateInternal(inflater, R.layout.activity_change_phone_origin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChangePhoneOriginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangePhoneOriginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is returned detached.
    return ViewDataBinding.<ActivityChangePhoneOriginBinding>inflateInternal(inflater, R.layout.activity_change_phone_origin, null, false, component);
  }

  /**
   * Binds to views inflated elsewhere from this same layout.
   */
  public static ActivityChangePhoneOriginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangePhoneOriginBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is to the binding class the library builds for this layout id.
    return (ActivityChangePhoneOriginBinding)bind(component, view, R.layout.activity_change_phone_origin);
  }
}
