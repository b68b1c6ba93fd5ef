/* Stand-in for com.google.android.libraries.places (AutocompleteActivity), which no registry serves in the
 * API the code uses (only 6.x is served): a plain stand-in. There is no place search without the Places
 * service, so this screen closes at once with RESULT_CANCELED. It must be declared in the manifest;
 * without that, starting it throws ActivityNotFoundException, which the caller catches and logs. */
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.os.Bundle;

/**
 * The screen Autocomplete.IntentBuilder starts.
 */
public class AutocompleteActivity extends Activity {

    /** Result code for a failed search; Autocomplete.getStatusFromIntent tells why. */
    public static final int RESULT_ERROR = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
