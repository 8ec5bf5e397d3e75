/*
 * Holds final references to the views of the fragment_community_mine layout and offers inflate and
 * bind entry points that return the binding typed for this layout. The views include a
 * CoordinatorLayout root with an AppBarLayout and CollapsingToolbarLayout, a Toolbar, two
 * ConstraintLayout Groups, one RecyclerView, and many LinearLayouts, TextViews and ImageViews.
 * FragmentCommunityMineBindingImpl fills every field from one mapped array by calling the
 * constructor with arguments in a fixed order. That order must stay in step with the parameter
 * list here, or views land in the wrong fields or the casts fail.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class FragmentCommunityMineBinding extends ViewDataBinding {
  /**
   * Fields are sorted alphabetically by name, in the same order as the constructor parameters. A
   * field's position here says nothing about where its view sits in the layout.
   */
  @NonNull
  public final LinearLayout activityLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * This is the root CoordinatorLayout. The Impl takes it from slot 0 of the mapped array, so it
   * is the same view as the layout root.
   */
  @NonNull
  public final CoordinatorLayout cl;

  @NonNull
  public final ConstraintLayout clCreate;

  @NonNull
  public final ConstraintLayout clMine;

  @NonNull
  public final ConstraintLayout clSignIn;

  @NonNull
  public final CollapsingToolbarLayout collapsingLayout;

  @NonNull
  public final LinearLayout createLayout;

  @NonNull
  public final LinearLayout createLayoutGoLogin;

  @NonNull
  public final RelativeLayout cvAvatar;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final LinearLayout draftLayout;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references. Setting
   * hasLoginGroup or notLoginGroup therefore switches a whole set of views at once.
   */
  @NonNull
  public final Group hasLoginGroup;

  @NonNull
  public final ShapeableImageView ivAvatar;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final ImageView ivMessage;

  @NonNull
  public final FrameLayout layoutCreateChat;

  @NonNull
  public final LinearLayout layoutPoint;

  @NonNull
  public final LinearLayout layoutReadHistory;

  @NonNull
  public final LinearLayout leaderBoardLayout;

  @NonNull
  public final LinearLayout llCreate;

  @NonNull
  public final LinearLayout llFans;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout messageLayout;

  @NonNull
  public final LinearLayout moneyLayout;

  @NonNull
  public final LinearLayout myCommunity;

  /**
   * This is the second Group, paired with hasLoginGroup. A caller that shows one of them usually
   * hides the other, since both can be visible together.
   */
  @NonNull
  public final Group notLoginGroup;

  @NonNull
  public final LinearLayout officeHallLayout;

  @NonNull
  public final LinearLayout onlineChat;

  @NonNull
  public final LinearLayout pushHistoryLayout;

  /**
   * The RecyclerView shows nothing until the caller gives it a LayoutManager and an adapter.
   */
  @NonNull
  public final RecyclerView rvSignIn;

  @NonNull
  public final LinearLayout textSizeLayout;

  /**
   * This Toolbar is a plain view reference, and nothing here installs it as an action bar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCreateHint;

  @NonNull
  public final TextView tvCreateMore;

  @NonNull
  public final TextView tvCreateNum;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvGoLoginHint;

  @NonNull
  public final TextView tvIntoPersonInfo;

  @NonNull
  public final TextView tvLikeNum;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvMineHint;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTop;

  @NonNull
  public final TextView tvNoReadNum;

  @NonNull
  public final TextView tvSignIn;

  @NonNull
  public final TextView tvSignInDays;

  @NonNull
  public final View viewBgToolbar;

  /**
   * Called from the Impl's private constructor with 51 views, one for each slot from 0 to 50 of
   * its mapped array. _localFieldCount is 0 there because no observable field is tracked.
   */
  protected FragmentCommunityMineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout activityLayout, AppBarLayout appBarLayout,
      CoordinatorLayout cl, ConstraintLayout clCreate, ConstraintLayout clMine,
      ConstraintLayout clSignIn, CollapsingToolbarLayout collapsingLayout,
      LinearLayout createLayout, LinearLayout createLayoutGoLogin, RelativeLayout cvAvatar,
      LinearLayout dataLayout, LinearLayout draftLayout, Group hasLoginGroup,
      ShapeableImageView ivAvatar, ImageView ivBg, ImageView ivCert, ImageView ivMessage,
      FrameLayout layoutCreateChat, LinearLayout layoutPoint, LinearLayout layoutReadHistory,
      LinearLayout leaderBoardLayout, LinearLayout llCreate, LinearLayout llFans,
      LinearLayout llFollow, LinearLayout llLike, LinearLayout messageLayout,
      LinearLayout moneyLayout, LinearLayout myCommunity, Group notLoginGroup,
      LinearLayout officeHallLayout, LinearLayout onlineChat, LinearLayout pushHistoryLayout,
      RecyclerView rvSignIn, LinearLayout textSizeLayout, Toolbar toolbar, TextView tvCreateHint,
      TextView tvCreateMore, TextView tvCreateNum, TextView tvFansNum, TextView tvFollowNum,
      TextView tvGoLoginHint, TextView tvIntoPersonInfo, TextView tvLikeNum, TextView tvLogin,
      TextView tvMineHint, TextView tvName, TextView tvNameTop, TextView tvNoReadNum,
      TextView tvSignIn, TextView tvSignInDays, View viewBgToolbar) {
    // ViewDataBinding stores the component and root and sizes its observer list from
    // _localFieldCount before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityLayout = activityLayout;
    this.appBarLayout = appBarLayout;
    this.cl = cl;
    this.clCreate = clCreate;
    this.clMine = clMine;
    this.clSignIn = clSignIn;
    this.collapsingLayout = collapsingLayout;
    this.createLayout = createLayout;
    this.createLayoutGoLogin = createLayoutGoLogin;
    this.cvAvatar = cvAvatar;
    this.dataLayout = dataLayout;
    this.draftLayout = draftLayout;
    this.hasLoginGroup = hasLoginGroup;
    this.ivAvatar = ivAvatar;
    this.ivBg = ivBg;
    this.ivCert = ivCert;
    this.ivMessage = ivMessage;
    this.layoutCreateChat = layoutCreateChat;
    this.layoutPoint = layoutPoint;
    this.layoutReadHistory = layoutReadHistory;
    this.leaderBoardLayout = leaderBoardLayout;
    this.llCreate = llCreate;
    this.llFans = llFans;
    this.llFollow = llFollow;
    this.llLike = llLike;
    this.messageLayout = messageLayout;
    this.moneyLayout = moneyLayout;
    this.myCommunity = myCommunity;
    this.notLoginGroup = notLoginGroup;
    this.officeHallLayout = officeHallLayout;
    this.onlineChat = onlineChat;
    this.pushHistoryLayout = pushHistoryLayout;
    this.rvSignIn = rvSignIn;
    this.textSizeLayout = textSizeLayout;
    this.toolbar = toolbar;
    this.tvCreateHint = tvCreateHint;
    this.tvCreateMore = tvCreateMore;
    this.tvCreateNum = tvCreateNum;
    this.tvFansNum = tvFansNum;
    this.tvFollowNum = tvFollowNum;
    this.tvGoLoginHint = tvGoLoginHint;
    this.tvIntoPersonInfo = tvIntoPersonInfo;
    this.tvLikeNum = tvLikeNum;
    this.tvLogin = tvLogin;
    this.tvMineHint = tvMineHint;
    this.tvName = tvName;
    this.tvNameTop = tvNameTop;
    this.tvNoReadNum = tvNoReadNum;
    this.tvSignIn = tvSignIn;
    this.tvSignInDays = tvSignInDays;
    // After this line every field holds a non-null view, as the NonNull annotations promise,
    // provided the caller mapped each slot.
    this.viewBgToolbar = viewBgToolbar;
  }

  @NonNull
  public static FragmentCommunityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component registered with DataBindingUtil, which is null unless the app set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id into root, attaching it only when attachToRoot is
    // true, and returns the binding created for that layout. Its generic return type makes the
    // result match this class without a cast.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_community_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCommunityMineBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload has no parent, so it forwards to the two-argument form that inflates detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root is returned detached, and the caller
    // must supply layout params when adding it to a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_community_mine, null, false, component);
  }

  @NonNull
  public static FragmentCommunityMineBinding bind(@NonNull View view) {
    // Binds a view that already holds this layout, reusing the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCommunityMineBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only for a view inflated from fragment_community_mine. A view from another
    // layout produces a binding of a different type.
    return (FragmentCommunityMineBinding)bind(component, view, R.layout.fragment_community_mine);
  }
}
