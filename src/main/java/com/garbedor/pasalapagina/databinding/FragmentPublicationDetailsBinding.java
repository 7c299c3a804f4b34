/*
 * Declares the binding for the publication details screen. It exposes public references to the
 * screen's buttons, progress bar, text views, guidelines and layouts, plus three bindable
 * variables (issue, publication and controller) that subclasses store and turn into view updates.
 * The abstract setters are implemented by the concrete subclasses, while the getters here read the
 * protected fields those setters write. Every inflate and bind overload funnels into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the fragment_publication_details
 * layout, and the library builds the matching concrete subclass. Overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent().
 */
package com.garbedor.pasalapagina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.controllers.PublicationDetailsController;
import com.garbedor.pasalapagina.vos.PLPPublication;
import com.garbedor.pasalapagina.vos.PLPPublicationIssue;

public abstract class FragmentPublicationDetailsBinding extends ViewDataBinding {
  @NonNull
  public final Button descriptionButton;

  @NonNull
  public final Button downloadButton;

  @NonNull
  public final Button historyButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView publicationDate;

  @NonNull
  public final Guideline publicationDetailSeparator1;

  @NonNull
  public final Guideline publicationDetailSeparator2;

  @NonNull
  public final Guideline publicationDetailSeparator3;

  @NonNull
  public final ConstraintLayout publicationIssueInfoLayout;

  @NonNull
  public final ConstraintLayout publicationOptionsLayout;

  @NonNull
  public final ImageView publicationThumb;

  @NonNull
  public final LinearLayout publicationThumbLayout;

  @NonNull
  public final TextView publicationTitle;

  /**
   * The current issue, whose thumbnail URL the subclasses load into publicationThumb when bindings
   * run.
   */
  @Bindable
  protected PLPPublicationIssue mIssue;

  /**
   * Stored by setPublication and returned by getPublication.
   */
  @Bindable
  protected PLPPublication mPublication;

  /**
   * Receives clicks from the description, download and history buttons; while it is null, the
   * subclasses ignore those clicks.
   */
  @Bindable
  protected PublicationDetailsController mController;

  /**
   * _localFieldCount is passed to ViewDataBinding, which sizes its table of observed fields from
   * it; the subclasses pass 0.
   */
  protected FragmentPublicationDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button descriptionButton, Button downloadButton, Button historyButton,
      ProgressBar progressBar, TextView publicationDate, Guideline publicationDetailSeparator1,
      Guideline publicationDetailSeparator2, Guideline publicationDetailSeparator3,
      ConstraintLayout publicationIssueInfoLayout, ConstraintLayout publicationOptionsLayout,
      ImageView publicationThumb, LinearLayout publicationThumbLayout, TextView publicationTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionButton = descriptionButton;
    this.downloadButton = downloadButton;
    this.historyButton = historyButton;
    this.progressBar = progressBar;
    this.publicationDate = publicationDate;
    this.publicationDetailSeparator1 = publicationDetailSeparator1;
    this.publicationDetailSeparator2 = publicationDetailSeparator2;
    this.publicationDetailSeparator3 = publicationDetailSeparator3;
    this.publicationIssueInfoLayout = publicationIssueInfoLayout;
    this.publicationOptionsLayout = publicationOptionsLayout;
    this.publicationThumb = publicationThumb;
    this.publicationThumbLayout = publicationThumbLayout;
    this.publicationTitle = publicationTitle;
  }

  /**
   * Implementations store the issue and request a rebind so the thumbnail is reloaded from it.
   */
  public abstract void setIssue(@Nullable PLPPublicationIssue Issue);

  public abstract void setPublication(@Nullable PLPPublication Publication);

  /**
   * Implementations store the controller; click handling reads it at click time, not at bind time.
   */
  public abstract void setController(@Nullable PublicationDetailsController Controller);

  @Nullable
  public PublicationDetailsController getController() {
    return mController;
  }

  @Nullable
  public PLPPublication getPublication() {
    return mPublication;
  }

  @Nullable
  public PLPPublicationIssue getIssue() {
    return mIssue;
  }

  /**
   * Uses the default binding component; attachToRoot decides whether the inflated view is added to
   * root.
   */
  @NonNull
  public static FragmentPublicationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this screen's layout and returns the binding the library creates
    // for it, typed by the explicit type argument.
    return ViewDataBinding.<FragmentPublicationDetailsBinding>inflateInternal(inflater, R.layout.fragment_publication_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPublicationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the view is inflated detached and keeps its own root.
    return ViewDataBinding.<FragmentPublicationDetailsBinding>inflateInternal(inflater, R.layout.fragment_publication_details, null, false, component);
  }

  @NonNull
  public static FragmentPublicationDetailsBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicationDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_publication_details, so that the
    // library returns a binding of this type.
    return (FragmentPublicationDetailsBinding)bind(component, view, R.layout.fragment_publication_details);
  }
}
