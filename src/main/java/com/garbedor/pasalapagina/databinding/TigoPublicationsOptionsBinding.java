/*
 * Declares the options panel's four view fields and its controller variable, and leaves
 * setController to the generated subclass. Every static inflate and bind overload ends in
 * ViewDataBinding with layout tigo_publications_options. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.garbedor.pasalapagina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.controllers.PublicationsController;

/**
 * The options panel included by fragment_publications: a cutoff date and two buttons whose clicks
 * go to the controller.
 */
public abstract class TigoPublicationsOptionsBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonChooseNextPublications;

  @NonNull
  public final Button buttonComingPublications;

  @NonNull
  public final TextView textCutoffDate;

  @NonNull
  public final LinearLayout tigoOptionsLayout;

  /**
   * Stored here so that getController can return it. Only the subclass setter writes it and marks
   * it dirty.
   */
  @Bindable
  protected PublicationsController mController;

  /**
   * The subclass has already found these views in its mapped slots; this constructor only stores
   * them.
   */
  protected TigoPublicationsOptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonChooseNextPublications, Button buttonComingPublications,
      TextView textCutoffDate, LinearLayout tigoOptionsLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonChooseNextPublications = buttonChooseNextPublications;
    this.buttonComingPublications = buttonComingPublications;
    this.textCutoffDate = textCutoffDate;
    this.tigoOptionsLayout = tigoOptionsLayout;
  }

  public abstract void setController(@Nullable PublicationsController controller);

  @Nullable
  public PublicationsController getController() {
    return mController;
  }

  @NonNull
  public static TigoPublicationsOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TigoPublicationsOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaches it when attachToRoot is true, and
    // returns its binding.
    return ViewDataBinding.<TigoPublicationsOptionsBinding>inflateInternal(inflater, R.layout.tigo_publications_options, root, attachToRoot, component);
  }

  @NonNull
  public static TigoPublicationsOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TigoPublicationsOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the view is inflated with a null root and not attached.
    return ViewDataBinding.<TigoPublicationsOptionsBinding>inflateInternal(inflater, R.layout.tigo_publications_options, null, false, component);
  }

  public static TigoPublicationsOptionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TigoPublicationsOptionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells bind which binding class to create for the view, and the result is cast
    // to this type.
    return (TigoPublicationsOptionsBinding)bind(component, view, R.layout.tigo_publications_options);
  }
}
