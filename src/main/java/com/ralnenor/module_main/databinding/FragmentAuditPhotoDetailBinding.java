/*
 * Gives typed access to the banner, chip group and two text views of the
 * fragment_audit_photo_detail layout, and provides the static ways to create that binding. Each
 * inflate or bind call without a component supplies DataBindingUtil.getDefaultComponent() and
 * forwards to a deprecated overload. That overload passes R.layout.fragment_audit_photo_detail to
 * ViewDataBinding. The root ConstraintLayout has no public field here.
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
import com.google.android.material.chip.ChipGroup;
import com.youth.banner.Banner;

public abstract class FragmentAuditPhotoDetailBinding extends ViewDataBinding {
  @NonNull
  public final Banner bannerAudit;

  @NonNull
  public final ChipGroup groupHotTopic;

  @NonNull
  public final TextView tvAuditAbstract;

  @NonNull
  public final TextView tvBannerIndex;

  /**
   * The four views are stored in parameter order. tvAuditAbstract and tvBannerIndex share a type,
   * so swapping them would compile yet bind the wrong text view.
   */
  protected FragmentAuditPhotoDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner bannerAudit, ChipGroup groupHotTopic,
      TextView tvAuditAbstract, TextView tvBannerIndex) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerAudit = bannerAudit;
    this.groupHotTopic = groupHotTopic;
    this.tvAuditAbstract = tvAuditAbstract;
    this.tvBannerIndex = tvBannerIndex;
  }

  @NonNull
  public static FragmentAuditPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuditPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root is added to the parent only when attachToRoot is true; otherwise the parent only
    // supplies layout parameters.
    return ViewDataBinding.<FragmentAuditPhotoDetailBinding>inflateInternal(inflater, R.layout.fragment_audit_photo_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAuditPhotoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAuditPhotoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAuditPhotoDetailBinding>inflateInternal(inflater, R.layout.fragment_audit_photo_detail, null, false, component);
  }

  public static FragmentAuditPhotoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAuditPhotoDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentAuditPhotoDetailBinding)bind(component, view, R.layout.fragment_audit_photo_detail);
  }
}
