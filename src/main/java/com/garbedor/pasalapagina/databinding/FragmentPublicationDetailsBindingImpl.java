/*
 * Implements the publication details binding for one variant of the layout. A bit mask records
 * which inputs have changed, and executeBindings applies only the view updates those bits call
 * for. setIssue and setController each set a bit and request a rebind. executeBindings takes the
 * mask under the lock, reloads the thumbnail when the issue bit or the initial bit is set, and
 * attaches the three click listeners only on the initial pass. Each listener carries a source id
 * (1 description, 2 download, 3 history) that _internalCallbackOnClick sends to the current
 * controller, so a controller set after binding still receives clicks.
 */
package com.garbedor.pasalapagina.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garbedor.pasalapagina.R;

public class FragmentPublicationDetailsBindingImpl extends FragmentPublicationDetailsBinding implements com.garbedor.pasalapagina.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array that mapBindings fills; slots 0 to 4 (root,
        // thumbnail and the three buttons) are found through their binding tags, which the
        // constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.publication_title, 5);
        sViewsWithIds.put(R.id.publication_detail_separator_1, 6);
        sViewsWithIds.put(R.id.publication_issue_info_layout, 7);
        sViewsWithIds.put(R.id.publication_date, 8);
        sViewsWithIds.put(R.id.publication_detail_separator_2, 9);
        sViewsWithIds.put(R.id.publication_thumb_layout, 10);
        sViewsWithIds.put(R.id.progress_bar, 11);
        sViewsWithIds.put(R.id.publication_detail_separator_3, 12);
        sViewsWithIds.put(R.id.publication_options_layout, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback27;
    /**
     * With the field above and the one below, one click listener per option button, created once
     * in the constructor and kept across rebinds.
     */
    private final android.view.View.OnClickListener mCallback28;
    private final android.view.View.OnClickListener mCallback29;

    public FragmentPublicationDetailsBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the views in 14 slots, which the
        // private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentPublicationDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because no observable objects are tracked, which is also why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.ProgressBar) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        this.descriptionButton.setTag(null);
        this.downloadButton.setTag(null);
        this.historyButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.publicationThumb.setTag(null);
        // Stores this binding on the root view so that a later bind on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback27 = new com.garbedor.pasalapagina.generated.callback.OnClickListener(this, 1);
        mCallback28 = new com.garbedor.pasalapagina.generated.callback.OnClickListener(this, 2);
        mCallback29 = new com.garbedor.pasalapagina.generated.callback.OnClickListener(this, 3);
        // Sets the initial bit so the first executeBindings attaches the listeners and loads the
        // thumbnail from whatever issue is set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is replaced rather than ORed, because the initial bit 0x8 alone
                // triggers every step in executeBindings: both of its checks include that bit.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet been applied, including a change from
            // setIssue or setController.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 5 and 4 are the ids that setIssue and setController announce through
        // notifyPropertyChanged, and 7 routes to setPublication; any other id returns false,
        // meaning this layout has no such variable.
        boolean variableSet = true;
        if (5 == variableId) {
            setIssue((com.garbedor.pasalapagina.vos.PLPPublicationIssue) variable);
        }
        else if (7 == variableId) {
            setPublication((com.garbedor.pasalapagina.vos.PLPPublication) variable);
        }
        else if (4 == variableId) {
            setController((com.garbedor.pasalapagina.controllers.PublicationDetailsController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIssue(@Nullable com.garbedor.pasalapagina.vos.PLPPublicationIssue Issue) {
        this.mIssue = Issue;
        synchronized(this) {
            // The field is written before the flag is set, so the pass that the flag triggers
            // reads the new issue.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners on this binding that the issue changed, then schedules
        // executeBindings through requestRebind.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setPublication(@Nullable com.garbedor.pasalapagina.vos.PLPPublication Publication) {
        // Only stores the value for getPublication; no flag is set and no rebind is requested.
        this.mPublication = Publication;
    }
    @Override
    public void setController(@Nullable com.garbedor.pasalapagina.controllers.PublicationDetailsController Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Flag 2 makes hasPendingBindings true until the next pass, but no view update checks
            // it, because the click handler reads mController when the click happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared under the lock, so any change made during this pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String issueThumbnailValue = null;
        com.garbedor.pasalapagina.vos.PLPPublicationIssue issue = mIssue;
        com.garbedor.pasalapagina.controllers.PublicationDetailsController controller = mController;

        // 0x9 is the issue bit plus the initial bit. For example, after only setController the
        // mask is 0x4, and 0x4 & 0x9 is 0, so the thumbnail is left alone.
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null issue the URL stays null and is still passed to loadImageFromUrl
                // together with the placeholder.
                if (issue != null) {
                    // read issue.thumbnail
                    issueThumbnailValue = issue.getThumbnail();
                }
        }
        // Listeners are attached only on a pass that includes the initial bit, because they look
        // up the controller at click time and need no rebinding.
        if ((dirtyFlags & 0x8L) != 0) {

            this.descriptionButton.setOnClickListener(mCallback27);
            this.downloadButton.setOnClickListener(mCallback28);
            this.historyButton.setOnClickListener(mCallback29);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The placeholder is resolved through AppCompatResources from the thumbnail's own
            // context on every pass that reaches here.
            com.garbedor.pasalapagina.utils.bindings.ViewBindings.loadImageFromUrl(this.publicationThumb, issueThumbnailValue, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.publicationThumb.getContext(), R.drawable.publication_thumb_placeholder));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // controller != null
        boolean controllerJavaLangObjectNull = false;
        // controller
        com.garbedor.pasalapagina.controllers.PublicationDetailsController controller = mController;



        // sourceId is the number each listener was given in the constructor: 1 description, 2
        // download, 3 history; any other id does nothing.
        switch(sourceId) {
            case 3: {
                // controller != null
                controllerJavaLangObjectNull = (controller) != (null);
                // With no controller set, the click has no effect.
                if (controllerJavaLangObjectNull) {




                    controller.onHistoryButtonClick();
                }
                break;
            }
            case 2: {
                // controller != null
                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {




                    controller.onDownloadButtonClick();
                }
                break;
            }
            case 1: {
                // controller != null
                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {




                    controller.onDescriptionButtonClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): issue
        flag 1 (0x2L): publication
        flag 2 (0x4L): controller
        flag 3 (0x8L): null
    flag mapping end*/
}
