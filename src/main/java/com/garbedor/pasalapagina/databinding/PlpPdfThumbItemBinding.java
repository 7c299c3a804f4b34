/*
 * Declares the views and the two bindable variables of the PDF page-thumbnail layout, the page id
 * and the controller, plus the static factories that create the binding. Each inflate and bind
 * overload ends in ViewDataBinding.inflateInternal or bind with R.layout.plp_pdf_thumb_item. The
 * overloads without a component use DataBindingUtil's default one. The object returned is one of
 * the concrete subclasses for the layout variant that was inflated, and its setters write these
 * fields and schedule the rebind.
 */
package com.garbedor.pasalapagina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.controllers.PLPPDFThumbnailsController;

/**
 * Holds the views and the page id and controller variables of a PDF page thumbnail. Subclasses
 * supply the setters and the rebind logic.
 */
public abstract class PlpPdfThumbItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView isBookmarked;

  @NonNull
  public final TextView pageNumber;

  @NonNull
  public final ImageView thumb;

  @Bindable
  protected PLPPDFThumbnailsController mController;

  /**
   * Boxed, so it stays null until setPageID is called.
   */
  @Bindable
  protected Integer mPageID;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; each subclass shown
   * passes 0.
   */
  protected PlpPdfThumbItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView isBookmarked, TextView pageNumber, ImageView thumb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.isBookmarked = isBookmarked;
    this.pageNumber = pageNumber;
    this.thumb = thumb;
  }

  public abstract void setController(@Nullable PLPPDFThumbnailsController controller);

  @Nullable
  public PLPPDFThumbnailsController getController() {
    return mController;
  }

  public abstract void setPageID(@Nullable Integer pageID);

  @Nullable
  public Integer getPageID() {
    return mPageID;
  }

  @NonNull
  public static PlpPdfThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlpPdfThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflation goes through the data-binding path, so the returned object is already tied to its
    // views and, in the subclasses shown, has its first rebind scheduled.
    return ViewDataBinding.<PlpPdfThumbItemBinding>inflateInternal(inflater, R.layout.plp_pdf_thumb_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PlpPdfThumbItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlpPdfThumbItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<PlpPdfThumbItemBinding>inflateInternal(inflater, R.layout.plp_pdf_thumb_item, null, false, bindingComponent);
  }

  @NonNull
  public static PlpPdfThumbItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlpPdfThumbItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of an inflated plp_pdf_thumb_item. The result is returned as this
    // base type, whichever variant produced it.
    return (PlpPdfThumbItemBinding)bind(bindingComponent, view, R.layout.plp_pdf_thumb_item);
  }
}
