/*
 * Concrete binding for fragment_leader_board that resolves all views in one pass over the root and
 * feeds them to the parent's constructor. The static table gives each view id its slot in the
 * array that mapBindings fills. Slot 0 holds the root LinearLayout, which has no public field and
 * is kept privately. Dirty-flag bookkeeping runs under the instance lock, and since nothing is
 * bound, executing bindings only resets it.
 */
package com.ralnenor.module_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnenor.module_main.R;

public class FragmentLeaderBoardBindingImpl extends FragmentLeaderBoardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.layoutTop goes to slot 1, so bindings[1] is cast to ConstraintLayout and becomes
        // layoutTop; R.id.tvMessage takes the last slot, 8.
        sViewsWithIds.put(R.id.layoutTop, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.ivMore, 4);
        sViewsWithIds.put(R.id.ivSearch, 5);
        sViewsWithIds.put(R.id.line1, 6);
        sViewsWithIds.put(R.id.viewPager, 7);
        sViewsWithIds.put(R.id.tvMessage, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentLeaderBoardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root in slot 0 plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentLeaderBoardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.view.View) bindings[6]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            , (android.widget.ImageView) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the root's lookup tag; setRootTag then records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 0 and schedules the first rebind.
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
            // True from construction until the first executeBindings, because both the initializer
            // and invalidateAll leave a bit set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No values are kept: any id is answered with true.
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
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
