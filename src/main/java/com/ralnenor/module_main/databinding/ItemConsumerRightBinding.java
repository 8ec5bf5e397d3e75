/*
 * Exposes the eleven views of the item_consumer_right layout as typed final fields, and offers
 * static methods that inflate that layout or wrap an already inflated view. Each overload lacking
 * a component argument gets DataBindingUtil's default component and forwards to a deprecated twin.
 * That twin gives R.layout.item_consumer_right to ViewDataBinding, which returns the subclass that
 * assigns the fields. All fields are final and set in one constructor, so they stay valid for the
 * binding's whole life.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;

/**
 * Abstract, so instances come only through inflate or bind, which return the subclass tied to this
 * layout.
 */
public abstract class ItemConsumerRightBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final ImageView ivMessageStatus;

  /**
   * Holds only the list reference; this class sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvCover;

  @NonNull
  public final TextView textEmpty;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToSomeone;

  @NonNull
  public final TextView tvType;

  /**
   * imgEmpty, textEmpty and viewEmpty are independent references, and this class sets no
   * visibility or content on any of them.
   */
  @NonNull
  public final LinearLayout viewEmpty;

  /**
   * Subclass-only; each view argument is stored as given and never reassigned.
   */
  protected ItemConsumerRightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgEmpty, ImageView ivMessageStatus, RecyclerView rvCover, TextView textEmpty,
      TextView tvContent, TextView tvName, TextView tvTime, TextView tvTitle, TextView tvToSomeone,
      TextView tvType, LinearLayout viewEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgEmpty = imgEmpty;
    this.ivMessageStatus = ivMessageStatus;
    this.rvCover = rvCover;
    this.textEmpty = textEmpty;
    this.tvContent = tvContent;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvToSomeone = tvToSomeone;
    this.tvType = tvType;
    this.viewEmpty = viewEmpty;
  }

  /**
   * Passing the parent resolves the root's layout params. With attachToRoot false, adding the view
   * is left to the caller.
   */
  @NonNull
  public static ItemConsumerRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every argument goes unchanged to inflateInternal along with the item_consumer_right layout id.
   */
  @NonNull
  @Deprecated
  public static ItemConsumerRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemConsumerRightBinding>inflateInternal(inflater, R.layout.item_consumer_right, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved.
   */
  @NonNull
  public static ItemConsumerRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemConsumerRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemConsumerRightBinding>inflateInternal(inflater, R.layout.item_consumer_right, null, false, component);
  }

  /**
   * Wraps a view already inflated from item_consumer_right.
   */
  public static ItemConsumerRightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemConsumerRightBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding returning this layout's binding type for the id.
    return (ItemConsumerRightBinding)bind(component, view, R.layout.item_consumer_right);
  }
}
