/*
 * Concrete binding for activity_leader_message_list. mapBindings fills a three-slot array, with
 * the root in slot 0, viewStatus in 1 and frameLayout in 2. The constructor hands those views up,
 * and a dirty flag drives a rebind cycle that has nothing to bind.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ActivityLeaderMessageListBindingImpl extends ActivityLeaderMessageListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @NonNull
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slot 1 becomes viewStatus and slot 2 becomes frameLayout. The super call below reads them in
    // reverse order because the parent lists frameLayout first.
    sViewsWithIds.put(R.id.viewStatus, 1);
    sViewsWithIds.put(R.id.frameLayout, 2);
  }

  private long mDirtyFlags = -1L;

  // views
  @NonNull
  private final android.widget.LinearLayout boundRootLayout;

  public ActivityLeaderMessageListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityLeaderMessageListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.FrameLayout) bindings[2]
      , (android.view.View) bindings[1]
      );
    // Slot 0 is the LinearLayout root; any other root type makes this cast throw.
    this.boundRootLayout = (android.widget.LinearLayout) bindings[0];
    this.boundRootLayout.setTag(null);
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
    // With no bindings to run, clearing the flag ends the pending state.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
