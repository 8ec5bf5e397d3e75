/*
 * Builds the detail screen binding by mapping 37 view slots from the inflated tree and handing
 * them to the abstract parent. Slot 0 is the root RelativeLayout and slots 1 to 36 come from the
 * id table. No layouts are included and no observable fields or variables are handled, so there
 * are no expressions to evaluate. The dirty flag only records that a pass is pending:
 * invalidateAll sets it, hasPendingBindings reports it, and executeBindings clears it.
 */
package com.ralnenor.module_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnenor.module_main.R;

public class ActivityConsumerRightsDetailBindingImpl extends ActivityConsumerRightsDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout has no included layouts to bind.
        sIncludes = null;
        // Maps each view id to its array slot, from 1 to 36. The root is slot 0 and is not listed.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.emptyView, 1);
        sViewsWithIds.put(R.id.llContent, 2);
        sViewsWithIds.put(R.id.cl, 3);
        sViewsWithIds.put(R.id.appBarLayout, 4);
        sViewsWithIds.put(R.id.collapsingLayout, 5);
        sViewsWithIds.put(R.id.ivBg, 6);
        sViewsWithIds.put(R.id.viewBgToolbar, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.ns_detail_bg, 9);
        sViewsWithIds.put(R.id.tvToSomeone, 10);
        sViewsWithIds.put(R.id.tvTitle, 11);
        sViewsWithIds.put(R.id.tvName, 12);
        sViewsWithIds.put(R.id.tvTime, 13);
        sViewsWithIds.put(R.id.ivMessageStatus, 14);
        sViewsWithIds.put(R.id.rlBeforeViewFull, 15);
        sViewsWithIds.put(R.id.tvBriefContent, 16);
        sViewsWithIds.put(R.id.cl_thumb, 17);
        sViewsWithIds.put(R.id.ivBrief, 18);
        sViewsWithIds.put(R.id.ivBriefPlay, 19);
        sViewsWithIds.put(R.id.ivExpandView, 20);
        sViewsWithIds.put(R.id.tvExpandView, 21);
        sViewsWithIds.put(R.id.llViewFull, 22);
        sViewsWithIds.put(R.id.tvContent, 23);
        sViewsWithIds.put(R.id.rvContent, 24);
        sViewsWithIds.put(R.id.line, 25);
        sViewsWithIds.put(R.id.tvLeaderReply, 26);
        sViewsWithIds.put(R.id.rvReply, 27);
        sViewsWithIds.put(R.id.lineForStatement, 28);
        sViewsWithIds.put(R.id.statement, 29);
        sViewsWithIds.put(R.id.llComment, 30);
        sViewsWithIds.put(R.id.v_comment_top_space, 31);
        sViewsWithIds.put(R.id.tv_comment_title, 32);
        sViewsWithIds.put(R.id.comment_list, 33);
        sViewsWithIds.put(R.id.detail_bottom, 34);
        sViewsWithIds.put(R.id.viewNoComment, 35);
        sViewsWithIds.put(R.id.toolbarTop, 36);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityConsumerRightsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 37 is slot 0 plus the 36 ids, and it must exceed the highest index the casts
        // use, which is 36.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityConsumerRightsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are tracked. Arguments follow the
        // parent's parameter order rather than slot order; for example, appBarLayout comes first
        // but is read from slot 4.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
            , (com.ralnenor.module_main.view.comment.AtCommentListView) bindings[33]
            , (com.ralnenor.module_main.view.DetailBottomView) bindings[34]
            , (android.view.View) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[22]
            , (androidx.core.widget.NestedScrollView) bindings[9]
            , (android.widget.RelativeLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[36]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[7]
            , (com.ralnenor.module_main.view.DetailBottomNoCommentView) bindings[35]
            );
        // The root is kept privately because the parent exposes no field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, which mapBindings has already used to find it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so that a later lookup from that view returns this
        // object.
        setRootTag(root);
        // Called after every field is set, so the first pass is scheduled on a fully built
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for the whole binding, because there is nothing finer to
                // track.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings rather than running it immediately.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock the writers use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and returns true for any variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields, there is no change to route, so no rebind is ever requested from
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flag is the whole pass, since there are no expressions to apply.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
