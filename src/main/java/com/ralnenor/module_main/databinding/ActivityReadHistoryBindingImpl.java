/*
 * Completes the read-history binding. One walk of the view tree finds the root LinearLayout and
 * the two id-tagged views and hands them to the base class, and a long of dirty flags records
 * whether a rebind is pending. The layout declares no variables or observable fields, so a rebind
 * only clears the flags.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class ActivityReadHistoryBindingImpl extends ActivityReadHistoryBinding {

  @Nullable
  private static final IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Each id maps to its slot in the bindings array; slot 0 is kept for the root, so the mapped
    // ids start at 1.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.refresh, 1);
    sViewsWithIds.put(R.id.rv, 2);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public ActivityReadHistoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Length 3 covers the root slot plus the two mapped slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ActivityReadHistoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (SmartRefreshLayout) bindings[1]
        , (RecyclerView) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
    // The root's tag is cleared, then setRootTag records this binding on the root view so that a
    // lookup from that view returns it.
    this.rootLayout.setTag(null);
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
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
