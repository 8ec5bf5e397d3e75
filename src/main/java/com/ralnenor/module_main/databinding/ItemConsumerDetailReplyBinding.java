/*
 * Exposes the eleven views of the item_consumer_detail_reply layout as typed final fields, and
 * offers static methods that inflate the layout or wrap an already inflated view. Overloads
 * without a component argument get DataBindingUtil's default component and forward to deprecated
 * twins. Those twins give the layout id to ViewDataBinding, whose returned subclass assigns every
 * field in the constructor. After that the references never change, so a caller can read them from
 * any point in the binding's life.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Abstract; callers get instances only through inflate or bind, never by direct construction.
 */
public abstract class ItemConsumerDetailReplyBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ShapeableImageView ivAvatar;

  /**
   * A separate view from ivAvatar, even though both share the ShapeableImageView type.
   */
  @NonNull
  public final ShapeableImageView ivAvatarBg;

  /**
   * Only the reference is held; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvImages;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvIdentify;

  @NonNull
  public final TextView tvLeader;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTransform;

  @NonNull
  public final View viewLine;

  /**
   * Subclass-only; the eleven views arrive resolved from the mapped tree and are stored without
   * checks.
   */
  protected ItemConsumerDetailReplyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clContent, ShapeableImageView ivAvatar,
      ShapeableImageView ivAvatarBg, RecyclerView rvImages, TextView tvClose, TextView tvIdentify,
      TextView tvLeader, TextView tvReply, TextView tvTime, TextView tvTransform, View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.ivAvatar = ivAvatar;
    this.ivAvatarBg = ivAvatarBg;
    this.rvImages = rvImages;
    this.tvClose = tvClose;
    this.tvIdentify = tvIdentify;
    this.tvLeader = tvLeader;
    this.tvReply = tvReply;
    this.tvTime = tvTime;
    this.tvTransform = tvTransform;
    this.viewLine = viewLine;
  }

  /**
   * The parent is used to resolve the root's layout params. With attachToRoot false, the caller
   * adds the view.
   */
  @NonNull
  public static ItemConsumerDetailReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The arguments go unchanged to inflateInternal together with this layout's id.
   */
  @NonNull
  @Deprecated
  public static ItemConsumerDetailReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemConsumerDetailReplyBinding>inflateInternal(inflater, R.layout.item_consumer_detail_reply, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root's XML layout params are not resolved against any
   * container.
   */
  @NonNull
  public static ItemConsumerDetailReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemConsumerDetailReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemConsumerDetailReplyBinding>inflateInternal(inflater, R.layout.item_consumer_detail_reply, null, false, component);
  }

  /**
   * For a view already inflated from item_consumer_detail_reply; the layout id used is fixed to
   * that layout.
   */
  public static ItemConsumerDetailReplyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemConsumerDetailReplyBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemConsumerDetailReplyBinding)bind(component, view, R.layout.item_consumer_detail_reply);
  }
}
