/*
 * Binds a Publication to a row showing its name and the thumbnail of its first issue.
 * setPublication stores the value, sets bit 0x1, notifies property callbacks for id 7 and requests
 * a rebind. invalidateAll sets bit 0x2 instead. executeBindings takes a snapshot of the flags and
 * clears them under the lock. If either bit is set, it reads the name and the thumbnail URL,
 * passes the name to TextViewBindingAdapter.setText, and passes the URL and a placeholder drawable
 * to ViewBindings.loadImageFromUrl. A null publication or missing first issue flows through as
 * null values.
 */
package com.garbedor.pasalapagina.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.utils.bindings.ViewBindings;
import com.garbedor.pasalapagina.vos.PLPPublicationIssue;
import com.garbedor.pasalapagina.vos.Publication;

/**
 * Shows the publication's name and its first issue's thumbnail. Dirty bits are 0x1 publication
 * and 0x2 full rebind.
 */
public class NextPublicationThumbItemBindingImpl extends NextPublicationThumbItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view ids are registered here.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public NextPublicationThumbItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: 0 root, 1 thumbnail, 2 title, all found by their tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NextPublicationThumbItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is the title and bindings[1] the thumbnail; they are passed in the
        // superclass's order, title then thumbnail.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The title and thumbnail also carry tags, unlike the grids in the other layouts, so their
        // tags are cleared too.
        this.publicationTitle.setTag(null);
        this.thumb.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops any pending 0x1 bit, but executeBindings tests both bits
                // through the 0x3 mask, so the publication is still re-read.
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

    // variable ids: 7 = publication
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setPublication((Publication) variable);
        }
        else {
            // Any id other than 7 returns false, telling the caller this binding did not accept
            // the variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPublication(@Nullable Publication Publication) {
        this.mPublication = Publication;
        synchronized(this) {
            // OR keeps a pending 0x2, so a full rebind queued earlier still happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        // requestRebind schedules executeBindings rather than running it now, so several quick
        // sets lead to a single pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // A setPublication made during the pass sets a fresh bit after this clear and so triggers
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String publicationFirstIssueThumbnail = null;
        // The field is read once into a local, so the name and the thumbnail both come from the
        // same publication even if the field changes mid-pass.
        Publication publication = mPublication;
        java.lang.String publicationName = null;
        PLPPublicationIssue publicationFirstIssue = null;

        // 0x3 is publication (0x1) plus full rebind (0x2). A null publication leaves the name and
        // the URL null, and the placeholder is shown.
        if ((dirtyFlags & 0x3L) != 0) {



                if (publication != null) {
                    // read publication.firstIssue
                    publicationFirstIssue = publication.getFirstIssue();
                    // read publication.name
                    publicationName = publication.getName();
                }


                // A publication with no first issue gives a null URL, just as a null publication
                // does.
                if (publicationFirstIssue != null) {
                    // read publication.firstIssue.thumbnail
                    publicationFirstIssueThumbnail = publicationFirstIssue.getThumbnail();
                }
        }
        // The views are written for the same 0x3 mask that guarded the reads, so a pass with no
        // bits set touches neither view.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.publicationTitle, publicationName);
            // The placeholder is resolved from the thumbnail's own context on every pass and
            // handed to ViewBindings together with the URL.
            ViewBindings.loadImageFromUrl(this.thumb, publicationFirstIssueThumbnail, AppCompatResources.getDrawable(this.thumb.getContext(), R.drawable.publication_thumb_placeholder));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): publication
        flag 1 (0x2L): null
    flag mapping end*/
}
