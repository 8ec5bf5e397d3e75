/*
 * Attaches the thirteen id-bearing views of the large-picture item layout to its binding. The
 * static table assigns each id a slot, the data binding runtime fills an array of that size from
 * the root view, and the constructor casts those slots into the parent's fields. There are no
 * variables or observed fields, so invalidateAll only sets a pending bit, and executeBindings
 * clears it without updating any view.
 */
package com.ralnenor.module_main.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnenor.module_main.R;

public class ItemThreeCheckNewsPicBigBindingImpl extends ItemThreeCheckNewsPicBigBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The ids fill slots 1 to 13 in layout order, and the root ConstraintLayout takes slot 0.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.news_title, 1);
        sViewsWithIds.put(R.id.news_pic, 2);
        sViewsWithIds.put(R.id.tvLiveStatus, 3);
        sViewsWithIds.put(R.id.news_play, 4);
        sViewsWithIds.put(R.id.llCreateInfo, 5);
        sViewsWithIds.put(R.id.tvPublishUser, 6);
        sViewsWithIds.put(R.id.tvChannel, 7);
        sViewsWithIds.put(R.id.line, 8);
        sViewsWithIds.put(R.id.ll, 9);
        sViewsWithIds.put(R.id.tvLevel, 10);
        sViewsWithIds.put(R.id.tvTime, 11);
        sViewsWithIds.put(R.id.tvUserName, 12);
        sViewsWithIds.put(R.id.tvStatus, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemThreeCheckNewsPicBigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 14 is the last slot, 13 for tvStatus, plus the root's slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemThreeCheckNewsPicBigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are in the parent's alphabetical order, so line comes first from slot 8.
        // newsPic is slot 2, newsPlay slot 4, and tvLiveStatus slot 3.
        super(bindingComponent, root, 0
            , (View) bindings[8]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.ralnenor.module_main.widget.expandabletextview.ExpandableTextView) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[13]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Once the root's tag is cleared, setRootTag stores this binding on the root view so later
        // lookups from the view return this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This replaces the all-ones value set by the field initializer with 0x1, and it schedules
        // the first pass.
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
            // The flags are checked under the same lock that invalidateAll and executeBindings use
            // to write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // It reports true for any id and keeps nothing, because the binding has no variable
        // fields.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registered no local fields (the count was 0), so no change reaches this
        // method with anything to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags finishes the pass, because there are no expressions to apply to the
        // views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
