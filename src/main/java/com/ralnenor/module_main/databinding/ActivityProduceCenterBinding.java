/*
 * Typed handle to the produce-center layout. It holds final references to its app bar, header,
 * statistic number views, toolbar, text views and content container, plus one bindable
 * CommunityAuthorModel. Callers supply the author through setAuthor, which the concrete subclass
 * implements to store mAuthor and schedule a rebind. getAuthor reads the value back. The static
 * inflate and bind overloads resolve to ViewDataBinding.inflateInternal or bind with
 * activity_produce_center, using the default component when none is given.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_community.model.CommunityAuthorModel;
import com.ralnenor.module_community.view.ReadNumView;
import com.ralnenor.module_main.R;
import com.ralnenor.module_main.widget.VerifyStatusView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ActivityProduceCenterBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * The implementation fills this from slot 0, so cl is also the layout's root view.
   */
  @NonNull
  public final CoordinatorLayout cl;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  /**
   * The implementation maps this FrameLayout to the container id.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ShapeableImageView ivAuthor;

  @NonNull
  public final ShapeableImageView ivAvatarTag;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ReadNumView numCommentAll;

  @NonNull
  public final ReadNumView numExposureAll;

  @NonNull
  public final ReadNumView numFansAll;

  @NonNull
  public final ReadNumView numIncomeAll;

  @NonNull
  public final ReadNumView numLikeAll;

  @NonNull
  public final ReadNumView numReadAll;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDataCenter;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvMoreData;

  @NonNull
  public final TextView tvMoreProduce;

  @NonNull
  public final TextView tvMyProduce;

  @NonNull
  public final TextView tvName;

  /**
   * tvNameTop is the only view that takes data from a binding: the implementation sets its text
   * from the author's name on each pass that sees a dirty flag.
   */
  @NonNull
  public final TextView tvNameTop;

  @NonNull
  public final VerifyStatusView tvVerify;

  /**
   * This is a plain View taken from the viewBgToolbar id.
   */
  @NonNull
  public final View viewBgToolbar;

  @Bindable
  protected CommunityAuthorModel mAuthor;

  /**
   * All view references arrive here already cast by the subclass, in this exact parameter order,
   * and are assigned once.
   */
  protected ActivityProduceCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout cl,
      @NonNull ConstraintLayout clInfo, @NonNull CollapsingToolbarLayout collapsingLayout,
      @NonNull FrameLayout container, @NonNull ShapeableImageView ivAuthor,
      @NonNull ShapeableImageView ivAvatarTag, @NonNull ImageView ivBg,
      @NonNull ReadNumView numCommentAll, @NonNull ReadNumView numExposureAll,
      @NonNull ReadNumView numFansAll, @NonNull ReadNumView numIncomeAll,
      @NonNull ReadNumView numLikeAll, @NonNull ReadNumView numReadAll,
      @NonNull Toolbar toolbar, @NonNull TextView tvDataCenter, @NonNull TextView tvDescription,
      @NonNull TextView tvMoreData, @NonNull TextView tvMoreProduce, @NonNull TextView tvMyProduce,
      @NonNull TextView tvName, @NonNull TextView tvNameTop, @NonNull VerifyStatusView tvVerify,
      @NonNull View viewBgToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.cl = cl;
    this.clInfo = clInfo;
    this.collapsingLayout = collapsingLayout;
    this.container = container;
    this.ivAuthor = ivAuthor;
    this.ivAvatarTag = ivAvatarTag;
    this.ivBg = ivBg;
    this.numCommentAll = numCommentAll;
    this.numExposureAll = numExposureAll;
    this.numFansAll = numFansAll;
    this.numIncomeAll = numIncomeAll;
    this.numLikeAll = numLikeAll;
    this.numReadAll = numReadAll;
    this.toolbar = toolbar;
    this.tvDataCenter = tvDataCenter;
    this.tvDescription = tvDescription;
    this.tvMoreData = tvMoreData;
    this.tvMoreProduce = tvMoreProduce;
    this.tvMyProduce = tvMyProduce;
    this.tvName = tvName;
    this.tvNameTop = tvNameTop;
    this.tvVerify = tvVerify;
    this.viewBgToolbar = viewBgToolbar;
  }

  /**
   * The method is abstract so that the implementation can raise its dirty flag and request a
   * rebind along with the assignment. Writing mAuthor directly would leave tvNameTop stale.
   */
  public abstract void setAuthor(@Nullable CommunityAuthorModel author);

  @Nullable
  public CommunityAuthorModel getAuthor() {
    // Returns the last value passed to setAuthor, which may be null, and null if setAuthor was
    // never called.
    return mAuthor;
  }

  @NonNull
  public static ActivityProduceCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProduceCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and delegates to the four-argument inflate.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProduceCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params, and attachToRoot decides whether the inflated view
    // is also added to root.
    return ViewDataBinding.<ActivityProduceCenterBinding>inflateInternal(inflater, R.layout.activity_produce_center, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityProduceCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The inflated root stays detached because the parent is null and attachToRoot is false.
    return ViewDataBinding.<ActivityProduceCenterBinding>inflateInternal(inflater, R.layout.activity_produce_center, null, false, component);
  }

  public static ActivityProduceCenterBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProduceCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects view to be the root of activity_produce_center.
    return (ActivityProduceCenterBinding)bind(component, view, R.layout.activity_produce_center);
  }
}
