/*
 * Gives typed access to the freemium_chronometer layout, a LinearLayout container and the text
 * view inside it. Every inflate overload ends in ViewDataBinding.inflateInternal with this layout
 * id, and both bind overloads end in the base bind lookup. The versions without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.garbedor.pasalapagina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbedor.pasalapagina.R;

public abstract class FreemiumChronometerBinding extends ViewDataBinding {
  /**
   * This field is the layout's root view itself, not a child of it.
   */
  @NonNull
  public final LinearLayout freemiumChronometerLayout;

  /**
   * The text view inside the root; it has no bound expression, so callers set its text directly.
   */
  @NonNull
  public final TextView freemiumChronometerTextView;

  /**
   * The root layout comes first and the text view second; the subclass must keep that order.
   */
  protected FreemiumChronometerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout freemiumChronometerLayout, TextView freemiumChronometerTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.freemiumChronometerLayout = freemiumChronometerLayout;
    this.freemiumChronometerTextView = freemiumChronometerTextView;
  }

  @NonNull
  public static FreemiumChronometerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FreemiumChronometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller must attach the returned root.
    return ViewDataBinding.<FreemiumChronometerBinding>inflateInternal(inflater, R.layout.freemium_chronometer, null, false, component);
  }

  @NonNull
  public static FreemiumChronometerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // The parent is used to resolve the root's layout params; attachment follows attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FreemiumChronometerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FreemiumChronometerBinding>inflateInternal(inflater, R.layout.freemium_chronometer, root, attachToRoot, component);
  }

  public static FreemiumChronometerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FreemiumChronometerBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the base lookup builds for view.
    return (FreemiumChronometerBinding)bind(component, view, R.layout.freemium_chronometer);
  }
}
