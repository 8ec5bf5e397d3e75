/*
 * Wires the image post card layout, whose sixteen id views include three picture views and a
 * more-count label, to the public fields of the abstract binding; no expressions are evaluated.
 * The inflated tree is scanned once, each slot is cast and stored, and the root is tagged and
 * queued for a pass. Later passes only clear the dirty flag.
 */
package com.ralnenor.module_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ItemCardPostImageBindingImpl extends ItemCardPostImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * The 16 ids take slots 1 to 16; slot 0 is the root CardView, kept apart from the clImg
     * CardView in slot 2.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvContent, 1);
        sViewsWithIds.put(R.id.clImg, 2);
        sViewsWithIds.put(R.id.ivPic1, 3);
        sViewsWithIds.put(R.id.ivPic2, 4);
        sViewsWithIds.put(R.id.ivPic3, 5);
        sViewsWithIds.put(R.id.tvMoreNum, 6);
        sViewsWithIds.put(R.id.layoutCircle, 7);
        sViewsWithIds.put(R.id.ivCircle, 8);
        sViewsWithIds.put(R.id.tvCircle, 9);
        sViewsWithIds.put(R.id.tvPostInfo, 10);
        sViewsWithIds.put(R.id.tvAddCircle, 11);
        sViewsWithIds.put(R.id.userInfo, 12);
        sViewsWithIds.put(R.id.tvBottomViewAttention, 13);
        sViewsWithIds.put(R.id.tvBottomViewTag1, 14);
        sViewsWithIds.put(R.id.tvBottomViewTag2, 15);
        sViewsWithIds.put(R.id.tvBottomViewTag3, 16);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemCardPostImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: one for the root plus 16 ids; keep this number in step with sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemCardPostImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the superclass constructor: clImg from slot 2 comes first and tvContent
        // from slot 1 is thirteenth. A cast that does not match the inflated view throws
        // ClassCastException at creation.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[8]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the binding tag on the root card once mapping has read it.
        this.mboundView0.setTag(null);
        // Lets a later bind on this root view find and return this same binding.
        setRootTag(root);
        // Sets the flag to 0x1 and schedules the first pass.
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
            // True until executeBindings clears the flag.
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
        // With a local field count of 0, no observable is registered, so there is never a change
        // to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resetting the flag is the whole pass; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
