/*
 * Stores one key and value in its own autoincrement-keyed table, linked to a PLPNotification
 * through a foreign key.
 */
package com.garbedor.pasalapagina.database.models;

import com.garbedor.pasalapagina.database.PublicationsDatabase;
import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.ForeignKey;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.annotation.Table;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * One data key/value pair of a push notification; loaded with only its notification's id.
 */
@Table(database = PublicationsDatabase.class)
public class PLPNotificationData extends BaseModel {
    /**
     * Assigned by the database on insert; stays 0 until then.
     */
    @PrimaryKey(autoincrement = true)
    private int id;

    @Column
    private String key;

    @Column
    private String value;

    /**
     * Package access lets PLPNotification's constructor set this field. The two-argument
     * constructor leaves it null until that happens.
     */
    @ForeignKey(stubbedRelationship = true)
    PLPNotification notification;

    public PLPNotificationData() {
    }

    public PLPNotificationData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
