/*
 * Contract for objects that supply an id, title and message for a notification.
 */
package com.garbedor.pasalapagina.interfaces;

public interface IPLPNotification {
    int getNotificationId();
    String getNotificationTitle();
    String getNotificationMessage();
}
