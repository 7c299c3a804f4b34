/*
 * Wires the options panel's two buttons to a PublicationsController. mapBindings fills five slots,
 * two of them by id from sViewsWithIds. The first pass, triggered by invalidateAll through bit
 * 0x2, attaches two OnClickListener callbacks. Their source ids, 1 and 2, choose the controller
 * method in _internalCallbackOnClick. setController only stores the controller and marks bit 0x1,
 * because taps read it at tap time.
 */
package com.garbedor.pasalapagina.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.controllers.PublicationsController;
import com.garbedor.pasalapagina.generated.callback.OnClickListener;

/**
 * Attaches the two button listeners once; each click goes to the controller current at click time.
 */
public class TigoPublicationsOptionsBindingImpl extends TigoPublicationsOptionsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slots 1 and 2 the buttons found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        // The options layout and the cutoff-date text are found by id into slots 3 and 4. They
        // reach the base class as tigoOptionsLayout and textCutoffDate.
        sViewsWithIds.put(R.id.tigo_options_layout, 3);
        sViewsWithIds.put(R.id.text_cutoff_date, 4);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;

    public TigoPublicationsOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the two buttons and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private TigoPublicationsOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 becomes buttonChooseNextPublications and slot 1 becomes buttonComingPublications.
        // The argument order must match the base constructor's parameters.
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (Button) bindings[1]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[3]
            );
        this.buttonChooseNextPublications.setTag(null);
        this.buttonComingPublications.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // mCallback2 carries source id 1 and mCallback3 carries source id 2. executeBindings puts
        // mCallback2 on buttonComingPublications and mCallback3 on buttonChooseNextPublications,
        // matching the cases in _internalCallbackOnClick.
        mCallback3 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings tests only bit 0x2, so listeners are attached only on a full
                // rebind.
                mDirtyFlags = 0x2L;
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
        if (4 == variableId) {
            setController((PublicationsController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable PublicationsController Controller) {
        this.mController = Controller;
        synchronized(this) {
            // executeBindings never tests bit 0x1, so the pass this triggers changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock keeps a concurrent setter's bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PublicationsController controller = mController;

        if ((dirtyFlags & 0x2L) != 0) {

            this.buttonChooseNextPublications.setOnClickListener(mCallback3);
            this.buttonComingPublications.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Source id 1 goes to the coming-publications handler and 2 to the choose-next handler;
        // any other id does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // controller
                PublicationsController controller = mController;
                // controller != null
                boolean controllerJavaLangObjectNull = false;



                // A null controller turns the tap into a no-op.
                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {


                    controller.onButtonComingPublicationsClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // controller
                PublicationsController controller = mController;
                // controller != null
                boolean controllerJavaLangObjectNull = false;



                // The choose-next tap is likewise dropped while no controller is set.
                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {


                    controller.onButtonChooseNextPublicationsClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): controller
        flag 1 (0x2L): null
    flag mapping end*/
}
