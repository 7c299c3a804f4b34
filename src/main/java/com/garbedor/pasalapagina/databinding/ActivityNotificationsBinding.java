/*
 * Declares the binding for the notifications screen: public final references to the drawer, the
 * notifications list, the receive-notifications switch, the title and other views, plus a bindable
 * controller slot. The static inflate and bind factories all lead to the ViewDataBinding helpers
 * with the activity_notifications layout id, so callers get a concrete subclass back without
 * naming it. The overloads without a component fill in DataBindingUtil's default one. The
 * controller can only be set through the abstract setController, which the subclass implements to
 * mark the binding dirty and queue a rebind.
 */
package com.garbedor.pasalapagina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.controllers.NotificationsController;

public abstract class ActivityNotificationsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout containerViewPager;

  @NonNull
  public final View divider;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ListView normalNotificationsListView;

  @NonNull
  public final SwitchCompat receiveNotificationsToggle;

  @NonNull
  public final TextView title;

  /**
   * Only the subclass's setController writes this, and getController reads it. It may be null, in
   * which case switch changes are dropped.
   */
  @Bindable
  protected NotificationsController mController;

  /**
   * Receives views the subclass has already located. _localFieldCount is the number of observed
   * child fields, and the subclass passes zero for this layout.
   */
  protected ActivityNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout containerViewPager, View divider, DrawerLayout drawerLayout,
      ListView normalNotificationsListView, SwitchCompat receiveNotificationsToggle,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerViewPager = containerViewPager;
    this.divider = divider;
    this.drawerLayout = drawerLayout;
    this.normalNotificationsListView = normalNotificationsListView;
    this.receiveNotificationsToggle = receiveNotificationsToggle;
    this.title = title;
  }

  public abstract void setController(NotificationsController controller);

  public NotificationsController getController() {
    return mController;
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityNotificationsBinding)ViewDataBinding.<ActivityNotificationsBinding>inflateInternal(inflater, R.layout.activity_notifications, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attachToRoot false, so the caller must add the root
    // view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityNotificationsBinding)ViewDataBinding.<ActivityNotificationsBinding>inflateInternal(inflater, R.layout.activity_notifications, null, false, bindingComponent);
  }

  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNotificationsBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts whatever binding the library produces for this layout id. The cast holds only if the
    // view was inflated from activity_notifications.
    return (ActivityNotificationsBinding)bind(bindingComponent, view, R.layout.activity_notifications);
  }
}
