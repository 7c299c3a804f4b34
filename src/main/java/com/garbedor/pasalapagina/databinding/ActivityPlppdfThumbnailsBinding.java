/*
 * Declares the binding for the PDF thumbnails screen: public references to the drawer, the main
 * content, the publications grid and the nested freemium chronometer binding. Unlike the reader
 * and notifications bindings, it holds no bindable variable, so there is no controller to set. The
 * static inflate and bind overloads go through the ViewDataBinding helpers with the
 * activity_plppdf_thumbnails layout id. They use DataBindingUtil's default component when none is
 * supplied.
 */
package com.garbedor.pasalapagina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.components.views.PLPPublicationsGrid;

public abstract class ActivityPlppdfThumbnailsBinding extends ViewDataBinding {
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * This is a binding rather than a view, and the subclass observes it as its only local field.
   */
  @NonNull
  public final FreemiumChronometerBinding freemiumChronometerLayout;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final PLPPublicationsGrid thumbsGridView;

  /**
   * The subclass passes 1 as _localFieldCount, for the chronometer binding.
   */
  protected ActivityPlppdfThumbnailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, DrawerLayout drawerLayout, FreemiumChronometerBinding freemiumChronometerLayout,
      LinearLayout mainContent, PLPPublicationsGrid thumbsGridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.freemiumChronometerLayout = freemiumChronometerLayout;
    this.mainContent = mainContent;
    this.thumbsGridView = thumbsGridView;
  }

  @NonNull
  public static ActivityPlppdfThumbnailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPlppdfThumbnailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityPlppdfThumbnailsBinding)ViewDataBinding.<ActivityPlppdfThumbnailsBinding>inflateInternal(inflater, R.layout.activity_plppdf_thumbnails, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityPlppdfThumbnailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root, with no parent and attachToRoot false, so placing the view is
    // left to the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPlppdfThumbnailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityPlppdfThumbnailsBinding)ViewDataBinding.<ActivityPlppdfThumbnailsBinding>inflateInternal(inflater, R.layout.activity_plppdf_thumbnails, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityPlppdfThumbnailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPlppdfThumbnailsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // This is valid only for a view inflated from activity_plppdf_thumbnails; otherwise the cast
    // does not hold.
    return (ActivityPlppdfThumbnailsBinding)bind(bindingComponent, view, R.layout.activity_plppdf_thumbnails);
  }
}
