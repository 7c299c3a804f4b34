/*
 * Abstract data binding for the exclusive_publication_issue_thumb_item layout. It exposes a single
 * thumbnail ImageView and holds two bindable variables, a PLPPublicationIssue and an
 * ExclusivePublicationIssuesController. The abstract setters let a subclass record changes and
 * update the views. The static inflate overloads delegate to ViewDataBinding.inflateInternal and
 * the bind overloads to ViewDataBinding.bind, using the default component when none is given.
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
import com.garbedor.pasalapagina.controllers.ExclusivePublicationIssuesController;
import com.garbedor.pasalapagina.vos.PLPPublicationIssue;

public abstract class ExclusivePublicationIssueThumbItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumb;

  /**
   * The issue whose data this item shows. It stays null until setIssue is called.
   */
  @Bindable
  protected PLPPublicationIssue mIssue;

  /**
   * Holds the controller bound to this item; callers must provide it through setController.
   */
  @Bindable
  protected ExclusivePublicationIssuesController mController;

  /**
   * The thumbnail view comes in already located. _localFieldCount is the number of observable
   * fields the subclass watches.
   */
  protected ExclusivePublicationIssueThumbItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView thumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumb = thumb;
  }

  /**
   * Implementations store the issue and schedule a rebind so the view reflects it.
   */
  public abstract void setIssue(@Nullable PLPPublicationIssue issue);

  @Nullable
  public PLPPublicationIssue getIssue() {
    return mIssue;
  }

  /**
   * Implementations store the controller and schedule a rebind.
   */
  public abstract void setController(@Nullable ExclusivePublicationIssuesController controller);

  @Nullable
  public ExclusivePublicationIssuesController getController() {
    return mController;
  }

  @NonNull
  public static ExclusivePublicationIssueThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExclusivePublicationIssueThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so a value of true adds the item view to root.
    return ViewDataBinding.<ExclusivePublicationIssueThumbItemBinding>inflateInternal(inflater, R.layout.exclusive_publication_issue_thumb_item, root, attachToRoot, component);
  }

  @NonNull
  public static ExclusivePublicationIssueThumbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ExclusivePublicationIssueThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, which suits cases where the caller attaches the view itself.
    return ViewDataBinding.<ExclusivePublicationIssueThumbItemBinding>inflateInternal(inflater, R.layout.exclusive_publication_issue_thumb_item, null, false, component);
  }

  public static ExclusivePublicationIssueThumbItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExclusivePublicationIssueThumbItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's static bind builds the binding for this layout id from an inflated view,
    // and the result is cast to this type.
    return (ExclusivePublicationIssueThumbItemBinding)bind(component, view, R.layout.exclusive_publication_issue_thumb_item);
  }
}
