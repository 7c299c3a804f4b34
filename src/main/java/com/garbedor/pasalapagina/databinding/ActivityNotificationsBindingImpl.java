/*
 * Implements the notifications binding: it locates the views of activity_notifications in one
 * pass, wires the included toolbar as a child binding and forwards switch changes to the
 * controller. Work is batched through a dirty-flag word. setController and invalidateAll set bits
 * and request a rebind, and executeBindings later takes and clears those bits under the object's
 * lock. The switch listener is attached only on a full rebind, while every pass also runs the
 * toolbar's pending bindings. Toggling the switch calls back into _internalCallbackApply, which
 * passes the new checked state to the current controller.
 */
package com.garbedor.pasalapagina.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityNotificationsBindingImpl extends ActivityNotificationsBinding implements com.garbedor.pasalapagina.generated.callback.OnCheckListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are nine binding slots in total. The include on slot 0 puts the toolbar layout's
        // binding in slot 4, while sViewsWithIds places the id-only views in slots 5 to 8 for the
        // constructor to read.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {4},
            new int[] {com.garbedor.pasalapagina.R.layout.toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garbedor.pasalapagina.R.id.container_view_pager, 5);
        sViewsWithIds.put(com.garbedor.pasalapagina.R.id.title, 6);
        sViewsWithIds.put(com.garbedor.pasalapagina.R.id.divider, 7);
        sViewsWithIds.put(com.garbedor.pasalapagina.R.id.normal_notifications_list_view, 8);
    }
    // views
    @Nullable
    private final com.garbedor.pasalapagina.databinding.ToolbarBinding mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView01;
    @Nullable
    private final com.garbedor.pasalapagina.databinding.NavigationBinding mboundView1;
    // listeners
    private final com.garbedor.pasalapagina.utils.bindings.ViewBindings.OnCheckListener mCallback24;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): controller
        flag 1 (0x2L): full rebind
    flag mapping end*/

    public ActivityNotificationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a nine-element array indexed by those slots;
        // the private constructor then casts each entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityNotificationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[5]
            , (android.view.View) bindings[7]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[1]
            , (android.widget.ListView) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Tags on the views that carry bindings are reset to null once the views are captured.
        this.drawerLayout.setTag(null);
        this.mboundView0 = (com.garbedor.pasalapagina.databinding.ToolbarBinding) bindings[4];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        // The navigation view is bound on its own, so this binding never invalidates it, executes
        // it or gives it the lifecycle owner.
        this.mboundView1 = bindings[3] != null ? com.garbedor.pasalapagina.databinding.NavigationBinding.bind((android.view.View) bindings[3]) : null;
        this.receiveNotificationsToggle.setTag(null);
        setRootTag(root);
        // Source id 1 is the value handed back to _internalCallbackApply, which ignores it because
        // there is only one callback.
        mCallback24 = new com.garbedor.pasalapagina.generated.callback.OnCheckListener(this, 1);
        // This runs last so that every field it and requestRebind use is already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because the full-rebind bit alone covers the
                // controller bit. The all-ones start value is replaced by 0x2.
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The binding's own flags are checked first, then the toolbar child; pending work in
            // either counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 4 is accepted. Any other id leaves the binding untouched and returns false.
        if (4 == variableId) {
            setController((com.garbedor.pasalapagina.controllers.NotificationsController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable com.garbedor.pasalapagina.controllers.NotificationsController Controller) {
        this.mController = Controller;
        synchronized(this) {
            // This sets only the controller bit. Example: after the first pass the flags are 0,
            // and setController makes them 0x1. The next executeBindings then skips the 0x2 branch
            // and does not reattach the listener, since the callback reads mController at toggle
            // time anyway.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so bits set by another thread
            // during the pass land in mDirtyFlags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garbedor.pasalapagina.controllers.NotificationsController controller = mController;
        // The listener object never changes, so it is set only when the full-rebind bit is
        // present.
        if ((dirtyFlags & 0x2L) != 0) {
            com.garbedor.pasalapagina.utils.bindings.ViewBindings.setCheckedChangedListener(this.receiveNotificationsToggle, mCallback24);
        }
        executeBindingsOn(mboundView0);
    }

    @Override
    public final void _internalCallbackApply(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // read once so a concurrent setController cannot null it between check and call
        com.garbedor.pasalapagina.controllers.NotificationsController controller = mController;

        boolean controllerJavaLangObjectNull = false;

        controllerJavaLangObjectNull = (controller) != (null);
        if (controllerJavaLangObjectNull) {

            // callbackArg_1 is the new checked state; the CompoundButton argument and sourceId are
            // not used.
            controller.onReceiveNotificationsCheckChanged(callbackArg_1);
        }
    }
}
