/* Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.0.3 API), which no registry serves: plain stand-in with the members the app calls. */
package com.github.mikephil.charting.data;

import android.graphics.Typeface;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IValueFormatter;

import java.util.List;

/** The entries of one line and how it is drawn. */
public class LineDataSet {
    /**
     * Only CUBIC_BEZIER exists here, unlike the library's several modes, and the stub chart draws
     * straight segments whatever mode is set.
     */
    public enum Mode { CUBIC_BEZIER }

    private final List<Entry> entries;
    private final String label;
    private int color = 0xFF8CEAFF;
    /**
     * Apart from color, the stub chart reads none of these settings.
     */
    private float lineWidth = 1f;
    private int circleColor;
    private float circleHoleRadius;
    private float circleRadius = 4f;
    private int fillColor;
    private Mode mode;
    private boolean drawValues = true;
    private float valueTextSize;
    private int valueTextColor;
    private Typeface valueTypeface;
    private IValueFormatter valueFormatter;
    private YAxis.AxisDependency axisDependency;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLineWidth(float width) {
        this.lineWidth = width;
    }

    public void setCircleColor(int color) {
        this.circleColor = color;
    }

    public void setCircleHoleRadius(float radius) {
        this.circleHoleRadius = radius;
    }

    public void setCircleRadius(float radius) {
        this.circleRadius = radius;
    }

    public void setFillColor(int color) {
        this.fillColor = color;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setDrawValues(boolean enabled) {
        this.drawValues = enabled;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        this.valueTextColor = color;
    }

    public void setValueTypeface(Typeface typeface) {
        this.valueTypeface = typeface;
    }

    public void setValueFormatter(IValueFormatter formatter) {
        this.valueFormatter = formatter;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        this.axisDependency = dependency;
    }
}
