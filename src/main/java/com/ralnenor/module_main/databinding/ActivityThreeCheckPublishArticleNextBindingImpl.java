/*
 * Concrete binding for activity_three_check_publish_article_next. The public constructor has
 * mapBindings walk the inflated tree into a 19-slot array, and the private constructor casts each
 * slot to its view type and passes it up in the superclass's argument order. The layout has no
 * variables or observable fields, so the rebind cycle tracks only one dirty bit. invalidateAll
 * sets it and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether
 * it is still set.
 */
package com.ralnenor.module_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ActivityThreeCheckPublishArticleNextBindingImpl extends ActivityThreeCheckPublishArticleNextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns each view id a slot from 1 to 18, leaving slot 0 for the root, which is why
     * mapBindings gets a size of 19. For example, R.id.swOriginal maps to 16, so bindings[16] is
     * cast to SwitchButton and becomes swOriginal.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.rcv, 3);
        sViewsWithIds.put(R.id.tvCoverTitle, 4);
        sViewsWithIds.put(R.id.groupCoverNum, 5);
        sViewsWithIds.put(R.id.line, 6);
        sViewsWithIds.put(R.id.tvAbs, 7);
        sViewsWithIds.put(R.id.edit_content, 8);
        sViewsWithIds.put(R.id.count_tv, 9);
        sViewsWithIds.put(R.id.line2, 10);
        sViewsWithIds.put(R.id.llChooseCreator, 11);
        sViewsWithIds.put(R.id.tvChooseCreator, 12);
        sViewsWithIds.put(R.id.llChooseChannel, 13);
        sViewsWithIds.put(R.id.tvChooseChannel, 14);
        sViewsWithIds.put(R.id.llOriginal, 15);
        sViewsWithIds.put(R.id.swOriginal, 16);
        sViewsWithIds.put(R.id.btn_save, 17);
        sViewsWithIds.put(R.id.btn_publish, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityThreeCheckPublishArticleNextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityThreeCheckPublishArticleNextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's alphabetical argument order, not in slot order, so
        // btnPublish takes bindings[18] first and tvCoverTitle takes bindings[4] last. The 0 is
        // the count of observable fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[9]
            , (com.ralnenor.module_main.view.TEditText) bindings[8]
            , (com.google.android.material.chip.ChipGroup) bindings[5]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (me.drarebex.uix.widget.button.SwitchButton) bindings[16]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[4]
            );
        // The root LinearLayout is slot 0. Clearing its tag and calling setRootTag leaves this
        // binding attached to root, and invalidateAll then replaces the all-ones initial flag with
        // the single pending bit.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
