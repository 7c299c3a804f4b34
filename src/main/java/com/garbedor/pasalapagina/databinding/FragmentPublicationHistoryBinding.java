/*
 * Declares the typed binding for the publication history screen. It exposes four views from the
 * layout as final fields and holds three bindable inputs: a publication, a year and a controller.
 * Subclasses store those inputs through the abstract setters, and each getter returns whatever the
 * last setter call stored, or null if none ran. The static inflate methods build the view tree
 * from R.layout.fragment_publication_history, either under a parent or standalone. The bind
 * methods wrap a hierarchy that already exists. The overloads without a component pass
 * DataBindingUtil's default component.
 */
package com.garbedor.pasalapagina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.components.views.BaseAsyncRelativeLayout;
import com.garbedor.pasalapagina.controllers.PublicationHistoryController;
import com.garbedor.pasalapagina.vos.Publication;

public abstract class FragmentPublicationHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView publicationHistoryEmpty;

  @NonNull
  public final BaseAsyncRelativeLayout publicationHistoryIssuesLayout;

  @NonNull
  public final RecyclerView publicationHistoryIssuesList;

  @NonNull
  public final Button publicationYearButton;

  /**
   * Stored only through setPublication, so its value is whatever the subclass's setter chose to
   * keep.
   */
  @Bindable
  protected Publication mPublication;

  /**
   * A boxed Integer, so it stays null until setYear is called with a value.
   */
  @Bindable
  protected Integer mYear;

  @Bindable
  protected PublicationHistoryController mController;

  /**
   * The local field count and the binding component go to ViewDataBinding unchanged. The view
   * arguments arrive already looked up, in the order the subclass maps them.
   */
  protected FragmentPublicationHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView publicationHistoryEmpty, BaseAsyncRelativeLayout publicationHistoryIssuesLayout,
      RecyclerView publicationHistoryIssuesList, Button publicationYearButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.publicationHistoryEmpty = publicationHistoryEmpty;
    this.publicationHistoryIssuesLayout = publicationHistoryIssuesLayout;
    this.publicationHistoryIssuesList = publicationHistoryIssuesList;
    this.publicationYearButton = publicationYearButton;
  }

  /**
   * Abstract so the subclass decides whether storing a publication also marks the binding dirty
   * and schedules a rebind.
   */
  public abstract void setPublication(@Nullable Publication publication);

  @Nullable
  public Publication getPublication() {
    return mPublication;
  }

  public abstract void setYear(@Nullable Integer year);

  @Nullable
  public Integer getYear() {
    return mYear;
  }

  public abstract void setController(@Nullable PublicationHistoryController controller);

  @Nullable
  public PublicationHistoryController getController() {
    return mController;
  }

  @NonNull
  public static FragmentPublicationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component lets callers skip it. attachToRoot decides whether the inflated root
    // is added to root or only uses it for layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_publication_history and returns the binding for
    // it, typed as this class.
    return ViewDataBinding.<FragmentPublicationHistoryBinding>inflateInternal(inflater, R.layout.fragment_publication_history, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPublicationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a root view that has no parent and no layout
    // params taken from one.
    return ViewDataBinding.<FragmentPublicationHistoryBinding>inflateInternal(inflater, R.layout.fragment_publication_history, null, false, component);
  }

  /**
   * Maps views from an existing hierarchy instead of inflating one. The view is expected to come
   * from this same layout.
   */
  public static FragmentPublicationHistoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPublicationHistoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to
    // R.layout.fragment_publication_history.
    return (FragmentPublicationHistoryBinding)bind(component, view, R.layout.fragment_publication_history);
  }
}
