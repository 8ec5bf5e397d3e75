/*
 * Concrete binding for fragment_leader_board_home, sized at 35 slots: the root LinearLayout in 0,
 * an inner ConstraintLayout in 1, the ShimmerView in 2, and 32 id-mapped views in 3 through 34.
 * mapBindings walks the root once to fill the array, and the private constructor casts each slot
 * to its field. Tags are then reset and a first rebind is requested. With no variables or
 * observables, a rebind just clears the single dirty-flag word.
 */
package com.ralnenor.module_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnenor.module_main.R;

public class FragmentLeaderBoardHomeBindingImpl extends FragmentLeaderBoardHomeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids start at slot 3 because slots 0 to 2 are taken by views that are found without an id
        // in this table.
        sViewsWithIds.put(R.id.emptyView, 3);
        sViewsWithIds.put(R.id.viewStatus, 4);
        sViewsWithIds.put(R.id.layoutTop, 5);
        sViewsWithIds.put(R.id.ivMore, 6);
        sViewsWithIds.put(R.id.ivSearch, 7);
        sViewsWithIds.put(R.id.smartRefreshLayout, 8);
        sViewsWithIds.put(R.id.svContent, 9);
        sViewsWithIds.put(R.id.banner, 10);
        sViewsWithIds.put(R.id.viewPager, 11);
        sViewsWithIds.put(R.id.cv, 12);
        sViewsWithIds.put(R.id.tabLayout, 13);
        sViewsWithIds.put(R.id.line, 14);
        sViewsWithIds.put(R.id.tvMessageOverview, 15);
        sViewsWithIds.put(R.id.tvMessageOverviewMore, 16);
        sViewsWithIds.put(R.id.tvMessageNum, 17);
        sViewsWithIds.put(R.id.tvMessageTime, 18);
        sViewsWithIds.put(R.id.tvMessageHint, 19);
        sViewsWithIds.put(R.id.lin1, 20);
        sViewsWithIds.put(R.id.tvReplyNum, 21);
        sViewsWithIds.put(R.id.tvReplyTime, 22);
        sViewsWithIds.put(R.id.tvReplyHint, 23);
        sViewsWithIds.put(R.id.line2, 24);
        sViewsWithIds.put(R.id.messageOverviewGroup, 25);
        sViewsWithIds.put(R.id.tvHotMessage, 26);
        sViewsWithIds.put(R.id.tvHotMessageMore, 27);
        sViewsWithIds.put(R.id.rvMessage, 28);
        sViewsWithIds.put(R.id.tvMoreMessage, 29);
        sViewsWithIds.put(R.id.line3, 30);
        sViewsWithIds.put(R.id.tvHotReports, 31);
        sViewsWithIds.put(R.id.tvHotReportsMore, 32);
        sViewsWithIds.put(R.id.rvHotReports, 33);
        // The highest slot is 34, which is why the array below has 35 entries.
        sViewsWithIds.put(R.id.tvMessage, 34);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentLeaderBoardHomeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 = 32 mapped ids + root + the two views in slots 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private FragmentLeaderBoardHomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Trace: bindings[2] is the ShimmerView and goes in as the fourteenth view argument,
        // shimmerLeaderBoard; bindings[8], from R.id.smartRefreshLayout, becomes the fifteenth.
        // The casts must match each slot's real type or construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[24]
            , (android.view.View) bindings[30]
            , (androidx.constraintlayout.widget.Group) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (androidx.recyclerview.widget.RecyclerView) bindings[28]
            , (com.cooltechworks.views.shimmer.ShimmerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (com.google.android.material.tabs.TabLayout) bindings[13]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (androidx.viewpager.widget.ViewPager) bindings[11]
            , (android.view.View) bindings[4]
            );
        // Slots 0 and 1 have no public field, so the binding keeps them privately.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags on the three views in slots 0 to 2 removes the markers used to locate
        // them; the root is then re-tagged with this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.shimmerLeaderBoard.setTag(null);
        setRootTag(root);
        // Overrides the all-ones value set by the mDirtyFlags initializer with bit 0, then asks
        // for a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking keeps this write ordered against hasPendingBindings and executeBindings on the
        // same instance.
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
        // No variable is stored; every call returns true whatever the id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 here is what makes hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
