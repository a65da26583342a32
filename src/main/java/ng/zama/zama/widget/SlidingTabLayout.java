/*
 * Builds one TextView tab per page of a ViewPager's adapter inside a horizontal strip and keeps
 * the tabs in step with the pager. setViewPager moves the page listener and adapter observer from
 * the old pager to the new one. Adapter changes rebuild the tabs. Page changes, from a swipe or a
 * tab tap, go through selectTab, which restyles the tabs, moves the underline and scrolls. Only
 * the adapter set on the pager at that moment is observed.
 */
package ng.zama.zama.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs for a ViewPager, one per page, labelled with the page titles. Tapping a tab shows
 * its page; the tab of the current page is drawn bold with an underline and scrolled into view.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private final TabStrip tabStrip;
    private ViewPager viewPager;
    private final int tabPadding;
    private final int accentColor;

    /**
     * notifyDataSetChanged rebuilds the tabs from scratch, and the rebuild reapplies the selection
     * for the current item.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateTabs();
        }
    };

    /**
     * Only selection events are handled, so the underline jumps to the new tab instead of
     * following a swipe.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip across the full width when the tabs are narrower, so
        // the weighted tabs share the spare room.
        setFillViewport(true);
        float density = getResources().getDisplayMetrics().density;
        // Converts dp to pixels: at density 2, 16 dp of padding is 32 px and the 3 dp underline is
        // 6 px.
        tabPadding = (int) (16 * density);
        TypedArray array = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        // Falls back to dark grey when the theme defines no accent color.
        accentColor = array.getColor(0, Color.DKGRAY);
        array.recycle();
        tabStrip = new TabStrip(context, (int) (3 * density));
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows one tab per page of the pager's adapter and keeps the selection in step with it.
     */
    public void setViewPager(ViewPager pager) {
        // Detaching the old pager first stops it from still driving these tabs.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
            if (viewPager.getAdapter() != null) {
                viewPager.getAdapter().unregisterDataSetObserver(dataSetObserver);
            }
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageChangeListener);
            if (pager.getAdapter() != null) {
                pager.getAdapter().registerDataSetObserver(dataSetObserver);
            }
        }
        populateTabs();
    }

    private void populateTabs() {
        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager != null ? viewPager.getAdapter() : null;
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            tab.setText(title != null ? title : "");
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setAllCaps(true);
            // Tabs are as wide as their labels, sharing the room left over, so a long label such
            // as "Incomplete" fits on one line on a 360 dp screen.
            tab.setPadding(tabPadding / 2, tabPadding, tabPadding / 2, tabPadding);
            final int position = i;
            // The tap only changes the pager's item; the styling follows through
            // pageChangeListener.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1f));
        }
        // A rebuild fires no page-selected event, so the current page is marked here.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            boolean isSelected = i == position;
            tab.setSelected(isSelected);
            tab.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
            tab.setTextColor(isSelected ? accentColor : Color.GRAY);
        }
        tabStrip.setSelectedPosition(position);
        // getChildAt returns null for a position out of range, such as with no tabs, and the
        // scroll is then skipped.
        final View selectedTab = tabStrip.getChildAt(position);
        if (selectedTab != null) {
            // Posting waits for the next layout, when a newly added tab has its real left edge.
            // Subtracting the padding leaves a little of the previous tab in view.
            post(() -> smoothScrollTo(Math.max(0, selectedTab.getLeft() - tabPadding), 0));
        }
    }

    /**
     * Holds the tabs and draws the underline under the selected one.
     */
    private class TabStrip extends LinearLayout {

        private final Paint indicatorPaint = new Paint();
        private final int indicatorHeight;
        private int selectedPosition;

        TabStrip(Context context, int indicatorHeight) {
            super(context);
            this.indicatorHeight = indicatorHeight;
            setOrientation(HORIZONTAL);
            // LinearLayout skips onDraw by default, and without this the underline would never be
            // drawn.
            setWillNotDraw(false);
            indicatorPaint.setColor(accentColor);
        }

        void setSelectedPosition(int position) {
            selectedPosition = position;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // After a rebuild the stored position may be out of range, and then no underline is
            // drawn.
            View selected = getChildAt(selectedPosition);
            if (selected != null) {
                canvas.drawRect(selected.getLeft(), getHeight() - indicatorHeight,
                        selected.getRight(), getHeight(), indicatorPaint);
            }
        }
    }
}
