/*
 * Declares the typed handle for fragment_contact. Three final fields hold the bindings of the
 * included rows, mController holds the controller as a @Bindable property, and the static
 * factories inflate or bind the layout through ViewDataBinding with R.layout.fragment_contact. The
 * subclass sets the controller through setController, while getController returns the stored
 * field, which stays null until a controller is set.
 */
package com.garbedor.pasalapagina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.controllers.ContactController;

/**
 * Typed handle on fragment_contact. The three contact rows are included include_contact_item
 * layouts, exposed as their own bindings.
 */
public abstract class FragmentContactBinding extends ViewDataBinding {
  @NonNull
  public final IncludeContactItemBinding contactAddressInfo;

  @NonNull
  public final IncludeContactItemBinding contactEmailInfo;

  @NonNull
  public final IncludeContactItemBinding contactPhoneNumberInfo;

  @Bindable
  protected ContactController mController;

  protected FragmentContactBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeContactItemBinding contactAddressInfo, IncludeContactItemBinding contactEmailInfo,
      IncludeContactItemBinding contactPhoneNumberInfo) {
    // _localFieldCount tells the base class how many watched fields the subclass uses; the
    // implementation passes 3, one for each included row.
    super(_bindingComponent, _root, _localFieldCount);
    this.contactAddressInfo = contactAddressInfo;
    this.contactEmailInfo = contactEmailInfo;
    this.contactPhoneNumberInfo = contactPhoneNumberInfo;
  }

  /**
   * Abstract, so the implementing subclass can also mark its dirty bit and schedule a rebind when
   * the controller changes.
   */
  public abstract void setController(@Nullable ContactController controller);

  @Nullable
  public ContactController getController() {
    return mController;
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set on DataBindingUtil, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContactBinding>inflateInternal(inflater, R.layout.fragment_contact, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContactBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a root that is not attached to any view group.
    return ViewDataBinding.<FragmentContactBinding>inflateInternal(inflater, R.layout.fragment_contact, null, false, component);
  }

  public static FragmentContactBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContactBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_contact.
    return (FragmentContactBinding)bind(component, view, R.layout.fragment_contact);
  }
}
