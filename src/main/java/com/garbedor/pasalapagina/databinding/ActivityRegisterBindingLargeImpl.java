/*
 * Binds the large activity_register layout to a RegisterController. Fourteen views are mapped from
 * the inflated tree into the base class fields, and the terms checkbox and register button are
 * routed to whatever controller is set when the event fires. Setting the controller only marks a
 * dirty bit and schedules a rebind. executeBindings takes and clears the bits under the lock, and
 * on a full rebind, which the constructor requests through invalidateAll, it attaches both
 * listeners. mDirtyFlags is the shared state, and every method that touches it does so inside
 * synchronized(this).
 */
package com.garbedor.pasalapagina.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.controllers.RegisterController;
import com.garbedor.pasalapagina.generated.callback.OnCheckListener;
import com.garbedor.pasalapagina.generated.callback.OnClickListener;
import com.garbedor.pasalapagina.utils.bindings.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Same binding as the default activity_register for the large layout variant. The checkbox and
 * the register button reach the controller that is current when the event happens.
 */
public class ActivityRegisterBindingLargeImpl extends ActivityRegisterBinding implements OnCheckListener.Listener, OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root, which has an id and so is a field itself. Slots 1 (checkbox) and 2
        // (button) are found by binding tags, slots 3 to 13 by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_image_view, 3);
        sViewsWithIds.put(R.id.register_names_layout, 4);
        sViewsWithIds.put(R.id.register_name_edit_text, 5);
        sViewsWithIds.put(R.id.register_email_layout, 6);
        sViewsWithIds.put(R.id.register_email_edit_text, 7);
        sViewsWithIds.put(R.id.register_password_layout, 8);
        sViewsWithIds.put(R.id.register_password_edit_text, 9);
        sViewsWithIds.put(R.id.register_repeat_password_layout, 10);
        sViewsWithIds.put(R.id.register_repeat_password_edit_text, 11);
        sViewsWithIds.put(R.id.register_phone_number_layout, 12);
        sViewsWithIds.put(R.id.register_phone_number_edit_text, 13);
    }
    // listeners
    @Nullable
    private final ViewBindings.OnCheckListener mCallback30;
    @Nullable
    private final View.OnClickListener mCallback31;

    public ActivityRegisterBindingLargeImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots are numbered 0 to 13, so the count 14 must grow whenever a view is added to the id
        // map or to the tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityRegisterBindingLargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which is why
        // onFieldChange always returns false. Each slot is cast to the view type the base class
        // expects at that position, so a slot holding another type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (CoordinatorLayout) bindings[0]
            , (Button) bindings[2]
            , (TextInputEditText) bindings[7]
            , (TextInputLayout) bindings[6]
            , (TextInputEditText) bindings[5]
            , (TextInputLayout) bindings[4]
            , (TextInputEditText) bindings[9]
            , (TextInputLayout) bindings[8]
            , (TextInputEditText) bindings[13]
            , (TextInputLayout) bindings[12]
            , (TextInputEditText) bindings[11]
            , (TextInputLayout) bindings[10]
            , (CheckBox) bindings[1]
            );
        // The root, button and checkbox were located by binding tags; those tags are cleared once
        // the views are mapped.
        this.coordinatorLayout.setTag(null);
        this.registerButton.setTag(null);
        this.termsAndConditionsCheckbox.setTag(null);
        // Stores this binding on the root view, so a later bind from that root returns this
        // instance.
        setRootTag(root);
        // listeners
        mCallback30 = new OnCheckListener(this, 1);
        // Source ids 1 and 2 are handed back to the callback methods below, which do not branch on
        // them because there is only one listener of each kind.
        mCallback31 = new OnClickListener(this, 2);
        // Runs only after both callbacks exist, so the first executeBindings attaches non-null
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: any pending controller bit is dropped, since
                // the full-rebind bit 0x2 covers every binding in this layout.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count, because the layout has no included bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the controller's variable id. Any other id returns false, so the caller can tell
        // that this layout lacks that variable, and a value of the wrong type fails at the cast.
        if (4 == variableId) {
            setController((RegisterController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable RegisterController Controller) {
        // The listeners read mController on each event, so a new controller takes effect at once,
        // even before the scheduled rebind runs.
        this.mController = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 4, the same id that setVariable maps to the controller.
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
            // Copying and zeroing the flags in one locked step means a setter that runs during
            // this pass leaves its bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RegisterController controller = mController;
        // Both listeners read mController when they fire, so they are attached only on a full
        // rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            // For example, after setController alone dirtyFlags is 0x1, so neither listener is
            // reattached; after invalidateAll it is 0x2, and both are set.
            this.registerButton.setOnClickListener(mCallback31);
            // The checkbox is wired through ViewBindings.setCheckedChangedListener with the
            // project's own listener type rather than through a View setter.
            ViewBindings.setCheckedChangedListener(this.termsAndConditionsCheckbox, mCallback30);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackApply(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // controller
        RegisterController controller = mController;
        // controller != null
        boolean controllerJavaLangObjectNull = false;



        // A check change that arrives while no controller is set is dropped without error.
        controllerJavaLangObjectNull = (controller) != (null);
        if (controllerJavaLangObjectNull) {



            // Passes the checkbox and its new checked state on unchanged.
            controller.onTermsAndConditionCheckboxCheckedChanged(callbackArg_0, callbackArg_1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // controller
        RegisterController controller = mController;
        // controller != null
        boolean controllerJavaLangObjectNull = false;



        // A click that arrives before any controller is set, or after the controller is set back
        // to null, is ignored.
        controllerJavaLangObjectNull = (controller) != (null);
        if (controllerJavaLangObjectNull) {


            controller.onRegisterButtonClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): controller
        flag 1 (0x2L): null
    flag mapping end*/
}
