/*
 * Concrete binding for activity_search, with 21 views. A static table assigns each view id a slot
 * from 1 to 20, mapBindings fills a 21-slot array from the root, and the private constructor casts
 * each slot into the parent's field of matching name. Unlike the search-at binding, the root in
 * slot 0 is exposed as clContainer, so no separate root field exists. mDirtyFlags is the only
 * state: set by invalidateAll, cleared by executeBindings and tested by hasPendingBindings.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ActivitySearchBindingImpl extends ActivitySearchBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  /**
   * All bits set at first, then replaced by 1 when the constructor calls invalidateAll.
   */
  private long mDirtyFlags = -1L;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot 0 is left for the root, so numbering starts at 1. A slot number here must match the
    // index cast for that view in the private constructor; for example, rvHistory is 14 and
    // arrives from bindings[14].
    sViewsWithIds.put(R.id.llTop, 1);
    sViewsWithIds.put(R.id.ivCancel, 2);
    sViewsWithIds.put(R.id.etSearch, 3);
    sViewsWithIds.put(R.id.ivClear, 4);
    sViewsWithIds.put(R.id.tvSearchBt, 5);
    sViewsWithIds.put(R.id.viewDivideLine, 6);
    sViewsWithIds.put(R.id.ivAi, 7);
    sViewsWithIds.put(R.id.layoutHistory, 8);
    sViewsWithIds.put(R.id.tvHistoryTitle, 9);
    sViewsWithIds.put(R.id.llDeletePre, 10);
    sViewsWithIds.put(R.id.llDeleteIng, 11);
    sViewsWithIds.put(R.id.tvDeleteAll, 12);
    sViewsWithIds.put(R.id.tvDeleteFinish, 13);
    sViewsWithIds.put(R.id.rvHistory, 14);
    sViewsWithIds.put(R.id.hotSearchList, 15);
    sViewsWithIds.put(R.id.tvHotTitle, 16);
    sViewsWithIds.put(R.id.rvSearchHot, 17);
    sViewsWithIds.put(R.id.llResult, 18);
    sViewsWithIds.put(R.id.tabResult, 19);
    sViewsWithIds.put(R.id.vpResult, 20);
  }

  public ActivitySearchBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 21 is the 20 ids registered above plus the root slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
  }
  private ActivitySearchBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the parent constructor's alphabetical parameter order, so the slot indices
    // jump around. For example, the first argument is bindings[0], the root, and the second is
    // bindings[3], etSearch.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.EditText) bindings[3]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.ImageView) bindings[7]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        , (android.widget.ImageView) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[11]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.LinearLayout) bindings[18]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[14]
        , (androidx.recyclerview.widget.RecyclerView) bindings[17]
        , (com.google.android.material.tabs.TabLayout) bindings[19]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[5]
        , (android.view.View) bindings[6]
        , (androidx.viewpager.widget.ViewPager) bindings[20]
        );
    // The root is reached through clContainer because it fills the parent's first view field.
    this.clContainer.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and requests the first pass.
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
    // Nonzero means a pass has been requested but executeBindings has not yet cleared the flag.
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Accepts any id and returns true without keeping the value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked (the constructor passes 0), so no change ever triggers a
    // rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The pass only clears the flag; no view is updated.
      mDirtyFlags = 0;
    }
  }
}
