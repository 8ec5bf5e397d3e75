/*
 * Fills the post-publishing binding's fields from the inflated layout by mapping each view ID to a
 * slot in an array. Most slots are cast straight into fields. The link-insert stub is wrapped in a
 * ViewStubProxy linked back to this binding, so its layout can be bound later. A binding pass only
 * clears the dirty flag and, when the stub has been inflated, runs the nested binding's pass too.
 */
package com.ralnenor.module_main.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.ralnenor.module_community.view.et.AitEditText;
import com.ralnenor.module_main.R;
import com.ralnenor.module_main.view.EditTextTitle;

public class ActivityCommunityPostPublicBindingImpl extends ActivityCommunityPostPublicBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers run from 1 to 44, and slot 0 is the root ConstraintLayout. Each slot here must
     * match the index cast in the private constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_title, 2);
        sViewsWithIds.put(R.id.txt_publish, 3);
        sViewsWithIds.put(R.id.nested_scroll_view, 4);
        sViewsWithIds.put(R.id.edit_title, 5);
        sViewsWithIds.put(R.id.edit_content, 6);
        sViewsWithIds.put(R.id.count_tv, 7);
        sViewsWithIds.put(R.id.rv, 8);
        sViewsWithIds.put(R.id.video_layout, 9);
        sViewsWithIds.put(R.id.iv_video_view, 10);
        sViewsWithIds.put(R.id.video_time, 11);
        sViewsWithIds.put(R.id.iv_video_close, 12);
        sViewsWithIds.put(R.id.cl_vote, 13);
        sViewsWithIds.put(R.id.tv_msg, 14);
        sViewsWithIds.put(R.id.rlv_vote, 15);
        sViewsWithIds.put(R.id.tv_btn, 16);
        sViewsWithIds.put(R.id.iv_background, 17);
        sViewsWithIds.put(R.id.iv_vote_close, 18);
        sViewsWithIds.put(R.id.linkContainer, 19);
        sViewsWithIds.put(R.id.linkImage, 20);
        sViewsWithIds.put(R.id.linkVideoPlay, 21);
        sViewsWithIds.put(R.id.linkTitle, 22);
        sViewsWithIds.put(R.id.linkUrl, 23);
        sViewsWithIds.put(R.id.linkClose, 24);
        sViewsWithIds.put(R.id.line1, 25);
        sViewsWithIds.put(R.id.console_layout, 26);
        sViewsWithIds.put(R.id.title_layout, 27);
        sViewsWithIds.put(R.id.tvTitleIcon, 28);
        sViewsWithIds.put(R.id.tvTitle, 29);
        sViewsWithIds.put(R.id.location_layout, 30);
        sViewsWithIds.put(R.id.icon_sex, 31);
        sViewsWithIds.put(R.id.local, 32);
        sViewsWithIds.put(R.id.type_layout, 33);
        sViewsWithIds.put(R.id.icon_circle, 34);
        sViewsWithIds.put(R.id.type, 35);
        sViewsWithIds.put(R.id.bottom_panel_layout, 36);
        sViewsWithIds.put(R.id.button_image, 37);
        sViewsWithIds.put(R.id.button_video, 38);
        sViewsWithIds.put(R.id.button_talk, 39);
        sViewsWithIds.put(R.id.button_post_sign_up, 40);
        sViewsWithIds.put(R.id.button_post_link, 41);
        sViewsWithIds.put(R.id.button_post_image, 42);
        sViewsWithIds.put(R.id.button_post_text, 43);
        sViewsWithIds.put(R.id.vsInsertLink, 44);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityCommunityPostPublicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 45 is the largest slot, 44 for vsInsertLink, plus one. Adding a view ID with a higher
        // slot needs this count raised, or the array has no room for it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private ActivityCommunityPostPublicBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass's alphabetical parameter order. For example,
        // bindings[36], mapped from bottom_panel_layout, comes first because bottomPanelLayout is
        // the first parameter. Slot 44 is not cast to a field type; the raw ViewStub is wrapped in
        // a new ViewStubProxy instead.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[36]
            , (ImageView) bindings[37]
            , (ImageView) bindings[42]
            , (ImageView) bindings[41]
            , (ImageView) bindings[40]
            , (ImageView) bindings[43]
            , (ImageView) bindings[39]
            , (ImageView) bindings[38]
            , (ConstraintLayout) bindings[13]
            , (LinearLayout) bindings[26]
            , (TextView) bindings[7]
            , (AitEditText) bindings[6]
            , (EditTextTitle) bindings[5]
            , (ImageView) bindings[34]
            , (ImageView) bindings[31]
            , (ImageView) bindings[17]
            , (ImageView) bindings[12]
            , (ImageView) bindings[10]
            , (ImageView) bindings[18]
            , (View) bindings[25]
            , (ImageView) bindings[24]
            , (ConstraintLayout) bindings[19]
            , (ImageView) bindings[20]
            , (TextView) bindings[22]
            , (TextView) bindings[23]
            , (ImageView) bindings[21]
            , (TextView) bindings[32]
            , (LinearLayout) bindings[30]
            , (NestedScrollView) bindings[4]
            , (RecyclerView) bindings[15]
            , (RecyclerView) bindings[8]
            , (LinearLayout) bindings[27]
            , (Toolbar) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[16]
            , (TextView) bindings[14]
            , (TextView) bindings[29]
            , (TextView) bindings[28]
            , (TextView) bindings[3]
            , (TextView) bindings[35]
            , (LinearLayout) bindings[33]
            , (ConstraintLayout) bindings[9]
            , (TextView) bindings[11]
            , new ViewStubProxy((ViewStub) bindings[44])
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the proxy to this binding, so a binding created when the stub inflates belongs to
        // this one. That link has to be in place before invalidateAll requests the first pass.
        this.vsInsertLink.setContainingBinding(this);
        // Records this binding on the root view after its own binding tag is cleared, so a later
        // lookup on that view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit marks the whole binding stale, since the layout has no variables to
                // track one by one.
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
            // The flag is cleared under the lock before the nested pass, so a rebind requested
            // during that pass sets it again instead of being lost.
            mDirtyFlags = 0;
        }
        // getBinding stays null until the link-insert stub is inflated. Before that there is
        // nothing nested to bind, so the call is skipped.
        if (vsInsertLink.getBinding() != null) {
            executeBindingsOn(vsInsertLink.getBinding());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
