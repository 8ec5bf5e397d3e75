/*
 * Concrete binding for activity_leader_data. It locates the layout's views once, hands them to the
 * parent constructor, and keeps a dirty flag that tells the library whether a rebind is owed. No
 * variables or observed fields exist here, so a rebind only clears the flag.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ActivityLeaderDataBindingImpl extends ActivityLeaderDataBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @NonNull
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Each ID maps to a slot in the array that mapBindings fills. For example, R.id.clLayout goes
    // to slot 3, and the constructor casts bindings[3] to ConstraintLayout for clLayout, so the
    // slot numbers here and there must agree.
    sViewsWithIds.put(R.id.toolbar, 1);
    sViewsWithIds.put(R.id.toolbarTitle, 2);
    sViewsWithIds.put(R.id.clLayout, 3);
    sViewsWithIds.put(R.id.tvLeaderOverview, 4);
    sViewsWithIds.put(R.id.tvMessageNum, 5);
    sViewsWithIds.put(R.id.tvReplyNum, 6);
    sViewsWithIds.put(R.id.lin1, 7);
    sViewsWithIds.put(R.id.viewSplit, 8);
    sViewsWithIds.put(R.id.tabLayout, 9);
    sViewsWithIds.put(R.id.viewLine, 10);
    sViewsWithIds.put(R.id.viewPager, 11);
  }

  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout boundRootLayout;

  public ActivityLeaderDataBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array size of 12 covers slot 0 for the root plus the 11 ID slots listed above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityLeaderDataBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
      , (android.view.View) bindings[7]
      , (com.google.android.material.tabs.TabLayout) bindings[9]
      , (androidx.appcompat.widget.Toolbar) bindings[1]
      , (android.widget.TextView) bindings[2]
      , (android.widget.TextView) bindings[4]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[6]
      , (android.view.View) bindings[10]
      , (androidx.viewpager.widget.ViewPager) bindings[11]
      , (android.view.View) bindings[8]
      );
    // Slot 0 holds the root, which must be a ConstraintLayout or this cast throws
    // ClassCastException.
    this.boundRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.boundRootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and asks for a rebind, so hasPendingBindings stays true until
    // executeBindings runs.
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole rebind, since no view here is bound to an expression.
      mDirtyFlags = 0;
    }
  }
}
