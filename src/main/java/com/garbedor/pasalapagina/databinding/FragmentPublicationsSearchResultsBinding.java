/*
 * Gives typed access to the views of the fragment_publications_search_results layout and the
 * static entry points that create that access. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and both bind overloads end in the base
 * bind lookup. The overloads without a component fill in DataBindingUtil.getDefaultComponent(). A
 * concrete subclass does the view lookup and the rebind work, so callers go through these
 * factories rather than a constructor.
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

public abstract class FragmentPublicationsSearchResultsBinding extends ViewDataBinding {
  /**
   * The publications grid of the layout, assigned once in the constructor and never reassigned for
   * the life of the binding.
   */
  @NonNull
  public final PLPPublicationsGrid publicationsRecyclerView;

  /**
   * Only subclasses call this, passing views they have already found in the inflated layout;
   * _localFieldCount is handed to the base class unchanged.
   */
  protected FragmentPublicationsSearchResultsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PLPPublicationsGrid publicationsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.publicationsRecyclerView = publicationsRecyclerView;
  }

  @NonNull
  public static FragmentPublicationsSearchResultsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with the default component, inflating with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicationsSearchResultsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached and the caller must
    // add it to a container.
    return ViewDataBinding.<FragmentPublicationsSearchResultsBinding>inflateInternal(inflater, R.layout.fragment_publications_search_results, null, false, component);
  }

  @NonNull
  public static FragmentPublicationsSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Supplying a parent lets the root's layout params be resolved against it even when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicationsSearchResultsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPublicationsSearchResultsBinding>inflateInternal(inflater, R.layout.fragment_publications_search_results, root, attachToRoot, component);
  }

  public static FragmentPublicationsSearchResultsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPublicationsSearchResultsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base lookup which binding to build for the given root view.
    return (FragmentPublicationsSearchResultsBinding)bind(component, view, R.layout.fragment_publications_search_results);
  }
}
