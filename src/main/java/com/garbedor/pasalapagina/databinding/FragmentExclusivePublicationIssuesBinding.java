/*
 * Gives typed access to the fragment_exclusive_publication_issues layout: a title TextView above
 * the issues grid. The inflate overloads without a component argument supply DataBindingUtil's
 * default component and forward to the deprecated overloads. Those call
 * ViewDataBinding.inflateInternal with this layout's id, with or without a parent. The bind pair
 * wraps an existing view the same way. Both views arrive through the protected constructor and are
 * then fixed in final fields, so callers read them directly rather than looking them up by id.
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
 * Typed handle on fragment_exclusive_publication_issues: a title and the issues grid. The layout
 * declares no variables.
 */
public abstract class FragmentExclusivePublicationIssuesBinding extends ViewDataBinding {
  @NonNull
  public final PLPPublicationsGrid exclusivePublicationIssuesList;

  @NonNull
  public final TextView exclusivePublicationIssuesTitle;

  /**
   * Takes the grid before the title; the subclass must pass its mapped slots in this same order or
   * the casts it makes land on the wrong field.
   */
  protected FragmentExclusivePublicationIssuesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PLPPublicationsGrid exclusivePublicationIssuesList,
      TextView exclusivePublicationIssuesTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.exclusivePublicationIssuesList = exclusivePublicationIssuesList;
    this.exclusivePublicationIssuesTitle = exclusivePublicationIssuesTitle;
  }

  @NonNull
  public static FragmentExclusivePublicationIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters; the returned binding's root is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExclusivePublicationIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentExclusivePublicationIssuesBinding>inflateInternal(inflater, R.layout.fragment_exclusive_publication_issues, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentExclusivePublicationIssuesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentExclusivePublicationIssuesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentExclusivePublicationIssuesBinding>inflateInternal(inflater, R.layout.fragment_exclusive_publication_issues, null, false, component);
  }

  public static FragmentExclusivePublicationIssuesBinding bind(@NonNull View view) {
    // Finds or creates the binding for a view already inflated from this layout, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentExclusivePublicationIssuesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_exclusive_publication_issues.
    return (FragmentExclusivePublicationIssuesBinding)bind(component, view, R.layout.fragment_exclusive_publication_issues);
  }
}
