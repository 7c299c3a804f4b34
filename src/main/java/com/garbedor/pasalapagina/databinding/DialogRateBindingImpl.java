/*
 * Concrete dialog_rate binding that forwards clicks on the close, remember-later and rate-now
 * buttons to a RateController. The constructor gathers the layout's views into a seven-slot array.
 * Slot 0 is the root, slots 1 to 3 are the buttons, and slots 4 to 6 are the views found by id. It
 * then creates one click listener per button and calls invalidateAll. A dirty-flag long
 * coordinates rebinding: bit 0x2 means the listeners must be attached and bit 0x1 means the
 * controller changed. executeBindings clears the flags and acts only on 0x2. Clicks arrive in
 * _internalCallbackOnClick as a source id and are passed to the controller current at that moment.
 */
package com.garbedor.pasalapagina.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.controllers.RateController;
import com.garbedor.pasalapagina.generated.callback.OnClickListener;

public class DialogRateBindingImpl extends DialogRateBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views with no binding expression are found by id and stored at these slots: 4 for the
        // header, 5 for the title, 6 for the message. The constructor below reads them back from
        // the same indices.
        sViewsWithIds.put(R.id.rate_dialog_header, 4);
        sViewsWithIds.put(R.id.rate_dialog_message_title, 5);
        sViewsWithIds.put(R.id.rate_dialog_message, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback6;

    public DialogRateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size, covering slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogRateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (Button) bindings[3]
            , (Button) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // The tags used to locate bound views are cleared once the views are captured.
        this.mboundView0.setTag(null);
        this.rateDialogCloseButton.setTag(null);
        this.rateDialogRateNowButton.setTag(null);
        this.rateDialogRememberLaterButton.setTag(null);
        // Links this binding to the root view, so the binding can later be fetched from that view.
        setRootTag(root);
        // Source id 2 means remember later, 3 means rate now and 1 means close. These numbers
        // choose the case in _internalCallbackOnClick.
        mCallback7 = new OnClickListener(this, 2);
        mCallback8 = new OnClickListener(this, 3);
        mCallback6 = new OnClickListener(this, 1);
        // Sets bit 0x2 so the first executeBindings pass attaches all three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped. Nothing is lost,
                // because executeBindings does not act on 0x1.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id this class uses for controller, the same value it passes to
        // notifyPropertyChanged. Any other id returns false, telling the caller that this layout
        // has no such variable.
        if (4 == variableId) {
            setController((RateController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable RateController Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Only bit 0x1 is set. The listeners stay in place because they read mController on
            // each click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        // Schedules executeBindings instead of running it now, so several changes made in a row
        // are applied in one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setController that runs during this
        // pass then sets a fresh bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RateController controller = mController;

        // Example: right after construction the flags are 0x2, so the listeners are set. After a
        // later setController alone the flags are 0x1, so this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {

            this.rateDialogCloseButton.setOnClickListener(mCallback6);
            this.rateDialogRateNowButton.setOnClickListener(mCallback8);
            this.rateDialogRememberLaterButton.setOnClickListener(mCallback7);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                RateController controller = mController;
                boolean controllerJavaLangObjectNull = false;



                // When no controller is set, the click is ignored instead of throwing.
                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {


                    controller.onCloseClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                RateController controller = mController;
                boolean controllerJavaLangObjectNull = false;



                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {


                    // Source 2 belongs to the remember-later button.
                    controller.onRememberLaterClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                RateController controller = mController;
                boolean controllerJavaLangObjectNull = false;



                controllerJavaLangObjectNull = (controller) != (null);
                if (controllerJavaLangObjectNull) {


                    // Source 3 belongs to the rate-now button.
                    controller.onRateNowClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
