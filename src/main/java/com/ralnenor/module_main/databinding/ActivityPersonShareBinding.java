/*
 * Holds typed, final references to the 19 views of layout activity_person_share. Static factories
 * either inflate that layout or attach to an existing view tree. Every factory ends in one of two
 * library calls, inflateInternal or bind, with the layout id fixed. Callers therefore get a
 * binding whose fields already point at the matching views. ActivityPersonShareBindingImpl
 * resolves those views by id and passes them to the protected constructor.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;
import com.ralnenor.module_main.widget.FollowNumVerticalView;
import com.google.android.material.imageview.ShapeableImageView;

import me.drarebex.uix.widget.image.CircleImageView;

public abstract class ActivityPersonShareBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ConstraintLayout clLogo;

  @NonNull
  public final ConstraintLayout clTarget;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBottomDes;

  @NonNull
  public final ShapeableImageView ivLogo;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final ImageView ivTopDes;

  /**
   * A plain View kept without a widget type, so only View methods are available on it.
   */
  @NonNull
  public final View line;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final TextView textview;

  @NonNull
  public final TextView tvCertification;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvDesc;

  /**
   * tvFans, tvFollow and tvLike share the custom FollowNumVerticalView type and differ only in
   * which view of the layout each one points to.
   */
  @NonNull
  public final FollowNumVerticalView tvFans;

  @NonNull
  public final FollowNumVerticalView tvFollow;

  @NonNull
  public final FollowNumVerticalView tvLike;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Each argument is stored as passed, without checks. The fields are final, so a binding keeps
   * these views for its whole life, and a new view tree needs a new binding. _localFieldCount
   * tells the parent how many observable fields to watch; ActivityPersonShareBindingImpl passes 0.
   */
  protected ActivityPersonShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCancel, ConstraintLayout clLogo, ConstraintLayout clTarget, CircleImageView ivAvatar,
      ImageView ivBottomDes, ShapeableImageView ivLogo, ImageView ivScan, ImageView ivTopDes,
      View line, RecyclerView rvItem, TextView textview, TextView tvCertification, TextView tvDes,
      TextView tvDesc, FollowNumVerticalView tvFans, FollowNumVerticalView tvFollow,
      FollowNumVerticalView tvLike, TextView tvName, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.clLogo = clLogo;
    this.clTarget = clTarget;
    this.ivAvatar = ivAvatar;
    this.ivBottomDes = ivBottomDes;
    this.ivLogo = ivLogo;
    this.ivScan = ivScan;
    this.ivTopDes = ivTopDes;
    this.line = line;
    this.rvItem = rvItem;
    this.textview = textview;
    this.tvCertification = tvCertification;
    this.tvDes = tvDes;
    this.tvDesc = tvDesc;
    this.tvFans = tvFans;
    this.tvFollow = tvFollow;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityPersonShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which stays null unless
    // setDefaultComponent was called.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies the layout params for the inflated root even when attachToRoot is false; with
    // true, the new tree is also added to root. The type argument only fixes the return type; the
    // object returned is the binding the library builds for activity_person_share.
    return ViewDataBinding.<ActivityPersonShareBinding>inflateInternal(inflater, R.layout.activity_person_share, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPersonShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPersonShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the tree comes back detached and without parent
    // layout params, so the caller must add getRoot() to a container itself.
    return ViewDataBinding.<ActivityPersonShareBinding>inflateInternal(inflater, R.layout.activity_person_share, null, false, component);
  }

  public static ActivityPersonShareBinding bind(@NonNull View view) {
    // view is expected to be the root of a tree inflated from activity_person_share.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonShareBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or builds the binding for view under this layout id and casts it. The cast holds
    // only if the library maps that id to this type.
    return (ActivityPersonShareBinding)bind(component, view, R.layout.activity_person_share);
  }
}
