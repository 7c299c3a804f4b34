/*
 * Wraps the inflated notifications layout, whose root is a FrameLayout, and keeps a direct
 * reference to its receive-notifications switch so callers need not look it up again. Every
 * inflate overload ends in bind, and callers can also pass an already inflated root to bind
 * directly. bind finds the switch by its resource id and throws NullPointerException naming that
 * id when the switch is absent.
 */
package com.garbedor.pasalapagina.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garbedor.pasalapagina.R;

public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwitchCompat receiveNotificationsToggle;

  private FragmentNotificationsBinding(@NonNull FrameLayout rootView,
      @NonNull SwitchCompat receiveNotificationsToggle) {
    this.rootView = rootView;
    this.receiveNotificationsToggle = receiveNotificationsToggle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and then added by hand, so root is always the
    // layout's own FrameLayout rather than the parent, which the cast in bind relies on.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup jump past the return to the shared error path below,
    // with id still holding the id that was searched for.
    missingId: {
      id = R.id.receive_notifications_toggle;
      SwitchCompat receiveNotificationsToggle = ViewBindings.findChildViewById(rootView, id);
      if (receiveNotificationsToggle == null) {
        break missingId;
      }

      // The cast assumes the layout's root view is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new FragmentNotificationsBinding((FrameLayout) rootView, receiveNotificationsToggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
