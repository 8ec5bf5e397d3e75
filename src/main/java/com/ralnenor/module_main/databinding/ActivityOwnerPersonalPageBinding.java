/*
 * Holds typed references to the owner personal page views: a CoordinatorLayout root with an app
 * bar, a collapsing toolbar, an info block, an avatar, name and certification rows, three
 * FollowNumHorizontalView counters, an ExpandableTextView description, a TabLayout and a
 * ViewPager. The views come in through the protected constructor, which
 * ActivityOwnerPersonalPageBindingImpl calls with entries cast from its bindings array, and they
 * stay fixed in final fields. Callers get an instance from the static inflate or bind factories,
 * all of which end in ViewDataBinding with the activity_owner_personal_page layout id.
 */
package com.ralnenor.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ralnenor.module_main.R;
import com.ralnenor.module_main.widget.FollowNumHorizontalView;
import com.ralnenor.module_main.widget.expandabletextview.ExpandableTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

public abstract class ActivityOwnerPersonalPageBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    /**
     * This is the layout root; the implementation reads it from slot 0 of its bindings array
     * rather than keeping a separate root field.
     */
    @NonNull
    public final CoordinatorLayout cl;
    @NonNull
    public final ConstraintLayout clInfo;
    @NonNull
    public final CollapsingToolbarLayout collapsingLayout;
    @NonNull
    public final CardView cvAvatar;
    @NonNull
    public final ShapeableImageView ivAvatar;
    @NonNull
    public final ImageView ivBg;
    @NonNull
    public final AppCompatImageView ivCert;
    /**
     * line and line2 are typed as plain View, so any view class can back these ids without
     * changing the cast in the implementation.
     */
    @NonNull
    public final View line;
    @NonNull
    public final View line2;
    @NonNull
    public final LinearLayout llCert;
    @NonNull
    public final LinearLayout llName;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvCert;
    /**
     * Typed as ExpandableTextView, so the view with this id must be of that class or the
     * implementation's cast throws ClassCastException.
     */
    @NonNull
    public final ExpandableTextView tvDescription;
    @NonNull
    public final TextView tvEdit;
    /**
     * tvFans, tvFollow and tvLikes share one type, so two of them placed in the wrong constructor
     * positions would still compile and bind the wrong counter.
     */
    @NonNull
    public final FollowNumHorizontalView tvFans;
    @NonNull
    public final FollowNumHorizontalView tvFollow;
    @NonNull
    public final FollowNumHorizontalView tvLikes;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvNameTop;
    @NonNull
    public final View viewBgToolbar;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Parameters come in alphabetical field order, which differs from the slot order used by the
     * implementation; each one is copied directly to its field.
     */
    protected ActivityOwnerPersonalPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , CoordinatorLayout cl
        , ConstraintLayout clInfo
        , CollapsingToolbarLayout collapsingLayout
        , CardView cvAvatar
        , ShapeableImageView ivAvatar
        , ImageView ivBg
        , AppCompatImageView ivCert
        , View line
        , View line2
        , LinearLayout llCert
        , LinearLayout llName
        , TabLayout tabLayout
        , Toolbar toolbar
        , TextView tvCert
        , ExpandableTextView tvDescription
        , TextView tvEdit
        , FollowNumHorizontalView tvFans
        , FollowNumHorizontalView tvFollow
        , FollowNumHorizontalView tvLikes
        , TextView tvName
        , TextView tvNameTop
        , View viewBgToolbar
        , ViewPager viewPager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.cl = cl;
        this.clInfo = clInfo;
        this.collapsingLayout = collapsingLayout;
        this.cvAvatar = cvAvatar;
        this.ivAvatar = ivAvatar;
        this.ivBg = ivBg;
        this.ivCert = ivCert;
        this.line = line;
        this.line2 = line2;
        this.llCert = llCert;
        this.llName = llName;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvCert = tvCert;
        this.tvDescription = tvDescription;
        this.tvEdit = tvEdit;
        this.tvFans = tvFans;
        this.tvFollow = tvFollow;
        this.tvLikes = tvLikes;
        this.tvName = tvName;
        this.tvNameTop = tvNameTop;
        this.viewBgToolbar = viewBgToolbar;
        this.viewPager = viewPager;
    }
    @NonNull
    public static ActivityOwnerPersonalPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOwnerPersonalPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root receives the new views only when attachToRoot is true; otherwise it at most
        // supplies layout parameters.
        return (ActivityOwnerPersonalPageBinding)ViewDataBinding.<ActivityOwnerPersonalPageBinding>inflateInternal(inflater, R.layout.activity_owner_personal_page, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOwnerPersonalPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOwnerPersonalPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the inflated coordinator layout comes back detached.
        return (ActivityOwnerPersonalPageBinding)ViewDataBinding.<ActivityOwnerPersonalPageBinding>inflateInternal(inflater, R.layout.activity_owner_personal_page, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityOwnerPersonalPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityOwnerPersonalPageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id picks which binding the library builds for view; the cast narrows the
        // result to this class.
        return (ActivityOwnerPersonalPageBinding)bind(bindingComponent, view, R.layout.activity_owner_personal_page);
    }
}
