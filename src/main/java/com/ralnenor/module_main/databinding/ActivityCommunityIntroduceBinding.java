/*
 * Typed holder for the seven views of the activity_community_introduce layout, along with static
 * ways to build or wrap it. A subclass finds the views and passes them to the protected
 * constructor, which stores each one in a final field. The inflate overloads create a new tree
 * from R.layout.activity_community_introduce, and bind wraps an existing tree. The overloads
 * without a component forward DataBindingUtil.getDefaultComponent() to the deprecated ones.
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

public abstract class ActivityCommunityIntroduceBinding extends ViewDataBinding {
  @NonNull
  public final TextView communityIntroduce;

  @NonNull
  public final TextView communityManager;

  @NonNull
  public final TextView communityName;

  @NonNull
  public final TextView followNum;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final ImageView imgQrcode;

  @NonNull
  public final TextView postsNum;

  /**
   * The view arguments follow the alphabetical field order, not the layout order. Swapping two
   * TextView arguments would still compile, but text would then appear in the wrong view.
   */
  protected ActivityCommunityIntroduceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView communityIntroduce, TextView communityManager,
      TextView communityName, TextView followNum, ImageView imgPhoto, ImageView imgQrcode,
      TextView postsNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.communityIntroduce = communityIntroduce;
    this.communityManager = communityManager;
    this.communityName = communityName;
    this.followNum = followNum;
    this.imgPhoto = imgPhoto;
    this.imgQrcode = imgQrcode;
    this.postsNum = postsNum;
  }

  @NonNull
  public static ActivityCommunityIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent decides whether the new root is added to parent. When it is false, parent
    // still supplies the root's layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommunityIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The library picks the binding class registered for this layout id, and the cast narrows the
    // result.
    return (ActivityCommunityIntroduceBinding)ViewDataBinding.<ActivityCommunityIntroduceBinding>inflateInternal(inflater, R.layout.activity_community_introduce, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityCommunityIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommunityIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root is not attached and gets no container layout parameters.
    return ViewDataBinding.<ActivityCommunityIntroduceBinding>inflateInternal(inflater, R.layout.activity_community_introduce, null, false, component);
  }

  public static ActivityCommunityIntroduceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommunityIntroduceBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view already inflated from activity_community_introduce instead of creating a new
    // one.
    return (ActivityCommunityIntroduceBinding)bind(component, view, R.layout.activity_community_introduce);
  }
}
