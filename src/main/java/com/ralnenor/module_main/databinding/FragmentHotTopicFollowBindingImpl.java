/*
 * Supplies the concrete fragment_hot_topic_follow binding. It maps the tree into two slots, passes
 * the list and refresh layout to the parent, tags the root and marks itself dirty. With no
 * variables or observables, binding work reduces to setting and clearing mDirtyFlags, which
 * invalidateAll, hasPendingBindings and executeBindings each access under the object's lock.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class FragmentHotTopicFollowBindingImpl extends FragmentHotTopicFollowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // rv gets slot 1; the root refresh layout fills slot 0 without an id entry.
        sViewsWithIds.put(R.id.rv, 1);
    }

    public FragmentHotTopicFollowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root plus rv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FragmentHotTopicFollowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes first to match the parent's parameter order: rv, then smartRefreshLayout
        // from slot 0.
        super(bindingComponent, root, 0
            , (com.cooltechworks.views.shimmer.ShimmerRecyclerView) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            );
        // Clears the root's tag before setRootTag links the root to this binding.
        this.smartRefreshLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 1, so a rebind is pending from the start.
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
        // Nothing is stored; the arguments are ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is all a rebind does here.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because 0 local fields were registered.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
