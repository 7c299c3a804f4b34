/*
 * Builds the binding for fragment_my_publications. The public constructor has mapBindings sort the
 * inflated views into three slots. The private constructor casts the root RelativeLayout, the
 * empty-message TextView and the grid out of those slots and requests a first rebind. With no
 * layout variables, the dirty flag is the only state. invalidateAll sets it, hasPendingBindings
 * tests it under the lock, and executeBindings copies and clears it.
 */
package com.garbedor.pasalapagina.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.components.views.PLPPublicationsGrid;

/**
 * This layout has no variables, so executeBindings only clears the flags.
 */
public class FragmentMyPublicationsBindingImpl extends FragmentMyPublicationsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The empty-message view takes slot 1 and the grid slot 2; the casts in the private
        // constructor depend on this numbering.
        sViewsWithIds.put(R.id.publications_empty_text_view, 1);
        sViewsWithIds.put(R.id.publications_recycler_view, 2);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public FragmentMyPublicationsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root at 0, empty text at 1, grid at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentMyPublicationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matches the superclass parameters here, so bindings[1] goes first and
        // bindings[2] second.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (PLPPublicationsGrid) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only defined flag, so assigning it is a full invalidation.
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
        long dirtyFlags = 0;
        // Copying and clearing the flags in one synchronized block means a change arriving during
        // the pass sets a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
