/*
 * Finds the publication history views, keeps the controller and year, and pushes them to the year
 * button whenever a rebind runs. setController and setYear OR a bit into mDirtyFlags (0x1 for
 * controller, 0x2 for year) and request a rebind. invalidateAll sets 0x8, the bit for one-time
 * setup. executeBindings takes and clears the flags under the lock. It then writes the year label
 * when 0x2 or 0x8 is set, and attaches the click listener only when 0x8 is set. A click on the
 * year button ends in _internalCallbackOnClick, which forwards to the controller if one is
 * present.
 */
package com.garbedor.pasalapagina.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garbedor.pasalapagina.R;

public class FragmentPublicationHistoryBindingImpl extends FragmentPublicationHistoryBinding implements com.garbedor.pasalapagina.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The values are slots in the array filled by mapBindings. Slot 0 is the root and slot 1
        // is the year button, which is located by its binding tag, so it needs no entry here.
        sViewsWithIds.put(R.id.publication_history_issues_layout, 2);
        sViewsWithIds.put(R.id.publication_history_issues_list, 3);
        sViewsWithIds.put(R.id.publication_history_empty, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback45;

    public FragmentPublicationHistoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the year button and the three views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slot indexes follow sViewsWithIds. The local field count is 0 because no observable field is
     * watched, which is why onFieldChange always returns false.
     */
    private FragmentPublicationHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (com.garbedor.pasalapagina.components.views.BaseAsyncRelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags the layout used to mark bound views. setRootTag then records this
        // binding on the root so a later bind call can find it.
        this.mboundView0.setTag(null);
        this.publicationYearButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new com.garbedor.pasalapagina.generated.callback.OnClickListener(this, 1);
        // Marks the binding fully dirty so the first executeBindings attaches the listener and
        // sets the label.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so pending 0x1 or 0x2 bits are replaced. The label is
                // still refreshed because 0x8 & 0xa = 0x8, which is non-zero.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the setters use, since they may write from another thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 4, 11 and 7 select controller, year and publication. Any other id leaves the
        // binding untouched and returns false, telling the caller this layout has no such
        // variable.
        if (4 == variableId) {
            setController((com.garbedor.pasalapagina.controllers.PublicationHistoryController) variable);
        }
        else if (11 == variableId) {
            setYear((java.lang.Integer) variable);
        }
        else if (7 == variableId) {
            setPublication((com.garbedor.pasalapagina.vos.Publication) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setController(@Nullable com.garbedor.pasalapagina.controllers.PublicationHistoryController Controller) {
        this.mController = Controller;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding about the change. requestRebind
        // only schedules executeBindings rather than running it now.
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setYear(@Nullable java.lang.Integer Year) {
        this.mYear = Year;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setPublication(@Nullable com.garbedor.pasalapagina.vos.Publication Publication) {
        // Stores the field only. No dirty bit is set and no rebind is requested, and
        // executeBindings never reads mPublication.
        this.mPublication = Publication;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever makes the binding dirty through
        // this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then clearing under the lock means a setter that runs during this pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garbedor.pasalapagina.controllers.PublicationHistoryController controller = mController;
        java.lang.String publicationYearButtonAndroidStringPublicationYearSelectLabelYear = null;
        java.lang.Integer year = mYear;

        // The mask 0xa is the year bit 0x2 plus the setup bit 0x8. Example: after setYear alone
        // the flags are 0x2, and 0x2 & 0xa = 0x2, so the label is rebuilt while the 0x8 check
        // below stays false.
        if ((dirtyFlags & 0xaL) != 0) {
            // format the year into the select label
            publicationYearButtonAndroidStringPublicationYearSelectLabelYear = java.lang.String.format(this.publicationYearButton.getResources().getString(R.string.publication_year_select_label), year);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // mCallback45 is a fixed object, so attaching it once on the setup pass is enough.
            this.publicationYearButton.setOnClickListener(mCallback45);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The text is written under the same 0xa condition that produced it, so it is never
            // null from this path unless the format result is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.publicationYearButton, publicationYearButtonAndroidStringPublicationYearSelectLabelYear);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // controller
        com.garbedor.pasalapagina.controllers.PublicationHistoryController controller = mController;
        // controller.onPublicationYearButtonClick()
        boolean controllerOnPublicationYearButtonClickJavaLangObjectNull = false;



        // The controller is read once into a local. A click that arrives before setController has
        // run does nothing.
        controllerOnPublicationYearButtonClickJavaLangObjectNull = (controller) != (null);
        if (controllerOnPublicationYearButtonClickJavaLangObjectNull) {


            controller.onPublicationYearButtonClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
