/*
 * Service that does no work when started. When the app's task is removed, it asks
 * PLPPublicationsUtils to clear and fix publications, then stops itself.
 */
package com.garbedor.pasalapagina.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.garbedor.pasalapagina.utils.PLPPublicationsUtils;

public class ApplicationStatusService extends Service {
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.d("ClearFromRecentService", "Service Started");
        // If the system kills the service, it is not recreated, because a start carries no pending
        // work.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("ClearFromRecentService", "Service Destroyed");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.e("ClearFromRecentService", "END");
        // Runs on the application context, because the task is going away and the service stops
        // immediately afterwards.
        PLPPublicationsUtils.INSTANCE.clearAndFixPublications(getApplicationContext());
        stopSelf();
    }
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only ever started.
        return null;
    }
}
