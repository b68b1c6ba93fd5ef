/* Stand-in for com.google.android.libraries.places (AutocompleteActivityMode), which no registry serves in
 * the API the code uses (only 6.x is served): a plain stand-in. */
package com.google.android.libraries.places.widget.model;

/**
 * How the autocomplete screen is shown.
 */
public enum AutocompleteActivityMode {
    OVERLAY
}
