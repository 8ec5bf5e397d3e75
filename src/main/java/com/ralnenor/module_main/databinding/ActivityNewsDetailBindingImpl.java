/*
 * Builds the binding for R.layout.activity_news_detail by mapping the root FrameLayout and
 * twenty-nine id-tagged views into a 30-slot array in one pass over the tree. It then casts each
 * slot to the parent's field type. The root is kept privately in mboundView0 and has its tag
 * cleared. No variables or observed fields exist, so invalidateAll, hasPendingBindings and
 * executeBindings only set, test and clear bit 0 of mDirtyFlags.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.lib_base.view.RalnenorTextView;
import com.ralnenor.lib_base.view.MyCheckBox;
import com.ralnenor.module_main.R;
import com.ralnenor.module_main.view.DetailBottomNoCommentView;
import com.ralnenor.module_main.view.DetailBottomView;
import com.ralnenor.module_main.view.comment.AtCommentListView;
import com.ralnenor.module_main.widget.AdManuscriptBottomView;
import com.ralnenor.module_main.widget.RecommendBottomView;
import com.ralnenor.module_main.widget.RewardBottomView;
import com.google.android.material.chip.ChipGroup;

import me.drarebex.uix.widget.image.CircleImageView;

public class ActivityNewsDetailBindingImpl extends ActivityNewsDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nothing is pulled in through include tags, so there is no included-layout table.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 29 in the order of these entries; slot 0 is reserved for the root,
        // which gives the total of 30.
        sViewsWithIds.put(R.id.full_video, 1);
        sViewsWithIds.put(R.id.rl_title_home, 2);
        sViewsWithIds.put(R.id.img_nav_back, 3);
        sViewsWithIds.put(R.id.img_nav_right, 4);
        sViewsWithIds.put(R.id.ivReadNews, 5);
        sViewsWithIds.put(R.id.tvChangeText, 6);
        sViewsWithIds.put(R.id.ns_detail_bg, 7);
        sViewsWithIds.put(R.id.tv_title, 8);
        sViewsWithIds.put(R.id.img_header, 9);
        sViewsWithIds.put(R.id.ivCert, 10);
        sViewsWithIds.put(R.id.tv_nickname, 11);
        sViewsWithIds.put(R.id.tv_time, 12);
        sViewsWithIds.put(R.id.cb_nav_follow, 13);
        sViewsWithIds.put(R.id.groupHotTopic, 14);
        sViewsWithIds.put(R.id.ll_web, 15);
        sViewsWithIds.put(R.id.tv_source, 16);
        sViewsWithIds.put(R.id.tv_author, 17);
        sViewsWithIds.put(R.id.ivAuthLong, 18);
        sViewsWithIds.put(R.id.ivAuthShort, 19);
        sViewsWithIds.put(R.id.textView4, 20);
        sViewsWithIds.put(R.id.viewRewardInfo, 21);
        sViewsWithIds.put(R.id.viewAd, 22);
        sViewsWithIds.put(R.id.viewRecommend, 23);
        sViewsWithIds.put(R.id.llComment, 24);
        sViewsWithIds.put(R.id.v_comment_top_space, 25);
        sViewsWithIds.put(R.id.tv_comment_title, 26);
        sViewsWithIds.put(R.id.comment_list, 27);
        sViewsWithIds.put(R.id.detail_bottom, 28);
        sViewsWithIds.put(R.id.viewNoComment, 29);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags;

    public ActivityNewsDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count must equal the highest slot value plus one; adding an id means extending
        // both the table and this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityNewsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes the slot given in sViewsWithIds, for example cb_nav_follow maps to 13,
        // so bindings[13] becomes cbNavFollow, and comment_list maps to 27, giving commentList.
        // Argument order follows the parent's alphabetical parameters, so the slot numbers jump
        // around. A wrong index here would throw a ClassCastException or wire a field to the wrong
        // view.
        super(bindingComponent, root, 0
            , (MyCheckBox) bindings[13]
            , (AtCommentListView) bindings[27]
            , (DetailBottomView) bindings[28]
            , (FrameLayout) bindings[1]
            , (ChipGroup) bindings[14]
            , (CircleImageView) bindings[9]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[18]
            , (ImageView) bindings[19]
            , (ImageView) bindings[10]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[24]
            , (LinearLayout) bindings[15]
            , (NestedScrollView) bindings[7]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[20]
            , (TextView) bindings[17]
            , (TextView) bindings[6]
            , (RalnenorTextView) bindings[26]
            , (RalnenorTextView) bindings[11]
            , (TextView) bindings[16]
            , (RalnenorTextView) bindings[12]
            , (RalnenorTextView) bindings[8]
            , (View) bindings[25]
            , (AdManuscriptBottomView) bindings[22]
            , (DetailBottomNoCommentView) bindings[29]
            , (RecommendBottomView) bindings[23]
            , (RewardBottomView) bindings[21]
            );
        // All bits stay set while the parent constructor and fields are wired; invalidateAll
        // narrows this to bit 0.
        this.mDirtyFlags = 0xffffffffffffffffL;

        // The root is not among the parent's public fields, so it is held here instead.
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag the library used to locate the root while mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing else can become stale.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check runs under the same lock that the writers use, so a concurrent
            // executeBindings is seen consistently.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is held; every id is reported as set without being stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flags; no view is updated by this binding.
            mDirtyFlags = 0;
        }
    }
}
