// Stand-in for the carouselview library (com.synnapps:carouselview), which is not served here.
// Written from this app's calls only. It does: a swipeable ViewPager of ImageViews, one per page
// (setPageCount, which installs a new page adapter and so starts again at the first page, as the
// library does), each filled through the ImageListener, taps reported to the ImageClickListener,
// and setCurrentItem. It does not: auto-slide, page indicators, custom page views or any XML
// attributes of the real library.
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Image carousel: pages of ImageViews in a ViewPager, filled on demand by an ImageListener.
 */
public class CarouselView extends FrameLayout {
    private final ViewPager viewPager;
    private ImageListener imageListener;
    private ImageClickListener imageClickListener;
    private int pageCount;

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        viewPager.setAdapter(new ImagePagerAdapter());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Sets how many pages there are and rebuilds them under a new adapter, which shows the first
     * page.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = Math.max(0, pageCount);
        viewPager.setAdapter(new ImagePagerAdapter());
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setImageListener(ImageListener imageListener) {
        this.imageListener = imageListener;
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    /**
     * Shows the page at position among the pages that exist now.
     */
    public void setCurrentItem(int position) {
        viewPager.setCurrentItem(position);
    }

    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    /**
     * One ImageView per page. Pages are recreated when the count or image listener changes.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (imageListener != null) {
                imageListener.setImageForPosition(position, imageView);
            }
            imageView.setOnClickListener(v -> {
                if (imageClickListener != null) {
                    imageClickListener.onClick(position);
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Forces pages to be rebuilt on notifyDataSetChanged, so a new listener refills them.
            return POSITION_NONE;
        }
    }
}
