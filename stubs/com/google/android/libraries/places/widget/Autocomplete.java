/* Stand-in for com.google.android.libraries.places (Autocomplete), which no registry serves in the API the
 * code uses (only 6.x is served): a plain stand-in. build(Context) returns an Intent for the stand-in
 * AutocompleteActivity, which closes at once with RESULT_CANCELED, so no place is ever returned. */
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;

import java.util.List;

/**
 * Starts the autocomplete screen and reads its result.
 */
public final class Autocomplete {

    private Autocomplete() {
    }

    /** Never succeeds: the stand-in screen returns no place. */
    public static Place getPlaceFromIntent(Intent intent) {
        throw new IllegalStateException("Places autocomplete stand-in returns no place");
    }

    public static Status getStatusFromIntent(Intent intent) {
        return new Status(CommonStatusCodes.CANCELED, "Places autocomplete is not available");
    }

    /** Mode, fields and country are accepted; the stand-in screen uses none of them. */
    public static class IntentBuilder {

        public IntentBuilder(AutocompleteActivityMode mode, List<Place.Field> fields) {
        }

        public IntentBuilder setCountry(String country) {
            return this;
        }

        public Intent build(Context context) {
            return new Intent(context, AutocompleteActivity.class);
        }
    }
}
