/*
 * Concrete binding for the article publish layout: nineteen view ids get slots 1 to 19,
 * mapBindings fills a 20-entry array from the inflated tree with the root LinearLayout at slot 0,
 * and the constructor casts each slot to its field's type. The layout has no variables, so
 * invalidateAll, hasPendingBindings and executeBindings only set, test and clear one dirty flag.
 */
package com.ralnenor.module_main.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ActivityAuditPublishArticleBindingImpl extends ActivityAuditPublishArticleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each id gets a distinct slot, and the cast applied to that slot below must match the
        // type of the view declared with that id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlTopBar, 1);
        sViewsWithIds.put(R.id.img_nav_back, 2);
        sViewsWithIds.put(R.id.tv_nav_title, 3);
        sViewsWithIds.put(R.id.rcv, 4);
        sViewsWithIds.put(R.id.chipGroup, 5);
        sViewsWithIds.put(R.id.chipNone, 6);
        sViewsWithIds.put(R.id.chipOne, 7);
        sViewsWithIds.put(R.id.chipThree, 8);
        sViewsWithIds.put(R.id.etPublishAbstract, 9);
        sViewsWithIds.put(R.id.tvPublishAbstractLen, 10);
        sViewsWithIds.put(R.id.llPublishAuthor, 11);
        sViewsWithIds.put(R.id.tvPublishAuthor, 12);
        sViewsWithIds.put(R.id.llPublishChannel, 13);
        sViewsWithIds.put(R.id.tvChannelName, 14);
        sViewsWithIds.put(R.id.llPublishOrigin, 15);
        sViewsWithIds.put(R.id.switchOrigin, 16);
        sViewsWithIds.put(R.id.publishOriginLine, 17);
        sViewsWithIds.put(R.id.btCancel, 18);
        sViewsWithIds.put(R.id.btPublish, 19);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAuditPublishArticleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is slot 0 for the root plus the 19 mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityAuditPublishArticleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example switchOrigin was mapped to slot 16, so bindings[16] is cast to SwitchButton
        // and passed in the switchOrigin position; a mismatched view type would throw
        // ClassCastException during construction.
        super(bindingComponent, root, 0
            , (TextView) bindings[18]
            , (TextView) bindings[19]
            , (com.google.android.material.chip.ChipGroup) bindings[5]
            , (com.google.android.material.chip.Chip) bindings[6]
            , (com.google.android.material.chip.Chip) bindings[7]
            , (com.google.android.material.chip.Chip) bindings[8]
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[15]
            , (android.view.View) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (me.drarebex.uix.widget.button.SwitchButton) bindings[16]
            , (TextView) bindings[14]
            , (TextView) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            );
        // Slot 0 is the root LinearLayout, kept privately rather than exposed as a field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so a later bind of the same view finds it.
        setRootTag(root);
        // Starts the binding with a pending, empty pass.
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
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
