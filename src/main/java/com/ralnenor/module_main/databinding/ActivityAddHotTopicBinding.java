/*
 * Declares typed handles to the views of the activity_add_hot_topic layout and the static inflate
 * and bind entry points for it. The layout offers a search bar with clear and cancel controls, a
 * hot-topic list, and a result list wrapped in a SmartRefreshLayout. Each entry point ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.activity_add_hot_topic.
 * The returned concrete subclass assigns the final fields once through the protected constructor.
 * Overloads without a component argument use DataBindingUtil.getDefaultComponent().
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityAddHotTopicBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  /**
   * The result list's refresh container, separate from rvResultTopic itself, which is the
   * RecyclerView inside it.
   */
  @NonNull
  public final SmartRefreshLayout layoutResultTopic;

  @NonNull
  public final RecyclerView rvHotTopic;

  @NonNull
  public final RecyclerView rvResultTopic;

  @NonNull
  public final ConstraintLayout searchGroup;

  @NonNull
  public final TextView tvCancel;

  /**
   * The views come in alphabetical order of field name. rvHotTopic and rvResultTopic share a type,
   * so passing them in the wrong order would compile and silently swap the two lists.
   */
  protected ActivityAddHotTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etSearch, ImageView ivClear, SmartRefreshLayout layoutResultTopic,
      RecyclerView rvHotTopic, RecyclerView rvResultTopic, ConstraintLayout searchGroup,
      TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.layoutResultTopic = layoutResultTopic;
    this.rvHotTopic = rvHotTopic;
    this.rvResultTopic = rvResultTopic;
    this.searchGroup = searchGroup;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static ActivityAddHotTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Chooses the default component so callers do not need to supply one.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddHotTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new view is added to root only when attachToRoot is true; otherwise root only provides
    // layout parameters.
    return ViewDataBinding.<ActivityAddHotTopicBinding>inflateInternal(inflater, R.layout.activity_add_hot_topic, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddHotTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddHotTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, leaving placement to the caller.
    return ViewDataBinding.<ActivityAddHotTopicBinding>inflateInternal(inflater, R.layout.activity_add_hot_topic, null, false, component);
  }

  public static ActivityAddHotTopicBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddHotTopicBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_add_hot_topic layout; the binding is resolved
    // through that layout id and cast to this type.
    return (ActivityAddHotTopicBinding)bind(component, view, R.layout.activity_add_hot_topic);
  }
}
