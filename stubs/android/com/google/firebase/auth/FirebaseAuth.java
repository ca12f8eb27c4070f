/*
 * Stand-in for Firebase Authentication (sign-in service, not served here): one instance per
 * FirebaseApp, holding the signed-in user id until signOut.
 */
package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseAuth {
    private static final Map<String, FirebaseAuth> instances = new HashMap<>();
    private String currentUserId;

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        return instances.computeIfAbsent(app.getName(), name -> new FirebaseAuth());
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    public void signOut() {
        currentUserId = null;
    }
}
