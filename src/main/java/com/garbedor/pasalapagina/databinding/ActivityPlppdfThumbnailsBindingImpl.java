/*
 * Implements the thumbnails binding: it finds the layout's views in one pass and manages the
 * toolbar and freemium chronometer as child bindings. With no variables and no listeners to
 * attach, its own work is only bookkeeping. invalidateAll and chronometer change notices set a
 * dirty-flag word, and executeBindings clears it before running both children's pending bindings.
 * Invalidation, pending-work checks and lifecycle owners are forwarded to those same two children.
 * The navigation view is bound separately and left out of every pass.
 */
package com.garbedor.pasalapagina.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPlppdfThumbnailsBindingImpl extends ActivityPlppdfThumbnailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven slots. The toolbar binding lands in slot 4 through slot 0's includes,
        // the chronometer in slot 5 through slot 2's includes, and the grid is found by id in slot
        // 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {4},
            new int[] {com.garbedor.pasalapagina.R.layout.toolbar});
        sIncludes.setIncludes(2, 
            new String[] {"freemium_chronometer"},
            new int[] {5},
            new int[] {com.garbedor.pasalapagina.R.layout.freemium_chronometer});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garbedor.pasalapagina.R.id.thumbs_grid_view, 6);
    }
    // views
    @Nullable
    private final com.garbedor.pasalapagina.databinding.ToolbarBinding mboundView0;
    @Nullable
    private final com.garbedor.pasalapagina.databinding.NavigationBinding mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): freemiumChronometerLayout
        flag 1 (0x2L): full rebind
    flag mapping end*/

    public ActivityPlppdfThumbnailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPlppdfThumbnailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[1]
            , (com.garbedor.pasalapagina.databinding.FreemiumChronometerBinding) bindings[5]
            , (android.widget.LinearLayout) bindings[0]
            , (com.garbedor.pasalapagina.components.views.PLPPublicationsGrid) bindings[6]
            );
        this.drawerLayout.setTag(null);
        setContainedBinding(this.freemiumChronometerLayout);
        this.mainContent.setTag(null);
        this.mboundView0 = (com.garbedor.pasalapagina.databinding.ToolbarBinding) bindings[4];
        setContainedBinding(this.mboundView0);
        // The navigation view is bound here once and never again; it is not invalidated, executed
        // or given a lifecycle owner by this binding.
        this.mboundView1 = bindings[3] != null ? com.garbedor.pasalapagina.databinding.NavigationBinding.bind((android.view.View) bindings[3]) : null;
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit and replaces the all-ones start value, though no
                // branch here tests it.
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        freemiumChronometerLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (freemiumChronometerLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        freemiumChronometerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeFreemiumChronometerLayout((com.garbedor.pasalapagina.databinding.FreemiumChronometerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFreemiumChronometerLayout(com.garbedor.pasalapagina.databinding.FreemiumChronometerBinding FreemiumChronometerLayout, int fieldId) {
        // Only fieldId 0 sets bit 0x1. The bit just makes hasPendingBindings true until the next
        // pass clears it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read, because nothing in this layout depends on
        // which bit was set; the children decide their own work.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // This runs on every pass, so chronometer updates reach its views even though no flag is
        // tested.
        executeBindingsOn(mboundView0);
        executeBindingsOn(freemiumChronometerLayout);
    }
}
