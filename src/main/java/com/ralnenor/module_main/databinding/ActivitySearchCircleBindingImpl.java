/*
 * Concrete binding for activity_search_circle. Each of ten view ids gets a slot from 1 to 10,
 * mapBindings fills an 11-slot array from the root, and the private constructor casts each slot
 * into the parent field. Slot 0, the root ConstraintLayout, has no parent field and is kept in
 * mboundView0. mDirtyFlags is the only mutable state: invalidateAll sets it to 1 and requests a
 * rebind, executeBindings resets it to 0, and hasPendingBindings reports whether it is nonzero.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ActivitySearchCircleBindingImpl extends ActivitySearchCircleBinding {
  /**
   * Null because the layout includes no other binding layouts.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Begins with every bit set; the constructor's invalidateAll sets it to 1.
   */
  private long mDirtyFlags = -1L;
  static {
    sViewsWithIds = new SparseIntArray();
    // Numbers must agree with the indices cast in the private constructor. For example, tvCancel
    // is slot 1 and arrives from bindings[1], and vpResult is slot 10 and arrives from
    // bindings[10].
    sViewsWithIds.put(R.id.tvCancel, 1);
    sViewsWithIds.put(R.id.etSearch, 2);
    sViewsWithIds.put(R.id.ivClear, 3);
    sViewsWithIds.put(R.id.layoutHistory, 4);
    sViewsWithIds.put(R.id.tvHistoryTitle, 5);
    sViewsWithIds.put(R.id.ivDelete, 6);
    sViewsWithIds.put(R.id.groupHistory, 7);
    sViewsWithIds.put(R.id.llResult, 8);
    sViewsWithIds.put(R.id.tabResult, 9);
    sViewsWithIds.put(R.id.vpResult, 10);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivitySearchCircleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 11 is the ten registered ids plus the root at slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ActivitySearchCircleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[2]
        , (com.google.android.material.chip.ChipGroup) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[8]
        , (com.google.android.material.tabs.TabLayout) bindings[9]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (androidx.viewpager.widget.ViewPager) bindings[10]
        );
    // The root has no field in the parent, so it is kept here.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root so a later lookup on that view returns this instance.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Done under the instance lock, as are all reads and writes of the flags.
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for any id and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because the constructor passed 0 observable fields.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // The pass only resets the flag; no view is written.
      mDirtyFlags = 0;
    }
  }
}
