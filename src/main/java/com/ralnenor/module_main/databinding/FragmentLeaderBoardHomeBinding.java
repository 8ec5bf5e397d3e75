/*
 * Collects the views of the fragment_leader_board_home layout into 33 public final fields. These
 * are a refresh layout, a nested scroll view, a banner, a view pager, a tab layout, two recycler
 * views, a ConstraintLayout Group, a shimmer view, a card and many text, image and plain views.
 * inflate makes that layout fresh, bind adopts an existing tree, and each short overload supplies
 * the default component before delegating. The protected constructor only assigns, so a concrete
 * subclass must find every view and pass all 33 in the declared order.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cooltechworks.views.shimmer.ShimmerView;
import com.ralnenor.module_main.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public abstract class FragmentLeaderBoardHomeBinding extends ViewDataBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final CardView cv;

  @NonNull
  public final View emptyView;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ConstraintLayout layoutTop;

  @NonNull
  public final View lin1;

  @NonNull
  public final View line;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  /**
   * A ConstraintLayout Group: changing its visibility changes that of every view it references.
   */
  @NonNull
  public final Group messageOverviewGroup;

  /**
   * Both this and rvMessage are RecyclerView, and only the names tell them apart, so mixing them
   * up in the constructor goes unnoticed by the compiler.
   */
  @NonNull
  public final RecyclerView rvHotReports;

  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final ShimmerView shimmerLeaderBoard;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvHotMessage;

  @NonNull
  public final TextView tvHotMessageMore;

  @NonNull
  public final TextView tvHotReports;

  @NonNull
  public final TextView tvHotReportsMore;

  /**
   * Typed as ImageView, unlike the TextView fields around it.
   */
  @NonNull
  public final ImageView tvMessage;

  @NonNull
  public final TextView tvMessageHint;

  @NonNull
  public final TextView tvMessageNum;

  @NonNull
  public final TextView tvMessageOverview;

  @NonNull
  public final TextView tvMessageOverviewMore;

  @NonNull
  public final TextView tvMessageTime;

  @NonNull
  public final TextView tvMoreMessage;

  @NonNull
  public final TextView tvReplyHint;

  @NonNull
  public final TextView tvReplyNum;

  @NonNull
  public final TextView tvReplyTime;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewStatus;

  /**
   * Takes 33 views in alphabetical order by name; callers pass them positionally, and most are
   * TextView or View, so a swapped pair still compiles but binds the wrong widgets.
   */
  protected FragmentLeaderBoardHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Banner banner, CardView cv, View emptyView, ImageView ivMore,
      ImageView ivSearch, ConstraintLayout layoutTop, View lin1, View line, View line2, View line3,
      Group messageOverviewGroup, RecyclerView rvHotReports, RecyclerView rvMessage,
      ShimmerView shimmerLeaderBoard, SmartRefreshLayout smartRefreshLayout,
      NestedScrollView svContent, TabLayout tabLayout, TextView tvHotMessage,
      TextView tvHotMessageMore, TextView tvHotReports, TextView tvHotReportsMore,
      ImageView tvMessage, TextView tvMessageHint, TextView tvMessageNum, TextView tvMessageOverview,
      TextView tvMessageOverviewMore, TextView tvMessageTime, TextView tvMoreMessage,
      TextView tvReplyHint, TextView tvReplyNum, TextView tvReplyTime, ViewPager viewPager,
      View viewStatus) {
    // All assignments below run after super, so a field read during ViewDataBinding's own
    // construction would still be null.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.cv = cv;
    this.emptyView = emptyView;
    this.ivMore = ivMore;
    this.ivSearch = ivSearch;
    this.layoutTop = layoutTop;
    this.lin1 = lin1;
    this.line = line;
    this.line2 = line2;
    this.line3 = line3;
    this.messageOverviewGroup = messageOverviewGroup;
    this.rvHotReports = rvHotReports;
    this.rvMessage = rvMessage;
    this.shimmerLeaderBoard = shimmerLeaderBoard;
    this.smartRefreshLayout = smartRefreshLayout;
    this.svContent = svContent;
    this.tabLayout = tabLayout;
    this.tvHotMessage = tvHotMessage;
    this.tvHotMessageMore = tvHotMessageMore;
    this.tvHotReports = tvHotReports;
    this.tvHotReportsMore = tvHotReportsMore;
    this.tvMessage = tvMessage;
    this.tvMessageHint = tvMessageHint;
    this.tvMessageNum = tvMessageNum;
    this.tvMessageOverview = tvMessageOverview;
    this.tvMessageOverviewMore = tvMessageOverviewMore;
    this.tvMessageTime = tvMessageTime;
    this.tvMoreMessage = tvMoreMessage;
    this.tvReplyHint = tvReplyHint;
    this.tvReplyNum = tvReplyNum;
    this.tvReplyTime = tvReplyTime;
    this.viewPager = viewPager;
    this.viewStatus = viewStatus;
  }

  @NonNull
  public static FragmentLeaderBoardHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false returns the root unattached, with parent used only for layout
    // parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeaderBoardHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates fragment_leader_board_home and returns its binding typed as this
    // class.
    return ViewDataBinding.<FragmentLeaderBoardHomeBinding>inflateInternal(inflater, R.layout.fragment_leader_board_home, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentLeaderBoardHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLeaderBoardHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent: the root is detached and has no parent layout parameters.
    return ViewDataBinding.<FragmentLeaderBoardHomeBinding>inflateInternal(inflater, R.layout.fragment_leader_board_home, null, false, component);
  }

  public static FragmentLeaderBoardHomeBinding bind(@NonNull View view) {
    // The non-deprecated entry point; it supplies the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLeaderBoardHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_leader_board_home.
    return (FragmentLeaderBoardHomeBinding)bind(component, view, R.layout.fragment_leader_board_home);
  }
}
