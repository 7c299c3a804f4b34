/*
 * Binds activity_login to a LoginController. The constructor maps the inflated views into eight
 * slots, hands them to the base class and creates two click listeners tagged 1 and 2.
 * invalidateAll marks a full rebind with flag 0x2. executeBindings, run later after requestRebind,
 * attaches both listeners only when that flag is set. setController stores the controller and sets
 * flag 0x1, which leaves the listeners alone, and each click is routed by its tag to the matching
 * controller method.
 */
package com.garbedor.pasalapagina.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.controllers.LoginController;
import com.garbedor.pasalapagina.generated.callback.OnClickListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Attaches the login and new-user click listeners once; each click goes to the controller that is
 * current when it happens.
 */
public class ActivityLoginBindingImpl extends ActivityLoginBinding implements OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root and slots 1 and 2 the two buttons, found by their binding tags. The
        // form views have no expressions and take slots 3 to 7 by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.background_image_view, 3);
        sViewsWithIds.put(R.id.login_username_layout, 4);
        sViewsWithIds.put(R.id.login_username_edit_text, 5);
        sViewsWithIds.put(R.id.login_password_layout, 6);
        sViewsWithIds.put(R.id.login_password_edit_text, 7);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size must be one more than the highest slot index: slots run 0 to 7, so 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (Button) bindings[1]
            , (TextInputEditText) bindings[7]
            , (TextInputLayout) bindings[6]
            , (TextInputEditText) bindings[5]
            , (TextInputLayout) bindings[4]
            , (Button) bindings[2]
            );
        // The layout tags only served to locate views during mapping, so they are cleared;
        // setRootTag then records this binding on the root view.
        this.loginButton.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newUserButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // The ids 1 and 2 given to these listeners are the cases _internalCallbackOnClick switches
        // on: 1 is the login button, 2 the new-user button.
        mCallback3 = new OnClickListener(this, 2);
        // Runs after both listeners exist, so the first bind has something to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits, including the all-ones start value,
                // are replaced by the single full-rebind flag.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, 0x1 or 0x2, counts as pending until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 4 is the id this layout uses for its controller variable; any other id is refused and
        // false tells the caller nothing was set.
        if (4 == variableId) {
            setController((LoginController) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setController(@Nullable LoginController Controller) {
        this.mController = Controller;
        synchronized(this) {
            // Only the controller bit is set, so the pass that follows skips the listener block.
            // Example: flags 0x1, and 0x1 & 0x2 is 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (local field count 0), so no field change ever asks for
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under one lock means a setController or invalidateAll that
            // arrives during this pass sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginController controller = mController;
        // The listeners read mController on each click, so they are attached only on a full
        // rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            this.loginButton.setOnClickListener(mCallback2);
            this.newUserButton.setOnClickListener(mCallback3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // sourceId is the id given to the listener in the constructor; an id other than 1 or 2
        // does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // controller
                LoginController controller = mController;
                // controller != null
                boolean controllerJavaLangObjectNull = false;



                controllerJavaLangObjectNull = (controller) != (null);
                // With no controller yet, as before setController is called, the click is dropped.
                if (controllerJavaLangObjectNull) {


                    controller.onLoginButtonClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // controller
                LoginController controller = mController;
                // controller != null
                boolean controllerJavaLangObjectNull = false;



                controllerJavaLangObjectNull = (controller) != (null);
                // Same guard as case 1, for the new-user button.
                if (controllerJavaLangObjectNull) {


                    controller.onNewUserButtonClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): controller
        flag 1 (0x2L): null
    flag mapping end*/
}
