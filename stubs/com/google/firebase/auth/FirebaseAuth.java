/* Stand-in for com.google.firebase.auth (FirebaseAuth), which no registry serves: a plain stand-in whose
 * anonymous sign-in always succeeds with a generated uid, kept for the life of the process. */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

/**
 * Signed-in state of this process.
 */
public class FirebaseAuth {

    private static FirebaseAuth instance;

    private FirebaseUser currentUser;
    private String uid;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** The signed-in user's uid, or null before sign-in. */
    public synchronized String getUid() {
        return uid;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> signInAnonymously() {
        uid = UUID.randomUUID().toString().replace("-", "");
        currentUser = new FirebaseUser();
        return Tasks.forResult(new AuthResult());
    }
}
