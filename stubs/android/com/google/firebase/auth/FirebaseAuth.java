/*
 * Stand-in for Firebase Authentication (sign-in service, not served here): one instance per
 * FirebaseApp. The SDK signs in through its own backend, so signing out has nothing to forget.
 */
package com.google.firebase.auth;

import com.google.firebase.FirebaseApp;

import java.util.HashMap;
import java.util.Map;

public final class FirebaseAuth {
    private static final Map<String, FirebaseAuth> instances = new HashMap<>();
    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        return instances.computeIfAbsent(app.getName(), name -> new FirebaseAuth());
    }

    public void signOut() {
    }
}
