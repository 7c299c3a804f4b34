/*
 * Persists one notification's title and message in its own table under an autoincrement key, and
 * holds the PLPNotificationData items that belong to it. The constructor links each item back to
 * this notification. getData fills the list from the database by this notification's id when it is
 * missing. The one-to-many annotation ties the items' persistence to this model through getData.
 */
package com.garbedor.pasalapagina.database.models;

import com.garbedor.pasalapagina.database.PublicationsDatabase;
import com.garbedor.pasalapagina.interfaces.IPLPNotification;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.OneToMany;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.List;

/**
 * A received push notification; its data key/value pairs are saved and deleted with it.
 */
@Table(database = PublicationsDatabase.class)
public class PLPNotification extends BaseModel implements IPLPNotification {
    /**
     * Assigned by the database on insert; a new object keeps 0 until it is saved.
     */
    @PrimaryKey(autoincrement = true)
    private int notificationId;

    @Column
    private String notificationTitle;

    @Column
    private String notificationMessage;

    /**
     * Not a column; it is filled by the constructor or by getData.
     */
    List<PLPNotificationData> data;

    public PLPNotification() {
    }

    public PLPNotification(String notificationTitle, String notificationMessage, List<PLPNotificationData> data) {
        this.notificationTitle = notificationTitle;
        this.notificationMessage = notificationMessage;
        this.data = data;
        // Each item needs this back-reference so that its foreign key points here when it is
        // saved. A null list throws NullPointerException at this loop.
        for (PLPNotificationData item : data) {
            item.notification = this;
        }
    }

    @Override
    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    @Override
    public String getNotificationTitle() {
        return notificationTitle;
    }

    public void setNotificationTitle(String notificationTitle) {
        this.notificationTitle = notificationTitle;
    }

    @Override
    public String getNotificationMessage() {
        return notificationMessage;
    }

    public void setNotificationMessage(String notificationMessage) {
        this.notificationMessage = notificationMessage;
    }

    /**
     * A null or empty list is loaded from the database.
     */
    @OneToMany(methods = {OneToMany.Method.ALL}, variableName = "data")
    public List<PLPNotificationData> getData() {
        if (data == null || data.isEmpty()) {
            // An empty result is not remembered as loaded, so a notification with no data queries
            // the database again on every call.
            data = new Select()
                    .from(PLPNotificationData.class)
                    .where(PLPNotificationData_Table.notification_notificationId.eq(notificationId))
                    .queryList();
        }
        return data;
    }

    /**
     * Deletes this notification and its data.
     */
    public void deleteNotification() {
        delete();
    }
}
