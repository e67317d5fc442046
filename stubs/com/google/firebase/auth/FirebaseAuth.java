// Firebase sign-in stand-in: the uid is the system property firebase.uid (default "user1").
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() { return INSTANCE; }

    /**
     * Never null here; the real getUid is null when signed out.
     */
    public String getUid() { return System.getProperty("firebase.uid", "user1"); }
}
