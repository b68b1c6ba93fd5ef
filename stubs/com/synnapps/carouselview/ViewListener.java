/* Stand-in for com.synnapps.carouselview (CarouselView), which no registry serves: a small working replacement. */
package com.synnapps.carouselview;

import android.view.View;

/** Builds the view of each carousel page. */
public interface ViewListener {
    View setViewForPosition(int position);
}
