/*
 * Typed binding for the publications screen. It holds a publications grid and an included options
 * layout, which is exposed as its own binding, tigoOptions. It declares no bindable variables. The
 * static inflate and bind methods create or attach the binding for R.layout.fragment_publications,
 * and use DataBindingUtil's default component when none is given.
 */
package com.garbedor.pasalapagina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.components.views.PLPPublicationsGrid;

public abstract class FragmentPublicationsBinding extends ViewDataBinding {
  @NonNull
  public final PLPPublicationsGrid publicationsRecyclerView;

  /**
   * The binding of the included options layout. The subclass passes invalidation, lifecycle owner
   * and rebinding on to it.
   */
  @NonNull
  public final TigoPublicationsOptionsBinding tigoOptions;

  /**
   * Both view fields arrive already resolved from the subclass's mapped slots.
   */
  protected FragmentPublicationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PLPPublicationsGrid publicationsRecyclerView, TigoPublicationsOptionsBinding tigoOptions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.publicationsRecyclerView = publicationsRecyclerView;
    this.tigoOptions = tigoOptions;
  }

  @NonNull
  public static FragmentPublicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_publications and returns its binding typed as this class.
    return ViewDataBinding.<FragmentPublicationsBinding>inflateInternal(inflater, R.layout.fragment_publications, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPublicationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and attachToRoot false, so the root is returned detached.
    return ViewDataBinding.<FragmentPublicationsBinding>inflateInternal(inflater, R.layout.fragment_publications, null, false, component);
  }

  /**
   * Attaches to a hierarchy that is already inflated instead of creating one.
   */
  public static FragmentPublicationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPublicationsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view's binding to belong to R.layout.fragment_publications.
    return (FragmentPublicationsBinding)bind(component, view, R.layout.fragment_publications);
  }
}
