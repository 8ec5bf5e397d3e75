/*
 * Gives typed access to the bottom row of a follow-news item: three ConstraintLayout guidelines
 * and four texts for share, comment, likes and mark. The views come either from inflating
 * R.layout.item_home_follow_news_bottom through ViewDataBinding.inflateInternal, or from binding
 * an already inflated view through ViewDataBinding.bind with the same id. Overloads without a
 * component supply DataBindingUtil.getDefaultComponent(). All seven fields are final and set once
 * in the constructor.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public abstract class ItemHomeFollowNewsBottomBinding extends ViewDataBinding {
  /**
   * Guidelines act only as layout anchors and hold no content.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvLikes;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvShare;

  /**
   * Takes the guidelines and texts in a fixed order. The Impl subclass passes 0 as
   * _localFieldCount and supplies these views in this order from its bindings array.
   */
  protected ItemHomeFollowNewsBottomBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Guideline guideline1, Guideline guideline2, Guideline guideline3,
      TextView tvComment, TextView tvLikes, TextView tvMark, TextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.tvComment = tvComment;
    this.tvLikes = tvLikes;
    this.tvMark = tvMark;
    this.tvShare = tvShare;
  }

  /**
   * parent must be non-null here; attachToParent decides whether the new root is added to it.
   */
  @NonNull
  public static ItemHomeFollowNewsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeFollowNewsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeFollowNewsBottomBinding>inflateInternal(inflater, R.layout.item_home_follow_news_bottom, parent, attachToParent, component);
  }

  @NonNull
  public static ItemHomeFollowNewsBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates without a parent and with attachToParent false, so the caller must attach the
   * returned root.
   */
  @NonNull
  @Deprecated
  public static ItemHomeFollowNewsBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeFollowNewsBottomBinding>inflateInternal(inflater, R.layout.item_home_follow_news_bottom, null, false, component);
  }

  public static ItemHomeFollowNewsBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Narrows the superclass lookup result for R.layout.item_home_follow_news_bottom to this type.
   */
  @Deprecated
  public static ItemHomeFollowNewsBottomBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemHomeFollowNewsBottomBinding)bind(component, view, R.layout.item_home_follow_news_bottom);
  }
}
