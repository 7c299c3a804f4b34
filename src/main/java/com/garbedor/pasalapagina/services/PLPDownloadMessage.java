/*
 * Carries one download event: its type, the issue it concerns and, for progress, a maximum and
 * current amount. Parceler handles it through @Parcel, and its Parcelable wrapper uses the
 * no-argument constructor and writes the package-private fields directly.
 */
package com.garbedor.pasalapagina.services;

import com.garbedor.pasalapagina.database.models.DownloadedPublicationIssue;
import com.garbedor.pasalapagina.enums.PLPDownloadMessageTypes;

import java.util.Locale;

import org.parceler.Parcel;

@Parcel
public class PLPDownloadMessage {
    DownloadedPublicationIssue issue;
    PLPDownloadMessageTypes type;
    /**
     * Both counters stay 0 when the two-argument constructor is used, so non-progress messages
     * report zero progress.
     */
    int maxData = 0;
    int currentDownloadedData = 0;

    public PLPDownloadMessage() {
    }

    public PLPDownloadMessage(PLPDownloadMessageTypes type, DownloadedPublicationIssue issue) {
        this.issue = issue;
        this.type = type;
    }

    public PLPDownloadMessage(PLPDownloadMessageTypes type, DownloadedPublicationIssue issue, int maxData, int currentDownloadedData) {
        this.issue = issue;
        this.type = type;
        this.maxData = maxData;
        this.currentDownloadedData = currentDownloadedData;
    }

    public DownloadedPublicationIssue getIssue() {
        return issue;
    }

    public void setIssue(DownloadedPublicationIssue issue) {
        this.issue = issue;
    }

    public PLPDownloadMessageTypes getType() {
        return type;
    }

    public void setType(PLPDownloadMessageTypes type) {
        this.type = type;
    }

    public int getMaxData() {
        return maxData;
    }

    public void setMaxData(int maxData) {
        this.maxData = maxData;
    }

    public int getCurrentDownloadedData() {
        return currentDownloadedData;
    }

    public void setCurrentDownloadedData(int currentDownloadedData) {
        this.currentDownloadedData = currentDownloadedData;
    }

    @Override
    public String toString() {
        // Locale.ENGLISH keeps the digits ASCII on any device; for example, PROGRESS with max 100
        // and current 40 gives "[PLPDownloadMessage type:PROGRESS max100 progress:40]".
        return String.format(Locale.ENGLISH, "[PLPDownloadMessage type:%s max%d progress:%d]", type, maxData, currentDownloadedData);
    }
}
