/*
 * Declares typed references to the eight TextViews of the activity_point_detail layout, plus the
 * static entry points that produce a binding for it. The inflate overloads and the one-argument
 * bind fall back to DataBindingUtil's default component. They then hand off to ViewDataBinding
 * with R.layout.activity_point_detail. A subclass constructor supplies the views, which are fixed
 * once assigned.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public abstract class ActivityPointDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameDesc;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTimeDesc;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTipDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * The views arrive already looked up, in alphabetical field-name order, and a subclass must pass
   * them in exactly that order. _localFieldCount is the number of observable fields the subclass
   * watches.
   */
  protected ActivityPointDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvName, TextView tvNameDesc, TextView tvNum, TextView tvTime, TextView tvTimeDesc,
      TextView tvTip, TextView tvTipDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvName = tvName;
    this.tvNameDesc = tvNameDesc;
    this.tvNum = tvNum;
    this.tvTime = tvTime;
    this.tvTimeDesc = tvTimeDesc;
    this.tvTip = tvTip;
    this.tvTipDesc = tvTipDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityPointDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPointDetailBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // attachToRoot true adds the inflated tree to root. False uses root, if one is given, only for
    // layout params.
    return ViewDataBinding.<ActivityPointDetailBinding>inflateInternal(inflater, R.layout.activity_point_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPointDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPointDetailBinding inflate(LayoutInflater inflater, Object component) {
    // Passes a null parent and false, so the layout root gets no parent-derived layout params and
    // the caller must place it.
    return ViewDataBinding.<ActivityPointDetailBinding>inflateInternal(inflater, R.layout.activity_point_detail, null, false, component);
  }

  public static ActivityPointDetailBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPointDetailBinding bind(View view, Object component) {
    // The cast relies on view having been inflated from activity_point_detail, since the lookup is
    // keyed by that layout id.
    return (ActivityPointDetailBinding)bind(component, view, R.layout.activity_point_detail);
  }
}
