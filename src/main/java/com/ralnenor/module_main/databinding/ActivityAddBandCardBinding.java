/*
 * Declares typed handles to the views of the activity_add_band_card layout, which holds three text
 * inputs, a bank text view, an add action, titles and divider lines. It also provides the static
 * entry points that create or attach a binding for it. Every inflate and bind path ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_add_band_card.
 * The library then constructs the concrete subclass, which fills the final fields once through the
 * protected constructor. The overloads without a component argument fall back to
 * DataBindingUtil.getDefaultComponent().
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public abstract class ActivityAddBandCardBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final EditText etArea;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvBank;

  @NonNull
  public final TextView tvTitleArea;

  @NonNull
  public final TextView tvTitleBank;

  @NonNull
  public final TextView tvTitleName;

  @NonNull
  public final TextView tvTitleNumber;

  /**
   * The views arrive in alphabetical order of field name. A subclass must keep this order, since
   * the three EditTexts and six TextViews are interchangeable by type and a swap would go
   * unnoticed by the compiler.
   */
  protected ActivityAddBandCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etArea, EditText etName, EditText etNumber, View line1, View line2, View line3,
      TextView tvAdd, TextView tvBank, TextView tvTitleArea, TextView tvTitleBank,
      TextView tvTitleName, TextView tvTitleNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etArea = etArea;
    this.etName = etName;
    this.etNumber = etNumber;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.tvAdd = tvAdd;
    this.tvBank = tvBank;
    this.tvTitleArea = tvTitleArea;
    this.tvTitleBank = tvTitleBank;
    this.tvTitleName = tvTitleName;
    this.tvTitleNumber = tvTitleNumber;
  }

  @NonNull
  public static ActivityAddBandCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout parameters. Whether the view is added to it depends on
    // attachToRoot.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddBandCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAddBandCardBinding>inflateInternal(inflater, R.layout.activity_add_band_card, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddBandCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and ends up inflating with a null parent and no
    // attachment.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddBandCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root here means the layout's own root attributes cannot be resolved against a parent
    // container.
    return ViewDataBinding.<ActivityAddBandCardBinding>inflateInternal(inflater, R.layout.activity_add_band_card, null, false, component);
  }

  public static ActivityAddBandCardBinding bind(@NonNull View view) {
    // The view must be the root of an activity_add_band_card layout, because the lookup uses that
    // layout id.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddBandCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this abstract type. The object actually returned is the concrete
    // subclass the library creates for this layout.
    return (ActivityAddBandCardBinding)bind(component, view, R.layout.activity_add_band_card);
  }
}
