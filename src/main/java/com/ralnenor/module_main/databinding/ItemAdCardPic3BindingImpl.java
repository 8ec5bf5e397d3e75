/*
 * Creates the concrete binding for item_ad_card_pic_3 by letting mapBindings fill eight slots from
 * one walk over the root. Slot 0 is the CardView root and slots 1 to 7 are the ids in
 * sViewsWithIds. The private constructor casts the slots in the order the abstract constructor
 * expects. Because the layout has no variables, the state is a single dirty bit: invalidateAll
 * sets it and requests a rebind, hasPendingBindings reads it, and executeBindings resets it
 * without touching any view.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ItemAdCardPic3BindingImpl extends ItemAdCardPic3Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each slot number must agree with the casts in the private constructor. For example,
        // cardView is slot 2 while the root CardView stays in slot 0, so the two are different
        // views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.news_title, 1);
        sViewsWithIds.put(R.id.cardView, 2);
        sViewsWithIds.put(R.id.news_pic, 3);
        sViewsWithIds.put(R.id.news_pic2, 4);
        sViewsWithIds.put(R.id.news_pic3, 5);
        sViewsWithIds.put(R.id.adTag, 6);
        sViewsWithIds.put(R.id.news_subtitle, 7);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemAdCardPic3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 counts the root slot plus the seven ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemAdCardPic3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot its id was given. For example, bindings[6] is adTag and
        // bindings[1] is newsTitle, so this argument list changes together with sViewsWithIds.
        super(bindingComponent, root, 0
            , (com.ralnenor.module_main.widget.AdTag) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the root's tag before setRootTag links this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set all 64 bits; this call brings them down to bit 0
        // and asks for a rebind.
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
            // The lock keeps this read consistent with writes from invalidateAll and
            // executeBindings.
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
            // Only the flag is reset, since the layout has no expressions to push into views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
