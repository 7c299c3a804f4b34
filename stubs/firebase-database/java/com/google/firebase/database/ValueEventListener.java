// Stand-in for Firebase Realtime Database: ValueEventListener, told a node's value or the failure.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
