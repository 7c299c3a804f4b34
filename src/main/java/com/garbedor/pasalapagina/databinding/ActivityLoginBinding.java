/*
 * Gives typed access to the seven views of the activity_login layout and to a LoginController
 * variable used by its bindings. A concrete subclass supplies setController and the binding logic;
 * this class only stores the view references passed to its constructor. The static inflate methods
 * build a binding by inflating the layout, and bind attaches one to a view that is already
 * inflated. The overloads without a component pass DataBindingUtil's default component.
 */
package com.garbedor.pasalapagina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.controllers.LoginController;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Typed handle on activity_login: the login form and its two buttons, whose clicks go to the
 * controller variable.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundImageView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextInputEditText loginPasswordEditText;

  @NonNull
  public final TextInputLayout loginPasswordLayout;

  @NonNull
  public final TextInputEditText loginUsernameEditText;

  @NonNull
  public final TextInputLayout loginUsernameLayout;

  @NonNull
  public final Button newUserButton;

  /**
   * Protected so that the subclass's setController can store it; getController reads it back and
   * returns null until it is set.
   */
  @Bindable
  protected LoginController mController;

  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundImageView, Button loginButton, TextInputEditText loginPasswordEditText,
      TextInputLayout loginPasswordLayout, TextInputEditText loginUsernameEditText,
      TextInputLayout loginUsernameLayout, Button newUserButton) {
    super(_bindingComponent, _root, _localFieldCount);
    // The fields are final, so these view references are fixed for the binding's lifetime.
    this.backgroundImageView = backgroundImageView;
    this.loginButton = loginButton;
    this.loginPasswordEditText = loginPasswordEditText;
    this.loginPasswordLayout = loginPasswordLayout;
    this.loginUsernameEditText = loginUsernameEditText;
    this.loginUsernameLayout = loginUsernameLayout;
    this.newUserButton = newUserButton;
  }

  public abstract void setController(@Nullable LoginController controller);

  @Nullable
  public LoginController getController() {
    return mController;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root view is not attached and gets no layout
    // parameters from a parent.
    return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  public static ActivityLoginBinding bind(@NonNull View view) {
    // For a view hierarchy that already exists, such as one set through setContentView; no
    // inflation happens here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from activity_login.
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
