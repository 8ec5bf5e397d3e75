/*
 * Exposes typed fields for the card, chip group, cover image, play icon and abstract text of the
 * fragment_audit_video_detail layout. It also offers static methods that inflate the layout or
 * bind to an existing view. The overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated overloads, which hand
 * R.layout.fragment_audit_video_detail to ViewDataBinding. The root view is not among the fields.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;
import com.google.android.material.chip.ChipGroup;

public abstract class FragmentAuditVideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final CardView cvVideo;

  @NonNull
  public final ChipGroup groupHotTopic;

  @NonNull
  public final ImageView ivAuditCover;

  /**
   * Filled from the view whose id is news_play; the Impl subclass links the two through slot 5.
   */
  @NonNull
  public final ImageView newsPlay;

  @NonNull
  public final TextView tvAuditAbstract;

  /**
   * ivAuditCover and newsPlay are both ImageViews, so only the argument order keeps each field
   * pointing at the right view.
   */
  protected FragmentAuditVideoDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardView cvVideo, ChipGroup groupHotTopic, ImageView ivAuditCover,
      ImageView newsPlay, TextView tvAuditAbstract) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cvVideo = cvVideo;
    this.groupHotTopic = groupHotTopic;
    this.ivAuditCover = ivAuditCover;
    this.newsPlay = newsPlay;
    this.tvAuditAbstract = tvAuditAbstract;
  }

  @NonNull
  public static FragmentAuditVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuditVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAuditVideoDetailBinding>inflateInternal(inflater, R.layout.fragment_audit_video_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuditVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuditVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root gets no layout parameters from a parent here, and the caller
    // must add it to a container itself.
    return ViewDataBinding.<FragmentAuditVideoDetailBinding>inflateInternal(inflater, R.layout.fragment_audit_video_detail, null, false, component);
  }

  public static FragmentAuditVideoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuditVideoDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentAuditVideoDetailBinding)bind(component, view, R.layout.fragment_audit_video_detail);
  }
}
