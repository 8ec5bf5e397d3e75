/*
 * Collects typed references for thirty-nine views of the activity_live_video_detail layout. They
 * include a LiveCoverVideo player, a KsgLikeView and a ViewStubProxy for a stub that is inflated
 * later. Callers get an instance from the inflate overloads, which reach
 * ViewDataBinding.inflateInternal with that layout id, or from bind on an existing root. The
 * variants without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * ones. The concrete subclass finds each view and passes them all to the protected constructor in
 * a fixed order, so any new field needs a matching parameter and argument.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.viewpager.widget.ViewPager;

import com.ralnenor.module_main.R;
import com.ralnenor.module_main.widget.video.LiveCoverVideo;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.kaisengao.likeview.like.KsgLikeView;

public abstract class ActivityLiveVideoDetailBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout appfacLayout;

  @NonNull
  public final AppBarLayout appfacTitle;

  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final ConstraintLayout clLivingEnd;

  @NonNull
  public final ConstraintLayout clMakeAppointment;

  @NonNull
  public final ImageView ivCert;

  /**
   * AppCompatImageView is an ImageView subclass, so ImageView calls still work on it.
   */
  @NonNull
  public final AppCompatImageView ivCloseLive;

  @NonNull
  public final ImageView ivFailedIcon;

  /**
   * This is a RelativeLayout despite the iv prefix, so ImageView methods are not available on it.
   */
  @NonNull
  public final RelativeLayout ivFirstPlay;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final KsgLikeView likeView;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  /**
   * ShapeableImageView is a Material ImageView subclass whose shape comes from its shape
   * appearance model.
   */
  @NonNull
  public final ShapeableImageView liveAvatar;

  @NonNull
  public final RelativeLayout rlLiveInterrupt;

  @NonNull
  public final RelativeLayout rlVideoCantClick;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvAttention;

  /**
   * This is a LinearLayout, not a TextView, so setText does not apply. The day, hour, minute and
   * second TextViews are separate fields.
   */
  @NonNull
  public final LinearLayout tvCountDown;

  @NonNull
  public final TextView tvCountDownDay;

  @NonNull
  public final TextView tvCountDownHour;

  @NonNull
  public final TextView tvCountDownMin;

  @NonNull
  public final TextView tvCountDownSeconds;

  @NonNull
  public final TextView tvEndHint;

  @NonNull
  public final TextView tvLiveEndHint;

  @NonNull
  public final TextView tvLiveFans;

  @NonNull
  public final TextView tvLiveName;

  @NonNull
  public final TextView tvLiveStartTimeHint;

  @NonNull
  public final TextView tvLiveingNumber;

  @NonNull
  public final TextView tvMakeNotice;

  @NonNull
  public final TextView tvShowComment;

  /**
   * Typed as LiveCoverVideo so callers can use its player methods without casting.
   */
  @NonNull
  public final LiveCoverVideo videoPlay;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewStatus;

  /**
   * Wraps a ViewStub whose content does not exist until it is inflated through this proxy. Before
   * that, getBinding returns null and isInflated is false.
   */
  @NonNull
  public final ViewStubProxy vsPassword;

  /**
   * Each argument lands in the field of the same name. Thirteen parameters are TextView, so
   * swapping two of them would still compile but bind the wrong views.
   */
  protected ActivityLiveVideoDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CoordinatorLayout appfacLayout, AppBarLayout appfacTitle,
      ConstraintLayout clHead, ConstraintLayout clLivingEnd, ConstraintLayout clMakeAppointment,
      ImageView ivCert, AppCompatImageView ivCloseLive, ImageView ivFailedIcon,
      RelativeLayout ivFirstPlay, ImageView ivLike, ImageView ivShare, ImageView ivThumb,
      KsgLikeView likeView, View line1, View line2, View line3, View line4, ShapeableImageView liveAvatar,
      RelativeLayout rlLiveInterrupt, RelativeLayout rlVideoCantClick, TabLayout tabLayout,
      TextView tvAttention, LinearLayout tvCountDown, TextView tvCountDownDay,
      TextView tvCountDownHour, TextView tvCountDownMin, TextView tvCountDownSeconds,
      TextView tvEndHint, TextView tvLiveEndHint, TextView tvLiveFans, TextView tvLiveName,
      TextView tvLiveStartTimeHint, TextView tvLiveingNumber, TextView tvMakeNotice,
      TextView tvShowComment, LiveCoverVideo videoPlay, ViewPager viewPager, View viewStatus,
      ViewStubProxy vsPassword) {
    // The base class sizes its observable-field listeners from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.appfacLayout = appfacLayout;
    this.appfacTitle = appfacTitle;
    this.clHead = clHead;
    this.clLivingEnd = clLivingEnd;
    this.clMakeAppointment = clMakeAppointment;
    this.ivCert = ivCert;
    this.ivCloseLive = ivCloseLive;
    this.ivFailedIcon = ivFailedIcon;
    this.ivFirstPlay = ivFirstPlay;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.ivThumb = ivThumb;
    this.likeView = likeView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.liveAvatar = liveAvatar;
    this.rlLiveInterrupt = rlLiveInterrupt;
    this.rlVideoCantClick = rlVideoCantClick;
    this.tabLayout = tabLayout;
    this.tvAttention = tvAttention;
    this.tvCountDown = tvCountDown;
    this.tvCountDownDay = tvCountDownDay;
    this.tvCountDownHour = tvCountDownHour;
    this.tvCountDownMin = tvCountDownMin;
    this.tvCountDownSeconds = tvCountDownSeconds;
    this.tvEndHint = tvEndHint;
    this.tvLiveEndHint = tvLiveEndHint;
    this.tvLiveFans = tvLiveFans;
    this.tvLiveName = tvLiveName;
    this.tvLiveStartTimeHint = tvLiveStartTimeHint;
    this.tvLiveingNumber = tvLiveingNumber;
    this.tvMakeNotice = tvMakeNotice;
    this.tvShowComment = tvShowComment;
    this.videoPlay = videoPlay;
    this.viewPager = viewPager;
    this.viewStatus = viewStatus;
    this.vsPassword = vsPassword;
  }

  @NonNull
  public static ActivityLiveVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the hierarchy to root. False uses root, if any, only for the top
    // view's layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static ActivityLiveVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which XML is inflated, and the overload above also routes through here.
    return ViewDataBinding.<ActivityLiveVideoDetailBinding>inflateInternal(inflater, R.layout.activity_live_video_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLiveVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static ActivityLiveVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the returned root has no parent layout parameters until it is
    // added to a parent.
    return ViewDataBinding.<ActivityLiveVideoDetailBinding>inflateInternal(inflater, R.layout.activity_live_video_detail, null, false, component);
  }

  public static ActivityLiveVideoDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)} instead.
   */
  @Deprecated
  public static ActivityLiveVideoDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding registered for this layout id on an already inflated view and narrows
    // the result to this type.
    return (ActivityLiveVideoDetailBinding) bind(component, view, R.layout.activity_live_video_detail);
  }
}
