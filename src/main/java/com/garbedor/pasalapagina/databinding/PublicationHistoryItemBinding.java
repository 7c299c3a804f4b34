/*
 * Gives typed access to the two views of publication_history_item. The static inflate overloads
 * all end in ViewDataBinding.inflateInternal with that layout's id. The bind overloads wrap a view
 * that already exists. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and pass it to the deprecated forms that take one. A
 * concrete subclass finds the two views while it is being built and passes them to the protected
 * constructor, which sets the final fields once.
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
import androidx.recyclerview.widget.RecyclerView;

import com.garbedor.pasalapagina.R;

/**
 * Typed handle on publication_history_item: a month name and the list of that month's issues.
 * The layout declares no variables.
 */
public abstract class PublicationHistoryItemBinding extends ViewDataBinding {
  /**
   * Holds the month's issue list, found by the concrete binding's view mapping. It is final, so it
   * points at the same view for the binding's whole life.
   */
  @NonNull
  public final RecyclerView publicationHistoryMonthIssues;

  @NonNull
  public final TextView publicationHistoryMonthName;

  /**
   * The subclass passes 0 as _localFieldCount because this layout watches no observable fields,
   * then passes the views in this order: issue list first, month name second.
   */
  protected PublicationHistoryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView publicationHistoryMonthIssues,
      TextView publicationHistoryMonthName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.publicationHistoryMonthIssues = publicationHistoryMonthIssues;
    this.publicationHistoryMonthName = publicationHistoryMonthName;
  }

  @NonNull
  public static PublicationHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PublicationHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root supplies only layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<PublicationHistoryItemBinding>inflateInternal(inflater, R.layout.publication_history_item, root, attachToRoot, component);
  }

  @NonNull
  public static PublicationHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PublicationHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must add the root view to a parent itself.
    return ViewDataBinding.<PublicationHistoryItemBinding>inflateInternal(inflater, R.layout.publication_history_item, null, false, component);
  }

  /**
   * Wraps a view that was inflated earlier instead of inflating a new one.
   */
  public static PublicationHistoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublicationHistoryItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from publication_history_item.
    return (PublicationHistoryItemBinding)bind(component, view, R.layout.publication_history_item);
  }
}
