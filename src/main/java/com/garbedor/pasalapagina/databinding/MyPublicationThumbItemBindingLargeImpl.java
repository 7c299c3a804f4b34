/*
 * Ties the thumbnail and delete button of a publication row to a controller through two numbered
 * click callbacks. Both callbacks end in _internalCallbackOnClick, which calls onPublicationClick
 * or onDeletePublicationClick with the issue bound at that moment. The controller and issue
 * setters only mark dirty bits that executeBindings ignores. The listeners are attached once, on
 * the full-refresh pass (bit 0x4) that the constructor's invalidateAll triggers, and look the
 * values up again on every click.
 */
package com.garbedor.pasalapagina.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.controllers.MyPublicationsController;
import com.garbedor.pasalapagina.database.models.DownloadedPublicationIssue;
import com.garbedor.pasalapagina.generated.callback.OnClickListener;

public class MyPublicationThumbItemBindingLargeImpl extends MyPublicationThumbItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Overlay and progress bar are reached only by id, which puts them at bindings[3] and
        // bindings[4].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.overlay, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback25;
    @Nullable
    private final View.OnClickListener mCallback26;

    public MyPublicationThumbItemBindingLargeImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root layout, 1 the thumbnail, 2 the delete button, 3 the overlay
        // and 4 the progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private MyPublicationThumbItemBindingLargeImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (LinearLayout) bindings[3]
            , (ProgressBar) bindings[4]
            , (ImageView) bindings[1]
            );
        // Tags are cleared only on the views that carry bindings; the overlay and progress bar,
        // found by id, keep theirs.
        this.deletePublicationButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.thumb.setTag(null);
        setRootTag(root);
        // listeners
        mCallback25 = new OnClickListener(this, 1);
        mCallback26 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only bit executeBindings tests, so this is what causes the listeners to be
                // attached.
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

    // variable ids: 4 = controller, 5 = issue
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 4 and 5 are the same ids the setters pass to notifyPropertyChanged; anything else
        // returns false and a wrong type fails at the cast.
        if (4 == variableId) {
            setController((MyPublicationsController) variable);
        }
        else if (5 == variableId) {
            setIssue((DownloadedPublicationIssue) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable MyPublicationsController Controller) {
        this.mController = Controller;
        synchronized(this) {
            // executeBindings never tests 0x1, so no view is updated; the click handlers read the
            // new controller the next time they fire.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setIssue(@Nullable DownloadedPublicationIssue Issue) {
        this.mIssue = Issue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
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
            // Snapshot and clear under the lock, so a setter running during the pass marks its bit
            // again and asks for another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyPublicationsController controller = mController;
        DownloadedPublicationIssue issue = mIssue;

        // Example: after setController alone, dirtyFlags is 0x1 and 0x1 & 0x4 = 0, so nothing is
        // reattached and the existing listeners pick up the new controller on click.
        if ((dirtyFlags & 0x4L) != 0) {
            this.deletePublicationButton.setOnClickListener(mCallback26);
            this.thumb.setOnClickListener(mCallback25);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // A sourceId other than 1 or 2 matches no case and the click has no effect.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // controller
                MyPublicationsController controller = mController;
                // issue
                DownloadedPublicationIssue issue = mIssue;


                boolean controllerNotNull = false;

                // controller.onPublicationClick
                controllerNotNull = (controller) != (null);
                // Without a controller the click is dropped; the issue itself may be null and is
                // passed on as is.
                if (controllerNotNull) {


                    controller.onPublicationClick(issue);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // controller
                MyPublicationsController controller = mController;
                // issue
                DownloadedPublicationIssue issue = mIssue;


                boolean controllerNotNull = false;

                // controller.onDeletePublicationClick
                controllerNotNull = (controller) != (null);
                if (controllerNotNull) {


                    // Delete gets the issue read at click time, not the one bound when the
                    // listener was attached.
                    controller.onDeletePublicationClick(issue);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): controller
        flag 1 (0x2L): issue
        flag 2 (0x4L): null
    flag mapping end*/
}
