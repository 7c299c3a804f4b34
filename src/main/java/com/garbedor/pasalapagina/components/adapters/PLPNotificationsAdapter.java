/*
 * Shows a list of notifications as swipeable rows and handles the actions on each row. getView
 * reuses the view holder stored as a recycled row's tag, or inflates a new row. It then binds the
 * title and message, and closes the swipe layout 200 ms later. Tapping the details area opens a
 * dialog with the title and message, and the options button toggles the swipe layout. Delete asks
 * the notification to delete itself, shows a toast, removes it from the list and refreshes the
 * rows. The same list object goes to the base class and into the field.
 */
package com.garbedor.pasalapagina.components.adapters;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garbedor.pasalapagina.R;
import com.garbedor.pasalapagina.database.models.PLPNotification;
import com.garbedor.pasalapagina.utils.MaterialUtils;
import com.daimajia.swipe.SwipeLayout;

import java.util.List;

/**
 * Adapter for PLPNotification, it displays the notifications details.
 */
public class PLPNotificationsAdapter extends ArrayAdapter<PLPNotification> {

    /**
     * The same object given to the superclass. getView indexes it by position and the delete
     * handler removes entries from it.
     */
    private List<PLPNotification> notifications;

    private LayoutInflater layoutInflater;

    public PLPNotificationsAdapter(Context context, List<PLPNotification> notifications) {
        super(context, R.layout.plp_notification_item, notifications);
        this.notifications = notifications;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertedView, ViewGroup parent) {
        PLPNotification notification = notifications.get(position);

        ViewHolder viewHolder;
        if (convertedView != null) {
            // A recycled row already carries the holder that was set as its tag when the row was
            // inflated below.
            viewHolder = (ViewHolder) convertedView.getTag();
        } else {
            convertedView = layoutInflater.inflate(R.layout.plp_notification_item, parent, false);
            viewHolder = new ViewHolder(convertedView);
            convertedView.setTag(viewHolder);
        }

        // Set all the necessary fields
        viewHolder.adapter = this;
        // Both fields are reassigned on every bind, because a recycled holder may still reference
        // the notification and adapter from another position.
        viewHolder.notification = notification;
        viewHolder.notificationTitle.setText(notification.getNotificationTitle());
        viewHolder.notificationMessage.setText(notification.getNotificationMessage());

        // Close the swipe layout shortly after binding
        final ViewHolder finalViewHolder = viewHolder;
        // Each bind posts its own delayed close on the calling thread's handler. This way a
        // recycled row does not stay swiped open from the item it showed before, and true asks
        // SwipeLayout for a smooth close.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finalViewHolder.swipeLayout.close(true);
            }
        }, 200);

        // Return the view
        return convertedView;
    }

    /**
     * Gets the notifications. Used by ViewHolder.
     *
     * @return the notifications list
     */
    public List<PLPNotification> getNotifications() {
        return notifications;
    }

    /* View holder */

    static class ViewHolder {

        /**
         * Filled in by getView rather than the constructor, since one holder serves many bindings
         * over its lifetime.
         */
        PLPNotification notification;
        PLPNotificationsAdapter adapter;

        @BindView(R.id.swipe_layout)
        SwipeLayout swipeLayout;

        @BindView(R.id.notification_title)
        TextView notificationTitle;

        @BindView(R.id.notification_message)
        TextView notificationMessage;

        @BindView(R.id.delete_button)
        Button deleteButton;

        public ViewHolder(View root) {
            ButterKnife.bind(this, root);
        }

        @OnClick(R.id.notification_details_layout)
        void onNotificationDetailsLayoutClick(View view) {
            // Depends on adapter, so getView must have bound this holder before any click reaches
            // it.
            new MaterialDialog.Builder(adapter.getContext())
                    .title(notification.getNotificationTitle())
                    .content(notification.getNotificationMessage())
                    .positiveText(R.string.close_text)
                    .show();
        }

        @OnClick(R.id.notification_options_button)
        void onNotificationOptionsButtonClick(View view) {
            swipeLayout.toggle(true);
        }

        @OnClick(R.id.delete_button)
        void onDeleteButtonClick(View view) {
            // The notification is deleted before it leaves the list. List.remove uses equals, so
            // only the first equal entry is removed.
            notification.deleteNotification();
            MaterialUtils.INSTANCE.showToast(adapter.getContext(), R.string.notifications_deleted_notification_info, MaterialUtils.ToastType.INFO, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Toast.LENGTH_SHORT);
            adapter.getNotifications().remove(notification);
            // Redraws the rows so the ones after the removed item move up one position.
            adapter.notifyDataSetChanged();
        }
    }
}
