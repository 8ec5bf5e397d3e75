/*
 * Fills in the views of fragment_hot_comments for its abstract binding and runs a binding cycle
 * that has no variables or expressions to apply. Construction maps the view tree into an
 * eight-slot array, hands the slots to the parent constructor, tags the root and marks the binding
 * dirty. mDirtyFlags is the one piece of shared state: invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it, each under the object's lock.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class FragmentHotCommentsBindingImpl extends FragmentHotCommentsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each child view id to its slot in the bindings array. Slot 0 is taken by the root
        // refresh view, so these ids run from 1 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collapsingLayout, 1);
        sViewsWithIds.put(R.id.cl_follow_bg, 2);
        sViewsWithIds.put(R.id.view2, 3);
        sViewsWithIds.put(R.id.textView, 4);
        sViewsWithIds.put(R.id.tv_more, 5);
        sViewsWithIds.put(R.id.rv_follow_list, 6);
        sViewsWithIds.put(R.id.rv_main_list, 7);
    }

    public FragmentHotCommentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is the root at slot 0 plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentHotCommentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent constructor's parameter list, not slot order; for
        // example, clFollowBg comes from slot 2 and refresh from slot 0. Each cast throws
        // ClassCastException if the layout's view type changes.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[3]
            );
        // Clears the root's tag before setRootTag links the root back to this binding.
        this.refresh.setTag(null);
        setRootTag(root);
        // Field initializers have already run, so this replaces the all-ones starting value of
        // mDirtyFlags with 1 and requests a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; any nonzero value counts as pending.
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
        // No variables are stored: the id and value are ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind here. Afterwards hasPendingBindings returns
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since the parent was given 0 local fields to observe.
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
