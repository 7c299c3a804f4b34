/*
 * Holds the four views and the two bindable values, a downloaded issue and a publications
 * controller, shared by the three concrete subclasses in this document, which implement the
 * setters. Every static inflate and bind overload ends in ViewDataBinding's inflateInternal or
 * bind with the my_publication_thumb_item layout id. The default component from DataBindingUtil is
 * used unless one is passed. The getters return whatever the last setter stored, and null before
 * any set.
 */
package com.garbedor.pasalapagina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.controllers.MyPublicationsController;
import com.garbedor.pasalapagina.database.models.DownloadedPublicationIssue;

public abstract class MyPublicationThumbItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView deletePublicationButton;

  @NonNull
  public final LinearLayout overlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView thumb;

  /**
   * Marked Bindable so property-change notifications can refer to it; subclasses write it in
   * setIssue and read it when a click fires.
   */
  @Bindable
  protected DownloadedPublicationIssue mIssue;

  @Bindable
  protected MyPublicationsController mController;

  protected MyPublicationThumbItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView deletePublicationButton, LinearLayout overlay, ProgressBar progressBar,
      ImageView thumb) {
    // The local field count is passed through; every subclass here passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.deletePublicationButton = deletePublicationButton;
    this.overlay = overlay;
    this.progressBar = progressBar;
    this.thumb = thumb;
  }

  public abstract void setIssue(@Nullable DownloadedPublicationIssue issue);

  @Nullable
  public DownloadedPublicationIssue getIssue() {
    return mIssue;
  }

  public abstract void setController(@Nullable MyPublicationsController controller);

  @Nullable
  public MyPublicationsController getController() {
    return mController;
  }

  @NonNull
  public static MyPublicationThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated entry points delegate to the deprecated overloads with the default
    // component, so a change to inflation belongs in those overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyPublicationThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<MyPublicationThumbItemBinding>inflateInternal(inflater, R.layout.my_publication_thumb_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static MyPublicationThumbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyPublicationThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and unattached; the caller must add the view to a hierarchy itself.
    return ViewDataBinding.<MyPublicationThumbItemBinding>inflateInternal(inflater, R.layout.my_publication_thumb_item, null, false, bindingComponent);
  }

  @NonNull
  public static MyPublicationThumbItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MyPublicationThumbItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view came from my_publication_thumb_item; the layout id tells bind
    // which binding to build for it.
    return (MyPublicationThumbItemBinding)bind(bindingComponent, view, R.layout.my_publication_thumb_item);
  }
}
