/*
 * Drives fragment_contact and its three included contact rows. The constructor maps seven slots,
 * ties each included binding to this one, and creates one click callback per row. A full rebind
 * writes each row's icon, info text and label from resources and attaches the row listeners, and
 * every pass then runs the included bindings' own pending work. invalidateAll, hasPendingBindings
 * and setLifecycleOwner are passed through to the three rows in the same way. Clicks are
 * dispatched by source id to the phone, email or address handler of whatever controller is set
 * when the click happens.
 */
package com.garbedor.pasalapagina.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.controllers.ContactController;
import com.garbedor.pasalapagina.generated.callback.OnClickListener;

/**
 * Fills the three included contact rows with their constant texts and icons, and sends a click on
 * each row to the controller. Dirty bits 0x1 to 0x4 are the included rows, 0x8 the controller and
 * 0x10 a full rebind.
 */
public class FragmentContactBindingImpl extends FragmentContactBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 root, 1 to 3 the clickable rows found by binding tags, 4 to 6 the
        // included bindings. Each include is registered under the row that holds it.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"include_contact_item"},
            new int[] {4},
            new int[] {R.layout.include_contact_item});
        sIncludes.setIncludes(2, 
            new String[] {"include_contact_item"},
            new int[] {5},
            new int[] {R.layout.include_contact_item});
        sIncludes.setIncludes(3, 
            new String[] {"include_contact_item"},
            new int[] {6},
            new int[] {R.layout.include_contact_item});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback36;
    @Nullable
    private final View.OnClickListener mCallback37;
    @Nullable
    private final View.OnClickListener mCallback38;

    public FragmentContactBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, matching the indexes 0 to 6 used in sIncludes and in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentContactBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 covers the included bindings, which onFieldChange handles as
        // ids 0 to 2. Slots 4, 5 and 6 are included in rows 1, 2 and 3, so the phone binding sits
        // in row 1, email in row 2 and address in row 3.
        super(bindingComponent, root, 3
            , (IncludeContactItemBinding) bindings[6]
            , (IncludeContactItemBinding) bindings[5]
            , (IncludeContactItemBinding) bindings[4]
            );
        // Ties each included binding to this one as its container, so this binding can run their
        // pending work in executeBindings.
        setContainedBinding(this.contactAddressInfo);
        setContainedBinding(this.contactEmailInfo);
        setContainedBinding(this.contactPhoneNumberInfo);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // The row views' binding tags are cleared after mapping, and the root then carries this
        // binding.
        setRootTag(root);
        // listeners
        mCallback36 = new OnClickListener(this, 1);
        // Source ids 1, 2 and 3 equal the row numbers, and _internalCallbackOnClick switches on
        // them.
        mCallback37 = new OnClickListener(this, 2);
        mCallback38 = new OnClickListener(this, 3);
        // Runs after all three callbacks exist, so the first full rebind attaches non-null
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces any pending row or controller bits with the full-rebind
                // bit alone.
                mDirtyFlags = 0x10L;
        }
        // Each included row is invalidated too, so its own bindings run again when
        // executeBindingsOn reaches it.
        contactPhoneNumberInfo.invalidateAll();
        contactEmailInfo.invalidateAll();
        contactAddressInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included row counts as pending here, even when this binding's own
        // bits are zero.
        if (contactPhoneNumberInfo.hasPendingBindings()) {
            return true;
        }
        if (contactEmailInfo.hasPendingBindings()) {
            return true;
        }
        if (contactAddressInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The controller, id 4, is this layout's only variable; the rows are filled through their
        // own bindings.
        if (4 == variableId) {
            setController((ContactController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable ContactController Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Bit 0x8 is recorded, but executeBindings acts only on 0x10; the row listeners
            // instead read mController on each click.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same lifecycle owner to every included row, so they observe with the same
        // owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        contactPhoneNumberInfo.setLifecycleOwner(lifecycleOwner);
        contactEmailInfo.setLifecycleOwner(lifecycleOwner);
        contactAddressInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0, 1 and 2 are the phone, email and address bindings. Any other id, or a
        // fieldId other than 0 in the handlers, reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeContactPhoneNumberInfo((IncludeContactItemBinding) object, fieldId);
            case 1 :
                return onChangeContactEmailInfo((IncludeContactItemBinding) object, fieldId);
            case 2 :
                return onChangeContactAddressInfo((IncludeContactItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContactPhoneNumberInfo(IncludeContactItemBinding ContactPhoneNumberInfo, int fieldId) {
        // fieldId 0 means the whole included binding changed: the handler sets bit 0x1 and returns
        // true, so the base class schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactEmailInfo(IncludeContactItemBinding ContactEmailInfo, int fieldId) {
        // The same rule as for the phone row, with bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContactAddressInfo(IncludeContactItemBinding ContactAddressInfo, int fieldId) {
        // The same rule again, with bit 0x4 for the address row.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock keeps any bits set while this pass runs for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ContactController controller = mController;
        // The row texts and icons are constants, so they are written only on a full rebind, like
        // the listeners, which read mController on each click.
        if ((dirtyFlags & 0x10L) != 0) {

            // For example, invalidateAll leaves dirtyFlags at 0x10, so this block writes nine row
            // values and three listeners, while setController alone gives 0x8 and skips the block.
            this.contactAddressInfo.setContactIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.contact_address_icon));
            this.contactAddressInfo.setContactInfo(getRoot().getResources().getString(R.string.contact_address));
            this.contactAddressInfo.setContactInfoLabel(getRoot().getResources().getString(R.string.contact_address_label));
            this.contactEmailInfo.setContactIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.contact_email_icon));
            this.contactEmailInfo.setContactInfo(getRoot().getResources().getString(R.string.contact_email));
            this.contactEmailInfo.setContactInfoLabel(getRoot().getResources().getString(R.string.contact_email_label));
            this.contactPhoneNumberInfo.setContactIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.contact_phone_number_icon));
            this.contactPhoneNumberInfo.setContactInfo(getRoot().getResources().getString(R.string.contact_phone_number));
            this.contactPhoneNumberInfo.setContactInfoLabel(getRoot().getResources().getString(R.string.contact_phone_number_label));
            // Row 1 holds the phone binding, so callback id 1 leads to onPhoneNumberClick; rows 2
            // and 3 lead to the email and address handlers in the same way.
            this.mboundView1.setOnClickListener(mCallback36);
            this.mboundView2.setOnClickListener(mCallback37);
            this.mboundView3.setOnClickListener(mCallback38);
        }
        // These run on every pass, whatever the bits, so the row setters called above are applied
        // in this same pass rather than waiting for a later one.
        executeBindingsOn(contactPhoneNumberInfo);
        executeBindingsOn(contactEmailInfo);
        executeBindingsOn(contactAddressInfo);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor; an id outside 1
        // to 3 matches no case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // controller
                ContactController controller = mController;
                // controller != null
                boolean controllerJavaLangObjectNull = false;



                // A click that arrives while no controller is set is ignored.
                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {


                    controller.onPhoneNumberClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // controller
                ContactController controller = mController;
                // controller != null
                boolean controllerJavaLangObjectNull = false;



                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {


                    controller.onEmailClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // controller
                ContactController controller = mController;
                // controller != null
                boolean controllerJavaLangObjectNull = false;



                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {


                    // The address row, id 3, calls onAddressClick with no arguments, so the
                    // clicked view is not passed on.
                    controller.onAddressClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contactPhoneNumberInfo
        flag 1 (0x2L): contactEmailInfo
        flag 2 (0x4L): contactAddressInfo
        flag 3 (0x8L): controller
        flag 4 (0x10L): null
    flag mapping end*/
}
