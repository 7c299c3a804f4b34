/*
 * Binds three values, a contact icon drawable, an info string and a label string, onto an image
 * view and two text views inside a ConstraintLayout row. Each setter stores its value, marks its
 * own bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears the bits
 * under the object's lock, and pushes only the values whose bit, or the full-refresh bit 0x8, is
 * set. The constructor runs mapBindings first, so the views exist before invalidateAll schedules
 * the first full pass.
 */
package com.garbedor.pasalapagina.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class IncludeContactItemBindingImpl extends IncludeContactItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id table, so mapBindings fills all four slots without an id
        // lookup list.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public IncludeContactItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, read by the casts in the private constructor: 0 is the root layout, 1 the
        // info text, 2 the label text and 3 the icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IncludeContactItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Clears each bound view's tag once its reference is stored in a field; the fields are
        // used to reach the views from here on.
        this.contactInfoIcon.setTag(null);
        this.contactInfoLabelTextView.setTag(null);
        this.contactInfoTextView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // First full pass: only bit 0x8 is set, and every mask in executeBindings includes it, so
        // all three views get written even while the values are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending single bits are replaced; nothing is lost
                // because 0x8 covers every view.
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

    // variable ids: 1 = contactIcon, 2 = contactInfo, 3 = contactInfoLabel
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false so the caller can tell the variable doesn't belong to this
        // layout; a value of the wrong type fails with ClassCastException at the cast.
        if (2 == variableId) {
            setContactInfo((String) variable);
        }
        else if (1 == variableId) {
            setContactIcon((Drawable) variable);
        }
        else if (3 == variableId) {
            setContactInfoLabel((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContactInfo(@Nullable String ContactInfo) {
        // The field is written before the bit is set, so the next executeBindings reads the new
        // text; null is passed on to setText unchanged.
        this.mContactInfo = ContactInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setContactIcon(@Nullable Drawable ContactIcon) {
        this.mContactIcon = ContactIcon;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setContactInfoLabel(@Nullable String ContactInfoLabel) {
        this.mContactInfoLabel = ContactInfoLabel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count given to super is 0), so there is no
        // field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; a setter that runs during this pass sets its bit
            // again and calls requestRebind, so its value is picked up by a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String contactInfo = mContactInfo;
        Drawable contactIcon = mContactIcon;
        String contactInfoLabel = mContactInfoLabel;

        // Each mask is the view's own bit plus 0x8: 0xa = 0x2|0x8 for the icon, 0xc = 0x4|0x8 for
        // the label, 0x9 = 0x1|0x8 for the info. Example: after only setContactInfoLabel,
        // dirtyFlags is 0x4, so only the label text view is set.
        if ((dirtyFlags & 0xaL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.contactInfoIcon, contactIcon);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.contactInfoLabelTextView, contactInfoLabel);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.contactInfoTextView, contactInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contactInfo
        flag 1 (0x2L): contactIcon
        flag 2 (0x4L): contactInfoLabel
        flag 3 (0x8L): null
    flag mapping end*/
}
