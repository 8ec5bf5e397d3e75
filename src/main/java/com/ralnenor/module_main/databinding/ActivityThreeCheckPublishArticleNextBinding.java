/*
 * Gives typed access to the views of the activity_three_check_publish_article_next layout, among
 * them a ChipGroup, a RecyclerView, a SwitchButton and a TEditText. Every inflate and bind entry
 * point delegates to ViewDataBinding with this layout's resource id. The concrete subclass that
 * comes back locates each view and passes it into the protected constructor, which keeps it in a
 * public final field. The layout binds no variables, so callers read these fields and drive the
 * views directly.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;
import com.ralnenor.module_main.view.TEditText;
import com.google.android.material.chip.ChipGroup;

import me.drarebex.uix.widget.button.SwitchButton;

public abstract class ActivityThreeCheckPublishArticleNextBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnPublish;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TEditText editContent;

  @NonNull
  public final ChipGroup groupCoverNum;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final LinearLayout llChooseChannel;

  @NonNull
  public final LinearLayout llChooseCreator;

  @NonNull
  public final LinearLayout llOriginal;

  @NonNull
  public final RecyclerView rcv;

  @NonNull
  public final SwitchButton swOriginal;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvAbs;

  @NonNull
  public final TextView tvChooseChannel;

  @NonNull
  public final TextView tvChooseCreator;

  @NonNull
  public final TextView tvCoverTitle;

  /**
   * The 18 view arguments come in alphabetical order of field name, which subclasses must follow.
   * _localFieldCount is how many observable fields the binding watches.
   */
  protected ActivityThreeCheckPublishArticleNextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnPublish, TextView btnSave, TextView countTv,
      TEditText editContent, ChipGroup groupCoverNum, View line, View line2,
      LinearLayout llChooseChannel, LinearLayout llChooseCreator, LinearLayout llOriginal,
      RecyclerView rcv, SwitchButton swOriginal, Toolbar toolbar, TextView toolbarTitle,
      TextView tvAbs, TextView tvChooseChannel, TextView tvChooseCreator, TextView tvCoverTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPublish = btnPublish;
    this.btnSave = btnSave;
    this.countTv = countTv;
    this.editContent = editContent;
    this.groupCoverNum = groupCoverNum;
    this.line = line;
    this.line2 = line2;
    this.llChooseChannel = llChooseChannel;
    this.llChooseCreator = llChooseCreator;
    this.llOriginal = llOriginal;
    this.rcv = rcv;
    this.swOriginal = swOriginal;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvAbs = tvAbs;
    this.tvChooseChannel = tvChooseChannel;
    this.tvChooseCreator = tvChooseCreator;
    this.tvCoverTitle = tvCoverTitle;
  }

  /**
   * Inflates using the default component. attachToRoot adds the new tree to a non-null root, while
   * a root passed with attachToRoot false only lends layout parameters.
   */
  @NonNull
  public static ActivityThreeCheckPublishArticleNextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same inflation with an explicit binding component, so a caller can supply its own component
   * instead of the default.
   */
  @NonNull
  @Deprecated
  public static ActivityThreeCheckPublishArticleNextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityThreeCheckPublishArticleNextBinding>inflateInternal(inflater, R.layout.activity_three_check_publish_article_next, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, so the root gets no layout parameters from a container.
   */
  @NonNull
  public static ActivityThreeCheckPublishArticleNextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityThreeCheckPublishArticleNextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityThreeCheckPublishArticleNextBinding>inflateInternal(inflater, R.layout.activity_three_check_publish_article_next, null, false, component);
  }

  /**
   * Binds to an already inflated view, which must be the root of this layout. The general binding
   * the library returns is cast to this type.
   */
  public static ActivityThreeCheckPublishArticleNextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityThreeCheckPublishArticleNextBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityThreeCheckPublishArticleNextBinding)bind(component, view, R.layout.activity_three_check_publish_article_next);
  }
}
