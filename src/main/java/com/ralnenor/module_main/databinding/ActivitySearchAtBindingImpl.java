/*
 * Concrete binding for activity_search_at. A static table gives each view id a slot number, and
 * the public constructor has mapBindings fill a 12-slot array from the root. The private
 * constructor then casts each slot into the matching parent field and keeps slot 0, the root
 * ConstraintLayout, in mboundView0. The only mutable state is mDirtyFlags: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings tests it. No variable or observed field is
 * stored, so a binding pass writes nothing to any view.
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

public class ActivitySearchAtBindingImpl extends ActivitySearchAtBinding {
  /**
   * Null because the layout includes no other binding layouts; mapBindings receives it as is.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces this with 1 before any
   * pass runs.
   */
  private long mDirtyFlags = -1L;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slots start at 1 because mapBindings puts the root in slot 0. Each number here must match
    // the index cast in the private constructor; for example, etSearch is slot 2 and arrives from
    // bindings[2].
    sViewsWithIds.put(R.id.tvCancel, 1);
    sViewsWithIds.put(R.id.etSearch, 2);
    sViewsWithIds.put(R.id.ivClear, 3);
    sViewsWithIds.put(R.id.layoutHistory, 4);
    sViewsWithIds.put(R.id.tvHistoryTitle, 5);
    sViewsWithIds.put(R.id.ivDelete, 6);
    sViewsWithIds.put(R.id.groupHistory, 7);
    sViewsWithIds.put(R.id.llResult, 8);
    sViewsWithIds.put(R.id.tabResult, 9);
    sViewsWithIds.put(R.id.line, 10);
    sViewsWithIds.put(R.id.vpResult, 11);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public ActivitySearchAtBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 12 is the 11 ids registered above plus the root slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivitySearchAtBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 0 means no observable fields are tracked, which is why onFieldChange has nothing to
    // handle.
    super(bindingComponent, root, 0
        , (android.widget.EditText) bindings[2]
        , (com.google.android.material.chip.ChipGroup) bindings[7]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[6]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.view.View) bindings[10]
        , (android.widget.LinearLayout) bindings[8]
        , (com.google.android.material.tabs.TabLayout) bindings[9]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[5]
        , (androidx.viewpager.widget.ViewPager) bindings[11]
        );
    // The root has no field in the parent class, so it is held here instead.
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view so later lookups on that view return this instance.
    setRootTag(root);
    // Marks the binding dirty and schedules the first pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // The flags are read and written under the instance lock because a rebind can be requested
    // from another thread than the one running it.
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
    // Accepts any id and returns true without storing the value.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag is the whole pass, after which hasPendingBindings returns false until the
    // next invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
