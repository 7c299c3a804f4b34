/*
 * Abstract data binding for the dialog_update layout. It exposes its close button, header, title
 * and message texts and its remember-later and update-now buttons as final fields, plus a bindable
 * UpdateDialogController. The static inflate and bind overloads all delegate to ViewDataBinding,
 * passing R.layout.dialog_update and the default component when the caller omits one, and cast the
 * result to this type. A subclass implements setController and turns the stored controller into
 * button behaviour.
 */
package com.garbedor.pasalapagina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.controllers.UpdateDialogController;

public abstract class DialogUpdateBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton updateDialogCloseButton;

  @NonNull
  public final RelativeLayout updateDialogHeader;

  @NonNull
  public final TextView updateDialogMessage;

  @NonNull
  public final TextView updateDialogMessageTitle;

  @NonNull
  public final Button updateDialogRememberLaterButton;

  @NonNull
  public final Button updateDialogUpdateNowButton;

  /**
   * Read at click time by the subclass, so changing it does not require the listeners to be
   * reattached.
   */
  @Bindable
  protected UpdateDialogController mController;

  /**
   * The subclass supplies the views already found. The constructor only stores them in the public
   * final fields.
   */
  protected DialogUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton updateDialogCloseButton, RelativeLayout updateDialogHeader,
      TextView updateDialogMessage, TextView updateDialogMessageTitle,
      Button updateDialogRememberLaterButton, Button updateDialogUpdateNowButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.updateDialogCloseButton = updateDialogCloseButton;
    this.updateDialogHeader = updateDialogHeader;
    this.updateDialogMessage = updateDialogMessage;
    this.updateDialogMessageTitle = updateDialogMessageTitle;
    this.updateDialogRememberLaterButton = updateDialogRememberLaterButton;
    this.updateDialogUpdateNowButton = updateDialogUpdateNowButton;
  }

  /**
   * Implementations store the value in mController and schedule a rebind.
   */
  public abstract void setController(@Nullable UpdateDialogController controller);

  @Nullable
  public UpdateDialogController getController() {
    return mController;
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the application's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation paths funnel into this call. attachToRoot decides whether the new layout is
    // added to root.
    return ViewDataBinding.<DialogUpdateBinding>inflateInternal(inflater, R.layout.dialog_update, root, attachToRoot, component);
  }

  @NonNull
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the root and give it layout params.
    return ViewDataBinding.<DialogUpdateBinding>inflateInternal(inflater, R.layout.dialog_update, null, false, component);
  }

  public static DialogUpdateBinding bind(@NonNull View view) {
    // Binds a view hierarchy that was already inflated from dialog_update.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses ViewDataBinding's static bind with the layout id to build the binding for the view,
    // then casts it to this type.
    return (DialogUpdateBinding)bind(component, view, R.layout.dialog_update);
  }
}
