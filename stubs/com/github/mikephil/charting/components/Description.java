/* Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.3 API), which no registry serves: plain stand-in with the members the app calls. */
package com.github.mikephil.charting.components;

/** The chart's description label. */
public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
