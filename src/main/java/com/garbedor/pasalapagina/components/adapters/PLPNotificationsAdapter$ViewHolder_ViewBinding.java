/*
 * Connects a notification row's views to its holder. The constructor looks up the swipe layout,
 * title, message and delete button in the inflated row and stores them in the holder's fields. It
 * also sends clicks on the delete button, details area and options button to the holder's matching
 * handlers. The three clicked views are kept in fields so that unbind can detach their listeners.
 * unbind may run only once; it clears the holder's view fields and all three listeners.
 */
package com.garbedor.pasalapagina.components.adapters;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garbedor.pasalapagina.R;
import com.daimajia.swipe.SwipeLayout;

public class PLPNotificationsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PLPNotificationsAdapter.ViewHolder target;

  private View view2131296494;

  private View view2131296786;

  private View view2131296792;

  public PLPNotificationsAdapter$ViewHolder_ViewBinding(final PLPNotificationsAdapter.ViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing from the row or the view has another
    // type, and the quoted text names the field in that error.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeLayout.class);
    target.notificationTitle = Utils.findRequiredViewAsType(source, R.id.notification_title, "field 'notificationTitle'", TextView.class);
    target.notificationMessage = Utils.findRequiredViewAsType(source, R.id.notification_message, "field 'notificationMessage'", TextView.class);
    // The delete button serves as both a field and a click source, so it is fetched once untyped
    // and then cast.
    view = Utils.findRequiredView(source, R.id.delete_button, "field 'deleteButton' and method 'onDeleteButtonClick'");
    target.deleteButton = Utils.castView(view, R.id.delete_button, "field 'deleteButton'", Button.class);
    view2131296494 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it forwards one to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_details_layout, "method 'onNotificationDetailsLayoutClick'");
    view2131296786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationDetailsLayoutClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.notification_options_button, "method 'onNotificationOptionsButtonClick'");
    view2131296792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNotificationOptionsButtonClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PLPNotificationsAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind fail here rather than write to an already
    // released holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.notificationTitle = null;
    target.notificationMessage = null;
    target.deleteButton = null;

    // The anonymous listeners capture the holder, so removing them stops the views from keeping it
    // reachable after unbinding.
    view2131296494.setOnClickListener(null);
    view2131296494 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
    view2131296792.setOnClickListener(null);
    view2131296792 = null;
  }
}
