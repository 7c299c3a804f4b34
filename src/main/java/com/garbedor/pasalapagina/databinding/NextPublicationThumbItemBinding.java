/*
 * Holds the views and the bound Publication for next_publication_thumb_item: a title TextView and
 * a thumbnail ImageView. The publication is kept in a @Bindable field that the subclass's
 * setPublication writes, and getPublication returns it. The inflate overloads without a component
 * argument supply DataBindingUtil's default component. They forward to deprecated forms that pass
 * the layout id to ViewDataBinding.inflateInternal, and bind wraps an already inflated view the
 * same way.
 */
package com.garbedor.pasalapagina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.vos.Publication;

/**
 * Data-binding base for next_publication_thumb_item: the first issue's thumbnail and the
 * publication name, both driven by the publication variable.
 */
public abstract class NextPublicationThumbItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView publicationTitle;

  @NonNull
  public final ImageView thumb;

  /**
   * Written only by the subclass's setPublication; null is allowed and means no publication is
   * bound.
   */
  @Bindable
  protected Publication mPublication;

  /**
   * Takes the title before the thumbnail; the subclass must pass its mapped slots in that order.
   */
  protected NextPublicationThumbItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView publicationTitle, ImageView thumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.publicationTitle = publicationTitle;
    this.thumb = thumb;
  }

  /**
   * Implementations store the value and schedule a rebind, so the views change on the next
   * executeBindings pass rather than at once.
   */
  public abstract void setPublication(@Nullable Publication publication);

  @Nullable
  public Publication getPublication() {
    // Returns the last value set, or null if none has been bound.
    return mPublication;
  }

  @NonNull
  public static NextPublicationThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters; for list rows the container
    // attaches the view later.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextPublicationThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NextPublicationThumbItemBinding>inflateInternal(inflater, R.layout.next_publication_thumb_item, root, attachToRoot, component);
  }

  @NonNull
  public static NextPublicationThumbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NextPublicationThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NextPublicationThumbItemBinding>inflateInternal(inflater, R.layout.next_publication_thumb_item, null, false, component);
  }

  public static NextPublicationThumbItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NextPublicationThumbItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from next_publication_thumb_item.
    return (NextPublicationThumbItemBinding)bind(component, view, R.layout.next_publication_thumb_item);
  }
}
