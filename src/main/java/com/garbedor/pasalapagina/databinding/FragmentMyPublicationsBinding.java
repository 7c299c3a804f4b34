/*
 * Gives typed access to the fragment_my_publications layout: the grid of publications plus a
 * TextView for the empty case. Callers without a component use the shorter inflate forms, which
 * supply DataBindingUtil's default component. The deprecated forms then pass the layout id to
 * ViewDataBinding.inflateInternal. bind does the same for a view that is already inflated. The
 * protected constructor receives the text view first and the grid second and keeps both in final
 * fields.
 */
package com.garbedor.pasalapagina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.components.views.PLPPublicationsGrid;

/**
 * Typed handle on fragment_my_publications: the downloaded issues grid and its empty message.
 */
public abstract class FragmentMyPublicationsBinding extends ViewDataBinding {
  @NonNull
  public final TextView publicationsEmptyTextView;

  @NonNull
  public final PLPPublicationsGrid publicationsRecyclerView;

  /**
   * A subclass passes the empty-message view first and the grid second; swapping them would store
   * each view in the other's field.
   */
  protected FragmentMyPublicationsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView publicationsEmptyTextView,
      PLPPublicationsGrid publicationsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.publicationsEmptyTextView = publicationsEmptyTextView;
    this.publicationsRecyclerView = publicationsRecyclerView;
  }

  @NonNull
  public static FragmentMyPublicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only provides layout parameters; attaching the view is left to
    // the caller.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyPublicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMyPublicationsBinding>inflateInternal(inflater, R.layout.fragment_my_publications, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMyPublicationsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root is detached and has no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMyPublicationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMyPublicationsBinding>inflateInternal(inflater, R.layout.fragment_my_publications, null, false, component);
  }

  public static FragmentMyPublicationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMyPublicationsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_my_publications.
    return (FragmentMyPublicationsBinding)bind(component, view, R.layout.fragment_my_publications);
  }
}
