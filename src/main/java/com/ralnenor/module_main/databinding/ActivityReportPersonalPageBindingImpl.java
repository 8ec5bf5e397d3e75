/*
 * Completes the personal page binding. One walk over the view tree fills a fifteen-slot array, and
 * the constructor casts each slot into the matching field of the base class. The root
 * CoordinatorLayout sits in slot 0 and doubles as the cl field, so there is no separate root
 * field. A dirty-flag long marks pending rebinds. Because the layout has no variables or
 * observable fields, a rebind only clears that long.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.ralnenor.module_main.R;
import com.ralnenor.module_main.widget.expandabletextview.ExpandableTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public class ActivityReportPersonalPageBindingImpl extends ActivityReportPersonalPageBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot numbers follow the order in which ids are registered here, starting at 1 because the
    // root takes slot 0.
    sViewsWithIds.put(R.id.appBarLayout, 1);
    sViewsWithIds.put(R.id.collapsingLayout, 2);
    sViewsWithIds.put(R.id.clInfo, 3);
    sViewsWithIds.put(R.id.ivBg, 4);
    sViewsWithIds.put(R.id.ivAvatar, 5);
    sViewsWithIds.put(R.id.tvName, 6);
    sViewsWithIds.put(R.id.tvBrokeNews, 7);
    sViewsWithIds.put(R.id.tvReport, 8);
    sViewsWithIds.put(R.id.tvDescription, 9);
    sViewsWithIds.put(R.id.viewBgToolbar, 10);
    sViewsWithIds.put(R.id.toolbar, 11);
    sViewsWithIds.put(R.id.tvNameTop, 12);
    sViewsWithIds.put(R.id.tabLayout, 13);
    sViewsWithIds.put(R.id.viewPager, 14);
  }

  public ActivityReportPersonalPageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Fifteen slots: the root plus the fourteen ids registered above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
  }
  private ActivityReportPersonalPageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts are listed in constructor parameter order, while the slot indexes follow
    // registration order, so each pair must match. For example, ivAvatar is registered as 5 and is
    // therefore read from bindings[5].
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[1]
        , (CoordinatorLayout) bindings[0]
        , (ConstraintLayout) bindings[3]
        , (CollapsingToolbarLayout) bindings[2]
        , (ShapeableImageView) bindings[5]
        , (ImageView) bindings[4]
        , (TabLayout) bindings[13]
        , (Toolbar) bindings[11]
        , (TextView) bindings[7]
        , (ExpandableTextView) bindings[9]
        , (TextView) bindings[6]
        , (TextView) bindings[12]
        , (TextView) bindings[8]
        , (View) bindings[10]
        , (ViewPager) bindings[14]
        );
    // Clears the tag on the root, which is the cl view, before setRootTag records this binding on
    // it.
    this.cl.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resetting to 0 makes hasPendingBindings report false until the next invalidateAll.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
