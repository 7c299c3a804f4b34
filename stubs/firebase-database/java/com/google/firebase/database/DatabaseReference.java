// Stand-in for Firebase Realtime Database: DatabaseReference, one node read with
// GET <databaseUrl>/<path>.json on a background thread; callbacks come on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class DatabaseReference {
    private final String databaseUrl;
    private final String path;
    private final Set<ValueEventListener> listeners = Collections.synchronizedSet(new HashSet<ValueEventListener>());

    DatabaseReference(String databaseUrl, String path) {
        this.databaseUrl = databaseUrl;
        this.path = path;
    }

    /**
     * Reads the node once and hands its value to listener (onCancelled if the read fails), unless
     * the listener has been removed by then.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listeners.add(listener);
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                DataSnapshot snapshot = null;
                DatabaseError error = null;
                try {
                    snapshot = new DataSnapshot(new Gson().fromJson(fetch(), JsonElement.class));
                } catch (Exception e) {
                    error = new DatabaseError(String.valueOf(e.getMessage()));
                }
                final DataSnapshot result = snapshot;
                final DatabaseError failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // Unlike Firebase, which keeps reporting changes until removal, this
                        // delivers one read only; removing the listener just stops a pending
                        // delivery.
                        if (!listeners.contains(listener)) return;
                        if (failure == null) listener.onDataChange(result);
                        else listener.onCancelled(failure);
                    }
                });
            }
        }).start();
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    private String fetch() throws IOException {
        // Here a missing URL reaches onCancelled, whereas Firebase's getInstance throws when it
        // has no database URL.
        if (databaseUrl == null) throw new IOException("No database URL in the FirebaseApp options");
        String base = databaseUrl.endsWith("/") ? databaseUrl.substring(0, databaseUrl.length() - 1) : databaseUrl;
        String node = path.startsWith("/") ? path.substring(1) : path;
        // No auth token is sent, unlike the SDK, which reads as the app's signed-in user.
        HttpURLConnection connection = (HttpURLConnection) new URL(base + "/" + node + ".json").openConnection();
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + code + " for " + node);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
