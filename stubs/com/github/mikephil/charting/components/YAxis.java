/* Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.3 API), which no registry serves: plain stand-in with the members the app calls. */
package com.github.mikephil.charting.components;

/** A vertical axis. */
public class YAxis extends AxisBase {
    /** The axis a data set is scaled against. */
    public enum AxisDependency { LEFT }
}
