/* Stand-in for com.google.firebase.functions (HttpsCallableReference), which no registry serves: a plain
 * stand-in that executes nothing. */
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * A named callable function.
 */
public class HttpsCallableReference {

    HttpsCallableReference() {
    }

    /** Completes at once with a null result; the callers cast getData() to String. */
    public Task<HttpsCallableResult> call(Object data) {
        return Tasks.forResult(new HttpsCallableResult(null));
    }
}
