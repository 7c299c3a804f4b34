/*
 * Binds one thumbnail item of the large exclusive_publication_issue_thumb_item layout. setIssue
 * and setController store their value, mark a dirty bit and request a rebind, and executeBindings
 * turns those bits into work. On an issue change or a full rebind it loads the issue's thumbnail
 * URL into the image with a placeholder drawable, and on a full rebind it also attaches the click
 * listener. When a click fires, the listener reads mIssue and mController and passes the issue to
 * the controller. The bits are 0x1 issue, 0x2 controller and 0x4 full rebind, all guarded by
 * synchronized(this).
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
import com.garbedor.pasalapagina.controllers.ExclusivePublicationIssuesController;
import com.garbedor.pasalapagina.generated.callback.OnClickListener;
import com.garbedor.pasalapagina.utils.bindings.ViewBindings;
import com.garbedor.pasalapagina.vos.PLPPublicationIssue;

/**
 * Same binding as the default exclusive_publication_issue_thumb_item for the large layout variant.
 * A click on the thumbnail goes to the controller with the current issue.
 */
public class ExclusivePublicationIssueThumbItemBindingLargeImpl extends ExclusivePublicationIssueThumbItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback40;

    public ExclusivePublicationIssueThumbItemBindingLargeImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots: 0 root, 1 thumbnail, both found by their tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ExclusivePublicationIssueThumbItemBindingLargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means the issue is not observed, so changes inside an issue
        // reach the view only through another setIssue or invalidateAll.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The tags that located the root and the thumbnail are cleared after mapping.
        this.thumb.setTag(null);
        setRootTag(root);
        // listeners
        mCallback40 = new OnClickListener(this, 1);
        // Called after mCallback40 is created, so the first pass, with bit 0x4, attaches a
        // non-null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment: 0x4 alone is enough, since it drives the listener and is
                // also part of the 0x5 mask for the image load.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits count, because the item has no included bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids: 5 = issue, 4 = controller
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 5 or 4 returns false, so the caller can tell that this layout lacks
        // that variable.
        boolean variableSet = true;
        if (5 == variableId) {
            setIssue((PLPPublicationIssue) variable);
        }
        else if (4 == variableId) {
            setController((ExclusivePublicationIssuesController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIssue(@Nullable PLPPublicationIssue Issue) {
        // No equality check is made, so setting the same issue again still reloads the image.
        this.mIssue = Issue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 5 is the issue's variable id, matching the mapping in setVariable.
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setController(@Nullable ExclusivePublicationIssuesController Controller) {
        this.mController = Controller;
        synchronized(this) {
            // No view depends on the controller: the click reads mController when it happens.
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
        synchronized(this) {
            // Copying and clearing under one lock means a setter called during this pass leaves
            // its bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String issueThumbnail = null;
        PLPPublicationIssue issue = mIssue;
        ExclusivePublicationIssuesController controller = mController;

        // 0x5 is issue (0x1) plus full rebind (0x4). A null issue leaves the URL null, and the
        // placeholder is shown.
        if ((dirtyFlags & 0x5L) != 0) {



                if (issue != null) {
                    // read issue.thumbnail
                    issueThumbnail = issue.getThumbnail();
                }
        }
        // With dirtyFlags 0x1 from setIssue, this test fails and the listener stays as it is; with
        // 0x2 from setController, this test and both 0x5 tests fail, so nothing is rebound.
        if ((dirtyFlags & 0x4L) != 0) {

            this.thumb.setOnClickListener(mCallback40);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The placeholder is resolved through AppCompatResources from the thumbnail's own
            // context on every load, and it is handed to loadImageFromUrl together with a URL that
            // may be null.
            ViewBindings.loadImageFromUrl(this.thumb, issueThumbnail, AppCompatResources.getDrawable(this.thumb.getContext(), R.drawable.publication_thumb_placeholder));
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // controller
        ExclusivePublicationIssuesController controller = mController;
        // issue
        PLPPublicationIssue issue = mIssue;
        // controller != null
        boolean controllerJavaLangObjectNull = false;



        // Both fields are read at click time, so the issue sent is the one currently set, even if
        // its image has not been reloaded yet.
        controllerJavaLangObjectNull = (controller) != (null);
        if (controllerJavaLangObjectNull) {



            // If no issue has been set, null is passed on as it is.
            controller.onPublicationIssueClick(issue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): issue
        flag 1 (0x2L): controller
        flag 2 (0x4L): null
    flag mapping end*/
}
