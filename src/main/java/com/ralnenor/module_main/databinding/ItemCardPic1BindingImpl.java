/*
 * Wraps an inflated card layout whose root is a CardView and passes eighteen inner views, found by
 * id, to the ItemCardPic1Binding constructor. mapBindings fills a 19-slot array, and the private
 * constructor casts its slots into the superclass arguments before a rebind is requested. The
 * layout has no variables or observed fields, so mDirtyFlags only records whether a rebind is
 * pending. invalidateAll sets it and executeBindings clears it, both under the instance lock.
 */
package com.ralnenor.module_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnenor.module_main.R;

public class ItemCardPic1BindingImpl extends ItemCardPic1Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers start at 1 because slot 0 holds the root. A number changed here must also
        // change at the matching bindings index in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.news_pic, 1);
        sViewsWithIds.put(R.id.ivPlay, 2);
        sViewsWithIds.put(R.id.news_title, 3);
        sViewsWithIds.put(R.id.news_tags, 4);
        sViewsWithIds.put(R.id.clInfo, 5);
        sViewsWithIds.put(R.id.tvBottomViewAttention, 6);
        sViewsWithIds.put(R.id.tvBottomViewTag1, 7);
        sViewsWithIds.put(R.id.tvBottomViewTag2, 8);
        sViewsWithIds.put(R.id.tvBottomViewTag3, 9);
        sViewsWithIds.put(R.id.ivBottomViewClose, 10);
        sViewsWithIds.put(R.id.clHotDiscuss, 11);
        sViewsWithIds.put(R.id.ivHotDiscuss, 12);
        sViewsWithIds.put(R.id.lineHotDiscuss, 13);
        sViewsWithIds.put(R.id.banner, 14);
        sViewsWithIds.put(R.id.avatarHotDiscuss, 15);
        sViewsWithIds.put(R.id.icAvatar1, 16);
        sViewsWithIds.put(R.id.icAvatar2, 17);
        sViewsWithIds.put(R.id.icAvatar3, 18);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemCardPic1BindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is the array size: the root plus the 18 ids mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ItemCardPic1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields. Each cast reads the slot its id got above. For
        // example, R.id.avatarHotDiscuss maps to 15, so bindings[15] becomes the first view
        // argument.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[15]
            , (com.youth.banner.Banner) bindings[14]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[16]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[17]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[18]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[13]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // Slot 0 is the root, so the layout root must be a CardView or this cast throws.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The all-ones field initializer has already run before this body, so the 1 written by
        // invalidateAll is the value left, and the first executeBindings is scheduled.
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
            // Both the initial all-ones value and the 1 from invalidateAll read as pending until
            // executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // the layout declares no variables, every id is accepted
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
            // No expressions exist, so a rebind only clears the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
