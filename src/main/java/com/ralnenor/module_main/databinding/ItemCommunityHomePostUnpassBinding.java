/*
 * Exposes the five views of the item_community_home_post_unpass layout as typed final fields, and
 * offers static methods that inflate that layout or wrap an inflated view. Each overload without a
 * component argument gets DataBindingUtil's default component and forwards to a deprecated twin.
 * That twin passes the layout id to ViewDataBinding, which returns the subclass that assigns the
 * fields.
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

import com.ralnenor.module_main.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Holds one LinearLayout, two image views and two text views; nothing here sets their content.
 */
public abstract class ItemCommunityHomePostUnpassBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clName;

  @NonNull
  public final ShapeableImageView ivAuthor;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvR;

  /**
   * Called only by subclasses after the view tree has been mapped; each argument is stored as is
   * and never reassigned.
   */
  protected ItemCommunityHomePostUnpassBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout clName, ShapeableImageView ivAuthor, ImageView ivCert,
      TextView tvAuthorName, TextView tvR) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clName = clName;
    this.ivAuthor = ivAuthor;
    this.ivCert = ivCert;
    this.tvAuthorName = tvAuthorName;
    this.tvR = tvR;
  }

  /**
   * The parent is used to resolve layout params. With attachToRoot false, the caller adds the view
   * itself.
   */
  @NonNull
  public static ItemCommunityHomePostUnpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommunityHomePostUnpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommunityHomePostUnpassBinding>inflateInternal(inflater, R.layout.item_community_home_post_unpass, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent to resolve the root's layout params against.
   */
  @NonNull
  public static ItemCommunityHomePostUnpassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommunityHomePostUnpassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommunityHomePostUnpassBinding>inflateInternal(inflater, R.layout.item_community_home_post_unpass, null, false, component);
  }

  /**
   * Wraps a view that was inflated from item_community_home_post_unpass by other means.
   */
  public static ItemCommunityHomePostUnpassBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommunityHomePostUnpassBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the base class returning this layout's binding type for the given layout
    // id.
    return (ItemCommunityHomePostUnpassBinding)bind(component, view, R.layout.item_community_home_post_unpass);
  }
}
