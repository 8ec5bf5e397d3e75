/*
 * Exposes the views of the item_community_home_post layout as typed final fields, and offers
 * static methods that inflate that layout or wrap a view already inflated from it. Each inflate or
 * bind overload without a component argument gets DataBindingUtil's default component and forwards
 * to its deprecated twin. That twin hands the layout id to ViewDataBinding, which builds the
 * concrete subclass that fills every field. Fields are assigned once in the constructor and never
 * change, so callers can read them directly after inflation.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_community.view.SampleCoverFullVideo;
import com.ralnenor.module_community.view.more_text.interfaces.ListMoreTextView;
import com.ralnenor.module_main.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Abstract, so instances come only from the static factories below, which return the subclass tied
 * to this layout id.
 */
public abstract class ItemCommunityHomePostBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout clCircle;

  @NonNull
  public final ConstraintLayout clImg;

  @NonNull
  public final SampleCoverFullVideo clVideo;

  @NonNull
  public final FrameLayout flLayoutAuthor;

  @NonNull
  public final ShapeableImageView ivPic1;

  @NonNull
  public final ShapeableImageView ivPic2;

  @NonNull
  public final ShapeableImageView ivPic3;

  /**
   * Unlike the other fields, this is a nested binding for an included layout, so its views are
   * reached one level down through its own fields.
   */
  @NonNull
  public final LayoutCommunityAuthorBinding layoutAuthor;

  @NonNull
  public final CardView ngl;

  @NonNull
  public final CardView rlLcvVideo;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvCircleInfo;

  @NonNull
  public final ListMoreTextView tvContent;

  @NonNull
  public final TextView tvMoreNum;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvTime;

  /**
   * Only subclasses call this; every view argument arrives already resolved from the inflated
   * tree, and _localFieldCount tells the base class how many observable slots to track.
   */
  protected ItemCommunityHomePostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout clCircle, ConstraintLayout clImg, SampleCoverFullVideo clVideo,
      FrameLayout flLayoutAuthor, ShapeableImageView ivPic1, ShapeableImageView ivPic2,
      ShapeableImageView ivPic3, LayoutCommunityAuthorBinding layoutAuthor, CardView ngl,
      CardView rlLcvVideo, View topView, TextView tvCircleInfo, ListMoreTextView tvContent,
      TextView tvMoreNum, TextView tvReason, TextView tvTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCircle = clCircle;
    this.clImg = clImg;
    this.clVideo = clVideo;
    this.flLayoutAuthor = flLayoutAuthor;
    this.ivPic1 = ivPic1;
    this.ivPic2 = ivPic2;
    this.ivPic3 = ivPic3;
    this.layoutAuthor = layoutAuthor;
    this.ngl = ngl;
    this.rlLcvVideo = rlLcvVideo;
    this.topView = topView;
    this.tvCircleInfo = tvCircleInfo;
    this.tvContent = tvContent;
    this.tvMoreNum = tvMoreNum;
    this.tvReason = tvReason;
    this.tvTime = tvTime;
  }

  /**
   * Passing the parent as root lets LayoutInflater resolve the XML root's layout params against
   * it. With attachToRoot false, the caller decides when to add the view.
   */
  @NonNull
  public static ItemCommunityHomePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The root, attachToRoot and component arguments pass to inflateInternal unchanged, so the
   * returned binding is also attached when attachToRoot is true.
   */
  @NonNull
  @Deprecated
  public static ItemCommunityHomePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCommunityHomePostBinding>inflateInternal(inflater, R.layout.item_community_home_post, root, attachToRoot, component);
  }

  /**
   * With no parent given, the layout is inflated detached, and its root layout params are not
   * resolved against any container.
   */
  @NonNull
  public static ItemCommunityHomePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCommunityHomePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemCommunityHomePostBinding>inflateInternal(inflater, R.layout.item_community_home_post, null, false, component);
  }

  /**
   * For a view inflated elsewhere from item_community_home_post, such as with setContentView or a
   * plain LayoutInflater call.
   */
  public static ItemCommunityHomePostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCommunityHomePostBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on ViewDataBinding producing this layout's binding type for the given layout
    // id.
    return (ItemCommunityHomePostBinding)bind(component, view, R.layout.item_community_home_post);
  }
}
