/* Stand-in for com.google.android.libraries.places (Place), which no registry serves in the API the code
 * uses (only 6.x is served): a plain stand-in; the stand-in picker never returns a place. */
package com.google.android.libraries.places.api.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * A place picked in the autocomplete screen.
 */
public abstract class Place {

    /** Place data a caller asks for. */
    public enum Field {
        ID, NAME, ADDRESS, LAT_LNG, ADDRESS_COMPONENTS
    }

    public abstract String getId();

    public abstract String getName();

    public abstract LatLng getLatLng();
}
