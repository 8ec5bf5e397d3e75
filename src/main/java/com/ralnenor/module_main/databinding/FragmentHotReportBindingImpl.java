/*
 * Supplies the concrete fragment_hot_report binding. It maps the inflated tree into a two-slot
 * array, hands the refresh layout and list to the parent, tags the root and marks itself dirty.
 * The layout has no variables or observables, so a rebind only clears mDirtyFlags. That field is
 * shared by invalidateAll, hasPendingBindings and executeBindings, each under the object's lock.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class FragmentHotReportBindingImpl extends FragmentHotReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the list needs an id entry, because the refresh layout is the root and takes slot
        // 0.
        sViewsWithIds.put(R.id.rv, 1);
    }

    public FragmentHotReportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root refresh layout and 1 for rv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentHotReportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (com.cooltechworks.views.shimmer.ShimmerRecyclerView) bindings[1]
            );
        // Clears the root's tag before setRootTag links the root to this binding.
        this.refresh.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts as all ones from its initializer and becomes 1 here.
        // hasPendingBindings reports true until the rebind clears it.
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
        // Stores nothing; every id and value is ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is the entire rebind, since there are no expressions.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // False for any field, since the parent was given 0 local fields.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
