/*
 * Maps the views of R.layout.activity_my_produce into a six-slot array and passes them to the
 * parent class's constructor. The root ConstraintLayout at slot 0 doubles as the public parent
 * field. With no variables or observed fields, the dirty flag only marks whether the one empty
 * executeBindings pass has run.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralnenor.module_main.R;
import com.google.android.material.tabs.TabLayout;

public class ActivityMyProduceBindingImpl extends ActivityMyProduceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 follow these ids; slot 0 is the root, which gives the count of 6 passed to
        // mapBindings.
        sViewsWithIds.put(R.id.iv_back, 1);
        sViewsWithIds.put(R.id.line0, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.line1, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }
    private long mDirtyFlags;

    public ActivityMyProduceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // For example, a view with id tabLayout lands in slot 3 and is later cast to TabLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityMyProduceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: line1 takes slot 4 and
        // parent takes slot 0.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (View) bindings[2]
            , (View) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (TabLayout) bindings[3]
            , (ViewPager) bindings[5]
            );
        // Every bit is set during construction, then narrowed to bit 0 by invalidateAll.
        this.mDirtyFlags = 0xffffffffffffffffL;

        // parent is the root here, so its mapping tag is cleared directly rather than through a
        // separate root field.
        this.parent.setTag(null);
        setRootTag(root);
        // Schedules the first, empty binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag bit in use.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings has cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist here; every id is reported as set without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so this never requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags; no views are updated.
            mDirtyFlags = 0;
        }
    }
}
