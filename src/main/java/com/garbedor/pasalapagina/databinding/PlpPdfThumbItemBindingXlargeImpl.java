/*
 * The xlarge-layout version of the PDF page thumbnail binding, behaving like the default one.
 * Tapping the thumbnail calls the controller's onThumbnailClick with whatever page id is held when
 * the tap occurs. The controller and page-id setters just store the value and mark a dirty bit.
 * Only a full rebind makes executeBindings touch a view, and then only to attach the click
 * listener. The callback reads both fields on each tap, so changes to them apply without
 * rebinding.
 */
package com.garbedor.pasalapagina.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.controllers.PLPPDFThumbnailsController;
import com.garbedor.pasalapagina.generated.callback.OnClickListener;

/**
 * Same binding as the default PDF thumbnail for an xlarge layout variant. A click on the thumbnail
 * goes to the controller with the current page id.
 */
public class PlpPdfThumbItemBindingXlargeImpl extends PlpPdfThumbItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The page number and bookmark views carry plain ids and no binding expression, so they
        // are mapped by id to slots 2 and 3. The root and the thumbnail take slots 0 and 1 through
        // their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.page_number, 2);
        sViewsWithIds.put(R.id.is_bookmarked, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback4;

    public PlpPdfThumbItemBindingXlargeImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: root, thumbnail, page number and bookmark icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PlpPdfThumbItemBindingXlargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order in the base constructor is bookmark, page number, thumbnail, hence slots
        // 3, 2, 1.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Of the four views, only the root and the thumbnail were found by binding tag, so only
        // those two have their tags nulled.
        this.thumb.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        // Narrows the flags to 0x4 so the first pass attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or any setter until a pass resets the mask to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 4 = controller, 6 = pageID
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setController((PLPPDFThumbnailsController) variable);
        }
        else if (6 == variableId) {
            setPageID((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable PLPPDFThumbnailsController Controller) {
        this.mController = Controller;
        synchronized(this) {
            // No view update reads this bit. Setting it only makes hasPendingBindings true until
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setPageID(@Nullable Integer PageID) {
        this.mPageID = PageID;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, since the base received a local field count of 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the copy and the reset happen in one lock, a concurrent setter's bit
            // survives into the next pass. For example, setting both variables after construction
            // makes 0x7, and the 0x4 part attaches the listener. Setting only the page id later
            // makes 0x2, and no view is touched.
            mDirtyFlags = 0;
        }
        PLPPDFThumbnailsController controller = mController;
        Integer pageID = mPageID;
        // The listener reads controller and pageID at click time, so it is set once.
        if ((dirtyFlags & 0x4L) != 0) {
            this.thumb.setOnClickListener(mCallback4);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // controller
        PLPPDFThumbnailsController controller = mController;
        // pageID
        Integer pageID = mPageID;


        boolean controllerNotNull = false;

        // controller.onThumbnailClick
        controllerNotNull = (controller) != (null);
        // When no controller is set, the tap does nothing.
        if (controllerNotNull) {


            // A null pageID is unboxed to 0.
            controller.onThumbnailClick(ViewDataBinding.safeUnbox(pageID));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): controller
        flag 1 (0x2L): pageID
        flag 2 (0x4L): null
    flag mapping end*/
}
