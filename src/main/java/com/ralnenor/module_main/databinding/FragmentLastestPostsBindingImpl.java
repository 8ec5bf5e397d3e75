/*
 * Concrete binding for fragment_lastest_posts: it finds each view once, passes them to the
 * parent's fields and tracks pending rebinds in one dirty-flag word. The static table maps view
 * ids to slots in the array that mapBindings fills from the root, and the private constructor
 * casts those slots into fields. No variables or observables are bound, so a rebind only clears
 * the flags.
 */
package com.ralnenor.module_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnenor.module_main.R;

public class FragmentLastestPostsBindingImpl extends FragmentLastestPostsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Values are array slots: R.id.tv_more maps to 5, so bindings[5] becomes tvMore below;
        // slot 0 is kept for the root.
        sViewsWithIds.put(R.id.collapsingLayout, 1);
        sViewsWithIds.put(R.id.cl_follow_bg, 2);
        sViewsWithIds.put(R.id.view2, 3);
        sViewsWithIds.put(R.id.textView, 4);
        sViewsWithIds.put(R.id.tv_more, 5);
        sViewsWithIds.put(R.id.rv_follow_list, 6);
        sViewsWithIds.put(R.id.rv_main_list, 7);
    }

    public FragmentLastestPostsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentLastestPostsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root SmartRefreshLayout, becomes refresh; the 0 tells the parent no
        // observable fields are tracked.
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
        // Clears the tag mapBindings read on the root before setRootTag stores this binding on it,
        // letting a later bind on the same view return it.
        this.refresh.setTag(null);
        setRootTag(root);
        // The mDirtyFlags initializer runs after super returns and sets every bit; this narrows it
        // to bit 0 and requests a rebind.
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
        // Nothing is stored; any id and value, null included, is reported as set.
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
            // Clearing under the lock makes hasPendingBindings false once this batch ends.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
