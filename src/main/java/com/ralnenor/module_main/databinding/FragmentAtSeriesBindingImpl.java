/*
 * Builds the series screen binding by walking the inflated tree into a nine-slot array, casting
 * each slot to its view type and handing the views to the abstract parent. The layout has no
 * expressions, so the dirty-flag cycle only tracks whether a rebind is pending. The constructor
 * marks the binding dirty and requests a rebind, and executeBindings resets the flag without
 * touching any view.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.cooltechworks.views.shimmer.ShimmerView;
import com.ralnenor.module_main.R;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class FragmentAtSeriesBindingImpl extends FragmentAtSeriesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2 through 8 are found by view id. Slot 0 (the root) and slot 1 (the shimmer view)
        // are not listed here, so mapBindings finds them through their tags.
        sViewsWithIds.put(R.id.svContent, 2);
        sViewsWithIds.put(R.id.banner, 3);
        sViewsWithIds.put(R.id.cdBit, 4);
        sViewsWithIds.put(R.id.bitViewPager, 5);
        sViewsWithIds.put(R.id.cv, 6);
        sViewsWithIds.put(R.id.tabLayout, 7);
        sViewsWithIds.put(R.id.rvHotMessage, 8);
    }

    public FragmentAtSeriesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentAtSeriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, so the slot numbers jump about. For
        // example, the ShimmerView comes from slot 1 and the root SmartRefreshLayout from slot 0.
        super(bindingComponent, root, 0
            , (Banner) bindings[3]
            , (ViewPager2) bindings[5]
            , (CardView) bindings[4]
            , (CardView) bindings[6]
            , (RecyclerView) bindings[8]
            , (ShimmerView) bindings[1]
            , (SmartRefreshLayout) bindings[0]
            , (NestedScrollView) bindings[2]
            , (TabLayout) bindings[7]
            );
        // These are the two slots the id map does not cover, so their tags are cleared here after
        // mapping.
        this.shimmerLeaderBoard.setTag(null);
        this.smartRefreshLayout.setTag(null);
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
