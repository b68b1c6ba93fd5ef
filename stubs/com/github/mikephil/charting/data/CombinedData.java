/* Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.3 API), which no registry serves: plain stand-in with the members the app calls. */
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

/** The data of a combined chart; only line data is used. */
public class CombinedData {
    private LineData lineData;
    private Typeface valueTypeface;

    public void setData(LineData data) {
        this.lineData = data;
    }

    public LineData getLineData() {
        return lineData;
    }

    public void setValueTypeface(Typeface typeface) {
        this.valueTypeface = typeface;
    }

    /** The largest x of the line data, or -Float.MAX_VALUE without data. */
    public float getXMax() {
        return lineData == null ? -Float.MAX_VALUE : lineData.getXMax();
    }
}
