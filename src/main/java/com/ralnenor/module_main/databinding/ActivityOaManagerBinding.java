/*
 * Holds typed references to seventeen views of activity_oa_manager: four ConstraintLayout groups,
 * six ImageViews, a RecyclerView, five TextViews and a plain View. It also supplies static inflate
 * and bind factories for that layout. The overloads without a component use
 * DataBindingUtil.getDefaultComponent() and forward to deprecated variants. Those pass
 * R.layout.activity_oa_manager to ViewDataBinding and return the concrete subclass, which sets
 * every final field once through the protected constructor.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;

public abstract class ActivityOaManagerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clProcessed;

  @NonNull
  public final ConstraintLayout clReceived;

  @NonNull
  public final ConstraintLayout clSend;

  @NonNull
  public final ConstraintLayout clTODO;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivProcessed;

  @NonNull
  public final ImageView ivReceived;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivTODO;

  @NonNull
  public final ImageView ivWriteArticle;

  @NonNull
  public final RecyclerView oaList;

  @NonNull
  public final TextView tvProcessedUnread;

  @NonNull
  public final TextView tvReceivedUnread;

  @NonNull
  public final TextView tvSendUnread;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnread;

  @NonNull
  public final View viewStatus;

  /**
   * Parameters follow the alphabetical field order, and a subclass must pass the views in exactly
   * that order. _localFieldCount is handed to ViewDataBinding unchanged.
   */
  protected ActivityOaManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clProcessed, ConstraintLayout clReceived, ConstraintLayout clSend,
      ConstraintLayout clTODO, ImageView ivBack, ImageView ivProcessed, ImageView ivReceived,
      ImageView ivSend, ImageView ivTODO, ImageView ivWriteArticle, RecyclerView oaList,
      TextView tvProcessedUnread, TextView tvReceivedUnread, TextView tvSendUnread,
      TextView tvTitle, TextView tvUnread, View viewStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clProcessed = clProcessed;
    this.clReceived = clReceived;
    this.clSend = clSend;
    this.clTODO = clTODO;
    this.ivBack = ivBack;
    this.ivProcessed = ivProcessed;
    this.ivReceived = ivReceived;
    this.ivSend = ivSend;
    this.ivTODO = ivTODO;
    this.ivWriteArticle = ivWriteArticle;
    this.oaList = oaList;
    this.tvProcessedUnread = tvProcessedUnread;
    this.tvReceivedUnread = tvReceivedUnread;
    this.tvSendUnread = tvSendUnread;
    this.tvTitle = tvTitle;
    this.tvUnread = tvUnread;
    this.viewStatus = viewStatus;
  }

  /**
   * root may be null. With attachToRoot false, root only lends layout parameters to the inflated
   * view.
   */
  @NonNull
  public static ActivityOaManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityOaManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding.inflateInternal inflates by this layout id and returns the subclass built
    // for it.
    return ViewDataBinding.<ActivityOaManagerBinding>inflateInternal(inflater, R.layout.activity_oa_manager, root, attachToRoot, component);
  }

  /**
   * Detached inflation with the default component.
   */
  @NonNull
  public static ActivityOaManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityOaManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false leave the new tree unattached until the caller adds it.
    return ViewDataBinding.<ActivityOaManagerBinding>inflateInternal(inflater, R.layout.activity_oa_manager, null, false, component);
  }

  /**
   * For a layout inflated elsewhere, such as by setContentView. view must be the root of
   * activity_oa_manager.
   */
  public static ActivityOaManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityOaManagerBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the general binding looked up for this layout id to this class.
    return (ActivityOaManagerBinding)bind(component, view, R.layout.activity_oa_manager);
  }
}
