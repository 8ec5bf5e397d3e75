/*
 * Holds typed references to the views of a detail screen whose root is a LinearLayout and which
 * binds no variables. The constructor has mapBindings fill a 23-slot array from the view tree. It
 * then casts each slot into the superclass constructor, tags the root and marks the binding dirty.
 * A rebinding pass only clears the single dirty bit, because executeBindings has no expressions to
 * evaluate. mDirtyFlags, guarded by this object's monitor, is the only mutable state.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ActivityPhotosDetailBindingImpl extends ActivityPhotosDetailBinding  {

    /**
     * Stays null because no included layouts are described, so mapBindings receives none.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root, so
        // these indexes run from 1 to 22.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_nav_back, 1);
        sViewsWithIds.put(R.id.img_nav_header, 2);
        sViewsWithIds.put(R.id.ivCert, 3);
        sViewsWithIds.put(R.id.tv_nav_name, 4);
        sViewsWithIds.put(R.id.img_nav_more, 5);
        sViewsWithIds.put(R.id.cb_nav_follow, 6);
        sViewsWithIds.put(R.id.ns_detail_bg, 7);
        sViewsWithIds.put(R.id.banner, 8);
        sViewsWithIds.put(R.id.tv_images_number, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.tv_content, 11);
        sViewsWithIds.put(R.id.groupHotTopic, 12);
        sViewsWithIds.put(R.id.tv_time, 13);
        sViewsWithIds.put(R.id.viewRewardInfo, 14);
        sViewsWithIds.put(R.id.viewAd, 15);
        sViewsWithIds.put(R.id.viewRecommend, 16);
        sViewsWithIds.put(R.id.llComment, 17);
        sViewsWithIds.put(R.id.v_comment_top_space, 18);
        sViewsWithIds.put(R.id.tv_comment_title, 19);
        sViewsWithIds.put(R.id.comment_list, 20);
        sViewsWithIds.put(R.id.viewNoComment, 21);
        sViewsWithIds.put(R.id.detail_bottom, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityPhotosDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 23 must be one more than the highest index in sViewsWithIds, or the view mapped to
        // 22 would have no slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityPhotosDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is taken by the index the static table assigned: R.id.banner was put at 8, so
        // bindings[8] becomes the Banner. Arguments follow the superclass parameter order, not the
        // index order. The 0 means no local fields are observed.
        super(bindingComponent, root, 0
            , (com.youth.banner.Banner) bindings[8]
            , (com.ralnenor.lib_base.view.MyCheckBox) bindings[6]
            , (com.ralnenor.module_main.view.comment.AtCommentListView) bindings[20]
            , (com.ralnenor.module_main.view.DetailBottomView) bindings[22]
            , (com.google.android.material.chip.ChipGroup) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (me.drarebex.uix.widget.image.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[18]
            , (com.ralnenor.module_main.widget.AdManuscriptBottomView) bindings[15]
            , (com.ralnenor.module_main.view.DetailBottomNoCommentView) bindings[21]
            , (com.ralnenor.module_main.widget.RecommendBottomView) bindings[16]
            , (com.ralnenor.module_main.widget.RewardBottomView) bindings[14]
            );
        // Slot 0 is the root LinearLayout. Its tag is cleared, and then setRootTag records this
        // binding on root so it can be found again from the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves bit 0x1 set and schedules a first pass, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the read in hasPendingBindings or the
        // reset in executeBindings. requestRebind runs after the lock is released.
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
        // No variables exist here, so any id is accepted and ignored, and true is still returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed change ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, so hasPendingBindings returns false until
            // invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
