/*
 * Abstract base of the publication_thumb_item bindings. It exposes the thumbnail view and two
 * @Bindable variables, the publication and the controller. Concrete subclasses must implement both
 * setters. Their implementations store the value, mark it dirty and request a rebind, while the
 * getters here just return the stored fields. The static inflate and bind overloads work as usual,
 * with the overloads that take no component filling in DataBindingUtil.getDefaultComponent().
 */
package com.garbedor.pasalapagina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.controllers.BasePublicationsController;
import com.garbedor.pasalapagina.vos.PLPPublication;

/**
 * One cell of a publications grid: the thumbnail of the publication's first issue, whose clicks go
 * to the controller.
 */
public abstract class PublicationThumbItemBinding extends ViewDataBinding {
  /**
   * Set once by the subclass constructor from the view-mapping array, so it is the same ImageView
   * that executeBindings loads into and that gets the click listener.
   */
  @NonNull
  public final ImageView thumb;

  /**
   * Written only through the subclass setter. The getter returns it as stored, and it is null
   * until a publication is set.
   */
  @Bindable
  protected PLPPublication mPublication;

  /**
   * Read when a click happens, not during binding, so a controller set after binding still
   * receives the clicks.
   */
  @Bindable
  protected BasePublicationsController mController;

  /**
   * Subclasses pass 0 for _localFieldCount because neither variable is observed as a field.
   */
  protected PublicationThumbItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumb = thumb;
  }

  /**
   * Implementations must flag the change and schedule a rebind so the thumbnail is reloaded. Only
   * assigning the field would leave the image stale.
   */
  public abstract void setPublication(@Nullable PLPPublication publication);

  @Nullable
  public PLPPublication getPublication() {
    return mPublication;
  }

  /**
   * Implementations need not refresh any view, since no view shows the controller.
   */
  public abstract void setController(@Nullable BasePublicationsController controller);

  @Nullable
  public BasePublicationsController getController() {
    return mController;
  }

  @NonNull
  public static PublicationThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PublicationThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates publication_thumb_item. When attachToRoot is false, root supplies only layout
    // parameters.
    return ViewDataBinding.<PublicationThumbItemBinding>inflateInternal(inflater, R.layout.publication_thumb_item, root, attachToRoot, component);
  }

  @NonNull
  public static PublicationThumbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PublicationThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the view.
    return ViewDataBinding.<PublicationThumbItemBinding>inflateInternal(inflater, R.layout.publication_thumb_item, null, false, component);
  }

  public static PublicationThumbItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublicationThumbItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view came from publication_thumb_item.
    return (PublicationThumbItemBinding)bind(component, view, R.layout.publication_thumb_item);
  }
}
