/* Stand-in for com.potyvideo.library (AndExoPlayerView), which no registry serves: plain stand-in that keeps the source and plays nothing. */
package com.potyvideo.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Video player view; keeps the source it is given but does not play it. */
public class AndExoPlayerView extends FrameLayout {
    private String source;

    public AndExoPlayerView(Context context) {
        super(context);
    }

    public AndExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSource(String source) {
        this.source = source;
    }
}
