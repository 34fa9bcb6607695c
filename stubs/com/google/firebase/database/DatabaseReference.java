// Stand-in for the Firebase Realtime Database client: a path into FirebaseDatabase's in-memory tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    /** Stores the object's fields as the tree at this path; null removes what the path holds. */
    public void setValue(Object value) {
        synchronized (database) {
            JsonObject node = database.root;
            String[] names = names();
            for (int i = 0; i < names.length - 1; i++) {
                if (!(node.get(names[i]) instanceof JsonObject)) {
                    node.add(names[i], new JsonObject());
                }
                node = node.getAsJsonObject(names[i]);
            }
            if (value == null) {
                node.remove(names[names.length - 1]);
            } else {
                node.add(names[names.length - 1], new Gson().toJsonTree(value));
            }
        }
    }

    /** Calls the listener once, on the main thread, with what the path holds now. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final DataSnapshot snapshot;
        synchronized (database) {
            JsonElement node = database.root;
            for (String name : names()) {
                node = node instanceof JsonObject ? ((JsonObject) node).get(name) : null;
            }
            snapshot = new DataSnapshot(node == null ? null : node.deepCopy());
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(snapshot);
            }
        });
    }

    private String[] names() {
        return path.replaceAll("^/+|/+$", "").split("/+");
    }
}
