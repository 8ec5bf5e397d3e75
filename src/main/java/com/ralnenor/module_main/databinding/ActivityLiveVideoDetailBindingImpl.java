/*
 * Builds the live video detail binding. One pass of mapBindings over the inflated tree fills a
 * forty-slot array, and the constructor casts each slot into its base-class field. It keeps the
 * RelativeLayout root privately and wraps the ViewStub in a ViewStubProxy. It then links that
 * proxy back to this binding, tags the root and marks everything dirty. With no variables and no
 * observable fields, a rebind only clears the dirty flags and forwards to the stub's own binding
 * when one exists.
 */
package com.ralnenor.module_main.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ralnenor.module_main.R;

public class ActivityLiveVideoDetailBindingImpl extends ActivityLiveVideoDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers follow this order, and slot 0 is the root. For instance, R.id.video_play
        // maps to 12, so bindings[12] is cast to LiveCoverVideo for videoPlay. R.id.vsPassword
        // maps to 39, the last slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_status, 1);
        sViewsWithIds.put(R.id.cl_head, 2);
        sViewsWithIds.put(R.id.liveAvatar, 3);
        sViewsWithIds.put(R.id.ivCert, 4);
        sViewsWithIds.put(R.id.tvLiveName, 5);
        sViewsWithIds.put(R.id.tvLiveFans, 6);
        sViewsWithIds.put(R.id.tvAttention, 7);
        sViewsWithIds.put(R.id.tvLiveingNumber, 8);
        sViewsWithIds.put(R.id.ivCloseLive, 9);
        sViewsWithIds.put(R.id.appfacLayout, 10);
        sViewsWithIds.put(R.id.appfacTitle, 11);
        sViewsWithIds.put(R.id.video_play, 12);
        sViewsWithIds.put(R.id.ivFirstPlay, 13);
        sViewsWithIds.put(R.id.ivThumb, 14);
        sViewsWithIds.put(R.id.rlVideoCantClick, 15);
        sViewsWithIds.put(R.id.clMakeAppointment, 16);
        sViewsWithIds.put(R.id.line1, 17);
        sViewsWithIds.put(R.id.tvCountDown, 18);
        sViewsWithIds.put(R.id.tvCountDownDay, 19);
        sViewsWithIds.put(R.id.tvCountDownHour, 20);
        sViewsWithIds.put(R.id.tvCountDownMin, 21);
        sViewsWithIds.put(R.id.tvCountDownSeconds, 22);
        sViewsWithIds.put(R.id.line2, 23);
        sViewsWithIds.put(R.id.tv_live_start_time_hint, 24);
        sViewsWithIds.put(R.id.tvMakeNotice, 25);
        sViewsWithIds.put(R.id.clLivingEnd, 26);
        sViewsWithIds.put(R.id.line3, 27);
        sViewsWithIds.put(R.id.tvEndHint, 28);
        sViewsWithIds.put(R.id.line4, 29);
        sViewsWithIds.put(R.id.tv_live_end_hint, 30);
        sViewsWithIds.put(R.id.rlLiveInterrupt, 31);
        sViewsWithIds.put(R.id.ivFailedIcon, 32);
        sViewsWithIds.put(R.id.tabLayout, 33);
        sViewsWithIds.put(R.id.viewPager, 34);
        sViewsWithIds.put(R.id.tvShowComment, 35);
        sViewsWithIds.put(R.id.iv_share, 36);
        sViewsWithIds.put(R.id.ivLike, 37);
        sViewsWithIds.put(R.id.likeView, 38);
        sViewsWithIds.put(R.id.vsPassword, 39);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityLiveVideoDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 40 is the root slot 0 plus the 39 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityLiveVideoDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor's parameters, not slot order. Slot 10 comes
        // first because appfacLayout is the first parameter. Several arguments share a type, so a
        // swapped index would compile and bind the wrong view.
        super(bindingComponent, root, 0
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[10]
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.ImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[14]
            , (com.kaisengao.likeview.like.KsgLikeView) bindings[38]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[27]
            , (android.view.View) bindings[29]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.google.android.material.tabs.TabLayout) bindings[33]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[35]
            , (com.ralnenor.module_main.widget.video.LiveCoverVideo) bindings[12]
            , (androidx.viewpager.widget.ViewPager) bindings[34]
            , (android.view.View) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[39])
            );
        // The base class does not expose the root RelativeLayout; only this subclass keeps it. Its
        // tag is cleared once it has been mapped.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tells the proxy its parent binding, so that when the stub inflates, the proxy can create
        // a child binding for it. This runs in the constructor, before any caller can inflate the
        // stub.
        vsPassword.setContainingBinding(this);
        // Stores this binding as the root's tag so that bind on the root can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit stands for everything. requestRebind then schedules
                // executeBindings, and hasPendingBindings stays true until it runs.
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
        // No variable is stored, and any id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields were registered in the constructor, so no observable can trigger a
        // change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Rebind the password stub once it has been inflated.
        if (vsPassword.getBinding() != null) {
            // executeBindingsOn runs the child binding's pending work now, within this pass,
            // instead of on its own schedule. Before inflation, or if the stub's layout has no
            // binding, getBinding is null and this step is skipped.
            executeBindingsOn(vsPassword.getBinding());
        }
    }
    /**
     * All bits stay set until the constructor's invalidateAll narrows the value to 1, which
     * happens after field initializers run.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
