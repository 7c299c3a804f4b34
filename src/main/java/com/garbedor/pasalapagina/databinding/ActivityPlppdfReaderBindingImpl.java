/*
 * Implements the PDF reader binding: it finds the layout's views in one pass, wires the toolbar
 * and the freemium chronometer as child bindings, and routes clicks on the screenshot button to
 * the controller. A dirty-flag word records what changed. setController, invalidateAll and
 * chronometer change notices set bits, and executeBindings takes and clears them under the
 * object's lock. The click listener is attached only on a full rebind, and every pass runs both
 * children's pending bindings. Invalidation and lifecycle owners go to those two children only,
 * not to the separately bound navigation and ad-message views.
 */
package com.garbedor.pasalapagina.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPlppdfReaderBindingImpl extends ActivityPlppdfReaderBinding implements com.garbedor.pasalapagina.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are ten slots. The includes on slot 0 put the toolbar binding in slot 6, and those
        // on slot 2 put the chronometer binding in slot 7. The id-only views sit in slots 4, 8 and
        // 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, 
            new String[] {"toolbar"},
            new int[] {6},
            new int[] {com.garbedor.pasalapagina.R.layout.toolbar});
        sIncludes.setIncludes(2, 
            new String[] {"freemium_chronometer"},
            new int[] {7},
            new int[] {com.garbedor.pasalapagina.R.layout.freemium_chronometer});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.garbedor.pasalapagina.R.id.pdf_reader_ad_message_layout, 4);
        sViewsWithIds.put(com.garbedor.pasalapagina.R.id.pdf_reader, 8);
        sViewsWithIds.put(com.garbedor.pasalapagina.R.id.pdf_menu, 9);
    }
    // views
    @Nullable
    private final com.garbedor.pasalapagina.databinding.ToolbarBinding mboundView0;
    @Nullable
    private final com.garbedor.pasalapagina.databinding.NavigationBinding mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback12;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): freemiumChronometerLayout
        flag 1 (0x2L): controller
        flag 2 (0x4L): full rebind
    flag mapping end*/

    public ActivityPlppdfReaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The constructor reads slots 0 to 9 of this array: slot 3 holds the screenshot button and
        // slot 5 the navigation view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityPlppdfReaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[1]
            , (com.garbedor.pasalapagina.databinding.FreemiumChronometerBinding) bindings[7]
            , (android.widget.LinearLayout) bindings[0]
            , (com.github.clans.fab.FloatingActionMenu) bindings[9]
            , (com.radaee.reader.PDFLayoutView) bindings[8]
            , bindings[4] != null ? com.garbedor.pasalapagina.databinding.PdfReaderAdMessageBinding.bind((android.view.View) bindings[4]) : null
            , (com.github.clans.fab.FloatingActionButton) bindings[3]
            );
        this.drawerLayout.setTag(null);
        // This links the chronometer to this binding as its container, and the toolbar is linked
        // the same way below.
        setContainedBinding(this.freemiumChronometerLayout);
        this.mainContent.setTag(null);
        this.mboundView0 = (com.garbedor.pasalapagina.databinding.ToolbarBinding) bindings[6];
        setContainedBinding(this.mboundView0);
        // Like the ad-message view, this is bound separately, so this binding never invalidates
        // it, executes it or passes a lifecycle owner to it.
        this.mboundView1 = bindings[5] != null ? com.garbedor.pasalapagina.databinding.NavigationBinding.bind((android.view.View) bindings[5]) : null;
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.screenshotMenuOption.setTag(null);
        setRootTag(root);
        // Source id 1 comes back to _internalCallbackOnClick, which ignores it.
        mCallback12 = new com.garbedor.pasalapagina.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces rather than ORs: the full-rebind bit 0x4 stands in for the other
                // two, so the all-ones start value becomes 0x4.
                mDirtyFlags = 0x4L;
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
        if (4 == variableId) {
            setController((com.garbedor.pasalapagina.controllers.PLPPDFReaderController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable com.garbedor.pasalapagina.controllers.PLPPDFReaderController Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Only bit 0x2 is set. A later pass with flags 0x2 skips the 0x4 branch and leaves the
            // click listener as it is, and the new controller is picked up at click time.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        freemiumChronometerLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the chronometer binding, is observed; any other id is reported as
        // unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeFreemiumChronometerLayout((com.garbedor.pasalapagina.databinding.FreemiumChronometerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFreemiumChronometerLayout(com.garbedor.pasalapagina.databinding.FreemiumChronometerBinding FreemiumChronometerLayout, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and returns true. executeBindings never tests this bit,
        // since it runs the chronometer's bindings on every pass; the bit only makes
        // hasPendingBindings report work.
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so bits set during the pass
            // survive for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garbedor.pasalapagina.controllers.PLPPDFReaderController controller = mController;
        if ((dirtyFlags & 0x4L) != 0) {
            // mCallback12 is a single final instance that never needs replacing, so it is set only
            // on a full rebind.
            this.screenshotMenuOption.setOnClickListener(mCallback12);
        }
        executeBindingsOn(mboundView0);
        executeBindingsOn(freemiumChronometerLayout);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // read once so a concurrent setController cannot null it between check and call
        com.garbedor.pasalapagina.controllers.PLPPDFReaderController controller = mController;

        boolean controllerJavaLangObjectNull = false;

        controllerJavaLangObjectNull = (controller) != (null);
        if (controllerJavaLangObjectNull) {

            // The View argument and sourceId are not consulted; every click leads to this one
            // controller method.
            controller.onScreenshotMenuOptionClick();
        }
    }
}
