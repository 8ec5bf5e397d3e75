/*
 * Gives typed access to the four views of the topic-detail item layout: a cover image, a title, a
 * description and a go text. It builds them either by inflating that layout or by binding a view
 * that was already inflated from it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.item_home_conversation_topic_detail. Every bind
 * overload ends in ViewDataBinding.bind with that same id. The overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent().
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemHomeConversationTopicDetailBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvGo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives views the subclass has already located. _localFieldCount is the number of observable
   * fields the binding tracks, and the Impl subclass passes 0.
   */
  protected ItemHomeConversationTopicDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView ivCover, TextView tvDesc, TextView tvGo,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvDesc = tvDesc;
    this.tvGo = tvGo;
    this.tvTitle = tvTitle;
  }

  /**
   * parent must be non-null here; attachToParent decides whether the new root is added to it.
   */
  @NonNull
  public static ItemHomeConversationTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeConversationTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ItemHomeConversationTopicDetailBinding>inflateInternal(inflater, R.layout.item_home_conversation_topic_detail, parent, attachToParent, component);
  }

  @NonNull
  public static ItemHomeConversationTopicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToParent false, so the root comes back detached and the
   * caller must add it to a hierarchy.
   */
  @NonNull
  @Deprecated
  public static ItemHomeConversationTopicDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemHomeConversationTopicDetailBinding>inflateInternal(inflater, R.layout.item_home_conversation_topic_detail, null, false, component);
  }

  /**
   * Used for a view already inflated from this layout, such as an adapter's item view, and
   * supplies the default component.
   */
  public static ItemHomeConversationTopicDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Looks up the binding for view under R.layout.item_home_conversation_topic_detail and narrows
   * the result to this type.
   */
  @Deprecated
  public static ItemHomeConversationTopicDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemHomeConversationTopicDetailBinding)bind(component, view, R.layout.item_home_conversation_topic_detail);
  }
}
