/*
 * Builds the concrete binding for item_ad_card_pic_big. mapBindings fills ten slots in one pass:
 * slot 0 is the CardView root and slots 1 to 9 follow sViewsWithIds. The private constructor then
 * casts each slot to the type the abstract constructor wants. No variables are declared, so one
 * dirty bit is the whole state: invalidateAll sets it and requests a rebind, hasPendingBindings
 * reports it, and executeBindings clears it without writing to any view.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ItemAdCardPicBigBindingImpl extends ItemAdCardPicBigBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers tie ids to casts. For example, tvAdGet takes slot 6 and clDesc slot 7, and
        // the constructor reads bindings[6] as tvAdGet and bindings[7] as clDesc.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.news_title, 1);
        sViewsWithIds.put(R.id.news_pic, 2);
        sViewsWithIds.put(R.id.news_play, 3);
        sViewsWithIds.put(R.id.adTag, 4);
        sViewsWithIds.put(R.id.news_subtitle, 5);
        sViewsWithIds.put(R.id.tvAdGet, 6);
        sViewsWithIds.put(R.id.clDesc, 7);
        sViewsWithIds.put(R.id.tvAdDesc, 8);
        sViewsWithIds.put(R.id.tvAdToDetail, 9);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public ItemAdCardPicBigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the root slot plus the nine ids above; adding an id means raising this count and
        // adding a cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemAdCardPicBigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the declared field order, not slot order; for example, slot 4 (adTag)
        // is passed first.
        super(bindingComponent, root, 0
            , (com.ralnenor.module_main.widget.AdTag) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the root's tag, and setRootTag then ties the root view back to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Comes after the field initializer has set every bit, so the flags drop to 0x1 and one
        // rebind is queued.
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
            // Any bit left set, including the initial all-ones value, counts as pending.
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
            // Resets the flag under the object's lock; nothing else needs updating because the
            // layout binds no data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
