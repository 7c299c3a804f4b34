/*
 * Builds the publications binding and ties the included options binding to it. Invalidation,
 * pending-binding checks, the lifecycle owner and rebinding all pass through to tigoOptions. The
 * class has no variables of its own, so executeBindings only clears mDirtyFlags and lets the
 * nested binding run its pending work. The nested binding is watched as local field 0. A change it
 * reports with field id 0 sets bit 0x1 and counts as handled.
 */
package com.garbedor.pasalapagina.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garbedor.pasalapagina.R;

public class FragmentPublicationsBindingImpl extends FragmentPublicationsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 is the LinearLayout, 2 is the included binding and 3 is the
        // grid.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits inside slot 1 and fills slot 2 with a binding inflated from
        // R.layout.tigo_publications_options.
        sIncludes.setIncludes(1, 
            new String[] {"tigo_publications_options"},
            new int[] {2},
            new int[] {R.layout.tigo_publications_options});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.publications_recycler_view, 3);
    }
    // views
    @NonNull
    private final com.garbedor.pasalapagina.components.views.BaseAsyncRelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentPublicationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentPublicationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single watched field that onFieldChange knows as
        // id 0, the nested binding.
        super(bindingComponent, root, 1
            , (com.garbedor.pasalapagina.components.views.PLPPublicationsGrid) bindings[3]
            , (com.garbedor.pasalapagina.databinding.TigoPublicationsOptionsBinding) bindings[2]
            );
        this.mboundView0 = (com.garbedor.pasalapagina.components.views.BaseAsyncRelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers tigoOptions as contained in this binding, so its rebind requests are routed
        // through this binding instead of being scheduled on their own.
        setContainedBinding(this.tigoOptions);
        setRootTag(root);
        // Sets the initial flag value and invalidates the nested binding as well.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the child too means both layouts are fully rebound on the next pass.
        tigoOptions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the nested binding counts as pending here, because this binding is
        // what runs it.
        if (tigoOptions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included layout so both use one lifecycle.
        tigoOptions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTigoOptions((com.garbedor.pasalapagina.databinding.TigoPublicationsOptionsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTigoOptions(com.garbedor.pasalapagina.databinding.TigoPublicationsOptionsBinding TigoOptions, int fieldId) {
        // Field id 0 stands for a change to the whole nested binding. Any other id is ignored and
        // returns false.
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
        synchronized(this) {
            // Nothing is read from the flags because no view here depends on them. They are
            // cleared before the nested pass.
            mDirtyFlags = 0;
        }
        // Runs the nested binding's executeBindings only if it has pending bindings.
        executeBindingsOn(tigoOptions);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tigoOptions
        flag 1 (0x2L): null
    flag mapping end*/
}
