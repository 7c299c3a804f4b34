/*
 * Gives typed access to the three views of the fragment_publications_tabs layout: the app bar, the
 * tab strip and the view pager. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with this layout id, and both bind overloads end in the base bind lookup. The component-free
 * overloads pass DataBindingUtil.getDefaultComponent(). A subclass finds the views and hands them
 * to the constructor.
 */
package com.garbedor.pasalapagina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.garbedor.pasalapagina.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentPublicationsTabsBinding extends ViewDataBinding {
  /**
   * The app bar of the layout; like the other view fields it is final and assigned once.
   */
  @NonNull
  public final AppBarLayout appbar;

  /**
   * The pager holding the tab pages; a TabLayout is usually attached to it by calling code.
   */
  @NonNull
  public final ViewPager containerViewPager;

  /**
   * The tab strip; its order in the constructor differs from its slot in the lookup array.
   */
  @NonNull
  public final TabLayout tabs;

  /**
   * The parameters come in the order appbar, containerViewPager, tabs, so a subclass must pass its
   * looked-up views in that order.
   */
  protected FragmentPublicationsTabsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appbar, ViewPager containerViewPager, TabLayout tabs) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appbar = appbar;
    this.containerViewPager = containerViewPager;
    this.tabs = tabs;
  }

  @NonNull
  public static FragmentPublicationsTabsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component, with no parent and not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicationsTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached root that the caller must place.
    return ViewDataBinding.<FragmentPublicationsTabsBinding>inflateInternal(inflater, R.layout.fragment_publications_tabs, null, false, component);
  }

  @NonNull
  public static FragmentPublicationsTabsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // A non-null parent is required here so the root's layout params can be resolved.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPublicationsTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPublicationsTabsBinding>inflateInternal(inflater, R.layout.fragment_publications_tabs, root, attachToRoot, component);
  }

  public static FragmentPublicationsTabsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPublicationsTabsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks which binding the base lookup builds for view.
    return (FragmentPublicationsTabsBinding)bind(component, view, R.layout.fragment_publications_tabs);
  }
}
