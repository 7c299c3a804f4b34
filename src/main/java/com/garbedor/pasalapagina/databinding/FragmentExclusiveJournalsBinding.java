/*
 * Gives typed access to the fragment_exclusive_journals layout, whose only exposed view is the
 * publications grid. The two- and one-argument inflate forms fill in DataBindingUtil's default
 * component and delegate to the deprecated overloads, which pass the layout id to
 * ViewDataBinding.inflateInternal. The bind pair wraps a view already inflated from this layout in
 * the same way, through ViewDataBinding.bind. A concrete subclass calls the protected constructor
 * with the grid it located, and the grid stays in a final field for the binding's lifetime.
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

/**
 * Typed handle on fragment_exclusive_journals. The grid is the only view it exposes; the layout
 * declares no variables.
 */
public abstract class FragmentExclusiveJournalsBinding extends ViewDataBinding {
  @NonNull
  public final PLPPublicationsGrid publicationsRecyclerView;

  /**
   * Only a subclass calls this, passing the grid it found in the view tree; _localFieldCount sizes
   * the base class's table of observed fields and is zero here.
   */
  protected FragmentExclusiveJournalsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PLPPublicationsGrid publicationsRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.publicationsRecyclerView = publicationsRecyclerView;
  }

  @NonNull
  public static FragmentExclusiveJournalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the returned root view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExclusiveJournalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExclusiveJournalsBinding>inflateInternal(inflater, R.layout.fragment_exclusive_journals, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExclusiveJournalsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root view gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExclusiveJournalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentExclusiveJournalsBinding>inflateInternal(inflater, R.layout.fragment_exclusive_journals, null, false, component);
  }

  public static FragmentExclusiveJournalsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExclusiveJournalsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_exclusive_journals.
    return (FragmentExclusiveJournalsBinding)bind(component, view, R.layout.fragment_exclusive_journals);
  }
}
