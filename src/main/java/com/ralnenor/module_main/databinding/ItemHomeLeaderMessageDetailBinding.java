/*
 * Gives typed access to the leader-message detail item: an image ivAt and the texts tv1, tvLeader,
 * tvReply and tvTitle. Inflating goes through ViewDataBinding.inflateInternal with
 * R.layout.item_home_leader_message_detail. Binding an existing view goes through
 * ViewDataBinding.bind with the same id. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public abstract class ItemHomeLeaderMessageDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAt;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvLeader;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the five views in the order given and forwards _localFieldCount unchanged to
   * ViewDataBinding.
   */
  protected ItemHomeLeaderMessageDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivAt, TextView tv1, TextView tvLeader, TextView tvReply,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAt = ivAt;
    this.tv1 = tv1;
    this.tvLeader = tvLeader;
    this.tvReply = tvReply;
    this.tvTitle = tvTitle;
  }

  /**
   * Requires a parent; attachToParent decides whether the inflated root is added to it.
   */
  @NonNull
  public static ItemHomeLeaderMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeLeaderMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeLeaderMessageDetailBinding>inflateInternal(inflater, R.layout.item_home_leader_message_detail, parent, attachToParent, component);
  }

  /**
   * Uses the default component with no parent, so the root is returned detached.
   */
  @NonNull
  public static ItemHomeLeaderMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Performs the same inflation with an explicit component, a null parent and attachToParent
   * false.
   */
  @NonNull
  @Deprecated
  public static ItemHomeLeaderMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeLeaderMessageDetailBinding>inflateInternal(inflater, R.layout.item_home_leader_message_detail, null, false, component);
  }

  public static ItemHomeLeaderMessageDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Narrows the superclass lookup for this layout id to this type. The one-argument bind reaches
   * here with the default component.
   */
  @Deprecated
  public static ItemHomeLeaderMessageDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemHomeLeaderMessageDetailBinding)bind(component, view, R.layout.item_home_leader_message_detail);
  }
}
