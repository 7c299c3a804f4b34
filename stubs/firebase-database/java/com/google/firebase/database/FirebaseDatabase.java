// Stand-in for Firebase Realtime Database: FirebaseDatabase, the database at the default
// FirebaseApp's database URL (the firebase_database_url resource, or the setting plp.firebase.url), read over its REST form.
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

public class FirebaseDatabase {
    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase(System.getProperty("plp.firebase.url", FirebaseApp.getInstance().getOptions().getDatabaseUrl()));
    }

    /** The node at path, e.g. "version". */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(url, path);
    }
}
