/*
 * Draws the pop-up over a highlighted chart entry: refreshContent writes the entry's y value into
 * tvContent, and getOffset places the view centred above the touched point.
 */
package ae.symeria.util;

import ae.symeria.R;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * A custom highLighter view which displays the information for selected column on chart
 */
public class CustomChartMarkerView extends MarkerView {

    private TextView tvContent;
    private MPPointF mOffset;

    public CustomChartMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Shows the letter s followed by the y value, so an entry with y 12.5 displays s12.5.
        tvContent.setText("s" + e.getY());
    }

    @Override
    public MPPointF getOffset() {
        // The offset is computed once and cached, so later size changes are not reflected. A 100
        // by 40 view gives (-50, -55), centring it horizontally 15 pixels above the point.
        if (mOffset == null) {
            mOffset = new MPPointF(-(getWidth() / 2), -getHeight() - 15);
        }
        return mOffset;
    }

}
