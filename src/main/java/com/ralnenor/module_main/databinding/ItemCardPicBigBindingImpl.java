/*
 * Fills the twenty-one view fields of ItemCardPicBigBinding from a 22-slot array built by
 * mapBindings over a layout whose root is a CardView. The private constructor casts each slot into
 * the superclass parameter order, tags the root with this binding and requests the first rebind.
 * The layout has no variables or observed fields, so executeBindings does no view work. The dirty
 * flag only marks a pending rebind, and invalidateAll, hasPendingBindings and executeBindings read
 * and write it under the instance lock.
 */
package com.ralnenor.module_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralnenor.module_main.R;

public class ItemCardPicBigBindingImpl extends ItemCardPicBigBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 belongs to the root, so numbering starts at 1. For example, R.id.tvLiveStatus
        // gets 5, which is why bindings[5] is the last argument passed to super.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.news_title, 1);
        sViewsWithIds.put(R.id.news_pic, 2);
        sViewsWithIds.put(R.id.llLiveStatus, 3);
        sViewsWithIds.put(R.id.ivLiveStatus, 4);
        sViewsWithIds.put(R.id.tvLiveStatus, 5);
        sViewsWithIds.put(R.id.news_play, 6);
        sViewsWithIds.put(R.id.llBottom, 7);
        sViewsWithIds.put(R.id.clInfo, 8);
        sViewsWithIds.put(R.id.tvBottomViewAttention, 9);
        sViewsWithIds.put(R.id.tvBottomViewTag1, 10);
        sViewsWithIds.put(R.id.tvBottomViewTag2, 11);
        sViewsWithIds.put(R.id.tvBottomViewTag3, 12);
        sViewsWithIds.put(R.id.ivBottomViewClose, 13);
        sViewsWithIds.put(R.id.clHotDiscuss, 14);
        sViewsWithIds.put(R.id.ivHotDiscuss, 15);
        sViewsWithIds.put(R.id.lineHotDiscuss, 16);
        sViewsWithIds.put(R.id.banner, 17);
        sViewsWithIds.put(R.id.avatarHotDiscuss, 18);
        sViewsWithIds.put(R.id.icAvatar1, 19);
        sViewsWithIds.put(R.id.icAvatar2, 20);
        sViewsWithIds.put(R.id.icAvatar3, 21);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemCardPicBigBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the root slot plus the 21 mapped ids. The array must be one larger than the
        // highest slot, 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ItemCardPicBigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast throws ClassCastException if the view at a mapped id has another class. For
        // example, bindings[3] (R.id.llLiveStatus) must be a LinearLayout.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[18]
            , (com.youth.banner.Banner) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[19]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[20]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[21]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 is the root, which must be a CardView.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is ever set. The all-ones initial value is replaced by 1 when the
                // constructor calls this method.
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
        // the layout declares no variables, every id is accepted
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because there are no observed fields, so nothing requests a rebind on its
        // own.
        return false;
    }

    @Override
    protected void executeBindings() {
        // After this, hasPendingBindings returns false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
