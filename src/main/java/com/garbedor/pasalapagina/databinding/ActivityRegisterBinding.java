/*
 * Declares typed handles for the activity_register views and the bindable controller, leaving
 * setController to a concrete subclass. A subclass constructor maps the layout and passes each
 * view in, and the fields are final, so they stay fixed for the binding's life. The static inflate
 * overloads inflate the layout through the base class, while bind wraps a view that already holds
 * that layout. Overloads without a component use DataBindingUtil's default component.
 */
package com.garbedor.pasalapagina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.controllers.RegisterController;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Typed handle on activity_register: the registration form, the terms checkbox and the register
 * button. The checkbox and the button report to the controller variable.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Button registerButton;

  @NonNull
  public final TextInputEditText registerEmailEditText;

  @NonNull
  public final TextInputLayout registerEmailLayout;

  @NonNull
  public final TextInputEditText registerNameEditText;

  @NonNull
  public final TextInputLayout registerNamesLayout;

  @NonNull
  public final TextInputEditText registerPasswordEditText;

  @NonNull
  public final TextInputLayout registerPasswordLayout;

  @NonNull
  public final TextInputEditText registerPhoneNumberEditText;

  @NonNull
  public final TextInputLayout registerPhoneNumberLayout;

  @NonNull
  public final TextInputEditText registerRepeatPasswordEditText;

  @NonNull
  public final TextInputLayout registerRepeatPasswordLayout;

  @NonNull
  public final CheckBox termsAndConditionsCheckbox;

  /**
   * Subclasses write this in setController and read it when view events fire; it stays null until
   * set.
   */
  @Bindable
  protected RegisterController mController;

  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImageView, CoordinatorLayout coordinatorLayout, Button registerButton,
      TextInputEditText registerEmailEditText, TextInputLayout registerEmailLayout,
      TextInputEditText registerNameEditText, TextInputLayout registerNamesLayout,
      TextInputEditText registerPasswordEditText, TextInputLayout registerPasswordLayout,
      TextInputEditText registerPhoneNumberEditText, TextInputLayout registerPhoneNumberLayout,
      TextInputEditText registerRepeatPasswordEditText,
      TextInputLayout registerRepeatPasswordLayout, CheckBox termsAndConditionsCheckbox) {
    // _localFieldCount tells the base class how many observable fields it must track.
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundImageView = backgroundImageView;
    this.coordinatorLayout = coordinatorLayout;
    this.registerButton = registerButton;
    this.registerEmailEditText = registerEmailEditText;
    this.registerEmailLayout = registerEmailLayout;
    this.registerNameEditText = registerNameEditText;
    this.registerNamesLayout = registerNamesLayout;
    this.registerPasswordEditText = registerPasswordEditText;
    this.registerPasswordLayout = registerPasswordLayout;
    this.registerPhoneNumberEditText = registerPhoneNumberEditText;
    this.registerPhoneNumberLayout = registerPhoneNumberLayout;
    this.registerRepeatPasswordEditText = registerRepeatPasswordEditText;
    this.registerRepeatPasswordLayout = registerRepeatPasswordLayout;
    this.termsAndConditionsCheckbox = termsAndConditionsCheckbox;
  }

  /**
   * Implementations store the controller and schedule a rebind.
   */
  public abstract void setController(@Nullable RegisterController controller);

  @Nullable
  public RegisterController getController() {
    return mController;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_register with root as the parent, adding the view to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the overload below with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and nothing is attached, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  public static ActivityRegisterBinding bind(@NonNull View view) {
    // Uses the default component; the view must already contain the activity_register layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_register.
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
