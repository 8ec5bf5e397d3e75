/*
 * Gives typed access to the nine views of activity_oa_approve_detail and static factories that
 * inflate or bind that layout. The non-deprecated overloads supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones. Those pass
 * R.layout.activity_oa_approve_detail to ViewDataBinding, which produces the concrete subclass
 * that fills these final fields through the protected constructor. The root view of the layout is
 * not among the fields.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;

public abstract class ActivityOaApproveDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final LinearLayout llOperate;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPassOn;

  @NonNull
  public final TextView tvReject;

  @NonNull
  public final View viewStatus;

  /**
   * The subclass passes views in alphabetical field order. _localFieldCount sizes
   * ViewDataBinding's observed-field table.
   */
  protected ActivityOaApproveDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivBack, ConstraintLayout layoutTop, LinearLayout llOperate,
      RecyclerView rvList, TextView tvAgree, TextView tvCancel, TextView tvPassOn, TextView tvReject,
      View viewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.layoutTop = layoutTop;
    this.llOperate = llOperate;
    this.rvList = rvList;
    this.tvAgree = tvAgree;
    this.tvCancel = tvCancel;
    this.tvPassOn = tvPassOn;
    this.tvReject = tvReject;
    this.viewStatus = viewStatus;
  }

  /**
   * A null root is allowed. In that case attachToRoot has no parent to attach to.
   */
  @NonNull
  public static ActivityOaApproveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityOaApproveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here decides which subclass inflateInternal builds and returns.
    return ViewDataBinding.<ActivityOaApproveDetailBinding>inflateInternal(inflater, R.layout.activity_oa_approve_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOaApproveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityOaApproveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must add the returned root to a view hierarchy.
    return ViewDataBinding.<ActivityOaApproveDetailBinding>inflateInternal(inflater, R.layout.activity_oa_approve_detail, null, false, component);
  }

  /**
   * Binds to a tree that was already inflated. view must be the layout's root.
   */
  public static ActivityOaApproveDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityOaApproveDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the general binding looked up for this layout id to this type.
    return (ActivityOaApproveDetailBinding)bind(component, view, R.layout.activity_oa_approve_detail);
  }
}
