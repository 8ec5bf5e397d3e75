/*
 * Gives typed access to the four views of the activity_search_location layout: a search field, a
 * result list and two close controls. It creates an instance by inflating
 * R.layout.activity_search_location or by binding an existing view. Overloads without a component
 * argument add DataBindingUtil's default component and forward to the deprecated overloads that
 * take one. Views arrive only through the protected constructor, which a subclass must call with
 * each resolved view.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;

public abstract class ActivitySearchLocationBinding extends ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView rvResult;

  /**
   * Despite the tv prefix, this field is an ImageView; tvClose below is the TextView.
   */
  @NonNull
  public final ImageView tvCancel;

  @NonNull
  public final TextView tvClose;

  /**
   * tvCancel and tvClose have different types, so a swap between them would not compile.
   */
  protected ActivitySearchLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSearch, RecyclerView rvResult, ImageView tvCancel,
      TextView tvClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.rvResult = rvResult;
    this.tvCancel = tvCancel;
    this.tvClose = tvClose;
  }

  @NonNull
  public static ActivitySearchLocationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchLocationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // When attachToRoot is false, root only lends layout parameters to the inflated root.
    return ViewDataBinding.<ActivitySearchLocationBinding>inflateInternal(inflater, R.layout.activity_search_location, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySearchLocationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySearchLocationBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent, leaving the caller to attach the returned root.
    return ViewDataBinding.<ActivitySearchLocationBinding>inflateInternal(inflater, R.layout.activity_search_location, null, false, component);
  }

  public static ActivitySearchLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchLocationBinding bind(@NonNull View view, Object component) {
    // Maps an existing hierarchy that must have come from activity_search_location, then casts the
    // result to this type.
    return (ActivitySearchLocationBinding)bind(component, view, R.layout.activity_search_location);
  }
}
