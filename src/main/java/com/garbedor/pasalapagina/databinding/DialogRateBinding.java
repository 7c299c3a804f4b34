/*
 * Abstract data binding for the dialog_rate layout. It exposes the header, the title and message
 * texts and three buttons as final fields, and holds a bindable RateController that a subclass
 * wires to those buttons. Every inflate overload ends in ViewDataBinding.inflateInternal and every
 * bind overload ends in ViewDataBinding.bind, with the default binding component filled in when
 * the caller gives none. setController is abstract so the subclass can record the change and
 * schedule a rebind.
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
import com.garbedor.pasalapagina.controllers.RateController;

public abstract class DialogRateBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton rateDialogCloseButton;

  @NonNull
  public final RelativeLayout rateDialogHeader;

  @NonNull
  public final TextView rateDialogMessage;

  @NonNull
  public final TextView rateDialogMessageTitle;

  @NonNull
  public final Button rateDialogRateNowButton;

  @NonNull
  public final Button rateDialogRememberLaterButton;

  /**
   * The subclass reads this field when a button is clicked, not when binding runs, so whichever
   * controller is current at click time receives the event.
   */
  @Bindable
  protected RateController mController;

  /**
   * The view arguments come in already located by the subclass. _localFieldCount is the number of
   * observable fields the subclass watches for changes.
   */
  protected DialogRateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton rateDialogCloseButton, RelativeLayout rateDialogHeader, TextView rateDialogMessage,
      TextView rateDialogMessageTitle, Button rateDialogRateNowButton,
      Button rateDialogRememberLaterButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rateDialogCloseButton = rateDialogCloseButton;
    this.rateDialogHeader = rateDialogHeader;
    this.rateDialogMessage = rateDialogMessage;
    this.rateDialogMessageTitle = rateDialogMessageTitle;
    this.rateDialogRateNowButton = rateDialogRateNowButton;
    this.rateDialogRememberLaterButton = rateDialogRememberLaterButton;
  }

  /**
   * Implementations must store the controller and request a rebind; getController only returns
   * what was stored.
   */
  public abstract void setController(@Nullable RateController controller);

  @Nullable
  public RateController getController() {
    return mController;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With no component given, the application-wide default binding component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so when it is true the inflated layout is added to root as
    // well as taking its layout params.
    return ViewDataBinding.<DialogRateBinding>inflateInternal(inflater, R.layout.dialog_rate, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no layout params from a container.
    return ViewDataBinding.<DialogRateBinding>inflateInternal(inflater, R.layout.dialog_rate, null, false, component);
  }

  public static DialogRateBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRateBinding bind(@NonNull View view, @Nullable Object component) {
    // This is ViewDataBinding's static bind, keyed by the dialog_rate layout id, not an overload
    // of this class; the result is cast to this type.
    return (DialogRateBinding)bind(component, view, R.layout.dialog_rate);
  }
}
