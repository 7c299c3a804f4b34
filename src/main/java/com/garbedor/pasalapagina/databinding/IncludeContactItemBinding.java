/*
 * Declares the binding for include_contact_item, one contact row made of an icon, a label text and
 * a value text. It has three bindable variables: the value string, the label string and the icon
 * drawable. The setters are abstract so that a concrete subclass can store the value and schedule
 * a rebind. The getters return the last value set, which is null before any call. The factories
 * follow the usual pattern: inflate overloads reach inflateInternal with this layout id, and bind
 * overloads reach the base lookup.
 */
package com.garbedor.pasalapagina.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbedor.pasalapagina.R;

public abstract class IncludeContactItemBinding extends ViewDataBinding {
  /**
   * The icon view for the row, typically driven by mContactIcon.
   */
  @NonNull
  public final AppCompatImageView contactInfoIcon;

  /**
   * The label text view, typically fed from mContactInfoLabel.
   */
  @NonNull
  public final TextView contactInfoLabelTextView;

  /**
   * The value text view, typically fed from mContactInfo.
   */
  @NonNull
  public final TextView contactInfoTextView;

  @Bindable
  protected String mContactInfo;

  /**
   * The label string, null until it is set.
   */
  @Bindable
  protected String mContactInfoLabel;

  /**
   * The icon drawable, null until it is set.
   */
  @Bindable
  protected Drawable mContactIcon;

  protected IncludeContactItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView contactInfoIcon, TextView contactInfoLabelTextView,
      TextView contactInfoTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contactInfoIcon = contactInfoIcon;
    this.contactInfoLabelTextView = contactInfoLabelTextView;
    this.contactInfoTextView = contactInfoTextView;
  }

  /**
   * Implementations must store the value and mark it dirty; writing the field directly would not
   * refresh the row.
   */
  public abstract void setContactInfo(@Nullable String contactInfo);

  @Nullable
  public String getContactInfo() {
    // Returns null until setContactInfo has been called.
    return mContactInfo;
  }

  /**
   * Abstract for the same reason as the other setters: the subclass must trigger the rebind.
   */
  public abstract void setContactInfoLabel(@Nullable String contactInfoLabel);

  @Nullable
  public String getContactInfoLabel() {
    return mContactInfoLabel;
  }

  /**
   * A null drawable is allowed by the annotation, and what it shows depends on the subclass.
   */
  public abstract void setContactIcon(@Nullable Drawable contactIcon);

  @Nullable
  public Drawable getContactIcon() {
    return mContactIcon;
  }

  @NonNull
  public static IncludeContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates a detached row; callers such as list adapters or includes must attach it
    // themselves.
    return ViewDataBinding.<IncludeContactItemBinding>inflateInternal(inflater, R.layout.include_contact_item, null, false, component);
  }

  @NonNull
  public static IncludeContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Resolves the row's layout params against root and attaches it only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IncludeContactItemBinding>inflateInternal(inflater, R.layout.include_contact_item, root, attachToRoot, component);
  }

  public static IncludeContactItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeContactItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding the base lookup builds for view.
    return (IncludeContactItemBinding)bind(component, view, R.layout.include_contact_item);
  }
}
