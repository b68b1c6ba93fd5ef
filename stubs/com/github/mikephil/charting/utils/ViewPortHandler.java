/* Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.3 API), which no registry serves: plain stand-in with the members the app calls. */
package com.github.mikephil.charting.utils;

/** The chart's drawing area; passed to value formatters, which do not use it. */
public class ViewPortHandler {
}
