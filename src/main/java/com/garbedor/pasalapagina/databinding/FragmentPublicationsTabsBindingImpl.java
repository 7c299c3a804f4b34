/*
 * Builds the tabs binding by mapping the root CoordinatorLayout and three id-tagged children into
 * an array, then passing them to the base constructor. No variables are bound, so the single dirty
 * bit only records that a first pass is due; executeBindings just clears it.
 */
package com.garbedor.pasalapagina.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.garbedor.pasalapagina.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class FragmentPublicationsTabsBindingImpl extends FragmentPublicationsTabsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots come from this table: appbar 1, tabs 2, container_view_pager 3, with 0 kept for
        // the root.
        sViewsWithIds.put(R.id.appbar, 1);
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.container_view_pager, 3);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;

    public FragmentPublicationsTabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPublicationsTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor wants appbar, pager, tabs, so slot 3 (pager) goes second and slot 2
        // (tabs) goes third; swapping them would cause a ClassCastException.
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[1]
            , (ViewPager) bindings[3]
            , (TabLayout) bindings[2]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // The root's tag is cleared after mapping so the marker used to locate it does not remain
        // on the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the initial pass; hasPendingBindings stays true until it runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Single bit meaning everything; there are no per-variable bits to keep.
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
            // With nothing to apply, zeroing the flags is the entire pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
