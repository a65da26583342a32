// Stand-in for the carouselview library (com.synnapps:carouselview), which is not served here.
// Written from this app's calls only: the callback for a tap on a page.
package com.synnapps.carouselview;

/**
 * Told the position of the page the user tapped.
 */
public interface ImageClickListener {
    void onClick(int position);
}
