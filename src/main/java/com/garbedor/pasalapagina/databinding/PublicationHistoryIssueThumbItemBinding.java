/*
 * Gives callers one typed handle on the issue thumbnail layout. The static inflate and bind
 * factories go through the data-binding library for publication_history_issue_thumb_item, and the
 * result is used through this type whatever layout variant was picked. A caller then hands over an
 * issue and a controller with the abstract setters, and the getters return the protected fields
 * those setters fill.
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
import com.garbedor.pasalapagina.controllers.PublicationHistoryController;
import com.garbedor.pasalapagina.vos.PLPPublicationIssue;

/**
 * Data-binding base for publication_history_issue_thumb_item. Subclasses supply setIssue and
 * setController.
 */
public abstract class PublicationHistoryIssueThumbItemBinding extends ViewDataBinding {
  /**
   * Set at construction to the view the subclass found in the inflated layout, and never
   * reassigned after that.
   */
  @NonNull
  public final ImageView thumb;

  /**
   * Filled by a subclass's setIssue and returned by getIssue; it stays null until an issue is set.
   */
  @Bindable
  protected PLPPublicationIssue mIssue;

  @Bindable
  protected PublicationHistoryController mController;

  /**
   * Subclasses pass the mapped root and thumbnail view; _localFieldCount is the number of
   * observable fields the binding watches.
   */
  protected PublicationHistoryIssueThumbItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView thumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumb = thumb;
  }

  public abstract void setIssue(@Nullable PLPPublicationIssue issue);

  @Nullable
  public PLPPublicationIssue getIssue() {
    return mIssue;
  }

  public abstract void setController(@Nullable PublicationHistoryController controller);

  @Nullable
  public PublicationHistoryController getController() {
    return mController;
  }

  @NonNull
  public static PublicationHistoryIssueThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component and forwards to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PublicationHistoryIssueThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PublicationHistoryIssueThumbItemBinding>inflateInternal(inflater, R.layout.publication_history_issue_thumb_item, root, attachToRoot, component);
  }

  @NonNull
  public static PublicationHistoryIssueThumbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PublicationHistoryIssueThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated view is not attached to anything.
    return ViewDataBinding.<PublicationHistoryIssueThumbItemBinding>inflateInternal(inflater, R.layout.publication_history_issue_thumb_item, null, false, component);
  }

  public static PublicationHistoryIssueThumbItemBinding bind(@NonNull View view) {
    // Works like the two-argument bind, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PublicationHistoryIssueThumbItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from publication_history_issue_thumb_item.
    return (PublicationHistoryIssueThumbItemBinding)bind(component, view, R.layout.publication_history_issue_thumb_item);
  }
}
