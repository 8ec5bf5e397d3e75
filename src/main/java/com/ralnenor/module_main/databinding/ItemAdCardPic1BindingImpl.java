/*
 * Builds the concrete binding for item_ad_card_pic_1. mapBindings walks the root once and fills a
 * five-slot array: slot 0 is the CardView root and slots 1 to 4 are the ids listed in
 * sViewsWithIds. The private constructor casts those slots and passes them up. The layout declares
 * no variables, so a single dirty bit is the only state. invalidateAll raises that bit and
 * requests a rebind, hasPendingBindings reports it, and executeBindings only clears it.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ItemAdCardPic1BindingImpl extends ItemAdCardPic1Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's number is its slot in the bindings array and must match the casts below; for
        // example news_pic maps to slot 1, which becomes newsPic.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.news_pic, 1);
        sViewsWithIds.put(R.id.news_title, 2);
        sViewsWithIds.put(R.id.adTag, 3);
        sViewsWithIds.put(R.id.news_subtitle, 4);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemAdCardPic1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 counts the root slot plus the four ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAdCardPic1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.ralnenor.module_main.widget.AdTag) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the root's plain tag; setRootTag then records this binding on the root so it can
        // be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the all-ones field initializer, narrowing the flags to the one bit this
        // layout uses and scheduling the first pass.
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
            // Nothing is stored because the layout declares no variables; every id gets true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the bit under the same lock invalidateAll uses; no view is written, so
        // hasPendingBindings turns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
