/*
 * Exposes the five views of activity_point_record, among them a RecyclerView and a
 * SmartRefreshLayout, as final fields. It also provides the static inflate and bind methods that
 * create a binding for that layout. The non-deprecated overloads supply DataBindingUtil's default
 * component and delegate to the deprecated ones. Those pass R.layout.activity_point_record to
 * ViewDataBinding.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityPointRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refresh;

  @NonNull
  public final TextView tvMyPointNum;

  @NonNull
  public final TextView tvMyPointTitle;

  /**
   * Each view is assigned once. The parameter order (ivTop, recyclerView, refresh, tvMyPointNum,
   * tvMyPointTitle) is the order in which a subclass must pass its looked-up views.
   */
  protected ActivityPointRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivTop, RecyclerView recyclerView, SmartRefreshLayout refresh, TextView tvMyPointNum,
      TextView tvMyPointTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTop = ivTop;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.tvMyPointNum = tvMyPointNum;
    this.tvMyPointTitle = tvMyPointTitle;
  }

  @NonNull
  public static ActivityPointRecordBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPointRecordBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout params and the caller adds the view
    // itself.
    return ViewDataBinding.<ActivityPointRecordBinding>inflateInternal(inflater, R.layout.activity_point_record, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPointRecordBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPointRecordBinding inflate(LayoutInflater inflater, Object component) {
    // No parent is given, so the root's XML layout params are not resolved against any parent.
    return ViewDataBinding.<ActivityPointRecordBinding>inflateInternal(inflater, R.layout.activity_point_record, null, false, component);
  }

  public static ActivityPointRecordBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPointRecordBinding bind(View view, Object component) {
    // Keyed by the layout id, so view must come from activity_point_record for the cast to hold.
    return (ActivityPointRecordBinding)bind(component, view, R.layout.activity_point_record);
  }
}
