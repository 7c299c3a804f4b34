/*
 * Concrete binding for the default publication_thumb_item. The constructor gets the root and the
 * thumbnail from a two-slot mapping, creates a generated click listener with id 1, and calls
 * invalidateAll so that a first pass runs. The setters store a variable, set its dirty bit and
 * request a rebind. executeBindings then takes a snapshot of the bits, clears them, and decides
 * from the snapshot whether to attach the listener and whether to reload the first issue's
 * thumbnail. A click runs _internalCallbackOnClick, which reads the current controller and
 * publication fields and forwards the publication to the controller.
 */
package com.garbedor.pasalapagina.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.controllers.BasePublicationsController;
import com.garbedor.pasalapagina.generated.callback.OnClickListener;
import com.garbedor.pasalapagina.utils.bindings.ViewBindings;
import com.garbedor.pasalapagina.vos.PLPPublication;
import com.garbedor.pasalapagina.vos.PLPPublicationIssue;

/**
 * Binds the default publication_thumb_item variant. The dirty bits are 0x1 publication, 0x2
 * controller and 0x4 full rebind.
 */
public class PublicationThumbItemBindingImpl extends PublicationThumbItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slot 1 the thumbnail, both found by their tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback4;

    public PublicationThumbItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, because the layout has only the root and the thumbnail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PublicationThumbItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes the inherited thumb field.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tag mapBindings matched on, leaving the thumbnail's tag free.
        this.thumb.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        // Sets 0x4, so the first executeBindings both attaches the listener and loads the image,
        // placeholder included, even before any publication is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment wipes any bits already pending, which is safe because the 0x5
                // and 0x4 masks both include bit 0x4 and so cover everything.
                mDirtyFlags = 0x4L;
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
        // Variable id 7 selects the publication and 4 the controller. Any other id returns false,
        // so the caller knows this binding does not hold that variable.
        if (7 == variableId) {
            setPublication((PLPPublication) variable);
        }
        else if (4 == variableId) {
            setController((BasePublicationsController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPublication(@Nullable PLPPublication Publication) {
        // The field is written outside the lock, and only the flag update is synchronized.
        this.mPublication = Publication;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setController(@Nullable BasePublicationsController Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Bit 0x2 is covered by neither the 0x5 nor the 0x4 mask, so a new controller does not
            // reload the image or attach the listener again.
            mDirtyFlags |= 0x2L;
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
        // Taking and clearing the flags under the lock means a setter called during this pass sets
        // fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PLPPublication publication = mPublication;
        PLPPublicationIssue publicationFirstIssue = null;
        java.lang.String publicationFirstIssueThumbnail = null;
        BasePublicationsController controller = mController;

        // Example: setPublication after the first pass leaves the flags at 0x1, and 0x1 & 0x5 is
        // non-zero, so the thumbnail reloads, while 0x1 & 0x4 is 0, so the listener is not
        // attached again.
        if ((dirtyFlags & 0x5L) != 0) {



                if (publication != null) {
                    // read publication.firstIssue
                    publicationFirstIssue = publication.getFirstIssue();
                }


                // If the publication is null or has no first issue, the thumbnail stays null and
                // the loader gets a null URL along with the placeholder.
                if (publicationFirstIssue != null) {
                    // read publication.firstIssue.thumbnail
                    publicationFirstIssueThumbnail = publicationFirstIssue.getThumbnail();
                }
        }
        // The listener reads controller and publication at click time, so it is set only once.
        if ((dirtyFlags & 0x4L) != 0) {

            this.thumb.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The placeholder is resolved from the thumb's context on each reload, through
            // AppCompatResources.
            ViewBindings.loadImageFromUrl(this.thumb, publicationFirstIssueThumbnail, AppCompatResources.getDrawable(this.thumb.getContext(), R.drawable.publication_thumb_placeholder));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // publication
        PLPPublication publication = mPublication;
        // controller
        BasePublicationsController controller = mController;
        // controller != null
        boolean controllerJavaLangObjectNull = false;



        // With no controller the click is dropped. The publication is passed unchanged, even if it
        // is null.
        controllerJavaLangObjectNull = (controller) != (null);
        if (controllerJavaLangObjectNull) {



            // sourceId is not checked, because this binding creates only one callback.
            controller.onPublicationsClick(publication);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): publication
        flag 1 (0x2L): controller
        flag 2 (0x4L): null
    flag mapping end*/
}
