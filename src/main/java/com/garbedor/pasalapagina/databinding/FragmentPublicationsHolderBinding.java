/*
 * Typed binding for the publications holder screen. It exposes a title, a scrolling content area,
 * a fragment container and a show-old button, plus three bindable inputs: a controller, a flag
 * saying whether publications have loaded, and a publication type. The setters are abstract so the
 * subclass can mark its flags and rebind. Each getter returns the last stored value, or null if
 * none was set. The static inflate methods build R.layout.fragment_publications_holder, and bind
 * attaches to a view that already exists. Both use DataBindingUtil's default component when none
 * is given.
 */
package com.garbedor.pasalapagina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.controllers.PublicationsHolderFragmentController;
import com.garbedor.pasalapagina.enums.PLPPublicationTypes;

public abstract class FragmentPublicationsHolderBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ScrollView holderContent;

  @NonNull
  public final TextView holderTitle;

  @NonNull
  public final Button showOldButton;

  /**
   * Receives the show-old button's clicks in the subclass. With a null controller, clicks are
   * dropped.
   */
  @Bindable
  protected PublicationsHolderFragmentController mController;

  /**
   * A boxed Boolean that can be null. The subclass unboxes it with safeUnbox, so null behaves like
   * false.
   */
  @Bindable
  protected Boolean mPublicationsLoaded;

  /**
   * The subclass compares this with PLPPublicationTypes.CURRENT to pick the title and decide
   * button visibility. Null counts as not CURRENT.
   */
  @Bindable
  protected PLPPublicationTypes mType;

  /**
   * Receives views already resolved from the subclass's slots and forwards the rest to
   * ViewDataBinding.
   */
  protected FragmentPublicationsHolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentContainer, ScrollView holderContent,
      TextView holderTitle, Button showOldButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.holderContent = holderContent;
    this.holderTitle = holderTitle;
    this.showOldButton = showOldButton;
  }

  public abstract void setPublicationsLoaded(@Nullable Boolean publicationsLoaded);

  @Nullable
  public Boolean getPublicationsLoaded() {
    return mPublicationsLoaded;
  }

  public abstract void setController(@Nullable PublicationsHolderFragmentController controller);

  @Nullable
  public PublicationsHolderFragmentController getController() {
    return mController;
  }

  public abstract void setType(@Nullable PLPPublicationTypes type);

  @Nullable
  public PLPPublicationTypes getType() {
    return mType;
  }

  @NonNull
  public static FragmentPublicationsHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicationsHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_publications_holder and returns its binding typed as this class.
    return ViewDataBinding.<FragmentPublicationsHolderBinding>inflateInternal(inflater, R.layout.fragment_publications_holder, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPublicationsHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicationsHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent with attachToRoot false yields a detached root.
    return ViewDataBinding.<FragmentPublicationsHolderBinding>inflateInternal(inflater, R.layout.fragment_publications_holder, null, false, component);
  }

  public static FragmentPublicationsHolderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPublicationsHolderBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects the view's binding to come from R.layout.fragment_publications_holder.
    return (FragmentPublicationsHolderBinding)bind(component, view, R.layout.fragment_publications_holder);
  }
}
