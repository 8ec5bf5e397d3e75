/*
 * Concrete binding for item_card_pic_0 whose root is a CardView. The constructor collects 17 views
 * into an array by slot and reorders them into the parent's alphabetical parameter list. It keeps
 * the card root, tags it with this binding and calls invalidateAll. The class binds no values, so
 * the only state is a one-bit dirty flag: invalidateAll sets it and executeBindings clears it.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ItemCardPic0BindingImpl extends ItemCardPic0Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots run from 1 to 16 in the order listed; the field newsTitle is filled from the id
        // news_title in slot 1, and slot 0 belongs to the root.
        sViewsWithIds.put(R.id.news_title, 1);
        sViewsWithIds.put(R.id.llBottom, 2);
        sViewsWithIds.put(R.id.clInfo, 3);
        sViewsWithIds.put(R.id.tvBottomViewAttention, 4);
        sViewsWithIds.put(R.id.tvBottomViewTag1, 5);
        sViewsWithIds.put(R.id.tvBottomViewTag2, 6);
        sViewsWithIds.put(R.id.tvBottomViewTag3, 7);
        sViewsWithIds.put(R.id.ivBottomViewClose, 8);
        sViewsWithIds.put(R.id.clHotDiscuss, 9);
        sViewsWithIds.put(R.id.ivHotDiscuss, 10);
        sViewsWithIds.put(R.id.lineHotDiscuss, 11);
        sViewsWithIds.put(R.id.banner, 12);
        sViewsWithIds.put(R.id.avatarHotDiscuss, 13);
        sViewsWithIds.put(R.id.icAvatar1, 14);
        sViewsWithIds.put(R.id.icAvatar2, 15);
        sViewsWithIds.put(R.id.icAvatar3, 16);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView rootCard;

    public ItemCardPic0BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the root slot plus the sixteen ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ItemCardPic0BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument picks its slot by number to match the parent's parameter order: for
        // example, avatarHotDiscuss is bindings[13] and comes first, while newsTitle is
        // bindings[1] and comes twelfth. Changing a slot in sViewsWithIds without updating this
        // call would hand a field the wrong view, or throw ClassCastException where the types
        // differ.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[13]
            , (com.youth.banner.Banner) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[14]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[15]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[16]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.view.View) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 is cast to CardView, so the layout's root element has to remain a CardView.
        this.rootCard = (androidx.cardview.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 0 and then requests a rebind.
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
        // Accepts any id and keeps nothing, because no variable fields exist.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change notification never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is written to the views; clearing the flag is the whole binding pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
