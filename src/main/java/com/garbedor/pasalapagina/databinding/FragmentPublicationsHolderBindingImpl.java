/*
 * Picks the holder title from two string resources depending on whether the type is CURRENT. It
 * shows the show-old button only when publications have loaded and the type is CURRENT, and
 * forwards clicks on it to the controller. The setters OR bits into mDirtyFlags (0x1 controller,
 * 0x2 publicationsLoaded, 0x4 type) and request a rebind, while invalidateAll sets 0x8 for the
 * first pass. executeBindings snapshots and clears the flags, recomputes only the values whose
 * inputs changed, and writes only the views those values drive. Along the way it ORs bits from
 * 0x10 up into its local copy to record which branch each condition took.
 */
package com.garbedor.pasalapagina.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garbedor.pasalapagina.R;

public class FragmentPublicationsHolderBindingImpl extends FragmentPublicationsHolderBinding implements com.garbedor.pasalapagina.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 1 is the title and slot 2 the button, both located by binding tags. Slots 3 and 4
        // are found by these ids, and slot 0 is the root.
        sViewsWithIds.put(R.id.holder_content, 3);
        sViewsWithIds.put(R.id.fragment_container, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;

    public FragmentPublicationsHolderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Local field count 0 because nothing observable is watched, so onFieldChange always returns
     * false.
     */
    private FragmentPublicationsHolderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.Button) bindings[2]
            );
        this.holderTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.showOldButton.setTag(null);
        // Clears the binding tags on the bound views and records this binding on the root.
        setRootTag(root);
        // listeners
        mCallback1 = new com.garbedor.pasalapagina.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside every mask used in executeBindings (0xe, 0xc and 0x8 itself).
                // So the first pass computes everything even though any pending 0x2 or 0x4 bits
                // are overwritten.
                mDirtyFlags = 0x8L;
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
        // The ids 4, 8 and 10 pick controller, publicationsLoaded and type. Any other id returns
        // false and changes nothing.
        if (4 == variableId) {
            setController((com.garbedor.pasalapagina.controllers.PublicationsHolderFragmentController) variable);
        }
        else if (8 == variableId) {
            setPublicationsLoaded((java.lang.Boolean) variable);
        }
        else if (10 == variableId) {
            setType((com.garbedor.pasalapagina.enums.PLPPublicationTypes) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setController(@Nullable com.garbedor.pasalapagina.controllers.PublicationsHolderFragmentController Controller) {
        this.mController = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setPublicationsLoaded(@Nullable java.lang.Boolean PublicationsLoaded) {
        this.mPublicationsLoaded = PublicationsLoaded;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Observers hear of the change at once. The views only update when the scheduled
        // executeBindings runs.
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setType(@Nullable com.garbedor.pasalapagina.enums.PLPPublicationTypes Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garbedor.pasalapagina.controllers.PublicationsHolderFragmentController controller = mController;
        int publicationsLoadedAndTypeCurrentViewVISIBLEViewGONE = 0;
        java.lang.Boolean publicationsLoaded = mPublicationsLoaded;
        com.garbedor.pasalapagina.enums.PLPPublicationTypes type = mType;
        boolean typeEqualsEnumGarbedorPasalapaginaEnumsPLPPublicationTypesCURRENT = false;
        java.lang.String holderTitleAndroidStringPublicationsHolderCurrentPublicationsTitleHolderTitleAndroidStringPublicationsHolderOldPublicationsTitle = null;
        boolean publicationsLoaded1 = false;
        boolean publicationsLoadedAndTypeCurrent = false;

        if ((dirtyFlags & 0xeL) != 0) {
            // The 0xe mask covers the loaded, type and setup bits, so a type change also re-reads
            // the loaded flag.
            publicationsLoaded1 = androidx.databinding.ViewDataBinding.safeUnbox(publicationsLoaded);
            if((dirtyFlags & 0xeL) != 0) {
                if(publicationsLoaded1) {
                        // The branch bits 0x40 and 0x80 live only in the local dirtyFlags copy and
                        // never reach mDirtyFlags.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

        }
        // 0xc is the type bit 0x4 plus the setup bit 0x8. Example: after setType alone the flags
        // are 0x4, and 0x4 & 0xc = 0x4, so the title is recomputed. A null type is not CURRENT, so
        // the old-publications string is chosen.
        if ((dirtyFlags & 0xcL) != 0) {
            // read type == CURRENT
            typeEqualsEnumGarbedorPasalapaginaEnumsPLPPublicationTypesCURRENT = (type) == (com.garbedor.pasalapagina.enums.PLPPublicationTypes.CURRENT);
            if((dirtyFlags & 0xcL) != 0) {
                if(typeEqualsEnumGarbedorPasalapaginaEnumsPLPPublicationTypesCURRENT) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // read type == CURRENT ? @string/publications_holder_current_publications_title : @string/publications_holder_old_publications_title
            holderTitleAndroidStringPublicationsHolderCurrentPublicationsTitleHolderTitleAndroidStringPublicationsHolderOldPublicationsTitle = ((typeEqualsEnumGarbedorPasalapaginaEnumsPLPPublicationTypesCURRENT) ? (holderTitle.getResources().getString(R.string.publications_holder_current_publications_title)) : (holderTitle.getResources().getString(R.string.publications_holder_old_publications_title)));
        }
        // type == CURRENT is only read once publicationsLoaded is true
        if ((dirtyFlags & 0x80L) != 0) {
            // Example: after setPublicationsLoaded(true) alone the flags are 0x2. The block above
            // skips, but 0x80 was set, so the comparison with CURRENT is made here from the stored
            // mType before visibility is derived.
            typeEqualsEnumGarbedorPasalapaginaEnumsPLPPublicationTypesCURRENT = (type) == (com.garbedor.pasalapagina.enums.PLPPublicationTypes.CURRENT);
            if((dirtyFlags & 0xcL) != 0) {
                if(typeEqualsEnumGarbedorPasalapaginaEnumsPLPPublicationTypesCURRENT) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // read publicationsLoaded && type == CURRENT ? View.VISIBLE : View.GONE
            publicationsLoadedAndTypeCurrent = ((publicationsLoaded1) ? (typeEqualsEnumGarbedorPasalapaginaEnumsPLPPublicationTypesCURRENT) : (false));
            if((dirtyFlags & 0xeL) != 0) {
                if(publicationsLoadedAndTypeCurrent) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // Examples: loaded true with type CURRENT gives VISIBLE. Loaded true with any other
            // type, or loaded false or null, gives GONE.
            publicationsLoadedAndTypeCurrentViewVISIBLEViewGONE = ((publicationsLoadedAndTypeCurrent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Runs on the type or setup bits only, the same condition under which the title string
            // was built.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.holderTitle, holderTitleAndroidStringPublicationsHolderCurrentPublicationsTitleHolderTitleAndroidStringPublicationsHolderOldPublicationsTitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // mCallback1 never changes, so attaching it on the setup pass is enough.
            this.showOldButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Applied whenever the loaded, type or setup bit is set, matching the 0xe block that
            // computed the value.
            this.showOldButton.setVisibility(publicationsLoadedAndTypeCurrentViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // controller
        com.garbedor.pasalapagina.controllers.PublicationsHolderFragmentController controller = mController;
        // controller.onLoadOldPublications()
        boolean controllerOnLoadOldPublicationsJavaLangObjectNull = false;



        // The controller is read once into a local. A click before setController has run does
        // nothing.
        controllerOnLoadOldPublicationsJavaLangObjectNull = (controller) != (null);
        if (controllerOnLoadOldPublicationsJavaLangObjectNull) {


            controller.onLoadOldPublications();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
