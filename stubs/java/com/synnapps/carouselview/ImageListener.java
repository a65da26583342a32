// Stand-in for the carouselview library (com.synnapps:carouselview), which is not served here.
// Written from this app's calls only: the callback that fills one page's ImageView.
package com.synnapps.carouselview;

import android.widget.ImageView;

/**
 * Fills the ImageView of the page at the given position; CarouselView calls it once per page it
 * creates.
 */
public interface ImageListener {
    void setImageForPosition(int position, ImageView imageView);
}
